/*
 * Measures the main load with a 30000 ms limit, sending succ and dur under action name main_load.
 * startMainLoad registers the object with CoreManager so onConnectivityChange receives network
 * changes. Finishing, cancelling and timing out each send or drop the result and unregister it.
 */
package com.garvato.core.statistic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.statistic.DurationStatisticDataModel;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;

public class MainLoadStatistic extends DurationStatisticDataModel {

    private static final int TIMEOUT_MS = 30000;

    private static final int SUCCESS_VALUE = 1;
    private static final int FAIL_VALUE = 0;

    @Expose
    @SerializedName(value = "succ")
    private int success;

    @Expose
    @SerializedName(value = "dur")
    private long duration;

    @Override
    protected String getActionName() {
        return "main_load";
    }

    public void startMainLoad() {
        duration = 0;
        onEventBegin(TIMEOUT_MS, true);
        // Registering lets CoreManager deliver connectivity events to onConnectivityChange while
        // the load runs.
        CoreManager.addClient(this);
    }

    public void finishMainLoad() {
        if (isRunning()) {
            success = SUCCESS_VALUE;
            duration = super.onEventEnd();
            sendToContainer();

            CoreManager.removeClient(this);
        }
    }

    public void cancelMainLoad() {
        // Ends the event without sending, and unregisters whether or not an event was running.
        super.onEventEnd();

        CoreManager.removeClient(this);
    }

    @Override
    protected long onTimeout() {
        if (isRunning()) {
            // A timeout is reported as succ 0 with the elapsed duration.
            success = FAIL_VALUE;
            duration = super.onTimeout();
            sendToContainer();

            CoreManager.removeClient(this);
        }
        return 0L;
    }

    @CoreEvent(coreClientClass = IConnectivityClient.class)
    public void onConnectivityChange(IConnectivityCore.ConnectivityState oldState,
            IConnectivityCore.ConnectivityState newState) {
        // A network change ends the event without sending, so a load that spans a connectivity
        // switch is not reported. Later finish or timeout calls then find nothing running.
        if (isRunning()) {
            onEventEnd();
        }
    }
}
