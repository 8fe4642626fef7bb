/*
 * Drives the SDK's check chain. init stores spId, appId and appKey in a fresh IpFlowConfig and
 * reads the IMSI. It then walks through an IMSI-change check, the cached phone number, the cached
 * order info and the id key until one step reports a final result. Results reach the caller's
 * ResultCallback through notifyResult. notifyResult drops progress code 9998 and can wrap final
 * codes in JSON together with four page URLs. pendingCode tells TimeoutTask which stage to report,
 * timedOut silences later results, and usage reports are queued as FlowRecord messages to
 * ControllerHandler.
 */
package com.unicom.xiaowo.inner.control;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.a.a.a;
import com.unicom.xiaowo.IpFlowManager;
import com.unicom.xiaowo.inner.ipflow.listener.QueryListener;
import com.unicom.xiaowo.inner.ipflow.report.OrderNotifier;
import com.unicom.xiaowo.inner.ipflow.data.local.IpFlowConfig;
import com.unicom.xiaowo.inner.ipflow.data.local.IpFlowLogger;
import com.unicom.xiaowo.inner.ipflow.device.AndroidVersion;
import com.unicom.xiaowo.inner.ipflow.model.FlowRecord;
import com.unicom.xiaowo.inner.ipflow.http.RegisterListener;
import com.unicom.xiaowo.inner.ipflow.http.UserAccountApi;
import com.unicom.xiaowo.inner.ipflow.util.NetworkUtil;
import com.unicom.xiaowo.inner.ipflow.interfaces.ResultCallback;
import com.unicom.xiaowo.inner.ipflow.interfaces.SessionCallback;
import com.unicom.xiaowo.inner.ipflow.network.FlowApi;
import com.wostore.sdk.security.crypto.CryptoUtil;

import java.io.UnsupportedEncodingException;
import java.util.MissingFormatArgumentException;
import java.util.UUID;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制器
 */
public class IpFlowController {
    private String imsi = "";
    Context context;
    String phoneNumber = "";
    /**
     * Static, so setDebugMode, getDebugMode and refreshStatus can create it before init. init
     * always replaces it with a new instance bound to the context it is given.
     */
    static IpFlowConfig config;
    /**
     * Stage marker read by TimeoutTask: 1003 while getting the phone number, 1011 while checking
     * the order, 1012 while authenticating. notifyResult sets it back to 0 after each delivered
     * result.
     */
    int pendingCode = 0;
    Handler handler = new ControllerHandler(this);
    Runnable timeoutTask = new TimeoutTask(this);
    /**
     * Set by TimeoutTask when it runs. While it is true, notifyResult delivers nothing. init sets
     * it back to false.
     */
    boolean timedOut;
    /**
     * Each of these listeners is built once per controller and holds this controller, so answers
     * update the same pendingCode and callback.
     */
    QueryListener queryListener = new OrderResultHandler(this);
    private RegisterListener registerListener = new PhoneNumberHandler(this);
    SessionCallback sessionCallback = new PhoneNumberListener(this);
    private ResultCallback callback;
    OrderNotifier orderNotifier;
    a httpClient;
    /**
     * Only MODE_RELEASE (0) picks the first host; any other mode picks the second. Both results
     * end in FlowServer/, ahead of the template's first slot.
     */
    private String getBaseUrl() {
        String base = config.getDebugMode() == IpFlowManager.MODE_RELEASE ? "http://server.example/"
                : "http://203.0.113.1:9093/";
        return base + "FlowServer/";
    }

    /**
     * Maps 0 to 3 to the order, unorder, active and flowquery templates; any other type gives an
     * empty string. Each template has five %s slots in the order that buildUrl fills them.
     */
    private String getUrlTemplate(int type) {
        String template = "";
        switch (type) {
            case 0:
                template = "%s/order.html?phoneNumber=%s&osType=%s&spid=%s&appid=%s";
                break;
            case 1:
                template = "%s/unorder.html?phoneNumber=%s&osType=%s&spid=%s&appid=%s";
                break;
            case 2:
                template = "%s/active.html?phoneNumber=%s&osType=%s&spid=%s&appid=%s";
                break;
            case 3:
                template = "%s/flowquery.html?phoneNumber=%s&osType=%s&spid=%s&appid=%s";
        }
        return template;
    }

