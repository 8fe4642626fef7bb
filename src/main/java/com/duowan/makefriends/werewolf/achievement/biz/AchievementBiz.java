/*
 * Sends achievement requests for a user and tracks whether the current user has achievements newer
 * than the last time the achievement wall was opened. The three request methods post the uid as
 * form data to server URLs and pass the response to the caller's callback. hasAchieve and
 * markAchieveWallClick share one timestamp in user preferences: marking stores the newest
 * achievement time, so hasAchieve stays false until a newer achievement appears. Both act only
 * when the uid equals NativeMapModel.myUid().
 */
package com.duowan.makefriends.werewolf.achievement.biz;

import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.httputil.HttpCallBack;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.httputil.vo.werewolf.HttpBasicVo;
import com.duowan.makefriends.werewolf.WerewolfModel;

import java.util.HashMap;
import java.util.Map;

import nativemap.java.NativeMapModel;

public class AchievementBiz  {

    /**
     * Only refreshTimeStamp writes this value within this class.
     */
    public static long configTimeStamp = 0;
    public static final String NEW_ACHIEVEMENT_TIMESTAMP = "new_achievement_timestamp";

    /**
     * The aid is sent only when adding; a removal sends the uid alone, and isAdd also selects the
     * URL.
     */
    public static <T extends HttpBasicVo> void addOrRemoveShowAchievementByUid(boolean isAdd, long uid, int aid, HttpCallBack<T> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        if (isAdd) {
            params.put("aid", aid + "");
        }
        HttpClient.postToJavaServer(HttpUrl.addOrRemoveShowAchievementUrl(isAdd), params, callBack);
    }

    public static <T extends HttpBasicVo> void getShowedAchievementByUid(long uid, HttpCallBack<T> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        HttpClient.postToJavaServer(HttpUrl.getShowedAchievementUrl(), params, callBack);
    }

    public static <T extends HttpBasicVo> void getUserAchievementByUid(long uid, HttpCallBack<T> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        HttpClient.postToJavaServer(HttpUrl.getMyAchievementUrl(), params, callBack);
    }

    public static void refreshTimeStamp(long newTimeStamp) {
        configTimeStamp = newTimeStamp;
    }


    public static boolean hasAchieve(long uid) {
        // Returns false for any other user's uid or when the user model is unavailable.
        if (WerewolfModel.instance == null || WerewolfModel.instance.userModel() == null || uid != NativeMapModel.myUid()) {
            return false;
        }
        // Example: stored 1000 and newest 1200 gives true; once markAchieveWallClick stores 1200,
        // the result is false until a newer time arrives.
        long lastTimeStamp = WerewolfModel.instance.userModel().getNewestAchieveTime();
        // A value of -1 means the wall has never been marked on this device.
        long newTimeStamp = CommonModel.getUserPreference().getLong(NEW_ACHIEVEMENT_TIMESTAMP, -1);
        // new when the wall was never opened but an achievement exists, or one arrived after the last opening
        return (newTimeStamp == -1 && lastTimeStamp != 0) || (newTimeStamp != -1 && lastTimeStamp > newTimeStamp);
    }

    public static void markAchieveWallClick(long uid) {
        if (WerewolfModel.instance == null || WerewolfModel.instance.userModel() == null || uid != NativeMapModel.myUid()) {
            return;
        }
        long lastTimeStamp = WerewolfModel.instance.userModel().getNewestAchieveTime();
        // apply writes to disk in the background, but the new value can be read right away, so
        // hasAchieve sees it immediately.
        CommonModel.getUserPreference().edit().putLong(NEW_ACHIEVEMENT_TIMESTAMP, lastTimeStamp).apply();
    }
}
