/*
 * Row model for a followed-rooms list: room identity, owner info, labels and activity, plus
 * dataType, which picks the row kind.
 */
package com.duowan.makefriends.main.data;

import java.util.List;

import nativemap.java.Types;

public class RoomFollowInfo {

    /**
     * dataType takes one of these codes, and TYPE_COUNT is their number; a row defaults to
     * NORMAL_TYPE (0) and to the normal template.
     */
    public static final int EMPTY_TYPE = 2;
    public static final int HEADER_TYPE = 3;
    public static final int NORMAL_TYPE = 0;
    public static final int RECOMMEND_TYPE = 1;
    public static final int TYPE_COUNT = 4;

    public String roomName;
    public long uid;
    public long onlines;
    public long lastEnterRoomTime;
    public boolean isOwner;
    public List<Types.SRoomLabel> labels;
    public Types.SRoomId roomid;
    public Types.SPersonBaseInfo baseInfo;
    public Types.TTemplateType templateType = Types.TTemplateType.ETemplateTypeNormal;
    public int dataType = 0;
}
