package com.duowan.makefriends.msg.imrepository;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A user on the black list, keyed by uid, with the time they were added (seconds). */
@DatabaseTable
public class Black {

    @DatabaseField(id = true)
    private long uid;

    @DatabaseField
    private long timestamp;

    @DatabaseField
    private boolean isFake;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isFake() {
        return isFake;
    }

    public void setIsFake(boolean isFake) {
        this.isFake = isFake;
    }
}
