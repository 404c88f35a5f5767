package com.pelvonor.chat.db.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One search term, keyed by the term itself; time is when it was searched (ms).
 */
public class SearchHistory extends RealmObject {
    @PrimaryKey
    private String name;
    private long time;

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
