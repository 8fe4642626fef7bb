/*
 * Collects SDK log records on one background looper thread. Plain text lines are appended to a
 * file under the app's external files directory. JSON reports are RSA-encrypted and posted to a
 * report server, or kept in a LogStore when they cannot be sent. The public record and write
 * methods only build a Message and post it to handler, so all file and store work runs in order on
 * that thread, while retries of stored reports run on a separate short-lived thread. init must run
 * before reports are kept, because logDb and appContext stay null until then; release stops the
 * looper and unregisters the connectivity receiver.
 */
package com.yy.udbauth.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.yy.udbauth.AuthConfig;
import com.yy.udbauth.AuthUtils;
import com.yy.udbauth.rsa.RsaEncryptor;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile LogManager instance = null;

    /**
     * Message codes read by LogHandler. Code 0, which LogHandler maps to ensureLogFile, has no
     * constant here.
     */
    public static final int MSG_WRITE_FILE = 1;
    public static final int MSG_UPLOAD_JSON = 2;
    public static final int MSG_UPLOAD_PENDING = 3;

    public static final String LOG_TYPE_REQUEST = "req_log";
    public static final String LOG_TYPE_CLIENT = "lg_client_log";
    public static final String LOG_TYPE_UI = "ui_log";

    private static final String TAG = LogManager.class.getSimpleName();
    private Context appContext = null;
    private LogStore logDb;

    private Handler handler = null;
    private SimpleDateFormat logTimeFormat;
    private SimpleDateFormat localTimeFormat;
    private ConnectivityReceiver connectivityReceiver;

    /**
     * Set by the retry thread while it works through stored reports, so that another uploadPending
     * call does not start a second pass at the same time.
     */
    private volatile boolean uploading = false;
    /**
     * Called by LogHandler on the log looper thread, so logFile is only read and written from that
     * one thread.
     */
    private LogHandler.LogCallback callback = new LogHandler.LogCallback() {

        @Override
        public void ensureLogFile() {
            try {
                // appContext is null before init, which leaves logFile null and makes each
                // writeLine try again.
                File root = appContext != null ? appContext.getExternalFilesDir(null) : null;
                boolean canWrite = root != null && root.canWrite();
                String state = Environment.getExternalStorageState();
                // The file is used only when external storage is mounted and the app directory is
                // writable. Otherwise logFile is cleared and lines are silently dropped.
                if (state.equals(Environment.MEDIA_MOUNTED) && canWrite) {
                    String tempPath = root.getAbsolutePath() + LOG_DIR;
                    File path = new File(tempPath);
                    path.mkdirs();
                    // Creating the file up front lets writeLine measure its length.
                    logFile = new File(path, logFileName);
                    if (!logFile.exists())
                        logFile.createNewFile();

                } else {
                    logFile = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                logFile = null;
            }
        }

        @Override
        public void writeLine(Object line) {
            try {
                if (logFile == null) ensureLogFile();
                if (logFile != null) {
                    // Start the file over once it reaches the size limit.
                    boolean append = true;
                    // For example, with the 1,048,576-byte limit, a file of exactly that length is
                    // truncated and the new line becomes its first line. A file one byte smaller
                    // gets one more line appended, so it can end a little over the limit.
                    if (logFile.length() >= maxFileSize) append = false;

                    FileWriter logWriter = new FileWriter(logFile, append);

                    logWriter.append(logTimeFormat.format(new Date()));
                    // The cast needs a String; any other object throws ClassCastException, which
                    // the catch below only prints.
                    logWriter.append(" ").append((String) line).append("\n");

                    logWriter.flush();
                    logWriter.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void uploadJson(Object jsonObject) {
            // Nothing is sent or stored before init creates logDb, and a payload of any other type
            // is ignored.
            if (logDb != null && jsonObject instanceof JSONObject) {
                try {
                    JSONObject json = (JSONObject) jsonObject;
                    JSONArray jsonArray = new JSONArray();
                    // The report is wrapped in a one-element array before encryption.
                    jsonArray.put(json);

                    // RSA public key (hex DER) used to encrypt the report payload.
                    String publicKey = "305C300D06092A864886F70D0101010500034B003048024100BA807F87C5B24465683959A43AEDDD7DE1D784800E89444E4B5C51D4946AEA8334560CDBB7BD610FC1085FC9C6F99247A7F3BC5B172FEF3F353D24B2FF63E4E10203010001";
                    String content = RsaEncryptor.createPublicCipher(publicKey).encrypt(jsonArray.toString());

                    boolean uploaded = false;
                    // With no network, the encrypted copy is stored at once without any send
                    // attempt.
                    if (AuthUtils.isNetworkAvailable(appContext)) {
                        uploaded = upload(content);
                        Log.d(TAG, "upload:" + uploaded);

                        // After a failed send, the stored copy has carrier_type overwritten with 1
                        // and is encrypted again. Stored reports therefore differ from the first
                        // attempt in that one field.
                        if (!uploaded) {
                            json.put("carrier_type", 1);
                            content = RsaEncryptor.createPublicCipher(publicKey).encrypt(jsonArray.toString());
                        }
                    }

                    // Keep the entry for a later retry when it could not be sent now.
                    if (!uploaded) {
                        logDb.save(content);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void uploadPending() {
            // Skips the pass when a retry thread is already running, the store is absent or there
            // is no network.
            if (logDb != null && !uploading && AuthUtils.isNetworkAvailable(appContext)) {
                final LogStore store = logDb;
                // getPending is read on the looper thread. The list is then handed to a new
                // thread, which keeps file writes on the looper from waiting on network calls.
                final List<LogStore.Pending> pending = store.getPending();

                if (pending != null && pending.size() > 0) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (!uploading) {
                                uploading = true;

                                // Each entry is tried once per pass. On success it is deleted by
                                // id; on failure it is marked failed. An exception from the store
                                // is printed and the loop moves on to the next entry.
                                for (LogStore.Pending p : pending) {
                                    try {
                                        boolean success = upload(p.json);
                                        if (success) {
                                            store.delete(p.id);
                                        } else {
                                            store.markFailed(p.id);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Cleared after the loop, so the next connectivity change or
                                // uploadPending call can start a new pass.
                                uploading = false;
                            }
                        }
                    }).start();
                }
            }
        }
    };

    private static String LOG_DIR = "/examplesdk/logs/";
    private static String logFileName = "udbauth.txt";
    private File logFile;
    /**
     * 1024 * 1024 = 1,048,576 bytes, the length at which writeLine starts the file over.
     */
    private static long maxFileSize = 1024 * 1024;

    /**
     * The looper thread starts here and runs until release quits it; messages posted after that
     * are not handled.
     */
    private LogManager() {
        HandlerThread logThread = new HandlerThread("log_manager");
        logThread.start();
        handler = new LogHandler(logThread.getLooper(), callback);

        logTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        localTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

    }

    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    /**
     * A second call replaces appContext but keeps the first LogStore and receiver, so the receiver
     * is registered only once.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        if (logDb == null) {
            logDb = new LogStore(appContext);
        }
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // From now on, each connectivity change with the network up triggers a retry of stored
            // reports.
            appContext.registerReceiver(connectivityReceiver, intentFilter);
        }
    }

    /**
     * After release the handler still exists, so later write and record calls still post messages,
     * but the quit looper no longer runs them.
     */
    public void release() {
        try {
            if (handler != null && handler.getLooper() != null) {
                handler.getLooper().quit();
            }
            if (appContext != null && connectivityReceiver != null) {
                appContext.unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadPending() {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = MSG_UPLOAD_PENDING;
            handler.sendMessage(msg);
        }
    }

    public void writeToFile(String log) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.obj = log;
            msg.what = MSG_WRITE_FILE;
            handler.sendMessage(msg);
        }
    }

    /**
     * Level 3 equals LogUtil2.LEVEL_WARN; user, uid and context are sent as empty strings.
     */
    public void recordWarning(String appid, String detail) {
        recordClientLog(3, appid, "", "", "", detail);
    }

    public void recordClientLog(int level, String appid, String user, String uid, String context, String detail) {
        // The device id is read on the calling thread, before the work moves to the looper.
        String deviceId = AuthUtils.getDeviceId(appContext);
        insertClientLog(level, deviceId, appid, user, uid, context, detail);
    }

    /**
     * Builds the report on the caller's thread and posts it to the looper, where uploadJson
     * encrypts it and then sends or stores it. Nothing happens before init sets logDb. Here
     * user_type is put as getUserType returns it, while insertLog writes it as a string.
     */
    public void insertClientLog(int level, String deviceId, String appid, String user, String uid, String context, String detail) {
        if (logDb != null) {
            try {
                JSONObject json = new JSONObject();

                json.put("type", LOG_TYPE_CLIENT);
                json.put("json_ver", "1");
                json.put("sys", "1");
                json.put("local_time", localTimeFormat.format(new Date()));
                json.put("device_id", deviceId);
                json.put("level", Integer.toString(level));
                json.put("appid", appid);
                json.put("user", user);
                json.put("user_type", AuthUtils.getUserType(user));
                json.put("uid", uid);
                json.put("context", context);
                json.put("detail", detail);

                // These three fields use AuthConfig's context rather than appContext.
                json.put("app_ver", AuthUtils.getAppVersion(AuthConfig.getContext()));
                json.put("carrier_type", AuthUtils.getCarrierType(AuthConfig.getContext()));
                json.put("auth_ver", AuthConfig.getAuthVersion());

                Message msg = Message.obtain();
                msg.what = MSG_UPLOAD_JSON;
                msg.obj = json;
                handler.sendMessage(msg);

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil2.error(LogManager.this, LogManager.TAG + " log to db error " + e.getMessage());
            }
        }
    }

    /**
     * This overload passes null opCmd and strategy. JSONObject.put with a null value removes the
     * key, so those two fields are absent from the report.
     */
    public void recordLog(String type, int level, String appid, String user, String uid, String context, String rspTime, String detail) {
        insertLog(type, level, appid, user, AuthUtils.getUserType(user), uid, null, null, context, rspTime, detail);
    }

    public void recordLog(String type, int level, String appid, String user, String uid, String opCmd, String strategy, String context, String rspTime, String detail) {
        insertLog(type, level, appid, user, AuthUtils.getUserType(user), uid, opCmd, strategy, context, rspTime, detail);
    }

    /**
     * userType is passed in rather than derived, and is written as a decimal string.
     */
    public void insertLog(String type, int level, String appid, String user, int userType, String uid, String opCmd, String strategy, String context, String rspTime, String detail) {

        if (logDb != null) {
            try {
                JSONObject json = new JSONObject();

                json.put("type", type);
                json.put("json_ver", "1");
                json.put("sys", "1");
                json.put("local_time", localTimeFormat.format(new Date()));
                json.put("device_id", AuthUtils.getDeviceId(appContext));
                json.put("level", Integer.toString(level));
                json.put("appid", appid);
                json.put("user", user);
                json.put("user_type", Integer.toString(userType));
                json.put("uid", uid);
                json.put("strategy", strategy);
                json.put("op_cmd", opCmd);
                json.put("context", context);
                json.put("rsp_time", rspTime);
                json.put("detail", detail);

                json.put("app_ver", AuthUtils.getAppVersion(AuthConfig.getContext()));
                json.put("carrier_type", AuthUtils.getCarrierType(AuthConfig.getContext()));
                json.put("auth_ver", AuthConfig.getAuthVersion());

                Message msg = Message.obtain();
                msg.what = MSG_UPLOAD_JSON;
                msg.obj = json;
                handler.sendMessage(msg);


            } catch (Exception e) {
                e.printStackTrace();
                LogUtil2.error(LogManager.this, LogManager.TAG + " log to db error " + e.getMessage());
            }
        }
    }

    /**
     * Unlike the other report builders, this runs without checking logDb. It fixes strategy at 0
     * and context at empty, adds rescode, uses appContext for the app version and carrier fields,
     * and writes a fixed auth_ver literal instead of AuthConfig's value.
     */
    public void insertOpenLog(int level, String appid, String user, int userType, String uid, String opCmd, String rspTime, int rescode, String detail) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "open_log");
            json.put("json_ver", "1");
            json.put("sys", "1");
            json.put("local_time", localTimeFormat.format(new Date()));
            json.put("device_id", AuthUtils.getDeviceId(appContext));
            json.put("level", Integer.toString(level));
            json.put("appid", appid);
            json.put("user", user);
            json.put("user_type", AuthUtils.getUserType(user));
            json.put("uid", uid);
            json.put("strategy", 0);
            json.put("op_cmd", opCmd);
            json.put("context", "");
            json.put("rsp_time", rspTime);
            json.put("rescode", rescode);
            json.put("detail", detail);

            json.put("app_ver", AuthUtils.getAppVersion(appContext));
            json.put("carrier_type", AuthUtils.getCarrierType(appContext));
            json.put("auth_ver", "2.6.12_1995418");

            Message msg = Message.obtain();
            msg.what = MSG_UPLOAD_JSON;
            msg.obj = json;
            // Before init, uploadJson drops this message because logDb is null.
            handler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the server answers with JSON whose isSuccess is true. A null reply
     * from HttpUtil.post, unparsable text or a missing key all end in the catch and give false.
     */
    private boolean upload(String data) {
        boolean isSuccess = false;
        try {

            Map<String, String> params = new HashMap<>();
            params.put("act", "webudbauthsdk");
            // act is sent both in the query string and in the body.
            params.put("p", data);

            StringBuilder sb = new StringBuilder();
            sb.append("https://report.example/").append("report.do");
            sb.append("?act=webudbauthsdk");

            String json = HttpUtil.post(sb.toString(), params);

            JSONObject jsonObject = new JSONObject(json);
            isSuccess = jsonObject.getBoolean("isSuccess");

        } catch (Exception e) {
            LogUtil2.debug(TAG, "uploadlog failed " + e.getMessage());
        }

        return isSuccess;
    }

    /**
     * Registered in init. It runs on the main thread and only posts a retry message, leaving the
     * work to the looper.
     */
    class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (AuthUtils.isNetworkAvailable(appContext)) {
                    handler.sendEmptyMessage(MSG_UPLOAD_PENDING);
                }
            }
        }
    }
}
