/*
 * Sends PK statistics to the Hiido SDK and holds the event ids and JSON keys that the PK builders
 * use. Every send goes through reportEvent. It wraps the caller's JSON in a fixed envelope with
 * the current uid and platform name, adds version and channel, and reports it under one act name.
 * The heart and judge wrappers differ only in the type string and value: heart takes its value
 * from the caller, while judge always sends 1. PKStaticsHelper.report() reaches reportEvent
 * through reportBasePKEvent.
 */
package com.duowan.makefriends.pkgame.statics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKPlayerLogic;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;

import org.json.JSONObject;

public class PKStatics {

    private static final String TAG = "PKStatics";

    /**
     * Numeric event ids that reach reportEvent as eventid; each PKStaticsHelper builder picks one.
     */
    public static final String DRAWER_ITEM = "20020593";


    public static final String PK_CODE = "20017875";
    public static final String GAME_MODE = "game_mode";



    public static final String PK_ROOM = "20017883";

    public static final String COMPLETE_INFO = "20021871";


    public static final String PK_GAME_HOME = "20017885";



    public static final String PK_QUICK_MATCH = "20017887";

    public static final String SMALL_CARD = "20018435";
    public static final String SQUARE = "20020591";

    public static final String SQUARE_MAKE_FRIENDS_CARD = "20021645";



    public static final String PK_RECOMMEND = "20017929";
    public static final String PK_HOME = "20018429";
    public static final String PK_HOME_USER_WALL = "20021183";
    private static final String TYPE_JUDGE = "judge";
    private static final String TYPE_HEART = "heart";
    public static final String SQUARE_LOGIN_PAGE = "20021653";
    public static final String XXL_GAME = "20022285";
    private static final String VERSION = "version";
    private static final String CHANNEL = "channel";

    public static final String PK_SINGLE_FACEDANCE = "20023075";

    public static final String PK_FACE_TO_FACE = "20018433";

    public static final String PK_GAME_MATCH = "20018437";
    public static final String PK_GAME_MATCH_SUCCESS = "20022265";
    public static final String PK_ADDFRIEND = "20017877";
    public static final String PK_GAME_LOAD = "20021651";
    public static final String PK_GAME_START_END = "20022283";
    public static final String PK_HEART = "20017881";

    static final String PK_SAME_SCREEN_GAME = "20023057";

    private static final String GID = "gid";
    public static final String FUNCTION_ID = "function_id";
    /**
     * The key is jc_code. The heart and room events put the current PK id under it, while the game
     * id goes under gid.
     */
    public static final String GAME_ID = "jc_code";
    public static final String ACT_UID = "act_uid";
    /**
     * Same key string as ACT_UID.
     */
    static final String PK_UID = "act_uid";
    public static final int HEART_VALUE = 60;
    private static final int JUDGE_VALUE = 1;

    /**
     * The envelope is fixed: region 1, prodid friend, the given id, type and value, plus the
     * current uid and platform name, with jo sent as the moreinfo string. Version and channel are
     * put into jo itself, so the caller's object gains both keys. If adding them throws, the trace
     * is printed and the event still goes out without them.
     */
    public static void reportEvent(JSONObject jo, String eventId, String type,
                                   long value) {
        StatisContent statEvent = new StatisContent();
        statEvent.put("region", 1);
        statEvent.put("prodid", "friend");
        statEvent.put("eventid", eventId);
        statEvent.put("type", type);
        statEvent.put("value", value);
        statEvent.put("uid", NativeMapModel.myUid());
        statEvent.put("app_plat", VLApplication.instance().werewolfStatName());
        try {
            jo.put(VERSION, WereWolfStatistics.getVersionName());
            jo.put(CHANNEL, MakeFriendsApplication.getMarketChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        statEvent.put("moreinfo", jo.toString());
        HiidoSDK.instance().reportStatisticContent("mbsdkprotocol", statEvent);
    }

    /**
     * Game id, statistic target uid and current PK id are read at call time. Any exception,
     * including one from reportEvent, is logged and the event is dropped.
     */
    public static void reportPKHeartEvent(long heart) {
        JSONObject jo = new JSONObject();
        try {
            LogFacade.info(TAG, "reportPKHeartEvent %s", heart);
            PKModel model = PKModel.instance;
            jo.put(GID, model.getGameId());
            jo.put(ACT_UID, PKPlayerLogic.getInstance().getStatisticTargetUid());
            jo.put(GAME_ID, model.getCurrentPKId());
            reportEvent(jo, PK_HEART, TYPE_HEART, heart);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportPKHeartEvent error ", e);
        }
    }

    /**
     * Sends with type judge and value 1; exceptions pass to the caller.
     */
    public static void reportPKJudgeEvent(JSONObject jo, String eventId) {
        reportEvent(jo, eventId, TYPE_JUDGE, JUDGE_VALUE);
    }

    /**
     * Same as reportPKJudgeEvent, but an exception is logged here instead of reaching the code
     * that reports.
     */
    public static void reportBasePKEvent(JSONObject jo, String eventId) {
        try {
            reportPKJudgeEvent(jo, eventId);
        } catch (Exception e) {
            LogFacade.exception(TAG, "reportBaseEvent error ", e);
        }
    }

    /**
     * Returns the version name of the app's own package, or null if the package manager cannot
     * find it.
     */
    public static String getVersionName() {
        Context ctx = VLApplication.getApplication();
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getApplicationContext().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return versionName;
    }

}
