/*
 * Settings core. The push flags live in a private preferences file. The cache is measured and
 * cleared by walking the internal and external cache directories. Feedback is posted as a form.
 * Two further requests, an anchor check sent through the ent protocol and a push-address query
 * over HTTP, answer ISettingClient. The constructor registers the live protocols and subscribes
 * this object as a client, so onReceive gets the ent replies that anchorSimpleAuth waits for.
 */
package com.garvato.core.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.LianMaiUrls;
import com.garvato.core.UrlConfig;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.live.livedata.LocationInfo;
import com.garvato.core.mobilelive.MobileLiveProtocol;
import com.garvato.core.mobilelive.MobileLiveRequestBuilder;
import com.garvato.core.utils.CommonParamUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParams2;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The settings core: the push switches live in the preferences; feedback goes to the
 * feedback service (UrlConfig.userFeedbackUrl) and its result to ISuggestClient.onSendFeedback.
 */
public class SettingClientImpl extends AbstractBaseCore implements SettingCore, SettingFeedback {
    private static final String TAG = "SettingClientImpl";
    private static final String PREFS = "garvato_setting";
    private static final String KEY_PUSH_STATUS = "push_status";
    private static final String KEY_PUSH_SWITCH = "push_switch";
    private static final String KEY_APP_PUSH_STATE = "app_push_state";
    /**
     * The uid last passed to requestUserSetting; nothing here reads it back.
     */
    private static final String KEY_USER = "setting_uid";

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void init() {
        // Seeds the stored permission state only on the first run. Later runs keep the old value,
        // so isAppPushSwitchChanged can notice the user changing the permission outside the app.
        if (!prefs().contains(KEY_APP_PUSH_STATE)) {
            setAppPushState(systemPushState());
        }
    }

    private int systemPushState() {
        // 1 when the system lets this app post notifications, 0 otherwise.
        return NotificationManagerCompat.from(getContext()).areNotificationsEnabled() ? 1 : 0;
    }

    @Override
    public void clearCache() {
        // Clears internal then external cache; either may be absent, and delete skips null.
        delete(getContext().getCacheDir());
        delete(getContext().getExternalCacheDir());
    }

