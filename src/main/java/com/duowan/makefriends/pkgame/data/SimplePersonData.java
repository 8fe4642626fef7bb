/*
 * Snapshot of the current user's uid, nickname, portrait, location and sex, built in one call from
 * NativeMapModel and LocationLogic.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.common.LocationLogic;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class SimplePersonData {
    public long myUid;
    public String nick;
    public String portraitUrl;
    public float latitude;
    public float longitude;
    public int sex;

    public static SimplePersonData createSimplePersonData() {
        SimplePersonData simplePersonData = new SimplePersonData();
        simplePersonData.myUid = NativeMapModel.myUid();
        Types.SPersonBaseInfo personBaseInfo = NativeMapModel.getUserBaseInfo(simplePersonData.myUid);
        // When base info is found, nickname, portrait and sex are copied, and the current latitude
        // and longitude are read and narrowed to float.
        if (personBaseInfo != null) {
            simplePersonData.nick = personBaseInfo.nickname;
            simplePersonData.portraitUrl = personBaseInfo.portrait;
            simplePersonData.latitude = (float) LocationLogic.getInstance().getLatitude();
            simplePersonData.longitude = (float) LocationLogic.getInstance().getLongitude();
            simplePersonData.sex = personBaseInfo.sex.getValue();
        } else {
            simplePersonData.nick = "";
            simplePersonData.portraitUrl = "";
        }
        return simplePersonData;
    }
}
