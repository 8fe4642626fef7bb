/*
 * Decides whether the main-page popup ad should be shown and reports the answer through a
 * five-argument callback: show flag, image URL, jump URL, identity flag and token flag. The config
 * JSON is fetched asynchronously. It is checked against the response time's date window and the
 * market channel. One of three display rules is then applied, using per-user preferences tied to
 * the config's ad index. Replies are posted to the UI thread, but some paths end with no reply at
 * all.
 */
package com.duowan.makefriends.addialog;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.DebugHelper;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;

import okhttp3.Call;
import okhttp3.Response;

public class WerewolfCommonAdLogic {
    private static final String TAG = WerewolfCommonAdLogic.class.getSimpleName();

    /**
     * Whether the current ad has already been shown; used by display types 0 and 1.
     */
    private static final String WEREWOLF_MAINPAGE_POPUPAD_ISSHOW = "WerewolfMainPagePopupAd_isShow";
    /**
     * Server time when type 0 first saw the ad, or when type 2 last showed it.
     */
    private static final String WEREWOLF_MAINPAGE_POPUPAD_LASTSHOWTIME = "WerewolfMainPagePopupAd_LastShowTime";
    /**
     * Ad index the two stored values belong to; a different index makes them count as unset.
     */
    private static final String WEREWOLF_MAINPAGE_POPUPAD_ADINDX = "WerewolfMainPagePopupAd_AdIndex";

    
    /**
     * Creates the shared instance on first use.
     */
    public static WerewolfCommonAdLogic getInstance(){
        if(instance == null) instance = new WerewolfCommonAdLogic();
        return instance;
    }
    private static WerewolfCommonAdLogic instance;

