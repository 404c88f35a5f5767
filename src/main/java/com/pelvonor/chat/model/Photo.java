package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * One photo record, Serializable so it can be written through Java serialization; all its fields
 * are primitives or Strings, so the whole object serializes as it stands.
 */
public class Photo implements Serializable {
    /**
     * A long, unlike id, which is an int; each reads 0 when unset.
     */
    private long public_at;
    private int id;
    private long uid;
    private String url;
    private String cover;
    private String filename;
    /**
     * An int, so an unset price reads 0, the same as an explicit 0.
     */
    private int price;

    public long getPublic_at() {
        return public_at;
    }

    public void setPublic_at(long public_at) {
        this.public_at = public_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
