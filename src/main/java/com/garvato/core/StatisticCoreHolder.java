/*
 * Caches the registered StatisticClient as an IStatisticEventClient on first use; the cast throws
 * ClassCastException if that implementation lacks the interface, and the lookup repeats while it
 * yields null.
 */
package com.garvato.core;

import com.garvato.core.statistic.IStatisticEventClient;
import com.garvato.core.statistic.StatisticClient;

public class StatisticCoreHolder {
    protected static IStatisticEventClient statisticCore;

    public static IStatisticEventClient getStatisticCore() {
        if (statisticCore == null) {
            statisticCore = (IStatisticEventClient) CoreManager2.getCore(StatisticClient.class);
        }
        return statisticCore;
    }
}
