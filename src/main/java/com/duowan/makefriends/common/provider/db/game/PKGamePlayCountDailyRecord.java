package com.duowan.makefriends.common.provider.db.game;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

@Entity(
        indices = {
                @Index(value = "targetUid"),
                @Index(value = "timestamp")
        }
)
public class PKGamePlayCountDailyRecord {

    // With autoGenerate, Room assigns a new id when a row is inserted with id left at 0.
    @PrimaryKey(autoGenerate = true)
    public int          id;
    public long         targetUid;
    public long         timestamp;
    public int          playCount;
    public long         gamePKId;

    // Renders the row as JSON-shaped text with all five fields.
    @Override
    public String toString() {
        return  "{"
                + "\"id\":" + id
                + ",\"targetUid\":" + targetUid
                + ",\"timestamp\":" + timestamp
                + ",\"playCount\":" + playCount
                + ",\"gamePKId\":" + gamePKId +
                "}";
    }
}
