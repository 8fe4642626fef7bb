/*
 * Keeps the device's push identity and each push channel's token in memory, backed by
 * PushDBHelper, and relays token, tag, bind and message events to the app's own receiver as
 * broadcasts. init loads or builds the device record and must run before addToken, which locks
 * mDbHelper without a null check; most other methods that need the helper fetch it from a Context
 * when it is still null. Messages and notifications are filtered by msgid against the database and
 * stored, then broadcast. For known channels, a statistic carrying the channel's token is recorded
 * and sent over HTTP, and an analytics event follows. mTokens, mDeviceInfo, mBindInfo and
 * mDbHelper are shared state, guarded by locking on those same objects.
 */
package com.yy.pushsvc.simplify;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.YYPushReportStatisticsHttp;
import com.yy.pushsvc.report.YYTokenBindHttp;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;
import com.yy.pushsvc.util.SystemUtil;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc : app 与tokenservice交互单例类
 *
 */
public class TokenStore {

    /**
     * Created eagerly and returned by getInstance; init must still be called with a Context to
     * load the database state.
     */
    private static TokenStore mInstance = new TokenStore();
    /**
     * Null until init runs or a lazy getInstance(ctx) fallback sets it. It also serves as the lock
     * for database writes.
     */
    private PushDBHelper mDbHelper = null;
    private volatile boolean mIsInit = false;
    /**
     * Default instance, so the synchronized blocks in getDeviceID and getTokenID have an object to
     * lock on before init replaces it.
     */
    private PushDBHelper.PushDeviceInfo mDeviceInfo = new PushDBHelper.PushDeviceInfo();
    /**
     * Current bound account: saveBindInfo swaps in a new object, removeBindInfo blanks mAccount,
     * and getBindAccount parses mAccount as a long.
     */
    private PushDBHelper.PushAccountInfo mBindInfo = new PushDBHelper.PushAccountInfo();
    /**
     * Maps a channel type key to its token. addToken fills it, and on a miss getSysToken and
     * getUMengToken refill it from the database.
     */
    private ConcurrentHashMap<String, String> mTokens = new ConcurrentHashMap<>();
    /**
     * The constructor seeds five keys. addToken reads an entry only for those same keys, to decide
     * whether a new token should trigger a rebind of the saved account.
     */
    public ConcurrentHashMap<String, reportTokenState> mTokenState =
            new ConcurrentHashMap<String, reportTokenState>();
    public enum reportTokenState {
        noReport,//还没有进行报备
        reporting,//正在向对应服务器请求报备
        reported//已经报备到对应服务器
    }

    /**
     * Private, so mInstance is the only instance. Every vendor channel starts as noReport, so its
     * first token can trigger a bind in addToken.
     */
    private TokenStore() {
        mTokenState.put("Xiaomi", reportTokenState.noReport);
        mTokenState.put("HUAWEI", reportTokenState.noReport);
        mTokenState.put("Umeng", reportTokenState.noReport);
        mTokenState.put("OPPO", reportTokenState.noReport);
        mTokenState.put("Meizu", reportTokenState.noReport);
    }

    /**
     * Idempotent: mIsInit is checked and set under the method lock, so later calls return at once,
     * even with a different Context.
     */
    public synchronized void init(Context ctx) {
        if (mIsInit) {
            return;
        }
        mDbHelper = PushDBHelper.getInstance(ctx);
        mDeviceInfo = mDbHelper.getPushDeviceInfo();
        // No stored record, so build one from the current device ID and MAC with an empty token.
        // init does not save it; the next "yypush" token saved in addToken does.
        if (mDeviceInfo == null) {
            mDeviceInfo = new PushDBHelper.PushDeviceInfo();
            mDeviceInfo.mDeviceID = AppPushInfo.getDeviceID(ctx).getBytes();
            mDeviceInfo.mMac = AppPushInfo.getMac(ctx).getBytes();
            mDeviceInfo.mToken = "";
        } else { //兼容手动修改被删除。
            // Refill only the fields that are missing or empty in the stored record, keeping any
            // stored values that are present.
            if (mDeviceInfo.mDeviceID == null || mDeviceInfo.mDeviceID.length == 0) {
                mDeviceInfo.mDeviceID = AppPushInfo.getDeviceID(ctx).getBytes();
            }
            if (mDeviceInfo.mMac == null || mDeviceInfo.mMac.length == 0) {
                mDeviceInfo.mMac = AppPushInfo.getMac(ctx).getBytes();
            }
            // A null token becomes empty, so getTokenID returns a string after init.
            if (mDeviceInfo.mToken == null) {
                mDeviceInfo.mToken = "";
            }
        }
        // Set last, so an exception above leaves init retryable.
        mIsInit = true;
    }

