/*
 * Defines the invite entry codes 0 to 2 and maps each to the label sent in statistics;
 * getFromTypeString returns an empty string for any other value.
 */
package com.duowan.makefriends.werewolf.statiscs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WerewolfStatisticType {
    /**
     * 私密房间邀请入口
     */
    public static final int INVITE_FROM_PRIVATE = 0;
    /**
     * 公开大厅邀请入口
     */
    public static final int INVITE_FROM_PUBLIC = 1;
    /**
     * 附近可玩入口
     */
    public static final int INVITE_FROM_NEARBY = 2;

    /**
     * Source-retention marker for invite entry parameters; it is dropped at compile time and lists
     * no allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InviteFromType {
    }

    public static String getFromTypeString(int type) {
        String from = "";
        switch (type) {
            case INVITE_FROM_PRIVATE:
                from = "privateroom_play";
                break;
            case INVITE_FROM_PUBLIC:
                from = "publiroom_play";
                break;
            case INVITE_FROM_NEARBY:
                from = "nearroom_play";
                break;
            default:
                break;
        }
        return from;
    }
}
