/*
 * Groups keys, type codes and model classes for offline push payloads. The string constants name
 * fields in a push body, and the int constants are message, jump and socket data type codes. The
 * nested static classes mirror JSON objects by field name, except where @SerializedName maps a
 * different key.
 */
package com.duowan.makefriends.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfflinePushData {

    // 推送消息体
    public static final String OFFLINE_KEY_MEET_CHANCE_TYPE = "meetChanceType";
    public static final String OFFLINE_KEY_PK_ID = "PKId";
    public static final String OFFLINE_KEY_WEB_JUMP_URL = "jumpWebUrl";
    public static final String OFFLINE_KEY_WEB_JUMP_TYPE = "jumpWebType";
    public static final String OFFLINE_KEY_GAME_ID = "gameId";
    public static final String OFFLINE_KEY_GROUP_ID = "gid";
    public static final String OFFLINE_KEY_TEAM_ID = "team_id";
    public static final String OFFLINE_KEY_MATCH_GAME_TYPE = "matchGameType";
    public static final String OFFLINE_PUSH_MSG_TYPE = "offline_push_msg_type";
    public static final String OFFLINE_KEY_GAME_INVITE_DATA = "game_invite_data";
    public static final String OFFLINE_TRIBE_MSG_NOTIFICATION_ID = "tribe_msg_notification_id";

    /**
     * The message type codes here and below are pairwise distinct, so they can serve together as
     * switch cases.
     */
    public static final int MSG_NORMAL_IM = 2;
    public static final int MSG_CALL_FANS = 10;
    public static final int MSG_WEREWOLF_GAME_INVITE = 303;
    public static final int MSG_WEREWOLF_START_APP_NOYIGY = 304;
    public static final int MSG_RECEIVE_COIN_LIST = 307;
    /*
       活动弹窗
    */
    public static final int MSG_TOAST_ACT = 13;
    public static final int JUMP_TOP_RUSH = 1000;
    public static final int JUMP_WEB = 803;
    /**
     * JUMP_WEB_TYPE_* and SOCKET_DATA_TYPE_* both reuse 1 and 2, so each group must be compared
     * only against its own field.
     */
    public static final int JUMP_WEB_TYPE_DIALOG = 1;
    public static final int JUMP_WEB_TYPE_VIEW = 2;
    // 部落邀请
    public static final int MSG_TRIBE_INVITE_JOIN = 601;
    public static final int MSG_TRIBE_INVITE_JOIN_COMPETITION = 602;
    //部落消息
    public static final int MSG_TRIBE_NOTIFICATION = 607;
    public static final int MSG_TRIBE_NORMAL_MSG = 608;
    // socket 信息
    public static final int SOCKET_DATA_TYPE_NONE = 0;
    public static final int SOCKET_DATA_TYPE_ACHIEVEMENT_SELF_GET = 1;
    public static final int SOCKET_DATA_TYPE_ACHIEVEMENT_MULTI_GET = 2;
    /** 助手推送messageId */
    public static final String ASSIST_PUSH = "10";
    public static class SocketMsgType {
        public int msgType;

    }

    /**
     * Fields in this and the following classes are package-private, so outside this package only
     * reflection-based mapping such as Gson fills or reads them.
     */
    public static class PushMessage {
        int type;
        int subType;
        int jumpType;
        String jumpUrl;
    }

    public static class CallFansMsg {
        int type;
        CallFansData data;
    }

    public static class CallFansData {
        long sid;
        long ssid;
        long uid;
        String logo;
        String nikeName;
        String roomName;
    }

    /**
     * Its uid is a string, while CallFansData.uid is a long.
     */
    public static class XunhuanAssist {
        PushMessage message;
        String reportType;
        String uid;
    }

    /**
     * Implementing Serializable lets instances travel in Intent extras or Bundles.
     */
    public static class WerewolfGameInviteType implements Serializable {
        public int fromType;
        public String gameTip;
        public int gameRegion;
        public float longtitude;
        public float latitude;
        public long gameRoomId;
    }

    public static class OfflineImMessage {
        int msg_type;
        String msg;
        String cmd;
        ImMessageParams params;
    }

    /*************** 部落推送 ******************/
    public static class TribeInviteJoinType {
        public String uid;
        /**
         * Maps the JSON key msg onto the field message.
         */
        @SerializedName("msg")
        public MessageBean message;

        public static class MessageBean {
            public long gid;
            public long teamId;
            public int type;
        }
    }

    public static class ImMessageParams {
        String ctx;
        long uid;
        long gid;
        long seq;
    }
}
