/*
 * Holds one relationship record filled from a KxdRelationships message, with getters for every
 * field and a setter only for relationship. updateFrom overwrites all five fields at once, while
 * updateRoom changes roomId and roomType only when given nonzero values.
 */
package com.duowan.makefriends.common.provider.relation.api.data;

import com.duowan.makefriends.common.protocol.nano.KxdRelationship;

public class AttentionData {
    public long getUid() {
        return uid;
    }

    long uid;

    public long getRoomId() {
        return roomId;
    }

    long roomId;

    public long getRoomType() {
        return roomType;
    }

    long roomType;


    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    /**
     * Stays 0 until updateFrom or setRelationship assigns it.
     */
    int relationship = 0;

    /**
     * 粉丝数量需要的数据
     */
    long fansNum;

    public long getFansNum() {
        return fansNum;
    }

    /**
     * Fields are copied by position, not by matching names: targetUid goes to roomId, time to
     * roomType, type to relationship and watchTime to fansNum.
     */
    public void updateFrom(KxdRelationship.KxdRelationships data) {
        uid = data.uid;
        roomId = data.targetUid;
        roomType = data.time;
        relationship = data.type;
        fansNum = data.watchTime;
    }

    @Override
    public String toString() {
        return "AttentionData{" +
                "uid=" + uid +
                ", roomId=" + roomId +
                ", roomType=" + roomType +
                ", relationship=" + relationship +
                ", fansNum=" + fansNum +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof AttentionData) {
            AttentionData data = (AttentionData) obj;
            // relationship is left out, so two records differing only in relationship compare
            // equal.
            return data.uid == uid && data.roomId == roomId && data.fansNum == fansNum && data.roomType == roomType;
        }

        // Falls back to Object identity, which gives false for null or any other type.
        return super.equals(obj);
    }

    /**
     * Zero means keep the old value: updateRoom(5, 0) sets roomId to 5 and leaves roomType
     * unchanged.
     */
    public void updateRoom(long targetUid, long roomType) {
        if(targetUid != 0) {
            roomId = targetUid;
        }

        if(roomType != 0) {
            this.roomType = roomType;
        }
    }
}