    /**
     * Always empty, so appending it to a template changes nothing, whatever the status.
     */
    private String getExtraQuery(int status) {
        return "";
    }

    /**
     * Returns four {urlId, url} objects in the order order, unorder, active, flowquery. On a
     * format or JSON exception it keeps the entries added so far. It is called from inside
     * notifyResult, and its own report uses code 9998, which notifyResult drops at once, so the
     * call does not recurse.
     */
    private JSONArray buildUrls(Context context, int status) {
        JSONArray urls = new JSONArray();
        try {
            Log.i("SdkInit", "Get default url.");
            urls = new JSONArray();
            JSONObject orderUrl = new JSONObject();
            orderUrl.put("urlId", "order");
            orderUrl.put("url", this.buildUrl(this.getBaseUrl(), this.getUrlTemplate(0)
                    + this.getExtraQuery(status)));
            urls.put(orderUrl);
            JSONObject unorderUrl = new JSONObject();
            unorderUrl.put("urlId", "unorder");
            unorderUrl.put("url", this.buildUrl(this.getBaseUrl(), this.getUrlTemplate(1)
                    + this.getExtraQuery(status)));
            urls.put(unorderUrl);
            JSONObject activeUrl = new JSONObject();
            activeUrl.put("urlId", "active");
            activeUrl.put("url", this.buildUrl(this.getBaseUrl(), this.getUrlTemplate(2)
                    + this.getExtraQuery(status)));
            urls.put(activeUrl);
            JSONObject flowQueryUrl = new JSONObject();
            flowQueryUrl.put("urlId", "flowquery");
            flowQueryUrl.put("url", this.buildUrl(this.getBaseUrl(), this.getUrlTemplate(3)
                    + this.getExtraQuery(status)));
            urls.put(flowQueryUrl);
        } catch (MissingFormatArgumentException e) {
            this.notifyResult(9998, "地址出错，请初始化SDK", false);
        } catch (JSONException ignored) {
        }
        return urls;
    }


    /**
     * Runs once a phone number is known. It sets stage 1011 and then trusts a cached order that is
     * under a day old. The no_order_info marker ends the chain with 1004; any other cached value
     * moves on to authenticate. A missing or stale cache falls through to a server query whose
     * answer reaches queryListener.
     */
    final void checkOrder() {
        pendingCode = 1011;
        if (isOrderCacheValid()) {
            notifyResult(9998, "订购关系已缓存", false);
            FlowRecord r = new FlowRecord();
            if ("no_order_info".equals(config.getOrderInfo())) {
                r.setId("woflow0023");
                r.setStatus("1");
                r.setAction("WoFlowNoOrder");
                postRecord(r);
                notifyResult(1004, "无订购关系", true);
            } else {
                r.setId("woflow0022");
                r.setStatus("1");
                r.setAction("WoFlowGetFlowOrder");
                postRecord(r);
                notifyResult(9998, "有订购关系", false);
                this.authenticate();
            }
        } else {
            queryUserFlow();
        }
    }

    private boolean hasIdKey() {
        return !TextUtils.isEmpty(config.getIdKey());
    }

    /**
     * With a stored id key, it sets stage 1012 and sends the encrypted phone to FlowApi.checkUser,
     * and OrderAuthListener turns the answer into the final result. Without a key, it queues a
     * need-active record and ends with 1005.
     */
    final void authenticate() {
        if (hasIdKey()) {
            pendingCode = 1012;
            OrderAuthListener listener = new OrderAuthListener(this);
            FlowApi.checkUser(context, encryptPhone(context, phoneNumber), listener);
        } else {
            FlowRecord r = new FlowRecord();
            r.setId("woflow0025");
            r.setStatus("1");
            r.setAction("WoFlowNeedActive");
            postRecord(r);
            notifyResult(1005, "IDKEY不一致，请激活", true);
        }
    }

