/*
 * Points one game's debugging at a developer's host. It uploads selected log lines there,
 * redirects that game's download URLs to the host and lets MD5 checks for its module be skipped.
 * Host, game id and debugger id live in static fields that loadConfig fills lazily from prefs,
 * where null means not yet read and "" means unset; the setters write both the field and prefs.
 * setRemoteHost also calls hookSLogger, which swaps the logging framework's binder so loggers
 * created afterwards send their lines through RemoteDebugLog back into uploadTaggedLog.
 */
package com.duowan.makefriends.common.debug;

import android.support.annotation.NonNull;
import android.util.Log;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.game.IRemoteGameDebuggerApi;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.StringUtils;
import com.silencedut.hub_annotation.HubInject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@HubInject(api = IRemoteGameDebuggerApi.class)
public class RemoteGameDebugger implements IRemoteGameDebuggerApi {

    public static final RemoteDebuggerPref prefs = SharedPreferenceHelper.getPreference(RemoteDebuggerPref.class);
    private static String remoteHost;
    private static String gameId;
    private static Set<String> removedModuleFiles = new HashSet<>();
    private static String debuggerId;
    /**
     * Tag prefixes whose logs are uploaded; a tag matches if it starts with one of them.
     */
    private static Set<String> uploadTags = new HashSet<>();
    private static String logTag = "RemoteGameDebugger";
    private static OkHttpClient httpClient;
    static {
        uploadTags.add("JBridgeLog");
        uploadTags.add("EngineLog");
        uploadTags.add("PKGameLog");
    }

    public static boolean hasRemoteHost() {
        loadConfig();
        return !StringUtils.isEmpty(remoteHost);
    }

    /**
     * Reads each value from prefs only while its field is still null, so later calls reuse the
     * cached value. With no stored debugger id, a two-character lowercase alphanumeric id is
     * generated and saved, so the same id is sent on later runs. Returns the host, or "" if none
     * is set.
     */
    private static String loadConfig() {
        if (remoteHost == null) {
            remoteHost = prefs.getDebuggerIp("");
        }
        if (gameId == null) {
            gameId = prefs.getDebuggerGameId("");
        }
        if (debuggerId == null) {
            debuggerId = prefs.getDebuggerId("");
            if ("".equals(debuggerId)) {
                RandomString randomId = new RandomString(2);
                debuggerId = randomId.generate();
                prefs.setDebuggerId(debuggerId);
            }
        }
        return remoteHost;
    }

