/*
 * Plain holder for a replay's start and end times, channel and display ids, description and
 * reason.
 */
package com.garvato.core.mobilelive;

public class ReplayTimeRange {
    public long startTime;
    public long endTime;
    public String description;
    public long channelId;
    public long displayId;
    public String reason;
}
