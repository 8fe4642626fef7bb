/*
 * Builds PK statistics events as key-value JSON and sends them through PKStatics. An instance
 * holds one event id and one JSON object. The static report factories create one, add function_id
 * and event-specific keys, then either call report() at once or return the builder so the caller
 * can add keys and call report() itself. Static fields carry state between calls: the last
 * speed-up value, the add-friend and match-before entrances, two session ids set together by
 * setPkSessionId, and time stamps used to measure matching and game loading.
 */
package com.duowan.makefriends.pkgame.statics;

import android.text.TextUtils;

import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKPlayerLogic;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

public class PKStaticsHelper {

    private static final String TAG = "PKStaticsHelper";
    private String mEventId;
    private JSONObject mJSONObject;

    /**
     * Last speed-up value sent. It starts at -1, so any first value other than -1 is sent.
     */
    private static int PkSpeedUp = -1;
    private static int addFriendEntrance;
    /**
     * Both session ids are set together by setPkSessionId. pkSessionId goes with load events and
     * is cleared on load_fail; pkStartEndSessionId goes with start and end events and is cleared
     * on end_game.
     */
    private static String pkSessionId;
    private static String pkStartEndSessionId;
    /**
     * Wall-clock stamp in milliseconds of the last matching event, read and renewed by
     * reportGameMatchingSuccessEvent.
     */
    private static long pkMatchingRoadTime = 0;
    /**
     * Stamp of the last load event. 0 means no load is pending, and a later load result then sends
     * nothing.
     */
    private static long pkLoadStartTime;

    public PKStaticsHelper(String eventId) {
        mEventId = eventId;
        mJSONObject = new JSONObject();
    }

    /**
     * Returns this so calls can chain. JSONObject.put throws for a null key, which is logged and
     * skipped. A null value removes the key, so a cleared session id is sent as no key at all.
     */
    public PKStaticsHelper appendKeyValue(String key, String value) {
        try {
            mJSONObject.put(key, value);
        } catch (Exception e) {
            LogFacade.error(TAG, "StaticsWrapper event %s, error %s ", mEventId, e);
        }
        return this;
    }

    /**
     * Each call sends the JSON as it stands at that moment. PKStatics adds version and channel
     * keys to this same object while sending.
     */
    public void report() {
        if (mEventId == null) {
            // Events whose id is not known in this tree (see UNKNOWN_EVENT) are built but not sent.
            LogFacade.info(TAG, "event without id not sent: %s", mJSONObject);
            return;
        }
        PKStatics.reportBasePKEvent(mJSONObject, mEventId);
    }

    /**
     * Event id of the segment, game-limit, single-game list, match-before and unlock-dialog events:
     * no id for them exists in this tree, so their builders carry null and report() only logs.
     */
    private static final String UNKNOWN_EVENT = null;
    private static int pkEntId;

    /**
     * Entrance of the next PK match (2: the match-before page); sent as "ent_id" with the
     * match-before events.
     */
    public static void setPkEntId(int entId) {
        pkEntId = entId;
    }

