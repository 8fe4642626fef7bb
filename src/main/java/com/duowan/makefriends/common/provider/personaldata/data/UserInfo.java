/*
 * A mutable record of a user's basic profile. It holds the id, names, portrait, birthday, sex,
 * location, tags, last login and room identifiers. copy() creates a new record with the same
 * values and its own tags list. toString() prints every field for logging.
 */
package com.duowan.makefriends.common.provider.personaldata.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础信息
 */
public class UserInfo {


    public long uid;
    public String nickname;
    public String portrait;
    public String signature;
    public String birthday;
    public String motto;
    @Deprecated
    public String fakeName;
    @Deprecated
    public String fakePortrait;
    /**
     * Starts as ENoDefine rather than null, so a new record has a sex value before any data is
     * filled in.
     */
    public TSex sex = TSex.ENoDefine;
    public double lat;
    /**
     * Read together with lat as a coordinate pair.
     */
    public double lang;
    public String lbsCity;
    /**
     * The list is created with each instance, so copy() can call addAll on the new record's list
     * without creating it first.
     */
    public List<String> tags = new ArrayList<>();
    public long lastLogin;
    public long sid;
    public long ssid;
    public long roomId;  // 房间id
    public long actionType = 0;


    /**
     * The copy gets every field, but strings and the TSex constant are shared references. Only the
     * tags list is new. For example, adding "music" to the copy's tags leaves the original's tags
     * unchanged. If tags on this record has been set to null, addAll throws a
     * NullPointerException.
     */
    public UserInfo copy() {
        UserInfo info = new UserInfo();
        info.uid = uid;
        info.nickname = nickname;
        info.portrait = portrait;
        info.signature = signature;
        info.birthday = birthday;
        info.motto = motto;
        info.fakeName = fakeName;
        info.fakePortrait = fakePortrait;
        info.sex = sex;
        info.lat = lat;
        info.lang = lang;
        info.lbsCity = lbsCity;
        info.tags.addAll(tags);
        info.lastLogin = lastLogin;
        info.sid = sid;
        info.ssid = ssid;
        info.roomId = roomId;
        info.actionType = actionType;
        return info;
    }


    @Override
    public String toString() {
        // Null string fields are appended as the text "null". tags is printed with the list's own
        // toString, for example [a, b].
        return new StringBuffer()
                .append("UserInfo").append("{")
                .append("uid=").append(uid)
                .append(", nickname='").append(nickname).append('\'')
                .append(", portrait='").append(portrait).append('\'')
                .append(", signature='").append(signature).append('\'')
                .append(", birthday='").append(birthday).append('\'')
                .append(", motto='").append(motto).append('\'')
                .append(", fakeName='").append(fakeName).append('\'')
                .append(", fakePortrait='").append(fakePortrait).append('\'')
                .append(", sex=").append(sex)
                .append(", lat=").append(lat)
                .append(", lang=").append(lang)
                .append(", lbsCity='").append(lbsCity).append('\'')
                .append(", tags=").append(tags)
                .append(", lastLogin=").append(lastLogin)
                .append(", sid=").append(sid)
                .append(", ssid=").append(ssid)
                .append(", roomId=").append(roomId)
                .append(", actionType=").append(actionType)
                .append('}').toString();
    }
}
