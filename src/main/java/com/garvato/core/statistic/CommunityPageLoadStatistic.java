/*
 * Times a community page load as community_page_load_timecost.
 */
package com.garvato.core.statistic;

public class CommunityPageLoadStatistic extends DurationStatistic {

    @Override
    protected String getEventName() {
        return "community_page_load_timecost";
    }

}
