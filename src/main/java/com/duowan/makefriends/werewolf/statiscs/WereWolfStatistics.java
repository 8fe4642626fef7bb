/*
 * Builds analytics events for the game client and sends them to HiidoSDK. Each public report
 * method fills a JSONObject with event fields and passes it to one of three senders.
 * reportJudgeEvent sends it with type "judge" and value 1, and reportHeartEvent sends it with type
 * "heart" and a caller-given value. reportBaseEvent first adds the current game and room context
 * from WerewolfModel.getCurrentModel() and then calls reportJudgeEvent. All of them end in
 * reportEvent, which wraps the fields in a StatisContent and serializes the JSON as "moreinfo".
 * Two mutable statics are shared with other code: sJoinWay is read by the heartbeat, and
 * lastCjType is written by the achievement share report. reportLogin is the one path that posts
 * over HTTP instead.
 */
package com.duowan.makefriends.werewolf.statiscs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.IntRange;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.httputil.HttpCallBack;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.httputil.vo.werewolf.HttpBasicVo;
import com.duowan.makefriends.misc.MiscModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.IWWModelInterface;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.star.WerewolfRoomStarModel;
import com.duowan.makefriends.werewolf.statiscs.statiscsvo.LoginEventVo;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.main.WerewolfMainFragment;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static members; the class is used as a namespace of report helpers and holds no
 * per-instance state.
 */
public class WereWolfStatistics {

    /**
     * Log tag for the LogFacade calls in the catch blocks below.
     */
    private static final String TAG = WereWolfStatistics.class.getSimpleName();

    // OriginProp Event IDs
    private static final String V1_0_HEART_EVENT_ID = "20014083";
    /**
     * Event id strings like this one become the "eventid" entry of the StatisContent built in
     * reportEvent; the private ones can only be reached through the report methods of this class.
     */
    private static final String V1_0_CLICK_EVENT_ID = "20014091";
    /**
     * Public ids can be passed straight to reportEvent, reportJudgeEvent, reportHeartEvent or
     * reportBaseEvent by code outside this class.
     */
    public static final String V1_0_JOIN_TIME_ID = "20014109";
    private static final String LOGIN = "20015925";
    private static final String FEEDBACK_ID = "20015927";
    private static final String TRIBE_RACE_ENTRANCE = "20017093";
    private static final String GROUP_IM_ACTION = "20017095";


    private static final String SPLASH = "20015835";

    private static final String V1_1_GAME_ROOM_CLICK_ID = "20014303";

    private static final String SPEAK_TIME_ID = "20014331"; // 发言时间统计
    private static final String SPEAK_PERCENTAGE_ID = "20014523"; // 发言时间占比统计

    private static final String ONLINEFRIENDS_ID = "20015961"; // 同队友统计
    private static final String NEARBY_EVENT_ID = "20015959"; // 附近统计

    private static final String PHONE_BINDED_ID = "20015549"; // 账号绑定电话号码
    private static final String Person_Function_ID = "20015543"; // 帐号、邀请
    private static final String SEND_GOLD_COIN_ID = "20015547"; // 送金币统计

    public static final String GAME_SETTING_EVENT_ID = "20015571"; // 游戏设置
    private static final String GAME_SETTING_ClICK_EVENT_ID = "20015553"; // 游戏设置点击
    private static final String HOME_HOST_MANAGER = "20015811"; // 创建房间

    private static final String MESSAGE_CENTER_ID = "20014689"; // 消息中心
    private static final String REPORT_ID = "20014335"; // 举报
    private static final String SCREENSHOT_ID = "20014739"; // 截屏
    private static final String SNATCH_CARD_EVENT_ID = "20016741"; // 抢卡
    private static final String ENTER_SMALLROOM_ID = "20014741"; // 进入小房间
    private static final String ROOKIE_GUIDE_ID = "20014359"; // 新手引导
    public static final  String  PK_GAME_RESULT ="20021647"; //pk游戏统计
    public static final String PK_GAME_RANK_ID ="20022699"; //pk游戏排行榜点击

    public static final String TOP_RUSH_HEART_BEAT = "20023061"; // 上分方心跳


    private static final String ROOM_STAR_ID = "20017225"; // 房间星数统计
    private static final String TASK_ID = "20014507"; // 房间任务统计
    private static final String CLICK_LIKE_ID = "20014687"; // 点赞
    public static final String TOP_RUSH_FUNC_EVENT ="20023109"; //上分方逻辑

    private static final String MSG_TAB_CHANGE = "20017221"; // 消息页切换
    private static final String MAIN_TAB = "20017581"; // 主页 tab

    private static final String ACHIEVE_WALL_EVENT_ID = "20016755"; // 成就墙点击 cj_click
    private static final String DEATH_RECHARGE_EVENT_ID = "20016743"; //死亡直接充值

    public static final String PERSON_INFO_ACTION = "20017103"; // IM || IM_pk 跳转查看个人信息 function_id 来源
    public static final String COMMON_IM_ID = "20017101";   //通知消息统计 function_id 来源
    public static final String HOME_SEARCH = "20021179";   //推荐首页的搜索点击 function_id:click


    public static final String MSG_FAST_INPUT = "20021181"; //快捷消息无感发送打点
    public static final String MSG_INVITE_REMIND = "20021649"; //AI撮话删除打点  function_id:del   act_uid:1
    public static final String MSG_INFO_CARD = "20021867"; //资料卡打点
    public static final String MSG_EMOTION_RAIN = "20021189"; //表情雨

    /**
     * Keys written into the moreinfo JSON. reportEvent puts VERSION and CHANNEL into every
     * payload, so a value a caller stored under either key is replaced before sending.
     */
    public static final String VERSION = "version";
    public static final String ROLE_STATUS = "role_type";
    public static final String TAB_ID = "tab_id";
    public static final String ROLE = "role_id";
    public static final String CLICK_FUNCTION = "function_id";
    /**
     * reportBaseEvent and the heartbeat overwrite this key with 1, 2 or 3, derived from the game
     * region and the private-room flag.
     */
    public static final String ROOM_TYPE = "room_type"; // 房间类型
    public static final String SHARE_CHANNEL = "share_channel";
    public static final String ENT_ID = "ent_id";
    public static final String FIRST_LOGIN_EDIT ="20017519"; // 首次打开编辑资料页 evt_id
    public static final String PERSON_INFO_IMPROVE_TIP = "20020595" ; // 自我介绍文案提示
    public static final String DAY = "lc_num";


