/*
 * An ORMLite table row for one followed room. The annotated fields are the columns, and the
 * getters and setters are plain accessors with no checks or side effects.
 */
package com.duowan.makefriends.room.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A followed room as kept in the relation database, keyed by the room id (vid): its channel ids,
 * owner, name and whether it is locked.
 */
@DatabaseTable
public class RoomInfo {

    /**
     * id = true makes this the primary key, so the table holds at most one row per room id.
     */
    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private long sid;

    @DatabaseField
    private long ssid;

    /**
     * index = true has ORMLite build an index on this column, which speeds up finding the rooms of
     * one owner.
     */
    @DatabaseField(index = true)
    private long ownerUid;

    @DatabaseField
    private String roomName;

    @DatabaseField
    private boolean locked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getSsid() {
        return ssid;
    }

    public void setSsid(long ssid) {
        this.ssid = ssid;
    }

    public long getOwnerUid() {
        return ownerUid;
    }

    public void setOwnerUid(long ownerUid) {
        this.ownerUid = ownerUid;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
