/*
 * Stores per-user and app-wide settings in SharedPreferences and passes message and push settings
 * through to NativeMapModel. Preference files are resolved on each call from the current uid, so
 * reads and writes follow whichever user is logged in. Two server-side switches, stranger messages
 * and sign, are sent by setSwitch over HTTP. querySwitch copies them back into local preferences
 * and then sets the flag that isMsgSwtichChecked reads. getUrl builds each request URL from an
 * action, a token and key/value pairs.
 */
package com.duowan.makefriends.misc;

import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.FeedBackLogic;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLModel;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types.EMsgSettingType;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MiscModel extends VLModel {

    /**
     * Key in the uid-named preference file. hasTruthGuideShow reads it and setTruthGuideShowed
     * sets it.
     */
    public static final String IS_CHAT_TRUE_WORDS_GUIDE_SHOWED = "IS_CHAT_TRUE_WORDS_GUIDE_SHOWED";

    private static final String USER_SETTING = "user_setting";
    private static final String KEY_IS_MSG_SWITCH_CHECKED = "is_msg_switch_checked";
    /**
     * Set only after hasSendTruth has written the global flag in this process, so later calls can
     * skip the preference read.
     */
    private boolean hasSendTruth;
    private boolean hasTruthGuideShow;
    /**
     * Later filled by String.format with the action, the token and the URL-encoded JSON
     * parameters, in that order.
     */
    private static final String URL_SWITCH = HttpUrl.httpUrl("switch/%s", "%s", "%s");

    /**
     * Checks for the XML file that backs getSharePreference, user_setting_<uid>.xml under the
     * app's shared_prefs directory, so it reports whether the current user has ever had settings
     * written.
     */
    public boolean isUserSettingExit() {
        String basePath = "/data/data/" + MakeFriendsApplication.getApplication().getPackageName() + "/shared_prefs";
        File file = new File(basePath, USER_SETTING + "_" + NativeMapModel.myUid() + ".xml");
        if (FileHelper.exists(file)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isMsgSwtichChecked() {
        return getSharePreference().getBoolean(KEY_IS_MSG_SWITCH_CHECKED, false);
    }

    /**
     * Marks that the server switches have been copied into this user's preferences. querySwitch
     * sets it on success, and uploadSwitchSetting sets it too.
     */
    private void msgSwitchChecked() {
        getSharePreference().edit().putBoolean(KEY_IS_MSG_SWITCH_CHECKED, true).apply();
    }

    public void updateMsgWarnSetWithKey(EMsgSettingType key, boolean on) {
        NativeMapModel.updateMsgWarnSetWithKey(key, on);
    }

    public boolean msgWarnSetWithKey(EMsgSettingType key, String arg1) {
        return NativeMapModel.msgWarnSetWithKey(key, arg1);
    }

    public void switchPushVibrate(boolean status) {
        NativeMapModel.switchPushVibrate(status);
    }

    public void switchPushMsg(boolean status) {
        NativeMapModel.switchPushMsg(status);
    }

    public boolean isPushOpen() {
        return NativeMapModel.isPushOpen();
    }

    public void sendFeedback(String content) {
        FeedBackLogic.sendFeedback(getApplication(), content);
    }

    private static final String KEY_LIVE_NOTICE = "live_notice";
    private static final String KEY_FRIEND_NOTICE = "friend_notice";
    private static final String KEY_FOLLOW_NOTICE ="follow_notice";
    private static final String KEY_ALLOW_STRANGER = "reject_stranger_msg";
    private static final String KEY_SIGN = "keySign";

    private Boolean isLivePushNoticeOn;
    private Boolean isFollowNoticeOn;
    private static final String KEY_GLOBAL_SETTING = "global_setting";
    private static final String KEY_FIRST_TRUTH = "first_truth";


    /**
     * apply() writes to disk asynchronously but updates the in-memory values at once, so a read
     * right after already sees the new value.
     */
    private void switchSetting(String key, boolean isOn) {
        getSharePreference().edit().putBoolean(key, isOn).apply();
    }

    /**
     * Opened on each call from the current uid, so each user gets a separate file and a user
     * change is picked up with no reset.
     */
    public SharedPreferences getSharePreference() {
        return getApplication().getSharedPreferences(USER_SETTING + "_" + NativeMapModel.myUid(), Context.MODE_PRIVATE);
    }

    /**
     * Shared by all users of the app, unlike getSharePreference.
     */
    private SharedPreferences getGlobalPreference() {
        return  getApplication().getSharedPreferences(KEY_GLOBAL_SETTING, Context.MODE_PRIVATE);
    }

    private SharedPreferences getTrueWordGuifdePreference(){
        return getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE);
    }

    /**
     * Returns false only on the first call ever. That call finds no flag, stores true and caches
     * it, so every later call returns true, either from the field or from the stored flag after a
     * restart.
     */
    public boolean hasSendTruth() {
        if (hasSendTruth) {
            return hasSendTruth;
        }
        boolean has =  getGlobalPreference().getBoolean(KEY_FIRST_TRUTH, false);
        if(!has){
            getGlobalPreference().edit().putBoolean(KEY_FIRST_TRUTH, true).apply();
            hasSendTruth = true;
        }
        return has;
    }

    /**
     * Reads the preference on each call; the field only keeps a copy of the last value read.
     */
    public boolean hasTruthGuideShow(){
        hasTruthGuideShow = getTrueWordGuifdePreference().getBoolean(IS_CHAT_TRUE_WORDS_GUIDE_SHOWED, false);
        return hasTruthGuideShow;
    }

    public boolean isFriendNoticeOn() {
        return getSharePreference().getBoolean(KEY_FRIEND_NOTICE, false);
    }

    public void setTruthGuideShowed(){
        getTrueWordGuifdePreference().edit().putBoolean(IS_CHAT_TRUE_WORDS_GUIDE_SHOWED, true).apply();
        hasTruthGuideShow = true;
    }

    /**
     * Defaults to true when nothing is stored. The key is shared with switchRejectStranger and
     * saveSwitchs.
     */
    public boolean isAllowStrangerOn() {
        return getSharePreference().getBoolean(KEY_ALLOW_STRANGER, true);
    }


    public boolean isSignOn(){
        return getSharePreference().getBoolean(KEY_SIGN, true);
    }

    /**
     * Reads preferences on the first call only and then serves the field. setFollowNoticeOn keeps
     * the field in step with what it writes.
     */
    public boolean isFollowNoticeOn() {
        if(isFollowNoticeOn == null) {
            isFollowNoticeOn = getSharePreference().getBoolean(KEY_FOLLOW_NOTICE, true);
        }
        return isFollowNoticeOn;
    }

    /**
     * Server switch ids sent by setSwitch and matched by saveSwitchs.
     */
    private static final int SWITCH_ALLOW_STRANGER = 4;
    private static final int SWITCH_SIGN = 13;

    /**
     * The local preference is written at once, whatever the outcome of the asynchronous server
     * request, so the stored choice holds even when the request fails.
     */
    public void switchSign(boolean on) {
        setSwitch(SWITCH_SIGN, on);
        switchSetting(KEY_SIGN, on);
    }

    public void switchRejectStranger(boolean on) {
        setSwitch(SWITCH_ALLOW_STRANGER, on);
        switchSetting(KEY_ALLOW_STRANGER, on);
    }

    /**
     * Stored only locally; no server switch is sent for this setting.
     */
    public void switchFriendNotice(boolean isOn) {
        switchSetting(KEY_FRIEND_NOTICE, isOn);
    }

    private static final String KEY_RECEIVE_FEED_BOTTLE = "receive_feed_bottle";

    /** Whether drift bottles (random feeds of the other sex) are received; on until turned off. */
    public boolean isReceiveFeedBottleOn() {
        return getSharePreference().getBoolean(KEY_RECEIVE_FEED_BOTTLE, true);
    }

    public void switchReceiveFeedBottle(boolean isOn) {
        switchSetting(KEY_RECEIVE_FEED_BOTTLE, isOn);
    }

    public void setFollowNoticeOn(boolean isOn){
        switchSetting(KEY_FOLLOW_NOTICE, isOn);
        isFollowNoticeOn = isOn;
    }

    /**
     * Sends status 1 for on and 0 for off; for example, setSwitch(13, true) requests action
     * setSwitch with a JSON object holding switchId 13 and status 1. The response is only logged.
     * A data.code of 1 counts as success, while any other code or a parse error is logged as an
     * error, and local state is not changed.
     */
    public void setSwitch(final int switchId, final boolean isOn) {
        String url = getUrl("setSwitch", true, "switchId", switchId, "status", isOn ? 1 : 0);
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {

            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.error(MiscModel.this, "setSwitch error switchId:%d", switchId);
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.getJSONObject("data");
                    int code = data.getInt("code");
                    if (code == 1) {
                        LogFacade.info(MiscModel.this, "setSwitch %d success, isOn:%b", switchId, isOn);
                    } else {
                        LogFacade.error(MiscModel.this, "setSwitch error,switchId:%d,code,%d", switchId, code);
                    }
                } catch (Exception e) {
                    LogFacade.error(MiscModel.this, "setSwitch json error,switchId:%d", switchId);
                }
            }
        });
    }

    /**
     * Fetches all server switches. Only when data.code is 1 is each entry copied through
     * saveSwitchs and the checked flag set, so a failure leaves the flag unset and the old local
     * values in place.
     */
    public void querySwitch() {
        String url = getUrl("getAllSwitch", true);
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {

            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.error(MiscModel.this, "querySwitch error");
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                LogFacade.info(MiscModel.this, "[querySwitch] result = " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.getJSONObject("data");
                    int code = data.getInt("code");
                    if (code == 1) {
                        JSONArray switchs = data.getJSONArray("switchs");
                        int count = switchs.length();
                        for (int i = 0; i < count; i++) {
                            JSONObject array = switchs.getJSONObject(i);
                            int switchId = array.getInt("switchId");
                            boolean open = array.getBoolean("open");
                            saveSwitchs(switchId, open);
                        }
                        // Set after the loop, so a parse error part way through stops before the
                        // flag is set while earlier entries stay saved.
                        msgSwitchChecked();
                    }
                } catch (Exception e) {
                    LogFacade.logException(MiscModel.this, e);
                }
            }
        });
    }

    /**
     * Ids other than the two known switches are ignored.
     */
    private void saveSwitchs(int switchId, boolean isOn) {
        switch (switchId) {
            case SWITCH_ALLOW_STRANGER:
                switchSetting(KEY_ALLOW_STRANGER, isOn);
                break;
            case SWITCH_SIGN:
                switchSetting(KEY_SIGN, isOn);
                break;
        }
    }

    /**
     * Only sets the local checked flag; no request is made.
     */
    public void uploadSwitchSetting() {
        msgSwitchChecked();
    }

    @Override
    protected void onCreate () {
        super.onCreate();
    }

    /**
     * extraParams must be alternating String keys and values; an odd count returns an empty
     * string. A List value becomes a JSONArray, a pair whose key is not a String is logged and
     * skipped, and putOpt drops null keys or values. The token is the web token when needToken is
     * true, and "sign" when no token is needed or it is null. The JSON is URL-encoded as UTF-8
     * before it fills the template.
     */
    private String getUrl(String action, boolean needToken, Object...extraParams) {
        if (extraParams.length % 2 == 0) {
            JSONObject params = new JSONObject();
            for (int i = 0; i < extraParams.length; i+=2) {
                try {
                    String key = (String) extraParams[i];
                    Object value = extraParams[i+1];
                    if (value instanceof List) {
                        List list = (List) value;
                        JSONArray valueArray = new JSONArray();
                        for(Object item : list) {
                            valueArray.put(item);
                        }
                        params.putOpt(key, valueArray);
                    } else {
                        params.putOpt(key, value);
                    }
                } catch (Exception e) {
                    LogFacade.error(MiscModel.this, "getUrl error! %s ,params: %s, error:%s", action, extraParams, e.toString());
                }
            }

            try {
                String token = "sign";
                if (needToken) {
                    token = SdkWrapper.instance().getWebToken();
                }
                if (token == null) {
                    token = "sign";
                }
                String jsonParams = URLEncoder.encode(params.toString(), "utf-8");
                return String.format(URL_SWITCH, action, token, jsonParams);
            } catch (UnsupportedEncodingException e) {
                LogFacade.logException(this, e);
                return "";
            }
        }
        return "";
    }
}
