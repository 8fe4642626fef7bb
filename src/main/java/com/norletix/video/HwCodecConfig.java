/*
 * Decides whether hardware H.264 and H.265 decoders and encoders may be used, and pushes that
 * choice into the media layer as numbered config keys. init stores the context and files
 * directory, then starts a background ConfigLoader. The loader reads stored crash timestamps and
 * loads a device-list JSON, downloaded at most once per calendar day and otherwise read from a
 * cached file. It sets each codec's Support verdict from black and white lists matched against
 * Build.MODEL, then forces UNSUPPORTED on rooted devices and old API levels. Whatever happens, the
 * loader ends in applyConfig, which writes the verdicts to the IMediaVideo once, so setMediaVideo
 * must have been called by then.
 */
package com.norletix.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.duowan.mobile.media.H264DecRender;
import com.duowan.mobile.media.H265DecRender;
import com.duowan.mobile.mediaproxy.CameraClient;
import com.duowan.mobile.mediaproxy.H264SurfaceEncoder;
import com.duowan.mobile.mediaproxy.H265SurfaceEncoder;
import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.duowan.mobile.utils.CameraLog;
import com.bratevik.outlet.IMediaVideo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HwCodecConfig
 * Get config from internet to set hardware codec support
 */
public class HwCodecConfig {

    /**
     * Three-way verdict per codec; UNCERTAIN is the starting state and what a device gets when its
     * model appears in neither list.
     */
    public static enum Support {
        SUPPORTED(0),
        UNSUPPORTED(1),
        UNCERTAIN(2);
        private int value;

        Support(int value) {
            this.value = value;
        }
    }

    /**
     * Written by the loader thread and read by applyConfig; applyConfig treats UNCERTAIN as
     * permission for hardware, except for the H.265 encoder, which needs SUPPORTED.
     */
    private static Support h264DecoderSupport = Support.UNCERTAIN;
    private static Support h264EncoderSupport = Support.UNCERTAIN;
    private static Support h265DecoderSupport = Support.UNCERTAIN;
    private static Support h265EncoderSupport = Support.UNCERTAIN;
    private static Support surfaceTransformMatrixSupport = Support.UNCERTAIN;
    /**
     * Set by the loader from checkRoot; when true, all four codec verdicts are forced to
     * UNSUPPORTED.
     */
    private static boolean rooted = false;

    /**
     * Receives the config keys; while it is null, the isXxxEnabled checks return false and
     * applyConfig does nothing.
     */
    private static IMediaVideo mediaVideo = null;
    private static String filesDirPath;
    /**
     * Set by init; getCrashTs and setCrashTs dereference it, so calling them before init throws a
     * NullPointerException.
     */
    private static Context context;

    /**
     * One-shot gate for applyConfig, cleared only after a successful push, so a call made while
     * mediaVideo is null leaves it true for a later retry.
     */
    public static AtomicBoolean needConfig = new AtomicBoolean(true);

    public static void setMediaVideo(IMediaVideo mediaVideo) {
        HwCodecConfig.mediaVideo = mediaVideo;
    }

    // config key 302: h264 hardware decoder
    public static boolean isH264HardwareDecoderEnabled() {
        // True only when a media video is set and key 302 reads 1, the value applyConfig writes
        // when it picks the hardware H.264 decoder.
        return (mediaVideo != null) && (mediaVideo.getConfig(302) == 1);
    }

    // config key 317: h265 hardware encoder
    public static boolean isH265HardwareEncoderEnabled() {
        return (mediaVideo != null) && (mediaVideo.getConfig(317) == 1);
    }

    // config key 316: h265 hardware decoder
    public static boolean isH265HardwareDecoderEnabled() {
        // applyConfig always writes 0 to this key.
        return (mediaVideo != null) && (mediaVideo.getConfig(316) == 1);
    }

    public static boolean isH264DecoderCrashed() {
        return h264DecoderCrashed;
    }

    public static boolean isH264EncoderCrashed() {
        return h264EncoderCrashed;
    }

