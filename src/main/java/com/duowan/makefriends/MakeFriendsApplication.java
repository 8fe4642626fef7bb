package com.duowan.makefriends;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.duowan.makefriends.animplayer.effect.EffectFactory;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.competition.CompetitionModel;
import com.duowan.makefriends.feedback.api.IUploadToReport;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.init.MLogInit;
import com.duowan.makefriends.main.MyActivityManager;
import com.duowan.makefriends.patch.PatchModel;
import com.duowan.makefriends.prelogin.account.AccountManager;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.roomfloat.RoomFloatLogic;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticClient;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.UrgentRun;
import com.yy.mobile.core.MakeFriendsHiidoStatisticImpl;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * The older generation's application. Android creates app.MFTPatchApplication; in the main process
 * app.MakeFriendsApplication calls attach(), which builds this object over the real application's
 * base context and runs its start: VLApplication's instance, the yy-mobile start (initGarvato), the
 * log and the patch service. Lifecycle callbacks registered here go to the real application, so
 * they see the real activities.
 */
public class MakeFriendsApplication extends VLApplication {

    /** Non-zero when the installed package failed its check: 1 incomplete, other values no permission. */
    public static int packageCheckError;

    public static boolean isAbove3_3Version = true;

    private static String sMarketChannelId = BuildConfig.FLAVOR;

    private static int sStartedActivities;
    private static final List<Activity> sShownActivities = new ArrayList<>();

    private Application realApplication;
    /** When the old layer started (ms); toasts shown right after the start wait for it to settle. */
    private long mAppStartTime;

    public interface AppBackgroundCallback {
        void onAppBackground(boolean background);
    }

    public interface ActivityLifecycleCallback {
        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityDestroyed(Activity activity);
    }

    /**
     * Starts the old layer over the given (real) application. Called once, in the main process.
     */
    public static MakeFriendsApplication attach(Application real) {
        MakeFriendsApplication app = new MakeFriendsApplication();
        app.realApplication = real;
        app.attachBaseContext(real.getBaseContext());
        app.onCreate();
        return app;
    }

    @Override
    public void onCreate() {
        mAppStartTime = System.currentTimeMillis();
        super.onCreate();
        // The statistics client the yy-mobile start (CoreManager.init, device id provider) looks up.
        CoreManager2.registerCore(StatisticClient.class, MakeFriendsHiidoStatisticImpl.class);
        // MLogInit hands AppConfig its context, which initGarvato's root directory needs.
        MLogInit.init(this);
        initGarvato();
        // The models' database (friends, messages, tribes, game records): DBManager.instance() is read from here on.
        DBManager.init(this, getMainHandler());
        // The old splash screen ran this too (VLApplication.init: app home dir, version, screen metrics).
        init();
        // The game models the older screens read through their static instance (no other caller creates them).
        WerewolfModel.initWerewolfModel();
        NearbyRoomModel.initNearbyModel();
        SpyModel.initSpyModel();
        TribeGroupModel.initModel();
        TribeCompetitionModel.initModel();
        CompetitionModel.initCompetitionModel();
        // The room plug-in model hears the core's emotion configs from the start; the rooms read it through getInstance().
        VLModelManager.registerModel(PluginModel.class);
        // The animation players' effects (lobby balloons, gift effects) read their context from here.
        EffectFactory.getInstance(this);
        // The older screens' image loader (universal-image-loader) and its display options.
        Image.init(this);
        // The old splash screen, which ran this on a normal launch, is no longer the launcher.
        UrgentRun.ensureUrgentRun();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // The room float listens app-wide (this root's background/activity notices, channel joins) from its first
        // getInstance on, and binds its RoomFloatService on a join; nothing else creates it.
        RoomFloatLogic.getInstance();
        MyActivityManager.getInstance().register(this);
        PatchModel.init(this);
    }

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (realApplication != null) {
            realApplication.registerActivityLifecycleCallbacks(callback);
        } else {
            super.registerActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (realApplication != null) {
            realApplication.unregisterActivityLifecycleCallbacks(callback);
        } else {
            super.unregisterActivityLifecycleCallbacks(callback);
        }
    }

    public long getAppStartTime() {
        return mAppStartTime;
    }

    public static String getMarketChannelId() {
        return sMarketChannelId;
    }

    public static void setMarketChannelId(String marketChannelId) {
        sMarketChannelId = marketChannelId;
    }

    public static void showToast(int resId) {
        showToast(getApplication().getString(resId));
    }

    public static boolean isAppBackground() {
        return sStartedActivities <= 0;
    }

    public static boolean isActivityIsShow(Class<? extends Activity> clazz) {
        synchronized (sShownActivities) {
            for (Activity activity : sShownActivities) {
                if (activity.getClass() == clazz) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void causeGC() {
        System.gc();
        System.runFinalization();
    }

    public long getLastUserId() {
        Types.LastLoginUserInfo last = AccountManager.getInstance().getLastLoginUserInfo();
        return last != null ? last.uid : 0;
    }

    public void copyFeedBackImagePath(String imagePath) {
        Transfer.getImpl(IUploadToReport.class).copyFeedBackImagePath(imagePath);
    }

    /** Counts started activities for isAppBackground and tells the old layer's observers. */
    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            sStartedActivities++;
            if (sStartedActivities == 1) {
                NotificationCenter.INSTANCE.getObserver(AppBackgroundCallback.class).onAppBackground(false);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (sShownActivities) {
                sShownActivities.add(activity);
            }
            NotificationCenter.INSTANCE.getObserver(ActivityLifecycleCallback.class).onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            synchronized (sShownActivities) {
                sShownActivities.remove(activity);
            }
            NotificationCenter.INSTANCE.getObserver(ActivityLifecycleCallback.class).onActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            sStartedActivities--;
            if (sStartedActivities == 0) {
                NotificationCenter.INSTANCE.getObserver(AppBackgroundCallback.class).onAppBackground(true);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            NotificationCenter.INSTANCE.getObserver(ActivityLifecycleCallback.class).onActivityDestroyed(activity);
        }
    }
}
