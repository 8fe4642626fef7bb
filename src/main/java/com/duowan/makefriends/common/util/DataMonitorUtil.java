/*
 * Times PK-game operations and reports them through the HiidoSDK return-code call, all under the
 * single service code PK_SCODE. Each begin method stores the current time under a key built from
 * an operation name plus an optional flag or id. The matching report method rebuilds the same key,
 * so reportPKData can compute elapsed milliseconds. The start-time map is static and shared by all
 * callers. Entries stay after reporting and are overwritten only by a later begin with the same
 * key.
 */
package com.duowan.makefriends.common.util;

import com.yy.hiidostatis.api.HiidoSDK;

import java.util.HashMap;
import java.util.Map;

public class DataMonitorUtil {

    public static final int MODEL_PK_GAME = 1;
    public static final int MODEL_TEAM_GAME = 2;
    public static final int PK_SCODE = 50048;
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    public static final int REQUEST_TIME_OUT = -1000000;

    /**
     * Keyed by the full flag string. A report whose key was never begun sends an execution time of
     * 0.
     */
    private static Map<String, Long> sCodeTimeMap = new HashMap<>();

    public static void beginTiming(String key) {
        sCodeTimeMap.put(key, System.currentTimeMillis());
    }

    public static void beginPKGamePageLoad(String flag) {
        beginTiming("pk_load_game_page/" + flag);
    }

    public static void reportPKGamePageLoad(String flag, boolean success) {
        // Success maps to REQUEST_SUCCESS (0) and failure to REQUEST_FAILED (-1).
        int code = success ? REQUEST_SUCCESS : REQUEST_FAILED;
        reportPKData("pk_load_game_page/" + flag, code + "");
    }

    public static void beginPKGameLoad(String flag) {
        beginTiming("pk_load_game/" + flag);
    }

    public static void reportPKGameLoad(String flag, boolean success) {
        int code = success ? REQUEST_SUCCESS : REQUEST_FAILED;
        reportPKData("pk_load_game/" + flag, code + "");
    }

    public static void beginGameProcess(String flag) {
        beginTiming("pk_game_finish/" + flag);
    }

    public static void reportPKGameProcess(String flag) {
        // Always reports REQUEST_SUCCESS, so only the elapsed time varies. The key matches
        // beginGameProcess.
        int code = REQUEST_SUCCESS;
        reportPKData("pk_game_finish/" + flag, code + "");
    }

    public static void beginGetGameList(int gameId) {
        beginTiming("pk_get_game_list/" + gameId);
    }

    /**
     * coe is passed through unchanged as the return code.
     */
    public static void reportGetGameList(int gameId, int coe) {
        reportPKData("pk_get_game_list/" + gameId, coe + "");
    }

    public static void beginPKGameMatching() {
        beginTiming("pk_matching");
    }

    public static void reportPKGameMatching(int code) {
        reportPKData("pk_matching", code + "");
    }

    public static void beginGetPKGiftList() {
        beginTiming("pk_get_props_list");
    }

    public static void reportGetPKGiftList(int result) {
        reportPKData("pk_get_props_list", result + "");
    }

    public static void beginGetPKGiftProps() {
        beginTiming("pk_get_my_props");
    }

    public static void reportGetPKGiftProps(int result) {
        reportPKData("pk_get_my_props", result + "");
    }

    public static void beginSendPKGift(int giftType) {
        beginTiming("pk_send_props/" + giftType);
    }

    public static void reportSendPKGift(int giftType, int result) {
        reportPKData("pk_send_props/" + giftType, result + "");
    }

    /**
     * Elapsed time runs from the latest begin with the same flag. For example, a begin at 1000 ms
     * and a report at 1350 ms send 350. The code travels as a string, so -1 becomes "-1".
     */
    public static void reportPKData(String flag, String code) {
        long executeTime = 0;
        if (sCodeTimeMap.containsKey(flag)) {
            long startTime = sCodeTimeMap.get(flag);
            executeTime = System.currentTimeMillis() - startTime;
        }
        HiidoSDK.instance().reportReturnCode(PK_SCODE, flag, executeTime, code);
    }
}
