/*
 * Runs the app's push module on the YYPush SDK: it initializes the client, binds or unbinds the
 * logged-in account, sets device tags once binding succeeds, and reports show, click and jump
 * statistics. Notification clicks are decoded from their JSON payload and turned into
 * home-activity intents carrying a jumpType extra, while in-app payload notifications reload IM
 * messages or mark a room red point. reportClick and jumpToWeb queue pushId/url pairs in
 * reportJumpCache, and reportJumpUrl later consumes the first entry whose url prefixes an opened
 * url. On the first login it also asks the server, through PushDispatcher, to unbind a token found
 * in the SharedPreferencePushGenerator preferences.
 */
package com.duowan.makefriends.push.logic;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.login.callback.LoginCallback;
import com.duowan.makefriends.common.provider.push.IPush;
import com.duowan.makefriends.common.provider.push.IPushJump;
import com.duowan.makefriends.common.provider.relation.api.IAttentionCacheData;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.setting.api.ISplash;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.appinfo.ChannelMarketInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.push.R;
import com.duowan.makefriends.push.api.IPushReceiver;
import com.duowan.makefriends.push.data.JumpRoomData;
import com.duowan.makefriends.push.dispatcher.PushDispatcher;
import com.duowan.makefriends.push.statics.PushStatics;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;
import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.receiver.YYPushKitErrorCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HubInject(api = {IPush.class, IPushReceiver.class})
public class PushImpl implements LoginCallback.LoginSuccess, LoginCallback.LogoutEvent, IPush, IPushReceiver {

    private final Context context = AppContext.instance.getContext();
    // Pending pushId/url pairs awaiting a matching reportJumpUrl; entries are removed only when
    // matched.
    private final List<PushReportJumpCacheData> reportJumpCache = new ArrayList<>();
    // Cleared once the notification channel has been created, so creation happens at most once per
    // instance.
    private boolean needCreateChannel = true;
    // Guards the first-login work in onLoginSuccess so it runs once per instance.
    private boolean needInit = true;

    private final String channelTag = "channel_" + ChannelMarketInfo.INSTANCE.getChannelId2();
    private final String versionTag;
    private final String systemTag;

    public PushImpl() {
        String version = "ver_" + AppInfo.INSTANCE.getAppVersionName2();
        // The version tag drops the SNAPSHOT suffix plus the one character before it:
        // "ver_1.2.3-SNAPSHOT" has SNAPSHOT at index 10, so substring(0, 9) gives "ver_1.2.3". The
        // index is at least 4 because of the prefix, so index - 1 never goes negative.
        int index = version.indexOf("SNAPSHOT");
        if (index != -1) {
            versionTag = version.substring(0, index - 1);
        } else {
            versionTag = version;
        }
        systemTag = "sys_" + android.os.Build.VERSION.RELEASE;
    }

    @Override
    public void onCreate() {
        Transfer.subscribe(this);
        initYYPush();
    }

    private void initYYPush() {
        // Test server when isPushTestServer is true, otherwise product; the string is only logged
        // here.
        final String pushEnv = Transfer.getImpl(ISetting.class).isPushTestServer() ? "test" : "product";
        SLog.debug("KxdPush_PushImpl", "init " + pushEnv + " push.");
        final YYPush pushClient = YYPush.getInstace();
        // Token callbacks only log; the token itself is not stored here. The app id and key come
        // from string resources, followed by the app version name.
        pushClient.init(this.context, new YYPush.IYYPushTokenCallback() {
            @Override
            public void onSuccess(final String tokenId) {
                SLog.debug("KxdPush_PushImpl", "onSuccess: " + tokenId);
            }

            @Override
            public void onFailed(final YYPushKitErrorCodes errorCodes) {
                SLog.debug("KxdPush_PushImpl", "onFailed: " + errorCodes);
            }
        }, this.context.getString(R.string.push_XIAOMI_APP_ID),
                this.context.getString(R.string.push_XIAOMI_APP_KEY),
                AppInfo.INSTANCE.getAppVersionName2());
    }