    /**
     * The heartbeat writes -1 here instead of the player count when it is called with
     * isCloseListener set.
     */
    public static final String USER_COUNT = "game_user_cnt";
    public static final String GAME_ID = "jc_code";
    public static final String GAME_TYPE = "jc_type";
    public static final String CHANNEL = "channel";
    public static final String GAME_SESSION = "game_session";
    public static final String USER_READY_COUNT = "game_user_ready_cnt";
    public static final String USER_STATUS = "user_status";
    public static final String USER_TYPE = "user_type"; // 玩家类型
    /**
     * Filled by reportBaseEvent with WerewolfModel.instance.getPrivateRoomId(), replacing anything
     * a caller put under "sid".
     */
    public static final String ROOM_ID = "sid";
    /**
     * Holds the four-part string built by parseNewGameType.
     */
    public static final String NEW_GAME_TYPE ="new_jc_type";

    public static final String SHARE_ID = "20014333";

    public static final String RECHARGE_TIP = "20021493";

    public static final String ACCELERATE_MATCH = "20021185";

    public static final String ABTEST_MAIN_PAGER = "20017213";

    public static final String RED_PACKET_INVITE = "20023071";

    public static final String LOGIN_TYPE_FOR_TECH = "20023097";

    public static final int GAME_RULE = 2;
    public static final int SHARE = 4;

    public static final int QUICK_START = 1;
    public static final String GROUP_MATCH_ID = "clan_match_id"; // 群匹配 值为group_id

    // 加入游戏方式统计
    public static final int JOIN_GAME_MATCH = 1; // 匹配
    public static final int JOIN_GAME_SEARCH = 2; // 搜索
    public static final int JOIN_GAME_SHARE = 3; // 分享
    public static final int JOIN_GAME_CREATE = 4; // 创建
    public static final int JOIN_GAME_NEARE_CREAT = 5; // 附近新建
    public static final int JOIN_GAME_SAME = 7; // 同队友
    public static final int JOIN_GAME_NEARE_GAME = 8; // 附近游戏
    public static final int JOIN_GAME_Completion = 9; // 补全
    /**
     * Clan id key; the clan report methods add it only for a non-zero gid, and the heartbeat adds
     * it only when sJoinWay is 10.
     */
    public static final String GROUP_GID = "clan_id";
    /**
     * Equal to the sJoinWay value for which the heartbeat adds the clan id.
     */
    public static final int JOIN_GAME_GROUP_IM = 10; // 公会匹配IM群

    /* 公会战相关统计 */
    private static final String TRIBE_CREATE_AND_ACTION = "20016985";
    private static final String TRIBE_RACE_INVITE = "20017223";

    public static final int JOIN_GAME_FRIEND_ONLINE = 6; // 好友上线

    public static final int HEART_VALUE = 60;
    /**
     * The "type" entry of StatisContent: reportHeartEvent uses TYPE_HEART, and reportJudgeEvent
     * uses TYPE_JUDGE with value JUDGE_VALUE.
     */
    private static final String TYPE_HEART = "heart";
    private static final String TYPE_JUDGE = "judge";
    private static final int JUDGE_VALUE = 1;
    /**
     * Shared join-way code set from outside this class; reportGameHeartEvent copies it into ENT_ID
     * on every heartbeat, so it must be set before the heartbeats of a game start to be attributed
     * correctly.
     */
    public static int sJoinWay = 0;

    /**
     * Last achievement string built by reportObtainAchievementShareEvent; it is reset to empty
     * after a function 3 report and is otherwise kept for other readers.
     */
    public static String lastCjType = "";

