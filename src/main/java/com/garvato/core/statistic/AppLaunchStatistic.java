package com.garvato.core.statistic;

/**
 * Supplies only the event name; timing comes from DurationStatistic.
 */
public class AppLaunchStatistic extends DurationStatistic {

    @Override
    protected String getEventName() {
        return "app_launch_timecost";
    }
}