    @Override
    public String getNotificationChannelId() {
        SLog.info("KxdPush_PushImpl", "getNotificationChannelId: " + this.needCreateChannel);
        // Channels exist only from API 26; below that, or after the first creation, the same fixed
        // id is returned without touching the manager.
        if (this.needCreateChannel && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notification", "聊天消息", NotificationManager.IMPORTANCE_DEFAULT);
            final NotificationManager manager = (NotificationManager) AppContext.instance.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            this.needCreateChannel = false;
        }
        return "notification";
    }

    @Override
    public Map<String, String> getTags() {
        // A new map on each call, keyed version, system and channel, holding the tags built at
        // construction.
        final HashMap<String, String> pushTags = new HashMap<>();
        pushTags.put("version", versionTag);
        pushTags.put("system", systemTag);
        pushTags.put("channel", channelTag);
        return pushTags;
    }

    @Override
    public void reportShow(final String pushId) {
        if(TextUtils.isEmpty(pushId)) {
            return;
        }

        // The second argument separates this source from onNotificationArrived, which reports "2".
        PushStatics.getInstance().reportPushShow(pushId, "1");
    }

    @Override
    public void reportJump(final String pushId) {
        if(TextUtils.isEmpty(pushId)) {
            return;
        }

        PushStatics.getInstance().reportPushJump(pushId, "2");
    }

    @Override
    public void reportJumpUrl(final String url) {
        SLog.debug("KxdPush_PushImpl", "reportJumpUrl: " + url);
        if(TextUtils.isEmpty(url)) {
            return;
        }

        // Scans in insertion order and stops at the first cached url that is a prefix of the
        // opened url, reporting its pushId and stored position and removing it; e.g. a cached
        // "page" matches "page?from=push". Unmatched urls leave the cache unchanged.
        final Iterator<PushReportJumpCacheData> it = this.reportJumpCache.iterator();
        while (it.hasNext()) {
            final PushReportJumpCacheData data = it.next();
            if(url.startsWith(data.url)) {
                PushStatics.getInstance().reportPushJump(data.pushId, data.position);
                it.remove();
                return;
            }
        }
    }

    @Override
    public void reportClick(final String pushId, final String url) {
        if(TextUtils.isEmpty(pushId)) {
            return;
        }

        // The click is reported even without a url; only a non-empty url is queued for a later
        // reportJumpUrl match, with position "1".
        PushStatics.getInstance().reportPushClick(pushId, "1");
        if(TextUtils.isEmpty(url)) {
            return;
        }

        this.reportJumpCache.add(new PushReportJumpCacheData(pushId, url, "1"));
    }

