package com.yy.hiidostatis.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.yy.hiidostatis.defs.StatisAPI;
import com.yy.hiidostatis.defs.listener.ReportListener;
import com.yy.hiidostatis.defs.obj.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the hiido statistics SDK: the SDK's entry point (options, launch, page and event
 * reports, device ids), reached through instance(). Reports are kept in
 * memory, in the order made, and each is sent at once (no batching) on a worker thread to the
 * statistics server: the options' test server when the app sets one, else DEFAULT_SERVER, as a JSON
 * POST {"act","event","uid","appkey","from","ver","detail","fields"}; a failed send is dropped.
 */
public class HiidoSDK {
    private static final HiidoSDK sInstance = new HiidoSDK();
    /** Where reports go when the app sets no test server. */
    public static final String DEFAULT_SERVER = "http://stat.hiido.example/c.gif";
    private static final java.util.concurrent.ExecutorService sSender =
            java.util.concurrent.Executors.newSingleThreadExecutor(new java.util.concurrent.ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "hiido-send");
                    t.setDaemon(true);
                    return t;
                }
            });

    private Options mOptions = new Options();
    private InitOptions mInitOptions = new InitOptions();
    private StatisOption mOption;
    private OnStatisListener mListener;
    private final List<String> mReports = new ArrayList<>();

    /** SDK-wide options. */
    public static class Options {
        public int behaviorSendThreshold = 10;
        public String testServer;
        public boolean isOpenCrashMonitor;
    }

    /**
     * SDK-wide options the statistics initializer hands over: send threshold, test server, debug, crash
     * monitor. They are only kept (read back with getInitOptions): where reports go follows Options.
     */
    public static class InitOptions {
        public int behaviorSendThreshold = 10;
        public String testServer;
        public boolean debug;
        public boolean isOpenCrashMonitor;
    }

    /** Whether a page left on pause is reported when the next page resumes. */
    public enum PageActionReportOption {
        REPORT_ON_FUTURE_RESUME,
        DO_NOT_REPORT_ON_FUTURE_RESUME,
    }

    public static HiidoSDK instance() {
        return sInstance;
    }

    public void setOptions(Options options) {
        mOptions = options == null ? new Options() : options;
    }

    public Options getOptions() {
        return mOptions;
    }

    public void setInitOptions(InitOptions options) {
        mInitOptions = options == null ? new InitOptions() : options;
    }

    public InitOptions getInitOptions() {
        return mInitOptions;
    }

    public void appStartLaunchWithAppKey(Context context, StatisOption option, OnStatisListener listener) {
        mOption = option;
        mListener = listener;
        report("launch", option == null ? "" : option.getAppkey());
    }

    public void setReportListener(ReportListener listener) {
    }

    public StatisAPI createNewStatisApi() {
        return new StatisAPI();
    }

    private void report(String what, Object detail) {
        report(what, detail, null, null);
    }

    private void report(String what, Object detail, String event, Map<String, String> fields) {
        report(what, detail, event, fields, mListener == null ? 0 : mListener.getCurrentUid());
    }

    /** event: the act of a content report (null for the others); fields: its content. */
    /** uid: the user the report is about (the one the app names, else the launch listener's current one). */
    private synchronized void report(String what, Object detail, String event, Map<String, String> fields, long uid) {
        mReports.add(what + " uid=" + uid + " " + detail);
        try {
            org.json.JSONObject json = new org.json.JSONObject()
                    .put("act", what)
                    .put("event", event == null ? "" : event)
                    .put("uid", uid)
                    .put("appkey", mOption == null ? "" : mOption.getAppkey())
                    .put("from", mOption == null ? "" : mOption.getFrom())
                    .put("ver", mOption == null ? "" : mOption.getVer())
                    .put("detail", String.valueOf(detail))
                    .put("fields", new org.json.JSONObject(fields == null ? new java.util.HashMap<String, String>() : fields));
            send(mOptions.testServer == null || mOptions.testServer.isEmpty() ? DEFAULT_SERVER : mOptions.testServer, json.toString());
        } catch (Exception ignored) {
            // the report stays in memory only
        }
    }

    private static void send(final String server, final String body) {
        sSender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server).openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setDoOutput(true);
                    c.setRequestMethod("POST");
                    c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    byte[] b = body.getBytes("UTF-8");
                    c.setFixedLengthStreamingMode(b.length);
                    c.getOutputStream().write(b);
                    c.getOutputStream().close();
                    c.getResponseCode();
                    c.disconnect();
                } catch (Exception ignored) {
                    // dropped, as the SDK drops what it cannot send
                }
            }
        });
    }

    public synchronized List<String> getReports() {
        return new ArrayList<>(mReports);
    }

    public void onResume(long uid, Activity activity) {
        report("resume", uid + " " + activity.getClass().getName(), null,
                java.util.Collections.singletonMap("page", activity.getClass().getName()), uid);
    }

    public void onPause(Activity activity, PageActionReportOption option) {
        report("pause", activity.getClass().getName() + " " + option);
    }

    public void reportLogin(long uid) {
        report("login", uid, null, null, uid);
    }

    public void reportReg(String uid, String name, String type, Map<String, String> extra) {
        report("reg", uid + " " + name + " " + type + " " + extra);
    }

    public void reportReturnCode(int serverId, String uri, long result, String code) {
        Map<String, String> f = new java.util.LinkedHashMap<>();
        f.put("scode", String.valueOf(serverId));
        f.put("uri", uri);
        f.put("time", String.valueOf(result));
        f.put("code", String.valueOf(code));
        report("returncode", serverId + " " + uri + " " + result + " " + code, null, f);
    }

    public void reportStatisticContent(String act, StatisContent content) {
        report("content", act + " " + content, act, content == null ? null : content.asMap());
    }

    public void reportEvent(long uid, String event, String label) {
        report("event", uid + " " + event + " " + label);
    }

    public void reportEventWithProperty(long uid, String eventId, String label, Property property) {
        report("event", uid + " " + eventId + " " + label + " " + property);
    }

    public void reportEventValue(long uid, String event, double value, String info) {
        report("event", uid + " " + event + " " + value + " " + info);
    }

    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A device id the SDK makes once and keeps. */
    public String getHdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("hiido_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("hdid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("hdid", id).apply();
        }
        return id;
    }

    public String getImei(Context context) {
        return getDeviceId(context);
    }

    /** Apps cannot read the MAC address; the platform's placeholder is given. */
    public String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
