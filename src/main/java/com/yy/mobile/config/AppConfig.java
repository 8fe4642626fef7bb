/*
 * A process-wide singleton holding the app context, a debuggable flag, a display mode with a
 * remembered default, several cache directories and the external storage state. init must run
 * first, since the debuggable check, the directory setters and storage watching all use mContext.
 * Each directory setter resolves its path through DiskBasedCache and creates it when missing,
 * logging failures instead of throwing. External storage flags are computed on the first query and
 * then refreshed by a broadcast receiver on mount and remove events.
 */
package com.yy.mobile.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.yy.mobile.cache.CacheClientFactory;
import com.yy.mobile.http.DiskBasedCache;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;

import java.io.File;

public class AppConfig {
    private static AppConfig mInstance = new AppConfig();
    private boolean isDebuggable;
    private File mBigGiftEffectDir;
    private File mConfigDir;
    private Context mContext;
    private File mGiftAnimationDir;
    private File mInternalDir;
    private File mLogDir;
    private File mRoot;
    private File mTurnTableDir;
    private boolean isHeatBallZipOK = false;
    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;
    /**
     * Mode values for currentMode, which starts at MODE_AUTO.
     */
    public static final int MODE_AUTO = 2;

    public void setHeatBallZipOK(boolean isSuiccess) {
        this.isHeatBallZipOK = isSuiccess;
    }

    public boolean isHeatBallZipOK() {
        return this.isHeatBallZipOK;
    }

    public int currentMode = 2;
    /**
     * -1 means setMode has never been called; the first setMode records its mode here and later
     * calls leave it alone.
     */
    public int defaultMode = -1;

    /**
     * E.g. setMode(1) then setMode(0) leave defaultMode 1 and currentMode 0; resetMode then
     * restores 1.
     */
    public void setMode(int mode) {
        this.currentMode = mode;
        if (this.defaultMode == -1) {
            this.defaultMode = mode;
        }
    }

    /**
     * When setMode was never called, reset falls back to MODE_OFF rather than the initial
     * MODE_AUTO.
     */
    public void resetMode() {
        if (this.defaultMode == -1) {
            this.currentMode = 0;
        } else {
            this.currentMode = this.defaultMode;
        }
    }

    public static AppConfig getInstance() {
        return mInstance;
    }

    /**
     * Context must be stored before setDebuggable, because reading the manifest flag goes through
     * its package manager.
     */
    public void init(Context context) {
        this.mContext = context;
        setDebuggable();
    }

    public Context getContext() {
        return this.mContext;
    }

    /** The uid of the account logged in, 0 when none (the auth core sets and clears it). */
    private volatile long mLoginUid;

    public void setLoginUid(long uid) {
        mLoginUid = uid;
    }

    public void clearLoginUid() {
        mLoginUid = 0;
    }

    public boolean isDebuggable() {
        return this.isDebuggable;
    }