    @Override
    public void onLoginSuccess(final long yyuid) {
        SLog.info("KxdPush_PushImpl", "onLoginSuccess uid: " + yyuid + "， needInit: " + this.needInit);
        YYPush.getInstace().bindAccount(String.valueOf(yyuid));
        loadImMessages();

        // needInit makes the old-token unbind and the delayed statistics flush happen only on this
        // instance's first login, while account binding and IM reload run on every login.
        if(this.needInit) {
            this.needInit = false;
            unbindOldVersionTokenIfNeeded();
            // new Handler() binds to the calling thread's Looper, so this callback must arrive on
            // a thread that has one; the cache flush runs 10 seconds later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PushStatics.getInstance().flushCache();
                }
            }, 10000L);
        }
    }

    @Override
    public void onLogout(final long yyuid) {
        SLog.debug("KxdPush_PushImpl", "onLogout " + yyuid);
        // Unbinds the same string form of the uid that onLoginSuccess bound.
        YYPush.getInstace().unBindAccount(String.valueOf(yyuid));
    }

    @Override
    public void onUnbindOldVersion(final boolean success) {
        SLog.debug("KxdPush_PushImpl", "onUnbindOldVersion: " + success);
        // Only a successful unbind, reported by PushDispatcher when the server status is 1,
        // reaches onOldVersionUnbound.
        if(success) {
            onOldVersionUnbound();
        }
    }

    @Override
    public void onPayloadNotify(final String type, final String title, final String content) {
        SLog.debug("KxdPush_PushImpl", "onPayloadNotify: " + type + ", " + title + ", " + content);
        try {
            // content must be a JSON object with a cmd string; anything else throws and is logged
            // below. Unknown commands are ignored.
            final JSONObject jsonObject = new JSONObject(content);
            final String cmd = jsonObject.getString("cmd");
            SLog.debug("KxdPush_PushImpl", "onPayloadNotify: cmd = " + cmd);
            switch (cmd) {
                case "ReloadImChat":
                    loadImMessages();
                    break;
                case "JumpRoom":
                    // A JumpRoom payload only marks the room's red point here; navigation for
                    // JumpRoom is handled in onNotificationClicked.
                    final JumpRoomData data = new JumpRoomData();
                    data.parseParams(jsonObject);
                    Transfer.getImpl(IAttentionCacheData.class).showRedPonitByAnchorPush(data.owner, data.roomId, data.roomType);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            SLog.error("KxdPush_PushImpl", "onPayloadNotify", e);
        }
    }


    private void loadImMessages() {
        SLog.debug("KxdPush_PushImpl", "loadMessage");
        Transfer.getImpl(IImProvider.class).handlePushPayload();
    }

    @Override
    public void onAppUnbindRes(final int resCode, final String info) {
        SLog.info("KxdPush_PushImpl", "onAppUnbindRes: resCode = " + resCode + ", account = " + info);
    }

    @Override
    public void onAppBindRes(final int resCode, final String info) {
        SLog.info("KxdPush_PushImpl", "onAppBindRes: resCode = " + resCode + ", account = " + info);
        // Tags are set only when the bind result code is 200; other codes are just logged.
        if (resCode == 200) {
            setPushTags(Arrays.asList(channelTag, versionTag, systemTag));
        }
    }

    // Tags are copied into a JSONArray in collection order before being handed to the SDK.
    private void setPushTags(final Collection<String> tags) {
        SLog.info("KxdPush_PushImpl", "tags: " + tags);
        final JSONArray jsonArray = new JSONArray();
        for(String tag : tags) {
            jsonArray.put(tag);
        }
        YYPush.getInstace().setTag(jsonArray, false);
    }

    @Override
    public void onPushMessageReceived(final long msgId, final String msgBody, final String channelType) {
        SLog.debug("KxdPush_PushImpl", "onPushMessageReceived: msgID = " + msgId + ", channelType = " + channelType + ", msgBody = " + msgBody);
    }

    @Override
    public void onNotificationArrived(final long msgId, final String payload, final String channelType) {
        SLog.debug("KxdPush_PushImpl", "onNotificationArrived: msgID = " + msgId + ", channelType = " + channelType + ", payload = " + payload);
        try {
            // Shows are not reported while the user has notifications disabled, nor when the
            // payload lacks a pushId.
            if (!isNotificationEnabled()) {
                return;
            }
            final JSONObject jsonObject = new JSONObject(payload);
            final String pushId = jsonObject.optString("pushId");

            if(TextUtils.isEmpty(pushId)) {
                return;
            }

            // "2" separates this arrival report from reportShow's "1".
            PushStatics.getInstance().reportPushShow(pushId, "2");
        } catch (Exception e) {
            SLog.error("KxdPush_PushImpl", "onNotificationArrived", e);
        }
    }

    private boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(this.context).areNotificationsEnabled();
    }

    @Override
    public void onNotificationClicked(final long msgId, final String payload, final String channelType) {
        SLog.debug("KxdPush_PushImpl", "onNotificationClicked: msgID = " + msgId + ", channelType = " + channelType + ", payload = " + payload);
        try {
            final JSONObject jsonObject = new JSONObject(payload);
            final String pushId = jsonObject.optString("pushId");
            final String pushType = jsonObject.optString("pushType");

            // The click statistic needs both pushId and pushType; navigation below runs either way
            // as long as the payload has a cmd.
            if (!TextUtils.isEmpty(pushId) && !TextUtils.isEmpty(pushType)) {
                // Arguments are evaluated before the call, so reportNotificationBarDaily updates
                // its stored day only when this report is actually sent.
                PushStatics.getInstance().reportNotificationBarClick(pushId,
                        mapChannelName(channelType),
                        pushType,
                        reportNotificationBarDaily(),
                        isNotificationEnabled() ? "1" : "0");
            }
            // getString throws when cmd is missing, so such a payload neither jumps nor reaches
            // the default; the exception is logged below. Unrecognized cmd values go to the home
            // screen.
            final String cmd = jsonObject.getString("cmd");
            SLog.debug("KxdPush_PushImpl", "processMessage: cmd = " + cmd);
            switch (cmd) {
                case "JumpHomeView":
                    jumpToHome(pushId);
                    break;
                case "IMChat":
                    jumpToImChat(jsonObject, pushId);
                    break;
                case "JumpRoom":
                    // JumpRoom is delegated to the IPushJump provider with the raw cmd, context,
                    // payload and pushId.
                    Transfer.getImpl(IPushJump.class).process(cmd, context, jsonObject, pushId);
                    break;
                case "MoneyThiefRevenge":
                    jumpToRedPacket();
                    break;
                case "SingleGameView":
                    jumpToSingleGame(jsonObject, pushId);
                    break;
                case "JumpWebView":
                    jumpToWeb(jsonObject, pushId);
                    break;
                case "PKGameMatch":
                    jumpToPkGame(jsonObject, pushId);
                    break;
                default:
                    jumpToHome(pushId);
                    break;
            }
        } catch (Exception e) {
            SLog.error("KxdPush_PushImpl", "processMessage", e);
        }

    }

    // Maps the push channel name to the numeric code used in click statistics; unknown names give
    // "-1". A null channel throws from the string switch and is caught by the caller.
    private String mapChannelName(final String channel) {
        switch (channel) {
            case "yypush":
                return "0";
            case "Xiaomi":
                return "1";
            case "HUAWEI":
                return "2";
            case "Umeng":
                return "4";
            case "Meizu":
                return "16";
            case "OPPO":
                return "32";
            default:
                return "-1";
        }
    }

    // Returns "1" for the first click report on a calendar day and stores the current time, "0"
    // for later ones on the same day; e.g. a stored 09:00 and a click at 23:00 the same day give
    // "0", while a click the next morning gives "1" and replaces the stored time. Days are
    // compared in the default time zone of Calendar.getInstance.
    private String reportNotificationBarDaily() {
        Calendar lastReportTime = Calendar.getInstance();
        lastReportTime.setTimeInMillis(SharedPreferenceHelper.getPreference(
                PushConfig.class).getReportNotificationBarTime());
        int lastYear = lastReportTime.get(Calendar.YEAR);
        int lastMonth = lastReportTime.get(Calendar.MONTH);
        int lastDay = lastReportTime.get(Calendar.DATE);

        long reportTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(reportTime);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DATE);

        if (lastYear == currentYear && lastMonth == currentMonth && lastDay == currentDay) {
            return "0";
        } else {
            SharedPreferenceHelper.getPreference(PushConfig.class).setReportNotificationBarTime(reportTime);
            return "1";
        }
    }

    private void jumpToPkGame(JSONObject jsonObject,final String push_id) throws JSONException {
        // params.pkGameId is required; its absence throws JSONException back to
        // onNotificationClicked.
        final String pkGameId = jsonObject.getJSONObject("params").getString("pkGameId");

        SLog.info("KxdPush_PushImpl", "processPkGame: id = " + pkGameId);
        final ISplash splashProvider = Transfer.getImpl(ISplash.class);
        final Intent intent = splashProvider.newIntent(context);
        intent.putExtra("jumpType", 3).putExtra("match_gameid",pkGameId).putExtra("push_id",push_id);
        splashProvider.toHomeActivity(context, intent);

    }

    private void jumpToWeb(JSONObject jsonObject,String push_id) throws JSONException {
        final String url = jsonObject.getJSONObject("params").getString("webUrl");
        // An empty webUrl aborts the jump; a non-empty one is queued with position "2" when a
        // pushId exists, for a later reportJumpUrl match.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if(!TextUtils.isEmpty(push_id)) {
            this.reportJumpCache.add(new PushReportJumpCacheData(push_id, url, "2"));
        }
        SLog.info("KxdPush_PushImpl", "processWeb: url = " + url);
        final ISplash splashProvider = Transfer.getImpl(ISplash.class);
        final Intent intent = splashProvider.newIntent(context);
        // Web pushes from this path always open as a dialog and request a token; no push_id extra
        // is added here.
        intent.putExtra("jumpType", 2).putExtra("web_url", url).putExtra("web_is_dialog", true).putExtra("web_needToken", true);
        splashProvider.toHomeActivity(context, intent);

    }

    private void jumpToSingleGame(JSONObject jsonObject,String push_id) throws JSONException {
        // params.singleGameId is required, as with the other parameterized jumps.
        final String singleGameId = jsonObject.getJSONObject("params").getString("singleGameId");

        SLog.info("KxdPush_PushImpl", "processSingleGame: id = " + singleGameId);
        final ISplash splashProvider = Transfer.getImpl(ISplash.class);
        final Intent intent = splashProvider.newIntent(context);
        intent.putExtra("jumpType", 4).putExtra("singlegame_gameid",singleGameId).putExtra("push_id",push_id);
        splashProvider.toHomeActivity(context, intent);

    }

    // Used for JumpHomeView, unknown commands and IM messages whose msgCategory is neither 0 nor
    // 1.
    private void jumpToHome(final String pushId) {
        SLog.info("KxdPush_PushImpl", "processHome");
        final ISplash splashProvider = Transfer.getImpl(ISplash.class);
        final Intent intent = splashProvider.newIntent(context).putExtra("jumpType", 6)
                .putExtra("push_id", pushId);
        splashProvider.toHomeActivity(context, intent);
    }

    // Reached only from interceptIm when msgCategory is 1.
    private void jumpToGameNews(final String pushId) {
        SLog.info("KxdPush_PushImpl", "processGameNews");
        final ISplash splashProvider = Transfer.getImpl(ISplash.class);
        final Intent intent = splashProvider.newIntent(context).putExtra("jumpType", 8)
                .putExtra("push_id", pushId);
        splashProvider.toHomeActivity(context, intent);
    }

    // Tries three cases in order: a "message" JSON of type 803 sent from uid 10 opens a web page,
    // a "msg" JSON of type 50 opens jumpType 10 for data.uid, and otherwise interceptIm may route
    // by msgCategory before falling back to the IM chat. Malformed message or msg JSON throws out
    // of this method, so no jump happens.
    private void jumpToImChat(JSONObject jsonObject,String push_id) throws JSONException {
        final String msgStr = jsonObject.optString("message");
        SLog.info("KxdPush_PushImpl", "processImChat msgStr %s", msgStr);
        if (!TextUtils.isEmpty(msgStr)) {
            final JSONObject messageInfo = new JSONObject(msgStr);
            final int type = messageInfo.optInt("type");
            final long uid = jsonObject.optLong("uid");
            // Only in this branch does the payload's jumpType of 1 select the dialog form of the
            // web view.
            if(type == 803 && uid == 10) {
                final int jumpType = messageInfo.optInt("jumpType");
                final String jumpUrl = messageInfo.optString("jumpUrl");
                SLog.info("KxdPush_PushImpl", "jumpToWeb: jumpType = " + jumpType + ", jumpUrl = " + jumpUrl);
                final ISplash splashProvider = Transfer.getImpl(ISplash.class);
                final Intent intent = splashProvider.newIntent(context)
                        .putExtra("jumpType", 2)
                        .putExtra("web_url", jumpUrl)
                        .putExtra("web_is_dialog", jumpType == 1)
                        .putExtra("push_id", push_id);
                splashProvider.toHomeActivity(context, intent);
                return;
            }
        }

        // The same msg string is parsed again by interceptIm when this branch does not return.
        String msgStr2 = jsonObject.optString("msg");
        SLog.info("KxdPush_PushImpl", "processImChat msgStr2 %s", msgStr2);
        if (!TextUtils.isEmpty(msgStr2)) {
            final JSONObject messageInfo = new JSONObject(msgStr2);
            final int type = messageInfo.optInt("type");
            if (type == 50) {
                long uid = messageInfo.getJSONObject("data").getLong("uid");
                final ISplash splashProvider = Transfer.getImpl(ISplash.class);
                final Intent intent = splashProvider.newIntent(context)
                        .putExtra("jumpType", 10)
                        .putExtra("uid", uid);
                splashProvider.toHomeActivity(context, intent);
                return;
            }
        }


        if (interceptIm(jsonObject, push_id)) {
            return;
        }

        jumpToIm(jsonObject, push_id);

    }

    // Returns true only after it has navigated: msgCategory 1 goes to game news, any other nonzero
    // value to home; a missing msg, a category of 0 or absent, or invalid JSON returns false so
    // the caller opens the chat.
    private boolean interceptIm(JSONObject jsonObject, String push_id) {
        String msg = jsonObject.optString("msg");
        if (StringUtils.isEmpty(msg)) {
            return false;
        }

        try {
            JSONObject data = new JSONObject(msg);
            int category = data.optInt("msgCategory", 0);
            if (category == 0) {
                return false;
            }

            if (category == 1) {
                jumpToGameNews(push_id);
            } else {
                jumpToHome(push_id);
            }
            return true;
        } catch (JSONException e) {
            SLog.error("KxdPush_PushImpl", "interceptorIm error", e);
            return false;
        }
    }

    // The sender uid comes from params when that object exists, otherwise from the top level;
    // either way it is required, and its absence throws JSONException.
    private void jumpToIm(JSONObject jsonObject,String push_id) throws JSONException {
        final JSONObject params = jsonObject.optJSONObject("params");
        final long fromUid;
        if(params == null){
            fromUid = jsonObject.getLong("uid");
        } else {
            fromUid = params.getLong("uid");
        }
        SLog.info("KxdPush_PushImpl", "jumpToIm: fromUid = " + fromUid);
        final ISplash splashProvider = Transfer.getImpl(ISplash.class);
        final Intent intent = splashProvider.newIntent(context)
                .putExtra("jumpType", 1)
                .putExtra("uid", fromUid)
                .putExtra("chatfrom", ChatFrom.Push)
                .putExtra("push_id", push_id);
        splashProvider.toHomeActivity(context, intent);
    }

    private void jumpToRedPacket(){
        SLog.info("KxdPush_PushImpl", "processRedPacket");
        final ISplash splashProvider = Transfer.getImpl(ISplash.class);
        // Carries only the jumpType; no push_id is attached.
        final Intent intent = splashProvider.newIntent(context).putExtra("jumpType", 9);
        splashProvider.toHomeActivity(context, intent);
    }

    // Reads a token stored under "pushId" in the SharedPreferencePushGenerator preferences; when
    // present, PushDispatcher sends an unbind request whose reply returns through
    // onUnbindOldVersion.
    private void unbindOldVersionTokenIfNeeded() {
        SLog.debug("KxdPush_PushImpl", "checkToUnbindOldVersionToken");
        final SharedPreferences pushPref = getPushPreferences();
        final String old = pushPref.getString("pushId", "");
        SLog.debug("KxdPush_PushImpl", "token = " + old);
        if(TextUtils.isEmpty(old)) {
            return;
        }

        SvcDispatcher.INSTANCE.getDispatcher(PushDispatcher.class).unbindOldVersion(old);
    }

    private SharedPreferences getPushPreferences() {
        return this.context.getSharedPreferences("SharedPreferencePushGenerator", Context.MODE_PRIVATE);
    }

    private void onOldVersionUnbound() {
    }

    // A pushId/url pair waiting in reportJumpCache, with the position string passed to the jump
    // report when matched.
    private static class PushReportJumpCacheData {
        final String pushId;
        final String url;
        final String position;
        public PushReportJumpCacheData(final String pushId, final String url, final String position) {
            this.pushId = pushId;
            this.url = url;
            this.position = position;
        }

        @Override
        public String toString() {
            return "PushReportJumpCacheData{" +
                    "pushId='" + pushId + '\'' +
                    ", url='" + url + '\'' +
                    ", position='" + position + '\'' +
                    '}';
        }
    }
}
