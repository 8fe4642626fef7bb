/*
 * Drives a free-data proxy feature. start loads a persisted FreeDataConfig, passes this object to
 * wz.ere as its callback, and keeps the config in step with BasicsConfigModel updates, saving each
 * change. Status codes taken from wz.esi() are kept in currentStatus. showDataFreeNotice,
 * checkFreeDataGuide, onConnectivityChange and a once-a-minute timer read it to choose between an
 * enabled toast, an error notice and a guide sent to IFreeDataServiceCallback clients. Monthly
 * counters in PreferenceHelper limit the first guide to one per month and trigger a threshold
 * guide when counted mobile-network minutes reach config.threshold.
 */
package com.garvato.core.wspx;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tm.sdk.proxy.wz;
import com.tm.sdk.proxy.PrivilegeCallback;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.AppForegroundStateManager;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager3;
import com.garvato.core.config.ConfigEvent;
import com.garvato.core.config.ConfigListener;
import com.garvato.core.config.ConfigCore;
import com.garvato.core.config.model.BasicsConfigModel;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;
import com.ixnofen.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Wspx free data service implementation.
 */
public class FreeDataServiceImpl extends AbstractBaseCore implements PrivilegeCallback,
        IConnectivityClient, FreeDataServiceApi {

    private static final String TAG = "FreeDataServiceImpl";

    /**
     * Created in start and null before that, so isFreeDataEnabled and every method that calls it
     * need start to have run first.
     */
    private FreeDataConfig config;

    /**
     * Stores the calendar month index in which the first guide was last allowed.
     */
    private static final String KEY_FIRST_TIME = "wspx_video_service_first";
    /**
     * Kept apart from KEY_FIRST_TIME: this key stores a 1-based month, while that one stores
     * Calendar's 0-based month.
     */
    private static final String KEY_TOTAL_TIME = "wspx_video_service_total";

    /**
     * Holds FreeDataConfig as Gson JSON, written by save and read by load.
     */
    private static final String KEY_CONFIG = "wspx_key_config";

    // current proxy status
    private int currentStatus = -1;

    public FreeDataServiceImpl() {
        CoreManager3.addClient(this);
    }

    @Override
    public boolean isFreeDataEnabled() {
        return config.enabled;
    }

    @Override
    public void start(Context context) {
        // The FreeDataConfig constructor runs load, so stored or default values are in place
        // before the enable flag is logged and checked below.
        config = new FreeDataConfig();

        wz.ere(this);

        wz.erm(context);

        Logger.info(TAG, "Start free data service, enable notice: %b", isFreeDataEnabled());

        // Each config update overwrites five fields and persists them; tipsWithAd is not touched
        // here and keeps its loaded value.
        CoreManager3.getCore(ConfigCore.class).getConfig(BasicsConfigModel.class)
                .setListener(new ConfigListener() {
                    @Override
                    public void onConfigUpdate(ConfigEvent event) {
                        BasicsConfigModel basicsConfigModel = (BasicsConfigModel) event;
                        config.enabled = basicsConfigModel.getWspxConfig().wspxEnabled;
                        config.threshold = basicsConfigModel.getWspxConfig().wspxThreshold;
                        config.guideConfirmTitle = basicsConfigModel.getWspxConfig().wspxGuideConfirmTitle;
                        config.tipsFirst = basicsConfigModel.getWspxConfig().wspxTipsFirst;
                        config.tipsThreshold = basicsConfigModel.getWspxConfig().wspxTipsThreshold;
                        config.save();
                    }
                });

        // The enable flag is checked only once, here, so if a later update switches the feature
        // on, no timer runs until start is called again.
        if (isFreeDataEnabled()) {
            // Ticks every 60 seconds on the main thread; each tick that meets the conditions below
            // counts as one minute of foreground mobile-network use.
            Observable.interval(60000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            if (currentStatus == STATUS_FIRST_GUIDE
                                    && AppForegroundStateManager.getInstance().isAppOnForeground()
                                    && isOnMobileNetwork()) {
                                // per-month tick count on mobile network, stored as "month:count"
                                String st = PreferenceHelper.instance().getString(KEY_TOTAL_TIME);
                                String[] sa;
                                // Calendar.MONTH is 0-based, so adding 1 stores January as 1.
                                int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
                                int times = 1;
                                // Example: a stored "5:119" in month 5 gives times 120; a stored
                                // "4:30" in month 5 restarts at 1, as does a missing value or one
                                // that does not split into two parts.
                                if (st != null
                                        && (sa = st.split(":")).length == 2
                                        && month == Integer.parseInt(sa[0])) {
                                    times = Integer.parseInt(sa[1]) + 1;
                                }
                                PreferenceHelper.instance().putString(KEY_TOTAL_TIME,
                                        String.format("%d:%d", month, times));
                                // Exact equality means the guide fires at most once per month:
                                // with the default threshold of 120 it fires on the 120th counted
                                // tick, and later ticks push the count past it.
                                if (times == config.threshold) {
                                    // The leading 1 marks the threshold guide, against 0 for the
                                    // first guide in checkFreeDataGuide; the remaining arguments
                                    // are the tipsWithAd flag, the tips text, the confirm title
                                    // and the cancel label.
                                    notifyClients(IFreeDataServiceCallback.class, "onShowFreeDataGuide",
                                            1, config.tipsWithAd, config.tipsThreshold, config.guideConfirmTitle,
                                            getContext().getString(R.string.wspx_btn_cancel));

                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            Logger.error(TAG, "Collecting mobile network time error", throwable);
                        }
                    });
        }
    }

    @Override
    public void stop() {
        wz.ero();
    }

    /**
     * Status codes compared with currentStatus. In this class, 0 leads to the enabled toast, 1
     * allows the guides, and 4 to 9 pick error messages, with 4 and 5 sharing one.
     */
    private int STATUS_NORMAL = 0;
    private int STATUS_FIRST_GUIDE = 1;
    private int STATUS_WAITING = 2;
    private int STATUS_LIMITED = 3;
    private int STATUS_ERROR_4 = 4;
    private int STATUS_ERROR_5 = 5;
    private int STATUS_ERROR_6 = 6;
    private int STATUS_ERROR_7 = 7;
    private int STATUS_ERROR_8 = 8;
    private int STATUS_ERROR_9 = 9;
    private int STATUS_10 = 10;
    private int STATUS_11 = 11;
    private int STATUS_12 = 12;

    @Override
    public void setProxyEnabled(boolean state) {
        wz.ess(state);
    }

    @Override
    public boolean isProxyRunning() {
        return wz.esc();
    }

    @Override
    public boolean isStatusNormal() {
        return currentStatus == STATUS_NORMAL;
    }

    @Override
    public void showDataFreeNotice() {
        boolean isMobileNetwork = isOnMobileNetwork();
        Logger.info(TAG, "showDataFreeNotice, mobileNetwork: %b", isMobileNetwork);
        if (isMobileNetwork) {
            // The status is refreshed only on a mobile network; otherwise currentStatus keeps its
            // previous value and nothing is shown.
            currentStatus = wz.esi();
            Logger.info(TAG, "New wspx status: %d", currentStatus);
            if (isFreeDataEnabled()) {
                String errorTips = null;
                if (currentStatus == STATUS_NORMAL) {
                    showEnabledTips();
                } else if (currentStatus == STATUS_ERROR_4 || currentStatus == STATUS_ERROR_5) {
                    errorTips = getContext().getString(R.string.wspx_service_error_4_5);
                } else if (currentStatus == STATUS_ERROR_6) {
                    errorTips = getContext().getString(R.string.wspx_service_error_6);
                } else if (currentStatus == STATUS_ERROR_7) {
                    errorTips = getContext().getString(R.string.wspx_service_error_7);
                } else if (currentStatus == STATUS_ERROR_8) {
                    errorTips = getContext().getString(R.string.wspx_service_error_8);
                } else if (currentStatus == STATUS_ERROR_9) {
                    errorTips = getContext().getString(R.string.wspx_service_error_9);
                }
                // Codes without a message, such as 1, 2, 3 or 10 to 12, leave errorTips null, so
                // no notice is sent.
                if (errorTips != null) {
                    notifyClients(IFreeDataServiceCallback.class, "onShowFreeDataErrorNotice", errorTips);
                }
            }
        }
    }

    @Override
    public boolean checkFreeDataGuide() {
        Logger.info(TAG, "Check free data guide, status: %d", currentStatus);
        // shouldShowFirstGuide is checked last because it writes the current month; placed
        // earlier, it would use up the monthly guide even when the other conditions block it.
        if (isFreeDataEnabled() && currentStatus == STATUS_FIRST_GUIDE && shouldShowFirstGuide()) {
            notifyClients(IFreeDataServiceCallback.class, "onShowFreeDataGuide",
                    0, config.tipsWithAd, config.tipsFirst, config.guideConfirmTitle,
                    getContext().getString(R.string.wspx_btn_cancel));
            return true;
        }
        return false;
    }

    private boolean isOnMobileNetwork() {
        IConnectivityCore connectivityCore = CoreManager3.getCore(IConnectivityCore.class);
        // A missing connectivity core counts as not being on a mobile network.
        return null != connectivityCore
                && connectivityCore.getConnectivityState() == IConnectivityCore.ConnectivityState.ConnectedViaMobile;
    }

    private boolean shouldShowFirstGuide() {
        if (isOnMobileNetwork()) {
            String lastMonth = PreferenceHelper.instance().getString(KEY_FIRST_TIME);
            // Unlike the tick counter, this uses Calendar's 0-based month, and only the month is
            // compared, not the year.
            String currentMonth = String.valueOf(Calendar.getInstance().get(Calendar.MONTH));
            // The month is recorded as soon as the guide is allowed, so a second call in the same
            // month returns false.
            if (lastMonth == null || !lastMonth.equals(currentMonth)) {
                PreferenceHelper.instance().putString(KEY_FIRST_TIME, currentMonth);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onProxyDetected(boolean success) {
        Logger.info(TAG, "onProxyDetected: %b", success);
        // currentStatus is read from wz.esi() here and again inside showDataFreeNotice when on a
        // mobile network. The comparison uses the value left after that call, and clients get
        // onHealthChanged only when it differs from the previous status.
        int oldStatus = currentStatus;
        currentStatus = wz.esi();
        showDataFreeNotice();
        if (oldStatus != currentStatus) {
            Logger.info(TAG, "Wspx proxy detected, status: %d -> %d", oldStatus, currentStatus);
            notifyClients(IFreeDataServiceCallback.class, "onHealthChanged", isStatusNormal());
        }
    }

    @Override
    public void onWspxEventCallback(String s) {
        Logger.info(TAG, "onWspxEventCallback: %s", s);
    }

    @Override
    public void onQueryRealTimeTrafficCallBack(String s) {
        Logger.info(TAG, "onQueryRealTimeTrafficCallBack: %s", s);
    }

    @Override
    public void onServiceStatusChanged(boolean b) {
        Logger.info(TAG, "onServiceStatusChanged: %b", b);
    }

    @Override
    public void onRealtimeTrafficAlert(String s) {
        Logger.info(TAG, "onRealtimeTrafficAlert: %s", s);
    }

    @Override
    public void onCheckPrivilegeCallback(String s) {
        Logger.info(TAG, "onCheckPrivilegeCallback: %s", s);
    }

    @Override
    public void onOrderCheckCallback(int i) {
        Logger.info(TAG, "onOrderCheckCallback: %d", i);
        // Sends event "53501" with "0007" when i is 1 and "0008" for any other value, tagged with
        // the current login uid.
        String action = i == 1 ? "0007" : "0008";
        CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "53501", action);
    }

    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState oldState, IConnectivityCore.ConnectivityState newState) {
        Logger.info(TAG, "onConnectivityChange: %s -> %s", oldState, newState);
        Logger.info(TAG, "Current status: %d", currentStatus);
        // Shows the enabled toast only on a switch to a mobile network while the last known status
        // is normal; it does not refresh the status itself.
        if (isFreeDataEnabled() && newState == IConnectivityCore.ConnectivityState.ConnectedViaMobile && currentStatus == STATUS_NORMAL) {
            showEnabledTips();
        }
    }

    private void showEnabledTips() {
        Toast.makeText(getContext(), R.string.wspx_service_enabled_tips,
                Toast.LENGTH_SHORT).show();
    }

    private final class FreeDataConfig {
        @SerializedName(value = "mEnabled")
        boolean enabled;
        @SerializedName(value = "mThreshold")
        int threshold;
        @SerializedName(value = "mGuideConfirmTitle")
        String guideConfirmTitle;
        @SerializedName(value = "mTipsWithAd")
        boolean tipsWithAd;
        @SerializedName(value = "mTipsFirst")
        String tipsFirst;
        @SerializedName(value = "mTipsThreshold")
        String tipsThreshold;

        public FreeDataConfig() {
            load();
        }

        /**
         * Serializes the fields to JSON under KEY_CONFIG, replacing the previous copy.
         */
        void save(){
            Gson gson = new Gson();
            String json = gson.toJson(this);
            PreferenceHelper.instance().putString(KEY_CONFIG, json);
        }

        void load() {
            String json = PreferenceHelper.instance().getString(KEY_CONFIG);
            // With saved JSON, every field is copied from the parsed object. Without it, threshold
            // defaults to 120 and the three texts come from resources, while enabled and
            // tipsWithAd stay false, so the feature is off until a config update turns it on.
            if (null != json) {
                Gson gson = new Gson();
                FreeDataConfig config = gson.fromJson(json, FreeDataConfig.class);
                this.enabled = config.enabled;
                this.threshold = config.threshold;
                this.guideConfirmTitle = config.guideConfirmTitle;
                this.tipsWithAd = config.tipsWithAd;
                this.tipsFirst = config.tipsFirst;
                this.tipsThreshold = config.tipsThreshold;
            } else {
                this.threshold = 120;
                this.guideConfirmTitle = getContext().getString(R.string.wspx_btn_confirm);
                this.tipsFirst = getContext().getString(R.string.wspx_guide_tips_first);
                this.tipsThreshold = getContext().getString(R.string.wspx_guide_tips_threshold);
            }
            Logger.info(TAG, "Restore config, enable: %b, threshold: %d, confirmTitle: %s, " +
                            "tipsFirst: %s, tipsThreshold: %s, withAd: %b",
                    enabled, threshold, guideConfirmTitle, tipsFirst, tipsThreshold, tipsWithAd);
        }
    }
}