    /**
     * Reads FLAG_DEBUGGABLE from the installed app's info; if the lookup fails the current flag is
     * left unchanged.
     */
    private void updateDebuggableFlag() {
        ApplicationInfo appi = null;
        try {
            appi = this.mContext.getPackageManager().getApplicationInfo(this.mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogFacade.printStackTrace(this, e);
        }
        if (appi != null) {
            setDebuggable2((appi.flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0);
        }
    }

    private void setDebuggable() {
        // A stored debug flag is used at once; the manifest flag is read again later.
        if (PreferenceManager2.getInstance().contains("misDebugMode")) {
            this.isDebuggable = PreferenceManager2.getInstance().getBoolean("misDebugMode", false);
            // After 5000 ms on the task executor the manifest flag overwrites the stored value.
            TaskExecutor.getInstance().postDelayed(new Runnable() {
                public void run() {
                    updateDebuggableFlag();
                }
            }, 5000);
            return;
        }
        // With no stored flag the manifest flag is read at once on the calling thread.
        updateDebuggableFlag();
    }

    public void setDebuggable2(boolean debuggable) {
        this.isDebuggable = debuggable;
    }

    public void openCache(long diskCacheSize) {
        // The size is passed on as a decimal string.
        CacheClientFactory.openCache("" + diskCacheSize);
    }

    public void closeCache() {
        CacheClientFactory.closeCache();
    }

    public void initRootDir(String dirName) {
        File root = DiskBasedCache.getCacheDir(this.mContext, "garvato");
        // A null result from DiskBasedCache is stored as a null root with no directory created.
        if (root != null && !root.exists()) {
            root.mkdirs();
        }
        this.mRoot = root;
    }

    public File getRootDir() {
        return this.mRoot;
    }

    /**
     * Any exception is caught and logged, so callers never see a failure; if resolving the path
     * throws, mConfigDir keeps its previous value.
     */
    public void setConfigDir(String dirName) {
        try {
            this.mConfigDir = DiskBasedCache.getCacheDir(this.mContext, dirName);
            if (!this.mConfigDir.exists()) {
                boolean succ = this.mConfigDir.mkdirs();
                if (!succ) {
                    LogFacade.error(this, "Can't create config dir " + this.mConfigDir);
                }
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable(this, "Set config dir error", e);
        }
    }

    public File getConfigDir() {
        return this.mConfigDir;
    }

    public void setLogDir(String dirName) {
        try {
            this.mLogDir = DiskBasedCache.getCacheDir(this.mContext, dirName);
            if (!this.mLogDir.exists()) {
                boolean succ = this.mLogDir.mkdirs();
                if (!succ) {
                    LogFacade.error(this, "Can't create log dir " + this.mLogDir);
                }
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable(this, "Set log dir error", e);
        }
    }

    public File getLogDir() {
        return this.mLogDir;
    }

    public void setTurnTableDir(String dirName) {
        try {
            this.mTurnTableDir = DiskBasedCache.getCacheDir(this.mContext, dirName);
            if (!this.mTurnTableDir.exists()) {
                boolean succ = this.mTurnTableDir.mkdirs();
                if (!succ) {
                    LogFacade.error(this, "Can't create turntable dir " + this.mTurnTableDir);
                }
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable(this, "Set turntable dir error", e);
        }
    }

    public File getTurnTableDir() {
        return this.mTurnTableDir;
    }

    public void setBigGiftEffectDir(String dirName) {
        try {
            this.mBigGiftEffectDir = DiskBasedCache.getCacheDir(this.mContext, dirName);
            if (!this.mBigGiftEffectDir.exists()) {
                boolean succ = this.mBigGiftEffectDir.mkdirs();
                if (!succ) {
                    LogFacade.error(this, "Can't create turntable dir " + this.mBigGiftEffectDir);
                }
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable(this, "Set turntable dir error", e);
        }
    }

    public File getBigGiftEffectDir() {
        return this.mBigGiftEffectDir;
    }

    public void setGiftAnimationDir(String dirName) {
        try {
            this.mGiftAnimationDir = DiskBasedCache.getCacheDir(this.mContext, dirName);
            if (!this.mGiftAnimationDir.exists()) {
                boolean succ = this.mGiftAnimationDir.mkdirs();
                if (!succ) {
                    LogFacade.error(this, "Can't create turntable dir " + this.mGiftAnimationDir);
                }
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable(this, "Set turntable dir error", e);
        }
    }

    public File getGiftAnimationDir() {
        return this.mGiftAnimationDir;
    }

    public File getInternalDir(String dirName) {
        // The cached directory is reused only while its path ends with the requested name, e.g.
        // asking for "a" then "b" resolves again, and asking for "b" again reuses it.
        if (this.mInternalDir == null || !this.mInternalDir.getAbsolutePath().endsWith(dirName)) {
            try {
                this.mInternalDir = DiskBasedCache.getInternalCacheDir(this.mContext, true, dirName);
                if (!this.mInternalDir.exists()) {
                    boolean succ = this.mInternalDir.mkdirs();
                    if (!succ) {
                        LogFacade.error(this, "Can't create turntable dir " + this.mInternalDir);
                    }
                }
            } catch (Exception e) {
                LogFacade.errorWithThrowable(this, "Set Internal dir error", e);
            }
        }
        return this.mInternalDir;
    }

    /**
     * Created and registered by startWatchingExternalStorage, and unregistered by
     * stopWatchingExternalStorage.
     */
    BroadcastReceiver storageReceiver;
    boolean externalStorageReadable = false;
    boolean externalStorageWritable = false;
    /**
     * Volatile so readers see the flag set; checkExternalStorage is synchronized so the first
     * state check and receiver registration happen once.
     */
    private volatile boolean mExternalStorageChecked = false;

    /**
     * The first query of either flag triggers the state check and starts the storage receiver.
     */
    public boolean isExternalStorageReadable() {
        checkExternalStorage();
        return this.externalStorageReadable;
    }

    public boolean isExternalStorageWritable() {
        checkExternalStorage();
        return this.externalStorageWritable;
    }

    public synchronized void checkExternalStorage() {
        if (!mExternalStorageChecked) {
            updateExternalStorageState();
            startWatchingExternalStorage();
            // Set even when mContext was null and no receiver was registered, so later queries do
            // not try to register again.
            mExternalStorageChecked = true;
        }
    }

    /**
     * Mounted gives readable and writable, mounted read-only gives readable only, and any other
     * state gives neither.
     */
    public synchronized void updateExternalStorageState() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            this.externalStorageWritable = true;
            this.externalStorageReadable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            this.externalStorageReadable = true;
            this.externalStorageWritable = false;
        } else {
            this.externalStorageWritable = false;
            this.externalStorageReadable = false;
        }
    }

    public synchronized void startWatchingExternalStorage() {
        if (mContext == null) {
            LogFacade.error(this, "mContext null when startWatchingExternalStorage");
        } else {
            storageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LogFacade.info("ExternalStorageReceiver", "Storage: " + intent.getData());
                    // Each mount or remove broadcast recomputes both flags from the current
                    // storage state.
                    updateExternalStorageState();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_REMOVED);
            // Media broadcasts carry a file URI, and a filter with no data scheme would not match
            // intents that carry data.
            filter.addDataScheme("file");
            mContext.registerReceiver(storageReceiver, filter);
        }
    }

    public synchronized void stopWatchingExternalStorage() {
        if (mContext == null) {
            LogFacade.error(this, "mContext null when stopWatchingExternalStorage");
        } else if (storageReceiver != null) {
            mContext.unregisterReceiver(storageReceiver);
        }
    }
}
