/*
 * Times a channel load and sends its duration as dur under the action name channel_load.
 */
package com.garvato.core.statistic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.statistic.DurationStatisticDataModel;

public class ChannelLoadStatistic extends DurationStatisticDataModel {

    @Expose
    @SerializedName(value = "dur")
    private long duration;

    @Override
    protected String getActionName() {
        return "channel_load";
    }

    public void startLoad() {
        this.duration = 0;
        super.onEventBegin();
    }

    public void finishLoad() {
        // Sends only while isRunning() reports an event in progress, so a repeated finish sends
        // nothing.
        if (isRunning()) {
            this.duration = super.onEventEnd();
            sendToContainer();
        }
    }
}