    /**
     * The returned builder is unsent; with no event id, its report() only logs.
     */
    public static PKStaticsHelper reportSegmentEvent(String func) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(UNKNOWN_EVENT);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        return pkStaticsHelper;
    }

    /**
     * Sent at once, so under UNKNOWN_EVENT it is only logged.
     */
    public static void reportGameLimitEvent(String func) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(UNKNOWN_EVENT);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.report();
    }

    public static PKStaticsHelper reportSingleListEvent(String func, String gameId) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(UNKNOWN_EVENT);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue("gid", gameId);
        return pkStaticsHelper;
    }

    /**
     * Reads pkEntId at call time, so setPkEntId must run first or the previous entrance (0 at
     * start) is sent.
     */
    public static void reportPKMatchBeforeEvent(String func, String gameId) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(UNKNOWN_EVENT);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue("gid", gameId);
        pkStaticsHelper.appendKeyValue("ent_id", pkEntId + "");
        pkStaticsHelper.report();
    }

    /**
     * unlockIndex is the index of the next game to unlock (sent with "show"), gameId the game
     * picked in the dialog.
     */
    public static PKStaticsHelper reportPKGameUnlockDialogEvent(String func, String unlockIndex, String gameId) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(UNKNOWN_EVENT);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue("unlock_index", unlockIndex);
        pkStaticsHelper.appendKeyValue("gid", gameId);
        return pkStaticsHelper;
    }

    /**
     * Sent at once with only function_id.
     */
    public static void reportDrawerClickEvent(String functionId) {
        PKStaticsHelper staticsHelper = new PKStaticsHelper(PKStatics.DRAWER_ITEM);
        staticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, functionId);
        staticsHelper.report();
    }

    /**
     * Values are read as key, value pairs: ("tab","2","pos","5") adds tab=2 and pos=5. With no
     * values, or an odd count such as ("tab","2","pos"), none of them are added and the event goes
     * out with function_id and act_uid only.
     */
    public static void reportHomeFragmentEvent(String functionId, String actUid, String... values) {
        PKStaticsHelper staticsHelper = new PKStaticsHelper(PKStatics.PK_HOME);
        staticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, functionId);
        staticsHelper.appendKeyValue(PKStatics.ACT_UID, actUid);
        if (values.length == 0 || values.length % 2 != 0) {
            staticsHelper.report();
            return;
        }
        for (int index = 0; index < values.length; index++) {
            String key = values[index];
            // The pre-increment steps to the value, and the loop's own increment then moves past
            // it to the next key.
            String value = values[++index];
            staticsHelper.appendKeyValue(key, value);
        }
        staticsHelper.report();
    }

    /**
     * Sent at once under the same event id as the home fragment event, with the banner URL in
     * place of act_uid.
     */
    public static void reportHomeBannerEvent(String functionId, String bannerUrl) {
        PKStaticsHelper staticsHelper = new PKStaticsHelper(PKStatics.PK_HOME);
        staticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, functionId);
        staticsHelper.appendKeyValue("banner_url", bannerUrl);
        staticsHelper.report();
    }

    /**
     * act_uid is added only when non-empty, and act_user_type only for a positive type, so 0 or
     * below leaves it out. The event is sent at once.
     */
    public static void reportHomeUserWallEvent(String functionId, String actUid, int userType) {
        PKStaticsHelper staticsHelper = new PKStaticsHelper(PKStatics.PK_HOME_USER_WALL);
        staticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, functionId);
        if (!TextUtils.isEmpty(actUid)) {
            staticsHelper.appendKeyValue(PKStatics.ACT_UID, actUid);
        }
        if (userType > 0) {
            staticsHelper.appendKeyValue("act_user_type", userType + "");
        }
        staticsHelper.report();
    }

    public static void reportPkSpeedUpEvent(int speedUp) {
        // Sends only when the value differs from the last one sent: calls with 1, 1, 2 report 1
        // and then 2.
        if (PkSpeedUp != speedUp) {
            PkSpeedUp = speedUp;
            PKStaticsHelper pkStaticsHelper = new PKStaticsHelper("20015571");
            pkStaticsHelper.appendKeyValue("speed_up", "" + speedUp);
            pkStaticsHelper.report();
        }
    }

    /**
     * match_time receives curMatchId as given and game_mode the mode as decimal text. The caller
     * must call report().
     */
    public static PKStaticsHelper reportGameMatchEvent(String funcId, String curMatchId, int pkGameMode) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.PK_GAME_MATCH);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, funcId);
        pkStaticsHelper.appendKeyValue("match_time", curMatchId);
        pkStaticsHelper.appendKeyValue(PKStatics.GAME_MODE, pkGameMode + "");
        return pkStaticsHelper;
    }


    /**
     * success_notic restarts the matching clock. Any other funcId adds match_time as whole seconds
     * since the last stamp and then restamps. For a stamp at 10000 ms and a call at 12999 ms it
     * sends "2", since integer division drops the remainder. funcId must not be null, because
     * equals is called on it.
     */
    public static PKStaticsHelper reportGameMatchingSuccessEvent(String funcId, String matchId) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.PK_GAME_MATCH_SUCCESS);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, funcId);
        pkStaticsHelper.appendKeyValue("match_session", matchId);
        pkStaticsHelper.appendKeyValue("gid", PKModel.instance.getGameId());

        if (funcId.equals("success_notic")) {
            pkMatchingRoadTime = System.currentTimeMillis();
        } else {
            long curTime = System.currentTimeMillis();
            pkStaticsHelper.appendKeyValue("match_time", "" + (curTime - pkMatchingRoadTime) / 1000);
            pkMatchingRoadTime = System.currentTimeMillis();
        }
        return pkStaticsHelper;
    }

    /**
     * Statistic target uid, game id and current PK id are read from PKPlayerLogic and PKModel when
     * the builder is made, not when it is reported.
     */
    public static PKStaticsHelper reportPkRoomEvent(String func) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.PK_ROOM);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue(PKStatics.ACT_UID, "" + PKPlayerLogic.getInstance().getStatisticTargetUid());
        pkStaticsHelper.appendKeyValue("gid", PKModel.instance.getGameId());
        pkStaticsHelper.appendKeyValue(PKStatics.GAME_ID, PKModel.instance.getCurrentPKId());
        return pkStaticsHelper;
    }



    public static PKStaticsHelper reportCompleteInfoEvent(String func) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.COMPLETE_INFO);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        return pkStaticsHelper;
    }

    public static PKStaticsHelper reportPKGameHomeEvent(String func, String gameId, String curOppositeUid) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.PK_GAME_HOME);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue("gid", gameId);
        pkStaticsHelper.appendKeyValue(PKStatics.ACT_UID, curOppositeUid);
        return pkStaticsHelper;
    }

    /**
     * The caller chooses the event id, and gid receives curMatchId.
     */
    public static PKStaticsHelper reportPKMatchTime(String eventId, String func, String curMatchId, String value) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(eventId);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue("gid", curMatchId);
        pkStaticsHelper.appendKeyValue("match_time", value);
        return pkStaticsHelper;
    }

    public static PKStaticsHelper reportQuickPKEvent(String func) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.PK_QUICK_MATCH);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        return pkStaticsHelper;
    }

    public static PKStaticsHelper reportRecommendPKGameEvent(String func) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.PK_RECOMMEND);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        return pkStaticsHelper;
    }

    public static PKStaticsHelper reportPkCodeEvent(String func, String roomCode, long actUid) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.PK_CODE);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue(PKStatics.PK_UID, actUid + "");
        pkStaticsHelper.appendKeyValue("pk_key", roomCode);
        return pkStaticsHelper;
    }

    public static PKStaticsHelper reportSmallCardEvent(long actUid, String func) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.SMALL_CARD);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue(PKStatics.PK_UID, actUid + "");
        return pkStaticsHelper;
    }

    public static PKStaticsHelper reportSquareEvent(long actUid, String func) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.SQUARE);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue(PKStatics.PK_UID, actUid + "");
        return pkStaticsHelper;
    }

    /**
     * Stored for every later reportAddFriendEvent until changed; before the first call 0 is sent.
     */
    public static void setCurEntrance(int entrance) {
        addFriendEntrance = entrance;
    }

    public static PKStaticsHelper reportAddFriendEvent(String func, long actUid) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.PK_ADDFRIEND);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue("ent_id", addFriendEntrance + "");
        pkStaticsHelper.appendKeyValue(PKStatics.PK_UID, actUid + "");
        return pkStaticsHelper;
    }

    public static PKStaticsHelper reportFaceToFaceEvent(String func, String roomCode) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.PK_FACE_TO_FACE);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue("content", roomCode);
        return pkStaticsHelper;
    }

    public static PKStaticsHelper reportSquareMakeFriendsCardEvent(String function) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.SQUARE_MAKE_FRIENDS_CARD);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, function);
        return pkStaticsHelper;
    }

    public static PKStaticsHelper reportLoginPageEvent(String func, int pageId) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.SQUARE_LOGIN_PAGE);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue("page_id", String.valueOf(pageId));
        return pkStaticsHelper;
    }

    public static PKStaticsHelper reportSameScreenEvent(String func) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.PK_SAME_SCREEN_GAME);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        return pkStaticsHelper;
    }

    /**
     * Call before a new load so that both the load events and the start/end events carry the
     * session. Each id is then cleared separately.
     */
    public static void setPkSessionId(String session ) {
        pkSessionId = session;
        pkStartEndSessionId = session;

    }

    /**
     * load stamps the start and sends at once. Any other func adds the elapsed milliseconds as
     * match_time and clears the stamp. If no stamp is pending, nothing is sent, so a second result
     * after one load is dropped. Loaded at 1000 ms and finished at 4500 ms, it sends "3500".
     */
    public static void reportPkGameLoadEvent(String func) {
        LogFacade.info(TAG, "[reportPKGameStartEndEvent] func: %s, sessionId: %s", func, pkSessionId);
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.PK_GAME_LOAD);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue("gid", PKModel.instance.getGameId());
        // Added before the branch, so a load_fail still carries the session id that it then
        // clears.
        pkStaticsHelper.appendKeyValue("session_id", pkSessionId);

        if(func.equals("load")) {
            pkLoadStartTime = System.currentTimeMillis();
        } else {
            if(pkLoadStartTime == 0) {
                return;
            }
            long curTime = System.currentTimeMillis();
            pkStaticsHelper.appendKeyValue("match_time", "" + (curTime - pkLoadStartTime));
            pkLoadStartTime = 0;
            // Only a failed load drops the load session; after load_success, the id stays for
            // later loads until setPkSessionId replaces it.
            if("load_fail".equals(func)){
                pkSessionId = null;
            }
        }
        pkStaticsHelper.report();
    }

    /**
     * Returns the builder unsent; the caller must call report(). The start/end session is added
     * before end_game clears it, so the end event still carries it, and later events have none
     * until setPkSessionId.
     */
    public static PKStaticsHelper reportPKGameStartEndEvent(String func) {
        LogFacade.info(TAG, "[reportPKGameStartEndEvent] func: %s, sessionId: %s", func, pkSessionId);
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.PK_GAME_START_END);
        pkStaticsHelper.appendKeyValue("match_session", pkStartEndSessionId);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue("gid", PKModel.instance.getGameId());

        if("end_game".equals(func)) {
            pkStartEndSessionId = null;
        }
        return pkStaticsHelper;
    }

    /**
     * jcCode goes under jc_code and gameId under value, as decimal text.
     */
    public static PKStaticsHelper reportXXLEvent(String func, int gameId, String jcCode) {
        PKStaticsHelper pkStaticsHelper = new PKStaticsHelper(PKStatics.XXL_GAME);
        pkStaticsHelper.appendKeyValue(PKStatics.GAME_ID, jcCode);
        pkStaticsHelper.appendKeyValue(PKStatics.FUNCTION_ID, func);
        pkStaticsHelper.appendKeyValue("value", String.valueOf(gameId));
        return pkStaticsHelper;
    }
}
