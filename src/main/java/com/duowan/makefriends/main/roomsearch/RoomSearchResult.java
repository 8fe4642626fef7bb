/*
 * Wraps one native search hit and formats it for display: the owner portrait looked up by uid, the
 * room name with keyword matches coloured, a relative opening time and the online count. Each
 * getter handles a null wrapped result by returning an empty, zero or null value.
 */
package com.duowan.makefriends.main.roomsearch;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.PersonModel;

import nativemap.java.Types;

public class RoomSearchResult {
    Types.SSearchRoomResult mResult;
    /**
     * Caches the highlighted name; it is filled by the first call that builds spans.
     */
    CharSequence mHighlightRoomName;

    public RoomSearchResult(Types.SSearchRoomResult result) {
        mResult = result;
    }

    public String getRoomIcon() {
        if(mResult==null){
            return "";
        }
        PersonModel personModel =MakeFriendsApplication.instance().getModel(PersonModel.class);
        // Uses whatever base info PersonModel returns for the uid. If there is none, the icon is
        // an empty string.
        Types.SPersonBaseInfo info= personModel.getPersonBaseInfo(mResult.uid);
        if(info==null){
            return "";
        }
        return info.portrait;
    }

    public CharSequence getHighlightName() {
        if (!FP.empty(mHighlightRoomName)) {
            return mHighlightRoomName;
        }
        if (mResult == null || FP.empty(mResult.roomName)) {
            return "";
        }
        // With no keywords, the plain name is returned and nothing is cached.
        if (FP.empty(mResult.keyWords)) {
            return mResult.roomName;
        }
        SpannableString name = new SpannableString(mResult.roomName);
        int color = MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_primary_color);
        for (String keyword : mResult.keyWords) {
            if (FP.empty(keyword)) {
                continue;
            }
            // Each non-empty keyword colours every non-overlapping occurrence. Example: for the
            // name "abab" and keyword "ab", matches at 0 and 2 give spans [0,2) and [2,4), and
            // then indexOf returns -1.
            int start = 0;
            while(true) {
                int position = mResult.roomName.indexOf(keyword, start);
                if(position==-1){
                    break;
                }
                start = position + keyword.length();
                name.setSpan(new ForegroundColorSpan(color),position,start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if(start==-1){
                    break;
                }
            }
        }
        mHighlightRoomName = name;
        return name;
    }

    public String getRoomOpenTime() {
        if (mResult == null) {
            return "";
        }
        // Elapsed seconds since roomOpenTime, clamped at 0, are split into hours, minutes and
        // seconds, and zero parts are omitted. Example: 3725 gives 62 minutes 5 seconds, then 1
        // hour 2 minutes, so "1小时2分5秒" plus the "前" suffix. A value of 0 gives "刚刚".
        long now = System.currentTimeMillis() / 1000;
        int diff = (int) (now - mResult.roomOpenTime);
        if (diff < 0) {
            diff = 0;
        }
        int hour = 0, minute = 0, second = 0;
        if (diff >= 60) {
            minute = diff / 60;
            second = diff - minute * 60;
            if (minute >= 60) {
                hour = minute / 60;
                minute = minute - hour * 60;
            }
        } else {
            second = diff;
        }
        String lightOpenTime = "";
        if (hour > 0) {
            lightOpenTime = lightOpenTime + String.format("%d小时", hour);
        }
        if (minute > 0) {
            lightOpenTime = lightOpenTime + String.format("%d分", minute);
        }
        if (second > 0) {
            lightOpenTime = lightOpenTime + String.format("%d秒", second);
        }
        if (FP.empty(lightOpenTime)) {
            lightOpenTime = "刚刚";
        } else {
            lightOpenTime = lightOpenTime + "前";
        }
        return lightOpenTime;
    }

    public int getRoomMember() {
        // The online count is narrowed to int for display.
        return mResult == null ? 0 : (int) mResult.onlineCount;
    }

    public Types.SRoomId getRoomId() {
        return mResult == null ? null : mResult.roomId;
    }
}