    private static void uploadLog(String message) {
        loadConfig();
        initHttpClient();
        if (!StringUtils.isEmpty(remoteHost) && !StringUtils.isEmpty(message)) {
            // Each line gets a wall-clock time prefix with milliseconds before the message.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss.SSS");
            String logTimeTag = formatter.format(new Date());
            String logWithTimeTag = logTimeTag + " " + message;
            FormBody body = new FormBody.Builder()
                    .add("log", logWithTimeTag)
                    .add("id", debuggerId)
                    .build();

            Request req = new Request.Builder()
                    .url("http://" + remoteHost + ":3001/consoleLog")
                    .method("POST", body)
                    .build();
            // The request is sent asynchronously and failures are dropped, so the logging caller
            // never waits on the host. Closing the body on a response releases the connection for
            // reuse.
            httpClient.newCall(req).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.body().close();
                }
            });
        }
    }

    private static void initHttpClient() {
        if (httpClient == null) {
            // Keeps at most one idle connection, for 15 seconds.
            ConnectionPool connectionPool = new ConnectionPool(1, 15 * 1000, TimeUnit.MILLISECONDS);
            httpClient = new OkHttpClient.Builder()
                    .connectionPool(connectionPool).build();
        }
    }

    private static String rewriteDownloadUrl(String url) {
        loadConfig();
        if (!"".equals(remoteHost) && url != null && url.startsWith("http")) {
            try {
                int idx = indexOfNth(url, "/", 3);
                url = getBaseUrl() + url.substring(idx);
            } catch (Exception e) {
                return url;
            }
        }
        return url;
    }

    /**
     * Finds the first match, then searches nth-1 more times, each search starting just past the
     * last match. Returns -1 once a search fails, so fewer than nth matches give -1.
     */
    private static int indexOfNth(String str, String value, int nth) {
        int n = nth - 1;
        int offset = str.indexOf(value);
        while (n-- > 0 && offset != -1) {
            offset = str.indexOf(value, offset + 1);
        }
        return offset;
    }

    /**
     * Rewrites only when a host is set and gameId equals the stored game id; hasRemoteHost runs
     * loadConfig first, so the stored id is non-null here.
     */
    public static String resolveDownloadUrl(String url, String gameId) {
        if (hasRemoteHost()) {
            if (RemoteGameDebugger.gameId.equals(gameId)) {
                Log.d(logTag, "downloadUrl 0 :" + url);
                url = rewriteDownloadUrl(url);
                Log.d(logTag, "downloadUrl 1 :" + url);
            }
        }
        return url;
    }

    @NonNull
    private static String getBaseUrl() {
        return "http://" + remoteHost + ":3001";
    }

    /**
     * moduleId must be non-null. For the stored game, the first call records the module and
     * returns false, and each later call finds it recorded and returns true, until
     * setRemoteHost(null) clears the record. Any other module returns false.
     */
    public static boolean shouldBypassMd5(String moduleId) {
        if (hasRemoteHost() && moduleId.equals(gameId)) {
            Log.d(logTag, "checkMD5:" + moduleId + ",true");
            return !markModuleFileRemoved(moduleId);
        } else {
            return false;
        }
    }

    private static boolean markModuleFileRemoved(String moduleId) {
        if (hasRemoteHost()) {
            if (moduleId.equals(gameId)) {
                if (removedModuleFiles != null && !removedModuleFiles.contains(moduleId)) {
                    boolean remove = removedModuleFiles.add(moduleId);
                    Log.d(logTag, "removeModulerFile4Debug:" + remove);
                    return remove;
                }
            }
        }
        return false;
    }


    private static boolean isUploadTag(String tag) {
        if (tag!=null) {
            for (String t : uploadTags) {
                if (tag.startsWith(t)) {
                    Log.d(logTag, "upload tag is:" + tag);
                    return true;
                }
            }
        }
        return false;
    }

    public static void uploadTaggedLog(String level, String tag, String msg) {
        if (isUploadTag(tag)) {
            uploadLog(level + "[" + tag + "]:" + msg);
        }
    }

    /**
     * Checks the stored IP rather than the field, so setRemoteHost saves to prefs before calling
     * this. Reflection sets the static field logBinder of SLoggerFactory; if that field is missing
     * or inaccessible, the trace is printed and logging stays as it was.
     */
    public static void hookSLogger() {
        if (prefs.getDebuggerIp("").isEmpty()) {
            return;
        }
        SLog.info(logTag, "all log set to remoteDebuger");
        try {
            Field field = SLoggerFactory.class.getDeclaredField("logBinder");
            field.setAccessible(true);
            field.set(null, new RemoteLogBinder());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public String getRemoteHost() {
        return loadConfig();
    }

    @Override
    public void setRemoteHost(String remoteHost) {
        // Only null clears the recorded modules and lets shouldBypassMd5 start over; "" is stored
        // as given without clearing them.
        if (remoteHost==null) {
            remoteHost = "";
            removedModuleFiles.clear();
        }
        RemoteGameDebugger.remoteHost = remoteHost;
        prefs.setDebuggerIp(remoteHost);
        SLog.debug(logTag, "setRemoteHost "+ RemoteGameDebugger.remoteHost);
        hookSLogger();
    }

    @Override
    public String getId() {
        loadConfig();
        return debuggerId;
    }

    @Override
    public String getGameId() {
        loadConfig();
        return gameId;
    }

    @Override
    public void setGameId(String gameId) {
        if (gameId==null) {
            gameId = "";
        }
        RemoteGameDebugger.gameId = gameId;
        prefs.setDebuggerGameId(gameId);
        SLog.debug(logTag, "withGameId "+ gameId);
    }

}
