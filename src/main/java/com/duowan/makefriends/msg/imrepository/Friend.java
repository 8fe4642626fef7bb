/*
 * A friend or user entry that is persisted with ORMLite and is also used as a list adapter item.
 * Only fields marked @DatabaseField are stored; the others are runtime state such as win rate,
 * online flag and invite status. The time value lives inside the extra JSON column and is cached
 * in a plain field.
 */
package com.duowan.makefriends.msg.imrepository;

import android.app.Activity;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineFriendsActivity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

@DatabaseTable()
public class Friend implements BaseAdapterData, Cloneable {

    private static final String KEY_TIME = "time";


    /**
     * 邀请状态：1在线 2游戏中 3不在线 4等待中
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InvitedUserStatus {
    }

    /**
     * Values for sex and for invitedUserStatus; the Invite codes follow the states listed on
     * InvitedUserStatus.
     */
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 0;
    public static final int InviteOnline = 1;
    public static final int InviteGaming = 2;
    public static final int InviteOffline = 3;
    public static final int InviteWaiting = 4;

    @DatabaseField(id = true)
    public long uid;
    @DatabaseField
    public String nickName;
    @DatabaseField
    public int sex;
    @DatabaseField
    public String portrait;
    @DatabaseField
    public String note;
    public String winRate;
    public int totalCount;
    public long ssid;
    public long latestPlayTime;
    public int region;
    public int gameType;
    /**
     * 该好友是否在线
     */
    public boolean online;
    public int gameMode;
    private boolean selected;
    public String pinyin = "";

    public int invitedUserStatus;

    public boolean gameBegin;

    /**
     * {
     *     "time"   : time
     * }
     */
    @DatabaseField
    private String extra;

    public boolean inGame;

    @DatabaseField
    public String age;



    public String getWinRate() {
        return winRate == null ? "" : winRate;
    }

    private long time;

    /**
     * Parses time from extra on first use and caches it; a parse failure caches 1 so the parse is
     * not tried again, while a null extra leaves time at 0 and returns 0.
     */
    public long getTime() {
        if (time == 0 && extra != null) {
            try {
                time = new JSONObject(extra).getLong(KEY_TIME);
            } catch (Exception e) {
                time = 1L;
            }
        }
        return time;
    }

    /**
     * Rewrites extra so it holds only the time key, replacing any other content.
     */
    public void setTime(long time) {
        this.time = time;
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_TIME, this.time);
            this.extra = json.toString();
        } catch (Exception e) {
            LogFacade.error(this, "setTime error, %s", e.getMessage());
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Friend anyObject = null;
        try {
            anyObject = (Friend) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return anyObject;
        }
        return anyObject;
    }

    @Override
    public int getItemViewType() {
        Activity curActivity = VLApplication.instance().getCurrentActivity();
        if (curActivity instanceof OnlineFriendsActivity) {
            return R.layout.ww_onlinefriend_item;
        } else {
            return R.layout.ww_invite_friend_item;
        }
    }

    @Override
    public String toString() {
        return super.toString() + String.format("uid:%s  name:%s  invitedUserStatus:%d", uid, nickName, invitedUserStatus);
    }
}
