/*
 * Times a profile center page load as profile_center_page_load_timecost.
 */
package com.garvato.core.statistic;

public class ProfileCenterPageLoadStatistic extends DurationStatistic {

    @Override
    protected String getEventName() {
        return "profile_center_page_load_timecost";
    }

}
