package com.garvato.core.dynamicload.datacollecter.statistics;

import com.garvato.core.CoreManager3;
import com.garvato.core.statistic.StatisticClient;
import com.yy.mobile.util.log.LogFacade;

import java.util.Map;

/**
 * Reports the data collecter's statistics (of the dynamic library loader) through the app's
 * statistic client, under the key as the act.
 */
public final class StatsReporter {
    private static final String TAG = "StatsReporter";

    private StatsReporter() {
    }

    public static void report(String key, Map<String, String> stats) {
        StatisticClient client = CoreManager3.getCore(StatisticClient.class);
        if (client == null) {
            LogFacade.warn(TAG, "no statistic client for " + key);
            return;
        }
        client.reportStatistic(key, stats);
    }
}
