/*
 * Mutable holder for a PK game meet prompt. The display fields (prompt flag, game id, avatar,
 * label, text and jump path) are replaced together by update. The uid, the first login time and
 * the game, prompt and refuse counters are assigned directly and are left alone by update.
 * toString logs the counters with firstLoginTime formatted by TimeUtil, while describe logs the
 * display fields.
 */
package com.duowan.makefriends.home.toast.data;

import com.duowan.makefriends.framework.util.TimeUtil;

public class PKGameMeetMessage {

    public boolean ablePrompt = false;
    public String gameId;
    /**
     * Stays -1 until assigned directly, because update does not change it.
     */
    public int sex = -1;
    public String avatar = "5";            //用户头像
    public String label = "6";
    public String promptText = "7";
    public long jumpPath;
    public long uid;

    /**
     * Holds 0 until set, and toString passes it to TimeUtil.formatSlashDateTime.
     */
    public long firstLoginTime;//第一次登陆时间
    public int gameCount;
    public int promptCount;
    public int refuseCount;

    public void update(boolean ablePrompt, String gameId, String avatar, String label, String promptText, long jumpPath) {
        this.ablePrompt = ablePrompt;
        this.gameId = gameId;
        this.sex = this.sex;
        this.avatar = avatar;
        this.label = label;
        this.promptText = promptText;
        this.jumpPath = jumpPath;
    }

    @Override
    public String toString() {

        return "PKGameMeetMessage{" +
                "sex=" + sex +
                ", uid=" + uid +
                ", firstLoginTime=" + TimeUtil.formatSlashDateTime(firstLoginTime) +
                ", gameCount=" + gameCount +
                ", promptCount=" + promptCount +
                ", refuseCount=" + refuseCount +
                '}';
    }

    public String describe() {
        return "PKGameMeetMessage{" +
                "ablePrompt=" + ablePrompt +
                ", gameId='" + gameId + '\'' +
                ", sex=" + sex +
                ", avatar='" + avatar + '\'' +
                ", label='" + label + '\'' +
                ", promptText='" + promptText + '\'' +
                ", jumpPath=" + jumpPath +
                ", uid=" + uid +
                '}';
    }

    public long getUid() {
        return uid;
    }
}