    /**
     * Computed by loadPrevCrash from the stored first and second timestamps, and false until the
     * loader thread has run.
     */
    private static boolean h264DecoderCrashed = false;
    private static boolean h264EncoderCrashed = false;

    /**
     * Matches the 0 that getCrashTs returns for a key that was never stored.
     */
    public static long getDefaultCrashTs() {
        return 0;
    }

    public static long getH264DecoderCrashTs() {
        // Uses a literal preference key, while the encoder variant uses the constant exposed by
        // H264SurfaceEncoder.
        return getCrashTs("H264DecRenderCrashTsFirst");
    }

    public static long getH264EncoderCrashTs() {
        return getCrashTs(H264SurfaceEncoder.crashTsFirst);
    }

    public static Support getH264DecoderSupport() {
        return h264DecoderSupport;
    }

    public static Support getH264EncoderSupport() {
        return h264EncoderSupport;
    }

    private static boolean h265EncoderCrashed = false;
    private static boolean h265DecoderCrashed = false;

    public static long getH265DecoderCrashTs() {
        return getCrashTs("H265DecRenderCrashTsFirst");
    }

    public static boolean isH265EncoderCrashed() {
        return h265EncoderCrashed;
    }

    public static boolean isH265DecoderCrashed() {
        return h265DecoderCrashed;
    }

    public static Support getH265DecoderSupport() {
        return h265DecoderSupport;
    }

    public static Support getH265EncoderSupport() {
        return h265EncoderSupport;
    }

    public static boolean isRoot() {
        return rooted;
    }

    public HwCodecConfig() {
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Instance fields, read by the inner ConfigLoader through its enclosing instance; the cache
     * file lives in the app files directory under configFileName.
     */
    String configUrl = "http://config.example/dynamic-shunt-data/type2/109/Hw264Config";
    String configFileName = "HwCodecConfig";

    /**
     * Returns at once; the verdicts and applyConfig are handled on the new thread, and each call
     * starts another loader.
     */
    public void init(Context context) {
        HwCodecConfig.context = context;
        HwCodecConfig.filesDirPath = context.getFilesDir().getAbsolutePath();
        new Thread(new ConfigLoader()).start();
    }

    private static final String CRASH_TS_SHARED_PREF = "HwCodecCrashTs";

    /**
     * Returns 0 when the key has never been written.
     */
    public static long getCrashTs(String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CRASH_TS_SHARED_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, 0L);
    }

    public static void setCrashTs(String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CRASH_TS_SHARED_PREF, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences immediately and writes them to disk
        // asynchronously.
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Compares against local midnight today, strictly greater: a file modified at 23:59 yesterday
     * gives false and triggers a re-download, and a timestamp exactly at midnight also counts as
     * not today.
     */
    static boolean isToday(long ts) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return ts > c.getTimeInMillis();
    }

