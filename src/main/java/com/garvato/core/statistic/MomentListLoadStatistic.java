/*
 * Times a moment list load as moment_list_load_timecost.
 */
package com.garvato.core.statistic;

public class MomentListLoadStatistic extends DurationStatistic {

    @Override
    protected String getEventName() {
        return "moment_list_load_timecost";
    }

}
