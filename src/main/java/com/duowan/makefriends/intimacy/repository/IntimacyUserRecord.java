/*
 * ORMLite table holding only a user id as its primary key, one row per uid.
 */
package com.duowan.makefriends.intimacy.repository;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class IntimacyUserRecord {
    @DatabaseField(id = true)
    private long uid;

    public IntimacyUserRecord(long uid) {
        this.uid = uid;
    }

    /**
     * ORMLite uses this no-argument constructor to build instances when it reads rows.
     */
    public IntimacyUserRecord() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