    /**
     * Joins lines without separators, because readLine strips line terminators, and decodes with
     * the platform default charset; any network or I/O error propagates to the caller.
     */
    static String downloadString(String url) throws Exception {
        StringBuilder sb = new StringBuilder();
        URL u = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) u.openConnection();
        connection.connect();
        BufferedReader in =
                new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line = null;
        while ((line = in.readLine()) != null) {
            sb.append(line);
        }
        in.close();
        connection.disconnect();
        return sb.toString();
    }


    /**
     * Maps each verdict and codec availability to keys 302, 308, 316 and 317, then reports the
     * H.264 and H.265 encoder choices back through mediaVideo.
     */
    public static void applyConfig() {
        if (!needConfig.get()) {
            return;
        }
        // Returns without clearing needConfig, so the config is applied on the next call after
        // setMediaVideo.
        if (mediaVideo == null) {
            CameraLog.error("HwCodecConfig", "mediaVideo is null");
            return;
        }

        boolean decHwH264Enabled = false;
        boolean encHwH264Enabled = false;
        boolean encHwH265Enabled = false;

        // config keys: 302 h264 decoder, 308 h264 encoder, 316 h265 decoder, 317 h265 encoder
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        // Only an explicit UNSUPPORTED or an unavailable codec class selects software; UNCERTAIN
        // devices get hardware.
        if (HwCodecConfig.getH264DecoderSupport() != HwCodecConfig.Support.UNSUPPORTED
                && H264DecRender.IsAvailable()) {
            map.put(302, 1);
            decHwH264Enabled = true;
            CameraLog.info("HwCodecConfig", "set h264 hardware decoder");
        } else {
            map.put(302, 0);
            CameraLog.info("HwCodecConfig", "set h264 software decoder");
        }

        if (HwCodecConfig.getH264EncoderSupport() != HwCodecConfig.Support.UNSUPPORTED
                && H264SurfaceEncoder.IsAvailable()) {
            map.put(308, 1);
            encHwH264Enabled = true;
            CameraLog.info("HwCodecConfig", "set h264 hardware encoder");
        } else {
            map.put(308, 0);
            CameraLog.info("HwCodecConfig", "set h264 software encoder");
        }

        if (HwCodecConfig.getH265DecoderSupport() != HwCodecConfig.Support.UNSUPPORTED
                && H265DecRender.IsAvailable()) {
            map.put(316, 1);
            CameraLog.info("HwCodecConfig", "set h265 hardware decoder");
        } else {
            map.put(316, 0);
            CameraLog.info("HwCodecConfig", "set h265 software decoder");
        }
        // Stricter than the other three: a model in neither encoder list is UNCERTAIN, so it gets
        // a hardware H.264 encoder, if available, but a software H.265 encoder.
        if (HwCodecConfig.getH265EncoderSupport() == HwCodecConfig.Support.SUPPORTED
                && H265SurfaceEncoder.IsAvailable()) {
            map.put(317, 1);
            encHwH265Enabled = true;
        } else {
            map.put(317, 0);
        }

        // h265 hardware decoding is always switched off
        map.put(316, 0);
        // Pushes all four keys in one call; the notification's third flag, for H.265 decoding, is
        // false to match the forced 0 on key 316.
        mediaVideo.setConfigs(0, map);
        mediaVideo.notifyHardwareCodecConfigured(decHwH264Enabled, encHwH264Enabled, false, encHwH265Enabled);
        // Cleared only after both calls above, so an exception thrown by them leaves the gate
        // open.
        needConfig.set(false);
    }

    /**
     * Every exit from run passes through finally, so applyConfig runs even after a parse failure
     * or an early return.
     */
    class ConfigLoader implements Runnable {
        @Override
        public void run() {
            try {
                // Runs before the config is loaded, so the crash flags are set even when the
                // download and the cache both fail.
                loadPrevCrash();
                // When both the download and the cache read fail, this is null, the next line
                // throws, and the catch leaves every verdict unchanged, also skipping the root and
                // API-level overrides.
                JSONObject config = loadJsonConfig();
                // A non-zero code returns early: the verdicts keep their previous values
                // (UNCERTAIN on a first run), and only applyConfig still runs.
                if (config.getInt("code") != 0) return;
                // The black list is checked first, so a model listed in both black and white lists
                // ends up UNSUPPORTED.
                if (isInList(config, "black")) {
                    h264DecoderSupport = Support.UNSUPPORTED;
                } else {
                    if (isInList(config, "white")) {
                        h264DecoderSupport = Support.SUPPORTED;
                    } else {
                        h264DecoderSupport = Support.UNCERTAIN;
                    }
                }

                if (isInList(config, "EncoderBlack")) {
                    h264EncoderSupport = Support.UNSUPPORTED;
                } else {
                    if (isInList(config, "EncoderWhite")) {
                        h264EncoderSupport = Support.SUPPORTED;
                    } else {
                        h264EncoderSupport = Support.UNCERTAIN;
                    }
                }

                if (isInList(config, "h265black")) {
                    h265DecoderSupport = Support.UNSUPPORTED;
                } else {
                    if (isInList(config, "h265white")) {
                        h265DecoderSupport = Support.SUPPORTED;
                    } else {
                        h265DecoderSupport = Support.UNCERTAIN;
                    }
                }

                // Reuses the H.264 encoder lists, so the list result is the same for both
                // encoders.
                if (isInList(config, "EncoderBlack")) {
                    h265EncoderSupport = Support.UNSUPPORTED;
                } else {
                    if (isInList(config, "EncoderWhite")) {
                        h265EncoderSupport = Support.SUPPORTED;
                    } else {
                        h265EncoderSupport = Support.UNCERTAIN;
                    }
                }

                // This setting has only a black list, so it can never become SUPPORTED here.
                if (isInList(config, "SurfaceTextureTransformMatrixBlack")) {
                    surfaceTransformMatrixSupport = Support.UNSUPPORTED;
                } else {
                    surfaceTransformMatrixSupport = Support.UNCERTAIN;
                }

                // Runs after the list checks, so root overrides even a white-listed model.
                rooted = checkRoot();
                if (rooted) {
                    h264DecoderSupport = Support.UNSUPPORTED;
                    h265DecoderSupport = Support.UNSUPPORTED;
                    h264EncoderSupport = Support.UNSUPPORTED;
                    h265EncoderSupport = Support.UNSUPPORTED;
                    CameraLog.info("HwCodecConfig", "[Preprocess]HwCodecConfig: LoadThread: system is root");
                }
                // API gates also run after the lists: below 16 both decoders are off, and below 18
                // both encoders are off and GPU rendering is disabled.
                if (Build.VERSION.SDK_INT < 16) {
                    h264DecoderSupport = Support.UNSUPPORTED;
                    h265DecoderSupport = Support.UNSUPPORTED;
                }
                if (Build.VERSION.SDK_INT < 18) {
                    h264EncoderSupport = Support.UNSUPPORTED;
                    h265EncoderSupport = Support.UNSUPPORTED;
                    CameraClient.enableGpuRender(false);
                }
                YVideoViewLayout.checkWindowsSurfaceSupport();
                CameraLog.info("HwCodecConfig", "[Preprocess]HwCodecConfig: version:" + Build.VERSION.SDK_INT + ", h264DecoderSupport:" + h264DecoderSupport
                        + ", h264EncoderSupport:" + h264EncoderSupport
                        + ", h265DecoderSupport:" + h265DecoderSupport
                        + ", h265EncoderSupport:" + h265EncoderSupport
                        + ", surface trans matrix suppose:" + surfaceTransformMatrixSupport);
            } catch (Exception e) {
                CameraLog.error("HwCodecConfig", "[Preprocess]HwCodecConfig: Load Error " + e.getMessage());
            } finally {
                applyConfig();
            }
        }

        /**
         * A codec counts as crashed when its first timestamp is newer than its second, with a
         * missing second (0) replaced by 1 so a missing first never counts: first 5000 and second
         * 0 gives crashed, first 0 and second 0 does not, and first 3000 and second 4000 does not.
         */
        void loadPrevCrash() {
            try {
                long firstTs;
                long secondTs;
                firstTs = HwCodecConfig.getH264DecoderCrashTs();
                secondTs = HwCodecConfig.getCrashTs("H264DecRenderCrashTsSecond");
                h264DecoderCrashed = (firstTs > ((secondTs == 0) ? 1 : secondTs)) ? true : false;

                firstTs = HwCodecConfig.getH264EncoderCrashTs();
                secondTs = HwCodecConfig.getCrashTs(H264SurfaceEncoder.crashTsSecond);
                h264EncoderCrashed = (firstTs > ((secondTs == 0) ? 1 : secondTs)) ? true : false;

                h265DecoderCrashed = false;
                firstTs = HwCodecConfig.getH265DecoderCrashTs();
                secondTs = HwCodecConfig.getCrashTs("H265DecRenderCrashTsSecond");
                h265DecoderCrashed = (firstTs > ((secondTs == 0) ? 1 : secondTs)) ? true : false;
            } catch (Exception e) {
                CameraLog.error("HwCodecConfig", "[Preprocess]HwCodecConfig: LoadPrevCrash " + e.getMessage());
            }
        }

        /**
         * Downloads when there is no cache file or it was not modified today, otherwise reads the
         * cache; returns null when neither path produces valid JSON.
         */
        JSONObject loadJsonConfig() {
            JSONObject config = null;
            try {
                File file = new File(filesDirPath + "/" + configFileName);
                if (!file.exists() || !isToday(file.lastModified())) {
                    try {
                        String configStr = downloadString(configUrl);
                        config = new JSONObject(configStr);
                        // Written only after the response parsed, so an unparsable response never
                        // replaces the cached file.
                        FileWriter fileWriter = new FileWriter(file);
                        fileWriter.write(configStr);
                        fileWriter.close();
                        // A successful download returns here, skipping the file read below.
                        return config;
                    } catch (Exception e) {
                        CameraLog.error("HwCodecConfig", "[Preprocess]HwCodecConfig: getJsonConfig " + e.getMessage());
                    }
                }

                // Reached when the cache is fresh or the download failed, so a stale file from an
                // earlier day is still used; without any file, this throws FileNotFoundException,
                // which is caught and leads to null.
                FileInputStream in = new FileInputStream(file);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                final int buf_size = 1024;
                byte[] buf = new byte[buf_size];
                int len = 0;
                while (true) {
                    len = in.read(buf, 0, buf_size);
                    if (len <= 0) break;
                    os.write(buf, 0, len);
                }
                in.close();
                // Decodes with the platform default charset.
                String configStr = os.toString();
                config = new JSONObject(configStr);
            } catch (Exception e) {
                CameraLog.error("HwCodecConfig", "[Preprocess]HwCodecConfig: getJsonConfig " + e.getMessage());
            }
            return config;
        }

        /**
         * Looks for an entry whose "model" string equals Build.MODEL exactly; a missing key or a
         * malformed entry throws a JSONException, which is logged and gives false.
         */
        boolean isInList(JSONObject config, String key) {
            boolean inList = false;
            try {
                JSONArray list = config.getJSONArray(key);
                if (list == null || list.length() == 0) return inList;

                int listLen = list.length();
                for (int i = 0; i < listLen; i++) {
                    JSONObject deviceModel = list.getJSONObject(i);
                    String model = deviceModel.getString("model");
                    if (Build.MODEL.equals(model)) {
                        inList = true;
                        break;
                    }
                }
            } catch (Exception e) {
                CameraLog.error("HwCodecConfig", "[Preprocess]HwCodecConfig: IsInList " + e.getMessage());
            }
            return inList;
        }
    }


    /**
     * Rooted when su exists at either path and isExecutable reports an execute or setuid bit; any
     * Throwable counts as not rooted.
     */
    private boolean checkRoot() {
        boolean rooted = false;
        try {
            if (!(new File("/system/bin/su").exists() && isExecutable("/system/bin/su"))
                    && !(new File("/system/xbin/su").exists() && isExecutable("/system/xbin/su"))) {
                rooted = false;
            } else {
                rooted = true;
            }
        } catch (Throwable e) {
            rooted = false;
        }

        CameraLog.info("HwCodecConfig", "[Preprocess]HwCodecConfig::isRoot: " + rooted);
        return rooted;
    }

    /**
     * Runs "ls -l" on the path and checks the fourth character of the first output line, the
     * owner-execute slot: for "-rwsr-xr-x" it reads 's' and for "-rwxr-xr-x" it reads 'x', and
     * both return true.
     */
    private boolean isExecutable(String s) {
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("ls -l " + s);
            // readResult
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    p.getInputStream()));
            String str = br.readLine();
            CameraLog.info("HwCodecConfig", "[Preprocess]HwCodecConfig:isExecutable " + str);
            // Guards charAt(3) against empty or short output, such as an error message.
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
            CameraLog.info("HwCodecConfig", "[Preprocess]HwCodecConfig: isExecutable failed:" + e.getMessage());
        } finally {
            // Destroys the child process on every path, including after an early return or an
            // IOException.
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }

    public static Support getSurfaceTextureTransformMatrixSupport() {
        return surfaceTransformMatrixSupport;
    }
}
