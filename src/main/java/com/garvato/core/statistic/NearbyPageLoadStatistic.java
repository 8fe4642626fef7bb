/*
 * Times a nearby page load as nearby_page_load_timecost.
 */
package com.garvato.core.statistic;

public class NearbyPageLoadStatistic extends DurationStatistic {

    @Override
    protected String getEventName() {
        return "nearby_page_load_timecost";
    }

}
