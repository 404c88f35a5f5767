/*
 * Describes one video: its url, a numeric id, a length, a price, a public_at long, a cover and two
 * filenames. It implements Serializable and holds only strings and primitives, so a whole instance
 * can be serialized; the numeric fields read 0 until set.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;

public class Video implements Serializable {
    private String url;
    private long public_at;
    private int id;
    private int length;
    private String cover;
    /**
     * cover and cover_filename, like url and filename, are separate strings; setting one does not
     * change its partner.
     */
    private String cover_filename;
    private String filename;
    private int price;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover_filename() {
        return cover_filename;
    }

    public void setCover_filename(String cover_filename) {
        this.cover_filename = cover_filename;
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
