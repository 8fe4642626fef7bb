/*
 * Persists small per-feature flags, counters, timestamps and cached lists in Android
 * SharedPreferences, using two kinds of store. getGlobalPreferenceByUid opens a file named after
 * the current uid, so its values are kept per account. getGlobalPreference opens a file named by a
 * fixed tag, which every account on the device shares. Most methods are get/mark pairs over one
 * key: the getter's default is the "not yet done" value, and the setter writes the opposite with
 * apply(), so the write is queued asynchronously. A few entries pack two values into one "a_b"
 * string and split("_") parses them back, while the death-recharge pair keeps its own string set
 * in a store from PreferencesHelper.getUserPreferences.
 */
package com.duowan.makefriends.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.sharedpref.SharedPreferencesWrapper;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.repository.PreferencesHelper;
import com.duowan.makefriends.vl.VLApplication;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.util.log.LogFacade;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class PreferenceUtil{

    private static final String FIRST_SPEAK_EXCEED_TOAST_AWARD = "first_speak_exceed_toast_award";
    private static final String TAG = "PreferenceUtil";
    private static final String KEY_SHOW_OPS_TIP = "key_show_ops_tip";
    private static final String SHOW_SEND_WEREWOLF_EMOTION_DIALOG = "show_send_werewolf_emotion_dialog";
    private static final String SHOW_SEND_WEREWOLF_USE_YCODE__DIALOG = "show_send_werewolf_use_ycode_dialog";
    private static final String KEY_START_TIME = "key_start_time";
    public static final String KEY_GIFT_DIAMOND_BONUS = "key_gift_diamond_bonus";
    public static final String KEY_PK_TAB_CLICK_TIMES = "key_pk_tab_click_times";
    public static final String KEY_PK_GAME_IDS = "key_pk_game_ids";
    public static final String KEY_TEAM_WORK_GAME_IDS = "key_team_work_game_ids";
    public static final String KEY_GAME_MATCH_SPEED_UP_CLICK = "key_game_match_speed_up_click";
    public static final String KEY_HAS_USE_NEW_USER_SPEED_UP = "key_has_use_new_user_speed_up";
    public static final String KEY_SPEED_UP_GUIDE_CLICK = "key_speed_up_guide_click";
    public static final String KEY_XIAOXIAOLE_GUIDE_CLICKED = "key_xiaoxiaole_guide_clicked";
    public static final String KEY_DEATH_RECHARGE = "key_death_recharge";
    public static final String KEY_TRIBE_RECOMMEND_DELETE_DATE = "key_tribe_recommend_delete_date";
    private static final String KEY_NEARBY_ROOM_LOCATION_TIP = "key_nearby_room_location_tip";
    public static final String KEY_NEARBY_ROOM_GUIDE = "key_nearby_room_guide";
    public static final String KEY_ALL_GAME_LIST = "key_all_game_list";
    public static final String KEY_IM_PK_INVITE_TIP = "key_im_pk_invite_tip";
    public static final String KEY_GAME_PANEL_RED_DOT_SHOW = "key_game_panel_red_dot_show";
    public static final String KEY_TEAMWORK_MODE_UNLOCK = "key_teamwork_mode_unlock";
    public static final String KEY_GAME_UNLOCK_TIP = "key_game_unlock_tip_shown";
    public static final String KEY_GAME_DOWNLOAD_SETTING = "key_game_download_setting";
    public static final String KEY_GAME_DOWNLOAD_LOCAL_SETTING = "key_game_download_local_setting";
    public static final String KEY_GAME_DOWNLOAD_COCOS_LOCAL_SETTING = "key_game_download_cocos_local_setting";
    public static final String KEY_HOME_SKIN_URL = "key_home_skin_url";

    /**
     * Opens the store named by NativeMapModel.myUid() in decimal, e.g. uid 123 uses file "123", so
     * another logged-in uid reads an independent set of values; each call builds a new wrapper.
     */
    public static SharedPreferencesWrapper getGlobalPreferenceByUid() {
        String uid = Long.toString(NativeMapModel.myUid());
        SharedPreferences sp = VLApplication.getApplication().getSharedPreferences(uid, Context.MODE_PRIVATE);
        return new SharedPreferencesWrapper(sp, uid, Context.MODE_PRIVATE);
    }

    /**
     * Opens the store whose file name is the tag itself, so values written through it are shared
     * by every account.
     */
    public static SharedPreferencesWrapper getGlobalPreference(String tag) {
        SharedPreferences sp = MakeFriendsApplication.getApplication().getSharedPreferences(tag, Context.MODE_PRIVATE);
        return new SharedPreferencesWrapper(sp, tag, Context.MODE_PRIVATE);
    }

    /**
     * Defaults to true, so the dialog shows until setShowSendWerewolfEmotionDialog has written
     * false for this uid.
     */
    public static boolean getShowSendWerewolfEmotionDialog() {
        return getGlobalPreferenceByUid().getBoolean(SHOW_SEND_WEREWOLF_EMOTION_DIALOG, true);
    }

    /**
     * Writes false, and no method here sets it back to true, so one call turns the dialog off for
     * this uid.
     */
    public static void setShowSendWerewolfEmotionDialog() {
        getGlobalPreferenceByUid().edit().putBoolean(SHOW_SEND_WEREWOLF_EMOTION_DIALOG, false).apply();
    }

    /**
     * Same pattern as the emotion dialog: true until its setter writes false.
     */
    public static boolean getShowSendWerewolfUseYCodeDialog() {
        return getGlobalPreferenceByUid().getBoolean(SHOW_SEND_WEREWOLF_USE_YCODE__DIALOG, true);
    }

    public static void setShowSendWerewolfUseYCodeDialog() {
        getGlobalPreferenceByUid().edit().putBoolean(SHOW_SEND_WEREWOLF_USE_YCODE__DIALOG, false).apply();
    }

    public static boolean isFirstSpeakExceedToastAward() {
        return getGlobalPreferenceByUid().getBoolean(FIRST_SPEAK_EXCEED_TOAST_AWARD, false);
    }

    public static void setFirstSpeakExceedToastAward(){
        getGlobalPreferenceByUid().edit().putBoolean(FIRST_SPEAK_EXCEED_TOAST_AWARD, true).apply();
    }

    /**
     * Only records that the tip has been shown; it displays nothing.
     */
    public static void showGameUnlockTip() {
        getGlobalPreferenceByUid().edit().putBoolean(KEY_GAME_UNLOCK_TIP, true).apply();
    }

    public static boolean isGameUnlockTipShown() {
        return getGlobalPreferenceByUid().getBoolean(KEY_GAME_UNLOCK_TIP, false);
    }

    /**
     * Kept in the shared "opsTip" file rather than per uid, so once set it holds for every account
     * on the device.
     */
    public static boolean hasOpsTipShow(){
        return getGlobalPreference("opsTip").getBoolean(KEY_SHOW_OPS_TIP, false);
    }

    public static void setOpsTipShow(boolean isShow){
        getGlobalPreference("opsTip").edit().putBoolean(KEY_SHOW_OPS_TIP, isShow).apply();
    }

    // 游戏的开始时间
    public static void saveGameStartTime(long gameId) {
        // Keeps a single slot holding "gameId_millis", e.g. game 42 started at 1000 ms is stored
        // as "42_1000"; saving another game replaces it.
        getGlobalPreferenceByUid().edit().putString(KEY_START_TIME, String.format("%d_%d", gameId, System.currentTimeMillis())).apply();
    }

    /** The game key-value key the server gave (the kxdAppweb game store); null when none. */
    public static String getPKxdGetGameKV(String key) {
        return com.duowan.makefriends.pkgame.pkmetastone.KxdAppWebPref.getWebValue(key);
    }

    public static void saveDiamondBonus(int diamond) {
        getGlobalPreferenceByUid().edit().putInt(KEY_GIFT_DIAMOND_BONUS, diamond).apply();
    }

    public static int getDiamondBonus() {
        return getGlobalPreferenceByUid().getInt(KEY_GIFT_DIAMOND_BONUS, 0);
    }

    public static void savePkTabClickTimes(int times) {
        getGlobalPreferenceByUid().edit().putInt(KEY_PK_TAB_CLICK_TIMES, times).apply();
    }

    public static void saveGameSpeedupRedDotClick() {
        getGlobalPreferenceByUid().edit().putBoolean(KEY_GAME_MATCH_SPEED_UP_CLICK, true).apply();
    }

    public static boolean getGameSpeedupTipClicked() {
        return getGlobalPreferenceByUid().getBoolean(KEY_GAME_MATCH_SPEED_UP_CLICK, false);
    }

    public static boolean hasUseNewUserSpeedUp() {
        return getGlobalPreferenceByUid().getBoolean(KEY_HAS_USE_NEW_USER_SPEED_UP, false);
    }

    /**
     * Stores raw JSON text in the shared "allGameList" file, which getLocalAllGameList parses
     * back.
     */
    public static void saveAllGameList(String info) {
        getGlobalPreference("allGameList").edit().putString(KEY_ALL_GAME_LIST, info).apply();
    }

    public static List<Types.SPKGameInfoItem> getLocalAllGameList() {
        String json = getGlobalPreference("allGameList").getString(KEY_ALL_GAME_LIST, "");
        // A list that was never saved reads as the empty string, which is passed to
        // JsonHelper.fromJson unchanged.
        return JsonHelper.fromJson(json, new TypeToken<List<Types.SPKGameInfoItem>>() {}.getType());
    }

    public static void saveXiaoxiaoleGuideClicked() {
        getGlobalPreference("xiaoxiaoleGuide").edit().putBoolean(KEY_XIAOXIAOLE_GUIDE_CLICKED, true).apply();
    }

    public static boolean getXiaoxiaoleGuideClicked() {
        return getGlobalPreference("xiaoxiaoleGuide").getBoolean(KEY_XIAOXIAOLE_GUIDE_CLICKED, false);
    }

    public static void saveHasUseNewUserSpeedUp(boolean hasUse) {
        getGlobalPreferenceByUid().edit().putBoolean(KEY_HAS_USE_NEW_USER_SPEED_UP, hasUse).apply();
    }

    public static void saveSpeedupGuideClick() {
        getGlobalPreferenceByUid().edit().putBoolean(KEY_SPEED_UP_GUIDE_CLICK, true).apply();
    }

    public static boolean speedUpGuideClicked() {
        return getGlobalPreferenceByUid().getBoolean(KEY_SPEED_UP_GUIDE_CLICK, false);
    }

    public static int getPkTabClickTimes() {
        return getGlobalPreferenceByUid().getInt(KEY_PK_TAB_CLICK_TIMES, 0);
    }

    /**
     * Returns null, not an empty set, when nothing has been saved; both id sets live in the shared
     * "gameIds" file.
     */
    public static Set<String> getLocalPKGameIds() {
        return getGlobalPreference("gameIds").getStringSet(KEY_PK_GAME_IDS, null);
    }

    public static Set<String> getLocalTeamWorkGameIds() {
        return getGlobalPreference("gameIds").getStringSet(KEY_TEAM_WORK_GAME_IDS, null);
    }

    public static void saveLocalPKGameIds(Set<String> ids) {
        getGlobalPreference("gameIds").edit().putStringSet(KEY_PK_GAME_IDS, ids).apply();
    }

    public static void saveLocalTeamWorkGameIds(Set<String> ids) {
        getGlobalPreference("gameIds").edit().putStringSet(KEY_TEAM_WORK_GAME_IDS, ids).apply();
    }

    /**
     * Stored under a literal key with no constant, and reads 0 when never set.
     */
    public static long getPkSpoofLastSendTime() {
        return getGlobalPreferenceByUid().getLong("pk_last_send_spoof_time", 0);
    }

    public static void setPkSpoofLastSendTime(long time) {
        getGlobalPreferenceByUid().edit().putLong("pk_last_send_spoof_time", time).apply();
    }

    /**
     * Returns the saved millisecond time only when the stored id equals gameId, else -1. Traced:
     * "42_1000" with gameId 42 gives 1000; with gameId 7 gives -1; an empty value splits into one
     * element and gives -1; a non-numeric part throws, is logged and also gives -1.
     */
    public static long getGameStartTime(long gameId) {
        String str = getGlobalPreferenceByUid().getString(KEY_START_TIME, "");
        String[] arr = str.split("_");
        LogFacade.info("getGameStartTime",  "str: %s, id: %d, arr: %s", str, gameId, Arrays.toString(arr));
        long res = -1;
        try {
            if (arr.length == 2) {
                if (Long.valueOf(arr[0]) == gameId) {
                    res = Long.valueOf(arr[1]);
                }
            }
        } catch (Exception e) {
            LogFacade.exception("getGameStartTime", e);
        }
        return res;
    }

    /**
     * For an anonymous user the uid store is not read at all and false is returned.
     */
    public static boolean hasShowNearbyRoomLocationTip() {
        boolean res = false;
        if (MakeFriendsApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
            LogFacade.error(TAG, "[hasShowNearbyRoomLocationTip] no login");
        } else {
            res = getGlobalPreferenceByUid().getBoolean(KEY_NEARBY_ROOM_LOCATION_TIP, false);

        }
        return res;
    }

    /**
     * Only logs when the user is anonymous, so the mark is saved under a logged-in uid only.
     */
    public static void markNearbyRoomLocationTip() {
        if (MakeFriendsApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
            LogFacade.error(TAG, "[markNearbyRoomLocationTip] no login");
        } else {
            getGlobalPreferenceByUid().edit().putBoolean(KEY_NEARBY_ROOM_LOCATION_TIP, true).apply();
        }
    }

    public static boolean hasShowNearbyRoomGuide() {
        return getGlobalPreferenceByUid().getBoolean(KEY_NEARBY_ROOM_GUIDE, false);
    }

    public static void markShowNearbyRoomGuide() {
        getGlobalPreferenceByUid().edit().putBoolean(KEY_NEARBY_ROOM_GUIDE, true).apply();
    }

    /**
     * Each entry is "role_millis" as written by markDeathRecharge. Empty, malformed or unparsable
     * entries are skipped, and the rest count only if TimeUtil.isOldDay does not report their time
     * as old. True when the current role has no counted entry and fewer than 4 distinct roles do:
     * with roles {1, 2, 3} counted, role 4 gives true and role 2 gives false; with {1, 2, 3, 4}
     * every role gives false.
     */
    public static boolean canShowDeathRecharge(int currentRole) {
        SharedPreferences sp = PreferencesHelper.getUserPreferences(KEY_DEATH_RECHARGE);

        // The set from the store is only read here, never changed, so no copy is made.
        HashSet<String> stringSet = (HashSet<String>) sp.getStringSet(KEY_DEATH_RECHARGE, new HashSet<String>());
        LogFacade.debug(TAG, "[canShowDeathRecharge] values: %s, role: %d", stringSet.toString(), currentRole);
        Set<Integer> rolesDied = new HashSet<>();
        for (String str :
                stringSet) {
            if (!TextUtils.isEmpty(str)) {
                String[] pair = str.split("_");
                if (pair.length != 2) {
                    LogFacade.error(TAG, "[canShowDeathRecharge] wrong value: %s", str);
                } else {
                    try {
                        int role = Integer.valueOf(pair[0]);
                        long time = Long.valueOf(pair[1]);
                        if (!TimeUtil.isOldDay(time)) {
                            rolesDied.add(role);
                        }
                    } catch (Exception e) {
                        LogFacade.exception(TAG, "[canShowDeathRecharge] 1, value: %s", e, str);
                    }
                }
            }
        }

        LogFacade.info(TAG, "[canShowDeathRecharge] role: %s", rolesDied.toString());

        return !rolesDied.contains(currentRole) && rolesDied.size() < 4;
    }

    /**
     * Replaces the current role's entry with one stamped now and drops malformed or unparsable
     * entries. Entries of other roles are kept whatever their age; only canShowDeathRecharge
     * filters out old ones, when it reads them.
     */
    public static void markDeathRecharge(int currentRole) {
        SharedPreferences sp = PreferencesHelper.getUserPreferences(KEY_DEATH_RECHARGE);
        // copy: the set returned by SharedPreferences must not be modified in place
        HashSet<String> stringSet = new HashSet<>(sp.getStringSet(KEY_DEATH_RECHARGE, new HashSet<String>()));
        for (Iterator<String> it = stringSet.iterator(); it.hasNext(); ) {
            String s = it.next();
            // Null entries are left in the set untouched.
            if (s != null) {
                String[] pair = s.split("_");
                if (pair.length != 2) {
                    LogFacade.warn(TAG, "[markDeathRecharge] remove wrong string: %s", s);
                    it.remove();
                } else {
                    try{
                        int role = Integer.valueOf(pair[0]);
                        // 保存玩家的死亡角色, 之前死亡的删掉, 玩家当前选的角色插入
                        if (currentRole == role) {
                            LogFacade.info(TAG, "[markDeathRecharge] remove string for same role: %d, string: %s",
                                    role, s);
                            it.remove();
                        }
                    } catch (Exception e) {
                        LogFacade.exception(TAG, "[markDeathRecharge]", e);
                        it.remove();
                    }
                }


            }
        }

        // Added after the loop has removed the role's earlier entries, so this is the only entry
        // left for currentRole.
        stringSet.add(String.format("%d_%d", currentRole, System.currentTimeMillis()));
        sp.edit().putStringSet(KEY_DEATH_RECHARGE, stringSet).apply();
    }

    /**
     * True once at least two days have passed since markTribeRecommendMsgDelete; with the default
     * 0 the difference is the whole current time, so it is true before any mark.
     */
    public static boolean canShowTribeRecommendMsg() {
        long date = getGlobalPreferenceByUid().getLong(KEY_TRIBE_RECOMMEND_DELETE_DATE, 0);
        // Computed in int as 172,800,000 ms, which is within int range.
        long twoDays = 1000 * 60 * 60 * 24 * 2;
        return System.currentTimeMillis() - date >= twoDays;
    }

    public static void markTribeRecommendMsgDelete() {
        getGlobalPreferenceByUid().edit().putLong(KEY_TRIBE_RECOMMEND_DELETE_DATE, System.currentTimeMillis()).apply();
    }

    /**
     * Inverts the stored flag: true until markShowIMPKInviteTip has run for this uid.
     */
    public static boolean canShowIMPKInviteTip() {
        return !getGlobalPreferenceByUid().getBoolean(KEY_IM_PK_INVITE_TIP, false);
    }

    public static void markShowIMPKInviteTip() {
        getGlobalPreferenceByUid().edit().putBoolean(KEY_IM_PK_INVITE_TIP, true).apply();
    }

    public static boolean hasShowGamePanelRedDot() {
        return getGlobalPreferenceByUid().getBoolean(KEY_GAME_PANEL_RED_DOT_SHOW, false);
    }

    public static void markGamePanelRedDotShow() {
        getGlobalPreferenceByUid().edit().putBoolean(KEY_GAME_PANEL_RED_DOT_SHOW, true).apply();
    }

    public static boolean getTeamworkModeUnlock() {
        return getGlobalPreferenceByUid().getBoolean(KEY_TEAMWORK_MODE_UNLOCK, false);
    }

    public static void setTeamworkModeUnlock() {
        getGlobalPreferenceByUid().edit().putBoolean(KEY_TEAMWORK_MODE_UNLOCK, true).apply();
    }

    /**
     * Unlike the two local download settings below, this one defaults to true when never set.
     */
    public static boolean getGameDownloadSetting() {
        return getGlobalPreferenceByUid().getBoolean(KEY_GAME_DOWNLOAD_SETTING, true);
    }

    public static void setGameDownloadSetting(boolean isOn) {
        getGlobalPreferenceByUid().edit().putBoolean(KEY_GAME_DOWNLOAD_SETTING, isOn).apply();
    }

    public static boolean getGameDownloadLocalSetting() {
        return getGlobalPreferenceByUid().getBoolean(KEY_GAME_DOWNLOAD_LOCAL_SETTING, false);
    }

    public static void setGameDownloadLocalSetting(boolean isOn) {
        getGlobalPreferenceByUid().edit().putBoolean(KEY_GAME_DOWNLOAD_LOCAL_SETTING, isOn).apply();
    }

    public static boolean getGameDownloadCocosLocalSetting() {
        return getGlobalPreferenceByUid().getBoolean(KEY_GAME_DOWNLOAD_COCOS_LOCAL_SETTING, false);
    }

    public static void setGameDownloadCocosLocalSetting(boolean isOn) {
        getGlobalPreferenceByUid().edit().putBoolean(KEY_GAME_DOWNLOAD_COCOS_LOCAL_SETTING, isOn).apply();
    }

    /**
     * Kept in the shared "homeSkinUrl" file; getHomeSkinUrl returns "" when nothing is saved.
     */
    public static void setHomeSkinUrl(String skinUrl) {
        getGlobalPreference("homeSkinUrl").edit().putString(KEY_HOME_SKIN_URL, skinUrl).apply();
    }

    public static String getHomeSkinUrl() {
        return getGlobalPreference("homeSkinUrl").getString(KEY_HOME_SKIN_URL, "");
    }

}
