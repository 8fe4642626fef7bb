/*
 * Records in a private preference file that this install came from the red-packet campaign. It
 * then reports the current uid in two ways: a native recall request and an HTTPS push-report call
 * signed with the web token. markOppoRedPacketApp stores the flag and sends at once when the
 * server is ready. Otherwise sendActivityUid must be called later, and it checks the stored flag
 * first, so installs without the flag send nothing. The singleton uses double-checked locking on a
 * volatile field.
 */
package com.duowan.makefriends.operateActivity;

import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomUserModelCallback;

import okhttp3.Call;
import okhttp3.Response;

public class OppoRedPacketModel {

    private static final String TAG = "OppRedPacketModel";

    private static final String PUSH_REPORT_URL_FORMAL = "https://activity.example/activity/xh/werwolf/recall/pushReport?uid=%s&sign=%s";
    private static final String PUSH_REPORT_URL_TEST = "https://activity-test.example/activity/xh/werwolf/recall/pushReport?uid=%s&sign=%s";

    private static final String PREFS_NAME = "oppo_red_packet";
    private static final String KEY_OPPO_RED_PACKET_APP = "oppo_red_packet_app";

    /**
     * Volatile so a thread reading outside the lock sees a fully built instance.
     */
    private static volatile OppoRedPacketModel instance;

    private OppoRedPacketModel() {
        try {
            LogFacade.debug(TAG, "OppoRedPacketModel construct");
             // Failures here are logged, not thrown, so getInstance still returns an instance.
             NotificationCenter.INSTANCE.addObserver(this);
        } catch (Throwable e) {
            LogFacade.exception(TAG, "OppoRedPacketModel construct error", e);
        }
    }

    public static OppoRedPacketModel getInstance() {
        if (instance == null) {
            synchronized (OppoRedPacketModel.class) {
                if (instance == null) {
                    LogFacade.debug(TAG, "OppoRedPacketModel getInstance but no inited yet, create one");
                    instance = new OppoRedPacketModel();
                }
            }
        }

        return instance;
    }

    public void sendActivityUid() {
        LogFacade.info(TAG, "sendActivityUid");
        // Both reports go out together, and only after the campaign flag has been stored.
        if (isOppoRedPacketApp()) {
            sendKxdRecallRequest();
            sendUidForPush();
        } else {
            LogFacade.info(TAG, "sendActivityUid not from oppo activity");
        }
    }

    private void sendKxdRecallRequest() {
        LogFacade.info(TAG, "sendUserKXDRecallReq");
        SmallRoomUserModel.sendUserKXDRecallReq(NativeMapModel.myUid(), new SmallRoomUserModelCallback.SendUserKXDRecallReqCallback() {
            @Override
            public void sendUserKXDRecallReq(Types.TRoomResultType result) {
                // The callback removes itself on the first reply, so each request's listener fires
                // once and is not kept registered.
                SmallRoomUserModel.removeCallback(this);
                LogFacade.info(TAG, "sendUserKXDRecallReq result:%s", result);
            }
        });
    }

    private String getPushReportUrl() {
        // Any non-formal server setting selects the test endpoint.
        if (!HttpConfigUrlProvider.mIsFormalServer) {
            return PUSH_REPORT_URL_TEST;
        }

        return PUSH_REPORT_URL_FORMAL;
    }

    private void sendUidForPush() {
        // The placeholders are filled in order: uid first, then the web token as the sign
        // parameter. For example, uid 123 gives "...pushReport?uid=123&sign=" followed by the
        // token.
        final String url = String.format(getPushReportUrl(), NativeMapModel.myUid(), SdkWrapper.instance().getWebToken());
        // log the template only, the filled url carries the web token
        LogFacade.info(TAG, "sendUidForPush url:%s", getPushReportUrl());

        HttpClient.getAsync(url, new HttpClient.CallBack() {
            @Override
            public void onSucceed(Call call, Response response, Object o) {
                // The response payload is passed through as a String and only logged; it does not
                // change any state.
                onPushReportResponse(call, response, (String) o);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.info(TAG, "sendUidForPush onFailure:%s", e.getMessage());
            }

            public void onPushReportResponse(Call call, Response response, String s) {
                LogFacade.info(TAG, "sendUidForPush onSucceed:%s", s);
            }
        });
    }

    /**
     * Per-app preference file, separate from per-user storage, so the flag applies to whichever
     * account signs in.
     */
    public SharedPreferences getPrefs() {
        return MakeFriendsApplication.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void markOppoRedPacketApp() {
        LogFacade.info(TAG, "markOppoRedPacketApp");
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_OPPO_RED_PACKET_APP, true);
        // apply() updates the in-memory preferences at once, so the isOppoRedPacketApp check in
        // sendActivityUid below already sees true.
        editor.apply();

        // If the server is not ready yet, nothing is sent here.
        if (SdkWrapper.instance().isServerReady()) {
            sendActivityUid();
        }
    }

    private boolean isOppoRedPacketApp() {
        return getPrefs().getBoolean(KEY_OPPO_RED_PACKET_APP, false);
    }

}
