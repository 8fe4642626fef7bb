/*
 * Times loading the next page of moments as moment_next_page_load_timecost.
 */
package com.garvato.core.statistic;

public class MomentNextPageLoadStatistic extends DurationStatistic {

    @Override
    protected String getEventName() {
        return "moment_next_page_load_timecost";
    }
}
