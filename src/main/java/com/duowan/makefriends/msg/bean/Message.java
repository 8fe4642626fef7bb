/*
 * Abstract root for chat messages, plus the constants they share. Subclasses supply the chat type,
 * uid, push, name and anonymity rules. The nested classes hold the numeric codes for chat kinds,
 * send states, anonymity modes, message types, text kinds and sources. The protected KEY_ strings
 * name the JSON fields that subclasses read and write in msgText. Status and fake-type codes are
 * taken from the native Types enums when the class is initialised, so their numbers come from that
 * library.
 */
package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.common.INoProGuard;

import nativemap.java.Types;

public abstract class Message implements INoProGuard {

    /**
     * Starts as "" rather than null; clone in ImMessage does not copy it.
     */
    private String nick = "";

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public abstract int getChatType();

    public abstract long getUid();

    public abstract boolean isForbidden(boolean isS);

    public abstract boolean shouldPush();

    public abstract boolean isNeedName() ;

    public abstract boolean isPeerFake();

    /**
     * Default of 0; ImMessage overrides it to return its stored msgId.
     */
    public long getMsgId() {
        return 0;
    }

    /**
     * ImMessage returns CHAT_XUNHUAN_ASSIST for ASSIST_UID and CHAT_USER for every other uid.
     */
    public static class ChatType {
        public static final int CHAT_UNKNOWN = 0;
        public static final int CHAT_USER = 1;
        public static final int CHAT_NEW_FRIEND = 2;
        public static final int CHAT_XUNHUAN_ASSIST = 3;
        public static final int CHAT_MSG_FEED = 4;      // 动态会话
        public static final int CHAT_MSG_EXPAND = 5;    // 开放平台
    }

    /**
     * Values come from Types.TImMsgState; compare with these constants rather than literal
     * numbers.
     */
    public static class MsgStatus {
        public static final int SEND_SUCCESS = Types.TImMsgState.EImMsgStateOutgoingArrived.getValue();
        public static final int SEND_FAIL = Types.TImMsgState.EImMsgStateOutgoingFailed.getValue();
        public static final int SENDING = Types.TImMsgState.EImMsgStateOutgoingNotSend.getValue();
    }

    /**
     * ImMessage defaults fakeType to BOTH_REAL, and isPeerFake checks only PEER_ANONYMOUS.
     */
    public static class FakeType {
        public static final int BOTH_REAL = Types.TFakeType.EFakeTypeBothRealName.getValue();
        public static final int PEER_ANONYMOUS = Types.TFakeType.EFakeTypePeerAnonymous.getValue();
        public static final int SELF_ANONYMOUS = Types.TFakeType.EFakeTypeSelfAnonymous.getValue();
    }

    /**
     * Codes stored in the JSON "type" field and in the msgType column. UNKNOWN marks assistant
     * payloads that failed to parse; NORMAL is also where typed messages fall back when their
     * createNew parse fails.
     */
    public static class MsgType {
        public static final int UNKNOWN = -1;
        public static final int NORMAL = 0;                     // 不知道类型的消息
        public static final int SYS_NOTICE = 1;                 // 系统通告
        public static final int SYS_SUGGEST = 2;
        public static final int TIP_FRIEND_ADDED = 10;          // 用户加入提示用户可直接聊天
        public static final int INVITE_ROOM = 16;               // 邀请进房
        public static final int PK_GAME = 18;                   // 邀请PK游戏
        public static final int TRUE_WORD = 13;                 // 真心话
        public static final int TRUE_WORD_ANSWER = 14;          // 回答真心话
        public static final int PUSH_URL = 21;                  // 推送url
        public static final int PUSH_TXT = 22;                  // 推送txt
        public static final int ROOM_CALL_FANS = 50;            // 推送被粉房间
        public static final int IM_AUTO_ADDFRIEND = 51;         // 同性圈推送加好友
        public static final int PUSH_ROOM = 24;                 // 推送房间
        public static final int PUSH_TOPIC = 23;                // 推送话题
        public static final int PUSH_SERVICE = 25;
        public static final int FROM_FEED = 11;                 // 来自动态的消息
        public static final int FROM_ROOM = 12;                 // 来自房间的消息
        public static final int ROOM_EXPLOSION_LIGHT = 201;     // 爆灯消息
        public static final int PUSH_HELPER_REPORT = 301;
        public static final int PUSH_HELPER_REPORT_RESULT = 302;//举报处理结果
        public static final int PUSH_HELPER_GAME_RESULT = 300;//推送助手收到战绩
        public static final int WOLF_CLICK_LIKE = 305;
        public static final int WERE_ONLY_START_APP_NOTIFY = 304;// 狼人杀仅启动app首次进入房间回调
        public static final int PUSH_HELPER_PRIVILEGE = 306;
        public static final int MY_COIN_LIST_NOTIFY = 307;
        public static final int WEREWOLF_NOTIFY_MSG = 308;
        public static final int FROM_WEREWOLF = 303;
        public static final int PUSH_SPY_RESULT = 500;          // 卧底游戏结果推送
        public static final int PK_GAME_WINPOINT_NOTIFY = 861;  // 萌点变化通知
        public static final int PK_INVITE_REWARD = 800;         // 每邀请1个PK好友奖励
        public static final int PK_RECOMMEND_GAME = 801;        // PK游戏列表
        public static final int PK_GAME_SYSTEM_MSG = 850;       // PK游戏中系统信息提示
        public static final int PK_IM_GAME = 802;               // PK 游戏IM消息
        public static final int PK_IM_GAME_NEW_610 = 804;       // 新增的游戏邀请IM消息
        public static final int PK_IM_GAME_LOCAL = 805;         // 游戏邀请本地IM消息
        public static final int PK_IM_GAME_NEW_630 = 806;       // 新增的游戏邀请IM消息
        public static final int PK_GAMER_GRADE_NOTIFY = 860;    // 普通玩家PK
        public static final int NEW_FRIEND_MSG = 402;           // 新朋友消息
        public static final int IM_ASSIST_INTIMACY_DOWN = 811;  // 用户亲密降级
        public static final int IM_GREET_FROM_SQURE = 820;
        /**
         * IM_RECOMMANDNOTIFY_FROM_SQURE and SQUARE_PUSH_UPWALL share the value 822, so no
         * comparison on msgType can tell them apart.
         */
        public static final int IM_RECOMMANDNOTIFY_FROM_SQURE = 822;
        public static final int SQUARE_PUSH_UPWALL = 822;
        public static final int SQUARE_PUSH_HEAD_AUDIT_SUCCESS = 823;
        public static final int SQUARE_PUSH_HEAD_AUDIT_FAIL = 824;