    /**
     * Single sink for all Hiido events. It sets the fixed fields, the caller's event id, type and
     * value, and the current uid and platform name, then attaches the JSON. The json argument must
     * not be null: a null would pass the guarded block but then fail uncaught at toString.
     */
    public static void reportEvent(JSONObject json, String eventId, String type, long value) {
        StatisContent eventInfo = new StatisContent();
        eventInfo.put("region", 1);
        eventInfo.put("prodid", "friend");
        eventInfo.put("eventid", eventId);
        eventInfo.put("type", type);
        eventInfo.put("value", value);
        eventInfo.put("uid", NativeMapModel.myUid());
        eventInfo.put("app_plat", VLApplication.instance().werewolfStatName());

        try {
            // Mutates the caller's object. If the version lookup failed, getVersionName returns
            // null, and org.json's put with a null value removes the key rather than storing null.
            json.put(VERSION, getVersionName());
            json.put(CHANNEL, MakeFriendsApplication.getMarketChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        eventInfo.put("moreinfo", json.toString());

        // Sent under the "mbsdkprotocol" act; this call is outside any try, so an exception from
        // the SDK reaches the caller of reportEvent.
        HiidoSDK.instance().reportStatisticContent("mbsdkprotocol", eventInfo);
    }



    /**
     * Heartbeat variant: value is the caller's time figure rather than the fixed judge value.
     */
    public static void reportHeartEvent(JSONObject json, String eventId, long value) {
        reportEvent(json, eventId, TYPE_HEART, value);
    }

    /**
     * Judge variant: always sends value 1. Most report methods end here, either directly or
     * through reportBaseEvent.
     */
    public static void reportJudgeEvent(JSONObject json, String eventId) {
        reportEvent(json, eventId, TYPE_JUDGE, JUDGE_VALUE);
    }
    /**
     * Reads versionName of the application's own package; returns null when the package lookup
     * throws NameNotFoundException.
     */
    public static String getVersionName() {
        String versionName = null;
        Context context = VLApplication.getApplication();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    public static void reportLoginEvent(String functionId) {
        // Judge event without game context; only function_id plus the version and channel added in
        // reportEvent.
        JSONObject obj = new JSONObject();

        try {
            obj.put("function_id", functionId);
            reportJudgeEvent(obj, LOGIN);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportHostEvent error ", e);
        }
    }

    //反馈
    public static void reportFeedBackEvent(int pageId,String functionId) {
        // Sends page_id and function_id only; no game context is added because it goes straight to
        // reportJudgeEvent.
        JSONObject obj = new JSONObject();

        try {
            obj.put("page_id", pageId);
            obj.put("function_id", functionId);
            reportJudgeEvent(obj, FEEDBACK_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportHostEvent error ", e);
        }
    }

    public static void reportOnlineFriendEvent(int tabId, String functionId, int friendCnt, int isFull) {
        // Catches only JSONException, so a runtime exception raised further down (for example in
        // the SDK call) propagates to the caller.
        JSONObject obj = new JSONObject();

        try {
            obj.put("function_id", functionId);
            obj.put("tab_id", tabId);
            obj.put("friend_cnt", friendCnt);
            obj.put("is_full", isFull);
            reportJudgeEvent(obj, ONLINEFRIENDS_ID);
        } catch (JSONException e) {
            LogFacade.exception(TAG, "reportHostEvent error ", e);
        }
    }


    /**
     * Uses reportBaseEvent, so besides function_id the payload gets game type, game id, room id
     * and room type from the current model.
     */
    public static void reportRoomStarShow () {
        JSONObject obj = new JSONObject();

        try {
            obj.put("function_id", "room_star_show");
            reportBaseEvent(obj, ROOM_STAR_ID);
        } catch (JSONException e) {
            LogFacade.exception(TAG, "reportRoomStarShow error ", e);
        }
    }

    /**
     * Optional fields: tokenid is sent only for a non-empty token and clan_id only for a non-zero
     * gid, so gid 0 means "no clan" rather than clan 0.
     */
    public static void reportTribeCreate(String tokenId, String functionId, long gid) {
        JSONObject obj = new JSONObject();
        try {
            if (!StringUtils3.isEmpty(tokenId)) {
                obj.put("tokenid", tokenId);
            }

            obj.put("function_id", functionId);
            if (gid != 0 ) {
                obj.put(GROUP_GID, gid);
            }

            reportJudgeEvent(obj, TRIBE_CREATE_AND_ACTION);
        } catch (JSONException e) {
            LogFacade.exception(TAG, "reportTribeCreate error ", e);
        }
    }

    /**
     * Same field rules as reportTribeCreate (tokenid only when non-empty, clan_id only when gid is
     * non-zero) but under the group IM event id.
     */
    public static void reportGroupIMAction(String tokenId, String functionId, long gid) {
        JSONObject obj = new JSONObject();

        try {
            if (!StringUtils3.isEmpty(tokenId)) {
                obj.put("tokenid", tokenId);
            }

            obj.put("function_id", functionId);
            if (gid != 0 ) {
                obj.put(GROUP_GID, gid);
            }

            reportJudgeEvent(obj, GROUP_IM_ACTION);
        } catch (JSONException e) {
            LogFacade.exception(TAG, "reportTribeCreate error ", e);
        }
    }

    /**
     * clan_id is omitted when gid is 0; no token field exists for this event.
     */
    public static void reportTribeRaceEntrance(String functionId, long gid) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("function_id", functionId);
            if (gid != 0 ) {
                obj.put(GROUP_GID, gid);
            }

            reportJudgeEvent(obj, TRIBE_RACE_ENTRANCE);
        } catch (JSONException e) {
            LogFacade.exception(TAG, "reportTribeCreate error ", e);
        }
    }


    /** An invite to the clan race was sent (the clan race invite event, no clan). */
    public static void reportTribeRaceInvite() {
        // Fixed function_id with no parameters; sent as a judge event without game context.
        JSONObject obj = new JSONObject();
        try {
            obj.put("function_id", "clan_match_invite");
            reportJudgeEvent(obj, TRIBE_RACE_INVITE);
        } catch (JSONException e) {
            LogFacade.exception(TAG, "reportTribeRaceInvite error ", e);
        }
    }

    /** A tap on a pushed toast that leads into a game: what was tapped, on which toast, how often. */
    public static void reportToastGoInEvent(String functionId, String pageId, int value) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("function_id", functionId);
            obj.put("page_id", pageId);
            // Calls reportEvent directly so the caller's value replaces the fixed judge value of 1
            // while the type stays "judge".
            reportEvent(obj, COMMON_IM_ID, TYPE_JUDGE, value);
        } catch (JSONException e) {
            LogFacade.exception(TAG, "reportToastGoInEvent error ", e);
        }
    }

    public static void reportSplashEvent(String pageId, String functionId, String actPagrId) {
        // All three strings are sent as given, including the act_pagr_id key; a null value is
        // dropped from the JSON by org.json's put.
        JSONObject obj = new JSONObject();
        try {
            obj.put("page_id", pageId);
            obj.put("function_id", functionId);
            obj.put("act_pagr_id", actPagrId);
            reportJudgeEvent(obj, SPLASH);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportHostEvent error ", e);
        }
    }

    public static void reportHostEvent(long jcCode, int jcType, long actUid, int roleStatus) {
        // Game id and game type come from the arguments instead of the current model; only
        // new_jc_type is derived, and parseNewGameType needs a current model, otherwise the catch
        // drops the event.
        JSONObject obj = new JSONObject();

        try {
            obj.put(GAME_ID, jcCode);
            obj.put(GAME_TYPE, jcType);
            obj.put(NEW_GAME_TYPE, parseNewGameType());
            obj.put("act_uid", actUid);
            obj.put("act_user_type", roleStatus);

            reportJudgeEvent(obj, HOME_HOST_MANAGER);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportHostEvent error ", e);
        }
    }

    // 推荐首页搜索点击
    public static void reportHomeSearchEvent(String functionId) {
        // Judge event, no game context; function_id is sent exactly as passed.
        JSONObject obj = new JSONObject();

        try {
            obj.put("function_id", functionId); // click
            reportJudgeEvent(obj, HOME_SEARCH);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportHostEvent error ", e);
        }
    }

