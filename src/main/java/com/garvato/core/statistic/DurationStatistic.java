/*
 * Times one keyed operation and reports its duration as a sampling event. startTiming begins a run
 * with a 30-second timeout, and finishTiming records the network name, event time and cost.
 * sendToContainer then passes a clone to the StatisticDataContainer model held by
 * StatisticManager. cancelTiming ends a run without reporting, and onTimeout records the fields
 * but does not send them.
 */
package com.garvato.core.statistic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.statistic.DurationStatisticDataModel;
import com.yy.mobile.statistic.StatisticDataContainer;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.LogFacade;

public class DurationStatistic extends DurationStatisticDataModel {
    public static final int EVENT_CODE = 1002;
    public static final long TIMEOUT_MS = 30 * 1000L;
    public static final int TYPE_SAMPLING = 1;
    public static final int RESULT_OK = 0;
    public static final int RESULT_NONE = 0;

    /**
     * Gson writes these fields under the names given in SerializedName, and Expose keeps them when
     * a Gson instance takes only annotated fields.
     */
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("uid")
    @Expose
    private long uid;

    @SerializedName("network")
    @Expose
    private String network;

    @SerializedName("cost")
    @Expose
    private long cost;
    @SerializedName("eventtime")
    @Expose
    private long eventTime;

    protected String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * A run already in progress is ended first without being sent, so starting twice drops the
     * first measurement; cost is cleared before the new run begins.
     */
    public void startTiming() {
        if (isRunning()) {
            onEventEnd();
        }
        cost = 0;
        super.onEventBegin(TIMEOUT_MS, true);
    }

    public void finishTiming() {
        // Does nothing when no run is active, for example after a cancel or a second finish.
        if (isRunning()) {
            key = getKey();
            network = NetworkUtils2.getNetworkName(AppConfig.getInstance().getContext());
            eventTime = System.currentTimeMillis();
            cost = onEventEnd();
            sendToContainer();
        }
    }

    public void cancelTiming() {
        onEventEnd();
    }

    @Override
    protected String getActionName() {
        return "CommonOptionSampling";
    }

    @Override
    protected long onTimeout() {
        if (isRunning()) {
            key = getKey();
            network = NetworkUtils2.getNetworkName(AppConfig.getInstance().getContext());
            eventTime = System.currentTimeMillis();
            cost = super.onTimeout();
        }
        return RESULT_NONE;
    }

    @Override
    protected void sendToContainer() {
        try {
            uid = LoginUtil.getCurrentUserId();
            // For example, a cost of 1200 is stored, while 0, a negative value or 30000 and above
            // is dropped; uid is set and the line is logged in every case.
            LogFacade.info("Stub", getKey() + " end timecost=" + cost);
            // only durations that finished before the timeout are reported
            if (RESULT_OK < cost && cost < TIMEOUT_MS) {
                StatisticManager.getInstance().getModel(StatisticDataContainer.class).putData(this.clone());
            }
        } catch (CloneNotSupportedException e) {
            LogFacade.logException(this, e);
        }
    }

    @Override
    public String toString() {
        return " key =" + key
                + " uid =" + uid
                + " network =" + network
                + " cost =" + cost
                + " eventtime =" + eventTime;
    }
}
