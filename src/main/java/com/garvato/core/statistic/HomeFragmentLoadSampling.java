/*
 * Times one main-load event and reports it with a success flag and a duration. begin() starts
 * timing with a 30-second limit and registers with CoreManager. end() sends flag 1 and onTimeout()
 * sends flag 0, but only while isRunning() holds, and both then unregister. cancel() and a
 * connectivity change stop timing without sending.
 */
package com.garvato.core.statistic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.statistic.DurationStatisticDataModel;
import com.garvato.core.CoreManager;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;

public class HomeFragmentLoadSampling extends DurationStatisticDataModel implements IConnectivityClient {
    private static final int SUCCESS_VALUE = 1;
    private static final int FAILURE_VALUE = 0;

    /**
     * This is 30 000 ms, passed as the first argument to onEventBegin.
     */
    private static final int TIMEOUT_MS = 30 * 1000;

    @SerializedName(value = "succ")
    @Expose
    private int success;

    @SerializedName(value = "dur")
    @Expose
    private long duration;


    @Override
    protected String getActionName() {
        return "main_load";
    }

    public void begin() {
        duration = 0;
        this.onEventBegin(TIMEOUT_MS, true);

        // The client stays registered until end, cancel or the onTimeout branch removes it.
        CoreManager.addClient(this);
    }

    public void end() {
        if (isRunning()) {
            success = SUCCESS_VALUE;

            duration = this.onEventEnd();
            sendToContainer();

            CoreManager.removeClient(this);
        }
    }

    public void cancel() {
        // This runs whether or not a measurement is running, and leaves success and duration
        // unchanged.
        this.onEventEnd();

        CoreManager.removeClient(this);
    }

    @Override
    protected long onTimeout() {
        if (isRunning()) {
            success = FAILURE_VALUE;

            duration = super.onTimeout();
            sendToContainer();

            CoreManager.removeClient(this);
        }

        // The return value is 0 whatever duration was stored above.
        return 0;
    }

    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState aState, IConnectivityCore.ConnectivityState aNewState) {
        if (isRunning()) {

            // Timing stops here, but success is not set and nothing is sent.
            this.onEventEnd();
        }
    }
}
