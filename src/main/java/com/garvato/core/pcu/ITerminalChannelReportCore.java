/*
 * Core service contract that starts and ends background statistics collection and returns the
 * gathered video statistics data.
 */
package com.garvato.core.pcu;

import com.garvato.core.ICoreService;

public interface ITerminalChannelReportCore extends ICoreService {

    public void startBackGroupStatistic();

    public void endBackGroupStatistic();

    public VideoStatisticsData getVideoStatisticsData();
}