    // 截屏事件
    public static void reportScreenShotEvent(String pageId, String cjType) {
        // Records the page and achievement string at screenshot time; no game context is added.
        JSONObject obj = new JSONObject();

        try {
            obj.put("page_id", pageId);
            obj.put("cj_type", cjType);
            reportJudgeEvent(obj, SCREENSHOT_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportRookieTimeEvent error ", e);
        }
    }

    public static void reportPKGameRankEvent(String functionId) {
        // Function id passed through unchanged to a judge event.
        JSONObject obj = new JSONObject();

        try {
            obj.put("function_id", functionId);
            reportJudgeEvent(obj, PK_GAME_RANK_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportPKGameRankEvent error ", e);
        }
    }

    /**
     *  每日登录方式占比统计
     *  1 QQ点击；2 Wx点击；3 微博点击；4 验证点击；5 快速点击
     *
     */
    public static void reportLoginTypeForTechEvent(String functionId) {
        // Function id is passed through; the mapping in the comment above is the caller's
        // responsibility and nothing here checks it.
        JSONObject obj = new JSONObject();

        try {
            obj.put("function_id", functionId);
            reportJudgeEvent(obj, LOGIN_TYPE_FOR_TECH);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportLoginTypeForTechEvent error ", e);
        }
    }

    public static void reportEnterSmallROomEvent() {
        // Takes no input; function_id is fixed to "user_info_card".
        JSONObject obj = new JSONObject();

        try {
            obj.put("function_id", "user_info_card"); // click
            reportJudgeEvent(obj, ENTER_SMALLROOM_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportRookieTimeEvent error ", e);
        }
    }

    /** The rookie-guide event of the green-hand player, which has no room video type. */
    public static void reportRookieTimeEvent(long gameTime, int functionId) {
        // Overload without video_type; the key is simply absent rather than defaulted.
        JSONObject obj = new JSONObject();

        try {
            obj.put("function_id", functionId);
            obj.put("game_time", gameTime);
            reportJudgeEvent(obj, ROOKIE_GUIDE_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportRookieTimeEvent error ", e);
        }
    }

    /**
     * Same event id as the two-argument overload, with the extra video_type field.
     */
    public static void reportRookieTimeEvent(long gameTime, int functionId, int videoType) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("function_id", functionId);
            obj.put("game_time", gameTime);
            obj.put("video_type", videoType); // 0 语音房 1 视频房
            reportJudgeEvent(obj, ROOKIE_GUIDE_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportRookieTimeEvent error ", e);
        }
    }

    public static void reportReportEvent(long actUid, int type) {
        // The "type" key here is a moreinfo field and is separate from the StatisContent "type",
        // which reportJudgeEvent still sets to "judge".
        JSONObject obj = new JSONObject();

        try {
            obj.put("act_uid", actUid);
            obj.put("type", type);
            reportBaseEvent(obj, REPORT_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportRookieTimeEvent error ", e);
        }
    }

    public static void reportGameSettingEvent(String functionId) {
        // Click on the game settings screen, sent as a judge event without game context.
        JSONObject obj = new JSONObject();

        try {
            obj.put("function_id", functionId); // click
            reportJudgeEvent(obj, GAME_SETTING_ClICK_EVENT_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportGameSettingEvent error ", e);
        }
    }

    /**
     * Snapshot of the current settings: judge_sound is given by the caller, while push_switch and
     * float are read now and encoded as 1 for true and 0 for false.
     */
    public static void reportGameSettingStatusEvent(String judgeSound) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("judge_sound", judgeSound);

            // getModel is dereferenced directly; if MiscModel is unavailable the exception is
            // caught and no event is sent.
            MiscModel model = MakeFriendsApplication.instance().getModel(MiscModel.class);
            obj.put("push_switch", model.isPushOpen()? 1 : 0);// 1 开启 0 关闭
            boolean hasOp = CommonUtils.getAppOps();

            obj.put("float", hasOp?1 : 0); // 1 开启 0 关闭

            reportJudgeEvent(obj, GAME_SETTING_EVENT_ID);

        } catch (Exception e) {
            LogFacade.exception(TAG, "reportGameSettingStatusEvent error ", e);
        }
    }

    public static void reportPhoneBindedEvent(int entId) {
        // Base event, so the entry id is joined by the current game and room context.
        JSONObject obj = new JSONObject();

        try {
            obj.put(ENT_ID, entId); // 1 短信 2 一键登录
            reportBaseEvent(obj, PHONE_BINDED_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportPhoneBindedEvent error", e);
        }
    }

    public static void reportAccountClickEvent(String functionId) {
        // Base event with function_id only from the caller.
        JSONObject obj = new JSONObject();

        try {
            obj.put(CLICK_FUNCTION, functionId); // 帐号
            reportBaseEvent(obj, Person_Function_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportAccountClickEvent error", e);
        }

    }

    /**
     * Convenience overload that sends banner_id as "-1".
     */
    public static void reportClickEvent(int functionId, int tabId) {
        reportClickEvent(functionId, tabId, "-1");
    }

    public static void reportClickEvent(int functionId, int tabId, String bannerId) {
        JSONObject obj = new JSONObject();

        try {
            obj.put(CLICK_FUNCTION, functionId); // 1：邀请
            obj.put(TAB_ID, tabId); // 1-游戏 2-设置 3-房间
            // A null banner id is sent as an empty string, which keeps the key present.
            obj.put("banner_id", bannerId == null ? "" : bannerId);
            reportBaseEvent(obj, V1_0_CLICK_EVENT_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportClickEvent error ", e);
        }
    }

    /**
     * Speaking-time report for the current werewolf game: game status comes from the broadcast,
     * while role and mic ownership come from WerewolfModel.instance.
     */
    public static void reportSpeakTimeEvent(Types.SWerewolfBroadcast broadcast, long gameTime) {

        JSONObject obj = new JSONObject();

        try {
            // 1 游戏进行中 2 游戏结束
            int gameStatus = 1;
            // A null broadcast or stageInfo leaves the status at 1; otherwise any stage above 2
            // maps to 2, so stage 3 gives 2 and stage 2 gives 1.
            if (broadcast != null) {
                if (broadcast.stageInfo != null) {
                    gameStatus = broadcast.stageInfo.stage > 2 ? 2 : 1;
                }
            }

            obj.put(USER_STATUS, gameStatus);

            int role = WerewolfModel.instance.getRole();
            obj.put(ROLE, role); // 1 狼人 2 村民 3 预言家 4 女巫 5 猎人

            // 1 我的麦; 2 非我的麦
            int roleStatus = WerewolfModel.instance.isMyMic() ? 1 : 2;
            // Stored under "type", the same meaning of mic ownership computed just above.
            obj.put("type", roleStatus);

            // The caller's game time is sent as a field, while the StatisContent value stays 1.
            obj.put("game_time", gameTime);

            reportBaseEvent(obj, SPEAK_TIME_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportSpeakTimeEvent error ", e);
        }
    }

    public static void reportSnatchCardEvent(boolean isFee, int cardId, String functionId) { // function 抢卡游戏type
        // is_fee is encoded as 1 for true and 0 for false.
        JSONObject obj = new JSONObject();

        try {
            obj.put("is_fee", isFee? 1: 0);
            obj.put("card_id", cardId);
            obj.put(CLICK_FUNCTION, functionId); // 1 狼人 2 谁是卧底 3 守护者
            reportBaseEvent(obj, SNATCH_CARD_EVENT_ID);
        } catch (Exception e) {
            LogFacade.error(TAB_ID, "reportSnatchCardEvent error " + e);
        }
    }

    // 游戏心跳包 1分钟
    public static void reportGameHeartEvent(int gameStage, long heartTime, boolean isCloseListener) {
        // Heartbeat for the current game, sent with type heart and heartTime as value. It reads
        // many fields from the current model, so any exception (for example no current model)
        // drops this beat and is only logged.
        JSONObject obj = new JSONObject();

        try {
            IWWModelInterface curModel = WerewolfModel.getCurrentModel();

            // 1 游戏进行中 2 游戏结束
            int gameStatus = gameStage > 2 ? 2 : 1;
            long gameId = curModel.getGameID();
            int roleId = curModel.getMyRole();
            int seat = curModel.getSeatIndexByUid(NativeMapModel.myUid());

            // Not seated (seat -1) gives 4. Seated, with a master seat that equals my seat index
            // and is not -1, gives 1. Any other seated case gives 2. For example, seat 3 with
            // master seat 3 gives 1, and seat 3 with master seat -1 gives 2.
            int roleStatus = seat == -1 ? 4
                    : curModel.getMasterSeat() == curModel.getMySeatIndex() && curModel.getMasterSeat() != -1 ? 1
                    : 2; // 1 主持 2 游戏玩家 4 不在座位上
            int day = curModel.getDay();

            obj.put(GAME_TYPE, parseGameType());
            obj.put(NEW_GAME_TYPE, parseNewGameType());
            obj.put(USER_STATUS, gameStatus);
            obj.put(GAME_ID, gameId);
            obj.put(ROLE, roleId); // 1 狼人 2 村民 3 预言家 4 女巫 5 猎人
            obj.put(USER_TYPE, roleStatus);
            obj.put(DAY, day);
            // Copies the shared sJoinWay at send time.
            obj.put(ENT_ID, sJoinWay);

            int gameRegion = curModel.getGameRegion();

            // 游戏房间类型，1是公共房间，2是私房房间，3是派对房间
            obj.put(ROOM_TYPE, gameRegion == 501? 3 : (WerewolfModel.instance.isPrivateRoom()? 2 : 1));

            // With isCloseListener the count is replaced by -1; the ready count below is still
            // read from the model.
            if (isCloseListener) {
                obj.put(USER_COUNT, -1);
            } else {
                obj.put(USER_COUNT, curModel.getPlayersCount());
            }
            obj.put(GAME_SESSION, curModel.getGameSession());
            obj.put(USER_READY_COUNT, curModel.getPlayersReadyCount());

            Types.STribeGroupMeta tribeGroupMeta = TribeGroupModel.instance.getMyTribeGroup();
            // The clan id is added only when the join way is 10 and the user has a clan group.
            if (tribeGroupMeta != null && sJoinWay == 10) {
                obj.put(GROUP_GID, tribeGroupMeta.gid);
            }

            int mainPlan = WerewolfMainFragment.getMainPagePlan();
            String abTest = "A";
            // Plan 1 gives "A"; any other value, including 0 or negative, gives "B".
            if (mainPlan == 1) {
                abTest = "A";
            } else  {
                abTest = "B";
            }
            obj.put("abtest_type", abTest);

            // Underscore-joined uids of players in this game who are friends; an empty string when
            // none are.
            String friends = getFriends(curModel);
            obj.put("friend_list", friends);

            obj.put("room_star", WerewolfRoomStarModel.instance.imRoomStar()? 1 : 0);

            // The only caller here of reportHeartEvent; it does not use reportBaseEvent, so the
            // context fields are set by hand above.
            reportHeartEvent(obj, V1_0_HEART_EVENT_ID, heartTime);
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.info(TAG, "reportGuardHeartEvent error " + e.getMessage());
        }
    }

    /**
     * Builds the friend list by walking the current players in order and keeping those
     * RelationModel reports as friends. For example, players 11, 22 and 33 where 11 and 33 are
     * friends give "11_33". A null player list gives "".
     */
    private static String getFriends(IWWModelInterface curModel) {

        List<Types.SWerewolfPlayerInfo> playerList = curModel.getPlayers();
        StringBuilder buf = new StringBuilder();
        if (playerList != null) {
            for (Types.SWerewolfPlayerInfo player : playerList) {
                // Looked up on each iteration; a null model would throw and the heartbeat would be
                // dropped by its caller's catch.
                RelationModel relationModel = VLModelManager.getModel(RelationModel.class);
                boolean isFriend = relationModel.isFriend(player.uid);
                if (isFriend) {
                    // The separator goes only between entries, so there is no leading or trailing
                    // underscore.
                    if (buf.length() != 0) {
                        buf.append("_");
                    }
                    buf.append(player.uid);
                }
            }
        }
        return buf.toString();
    }

    // 1 消息 2 房间 3 个人
    public static void reportMainTabEvent(int pageID) {
        // Base event; page_id is sent as an int.
        JSONObject obj = new JSONObject();

        try {
            obj.put("page_id", pageID);
            reportBaseEvent(obj, MAIN_TAB);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportRoomClickEvent error", e);
        }
    }

    public static void reportRoomClickEvent(int tabId, int clickType) {
        // Base event carrying the click type and tab id as ints.
        JSONObject obj = new JSONObject();

        try {
            obj.put(CLICK_FUNCTION, clickType); // 1 返回 2 创建
            obj.put(TAB_ID, tabId); // 1-游戏 2-设置 3-房间 101-私房 102-创建
            reportBaseEvent(obj, V1_1_GAME_ROOM_CLICK_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportRoomClickEvent error", e);
        }
    }

    // 房间任务统计
    public static void reportTaskEvent(String clickType, int taskId, int isPrivilege) {
        // Judge event without game context; is_privilege is passed through as given.
        JSONObject obj = new JSONObject();

        try {
            obj.put(CLICK_FUNCTION, clickType);
            obj.put("task_id", taskId);
            obj.put("is_privilege", isPrivilege);

            reportJudgeEvent(obj, TASK_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportRoomClickEvent error", e);
        }
    }

    public static void reportSendCoinEvent(String clickType, int pageId, int entId) {
        // Judge event without game context; click type, page and entry id pass through unchanged.
        JSONObject obj = new JSONObject();

        try {
            obj.put(CLICK_FUNCTION, clickType); // 1 开启 2 关闭
            obj.put("page_id", pageId); // 3： 房间内送金币按钮
            obj.put(ENT_ID, entId);
            reportJudgeEvent(obj, SEND_GOLD_COIN_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportRoomClickEvent error", e);
        }
    }

    public static void reportFastInputEvent(String functionId, long uid, String content, String sessionId) {
        // Content and session id are sent as given; a null value is dropped from the JSON by
        // org.json.
        JSONObject obj = new JSONObject();

        try {
            obj.put(CLICK_FUNCTION, functionId);
            obj.put("act_uid", uid);
            obj.put("content", content);
            obj.put("session_id", sessionId);

            reportJudgeEvent(obj, MSG_FAST_INPUT);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportFastInputEvent error", e);
        }
    }

    public static void reportMsgInviteRemindEvent(String functionId, long uid) {
        // Judge event with the act_uid as a number, not as a string.
        JSONObject obj = new JSONObject();

        try {
            obj.put(CLICK_FUNCTION, functionId);
            obj.put("act_uid", uid);

            reportJudgeEvent(obj, MSG_INVITE_REMIND);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportFastInputEvent error", e);
        }
    }

    public static void reportMsgInfoCardEvent(String functionId, long uid) {
        // Same fields as the invite remind event, under a different event id.
        JSONObject obj = new JSONObject();

        try {
            obj.put(CLICK_FUNCTION, functionId);
            obj.put("act_uid", uid);

            reportJudgeEvent(obj, MSG_INFO_CARD);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportFastInputEvent error", e);
        }
    }

    public static void reportAccelerateMatchEvent(String functionId) {
        // Function id only, sent as a judge event.
        JSONObject obj = new JSONObject();
        try {
            obj.put(CLICK_FUNCTION, functionId);
            reportJudgeEvent(obj, ACCELERATE_MATCH);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportFastInputEvent error", e);
        }
    }



    /**
     * Speaking share of the game: a null argument sends nothing, and otherwise the four time
     * fields go out as a base event.
     */
    public static void reportSpeakTimeEvent(SpeakPercentage speakPercentage) {
        if (null == speakPercentage) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {

            obj.put("speak_time", speakPercentage.allMyMicSpeakingTime);
            obj.put("can_speak_time", speakPercentage.allMyMicTime);

            // The can_interrupt_time that follows subtracts muted time from the interruptible
            // time; for example, 120 interruptible and 30 muted gives 90. Nothing here clamps the
            // result at zero.
            obj.put("interrupt_time", speakPercentage.allMyInterruptTime);

            // 排除被禁可打断时长
            obj.put("can_interrupt_time",
                    speakPercentage.allMyInterruptAbleTime - speakPercentage.allMutedTime);

            reportBaseEvent(obj, SPEAK_PERCENTAGE_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportRoomClickEvent error", e);
        }
    }

    public static String getInviteFromTypeStr(int invFromType) {
        // Maps 0, 1 and 2 to their play-source strings; any other code returns "unknow" as
        // written.
        String result = "unknow";
        switch (invFromType) {
            case 0:
                result = "privateroom_play";
                break;

            case 1:
                result = "publiroom_play";
                break;

            case 2:
                result = "nearroom_play";
                break;

            default:
                break;
        }

        return result;
    }

    /**
     * Pre-fills clan_id and then uses the shared message-center path with an empty gid, so no
     * game_mode is added.
     */
    public static void reportGroupMessageCenterEvent(String functionId, String messageType, long uid, int location, long gid) {
        JSONObject obj = new JSONObject();
        try {
            // If this put fails, the event is still sent without clan_id because the delegate call
            // sits outside this try.
            obj.put("clan_id", gid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportMessageCenterEvent(obj, functionId, messageType, uid, location, "");
    }


    public static void reportMessageCenterEvent(String functionId, int invFromType, long uid, int location) {
        // Converts the invite source code to a string first, so the message_type of the event is
        // one of the values from getInviteFromTypeStr.
        String type = getInviteFromTypeStr(invFromType);
        reportMessageCenterEvent(new JSONObject(), functionId, type, uid, location, "");
    }

    /**
     * Builds the message-center fields itself instead of using the private helper. game_mode and
     * app_plat are always added here, even for an empty gid.
     */
    public static void reportPKEvent(String functionId, long uid, int location, String gid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("gid",  gid);
            obj.put("app_plat", VLApplication.instance().werewolfStatName());
            RelationModel relationModel = VLApplication.instance().getModel(RelationModel.class);
            boolean isFriend = relationModel.isFriend(uid);
            // Friend status is sent as the string "1" for a friend and "2" otherwise, not as a
            // number.
            int userType = (isFriend == true) ? 1 : 2;

            obj.put(USER_TYPE, String.valueOf(userType)); // 1是好友；2是非好友
            obj.put(CLICK_FUNCTION, functionId); // click
            obj.put("message_type", "im_pk_game");
            obj.put("push_uid", uid);
            obj.put("location", location); // 0是2秒，1是30秒
            obj.put("game_mode", PKModel.instance.getGameModeById(gid));// 对战模式
            reportBaseEvent(obj, MESSAGE_CENTER_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportPKMessageEvent error", e);
        }
    }

    public static void reportPKMessageEvent (String functionId, String messageType,
                                             long uid, int location, String gid) {
        // Adds gid and app_plat, then delegates with gid, so game_mode is added whenever gid is
        // non-empty. A failed put here still lets the event through.
        JSONObject obj = new JSONObject();
        try {
            obj.put("gid",  gid);
            obj.put("app_plat", VLApplication.instance().werewolfStatName());
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportPKMessageEvent error", e);
        }
        reportMessageCenterEvent(obj, functionId, messageType, uid, location, gid);
    }

    public static void reportMessageCenterEvent(String functionId, String messageType, long uid, int location) {
        // Plain message-center event: a new JSON and an empty gid, so only the common fields and
        // the base context are sent.
        reportMessageCenterEvent(new JSONObject(), functionId, messageType, uid, location, "");
    }

    /**
     * Shared message-center path. It adds function, message type, pushed uid, location and friend
     * status to the given JSON, then reportBaseEvent adds the game context. The log line runs
     * before the try, so it happens even if building the event fails.
     */
    private static void reportMessageCenterEvent(JSONObject obj, String functionId, String messageType, long uid, int location, String gid) {
        LogFacade.info(TAG, "[reportMessgeCenterEvent] funcId: %s, type: %s, uid: %d", functionId, messageType, uid);
        try {

            obj.put(CLICK_FUNCTION, functionId); // click
            obj.put("message_type", messageType);
            obj.put("push_uid", uid);
            obj.put("location", location); // 0是2秒，1是30秒

            RelationModel relationModel = VLApplication.instance().getModel(RelationModel.class);
            boolean isFriend = relationModel.isFriend(uid);
            int userType = (isFriend == true) ? 1 : 2;
            obj.put(USER_TYPE, String.valueOf(userType)); // 1是好友；2是非好友
            // game_mode is looked up only for a non-empty gid, so the plain overloads never call
            // PKModel for it.
            if (!StringUtils.isNullOrEmpty(gid)) {
                obj.put("game_mode", PKModel.instance.getGameModeById(gid));// 对战模式
            }
            reportBaseEvent(obj, MESSAGE_CENTER_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportMessgeCenterEvent error", e);
        }
    }

    /**
     * Report game type, with the region appended for any region other than 0, 500 and 501. For
     * example, type 1 in region 300 gives "1_300", and type 1 in region 501 gives "1". It needs a
     * current model.
     */
    private static String parseGameType() {
        IWWModelInterface curModel = WerewolfModel.getCurrentModel();

        String result = String.valueOf(curModel.getReportGameType());
        if (curModel.getGameRegion() != 0 && curModel.getGameRegion() !=501 && curModel.getGameRegion() != 500) {
            result += "_" + curModel.getGameRegion();
        }
        return result;
    }

    /**
     * Adds the current game context to obj and sends it as a judge event. It overwrites jc_type,
     * sid, new_jc_type and room_type, but keeps a caller's jc_code. Because the send sits inside
     * this try, any failure while reading the model drops the whole event, and the error is only
     * logged.
     */
    public static void reportBaseEvent(JSONObject obj, String eventId) {
        try {

            IWWModelInterface curModel = WerewolfModel.getCurrentModel();

            obj.put(GAME_TYPE, parseGameType());

            // optInt returns -1 when jc_code is missing, so the model's game id is written only
            // when the caller gave none or gave a negative one.
            int gid = obj.optInt("jc_code", -1);
            if (gid < 0) {
                obj.put(GAME_ID, curModel.getGameID());
            }

            obj.put(ROOM_ID, WerewolfModel.instance.getPrivateRoomId());
            obj.put(NEW_GAME_TYPE, parseNewGameType());

            // Room type rule: region 501 gives 3; otherwise the private-room flag gives 2, or 1
            // when not private.
            int gameRegion = curModel.getGameRegion();

            // 房间类型：1是公共房间，2是私房房间，3是派对房间
            obj.put(ROOM_TYPE, gameRegion == 501? 3 : (WerewolfModel.instance.isPrivateRoom()? 2 : 1));

            reportJudgeEvent(obj, eventId);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportBaseEvent error ", e);
        }
    }

    public static void reportClickLike(int clickType, long uid, int location) {
        // clickType is written under role_id, uid under like_uid and location under like_role_id;
        // the base event adds the game context.
        try {
            JSONObject obj = new JSONObject();
            obj.put("role_id", clickType);
            obj.put("like_uid", uid);
            obj.put("like_role_id", location);
            reportBaseEvent(obj, CLICK_LIKE_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[reportClickLike]", e);
        }
    }

    /**
     * Not a Hiido event. A fresh LoginEventVo is posted to the report URL, and the callbacks only
     * log the outcome, so callers get no result and nothing is retried.
     */
    public static void reportLogin() {
        LoginEventVo eventVo = new LoginEventVo();
        HttpClient.postToJavaServer(HttpUrl.getReportUrl(), eventVo, new HttpCallBack<HttpBasicVo<String>>() {

            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.exception(TAG, "[reportClickLike] reportLogin fail", e);
            }

            @Override
            public void onSuccess(Call call, Response response, HttpBasicVo<String> vo) {
                LogFacade.debug(TAG, "[reportClickLike] reportLogin success, result:%s", vo);
            }

        });
    }

    public static void reportNearbyFunc(String functionId, String lists, String distance) {
        // Logs the raw inputs before building; the distance goes out under the key "juli" as a
        // string.
        LogFacade.info(TAG, "[reportNearbyFunc] funcId: %s, list: %s, distance: %s", functionId, lists, distance);
        JSONObject obj = new JSONObject();
        try {
            obj.put(CLICK_FUNCTION, functionId);
            obj.put("roomlist", lists);
            obj.put("juli", distance);

            reportBaseEvent(obj, NEARBY_EVENT_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[reportNearbyFunc]", e);
        }
    }


    /**
     * Fixed function 2 and channel 6 with the caller's tab and uid.
     */
    public static void reportInviteWerewolfFriendEvent(int tabId, String uid) {
        reportInviteFriendEvent(2, tabId, 6, uid);
    }

    // 公会分享红包 function:2/3
    public static void reportGroupShareEvent(int tabId, int function, int channel, long uid, long gid) {
        // Same share event as reportInviteFriendEvent, plus clan_id, which is sent even when gid
        // is 0.
        JSONObject obj = new JSONObject();
        try {
            obj.put(TAB_ID, tabId); // 1-游戏 2-设置 3-房间 101-私房 102-创建
            obj.put(CLICK_FUNCTION, function);
            obj.put(SHARE_CHANNEL, channel); // 2-微信 3-QQ 4-微博 6-炫耀
            obj.put("share_friend_uid", uid);

            obj.put(GROUP_GID, gid);

            reportBaseEvent(obj, SHARE_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportShareEvent error ", e);
        }
    }

    public static void reportInviteFriendEvent (int function, int tabId, int channel, String uid) {
        // Share event under SHARE_ID; share_friend_uid is sent as the caller's string.
        JSONObject obj = new JSONObject();
        try {
            obj.put(TAB_ID, tabId); // 1-游戏 2-设置 3-房间 101-私房 102-创建
            obj.put(CLICK_FUNCTION, function);
            obj.put(SHARE_CHANNEL, channel); // 2-微信 3-QQ 4-微博 6-炫耀
            obj.put("share_friend_uid", uid);

            reportBaseEvent(obj, SHARE_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportShareEvent error ", e);
        }
    }

    /**
     * The IntRange annotations are checked only by lint, so out-of-range values are sent as given.
     * cj_type is built as first_second_1; for example, 2 and 1 give "2_1_1". After a function 3
     * report, lastCjType is left empty.
     */
    public static void reportObtainAchievementShareEvent(
            @IntRange(from = 1, to = 3) int function,
            @IntRange(from = 0, to = 7) int channel, int cj_type_first, @IntRange(from = 0, to = 1) int cj_type_second) {
        // function :1 获得成就 2 点击已获得 3 炫耀分享

        JSONObject obj = new JSONObject();
        try {
            obj.put(TAB_ID, 6); // 1-游戏 2-设置 3-房间 6-获得成就弹窗 101-私房 102-创建
            obj.put(CLICK_FUNCTION, function);
            obj.put(SHARE_CHANNEL, channel); // 2-微信 3-QQ 4-微博 6-炫耀
            // Stored in the shared field before sending, so it is updated even if the send later
            // fails.
            lastCjType = String.format("%d_%d_1", cj_type_first, cj_type_second);
            obj.put("cj_type", lastCjType);

            //炫耀上报一次
            if (function == 3) {
                // Reset for function 3 only; for functions 1 and 2 the built string stays readable
                // by other code.
                lastCjType = "";
            }

            reportBaseEvent(obj, SHARE_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[reportObtainAchievementShareEvent]", e);
        }
    }


    public static void reportDeathRechargeEvent(int role_id, String function) {
        // Role id and function go out as a base event, so the game context is attached.
        JSONObject obj = new JSONObject();
        try {
            //role_id :角色枚举，和模型是同一个
            obj.put(ROLE, role_id);

            obj.put(CLICK_FUNCTION, function);
            reportBaseEvent(obj, DEATH_RECHARGE_EVENT_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[reportDeathRechargeEvent]", e);
        }
    }


    public static void reportAchieveWallShowEvent() {
        // Shares its event id with the wall click report and differs only in function_id "show"
        // and the missing cj_type.
        JSONObject obj = new JSONObject();
        try {
            obj.put(CLICK_FUNCTION, "show");
            reportBaseEvent(obj, ACHIEVE_WALL_EVENT_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[reportDeathRechargeEvent]", e);
        }
    }

    public static void reportAchieveWallClickEvent(String cj_Type) {
        // Same event id as the show report, with function_id "cj_click" and the caller's cj_type.
        JSONObject obj = new JSONObject();
        try {
            obj.put("cj_type", cj_Type);
            obj.put(CLICK_FUNCTION, "cj_click");
            reportBaseEvent(obj, ACHIEVE_WALL_EVENT_ID);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[reportDeathRechargeEvent]", e);
        }
    }


    public static void reportMsgTabChangeEvent(String function) {
        // Base event with function_id only; the overload below adds act_uid.
        JSONObject obj = new JSONObject();
        try {
            obj.put(CLICK_FUNCTION, function);
            reportBaseEvent(obj, MSG_TAB_CHANGE);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[reportDeathRechargeEvent]", e);
        }
    }

    public static void reportMsgTabChangeEvent(String function, long behavior_uid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(CLICK_FUNCTION, function);
            // The uid is sent as a string here, while some other reports send act_uid as a number.
            obj.put("act_uid", String.valueOf(behavior_uid));
            reportBaseEvent(obj, MSG_TAB_CHANGE);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[reportDeathRechargeEvent]", e);
        }
    }


    public static void reportPersonInfoImproveTipEvent(String page_id, String clickFun) {

        // Page id and click function are both passed through as strings to a base event.
        JSONObject obj = new JSONObject();
        try {
            obj.put("page_id", page_id);

            obj.put(CLICK_FUNCTION, clickFun);
            reportBaseEvent(obj, PERSON_INFO_IMPROVE_TIP);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[reportPersonInfoImproveTipEvent]", e);
        }

    }


    public static void reportMsgEmotionRainEvent(String function, long behavior_uid, String emotion) {
        // act_uid goes as a string and the emotion goes under "content".
        JSONObject obj = new JSONObject();
        try {
            obj.put(CLICK_FUNCTION, function);
            obj.put("act_uid", String.valueOf(behavior_uid));
            obj.put("content", emotion);

            reportBaseEvent(obj, MSG_EMOTION_RAIN);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[reportMsgEmotionRainEvent]", e);
        }

    }


    /**
     * Four-part type string: game type, game mode, region and a 1/0 private flag. For example, a
     * Spy game with mode 5, region 0 and not private gives "2_5_0_0". Unlike parseGameType, the
     * region is always included.
     */
    private static String parseNewGameType() {

        IWWModelInterface curModel = WerewolfModel.getCurrentModel();
        String result = String.valueOf(getGameType()) + "_"
                        + getReportGameMode() + "_"
                        + curModel.getGameRegion() + "_"
                        + ((WerewolfModel.instance.isPrivateRoom()? 1 : 0));
        return result;
    }

    public static  int getGameType() {
        // A live PK game wins and gives 4. Otherwise the current model's class decides: SpyModel
        // gives 2 and GuardModel gives 3. Any other model, including null, keeps 1.
        int result = 1; // 1：狼人 ； 2：卧底 ； 3：狼人守护 ； 4：PK
        if (PKModel.instance.isPKGameAlive()) {
            result = 4;
        } else {
            IWWModelInterface curModel = WerewolfModel.getCurrentModel();
            if (curModel instanceof  SpyModel) {
                result = 2;
            } else if (curModel instanceof GuardModel) {
                result = 3;
            }
        }
        return result;
    }

    public static int getReportGameMode( ) {
        // A live PK game reports mode 400; otherwise the current model's mode is used, which needs
        // a non-null current model.
        return PKModel.instance.isPKGameAlive() ? 400 : WerewolfModel.getCurrentModel().getGameMode();
    }

    // 红包邀请验证成功
    public static void reportRedPacketInvite() {
        // Fixed page_id "1" and function "validate_success", sent as a judge event without game
        // context.
        JSONObject obj = new JSONObject();
        try {
            obj.put("page_id", "1");
            obj.put(CLICK_FUNCTION, "validate_success");
            reportJudgeEvent(obj, RED_PACKET_INVITE);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[reportRedPacketInvite]", e);
        }
    }




}
