/*
 * Persists a group of settings as a Realm object keyed by an int id: a volume, the id of the last
 * music item and an order-type string. Accessors forward to realmGet$/realmSet$ so a Realm proxy
 * can serve them from the stored row.
 */
package com.pelvonor.chat.db.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelvonor_chat_db_models_MusicSettingRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MusicSetting extends RealmObject implements com_pelvonor_chat_db_models_MusicSettingRealmProxyInterface {

    /**
     * These String constants sit beside the String orderType field. This class never checks that
     * orderType holds one of them, so any string, or null, can be saved.
     */
    public static final String ORDER_ONE = "order_one";
    public static final String ORDER_ORDER = "order_order";
    public static final String ORDER_RANDOM = "order_random";

    @PrimaryKey
    private int id;
    /**
     * The field name starts with a capital V, so Realm queries and sorts must use "Volume"
     * exactly, even though the Java accessors are getVolume and setVolume.
     */
    private int Volume;
    private long lastMusicId;
    private String orderType;

    /**
     * Lets a Realm proxy attach its context when it is created. It has no effect on a plain
     * instance.
     */
    public MusicSetting() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    public int getVolume() {
        return realmGet$Volume();
    }

    public void setVolume(int volume) {
        this.realmSet$Volume(volume);
    }

    public long getLastMusicId() {
        return realmGet$lastMusicId();
    }

    public void setLastMusicId(long lastMusicId) {
        this.realmSet$lastMusicId(lastMusicId);
    }

    public String getOrderType() {
        return realmGet$orderType();
    }

    public void setOrderType(String orderType) {
        this.realmSet$orderType(orderType);
    }

    @Override
    public int realmGet$Volume() {
        return Volume;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$Volume(int Volume) {
        this.Volume = Volume;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public long realmGet$lastMusicId() {
        return lastMusicId;
    }

    @Override
    public void realmSet$lastMusicId(long lastMusicId) {
        this.lastMusicId = lastMusicId;
    }

    @Override
    public String realmGet$orderType() {
        return orderType;
    }

    @Override
    public void realmSet$orderType(String orderType) {
        this.orderType = orderType;
    }
}
