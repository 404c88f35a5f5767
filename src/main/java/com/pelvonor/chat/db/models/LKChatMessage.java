/*
 * Stores one entry of a conversation list as a Realm object: the other user's uid as primary key,
 * nickname and avatar, the last message and its time, an unread count, sort fields, chat type,
 * update time and a draft. Each public getter and setter forwards to a realmGet$ or realmSet$
 * method. On a plain new instance those methods use the Java fields. On an object read from Realm,
 * a generated proxy subclass overrides them to use the stored row, so code must go through the
 * accessors and not the fields.
 */
package com.pelvonor.chat.db.models;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelvonor_chat_db_models_LKChatMessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class LKChatMessage extends RealmObject implements com_pelvonor_chat_db_models_LKChatMessageRealmProxyInterface {

    /**
     * Realm builds managed objects as proxy subclasses that run this constructor. The instanceof
     * check lets such a proxy attach its Realm context before any accessor is used, and it does
     * nothing for an unmanaged instance.
     */
    public LKChatMessage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * uid is the primary key, so there is one row per uid. copyToRealm throws on a duplicate uid,
     * while copyToRealmOrUpdate replaces the stored row.
     */
    @PrimaryKey
    private long uid; // 用户id
    private String nickname; // 昵称
    private String avatar; // 头像
    private String last_msg; // 最后一条消息
    private long last_time; // 最后一条消息时间
    private int unreads; // 未读消息数
    /**
     * This field is indexed, as is updated_at, so Realm filters and sorts on these fields run
     * faster, at a small cost on every write.
     */
    @Index
    private int sort;
    private boolean can_sort;
    private String chat_type; // 聊天类型
    @Index
    private long updated_at;
    private String draft; // 草稿

    public long getUid() {
        return realmGet$uid();
    }

    /**
     * Realm rejects a change to the primary key of a managed object, so set uid before the object
     * is first saved.
     */
    public void setUid(long uid) {
        this.realmSet$uid(uid);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public void setNickname(String nickname) {
        this.realmSet$nickname(nickname);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        this.realmSet$avatar(avatar);
    }

    public String getLast_msg() {
        return realmGet$last_msg();
    }

    public void setLast_msg(String last_msg) {
        this.realmSet$last_msg(last_msg);
    }

    public long getLast_time() {
        return realmGet$last_time();
    }

    public void setLast_time(long last_time) {
        this.realmSet$last_time(last_time);
    }

    public int getUnreads() {
        return realmGet$unreads();
    }

    /**
     * No bounds are checked: whatever int is passed, including a negative one, is stored.
     */
    public void setUnreads(int unreads) {
        this.realmSet$unreads(unreads);
    }

    public int getSort() {
        return realmGet$sort();
    }

    public void setSort(int sort) {
        this.realmSet$sort(sort);
    }

    public boolean isCan_sort() {
        return realmGet$can_sort();
    }

    public void setCan_sort(boolean can_sort) {
        this.realmSet$can_sort(can_sort);
    }

    public String getChat_type() {
        return realmGet$chat_type();
    }

    public void setChat_type(String chat_type) {
        this.realmSet$chat_type(chat_type);
    }

    public long getUpdated_at() {
        return realmGet$updated_at();
    }

    public void setUpdated_at(long updated_at) {
        this.realmSet$updated_at(updated_at);
    }

    public String getDraft() {
        return realmGet$draft();
    }

    public void setDraft(String draft) {
        this.realmSet$draft(draft);
    }

    /**
     * The proxy subclass overrides every realmGet$/realmSet$ pair below, so these bodies run only
     * for unmanaged instances.
     */
    @Override
    public long realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(long uid) {
        this.uid = uid;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String realmGet$last_msg() {
        return last_msg;
    }

    @Override
    public void realmSet$last_msg(String last_msg) {
        this.last_msg = last_msg;
    }

    @Override
    public long realmGet$last_time() {
        return last_time;
    }

    @Override
    public void realmSet$last_time(long last_time) {
        this.last_time = last_time;
    }

    @Override
    public int realmGet$unreads() {
        return unreads;
    }

    @Override
    public void realmSet$unreads(int unreads) {
        this.unreads = unreads;
    }

    @Override
    public int realmGet$sort() {
        return sort;
    }

    @Override
    public void realmSet$sort(int sort) {
        this.sort = sort;
    }

    @Override
    public boolean realmGet$can_sort() {
        return can_sort;
    }

    @Override
    public void realmSet$can_sort(boolean can_sort) {
        this.can_sort = can_sort;
    }

    @Override
    public String realmGet$chat_type() {
        return chat_type;
    }

    @Override
    public void realmSet$chat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    @Override
    public long realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$updated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public String realmGet$draft() {
        return draft;
    }

    @Override
    public void realmSet$draft(String draft) {
        this.draft = draft;
    }
}
