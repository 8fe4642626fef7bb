/*
 * Tracks the app's foreground activity by registering lifecycle callbacks on the Application and
 * wrapping the most recently created or resumed activity in a BaseActivityProxy. Resume and pause
 * also queue page statistics runnables on TaskExecutor, and pause hides the soft keyboard. Core
 * events such as kick-off, notifications, anchor auth, update and push reach this enum through
 * CoreManager3.addClient. They are forwarded to the proxy or acted on against the current
 * activity, and dropped while no activity is tracked. Nothing is tracked until init has been
 * called with the Application.
 */
package com.yy.mobile.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.ui.DialogHost;
import com.yy.mobile.ui.notify.INotifyClient;
import com.yy.mobile.ui.notify.NotifyInfo;
import com.yy.mobile.ui.utils.KickOffUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.ActivityUtils;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.IMobileLiveClient;
import com.garvato.core.noble.KickOffType;
import com.garvato.core.push.IPushClient;
import com.garvato.core.statistic.StatisticClient;
import com.garvato.core.updateversion.IUpdateVersionClient;

public enum GlobalActivityManager {
    /**
     * Single enum constant, so the proxy and the registered callbacks are shared by the whole
     * process.
     */
    INSTANCE;

    private static final String TAG = "GlobalActivityManager";

    /**
     * Wraps the current activity and is null when none is tracked; setCurrentActivity releases it
     * before replacing it with a proxy for a different activity.
     */
    private BaseActivityProxy mBaseActivityProxy;

    /**
     * Init global activity manager
     *
     * @param application Application instance
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                LogFacade.info("BaseActivity", "activity onCreate: %s", activity);
                // A non-null activity always leaves a proxy for that activity, so the onCreate
                // call below never runs on null.
                setCurrentActivity(activity);
                mBaseActivityProxy.onCreate();
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogFacade.info("BaseActivity", "activity onResume: %s", activity);
                setCurrentActivity(activity);
                // Statistics and keyboard handling run first, then the proxy for the activity just
                // made current is resumed.
                GlobalActivityManager.this.onResume(activity);
                mBaseActivityProxy.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogFacade.info("BaseActivity", "activity onPause: %s", activity);
                GlobalActivityManager.this.onPause(activity);
                // Pause is forwarded only when the paused activity is the tracked one; a pause for
                // an activity that has already been replaced does not touch the newer proxy.
                if (mBaseActivityProxy != null && mBaseActivityProxy.getActivity() == activity) {
                    mBaseActivityProxy.onPause();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // do nothing
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                // do nothing
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogFacade.info("BaseActivity", "activity onDestroy: %s", activity);
                // Destroying a background activity leaves the foreground proxy in place; only the
                // tracked activity clears it.
                if (isCurrentActivity(activity)) {
                    setCurrentActivity(null);
                }
            }
        });
        // Registers this instance so the @CoreEvent methods below receive core callbacks.
        CoreManager3.addClient(this);
    }

    private void onResume(Activity activity) {
        LogFacade.info("BaseActivity", "activity onResume: %s", activity);
        // The page id is taken from the activity now, and the statistics call runs later on the
        // executor.
        TaskExecutor.getInstance().execute(new HiidoResumeRunnable(activity), 0);
    }

    private void onPause(Activity activity) {
        LogFacade.info("BaseActivity", "activity onPause: %s", activity);
        TaskExecutor.getInstance().execute(new HiidoPauseRunnable(activity), 0);
        // Keyboard is hidden on every pause, whether or not the activity is the tracked one.
        ActivityUtils.hideSoftKeyboard(activity);
    }

    /**
     * Return current activatedActivity
     */
    public Activity getCurrentActivatedActivity() {
        // Same result as getCurrentActivity: null when no proxy exists.
        return mBaseActivityProxy != null ? mBaseActivityProxy.getActivity() : null;
    }

    /**
     * Check if {@code activity} is current activated
     */
    private boolean isCurrentActivity(Activity activity) {
        // With nothing tracked, passing null returns true, since both sides are null.
        return activity == getCurrentActivity();
    }

