/*
 * Runs dex optimization for plugin APKs in a background IntentService and records success with a
 * marker file. start hands a DexOptTask to AsyncTask's shared executor, which packs plugin id,
 * version, APK path and hot-fix flag into an Intent and starts this service. onHandleIntent then
 * clears the plugin's old output, installs the APK's dex through PluginDexLoader into the
 * per-version directory from optDir, and creates the marker. isDexOpted reports whether that
 * marker exists.
 */
package com.yy.android.small.dexopt;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.yy.android.small.util.PluginDexLoader;
import com.yy.small.pluginmanager.file.FileUtils2;

import java.io.File;

public class DexOptService extends IntentService {
    private static final String TAG = "DexOptService";

    private static final String PLUGIN_ID = "id";
    private static final String PLUGIN_VER = "ver";
    private static final String APK_PATH = "apk";
    private static final String IS_HOT_FIX = "isHotFix";

    private static final String DEXOPT_MARK_FILE_DEFAULT = "dexopt";

    public DexOptService() {
        super("Dex2OptService");
    }


    /**
     * The lock only guards queuing the task; the service itself starts later on a pool thread, so
     * returning here does not mean optimization has begun.
     */
    public static synchronized void start(Context context, String pid, String version,
                                          String srcPath, boolean isHotFix) {
        AsyncTask.execute(new DexOptTask(context, pid, version, srcPath, isHotFix));
    }


    private static class DexOptTask implements Runnable {

        private final Context mContext;

        private final String mPid;

        private final String mVersion;

        private final String mApkFile;

        private final boolean mIsHotFix;

        public DexOptTask(Context context, String pid, String version, String apk, boolean isHotFix) {
            mContext = context;
            mPid = pid;
            mVersion = version;
            mApkFile = apk;
            mIsHotFix = isHotFix;
        }

        @Override
        public void run() {
            try {
                Intent intent = new Intent(mContext, DexOptService.class);
                intent.putExtra(PLUGIN_ID, mPid);
                intent.putExtra(PLUGIN_VER, mVersion);
                intent.putExtra(APK_PATH, mApkFile);
                intent.putExtra(IS_HOT_FIX, mIsHotFix);
                // Any exception from starting the service is logged and swallowed, so the caller
                // never learns that the request was dropped.
                mContext.startService(intent);
            } catch (Exception e) {
                Log.e(TAG, "DexOptService start failed: srcpath = " + mApkFile, e);
            }
        }
    }


    /**
     * Goes through optDir, so merely checking also creates the version directory if it is missing.
     */
    public static boolean isDexOpted(Context context, String id, String ver) {
        String dir = optDir(context, id, ver);
        File file = new File(dir, DEXOPT_MARK_FILE_DEFAULT);
        return file.exists();
    }

    public static String optDir(Context context, String id, String ver) {
        // For id "a" and ver "1" this gives <filesDir>/plugin_opt/a/1; a null id or ver becomes
        // the literal text "null" in the path.
        String filesDir = context.getFilesDir() + File.separator + "plugin_opt" + File.separator + id + File.separator + ver;
        File f = new File(filesDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getAbsolutePath();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String pid = intent.getStringExtra(PLUGIN_ID);
            String ver = intent.getStringExtra(PLUGIN_VER);
            String apkPath = intent.getStringExtra(APK_PATH);
            // A missing extra is read as a normal plugin rather than a hot fix.
            boolean isHotFix = intent.getBooleanExtra(IS_HOT_FIX, false);
            File srcFile = null;
            try {
                Log.e(TAG, "DexFile loadDex: srcpath = " + apkPath);
                // A null apkPath throws here and ends up in the catch below, with nothing written.
                srcFile = new File(apkPath);
                String dir = optDir(this, pid, ver);
                File optfile = new File(dir);
                // 清除老插件正在使用的dex文件
                if (null != optfile && null != optfile.getParentFile() && optfile.getParentFile().exists()) {
                    // The parent is plugin_opt/<id>, so this removes the output of every version
                    // of the plugin, including the directory optDir just created; that is why it
                    // is recreated next.
                    FileUtils2.deleteRecursively(optfile.getParentFile());
                }
                if (!optfile.exists()) {
                    optfile.mkdirs();
                }
                PluginDexLoader.install(DexOptService.class.getClassLoader(), srcFile, new File(dir), isHotFix);
                // The marker is written only after install returns without throwing, so a failed
                // install leaves isDexOpted false.
                File file = new File(dir, DEXOPT_MARK_FILE_DEFAULT);
                file.createNewFile();
                Log.e(TAG, "DexFile loadDex: srcpath = " + apkPath + " finished!");
            } catch (Exception e) {
                Log.e(TAG, "DexFile loadDex fail: srcpath = " + apkPath, e);
            }
        }
    }
}
