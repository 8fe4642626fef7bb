/*
 * Room entity that keeps one win and fail tally per targetUid, the primary key, in table
 * PKGameResultRecord, along with a timestamp and string columns field1 to field5.
 */
package com.duowan.makefriends.common.provider.db.game;

import android.arch.persistence.room.Entity;

@Entity(
        primaryKeys = {"targetUid"},
        tableName = "PKGameResultRecord"
)
public class PKGameResultRecord {
    public long     targetUid;
    public long     timeStamp;
    public int      winCount;
    public int      failCount;
    public String   field1;
    public String   field2;
    public String   field3;
    public String   field4;
    public String   field5;

    // Writes JSON-shaped text with targetUid, timeStamp, winCount and failCount only, leaving out
    // field1 to field5.
    @Override
    public String toString() {
        return "{"
                + "\"targetUid\":" + targetUid
                + ",\"timeStamp\":" + timeStamp
                + ",\"winCount\":" + winCount
                + ",\"failCount\":" + failCount +
                '}';
    }
}
