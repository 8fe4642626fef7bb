/*
 * Reports a suspend duration together with current memory figures as a "perfmonitor" statistic of
 * type susk, but only while PerfSwitches reports the ANR switch as on.
 */
package com.garvato.core.performancemonitor;

import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.CoreManager3;
import com.garvato.core.statistic.StatisticClient;

public class SuspendStatReporter {
    private static final String PERF_TYPE_SUSK = "susk";
    private static final String VLEN_KEY = "vlen";
    private static final String SKEY_KEY = "skey";

    private static final String MEM_KEY = "mem";
    private static final String MEM_AVAILABLE_KEY = "mema";

    public static void reportSuskStat(final long duration) {
        // Durations over 60000 ms are dropped, and nothing is scheduled while the ANR switch is
        // off.
        if (duration <= 1000 * 60 && PerfSwitches.isAnrEnabled()) {
            // The event is built in a task that runs after a delay of 10000, so the memory figures
            // are read when the task runs, not when the suspend is reported.
            YYTaskExecutor.postDelayed3(new Runnable() {
                @Override
                public void run() {
                    StatisContent params = new StatisContent();
                    params.put("perftype", PERF_TYPE_SUSK);
                    params.put(VLEN_KEY, String.valueOf(duration));
                    params.put(MEM_KEY, String.valueOf(DateFormatUtils.getMemUsed()));
                    params.put(MEM_AVAILABLE_KEY, String.valueOf(DateFormatUtils.getMemAvailable()));
                    // skey carries whether the build is debuggable, as "true" or "false".
                    params.put(SKEY_KEY, String.valueOf(AppConfig.getInstance().isDebuggable()));
                    // The event is dropped if no StatisticClient is available when the task runs.
                    if (CoreManager3.getCore(StatisticClient.class) != null) {
                        CoreManager3.getCore(StatisticClient.class).reportStatistic("perfmonitor", params);
                    }
                }
            }, 10000);
        }
    }
}