    public static TokenStore getInstance() {
        return mInstance;
    }

    /**
     * Decodes the stored ID bytes with the platform default charset. If mDeviceID is null, the
     * String constructor throws and the catch returns an empty string.
     */
    public String getDeviceID() {
        try {
            synchronized (mDeviceInfo){
                return new String(mDeviceInfo.mDeviceID);
            }
        } catch (Exception e) {
            return "";
        }
    }

    public String getTokenID() {
        try {
            synchronized (mDeviceInfo){
                return mDeviceInfo.mToken;
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Records a token in memory, persists it, then may rebind. Type "yypush" is stored in the
     * device record. The vendor types share one database key, so a later vendor token overwrites
     * an earlier one. "Umeng" has its own key, and any other type is kept only in memory.
     */
    public void addToken(String type, String value) {
        synchronized (mTokens){
            PushLog.inst().log("TokenStore.addToken, type = " + type + ",token = " + value);
            mTokens.put(type, value);
        }
        // mDbHelper must be non-null here, meaning init has run; otherwise entering the
        // synchronized block throws.
        synchronized (mDbHelper) {
            if (type.equals("yypush")) {
                synchronized (mDeviceInfo){
                    mDeviceInfo.mToken = value;
                    mDbHelper.savePushDeviceInfo(mDeviceInfo);
                }
            } else {
                if(type.equals("Xiaomi") || 
                                    type.equals("HUAWEI") ||
                                    type.equals("OPPO") ||
                                    type.equals("Meizu")){
                    // The four vendor channels share this key, which is why getSysToken picks the
                    // channel from the ROM checks when reloading it.
                    mDbHelper.addOrUpdateStrKey2StrVal("DBKeyThirdPartyToken", value);
                }
                if(type.equals("Umeng")){
                    mDbHelper.addOrUpdateStrKey2StrVal("DBKeyUmengToken", value);
                }
            }
        }
        // When an account is bound and this vendor channel is still noReport, bindAccount runs
        // again with the saved account. The five checks differ only in the key.
        if(YYPush.getInstace().isBinded) {
            if(type.equals("Xiaomi") && mTokenState.get("Xiaomi").equals(reportTokenState.noReport)){
                YYPush.getInstace().bindAccount(YYTokenBindHttp.getinstance().getSaveAccount());
            }
            if(type.equals("HUAWEI") && mTokenState.get("HUAWEI").equals(reportTokenState.noReport)){
                YYPush.getInstace().bindAccount(YYTokenBindHttp.getinstance().getSaveAccount());
            }
            if(type.equals("Umeng") && mTokenState.get("Umeng").equals(reportTokenState.noReport)){
                YYPush.getInstace().bindAccount(YYTokenBindHttp.getinstance().getSaveAccount());
            }
            if(type.equals("OPPO") && mTokenState.get("OPPO").equals(reportTokenState.noReport)){
                YYPush.getInstace().bindAccount(YYTokenBindHttp.getinstance().getSaveAccount());
            }
            if(type.equals("Meizu") && mTokenState.get("Meizu").equals(reportTokenState.noReport)){
                YYPush.getInstace().bindAccount(YYTokenBindHttp.getinstance().getSaveAccount());
            }
        }
    }

    /**
     * Builds a bit mask of available channels using the same values as convertChannelType. At most
     * one vendor bit is set, chosen in the order "Xiaomi" 1, "HUAWEI" 2, "OPPO" 32, "Meizu" 16,
     * plus 4 when a "Umeng" token exists. Example: tokens for "HUAWEI", "Meizu" and "Umeng" give 2
     * + 4 = 6, "Umeng" alone gives 4, and no token gives 0.
     */
    public int getTokenMask() {
        int ret = 0;
        synchronized (mTokens){
            if (mTokens.containsKey("Xiaomi")) {
                ret = 1;
                if (mTokens.containsKey("Umeng")) {
                    ret += 4;
                }
            } else if (mTokens.containsKey("HUAWEI")) {
                ret = 2;
                if (mTokens.containsKey("Umeng")) {
                    ret += 4;
                }
            }  else if (mTokens.containsKey("OPPO")) {
                ret = 32;
                if (mTokens.containsKey("Umeng")) {
                    ret += 4;
                }
            }  else if (mTokens.containsKey("Meizu")) {
                ret = 16;
                if (mTokens.containsKey("Umeng")) {
                    ret += 4;
                }
            } else if ( mTokens.containsKey("Umeng")) {
                ret = 4;
            }
        }
        return ret;
    }

    /**
     * Returns the vendor token, preferring memory in the fixed order "Xiaomi", "HUAWEI", "OPPO",
     * "Meizu". On a miss it reads the shared vendor key from the database and caches it under the
     * key chosen by the SystemUtil ROM checks, falling back to "Meizu" when none match. Returns an
     * empty string when nothing is stored, when neither a helper nor a Context is available, or on
     * any exception.
     */
    public String getSysToken(Context ctx) {
        String ret = "";
        try {
            synchronized (mTokens){
                //先取内存里面的
                if (mTokens.containsKey("Xiaomi")) {
                    ret = mTokens.get("Xiaomi");
                } else if (mTokens.containsKey("HUAWEI")) {
                    ret = mTokens.get("HUAWEI");
                } else if (mTokens.containsKey("OPPO")) {
                    ret = mTokens.get("OPPO");
                } else if (mTokens.containsKey("Meizu")) {
                    ret = mTokens.get("Meizu");
                }
                //内存里没有，再从db里取；mDbHelper的key是在addToken的时候填充的
                else {
                    // Obtains the helper lazily when init has not run. With a null Context the
                    // database cannot be reached, so the result is empty.
                    if(mDbHelper == null) {
                        if(ctx == null) {
                            return "";
                        }else {
                            mDbHelper = PushDBHelper.getInstance(ctx);
                        }
                    }
                    if (mDbHelper.hasStrKey("DBKeyThirdPartyToken")) {
                        if(SystemUtil.isMiUi()) {
                            mTokens.put("Xiaomi", mDbHelper.getStrVal("DBKeyThirdPartyToken"));
                        }else if(SystemUtil.isHuaWei()) {
                            mTokens.put("HUAWEI", mDbHelper.getStrVal("DBKeyThirdPartyToken"));
                        }else if(SystemUtil.isOppo()) {
                            mTokens.put("OPPO", mDbHelper.getStrVal("DBKeyThirdPartyToken"));
                        }else {
                            mTokens.put("Meizu", mDbHelper.getStrVal("DBKeyThirdPartyToken"));
                        }
                        ret = mDbHelper.getStrVal("DBKeyThirdPartyToken");
                    }
                }
            }
        } catch (Exception e) {
            PushLog.inst().log("TokenStore.getSysToken:  exception" + e.toString());
            return ret;
        }
        PushLog.inst().log("TokenStore.getSysToken:  " + ret);
        return ret;
    }


    /**
     * Same memory-then-database lookup as getSysToken but for the single "Umeng" key; a database
     * hit is cached in mTokens.
     */
    public String getUMengToken(Context ctx) {
        String ret = "";
        try {
            synchronized (mTokens){
                if (mTokens.containsKey("Umeng")) {
                    Log.e("TokenStore", "getUMengToken: token:" +mTokens.get("Umeng") );
                    ret = mTokens.get("Umeng");
                } else {
                    if(mDbHelper == null) {
                        if(ctx == null) {
                            return "";
                        }else {
                            mDbHelper = PushDBHelper.getInstance(ctx);
                        }
                    }
                    if (mDbHelper.hasStrKey("DBKeyUmengToken")) {
                        mTokens.put("Umeng", mDbHelper.getStrVal("DBKeyUmengToken"));
                        ret = mDbHelper.getStrVal("DBKeyUmengToken");
                    }
                }
            }
        } catch (Exception e) {
            PushLog.inst().log("TokenStore.getUMengToken, exception : " + e.toString());
            return ret;
        }
        PushLog.inst().log("TokenStore.getUMengToken: " + ret);
        return ret;
    }

    /**
     * Returns the bound account as a long, with 0 meaning none. An empty account gives 0, and so
     * does a value that fails to parse or a null mAccount, whose exception the catch turns into 0.
     * Example: "12345" gives 12345.
     */
    public long getBindAccount() {
        synchronized (mBindInfo) {
            try {
                if (!mBindInfo.mAccount.equals("")) {
                    return Long.parseLong(mBindInfo.mAccount);
                }
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Replaces only the in-memory bind record; nothing is written to the database here. The call
     * does nothing while mDbHelper is null.
     */
    public void saveBindInfo(PushDBHelper.PushAccountInfo accInfo) {
        if(mDbHelper != null) {
            synchronized (mDbHelper) {
                synchronized (mBindInfo) {
                    mBindInfo = accInfo;
                }
            }
        }
    }

    /**
     * Blanks the account on the current record, so getBindAccount returns 0 afterwards. It does
     * nothing while mDbHelper is null.
     */
    public void removeBindInfo() {
        if(mDbHelper != null) {
            synchronized (mDbHelper) {
                synchronized (mBindInfo) {
                    mBindInfo.mAccount = "";
                }
            }
        }
    }

    /**
     * Stores a received message unless its msg_id is already in the database. The check and the
     * save hold the same mDbHelper lock; isDuplicateMsg re-enters that lock, which Java monitors
     * allow.
     */
    public void saveRecvMsg(PushDBHelper.PushRecvMsg msg) {
        if(mDbHelper != null) {
            synchronized (mDbHelper){
                if(!isDuplicateMsg(msg.msg_id)) {
                    mDbHelper.saveRecvMsg(msg);
                }
            }
        }
    }

    /**
     * Returns false when there is no helper, so before any helper exists every message counts as
     * new.
     */
    public boolean isDuplicateMsg(long msgid) {
        if(mDbHelper != null) {
            synchronized (mDbHelper){
                return mDbHelper.isDuplicateMsg(msgid);
            }
        }
        return false;
    }

    /**
     * Deletes the stored device record; the in-memory mDeviceInfo keeps its values.
     */
    public void removeDeviceinfo(){
        if(mDbHelper != null) {
            synchronized (mDbHelper) {
                if(mDbHelper != null) {
                    mDbHelper.removePushDeviceInfo();
                }
            }
        }
    }

    /**
     * Empty or null tokens are dropped before anything is stored or broadcast. Otherwise addToken
     * records the token first, then the app's receiver gets it as bytes along with the channel
     * type.
     */
    public void dispatchToken(Context context, String type, String value) {
        PushLog.inst().log(
                "TokenStore.dispatcherToken, token from: " + type + ",value:" + value);

        if (TextUtils.isEmpty(value))
            return;
        addToken(type, value);
        String action = AppPushInfo.getPushReceiverAction(context);
        Intent i = new Intent(action);
        // setPackage limits delivery to receivers in this app's package.
        i.setPackage(context.getApplicationContext().getPackageName());
        i.putExtra("token_key_v1", value.getBytes());
        i.putExtra("RealTokenType", type);
        context.sendBroadcast(i);
    }

    /**
     * appid is only logged; the broadcast carries just the result code under "setTagRes".
     */
    public void dispatchSetTagRes(Context context, int appid, int rescode) {
        PushLog.inst().log(
                "TokenStore.dispatchSetTagRes, appID/rescode = " + appid + "/" + rescode);

        String action = AppPushInfo.getPushReceiverAction(context);
        Intent i = new Intent(action);
        i.setPackage(context.getApplicationContext().getPackageName());
        i.putExtra("setTagRes", rescode);
        context.sendBroadcast(i);
    }

    /**
     * Same shape as dispatchSetTagRes, with the code under "delTagRes".
     */
    public void dispatchDelTagRes(Context context, int appid, int rescode) {
        PushLog.inst().log(
                "TokenStore.dispatchDelTagRes, appID/rescode = " + appid + "/" + rescode);

        String action = AppPushInfo.getPushReceiverAction(context);
        Intent i = new Intent(action);
        i.setPackage(context.getApplicationContext().getPackageName());
        i.putExtra("delTagRes", rescode);
        context.sendBroadcast(i);
    }

    /**
     * Broadcasts the bind result code with the account; appid is only logged.
     */
    public void dispatchBindRes(Context context, int appid, String acc, int rescode) {
        PushLog.inst().log(
                "TokenStore.dispatchBindRes, appId/account/rescode = "
                        + appid
                        + "/"
                        + acc
                        + "/"
                        + rescode);
        String action = AppPushInfo.getPushReceiverAction(context);
        Intent i = new Intent(action);
        i.setPackage(context.getApplicationContext().getPackageName());
        i.putExtra("RegPushAppRes", rescode);
        i.putExtra("account", acc);
        context.sendBroadcast(i);
    }

    /**
     * Same shape as dispatchBindRes, with the code under "UnregPushAppRes".
     */
    public void dispatchUnBindRes(Context context, int appid, String acc, int rescode) {
        PushLog.inst().log(
                "TokenStore.dispatchUnBindRes, appId/account/rescode = "
                        + appid
                        + "/"
                        + acc
                        + "/"
                        + rescode);
        String action = AppPushInfo.getPushReceiverAction(context);
        Intent i = new Intent(action);
        i.setPackage(context.getApplicationContext().getPackageName());
        i.putExtra("UnregPushAppRes", rescode);
        i.putExtra("account", acc);
        context.sendBroadcast(i);
    }

    /**
     * String entry point: parses the JSON and delegates, returning false when msginfo is not valid
     * JSON.
     */
    public boolean dispacthMsg(Context context, String type, String msginfo) {
        try {
            JSONObject jinfo = new JSONObject(msginfo);
            return dispacthMsg(context, type, jinfo);
        } catch (JSONException e) {
            PushLog.inst().log("TokenStore.dispatcher msg (" + msginfo + ") error: " + StringUtil.exception2String(e));
            return false;
        }
    }

    /**
     * Handles a pass-through message. It drops a msgid already in the database, saves the message
     * and broadcasts the payload. For a known channel it then records a statistic with stat 2 and
     * sends it over HTTP, and finally reports an arrival event. Returns true only when every step
     * completes; an exception is logged and gives false, even if the broadcast already went out.
     */
    public boolean dispacthMsg(Context context, String type, JSONObject jobj) {
        try {
            // A missing or non-numeric msgid reads as 0, so all such messages are checked for
            // duplicates under id 0.
            long msgid = getLongFromJsonObject(jobj, "msgid");
            if (isDuplicateMsg(msgid)) {
                PushLog.inst().log(
                        "TokenStore.dispactherMsg from json msgid=" + msgid +
                                ", db has same msgid and fiter the pushmsg.");
                return false;
            }
            // mTokens.get(type) is null when no token has been added for this channel type.
            PushDBHelper.PushRecvMsg msg =
                    new PushDBHelper.PushRecvMsg(msgid, String.valueOf(getBindAccount()), type,
                            mTokens.get(type));
            saveRecvMsg(msg);

            String payload = getStringFromJsonObject(jobj, "payload");
            long pushID = getLongFromJsonObject(jobj, "pushid");
            PushLog.inst().log(
                    "TokenStore.dispactherMsg from json msgid=" + msgid + ", channeltype = " + type);

            String action = AppPushInfo.getPushReceiverAction(context);
            Intent i = new Intent(action);
            i.putExtra("ChannelType", type);
            i.putExtra("payload", payload.getBytes());
            i.putExtra("MsgID", msgid);
            i.setPackage(context.getApplicationContext().getPackageName());
            context.sendBroadcast(i);

            // 进行报备
            if(convertChannelType(type) != -1) {
                // Types that convertChannelType maps to -1 skip this step. Type 4 uses the "Umeng"
                // token, and every other known type uses getSysToken, including "GeTui" (8), which
                // getSysToken never looks up by that key.
                String thirdToken;
                if(convertChannelType(type) != 4) {
                    thirdToken = getSysToken(context);
                }else {
                    thirdToken = getUMengToken(context);
                }
                JSONObject jobject = new JSONObject();
                jobject.put("type", convertChannelType(type));
                jobject.put("msgID", msgid);
                jobject.put("pushID", pushID);
                jobject.put("stat", 2);
                jobject.put("thirdToken", thirdToken);
                JSONArray cacheArray = new JSONArray();
                cacheArray.put(jobject);
                // The statistic is written to the database before the HTTP send;
                // removeReportedStatistics later clears it by msgid and stat.
                if(mDbHelper != null) {
                    mDbHelper.recordReportStatistics(type, msgid, pushID, 2, thirdToken);
                }else {
                    mDbHelper = PushDBHelper.getInstance(context);
                    mDbHelper.recordReportStatistics(type, msgid, pushID, 2, thirdToken);
                }
                YYPushReportStatisticsHttp.getInstance().doReportStatisticsByHttp(context.getApplicationContext(),cacheArray);
            }

            // The analytics event is attributed to getBindAccount, which is 0 when nothing is
            // bound.
            Property property = new Property();
            property.putString("msgid", String.valueOf(msgid));
            property.putString("pushid", String.valueOf(pushID));
            PushReporter.getInstance().reportNotificationEventToHiido(getBindAccount()
                    ,"PushMessageArrived",type,property);

            return true;
        } catch (Exception e) {
            PushLog.inst().log("TokenStore.dispatcher msg (" + jobj.toString() + ") error: " + StringUtil.exception2String(e));
        }
        return false;
    }

    public void dispatchNotification(Context context, String broadcastType, String type, String msginfo) {
        try {
            JSONObject jobj = new JSONObject(msginfo);
            dispatchNotification(context, broadcastType, type, jobj);
        } catch (JSONException e) {
            PushLog.inst().log("TokenStore.dispatcher notification (" + msginfo + ") error: " + StringUtil.exception2String(e));
        }
    }

    /**
     * Handles a notification event. It saves the message only when a token exists for its channel
     * type, broadcasts the payload, then records and sends a statistic and reports an analytics
     * event. There is no early duplicate check here, so a repeated msgid is still broadcast and
     * reported, though saveRecvMsg skips storing it again.
     */
    public void dispatchNotification(Context context, String broadcastType, String type, JSONObject jobj) {
        try {
            long msgid = getLongFromJsonObject(jobj, "msgid");
            String payload = getStringFromJsonObject(jobj, "payload");
            long pushID = getLongFromJsonObject(jobj, "pushid");
            if(mTokens.containsKey(type)) {
                PushDBHelper.PushRecvMsg msg  = new PushDBHelper.PushRecvMsg(msgid, String.valueOf(getBindAccount()), type, mTokens.get(type));
                saveRecvMsg(msg);
            }

            PushLog.inst().log(
                    "TokenStore.dispatcherNotification from json msgid=" + msgid + " broadcast type = "
                            + broadcastType + ", msgtype = " + type);
            String action = AppPushInfo.getPushReceiverAction(context);
            Intent i = new Intent(action);
            i.putExtra("PushBroadcastType", broadcastType);
            i.putExtra("NotificationPayload", payload.getBytes());
            i.putExtra("MsgID", msgid);
            i.putExtra("ChannelType", type);
            i.setPackage(context.getApplicationContext().getPackageName());
            context.sendBroadcast(i);

            //进行报备，记录点击与获得
            int reportType;
            String event;
            // Any broadcastType other than "NotificationArrived" counts as a click, with stat 4
            // and the clicked event. An arrival uses stat 2, as in dispacthMsg.
            if(broadcastType.equals("NotificationArrived")) {
                reportType = 2;
                event = "PushNotificationArrived";
            }else{
                reportType = 4;
                event = "PushNotificationClicked";
            }
            if(convertChannelType(type) != -1) {
                String thirdToken;
                if(convertChannelType(type) != 4) {
                    thirdToken = getSysToken(context);
                }else {
                    thirdToken = getUMengToken(context);
                }
                JSONObject jobject = new JSONObject();
                jobject.put("type", convertChannelType(type));
                jobject.put("msgID", msgid);
                jobject.put("pushID", pushID);
                jobject.put("stat", reportType);
                jobject.put("thirdToken", thirdToken);
                JSONArray cacheArray = new JSONArray();
                cacheArray.put(jobject);
                if(mDbHelper != null) {
                    mDbHelper.recordReportStatistics(type, msgid, pushID, reportType, thirdToken);
                }else {
                    mDbHelper = PushDBHelper.getInstance(context);
                    mDbHelper.recordReportStatistics(type, msgid, pushID, reportType, thirdToken);
                }
                YYPushReportStatisticsHttp.getInstance().doReportStatisticsByHttp(context.getApplicationContext(),cacheArray);
            }


            Property property = new Property();
            property.putString("msgid", String.valueOf(msgid));
            property.putString("pushid", String.valueOf(pushID));
            PushReporter.getInstance().reportNotificationEventToHiido(getBindAccount()
                    ,event,type,property);

        } catch (Exception e) {
            PushLog.inst().log("TokenStore.dispatchNotification msg (" + jobj.toString() + ") error: " + StringUtil.exception2String(e));
        }
    }

    /**
     * Returns an empty string for a missing key or an unreadable value, so callers can call
     * getBytes on the result without a null check.
     */
    private String getStringFromJsonObject(JSONObject jobj, String key) {
        if (jobj.has(key)) {
            try {
                return jobj.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Returns 0 for a missing key or a value getLong cannot convert; org.json also accepts numeric
     * strings such as "42".
     */
    private long getLongFromJsonObject(JSONObject jobj, String key) {
        if (jobj.has(key)) {
            try {
                return jobj.getLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    // 通道名映射到服务器的通道类型
    private int convertChannelType(String type) {
        // Unknown names, including "yypush", map to -1, which the dispatchers use to skip
        // statistics reporting. Each known value is a single bit, the same ones getTokenMask
        // combines.
        int ret = -1; // 不认识的通道
        if (type.equals("Xiaomi")) {
            ret = 1;
        } else if (type.equals("HUAWEI")) {
            ret = 2;
        } else if (type.equals("Umeng")) {
            ret = 4;
        }else if(type.equals("GeTui")) {
            ret = 8;
        }else if(type.equals("Meizu")){
            ret = 16;
        }else if(type.equals("OPPO")){
            ret = 32;
        }
        return ret;
    }

    /**
     * 将报备完成的消息状态清除，其中msgid为消息的id，stat为要清除的报备状态。
     */
    public synchronized void removeReportedStatistics(Context ctx,long msgid,int stat) {
        // Falls back to a helper obtained from ctx when none is set yet, as the other report paths
        // do.
        if(mDbHelper != null) {
            mDbHelper.clearReportStatistics(msgid, stat);
        }else {
            mDbHelper = PushDBHelper.getInstance(ctx);
            mDbHelper.clearReportStatistics(msgid, stat);
        }
    }

    /**
     * 待报备的消息从数据库中取出
     */
    public synchronized JSONArray getUnReportedStasticsFromDb(Context ctx) {
        // Returns null rather than an empty array when nothing is pending, so callers must check
        // for null. The method lock keeps this from running at the same time as
        // removeReportedStatistics.
        PushLog.inst().log("TokenStore.getUnReportedStasticsFromDb");

        if(mDbHelper != null) {
            JSONArray array = mDbHelper.getUnReportedStatistics();
            if(array.length() != 0) {
                return array;
            }
        }else {
            mDbHelper = PushDBHelper.getInstance(ctx);
            JSONArray array = mDbHelper.getUnReportedStatistics();
            if(array.length() != 0) {
                return array;
            }
        }
        return null;
    }
}
