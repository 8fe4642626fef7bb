/*
 * Decides per user whether run-away punishment prompts apply, and tracks whether the punish dialog
 * has been shown for the current seal period. The constructor, a successful login and a config
 * change each call loadAsyn. It reads per-user preferences on a background task, drawing a new
 * random result when the stored runAwayGray differs from the config, then publishes the values to
 * the fields on the UI thread. updateData compares the seal end time from WerewolfModel with the
 * stored one, resets the shown flag when the period is new, saves any change and notifies
 * IDataChangeCallback observers. The two query methods return false until the first load has
 * finished.
 */
package com.duowan.makefriends.werewolf.mainpage.runaway;

import android.content.SharedPreferences;

import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.mainpage.MainPageConfig;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.Random;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class RunAwayLogic implements IWWCallback.IRunAwaySeal, MainPageConfig.ConfigChangeNotification,
        NativeMapModelCallback.LoginNotificationCallback {

    private static final String TAG = RunAwayLogic.class.getSimpleName();

    private static final String KEY_RUNAWAY_PUNISH_SWITCH = "RunAwayPunishSwitch";
    private static final String KEY_RUNAWAY_GRAY = "RunAwayGray";
    private static final String KEY_PUNISH_STOP_DATE = "PunishStopDate";
    private static final String KEY_SHOWED_RUNAWAY_DIALOG = "ShowedRunAwayDialog";

    /**
     * Set only on the UI thread when a load completes; until then updateData does nothing and the
     * query methods return false.
     */
    private boolean mLoadedCache = false;
    /**
     * UID whose preferences were last requested, or 0 when none. It is set before the background
     * load starts, so a second call for the same UID returns early even while the first load is
     * still running.
     */
    private long mCurUID = 0;
    private boolean mTotalSwitch = false;
    private float mRunAwayGray = 0;
    /**
     * Seal end time in milliseconds last seen; a different value marks a new punish period.
     */
    private long mPunishStopDate = 0;
    private boolean mShowedDialog = false;

    public interface IDataChangeCallback {
        void onDataChange();
    }

    private static class SingletonHandler {
        private static final RunAwayLogic instance = new RunAwayLogic();
    }

    private RunAwayLogic() {
        // Registers before loading so seal, login and config callbacks reach this instance.
        NotificationCenter.INSTANCE.addObserver(this);

        loadAsyn();
    }

    public static final RunAwayLogic getInstance() {
        return SingletonHandler.instance;
    }


    private void loadAsyn() {
        final MainPageConfig.JsonData jsonData = MainPageConfig.getInstance().getJsonData();
        // Nothing loads without config, without a runAwayGray value, or while no user is logged in
        // (uid 0).
        if (jsonData == null || jsonData.runAwayGray == null || NativeMapModel.myUid() == 0) {
            return;
        }
        // A config change for the same UID stops here, so the stored draw is kept until the next
        // successful login resets mCurUID.
        if (mCurUID == NativeMapModel.myUid()) {
            printDebug("same uid,dont need load cache");
            return;
        }

        mCurUID = NativeMapModel.myUid();
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = CommonModel.getUserPreference(mCurUID);
                if (preferences == null) {
                    return;
                }
                float lastGray = preferences.getFloat(KEY_RUNAWAY_GRAY, 0);
                boolean result = false;
                // contains() tells a stored 0 apart from the default 0. Example: stored 0.3 and
                // config 0.3 reuses the saved switch; a config of 0.5 triggers a new draw.
                if (lastGray == jsonData.runAwayGray && preferences.contains(KEY_RUNAWAY_GRAY)) {
                    result = preferences.getBoolean(KEY_RUNAWAY_PUNISH_SWITCH, false);
                } else {
                    lastGray = jsonData.runAwayGray;
                    // nextFloat() lies in [0, 1), so a value of 0 never enables the switch, 1
                    // always enables it, and 0.3 enables it for about 30% of users.
                    result = new Random().nextFloat() < jsonData.runAwayGray;
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        editor.putBoolean(KEY_RUNAWAY_PUNISH_SWITCH, result);
                        editor.putFloat(KEY_RUNAWAY_GRAY, jsonData.runAwayGray);
                        editor.apply();
                    }
                    LogFacade.info(TAG, "run luck wheel, result:" + result + " last gray:" + lastGray + " new gray:"
                            + jsonData.runAwayGray);
                }

                final long punishStopDate = preferences.getLong(KEY_PUNISH_STOP_DATE, 0);
                final boolean showedDialog = preferences.getBoolean(KEY_SHOWED_RUNAWAY_DIALOG, false);

                final float gray_copy = lastGray;
                final boolean totalSwitch_copy = result;
                // Fields are written only on the UI thread, where the callbacks and queries read
                // them.
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadedCache = true;
                        mTotalSwitch = totalSwitch_copy;
                        mRunAwayGray = gray_copy;
                        mPunishStopDate = punishStopDate;
                        mShowedDialog = showedDialog;
                        printDebug("load from cache");

                        // Handles any seal that arrived before the cache was ready, since
                        // updateData ignored it then.
                        updateData();
                    }
                });
            }
        });
    }

    private void printDebug(String tag) {
        LogFacade.info(TAG, String.format("%s uid=%s switch=%s gray=%s punishstoptime=%s showeddialog=%s", tag, mCurUID,
                mTotalSwitch, mRunAwayGray, TimeUtil.milliseconds2DateString(mPunishStopDate), mShowedDialog));
    }

    /**
     * True only while in punish time and before the dialog has been shown for this seal's end
     * time.
     */
    public boolean isShowPunishDialog() {
        if (mShowedDialog) {
            return false;
        }

        return isInPunishTime();
    }

    public boolean isInPunishTime() {
        if (!mLoadedCache || !mTotalSwitch) {
            return false;
        }
        Types.SRunAwaySeal seal = WerewolfModel.instance.getRunAwaySeal();
        if (seal == null) {
            return false;
        }
        // timems is used as an absolute end time; once the clock reaches it the punishment is
        // over.
        if (System.currentTimeMillis() >= seal.timems) {
            return false;
        }
        return true;
    }

    public void setShowedDialog() {
        mShowedDialog = true;
        printDebug("setShowedDialog");
        // Saved immediately so the dialog is not offered again after a restart.
        saveConfig();
    }

    private void saveConfig() {
        SharedPreferences preferences = CommonModel.getUserPreference();
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(KEY_SHOWED_RUNAWAY_DIALOG, mShowedDialog);
            editor.putLong(KEY_PUNISH_STOP_DATE, mPunishStopDate);
            editor.apply();
        }
    }


    @Override
    public void onRunAwaySeal(Types.TRoomResultType resultType, Types.SRunAwaySeal seal) {
        // Failed results are ignored; updateData reads the seal from WerewolfModel rather than
        // using the argument.
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
           updateData();
        }
    }

    private void updateData() {
        if (!mLoadedCache) {
            return;
        }
        Types.SRunAwaySeal seal = WerewolfModel.instance.getRunAwaySeal();
        if (seal == null) {
            return;
        }
        // Old values are kept so preferences are written only when something changed.
        boolean oldShowedDialog = mShowedDialog;
        long oldPunishStopDate = mPunishStopDate;

        // a new punish period means the dialog has not been shown for it yet
        if (seal.timems != mPunishStopDate) {
            mShowedDialog = false;
        }
        mPunishStopDate = seal.timems;

        if (oldShowedDialog != mShowedDialog ||  oldPunishStopDate != mPunishStopDate) {
            printDebug("onRunAwaySeal");
            saveConfig();
        }

        // Observers are notified on every call that passes the guards, even when nothing changed.
        NotificationCenter.INSTANCE.getObserver(IDataChangeCallback.class).onDataChange();
    }


    @Override
    public void onLoginSucceccedNotification() {
        // Clearing mCurUID as well lets loadAsyn reload even when the same user logs in again.
        mTotalSwitch = false;
        mShowedDialog = false;
        mPunishStopDate = 0;
        mCurUID = 0;
        mLoadedCache = false;
        loadAsyn();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData resultData) {
        // Only the switch is cleared, so isInPunishTime returns false while the other fields are
        // kept.
        mTotalSwitch = false;
    }

    @Override
    public void onConfigChangeNotification(MainPageConfig.JsonData jsonData) {
        loadAsyn();
    }
}
