/*
 * Decides whether the once-per-user rookie game introduction should open, and keeps an in-memory
 * set of lost game ids for the current user. fetchConfig loads the remote rookie config, falling
 * back to the cached copy, and parseRookieData turns it into switches, per-game-type URLs and bot
 * settings; while mRookieData is null checkGameIntroduce returns false. Shown introductions are
 * remembered per key as a set of uid strings, kept in a map and written to SharedPreferences. The
 * single instance is created lazily through the holder class.
 */
package com.duowan.makefriends.werewolf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import nativemap.java.NativeMapModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新手引导数据拿取，业务逻辑判断
 */
public class WerewolfRookieManager {
    private static final String TAG  = "WerewolfRookieManager";
    public static final String KEY_GAME_INTRODUCE = "rookie_game_introduce";
    public static final String KEY_PRACTICE_VIDEO = "rookie_practice_video";
    public static final String KEY_GREEN_HAND = "rookie_green_hand";

    public static final String KEY_PRACTICE_TIMESTAMP = "rookie_practice_timestamp";

    /**
     * A set of game ids, so marking the same game twice counts once; emptied whenever the current
     * uid differs from curUid.
     */
    private HashSet<Long> mFailTimes = new HashSet<>();
    private long curUid = -1;

    private SharedPreferences mPreference;
    /**
     * Filled only by updateCache; checkInCache falls back to SharedPreferences without storing
     * what it reads here.
     */
    private Map<String, HashSet<String>> mPreferenceCache = new HashMap<>();

    @Nullable
    private RookieData mRookieData;

    private WerewolfRookieManager(){
        mPreference = MakeFriendsApplication.getApplication().getSharedPreferences("wolfGameBeginVideoConfigv2", Context.MODE_PRIVATE);
    }

    private static class SingletonHandler{
        private static final WerewolfRookieManager mInstance = new WerewolfRookieManager();
    }

    public static final WerewolfRookieManager instance(){
        return SingletonHandler.mInstance;
    }

    /**
     * Memory is consulted first and SharedPreferences only when memory has no set for the key.
     */
    private boolean checkInCache(String key){
        HashSet<String> value = mPreferenceCache.get(key);
        if(value == null){
            value = (HashSet<String>) mPreference.getStringSet(key, new HashSet<String>());
        }
        String id = String.valueOf(NativeMapModel.myUid());
        LogFacade.info(TAG, "checkInCache this = %s, uid = %s, key = " + key, toString(), id);
        return value.contains(id);
    }

    /**
     * 同时改变两个缓存
     */
    private void updateCache(String key){
        // With no in-memory set a new empty one is started rather than loading the stored set, so
        // the write below replaces the stored set with this process's entries for the key; the
        // literal "0" is added with the uid on every call.
        HashSet<String> value = mPreferenceCache.get(key);
        if(value == null){
            value = new HashSet<>();
            mPreferenceCache.put(key, value);
        }

        value.add(String.valueOf(NativeMapModel.myUid()));
        value.add("0");
        LogFacade.info(TAG, "updateCache this = %s, uids = %s key = " + key, toString(), JsonHelper.toJson(value));
        // apply() writes asynchronously; the in-memory set already holds the change, so later
        // reads in this process see it at once.
        mPreference.edit().putStringSet(key, value).apply();
    }

    public void markGameResult(int result){
        LogFacade.info(TAG, "[markGameResult] result: %d, isAlive: %b, role: %d", result, WerewolfModel.instance.isMyAlive(), WerewolfModel.instance.getMyRole());
        if(result != -1){
            if(WerewolfResultModel.isWin(WerewolfModel.instance.getMyRole(), result)){
                mFailTimes.clear();
            }else {
                setFailTimes(WerewolfModel.instance.getGameID());
            }
        } else {
            if(WerewolfModel.instance.isMyAlive()){
                mFailTimes.clear();
            }else{
                setFailTimes(WerewolfModel.instance.getGameID());
            }
        }
    }

    private int getFailTimes() {
        // A uid switch discards the previous user's losses before counting.
        if(curUid != NativeMapModel.myUid()){
            curUid = NativeMapModel.myUid();
            mFailTimes.clear();
        }
        return mFailTimes.size();
    }

    private void setFailTimes(long gameId) {
        if(curUid != NativeMapModel.myUid()){
            curUid = NativeMapModel.myUid();
            mFailTimes.clear();
        }
        mFailTimes.add(gameId);
    }

    /**
     * Adopts the current uid and empties the set in either case.
     */
    public void clearFailTimes(){
        if(curUid != NativeMapModel.myUid()){
            curUid = NativeMapModel.myUid();
        }
        mFailTimes.clear();
    }

    /**
     * A successful fetch from either source replaces mRookieData, becoming null if parsing fails;
     * when both fetches fail the earlier value stays.
     */
    public void fetchConfig() {
        AppConfigManager.queryAndSaveCache("wolfGameBeginVideoConfigv2", new TaskCallback.Callback<String>() {
            @Override
            public void onSuccess(String cfg) {
                LogFacade.debug(TAG, "[fetchConfig] resp: %s", cfg);
                mRookieData = RookieData.parseRookieData(cfg);
            }

            @Override
            public void onError(ErrorBundle error) {
                loge("queryConfig", error);
                AppConfigManager.getConfigFromCache("wolfGameBeginVideoConfigv2", new TaskCallback.Callback<String>() {
                    @Override
                    public void onSuccess(String cfg) {
                        LogFacade.debug(TAG, "[fetchConfig-cache] resp: %s", cfg);
                        mRookieData = RookieData.parseRookieData(cfg);
                    }

                    @Override
                    public void onError(ErrorBundle error) {
                        loge("queryConfig-cache", error);
                    }
                });
            }
        });
    }