        //上麦方提示
        public static final int MIC_EXIST_NOTIFY = 870;
        public static final int IM_INFO_CARD = 840; // 信息卡片消息
        public static final int IM_CHAT_STATUS = 841; // 设置在会话界面中的状态

        //群消息
        public static final int GROUP_NOTIFICATION_MSG = 404;           // 普通群通知消息
        public static final int GROUP_SYS_NOTICE =  600;                 // 系统通告
        public static final int TRIBE_INVITE = 601;                      // 部落邀请
        public static final int TRIBE_COMPETITION_INVITE = 602;          // 部落对抗赛邀请
        public static final int TRIBE_COMPETITION_GOING = 603;           // 部落对抗赛开始提示
        public static final int TRIBE_COMPETITION_RESULT = 604;          // 部落对抗赛结果
        public static final int TRIBE_COMPETITION_SEASON_RESULT = 605;   // 赛季结束结果
        public static final int TRIBE_JOIN_MSG = 606;                    // 部落进人消息
        public static final int TRIBE_NOTIFICATION = 607;                // 部落通知消息
        public static final int TRIBE_NORMAL_MSG = 608;                  // 部落普通消息

        public static final int IM_LEAVE_NOTIFY = 821;                  // 房间进入出IM时通知消息
        public static final int JUMP_WEB = 803;                   // web跳转

        public static final int BIG_EMOTION = 20;               // 弹出大表情

        /**
         * Collects the four game-invite codes (802, 805, 804, 806) so that callers can test
         * membership against one array.
         */
        public static final int[] PK_IM_GAME_INVITE_ALL_TYPES = new int[]{
                PK_IM_GAME, PK_IM_GAME_LOCAL, PK_IM_GAME_NEW_610, PK_IM_GAME_NEW_630
        };
    }

    public static class TextType {
        public static final int TEXT = 1;   // 文字
        public static final int IMAGE = 2;  // 图片
    }

    /**
     * Stored in the fromType column and under "msgFromType" in msgText, written by
     * addFromTypeToMsgText.
     */
    public static class FromType {
        public static final int FROM_TYPE_NORMAL = 0;//正常聊天数据
        public static final int FROM_TYPE_SQUARE = 1; // 同城广场消息来源
    }

    /**
     * JSON field names used inside msgText.
     */
    protected static final String KEY_UID = "uid";
    protected static final String KEY_MSG = "msg";
    protected static final String KEY_FAKE = "fake";
    protected static final String KEY_TYPE = "type";
    /**
     * The key text is exactly "secongType", as in the sample payload on MsgTextBaseBean.
     */
    protected static final String SECOND_TYPE = "secongType";
    protected static final String KEY_TITLE = "title";
    protected static final String KEY_LOGO = "logo";
    protected static final String KEY_URL = "url";
    protected static final String KEY_CONTENT = "content";
    protected static final String KEY_ANONYMOUS = "anonymous";
    protected static final String KEY_PUSH_TITLE = "pushTitle";
    protected static final String KEY_ROOM_SID = "sid";
    protected static final String KEY_SENDTIME = "sendTime";
    protected static final String KEY_TIME = "time";
    protected static final String KEY_DATA = "data";
    protected static final String KEY_MSG_FROM_TYPE = "msgFromType";
}
