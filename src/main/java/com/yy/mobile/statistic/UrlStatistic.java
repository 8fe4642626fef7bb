package com.yy.mobile.statistic;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the app's URL requests between two timed reports: how many, how many failed, and their
 * total time; each report sends the counts and starts them again.
 */
public class UrlStatistic implements ComponentRegistry.TimedReport {
    private int count;
    private int failed;
    private long totalCostMs;

    public synchronized void record(String url, boolean success, long costMs) {
        count++;
        if (!success) {
            failed++;
        }
        totalCostMs += costMs;
    }

    @Override
    public synchronized Map<String, String> takeReport() {
        if (count == 0) {
            return null;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("count", String.valueOf(count));
        fields.put("failed", String.valueOf(failed));
        fields.put("avgcost", String.valueOf(totalCostMs / count));
        count = 0;
        failed = 0;
        totalCostMs = 0;
        return fields;
    }
}