    /**
     * Prefers the exception, then the message (empty when null), and still logs when the error
     * itself is null.
     */
    private void loge(String funName, ErrorBundle error){
        if(error != null){
            if(error.getException() != null) {
                LogFacade.exception(TAG, "[%s]", error.getException(), funName);
            } else {
                LogFacade.error(TAG, "[%s] msg: %s", funName, error.getErrorMessage() == null ? "" :error.getErrorMessage());
            }
        }else{
            LogFacade.error(TAG, "[%s] null error", funName);
        }

    }

    /**
     * 检查游戏简介
     */
    public boolean checkGameIntroduce(int gameType) {
        // Type 100, which cache() assigns for template 2, is looked up under the spy rookie type.
        if(gameType == 100){
            gameType = WerewolfRookiePlayerActivity.ROOKIE_SPY_TYPE;
        }

        if(mRookieData == null){
            LogFacade.error(TAG, "[checkGameIntroduce], null RookieData");
        } else {
            if(mRookieData.enableGameIntroduce){
                String key = KEY_GAME_INTRODUCE + "_" + gameType;
                LogFacade.info(TAG, "[checkGameIntroduce] inCache: %b", checkInCache(key));
                // The key is marked before the activity and URL checks, so a missing or finishing
                // activity or an empty URL still counts as shown for this user and type; true is
                // returned only when the player activity opens.
                if(!checkInCache(key)){
                    updateCache(key);
                    Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
                    if(activity != null && !activity.isFinishing() && !FP.empty(mRookieData.gameIntroUrls.get(gameType))){
                        WerewolfRookiePlayerActivity.navigateFrom(activity, gameType, mRookieData.gameIntroUrls.get(gameType), mRookieData.gameIntroSubTitles.get(gameType));
                        return true;
                    } else {
                        LogFacade.error(TAG, "[checkGameIntroduce] null activity");
                    }
                }
            } else {
                LogFacade.info(TAG, "[checkGameIntroduce], close by boss");
            }
        }
        return false;
    }

    public static class RookieData {
        boolean enableGreenHand;
        boolean enablePractice;
        boolean enableGameIntroduce;
        String greenHandUrl = "";
        SparseArray<String> gameIntroUrls =  new SparseArray<>();
        SparseArray<String> gameIntroSubTitles =  new SparseArray<>();
        String practiceUrl = "";

        // 以下：人机控制元素
        int machineLevel;
        boolean checkWifi;

        @Nullable
        private static RookieData parseRookieData(String cfg){
            // Malformed JSON or a missing data, canPlayVideo, practice_enable or
            // game_introduce_enable throws and yields null; a null cfg becomes an empty string,
            // which also fails to parse.
            RookieData res = null;
            try{
                if(cfg == null) cfg = "";
                res = new RookieData();
                JSONObject cfgJs = new JSONObject(cfg);
                JSONObject dataJs = cfgJs.getJSONObject("data");
                res.enableGreenHand = dataJs.getInt("canPlayVideo") == 1;
                res.enablePractice = dataJs.getBoolean("practice_enable");
                res.enableGameIntroduce = dataJs.getBoolean("game_introduce_enable");
                // optString gives an empty string for an absent key, so these URLs are never null.
                res.greenHandUrl = dataJs.optString("green_hand_url");
                res.practiceUrl = dataJs.optString("practice_url");

                JSONArray introUrls = dataJs.optJSONArray("game_introduce_urls");
                if(introUrls != null){
                    for(int i = 0; i < introUrls.length(); i++){
                        // A non-object entry fails the cast and discards the whole config through
                        // the catch below.
                        JSONObject record = (JSONObject)introUrls.get(i);
                        int gameType = record.optInt("game_type", -1);
                        String url = record.optString("url");
                        String subtitle = record.optString("subhead");
                        // Entries without game_type are skipped; a repeated type overwrites the
                        // earlier URL and subtitle.
                        if(gameType != -1) {
                            res.gameIntroUrls.put(gameType, url);
                            res.gameIntroSubTitles.put(gameType, subtitle);
                        } else {
                            LogFacade.error(TAG, "[parseRookieData] wrong gameType, url: %s", url);
                        }
                    }
                }

                JSONObject machineEditJs = dataJs.optJSONObject("manMachine");
                if (machineEditJs != null) {
                    // The bot block is optional; without it machineLevel stays 0 and checkWifi
                    // false.
                    res.machineLevel = machineEditJs.optInt("gratedLaunchRate", 0);
                    res.checkWifi = machineEditJs.optBoolean("checkWifi");
                }
            } catch (Exception e){
                LogFacade.exception(TAG, "[parseRookieData] fetch rookie", e);
                res = null;
            }

            return res;
        }
    }
}
