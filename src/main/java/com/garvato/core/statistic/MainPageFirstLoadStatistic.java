/*
 * Times the first main page load as main_page_first_load_timecost. It logs begin at info level
 * and, while running, the elapsed time at debug level before ending.
 */
package com.garvato.core.statistic;

import com.yy.mobile.util.log.AppLog;

public class MainPageFirstLoadStatistic extends DurationStatistic {

    @Override
    protected String getEventName() {
        return "main_page_first_load_timecost";
    }

    @Override
    public void begin() {
        AppLog.info(this, "begin %s", getEventName());
        super.begin();
    }

    @Override
    public void end() {
        if (this.isRunning()) {
            AppLog.debug(this, "end %s, timecost=%d", getEventName(), getTimeSinceBegin());
        }
        super.end();
    }
}
