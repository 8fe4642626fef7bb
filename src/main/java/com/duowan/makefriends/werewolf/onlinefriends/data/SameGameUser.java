/*
 * ORMLite entity for one same-game user row: uid is the primary key, so saving the same uid
 * overwrites the row, and the other three fields are the stored columns that the repository
 * filters and sorts on.
 */
package com.duowan.makefriends.werewolf.onlinefriends.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class SameGameUser {

    @DatabaseField(id = true)
    public long uid;
    @DatabaseField
    public int totalCount;
    @DatabaseField
    public int winCount;
    @DatabaseField
    public long lastTime;

    public SameGameUser(long uid, long lastTime) {
        this.uid = uid;
        this.lastTime = lastTime;
    }

    /**
     * ORMLite creates objects from query results through this no-argument constructor.
     */
    public SameGameUser() {

    }

    @Override
    public String toString() {
        return String.format("uid:%s totalcount->%s wincount->%s lasttime->%s",
                uid, totalCount, winCount, lastTime);
    }

}
