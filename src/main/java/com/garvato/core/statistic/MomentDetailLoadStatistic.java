/*
 * Times a moment detail load as moment_detail_load_timecost.
 */
package com.garvato.core.statistic;

public class MomentDetailLoadStatistic extends DurationStatistic {

    @Override
    protected String getEventName() {
        return "moment_detail_load_timecost";
    }
}
