/*
 * Holds a relation check result built from CheckRelationInfoResp by fromProto; only relationCode
 * has a getter.
 */
package com.duowan.makefriends.common.provider.friend.bean;

import com.duowan.makefriends.common.protocol.nano.JFtsRelation;

public class RelationInfo {
    long uid;
    int relationCode;

    public int getRelationCode() {
        return relationCode;
    }

    public static RelationInfo fromProto(JFtsRelation.CheckRelationInfoResp proto) {
        RelationInfo info = new RelationInfo();
        // uid is filled from the response's timestamp value.
        info.uid = proto.getTimestamp();
        info.relationCode = proto.getRelationStatus();
        return info;
    }
}
