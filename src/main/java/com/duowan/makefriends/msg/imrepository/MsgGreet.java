package com.duowan.makefriends.msg.imrepository;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A user greeted from the greet screens, keyed by uid, with the time of the greeting. */
@DatabaseTable
public class MsgGreet {

    @DatabaseField(id = true)
    private long uid;

    @DatabaseField
    private long timeStamp;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
