/*
 * Times the app launch, reported under the event name app_launch_timecost.
 */
package com.garvato.core.statistic;

public class AppLaunchStatistic extends DurationStatistic {

    /** Starts timing the launch. */
    public void start() {
        startTiming();
    }

    @Override
    protected String getEventName() {
        return "app_launch_timecost";
    }
}
