/*
 * Stores one music entry as a Realm database object: album, title, artist, duration, size, URL,
 * add time, an int isMusic marker, and a long id that is the primary key. Every public getter and
 * setter goes through a realmGet$ or realmSet$ accessor instead of the field. On a plain instance
 * these touch the fields, while a Realm-managed proxy subclass overrides them to read and write
 * the database. Equality is by id only.
 */
package com.pelvonor.chat.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelvonor_chat_model_LocalMusicRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class LocalMusic
        extends RealmObject
        implements Serializable, com_pelvonor_chat_model_LocalMusicRealmProxyInterface {
    private long add_time;
    private String album;
    private long duration;
    /**
     * The primary key: Realm requires each stored LocalMusic to have a distinct id, and equals
     * compares only this field.
     */
    @PrimaryKey
    private long id;
    private long album_id;
    private String title;
    private String artist;
    private long size;
    private String url;
    private int isMusic;

    /**
     * Realm instantiates proxy subclasses of this class, and for those the context must be
     * injected in the constructor before any accessor runs. For a plain new LocalMusic() the check
     * is false and nothing happens.
     */
    public LocalMusic() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getAdd_time() {
        return realmGet$add_time();
    }

    public void setAdd_time(long add_time) {
        realmSet$add_time(add_time);
    }

    public String getAlbum() {
        return realmGet$album();
    }

    public void setAlbum(String album) {
        realmSet$album(album);
    }

    public long getDuration() {
        return realmGet$duration();
    }

    public void setDuration(long duration) {
        realmSet$duration(duration);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public int getIsMusic() {
        return realmGet$isMusic();
    }

    public void setIsMusic(int isMusic) {
        realmSet$isMusic(isMusic);
    }

    public long getAlbum_id() {
        return realmGet$album_id();
    }

    public void setAlbum_id(long album_id) {
        realmSet$album_id(album_id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getArtist() {
        return realmGet$artist();
    }

    public void setArtist(String artist) {
        realmSet$artist(artist);
    }

    public long getSize() {
        return realmGet$size();
    }

    public void setSize(long size) {
        realmSet$size(size);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Two entries with id 5 are equal even if their titles differ. A null or non-LocalMusic
     * argument gives false because instanceof fails. Reading obj through getId() lets a managed
     * proxy answer from the database.
     */
    public boolean equals(Object obj) {
        if ((obj instanceof LocalMusic)) {
            return realmGet$id() == ((LocalMusic) obj).getId();
        }
        return false;
    }

    /**
     * These accessors are the only code that touches the fields directly. Keep their names
     * matching the field names, since the proxy interface declares them.
     */
    public long realmGet$add_time() {
        return this.add_time;
    }

    public String realmGet$album() {
        return this.album;
    }

    public long realmGet$album_id() {
        return this.album_id;
    }

    public String realmGet$artist() {
        return this.artist;
    }

    public long realmGet$duration() {
        return this.duration;
    }

    public long realmGet$id() {
        return this.id;
    }

    public int realmGet$isMusic() {
        return this.isMusic;
    }

    public long realmGet$size() {
        return this.size;
    }

    public String realmGet$title() {
        return this.title;
    }

    public String realmGet$url() {
        return this.url;
    }

    public void realmSet$add_time(long value) {
        this.add_time = value;
    }

    public void realmSet$album(String value) {
        this.album = value;
    }

    public void realmSet$album_id(long value) {
        this.album_id = value;
    }

    public void realmSet$artist(String value) {
        this.artist = value;
    }

    public void realmSet$duration(long value) {
        this.duration = value;
    }

    public void realmSet$id(long value) {
        this.id = value;
    }

    public void realmSet$isMusic(int value) {
        this.isMusic = value;
    }

    public void realmSet$size(long value) {
        this.size = value;
    }

    public void realmSet$title(String value) {
        this.title = value;
    }

    public void realmSet$url(String value) {
        this.url = value;
    }
}
