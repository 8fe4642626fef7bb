/*
 * Turns kick-off, freeze and logout callbacks into a jump to the login screen, acted on only by
 * the activity whose hash was registered. Kick-off and freeze callbacks set the kickedOff flag and
 * push a message into kickedOffData. The kicked-off observer attached by observeLogout stores that
 * message in kickedOffReason and calls logout on ILogin. onLogout then publishes a LogoutInfo that
 * carries the kicked flag and the stored reason, and clears the flag. The static activityHash, set
 * through setActivityHash, is shared by all instances and picks the one activity that navigates.
 */
package com.duowan.makefriends.common.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.provider.home.api.IHome;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.LoginCallback;
import com.duowan.makefriends.common.provider.personaldata.callback.UserFreezeCallBack;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.context.BackgroundCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class LogoutLogicViewModel extends BaseViewModel implements LoginCallback.LoginKickedOff, LoginCallback.LogoutEvent, UserFreezeCallBack, BackgroundCallback {

    private static final String TAG = "LogoutLogicViewModel";
    /**
     * Written by the kicked-off observer just before it calls logout; onLogout reads it back so
     * the login screen can be given the reason.
     */
    private String kickedOffReason;
    private SafeLiveData<LogoutInfo> logoutInfoData = new SafeLiveData<>();
    private SafeLiveData<String> kickedOffData = new SafeLiveData<>();
    /**
     * Set by a kick-off or a freeze and cleared at the end of onLogout, so only the first logout
     * after such an event is reported as kicked.
     */
    private boolean kickedOff = false;

    /**
     * 标示在哪个activity监听了登出事件
     */
    private static volatile int activityHash;

    /**
     * Attaches both observers to the activity's lifecycle; observeKickedOff may at once replay a
     * kick-off that ILogin already holds.
     */
    public void observeLogout(BaseActivity activity) {
        observeLogoutInfo(activity);
        observeKickedOff(activity);
    }

    private void observeLogoutInfo(BaseActivity activity) {
        // The observer keeps only a weak reference, so a value that arrives after the activity is
        // collected is dropped instead of keeping the activity alive.
        final WeakReference<BaseActivity> activityRef = new WeakReference<>(activity);
        logoutInfoData.observe(activity, new Observer<LogoutInfo>() {
            @Override
            public void onChanged(@Nullable LogoutInfo logoutInfo) {
                BaseActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                // Every activity that called observeLogout receives the value, but only the one
                // whose hashCode matches the registered hash navigates, so the login screen opens
                // once.
                if (LogoutLogicViewModel.activityHash == activity.hashCode()) {
                    Transfer.getImpl(IHome.class).toLoginActivityByHome(activity, logoutInfo.kicked, logoutInfo.reason);
                }
            }
        });
    }

    private void observeKickedOff(BaseActivity activity) {

        final WeakReference<BaseActivity> activityRef = new WeakReference<>(activity);
        kickedOffData.observe(activity, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String reason) {
                BaseActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                if (LogoutLogicViewModel.activityHash == activity.hashCode()) {
                    // Nothing happens when ILogin reports this activity as the guide-login
                    // instance; otherwise the reason is kept for onLogout before logout starts.
                    if (!Transfer.getImpl(ILogin.class).isGuideLoginInstance(activity)) {
                        SLog.info(TAG, "listenLoginKickedOff %s", activity);
                        kickedOffReason = reason;
                        Transfer.getImpl(ILogin.class).logout();
                    }
                }
            }
        });
        // A kick-off that ILogin already reports is pushed again with an empty reason, and ILogin
        // is then told it has been processed.
        if (Transfer.getImpl(ILogin.class).getKickedOffState()) {
            kickedOffData.setValue("");
            Transfer.getImpl(ILogin.class).markKickedOffProcess();
        }
    }

    @Override
    protected void onCreate() {

    }

    @Override
    public void onLoginKickedOff(long uid, int reason, @NotNull String msg) {
        SLog.info(TAG, "onLoginKickedOff %d %s", uid, msg);
        // Marks the next onLogout as kicked; the message reaches the observer, which stores it as
        // the reason.
        kickedOff = true;
        kickedOffData.setValue(msg);
    }

    public void setActivityHash(int activityHash) {
        LogoutLogicViewModel.activityHash = activityHash;
    }

    @Override
    public void onLogout(long uid) {
        SLog.info(TAG, "onLogout %d %b %s", uid, kickedOff, kickedOffReason);
        if (kickedOff) {
            // For example, onLoginKickedOff(uid, r, "msg") followed by onLogout(uid) publishes
            // LogoutInfo(uid, true, "msg"); a plain logout publishes an empty reason.
            logoutInfoData.setValue(new LogoutInfo(uid, true, kickedOffReason));
        } else {
            logoutInfoData.setValue(new LogoutInfo(uid, false, ""));
        }

        // Reset so that a later, unrelated logout is not reported as kicked.
        kickedOff = false;
    }

    /**
     * Value carried by logoutInfoData; the observer reads only kicked and reason, while uid
     * travels along.
     */
    private class LogoutInfo {
        public LogoutInfo(long uid, boolean kicked, String reason) {
            this.uid = uid;
            this.kicked = kicked;
            this.reason = reason;
        }

        public long uid;
        public boolean kicked = false;
        public String reason;
    }



    @Override
    public void onFreeze(long freezeTime, String reason) {
        SLog.info(TAG, "onFreeze");
        String msg;
        try {
            Calendar c = Calendar.getInstance();
            // freezeTime is in seconds and Calendar takes milliseconds; for example 1 becomes 1000
            // ms, and the product is computed as a long.
            c.setTimeInMillis(freezeTime * 1000);
            // Formats the instant as year, month and day followed by a 24-hour HH:MM:SS time,
            // which is placed into the common_freeze_msg string.
            String dte = new Formatter(Locale.CHINA).format("%1$tY年%1$tm月%1$td日 %1$tT", c).toString();
            msg = AppContext.instance.getContext().getString(R.string.common_freeze_msg, dte);
        }catch (Exception e) {
            SLog.error(TAG, "error ", e);
            msg = "您被封禁";
        }
        // A freeze is handled exactly like a kick-off: the next onLogout reports kicked, with this
        // message as its reason.
        kickedOff = true;
        kickedOffData.setValue(msg);
    }

    /**
     * The background and foreground callbacks only log; they change no state.
     */
    @Override
    public void onBack2foreground() {
        SLog.info(TAG, "onBack2foreground");
    }

    @Override
    public void onFore2background() {
        SLog.info(TAG, "onFore2background");
    }
}
