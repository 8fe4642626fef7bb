/*
 * Sets up and launches the game center plugin APK. onCreate creates the plugin and temp download
 * directories, may delete the installed APK, and starts requestPluginInfo. That method fetches a
 * JSON descriptor on a worker thread and passes its download URL and size to startDownApk. When
 * the download completes, the temp APK's package name is checked, the file is copied to
 * APK_FILE_PATH, and the plugin is launched. Failure paths in this flow show a toast through
 * mHandler, report a category string to PluginReport, and finish the activity.
 */
package com.yy.mobile.ui.gamecenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.util.Md5Util;
import com.yy.mobile.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class InitActivity extends FragmentActivity {

    /**
     * Package name an archive must declare for checkPluginInvalid to return true.
     */
    public static final String PLUGIN_PACKAGE = "com.duowan.mobile.gamecenter";

    private static final String TAG = "InitActivity";

    /**
     * Read from the launching intent in onCreate; when true, the installed plugin APK is removed
     * before the download starts.
     */
    private boolean mDeleteOldFile = false;
    public static final String EXTRA_DELETE_OLD_FILE = "extra_delete_old_file";

    /**
     * Final location of the plugin APK that PluginUtil.startPlugin is called after filling;
     * APK_PATH is concatenated directly, so it must already end with a separator.
     */
    public static final String APK_FILE_PATH = PluginUtil.APK_PATH + "gamecenter.apk";
    /**
     * Download directory on external storage, ending in a separator so names from makeUrlMd5 can
     * be appended directly.
     */
    private static final String TEMP_APK_PATH = new File(Environment.getExternalStorageDirectory(), "download")
            .getAbsolutePath()
            + File.separator;

    /**
     * Endpoint whose JSON body must carry "apkUrl" and "apkSize" keys.
     */
    public static final String GAME_CENTER_PLUGIN_INFO = "http://gamecenter.example/client/gameDetail.do?game=MYYCJ";

    /**
     * Created in the constructor, so it is bound to the looper of the thread that instantiates the
     * activity; worker threads post toasts through it.
     */
    private Handler mHandler;

    public InitActivity() {
        mHandler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_down);

        PluginReport.init(this);
        mDeleteOldFile = getIntent().getBooleanExtra(EXTRA_DELETE_OLD_FILE, false);
        File dirFile = new File(PluginUtil.APK_PATH);
        // The directory must exist before a FileOutputStream can be opened on APK_FILE_PATH inside
        // it.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        File tempDirFile = new File(TEMP_APK_PATH);
        if (!tempDirFile.exists()) {
            tempDirFile.mkdirs();
        }

        // Deleting the old APK does not change the flow below: the network request runs whether or
        // not this flag is set.
        if (mDeleteOldFile) {
            File oldFile = new File(APK_FILE_PATH);
            if (oldFile.exists()) {
                oldFile.delete();
            }
        }
        PluginReport.pasreport("login/yyplugin");
        // Returns at once; the request, download and launch all continue on background threads.
        requestPluginInfo();
    }

    /**
     * 优先使用安装包里的插件
     */
    private void getDefaultGameCenterPlugin() {
        // Copies the bundled asset onto APK_FILE_PATH, then launches and finishes if the package
        // check passes, or falls back to the network request if it does not; if copyStream returns
        // false, neither happens.
        InputStream defaultInputStream = null;
        OutputStream defaultOutputStream = null;
        try {
            defaultInputStream = getAssets().open("gameCenter.apk");
            if (defaultInputStream != null) {
                defaultOutputStream = new FileOutputStream(APK_FILE_PATH);
                if (copyStream(defaultInputStream, defaultOutputStream)) {
                    File defaultGameCenterPlugin = new File(APK_FILE_PATH);
                    if (defaultGameCenterPlugin.exists() && checkPluginInvalid(APK_FILE_PATH)) {
                        PluginUtil.startPlugin(this);
                        finish();
                    } else {
                        requestPluginInfo();
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(TAG, t);
        } finally {
            // Each stream is closed in its own try so a failure closing the input still lets the
            // output be closed.
            if (defaultInputStream != null) {
                try {
                    defaultInputStream.close();
                } catch (Throwable t1) {
                    Logger.error(TAG, t1);
                }
            }
            if (defaultOutputStream != null) {
                try {
                    defaultOutputStream.close();
                } catch (Throwable t1) {
                    Logger.error(TAG, t1);
                }
            }
        }
    }

    /**
     * Returns true only when both streams are non-null and the input was read to end of stream
     * without throwing; neither stream is closed here, so callers own them. Example: a 20000-byte
     * input is written as 8192, 8192 and 3616 bytes.
     */
    public static boolean copyStream(InputStream is, OutputStream os) {
        boolean success = false;
        try {
            if (is != null && os != null) {
                byte[] bufferOut = new byte[8192];
                int lenght = -1;
                // read may return fewer bytes than the buffer holds, so only that count is written
                // each pass.
                while ((lenght = is.read(bufferOut, 0, bufferOut.length)) != -1) {
                    os.write(bufferOut, 0, lenght);
                }

                success = true;
            }
        } catch (Throwable t) {
            Logger.error(TAG, t);
        }
        return success;
    }

    /**
     * Runs the blocking HTTP GET on a new thread because Android rejects network calls on the main
     * thread; only the connection timeout (30000 ms) is set here.
     */
    private void requestPluginInfo() {
        new Thread() {

            @Override
            public void run() {
                try {
                    HttpGet requestPost = new HttpGet(GAME_CENTER_PLUGIN_INFO);
                    BasicHttpParams httpParams = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
                    HttpClient client = new DefaultHttpClient(httpParams);
                    HttpResponse httpResponse = client.execute(requestPost);
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    if (statusCode == HttpStatus.SC_OK) {
                        HttpEntity entity = httpResponse.getEntity();
                        // The entity is decoded as UTF-8 before being parsed as JSON.
                        String result = EntityUtils.toString(entity, "UTF-8");
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject != null) {
                            // getString and getLong throw JSONException when a key is missing or
                            // of the wrong type, which sends control to the catch below.
                            String downPluginUrl = jsonObject.getString("apkUrl");
                            long downPluginUrlSize = jsonObject.getLong("apkSize");
                            PluginReport.pasreport("login/downyyplugin");
                            startDownApk(downPluginUrl, downPluginUrlSize);
                        } else {
                            PluginReport.pasreport("login/yyplugininfo_error/nodata");
                            startDownApk("http://res.gamecenter.example/apk/gameCenterPluginNew28.apk",
                                    541308);
                        }
                    } else {
                        // Any status other than 200, for example 404, is reported as
                        // "login/yyplugininfo_error/404" before the activity finishes.
                        toast("插件获取失败");
                        PluginReport.pasreport("login/yyplugininfo_error/" + statusCode);
                        finish();
                    }

                } catch (Exception e) {
                    Logger.info(TAG, e.getMessage());
                    toast("插件获取失败");
                    if (e != null) {
                        String exception = e.toString();
                        // The category is chosen by substring of the exception text. For example,
                        // a SocketTimeoutException contains "Socket" and a JSONException contains
                        // "JSON".
                        if (exception.indexOf("Socket") != -1) {
                            PluginReport.pasreport("login/yyplugininfo_error/Socket");
                        } else if (exception.indexOf("JSON") != -1) {
                            PluginReport.pasreport("login/yyplugininfo_error/JSON");
                        } else {
                            PluginReport.pasreport("login/yyplugininfo_error/exception");
                        }
                    } else {
                        PluginReport.pasreport("login/yyplugininfo_error/exception");
                    }
                    finish();
                }
            }

        }.start();
    }

    /**
     * Posts to mHandler so the Toast is shown on the handler's thread even when called from a
     * worker thread.
     */
    private void toast(final String message) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(InitActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startDownApk(String apkUrl, long apkSize) {
        // The temp file name is derived from a hash of the URL, so the same URL always maps to the
        // same file in TEMP_APK_PATH.
        PluginDownThread downThread = new PluginDownThread(apkUrl, TEMP_APK_PATH + makeUrlMd5(apkUrl),
                apkSize, new PluginDownloadListener() {

            @Override
            public void onUpdate(long readBytes, long totalByte, int percentage) {
            }

            @Override
            public void onError(Exception e, String errorMsg, String internalMsg) {
                toast("插件下载失败");
                if (e != null) {
                    String exception = e.toString();
                    if (exception.indexOf("Socket") != -1) {
                        PluginReport.pasreport("login/downyyplugin_error/socket");
                    } else if (exception.indexOf("space ") != -1) {
                        PluginReport.pasreport("login/downyyplugin_error/nospace");
                    } else if (exception.indexOf("FileNotFoundException") != -1) {
                        PluginReport.pasreport("login/downyyplugin_error/fileExce");
                    } else {
                        PluginReport.pasreport("login/downyyplugin_error/exception");
                    }
                } else {
                    PluginReport.pasreport("login/downyyplugin_error/exception");
                }
                finish();
            }

            @Override
            public void onComplete(String path) {
                // to upgrade game center
                PluginReport.pasreport("login/downyyplugin_end");
                // The temp file is located by hashing the value passed to onComplete, and its
                // package is verified before anything is copied over APK_FILE_PATH.
                File tempApk = new File(TEMP_APK_PATH + makeUrlMd5(path));
                // checkPluginInvalid returns true when the archive is valid, meaning it parses and
                // its package name equals PLUGIN_PACKAGE.
                if (tempApk.exists() && checkPluginInvalid(TEMP_APK_PATH + makeUrlMd5(path))) {
                    InputStream tempApkInputStream = null;
                    FileOutputStream newApkOs = null;
                    // Stays false if opening either stream throws, so that case is handled the
                    // same as a failed copy.
                    boolean copied = false;
                    try {
                        tempApkInputStream = new FileInputStream(tempApk);
                        if (tempApkInputStream != null) {
                            newApkOs = new FileOutputStream(APK_FILE_PATH);
                            copied = copyStream(tempApkInputStream, newApkOs);
                        }

                    } catch (Throwable t) {
                        Logger.error(TAG, t);
                    } finally {
                        if (tempApkInputStream != null) {
                            try {
                                tempApkInputStream.close();
                            } catch (Throwable t) {
                                Logger.error(TAG, t);
                            }
                        }
                        if (newApkOs != null) {
                            try {
                                newApkOs.close();
                            } catch (Throwable t) {
                                Logger.error(TAG, t);
                            }
                        }
                    }
                    // A partial copy is deleted so a truncated APK is not left at APK_FILE_PATH
                    // for a later launch.
                    if (!copied) {
                        new File(APK_FILE_PATH).delete();
                        toast("插件下载失败");
                        finish();
                        return;
                    }
                    PluginReport.pasreport("login/downyyplugin_launch");
                    PluginUtil.startPlugin(InitActivity.this);
                    finish();
                } else {
                    // A missing or wrong-package archive is reported as invalid, and any file
                    // present is deleted from the download directory.
                    PluginReport.pasreport("login/downyyplugin_invalid");
                    toast("插件下载失败");
                    if (tempApk.exists()) {
                        tempApk.delete();
                    }
                    finish();
                }
            }
        });
        downThread.start();

    }

    /**
     * Returns the MD5 of the URL plus ".apk"; if Md5Util.md5 yields null or empty, the fixed name
     * "game.apk" is used, so all such URLs share one file.
     */
    public static String makeUrlMd5(String url) {
        String name = Md5Util.md5(url);
        if (TextUtils.isEmpty(name)) {
            name = "game.apk";
        } else {
            name = name + ".apk";
        }
        return name;
    }

    /**
     * Callbacks PluginDownThread uses to report progress, failure and completion of a download.
     */
    public static interface PluginDownloadListener {
        public void onUpdate(long readBytes, long totalByte, int percentage);

        public void onError(Exception e, String errorMsg, String internalMsg);

        public void onComplete(String filePath);
    }

    /**
     * 检查插件安装包的包名是否为游戏中心插件
     * 
     * @param apkPath 插件安装包路径
     */
    public boolean checkPluginInvalid(String apkPath) {
        // getPackageArchiveInfo returns null for a missing or unparsable file, giving false;
        // errors it throws are logged and also give false.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo info = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
            if (info != null) {
                return PLUGIN_PACKAGE.equals(info.packageName);
            }
        } catch (Throwable t) {
            Logger.error(TAG, t);
        }
        return false;
    }
}
