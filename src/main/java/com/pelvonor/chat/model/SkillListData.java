/*
 * Holds one skill entry of six strings and a long price, and it can travel two ways: Java
 * serialization and Android Parcel marshalling. The Parcel path runs through writeToParcel, the
 * Parcel constructor and CREATOR. That path is positional: writeToParcel writes the seven values
 * in a fixed order, and the constructor reads them back in the same order, so the two must always
 * change together.
 */
package com.pelvonor.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One performance an anchor offers: a text, the gift that requests it and how often it was asked
 * for. Parcelable because the list is handed to the performance dialogs in a Bundle.
 */
public class SkillListData implements Serializable, Parcelable {
    private String skill_id;
    private String content;
    /**
     * The count is kept as text, so it needs parsing before any arithmetic.
     */
    private String count;
    private String gift_id;
    private String gift_name;
    private String gift_pic;
    private long gift_price;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * empty one keeps new SkillListData() available.
     */
    public SkillListData() {
    }

    /**
     * Reads six strings and then one long. Reading out of order silently puts values into the
     * wrong fields or reads the long from string data.
     */
    protected SkillListData(Parcel in) {
        skill_id = in.readString();
        content = in.readString();
        count = in.readString();
        gift_id = in.readString();
        gift_name = in.readString();
        gift_pic = in.readString();
        gift_price = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skill_id);
        dest.writeString(content);
        dest.writeString(count);
        dest.writeString(gift_id);
        dest.writeString(gift_name);
        dest.writeString(gift_pic);
        // The price is written last with writeLong to match the readLong at the end of the
        // constructor.
        dest.writeLong(gift_price);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and a long are written, so no file descriptors are among
        // the contents.
        return 0;
    }

    /**
     * The platform looks up this public static field named CREATOR to rebuild instances, and
     * createFromParcel hands off to the protected constructor.
     */
    public static final Creator<SkillListData> CREATOR = new Creator<SkillListData>() {
        @Override
        public SkillListData createFromParcel(Parcel in) {
            return new SkillListData(in);
        }

        @Override
        public SkillListData[] newArray(int size) {
            // Returns an array of nulls of the given size, to be filled later.
            return new SkillListData[size];
        }
    };

    public String getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_pic() {
        return gift_pic;
    }

    public void setGift_pic(String gift_pic) {
        this.gift_pic = gift_pic;
    }

    public long getGift_price() {
        return gift_price;
    }

    public void setGift_price(long gift_price) {
        this.gift_price = gift_price;
    }
}
