/*
 * Holds the application context set through CrashReport.install and builds what report files
 * contain: device id, phone model, the dump directory and the JSON description, which pulls the
 * app id, market and ext info back from CrashReport.
 */
package com.yy.sdk.crashreport;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONObject;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/** Facts and paths shared by crash and feedback reports. */
public class ReportUtils {
    /**
     * Null until init; until then getDeviceId returns "" and getDumpDirectory uses the JVM temp
     * directory.
     */
    private static volatile Context sContext;

    static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static String getDeviceId() {
        Context c = sContext;
        if (c == null) {
            return "";
        }
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** "<manufacturer> <model>", for example "asus ASUS_Z00DUO". */
    public static String getPhoneModelInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Directory of report files; ends with a separator. */
    public static String getDumpDirectory() {
        Context c = sContext;
        // The mkdirs result is ignored: an existing directory is fine, and a failed create shows
        // up when the FileWriter opens the file.
        File dir = new File(c == null ? new File(System.getProperty("java.io.tmpdir")) : c.getFilesDir(), "crashreport");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getReportPath(Context context) {
        // Lazy init lets callers get the path before CrashReport.init; a context already set is
        // not replaced.
        if (sContext == null && context != null) {
            init(context);
        }
        return getDumpDirectory();
    }

    /** The description of a report: id, type, time, text and sub channel, with app and device. */
    public static String getNyyData(String crashId, String type, long time, String content, int subChannel) {
        try {
            JSONObject json = new JSONObject();
            json.put("crash_id", crashId);
            json.put("type", type);
            json.put("time", time);
            json.put("content", content);
            json.put("sub_channel", subChannel);
            json.put("app_id", CrashReport.getAppId());
            json.put("market", CrashReport.getAppMarket());
            json.put("device_id", getDeviceId());
            json.put("model", getPhoneModelInfo());
            json.put("os", Build.VERSION.RELEASE);
            // ext holds the merged static and dynamic ext info; if any JSON step throws, the whole
            // description becomes "" instead of failing the report.
            json.put("ext", new JSONObject(CrashReport.getAllExtInfo()));
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
