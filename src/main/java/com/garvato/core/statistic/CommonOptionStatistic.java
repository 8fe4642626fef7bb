/*
 * Records the duration and outcome of one operation, serialized as succ, err_code and dur.
 * startCommonOption ends any running event, resets the fields and begins with a 30000 ms limit.
 * finishCommonOption or onTimeout then fills the fields and calls sendToContainer, while
 * cancelCommonOption ends the event without sending. runSampleLoop drives a fixed call sequence
 * through ComponentRegistry and then blocks in a looper.
 */
package com.garvato.core.statistic;

import android.os.Looper;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.statistic.DurationStatisticDataModel;
import com.yy.mobile.statistic.ComponentRegistry;

public class CommonOptionStatistic extends DurationStatisticDataModel {
    public static final int ERR_CODE_TIMEOUT = 1002;
    public static final long TIMEOUT_MS = 30000;
    public static final int SUCCESS_VALUE = 1;
    public static final int FAIL_VALUE = 0;
    public static final int DEFAULT_VALUE = 0;
    @Expose
    @SerializedName(value = "succ")
    private int success = DEFAULT_VALUE;
    @Expose
    @SerializedName(value = "err_code")
    private int errCode;

    @Expose
    @SerializedName(value = "dur")
    private long duration;

    public void startCommonOption() {
        // A start while one is running ends the old event without sending it, so only the newest
        // start gets reported.
        if (isRunning()) {
            onEventEnd();
        }
        success = DEFAULT_VALUE;
        errCode = DEFAULT_VALUE;
        duration = DEFAULT_VALUE;
        // Passes the 30000 ms limit to the base class, which pairs it with the onTimeout override
        // below.
        super.onEventBegin(TIMEOUT_MS, true);
    }

    public void finishCommonOption(boolean isSuccess, int errCode) {
        if (isRunning()) {
            this.success = isSuccess ? SUCCESS_VALUE : FAIL_VALUE;
            this.errCode = errCode;
            this.duration = super.onEventEnd();
            sendToContainer();
            // Fields go back to zero after sending so no later send carries this result.
            this.success = DEFAULT_VALUE;
            this.errCode = DEFAULT_VALUE;
            this.duration = DEFAULT_VALUE;

        }
    }

    public void cancelCommonOption() {
        // Ends the event without calling sendToContainer, so a cancelled operation reports
        // nothing.
        super.onEventEnd();
    }

    @Override
    protected String getActionName() {
        return "CommonOptionSampling";
    }

    @Override
    protected long onTimeout() {
        if (isRunning()) {
            // A timeout is reported with the elapsed duration, succ 0 and err_code 1002.
            this.duration = super.onTimeout();
            this.success = FAIL_VALUE;
            this.errCode = ERR_CODE_TIMEOUT;
            sendToContainer();
        }
        return 0;
    }

    // Runs a fixed start/finish sequence and then blocks in the looper
    public static void runSampleLoop() {
        Looper looper = Looper.getMainLooper();
        try {
            // Trace: the second start ends the first event unsent, and the first finish sends succ
            // 1 with err_code 0. The second finish finds nothing running and does nothing, and the
            // last start leaves an event open.
            ComponentRegistry.getInstance().register(CommonOptionStatistic.class);
            ComponentRegistry.getInstance().get(CommonOptionStatistic.class).startCommonOption();
            ComponentRegistry.getInstance().get(CommonOptionStatistic.class).startCommonOption();
            ComponentRegistry.getInstance().get(CommonOptionStatistic.class).finishCommonOption(true, 0);
            ComponentRegistry.getInstance().get(CommonOptionStatistic.class).finishCommonOption(true, 0);
            ComponentRegistry.getInstance().get(CommonOptionStatistic.class).startCommonOption();
            // Looper.loop() is static, so it runs the calling thread's own looper and blocks
            // there. An exception from any step is caught and logged.
            looper.loop();
        } catch (Exception e) {
            Log.e("AA", Log.getStackTraceString(e));
        }
    }
}
