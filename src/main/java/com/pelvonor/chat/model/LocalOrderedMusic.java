/*
 * Stores one LocalOrderedMusic record as a Realm database object. It holds track text fields
 * (name, singer, composer, lyricist, tag, duration), user fields (id, nickname, avatar, content,
 * create time), local and collect flags, a raw json string, and a long id as primary key. Public
 * accessors route through realmGet$ and realmSet$ methods so a Realm-managed proxy can redirect
 * them to the database. Equality uses MusicId, not the primary key.
 */
package com.pelvonor.chat.model;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelvonor_chat_model_LocalOrderedMusicRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class LocalOrderedMusic
        extends RealmObject
        implements Serializable, com_pelvonor_chat_model_LocalOrderedMusicRealmProxyInterface {
    private long add_time;
    /**
     * Duration is a String here, unlike the long in LocalMusic, so it cannot be summed or compared
     * numerically without parsing.
     */
    private String duration;
    /**
     * The Realm primary key, so each stored record needs a distinct id. equals does not look at
     * it.
     */
    @PrimaryKey
    private long id;
    /**
     * MusicId is the identity used by equals. The capitalized field names are kept by their
     * realmGet$ and realmSet$ accessors, so renaming a field means renaming its accessor pair too.
     */
    private String MusicId;
    private String Name;
    private String SingerSet;
    private String ComposerSet;
    private String LyricistSet;
    private String TagSet;
    private long userId;
    private String userContent;
    private String userAvatar;
    private String userNickName;
    private String createTime;
    /**
     * Exposed as isLocal() and setLocal() in boolean bean style, while the accessor pair keeps the
     * field name isLocal.
     */
    private boolean isLocal;
    /**
     * An int, not a boolean, that defaults to 0 when never set.
     */
    private int is_collect;
    /**
     * Kept as an opaque String. Nothing in this class parses it or keeps it in step with the other
     * fields.
     */
    private String json;

    /**
     * Realm creates proxy subclasses, and only for those is the object context injected, before
     * any accessor is used. A plain new instance skips the call.
     */
    public LocalOrderedMusic() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getAdd_time() {
        return realmGet$add_time();
    }

    public void setAdd_time(long add_time) {
        realmSet$add_time(add_time);
    }

    public String getDuration() {
        return realmGet$duration();
    }

    public void setDuration(String duration) {
        realmSet$duration(duration);
    }

    public String getMusicId() {
        return realmGet$MusicId();
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    public String getUserContent() {
        return realmGet$userContent();
    }

    public void setUserContent(String userContent) {
        realmSet$userContent(userContent);
    }

    public String getUserAvatar() {
        return realmGet$userAvatar();
    }

    public void setUserAvatar(String userAvatar) {
        realmSet$userAvatar(userAvatar);
    }

    public String getUserNickName() {
        return realmGet$userNickName();
    }

    public void setUserNickName(String userNickName) {
        realmSet$userNickName(userNickName);
    }

    public String getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(String createTime) {
        realmSet$createTime(createTime);
    }

    /**
     * The MusicId setter sits apart from its getter, but it still writes through realmSet$MusicId
     * like the others.
     */
    public void setMusicId(String musicId) {
        realmSet$MusicId(musicId);
    }

    public boolean isLocal() {
        return realmGet$isLocal();
    }

    public void setLocal(boolean local) {
        realmSet$isLocal(local);
    }

    public String getName() {
        return realmGet$Name();
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    public String getSingerSet() {
        return realmGet$SingerSet();
    }

    public void setSingerSet(String singerSet) {
        realmSet$SingerSet(singerSet);
    }

    public String getComposerSet() {
        return realmGet$ComposerSet();
    }

    public void setComposerSet(String composerSet) {
        realmSet$ComposerSet(composerSet);
    }

    public String getLyricistSet() {
        return realmGet$LyricistSet();
    }

    public void setLyricistSet(String lyricistSet) {
        realmSet$LyricistSet(lyricistSet);
    }

    public String getTagSet() {
        return realmGet$TagSet();
    }

    public void setTagSet(String tagSet) {
        realmSet$TagSet(tagSet);
    }

    public int getIs_collect() {
        return realmGet$is_collect();
    }

    public void setIs_collect(int is_collect) {
        realmSet$is_collect(is_collect);
    }

    public String getJson() {
        return realmGet$json();
    }

    public void setJson(String json) {
        realmSet$json(json);
    }

    /**
     * TextUtils.equals treats two null MusicIds as equal, so two records that both lack a MusicId
     * match each other. Records with ids 1 and 2 but the same MusicId "a" are equal, while a
     * shared id with different MusicIds is not. A null or non-LocalOrderedMusic argument gives
     * false.
     */
    public boolean equals(Object obj) {
        if ((obj instanceof LocalOrderedMusic)) {
            return TextUtils.equals(realmGet$MusicId(), ((LocalOrderedMusic) obj).getMusicId());
        }
        return false;
    }

    /**
     * The realmGet$ and realmSet$ methods below are the only code that reads or writes the fields,
     * and a managed proxy overrides them.
     */
    public String realmGet$ComposerSet() {
        return this.ComposerSet;
    }

    public String realmGet$LyricistSet() {
        return this.LyricistSet;
    }

    public String realmGet$MusicId() {
        return this.MusicId;
    }

    public String realmGet$Name() {
        return this.Name;
    }

    public String realmGet$SingerSet() {
        return this.SingerSet;
    }

    public String realmGet$TagSet() {
        return this.TagSet;
    }

    public long realmGet$add_time() {
        return this.add_time;
    }

    public String realmGet$createTime() {
        return this.createTime;
    }

    public String realmGet$duration() {
        return this.duration;
    }

    public long realmGet$id() {
        return this.id;
    }

    /**
     * Returns the raw field. isLocal() calls this, so on a managed object the proxy's override
     * answers instead.
     */
    public boolean realmGet$isLocal() {
        return this.isLocal;
    }

    public int realmGet$is_collect() {
        return this.is_collect;
    }

    public String realmGet$json() {
        return this.json;
    }

    public String realmGet$userAvatar() {
        return this.userAvatar;
    }

    public String realmGet$userContent() {
        return this.userContent;
    }

    public long realmGet$userId() {
        return this.userId;
    }

    public String realmGet$userNickName() {
        return this.userNickName;
    }

    public void realmSet$ComposerSet(String value) {
        this.ComposerSet = value;
    }

    public void realmSet$LyricistSet(String value) {
        this.LyricistSet = value;
    }

    public void realmSet$MusicId(String value) {
        this.MusicId = value;
    }

    public void realmSet$Name(String value) {
        this.Name = value;
    }

    public void realmSet$SingerSet(String value) {
        this.SingerSet = value;
    }

    public void realmSet$TagSet(String value) {
        this.TagSet = value;
    }

    public void realmSet$add_time(long value) {
        this.add_time = value;
    }

    public void realmSet$createTime(String value) {
        this.createTime = value;
    }

    public void realmSet$duration(String value) {
        this.duration = value;
    }

    public void realmSet$id(long value) {
        this.id = value;
    }

    public void realmSet$isLocal(boolean value) {
        this.isLocal = value;
    }

    public void realmSet$is_collect(int value) {
        this.is_collect = value;
    }

    public void realmSet$json(String value) {
        this.json = value;
    }

    public void realmSet$userAvatar(String value) {
        this.userAvatar = value;
    }

    public void realmSet$userContent(String value) {
        this.userContent = value;
    }

    public void realmSet$userId(long value) {
        this.userId = value;
    }

    public void realmSet$userNickName(String value) {
        this.userNickName = value;
    }
}