    /**
     * Valid only when the order info is non-empty and its stored time is at most 86400000 ms (24
     * hours) old. For example, a value stored at time t and checked at t + 86400001 gives false.
     * refreshStatus stores time 0 on a successful order or activation, which forces a fresh query
     * here.
     */
    private boolean isOrderCacheValid() {
        if (TextUtils.isEmpty(config.getOrderInfo())) {
            notifyResult(9998, "订购关系未缓存", false);
            return false;
        } else {
            long ts = config.getOrderTime();
            if (System.currentTimeMillis() - ts > 86400000L) {
                notifyResult(9998, "订购关系缓存已失效", false);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Sends {"one_key_reg":{"imsi":...}} as a UTF-8 body to UserAccountApi.register under
     * one_key_reg?unikey=<key>. The key is a random UUID with its four dashes removed (32
     * characters), so each request carries a new one. The answer arrives at registerListener; if
     * building the body fails, the error is only logged and nothing is reported.
     */
    private void oneKeyRegAndLogin(RegisterListener registerListener, String imsi) {
        JSONObject param = new JSONObject();
        JSONObject one_Key_reg = new JSONObject();
        try {
            one_Key_reg.put("imsi", imsi);
            param.put("one_key_reg", one_Key_reg);
            StringEntity e = new StringEntity(param.toString(), "UTF-8");
            String unikey = UUID.randomUUID().toString().replace("-", "");
            StringBuilder b = new StringBuilder();
            b.append("one_key_reg");
            b.append("?");
            b.append("unikey");
            b.append("=");
            b.append(unikey);
            IpFlowLogger.debug("request url: " + "https://api.example/user/uac/user/" + b.toString());
            IpFlowLogger.debug("request param: " + param.toString());
            UserAccountApi.register(b.toString(), "one_key_reg", e, registerListener);
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            Log.e("SdkInit",
                    "oneKeyRegAndLogin() catch UnsupportedEncodingException e:"
                            + (e == null ? "null" : e.getMessage()));
        } catch (JSONException e) {
            Log.e("SdkInit",
                    "oneKeyRegAndLogin() catch JSONException e:"
                            + (e == null ? "null" : e.getMessage()));
        }
    }

    /**
     * Copies the cached number into phoneNumber even when it is empty, so later steps see the same
     * value this method tested.
     */
    private boolean loadCachedPhone() {
        phoneNumber = config.getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            notifyResult(9998, "手机号码未缓存", false);
            return false;
        } else {
            notifyResult(9998, "手机号码已缓存：" + phoneNumber, false);
            return true;
        }
    }

    /**
     * Without a phone number the chain ends with 1003. Otherwise the query uses the encrypted
     * number already stored in config rather than encrypting phoneNumber again.
     */
    private void queryUserFlow() {
        if (TextUtils.isEmpty(phoneNumber)) {
            notifyResult(1003, "获取手机号码失败", true);
        } else {
            notifyResult(9998, "正在查询订购关系", false);
            FlowApi.getUserFlowInfo(context, config.getEncryptedPhone(), queryListener);
        }
    }
    /**
     * Reporting is queued rather than done inline, so it runs later on the handler's Looper
     * thread.
     */
    final void postRecord(FlowRecord r) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = r;
        handler.sendMessage(msg);
    }
    /**
     * Gate for every result. It returns silently when no callback is set, after a timeout, or for
     * 9998, which marks progress-only messages. With json true, (1004, msg) is sent as
     * {"rescode":1004,"resmsg":msg,"data":[four url objects]}. Resetting pendingCode to 0
     * afterwards means a TimeoutTask that runs later reports nothing.
     */
    final void notifyResult(int rescode, String resmsg, boolean json) {
        if (callback == null) {
            return;
        }
        if (timedOut) {
            return;
        }
        if (rescode == 9998) {
            return;
        }
        if (json) {
            JSONObject result = new JSONObject();
            try {
                result.put("rescode", rescode);
                result.put("resmsg", resmsg);
                result.put("data", buildUrls(context, rescode));
            } catch (JSONException e) {
            }
            callback.onResult(rescode, result.toString());
        } else {
            callback.onResult(rescode, resmsg);
        }
        pendingCode = 0;
    }
    /**
     * Fills the five slots with appId, phone number, "Android", spId and appId. With appId A,
     * phone P and spId S, the order template becomes
     * <base>FlowServer/A/order.html?phoneNumber=P&osType=Android&spid=S&appid=A.
     */
    private String buildUrl(String baseUrl, String entry) {
        return String.format(baseUrl + entry,
                config.getAppId(), config.getPhoneNumber(), "Android", config.getSpId(), config.getAppId());
    }
    /**
     * Uses the legacy IMSI lookup below API 21 (LOLLIPOP), according to AndroidVersion.sdkInt, and
     * the newer lookup otherwise.
     */
    private String getImsi(Context context) {
        return AndroidVersion.sdkInt < Build.VERSION_CODES.LOLLIPOP ? NetworkUtil
                .getImsiLegacy(context) : NetworkUtil.getImsi(context);
    }
    /**
     * An empty or null phone gives an empty string. Otherwise the phone is encrypted with the app
     * key stored in config.
     */
    final String encryptPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        } else {
            return CryptoUtil.encrypt(phone, config.getAppKey());
        }
    }

    /**
     * First stage. config and callback are set before any notifyResult call, and timedOut is reset
     * so that an earlier timeout does not silence this run. If a different, non-empty IMSI was
     * stored before, the chain ends with 1005 and the old IMSI stays stored. Otherwise the current
     * IMSI is saved and the chain goes to checkOrder when a phone number is cached, to one-key
     * registration when the IMSI passes NetworkUtil's carrier check, or ends with 1003. Every path
     * returns true.
     */
    public boolean init(Context context, String spId, String appId,
                        String appKey, ResultCallback callback) {
        this.context = context;
        config = new IpFlowConfig(context);
        config.setSpId(spId);
        config.setAppId(appId);
        config.setAppKey(appKey);
        this.callback = callback;
        IpFlowLogger.info("version:" + "1.0_20170601");
        imsi = this.getImsi(context);
        IpFlowLogger.debug("imsi:" + imsi);
        httpClient = new a();
        httpClient.a(10000);
        UserAccountApi.init(this.context, httpClient);
        FlowRecord r = new FlowRecord();
        r.setId("woflow0021");
        r.setAction("WoFlowGetImsi");
        this.postRecord(r);
        // Stage 1003 is what TimeoutTask reports if the registration request below outlives its
        // timer.
        pendingCode = 1003;
        timedOut = false;
        notifyResult(9998, "检查是否缓存过手机号码", false);
        if (!TextUtils.isEmpty(config.getCachedImsi())
                && !imsi.equals(config.getCachedImsi())) {
            FlowRecord r2 = new FlowRecord();
            r2.setId("woflow0025");
            r2.setStatus("2");
            r2.setAction("WoFlowNeedActive");
            this.postRecord(r2);
            notifyResult(1005, "手机号码已变更，请激活", true);
            return true;
        } else {
            config.setCachedImsi(imsi);
            if (this.loadCachedPhone()) {
                this.checkOrder();
            } else {
                notifyResult(9998, "检查是否为联通号码", false);
                if (NetworkUtil.isUnicomNumber(imsi)) {
                    notifyResult(9998, "该手机号码为联通号码", false);
                    return this.scheduleOneKeyReg();
                } else {
                    notifyResult(1003, "获取手机号码失败", true);
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * The timeout is armed 3000 ms ahead before the request is sent, so an answer slower than that
     * finds timedOut set. A listener that calls handler.removeCallbacks(timeoutTask) cancels it
     * first.
     */
    private boolean scheduleOneKeyReg() {
        handler.postDelayed(timeoutTask, 3000L);
        oneKeyRegAndLogin(registerListener, imsi);
        return true;
    }

    /**
     * Writes back the outcome of an order (0), unsubscribe (1) or activate (2) action, where
     * rescode 0 means success. A reauth record is always queued first. The final message goes out
     * as 9998, so it is not passed to the callback.
     */
    public void refreshStatus(Context context, int type, int rescode,
                              String phone, String idKey) {
        FlowRecord r = new FlowRecord();
        r.setId("woflow0024");
        r.setType(String.valueOf(type));
        r.setResCode(String.valueOf(rescode));
        r.setPhoneNumber(phone);
        r.setIdKey(idKey);
        r.setAction("WoFlowReauth");
        this.postRecord(r);
        // idKey 不写入日志
        IpFlowLogger.debug("type=" + type + ", resCode=" + rescode
                + ", phoneNumber=" + phone + ", idKey="
                + (TextUtils.isEmpty(idKey) ? idKey : "***"));
        // Creates config from the passed context when init has not yet run in this process.
        if (config == null) {
            config = new IpFlowConfig(context);
        }
        // The cache is updated only when config holds an spId.
        if (TextUtils.isEmpty(config.getSpId())
                || TextUtils.isEmpty(config.getSpId())
                || TextUtils.isEmpty(config.getSpId())) {
            this.notifyResult(9998, "请先初始化SDK", false);
        } else {
            String method = "";
            switch (type) {
                case 0:
                    if (!TextUtils.isEmpty(phone)) {
                        config.setPhoneNumber(phone);
                        config.setEncryptedPhone(this.encryptPhone(context,
                                phone));
                        // A successful order with a phone number gets a new id key, hashed from
                        // the phone plus the current time.
                        if (rescode == 0) {
                            config.setIdKey(NetworkUtil.hash(phone
                                    + System.currentTimeMillis()));
                        }
                    }
                    // Clearing the order info and storing time 0 makes isOrderCacheValid fail, so
                    // the next init queries the server again. Storing the current IMSI stops
                    // init's IMSI-change check from firing.
                    if (rescode == 0) {
                        config.setOrderInfo("");
                        config.setOrderTime(0L);
                        config.setCachedImsi(imsi);
                    }
                    if (rescode == 0) {
                        method = "订购状态";
                    } else {
                        method = "订购";
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(phone)) {
                        config.setPhoneNumber(phone);
                        config.setEncryptedPhone(this.encryptPhone(context,
                                phone));
                    }
                    if (rescode == 0) {
                        // Caches the no-order marker with the current time, so checkOrder ends
                        // with 1004 for the next 24 hours without a query. Clearing the id key
                        // makes authenticate ask for activation.
                        config.setOrderInfo("no_order_info");
                        config.setOrderTime(System.currentTimeMillis());
                        config.setIdKey("");
                    }
                    if (rescode == 0) {
                        method = "退订状态";
                    } else {
                        method = "退订";
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(phone)) {
                        config.setPhoneNumber(phone);
                        config.setEncryptedPhone(this.encryptPhone(context,
                                phone));
                    }
                    // Keeps the stored key when the page passes an empty value or the literal
                    // undefined.
                    if (!TextUtils.isEmpty(idKey) && !"undefined".equals(idKey)) {
                        config.setIdKey(idKey);
                    }
                    if (rescode == 0) {
                        config.setOrderInfo("");
                        config.setOrderTime(0L);
                        config.setCachedImsi(imsi);
                        method = "激活状态";
                    } else {
                        method = "激活";
                    }
            }

            String message;
            if (rescode == 0) {
                message = method + "刷新成功";
            } else {
                message = method + "失败";
            }

            this.notifyResult(9998, message, false);
        }

    }

    /**
     * getBaseUrl reads this mode the next time URLs are built, so a change affects the URLs in the
     * next JSON result.
     */
    public void setDebugMode(Context context, int iType) {
        if (config == null) {
            config = new IpFlowConfig(context);
        }
        IpFlowLogger.info("SET debugMode::" + iType);
        config.setDebugMode(iType);
    }

    public int getDebugMode(Context context) {
        if (config == null) {
            config = new IpFlowConfig(context);
        }
        return config.getDebugMode();
    }
}