    private static void delete(File dir) {
        // A null directory, or one that listFiles cannot read, ends the walk for that branch.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Empties a subdirectory first, because a directory can only be deleted once it is
                // empty.
                delete(f);
            }
            // A failed delete is only logged; the walk goes on with the remaining files.
            if (!f.delete()) {
                LogFacade.warn(TAG, "cannot delete " + f);
            }
        }
    }

    /** The bytes held in the app's cache directories. */
    public long getPlayCacheFileSize() {
        // The same two directories that clearCache empties, so the size shown matches what
        // clearing removes.
        return size(getContext().getCacheDir()) + size(getContext().getExternalCacheDir());
    }

    private static long size(File f) {
        if (f == null) {
            // A missing external cache counts as 0 bytes.
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        File[] files = f.listFiles();
        // An unreadable directory contributes 0, so the total can be below the real usage.
        if (files != null) {
            for (File c : files) {
                total += size(c);
            }
        }
        return total;
    }

    @Override
    public int getPushStatus() {
        // Defaults to 1, so pushes count as shown until something stores a value.
        return prefs().getInt(KEY_PUSH_STATUS, 1);
    }

    @Override
    public void setPushStatus(int status) {
        prefs().edit().putInt(KEY_PUSH_STATUS, status).apply();
    }

    @Override
    public long getPushSwitch() {
        return prefs().getLong(KEY_PUSH_SWITCH, 1L);
    }

    @Override
    public void setPushSwitch(boolean on) {
        prefs().edit().putLong(KEY_PUSH_SWITCH, on ? 1L : 0L).apply();
    }

    @Override
    public boolean isAppPushSwitchChanged() {
        // Compares the stored state with the current one. For example, stored 1 and the permission
        // now revoked (0) gives true. With nothing stored, the default is the current state, so
        // the result is false.
        return prefs().getInt(KEY_APP_PUSH_STATE, systemPushState()) != systemPushState();
    }

    @Override
    public void setAppPushState(int state) {
        prefs().edit().putInt(KEY_APP_PUSH_STATE, state).apply();
    }

    @Override
    public void syncPushStatus(boolean on) {
        setPushStatus(on ? 1 : 0);
        // Stores the new push status and re-reads the permission, so isAppPushSwitchChanged
        // returns false until the permission changes again.
        setAppPushState(systemPushState());
    }

    @Override
    public void requestUserSetting(long uid) {
        // Only records the uid in preferences; no request leaves the device and no client is
        // notified.
        prefs().edit().putLong(KEY_USER, uid).apply();
    }

    @Override
    public void sendNewLogUploadFeedback(Context context, String ipTime, String title, String content,
                                         String appId, String contact, String picture) {
        RequestParams2 params = new RequestParams();
        // Null fields are posted as empty strings. The context argument is not used.
        params.put("appId", appId == null ? "" : appId);
        params.put("time", ipTime == null ? "" : ipTime);
        params.put("title", title == null ? "" : title);
        params.put("content", content == null ? "" : content);
        params.put("contact", contact == null ? "" : contact);
        params.put("picture", picture == null ? "" : picture);
        HttpRequestManager.getInstance().postRequest(UrlConfig.userFeedbackUrl, params,
                new SuccessListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogFacade.info(TAG, "feedback sent");
                        // Success carries no arguments, and the reply body is only logged by way
                        // of the fixed message.
                        notifyClients(ISuggestClient.class, "onSendFeedback");
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        // A failure is only logged; no client hears of it.
                        LogFacade.warn(TAG, "feedback failed: " + error);
                    }
                });
    }

    public SettingClientImpl() {
        // Registers the live protocol messages before adding itself as a client, so their replies
        // can reach onReceive.
        MobileLiveProtocol.registerProtocols();
        CoreManager3.addClient(this);
    }

    /**
     * Asks the live service whether the user may start a live (the VR setting row): the simple
     * anchor check, with the request's location in its extend info. Answers
     * ISettingClient.onGetAnchorSimpleAuthForVrSetting(success); not sent counts as not passed.
     */
    public void anchorSimpleAuth(MobileLiveRequestBuilder builder) {
        MobileLiveProtocol.AnchorSimpleAuthReq req = new MobileLiveProtocol.AnchorSimpleAuthReq();
        // Without a builder or location, the request goes out with no location in its extend info.
        LocationInfo location = builder == null ? null : builder.liveData;
        // Coordinates and city are added only when the location says its latitude and longitude
        // are valid.
        if (location != null && location.isValidLatLongitude) {
            req.extendInfo.put("latitude", String.valueOf(location.latitude));
            req.extendInfo.put("longitude", String.valueOf(location.longitude));
            req.extendInfo.put("city", location.city == null ? "" : location.city);
        }
        // A null result means the request was not sent, so clients get false at once rather than
        // waiting for a reply.
        if (sendEntRequest(req) == null) {
            notifyClients(ISettingClient.class, "onGetAnchorSimpleAuthForVrSetting", false);
        }
    }

    @CoreEvent(coreClientClass = IEntClient.class)
    public void onReceive(EntMessage message) {
        // Every ent message passes through here; only the simple anchor check reply is handled.
        if (message instanceof MobileLiveProtocol.AnchorSimpleAuthRsp) {
            MobileLiveProtocol.AnchorSimpleAuthRsp rsp = (MobileLiveProtocol.AnchorSimpleAuthRsp) message;
            // Passes only when ret is present and equals 0; a null ret counts as not passed.
            notifyClients(ISettingClient.class, "onGetAnchorSimpleAuthForVrSetting",
                    rsp.ret != null && rsp.ret.intValue() == 0);
        }
    }

    /**
     * Asks for the push-stream addresses of channel sid (LianMaiUrls.PUSH_ADDRESS_URL); the JSON
     * object of the answer goes, key by key, to ISettingClient.onHandleQrCode(data, null), a failure
     * as onHandleQrCode(null, error).
     */
    public void requestQrCode(long sid) {
        // Starts from the common request parameters, then adds the channel sid.
        RequestParams2 params = CommonParamUtil.createCommonParams();
        params.put("sid", String.valueOf(sid));
        HttpRequestManager.getInstance().getString(LianMaiUrls.PUSH_ADDRESS_URL, params,
                new SuccessListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, JsonElement> data = new HashMap<>();
                        try {
                            // A body that is not JSON, or JSON that is not an object, throws a
                            // RuntimeException from Gson and is reported below as the error.
                            JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                                data.put(e.getKey(), e.getValue());
                            }
                        } catch (RuntimeException e) {
                            // Returns after the error so clients never get both a failure and data
                            // for one reply.
                            notifyClients(ISettingClient.class, "onHandleQrCode", null, e);
                            return;
                        }
                        // Each top-level key of the reply maps to its raw JSON value; nested
                        // values are not unpacked.
                        notifyClients(ISettingClient.class, "onHandleQrCode", data, null);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        notifyClients(ISettingClient.class, "onHandleQrCode", null, error);
                    }
                });
    }
}