    /**
     * Set current activated Activity {@code activity}, if
     * the {@code activity} argument is null, it indicates that
     * the activated activity is closed
     */
    private void setCurrentActivity(Activity activity) {
        LogFacade.info("GlobalActivityManager", "set current activity: %s", activity);
        // The old proxy is released whenever the incoming activity differs, including null.
        // Example: A is current and B resumes, so A's proxy is released and a proxy for B is
        // created. If A resumes again while already current, nothing changes.
        if (mBaseActivityProxy != null && !isCurrentActivity(activity)) {
            mBaseActivityProxy.release();
        }

        if (activity == null) {
            mBaseActivityProxy = null;
        } else if (mBaseActivityProxy == null || (mBaseActivityProxy.getActivity() != activity)) {
            // Resuming the already-tracked activity keeps its existing proxy instead of creating a
            // new one.
            mBaseActivityProxy = new BaseActivityProxy(activity);
        }

    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] reason, int kickOffType) {
        // Defaults used when the current activity is not a DialogHost: not binding, return to
        // main, no auto finish.
        String strReason = "";
        boolean isBindingYYAccount = false;
        boolean needBackToMainWhenKickedOff = true;

        if (reason != null && reason.length > 0) {
            // Reason bytes are decoded with the platform default charset for logging only;
            // doKickOff later receives the raw bytes.
            strReason = new String(reason);
        }
        LogFacade.info("GlobalActivityManager", "onKickOff strReason=" + strReason + ", uReason=" + kickOffType);

        // The broadcast goes out even when no activity is available to handle the kick-off.
        AppConfig.getInstance().getContext().sendBroadcast(new Intent("com.duowan.mobile.momo.action.KICKOFF_FROM_WAKUANG"));
        LogFacade.info("BaseActivity", "onKickOff current activity: %s, isFinishing: %s",
                getCurrentActivity(), getCurrentActivity() != null && getCurrentActivity().isFinishing());
        // Without a live, non-finishing activity the method stops here, so responseKickoff and
        // doKickOff are skipped.
        if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
            return;
        }
        // 通知服务器已经处理
        AuthCoreImpl.get().responseKickoff();

        ActivityUtils.hideSoftKeyboard(getCurrentActivity());

        // is need back to main activity?
        boolean needAutoFinishWhenKickedOff = false;
        // Kick-off behaviour comes from the activity's DialogHost flags; other activities only log
        // an error and keep the defaults.
        if (getCurrentActivity() instanceof DialogHost) {
            needAutoFinishWhenKickedOff = ((DialogHost) getCurrentActivity()).needAutoFinishWhenKickedOff();
            isBindingYYAccount = ((DialogHost) getCurrentActivity()).isBindingYYAccount();
            needBackToMainWhenKickedOff = ((DialogHost) getCurrentActivity()).needBackToMainWhenKickedOff();
        } else {
            LogFacade.error("GlobalActivityManager", "All Activities should implement IDialogBaseActivity");
        }
        KickOffUtils.doKickOff(getCurrentActivity(), reason, kickOffType, KickOffType.KICK_OFF_FLAG, isBindingYYAccount, needBackToMainWhenKickedOff, needAutoFinishWhenKickedOff);
    }

    @CoreEvent(coreClientClass = INotifyClient.class)
    public void onNotify(final NotifyInfo notifyInfo) throws Exception {
        // Notifications that arrive while no activity is tracked are discarded.
        if (mBaseActivityProxy != null) {
            mBaseActivityProxy.onNotify(notifyInfo);
        }
    }

    @CoreEvent(coreClientClass = IMobileLiveClient.class)
    public void onAnchorAbandonPredict(int result) {
        LogFacade.info("GlobalActivityManager", "baseActivity onAnchorAbandonPredict/ result= " + result);
    }

    @CoreEvent(coreClientClass = IMobileLiveClient.class)
    public void onGetAnchorAuth(long result, long anchorId, String authCookie, String gameCookie, String sessionToken, int remainFreeTime, int enableAuth) {
        if (mBaseActivityProxy != null) {
            mBaseActivityProxy.onGetAnchorAuth(result, anchorId, authCookie, gameCookie, sessionToken, remainFreeTime, enableAuth);
        }
    }
    @CoreEvent(coreClientClass = IUpdateVersionClient.class)
    public void onUpdateVersionActive(int result, String currentVersionName, boolean isActive) {
        LogFacade.debug("zs","onUpdateVersionActive-result " + result + " ---- " + "currentVersion - " +currentVersionName +  " needUpdate----- " + isActive);

        // The update screen opens only when the result is active and an activity is available to
        // start it from.
        if ((isActive) && (mBaseActivityProxy != null)) {
            NavigationUtils.toMainUpdate(mBaseActivityProxy.getActivity(), true);
        }
    }

    @CoreEvent(coreClientClass = IPushClient.class)
    public void onHandlePush(Intent intent) {
        // Push intents are dropped while no proxy exists.
        if (mBaseActivityProxy != null) {
            mBaseActivityProxy.onHandlePush(intent);
        }
    }

    public Activity getCurrentActivity() {
        return mBaseActivityProxy == null ? null : mBaseActivityProxy.getActivity();
    }


    /**
     * Reports a page resume with the logged-in user's id and the page id captured at construction.
     */
    private static class HiidoResumeRunnable extends HiidoRunnable {

        HiidoResumeRunnable(Activity activity) {
            super(activity);
        }

        @Override
        public void run() {
            CoreManager2.getCore(StatisticClient.class).onResumePage(LoginUtil.getCurrentUserId(), getPageId());
        }
    }

    private static class HiidoPauseRunnable extends HiidoRunnable {

        public HiidoPauseRunnable(Activity activity) {
            super(activity);
        }

        @Override
        public void run() {
            // Any Throwable from the statistics core is logged, so it does not escape the executor
            // task.
            try {
                CoreManager2.getCore(StatisticClient.class).onPausePage(getPageId());
            } catch (Throwable e) {
                LogFacade.exception(this, "[kaede] onPause", e);
            }
        }

    }

    /**
     * Captures the activity's class name as the page id at construction, so the runnable keeps no
     * reference to the activity.
     */
    private static abstract class HiidoRunnable implements Runnable {

        private final String mPageId;

        HiidoRunnable(Activity activity) {
            if (activity != null) {
                mPageId = activity.getClass().getName();
            } else {
                // A null activity yields an empty page id rather than a failure.
                mPageId = "";
            }
        }

        protected String getPageId() {
            return mPageId;
        }
    }
}
