/*
 * Fetches the feedback contact configuration from the config URL and keeps the parsed result in a
 * lazily created singleton. The result is broadcast to IFeedBackInfoNotification observers on the
 * UI thread. Callers start the fetch with downloadConfig and read getFeedBackContactData, which
 * stays null until a fetch succeeds and parses.
 */
package com.duowan.makefriends.clientservices;

import com.duowan.makefriends.common.DebugHelper;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.google.gson.annotations.SerializedName;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import okhttp3.Call;
import okhttp3.Response;

public class ClientServicesLogic {

    private static final String TAG = ClientServicesLogic.class.getSimpleName();
    private static ClientServicesLogic instance;

    /**
     * Download state: 0 not started, 1 in flight, 2 response received, 3 failed.
     */
    private int mDownedConfig = 0;
    private FeedBackContactData mFeedBackContactData;

    public static ClientServicesLogic getInstance() {
        if (instance == null) {
            instance = new ClientServicesLogic();
        }
        return instance;
    }

    public interface IFeedBackInfoNotification {
        void onFeedBackInfoNotification(FeedBackContactData feedBackContactData);
    }

    /**
     * Starts a request only from state 0 or 3, so calls made while a request is in flight or after
     * a response are ignored; a network failure re-enables the next call.
     */
    public void downloadConfig() {
        //下载失败重试
        if (mDownedConfig == 0 || mDownedConfig == 3) {
            mDownedConfig = 1;
            HttpClient.CallBack<String> callBack = new HttpClient.CallBack<String>() {
                @Override
                public void onFailure(Call request, Exception e) {
                    LogFacade.error(ClientServicesLogic.this, "download client services config fail:" + DebugHelper.getLogMsg(e));
                    //保持下载出错状态
                    mDownedConfig = 3;
                }

                @Override
                public void onSucceed(Call request, Response response, String result) {
                    // Set before parsing, so a body that fails to parse also ends the retries and
                    // leaves the data null.
                    mDownedConfig = 2;
                    final FeedBackContactData feedBackContactData;
                    try {
                        feedBackContactData = JsonHelper.fromJson(result, FeedBackContactData.class);
                    } catch (Exception e) {
                        LogFacade.error(TAG, DebugHelper.getLogMsg(e));
                        return;
                    }
                    // The field is written and observers are notified on the UI thread, where
                    // readers such as the feedback screen run.
                    TaskScheduler.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mFeedBackContactData = feedBackContactData;
                            NotificationCenter.INSTANCE.getObserver(IFeedBackInfoNotification.class).onFeedBackInfoNotification(mFeedBackContactData);
                        }
                    });
                }

            };
            HttpClient.getAsync(HttpConfigUrlProvider.getConfigUrl("iOSFeedbackConfig"), false, callBack);
        }
    }

    public FeedBackContactData getFeedBackContactData() {
        return mFeedBackContactData;
    }

    /**
     * qqNum and remark are read from the JSON keys named in their SerializedName annotations;
     * androidKey and iosKey use their own field names.
     */
    public static class FeedBackContactData {

        @SerializedName(value = "QQ")
        public String qqNum;

        @SerializedName(value = "remark")
        public String remark;

        public String androidKey;

        public String iosKey;
    }

}
