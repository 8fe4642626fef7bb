/*
 * Room list item built from room info and owner info. Its getters fall back to empty strings, 0 or
 * false when the room or owner is missing. dataType selects the row kind from the codes below.
 */
package com.duowan.makefriends.main.data;

import android.text.TextUtils;

import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.msg.util.TimeUtil;

import nativemap.java.Types;

public class SmallRoom {
    /**
     * dataType codes; TYPE_COUNT is how many there are.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int RECOMMEND_TYPE = 1;
    public static final int EMPTY_TYPE = 2;
    public static final int TYPE_MY_ROOM = 3;
    public static final int TYPE_COUNT = 4;

    public Types.SRoomInfo room;
    public Types.SPersonBaseInfo owner;
    public int dataType = 0;

    public long roomUserCount() {
        return room != null ? room.userCount : 0;
    }

    public String roomName() {
        // A null name and an empty name both become "".
        return room != null ? StringUtils.isNullOrEmpty(room.name) ? "" : room.name : "";
    }

    public String templateImg() {
        return room != null ? TextUtils.isEmpty(room.templateImg) ? "" : room.templateImg : "";
    }

    public String logo() {
        // A present owner with a null portrait returns null here.
        return owner != null ? owner.portrait : "";
    }

    public String nickname() {
        if (owner != null) {
            return TextUtils.isEmpty(owner.nickname) ? "" : owner.nickname;
        }
        return "";
    }

    public String createTime() {
	    // Formatting of createTime is left to TimeUtil.
	    return room != null ? TimeUtil.getCreateRoomTime(room.createTime) : "";
    }

    public boolean ownerOnline() {
        // Counts as online only when the room and its ownerInfo both exist and the status is the
        // online value; any missing link reads as offline.
        return room != null && room.ownerInfo != null && room.ownerInfo.ownerStatus == Types.TRoomOwnerStatusType.ERoomOwnerStatusOnline;
    }
}