    public void isShowWerewolfMainPagePopupAd(ICallBackTemplate.IP5<Boolean, String, String,
            Boolean, Boolean> callBack){
        // A null callback is swapped for the empty one, so later calls need no null checks.
        if(callBack == null){
            callBack = ICallBackTemplate.emptyCallBackP5;
        }
        // With no user id (0), it returns without calling the callback.
        if(NativeMapModel.myUid() == 0){
            return;
        }
        String url = HttpConfigUrlProvider.getWerewolfMainPagePopupAdConfig();
        LogFacade.info(TAG, "download begin " + url);
        // Final copy so the anonymous classes below can use the callback.
        final ICallBackTemplate.IP5<Boolean, String, String, Boolean, Boolean> cb = callBack;
        HttpClient.getAsync(url, false, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                // On download failure, "don't show" is reported on the UI thread.
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        cb.onCallBack(false, "", "", false, false);
                    }
                });
                LogFacade.error(TAG, "download fail:" + e.getStackTrace().toString());
            }

            @Override
            public void onSucceed(Call call, Response response, String json) {
                LogFacade.info(TAG, "download success " + json);
                // Time taken from the response; every date comparison below uses it, not the
                // device clock.
                final long serverTime = HttpClient.getLocalResponseDate(response);
                final JsonDataWerewolfMainPagePopupAd jsonData = JsonHelper.fromJson(json, JsonDataWerewolfMainPagePopupAd.class);

                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Unparseable JSON ends here without calling the callback.
                            if(jsonData == null){
                                LogFacade.error(TAG, "prase json error");
                                return;
                            }
                            final int adIndex = jsonData.adIndex;
                            final int displayType = jsonData.displayType;
                            final String url = jsonData.url;
                            final String imgurl = jsonData.imgurl;
                            final String channels = jsonData.channels;
                            final boolean isDefalutWebInternalUrl = jsonData.identity;
                            final boolean isAddXhWebAccessTokenParameters = jsonData.xhWebToken;
                            long startdate = 0L;

                            // An empty date leaves 0, which the checks below treat as "no bound".
                            if(!TextUtils.isEmpty(jsonData.startdate))
                                startdate = TimeUtil.dateString2milliseconds(jsonData.startdate);

                            long enddate = 0L;
                            if(!TextUtils.isEmpty(jsonData.enddate))
                                enddate = TimeUtil.dateString2milliseconds(jsonData.enddate);


                            LogFacade.info(TAG, "serverdate="+TimeUtil.milliseconds2DateString(serverTime)+" toggle data=" + jsonData.startdate + "-" + jsonData.enddate + " adIndex=" + adIndex + " displayType=" + displayType + " url=" + url
                                    + " channels=" + channels );

                            // Example: startdate parsed to 1000 and serverTime 900 means the ad
                            // has not started, so it is not shown.
                            if(startdate != 0 && serverTime < startdate){
                                cb.onCallBack(false, "", "", false, false);
                                return;
                            }
                            if(enddate != 0 && serverTime > enddate){
                                cb.onCallBack(false, "", "", false, false);
                                return;
                            }

                            MakeFriendsApplication m = (MakeFriendsApplication) MakeFriendsApplication.getApplication();
                            String currentChannel = m.getMarketChannelId();
                            // A non-empty channels value must appear as a substring of the current
                            // channel id. For example, "abc" matches "abc_01", but "xyz" does not.
                            if (!channels.isEmpty() && !currentChannel.contains(channels)) {
                                cb.onCallBack(false, "", "", false, false);
                                return;
                            }


                            SharedPreferences sp = CommonModel.getUserPreference();
                            SharedPreferences.Editor editor = sp.edit();

                            boolean isShow = false;
                            long lastTime = 0;
                            // -1 means no ad index has been stored yet.
                            int indx = -1;
                            try {
                                indx = sp.getInt(WEREWOLF_MAINPAGE_POPUPAD_ADINDX, -1);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            // For a new or changed ad index, the stored index is replaced and
                            // isShow/lastTime keep their false/0 start values, so the previous
                            // ad's state is ignored. The editor is applied only inside the three
                            // display-type branches, so for any other type nothing is saved.
                            if(indx == -1 || adIndex != indx){
                                editor.putInt(WEREWOLF_MAINPAGE_POPUPAD_ADINDX, adIndex);
                            }else{
                                try {
                                    isShow = sp.getBoolean(WEREWOLF_MAINPAGE_POPUPAD_ISSHOW, false);
                                    lastTime = sp.getLong(WEREWOLF_MAINPAGE_POPUPAD_LASTSHOWTIME, 0);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }

                            // Type 0 shows the ad once, at least a day after it is first seen. The
                            // first call stores serverTime and refuses. A call 24h or more later
                            // shows it and sets isShow. Calls in between reach neither branch and
                            // get no callback.
                            if(displayType == 0){
                                if(isShow){
                                    cb.onCallBack(false, "", "", false, false);
                                }else{
                                    if(lastTime == 0){
                                        cb.onCallBack(false, "", "", false, false);
                                        editor.putLong(WEREWOLF_MAINPAGE_POPUPAD_LASTSHOWTIME, serverTime);
                                    }else if(serverTime - lastTime >= 24 * 3600 * 1000L){
                                        cb.onCallBack(true, imgurl, url, isDefalutWebInternalUrl, isAddXhWebAccessTokenParameters);
                                        isShow = true;
                                    }
                                }
                                editor.putBoolean(WEREWOLF_MAINPAGE_POPUPAD_ISSHOW, isShow);
                                editor.apply();
                            }else if(displayType == 1){
                                if(isShow){
                                    cb.onCallBack(false, "", "", false, false);
                                }else{
                                    cb.onCallBack(true, imgurl, url, isDefalutWebInternalUrl, isAddXhWebAccessTokenParameters);
                                    isShow = true;
                                }
                                editor.putBoolean(WEREWOLF_MAINPAGE_POPUPAD_ISSHOW, isShow);
                                editor.remove(WEREWOLF_MAINPAGE_POPUPAD_LASTSHOWTIME);
                                editor.apply();
                            }else if(displayType == 2){
                                if(lastTime!=0 && serverTime - lastTime < 24 * 3600 * 1000L){
                                    cb.onCallBack(false, "", "", false, false);
                                }else{
                                    cb.onCallBack(true, imgurl, url, isDefalutWebInternalUrl, isAddXhWebAccessTokenParameters);
                                    editor.putLong(WEREWOLF_MAINPAGE_POPUPAD_LASTSHOWTIME, serverTime);
                                }

                                editor.remove(WEREWOLF_MAINPAGE_POPUPAD_ISSHOW);
                                editor.apply();
                            }
                        } catch (Exception e) {
                            // Any exception inside the block, including a null channels value, is
                            // reported as "don't show".
                            cb.onCallBack(false, "", "", false, false);
                            LogFacade.error(TAG, DebugHelper.getLogMsg(e));
                        }
                    }
                });
            }
        });
    }

    /**
     * Filled from the server JSON. identity and xhWebToken become the callback's fourth and fifth
     * arguments. An empty channels value means no channel filter.
     */
    private static class JsonDataWerewolfMainPagePopupAd { //服务端返回的json格式
        public int adIndex;
        public int displayType;
        public String url;
        public String imgurl;
        public String enddate;
        public String startdate;
        public boolean xhWebToken = false;
        public boolean identity = false;
        public String channels = "";
    }
}
