/*
 * Tracks one plugin's launch lifecycle and activation state. A caller runs preLaunch, launch and
 * postLaunch in that order. preLaunch resets the status and the enabled flag. launch checks the
 * plugin and stores the first launcher that resolves it. postLaunch closes the parser.
 * activePlugin then initializes the package's PluginEntryPoint enum constant and replays actions
 * queued by pushAction on the main thread through execPlugin, while hot-fix plugins are only
 * marked enabled.
 */
package com.yy.android.small.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import com.yy.android.small.Small;
import com.yy.android.small.launcher.PluginLauncher;
import com.yy.android.small.pluginbase.IPluginEntryPoint;
import com.yy.android.small.pluginbase.IPluginManager;
import com.yy.small.pluginmanager.PluginService;
import com.yy.small.pluginmanager.logging.PluginLog;
import com.yy.small.statistics.StatisticsReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PluginRecord {
    private static final String TAG = "PluginRecord";

    private Handler mMainThreadHandler;

    public enum PluginStatus{
        PluginStatusUnlaunch,
        PluginStatusLaunching,
        PluginStatusLaunched,
    }

    PluginStatus mLaunchStatus = PluginStatus.PluginStatusUnlaunch;
    Plugin mPlugin;
    PluginParser mParser;
    PluginLauncher mLauncher;
    /**
     * Pending actions, guarded by synchronizing on the list itself: pushAction fills it and
     * activePlugin drains it.
     */
    List<PluginAction> mShouldExecActions = new ArrayList<PluginAction>();
    boolean mEnable;

    public PluginRecord(Plugin plugin) {
        this.mPlugin = plugin;
    }

    public void preLaunch() {
        mEnable = false;
        mLaunchStatus = PluginStatus.PluginStatusUnlaunch;
    }

    public void launch(List<PluginLauncher> launchers) {
        // The status is set before the early return, so a record that already has a launcher still
        // reports Launching until postLaunch runs.
        mLaunchStatus = PluginStatus.PluginStatusLaunching;

        if(mLauncher != null)
            return;

        checkPlugin();

        // The first launcher that resolves this record wins; if none does, mLauncher stays null
        // and a later launch call tries again.
        for (PluginLauncher launcher : launchers) {
            if(launcher.resolvePlugin(this)) {
                mLauncher = launcher;
                break;
            }
        }
    }

    public void postLaunch() {
        mLaunchStatus = PluginStatus.PluginStatusLaunched;
        if (mParser != null) {
            mParser.close();
            mParser = null;
        }
    }

    public void activePlugin(IPluginManager pluginManager) {
        if (isHotFix()) {
            mEnable = true;
            return;
        } else {
            String entryPointClass = mPlugin.packageName() + ".PluginEntryPoint";
            Enum ply = null;

            try {
                // Looks up the enum constant named INSTANCE in the package's PluginEntryPoint
                // class; a missing class or constant throws and is handled below. If the constant
                // is not an IPluginEntryPoint, initialize is skipped but the plugin is still
                // enabled.
                ply = Enum.valueOf((Class<? extends Enum>) Class.forName(entryPointClass), "INSTANCE");
                if(ply instanceof IPluginEntryPoint) {
                    ((IPluginEntryPoint) ply).initialize(pluginManager);
                }
                mEnable = true;
            } catch (Throwable e) {
                mEnable = false;
                String logTag = "LOAD_PLUGIN_FAILURE" + mPlugin.packageName();
                // The failure is reported at most once per package tag, although it is logged on
                // every attempt.
                if (!StatisticsReporter.hasReported(logTag)) {
                    StatisticsReporter.report(logTag, "initialize_invoke_failed",
                            Log.getStackTraceString(e));
                }
                PluginLog.error("Plugin", "activePlugin initialize failed. msg = " + e.toString());
                return ;
            }

            // The queue is copied and cleared under the lock so the actions run outside it;
            // actions pushed after this point wait for the next activePlugin call.
            List<PluginAction> runActions = new ArrayList<PluginAction>();
            synchronized (mShouldExecActions) {
                runActions.addAll(mShouldExecActions);
                mShouldExecActions.clear();
            }

            for(final PluginAction action : runActions) {
                // Each action is posted separately to the main thread, and its callback, if any,
                // receives execPlugin's result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean result = execPlugin(action.intent(), action.activity(), action.parentView());
                        PluginAction.ActionCallback callback = action.actionCallback();
                        if(callback != null) {
                            callback.onActionFinish(result);
                        }
                    }
                });
            }
        }
    }

    public boolean execPlugin(Intent intent, Activity anchorActivity, ViewGroup parent) {
        if (isHotFix()) {
            return true;
        } else {
            // The result is true only when the reflective lookup and mainEntry finish without
            // throwing, and hot-fix plugins return true without calling anything.
            boolean ret = false;
            String entryPointClass = mPlugin.packageName() + ".PluginEntryPoint";

            Enum ply = null;
            try {
                ply = Enum.valueOf((Class<? extends Enum>) Class.forName(entryPointClass), "INSTANCE");
                if(ply instanceof IPluginEntryPoint) {
                    ((IPluginEntryPoint) ply).mainEntry(intent, anchorActivity, parent);
                }
                ret = true;
            } catch (Throwable e) {
                PluginLog.error("Plugin", "activePlugin mainEntry failed", e);
            }
            return ret;
        }
    }

    public PluginStatus launchStatus() {
        return mLaunchStatus;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void pushAction(Intent intent, Activity anchorActivity, ViewGroup parent, PluginAction.ActionCallback callback) {
        synchronized (mShouldExecActions) {
            // The check is strictly greater than 10, so the queue can hold 11 actions: with 10
            // queued the add still happens, and the twelfth is dropped with no callback invoked.
            if (mShouldExecActions.size() > 10) {
                PluginLog.warn(TAG, "pushAction action size > 10!!");
                return;
            }

            PluginAction action = new PluginAction(intent, anchorActivity, parent, callback);
            mShouldExecActions.add(action);
        }
    }

    public void setParser(PluginParser parser) {
        this.mParser = parser;
        // Copies build metadata from the parser into the plugin; a null parser only clears the
        // field.
        if(mParser != null && mPlugin != null) {
            mPlugin.setBuildVersion(mParser.buildVersion());
            mPlugin.setDependedInfo(mParser.dependedInfo());
            mPlugin.setBuildDate(mParser.buildDate());
        }
    }

    public PluginParser getParser() {
        return mParser;
    }

    private void checkPlugin() {
        PluginService.checkPlugin(mPlugin.id(), mPlugin.version());
    }

    private void runOnUiThread(Runnable runnable) {
        // The handler is created lazily on the first post, bound to the main looper of Small's
        // context.
        if(mMainThreadHandler == null) {
            mMainThreadHandler = new Handler(Small.getContext().getMainLooper());
        }
        mMainThreadHandler.post(runnable);
    }

    public String id() {
        return mPlugin.id();
    }

    public String version() {
        return mPlugin.version();
    }

    public String packageName() {
        return mPlugin.packageName();
    }

    public File apkFile() {
        return mPlugin.apkFile();
    }

    public String buildVersion() {
        return mPlugin.buildVersion();
    }

    public HashMap<String, String> dependedInfo() {
        return mPlugin.dependedInfo();
    }

    public boolean isHotFix() {
        return mPlugin.mIsHotFix;
    }
}
