/*
 * Holds the log-reporting limits and report URL that the configuration parser may override. The
 * per-report count defaults to 10, the total count to 100 and the URL to null.
 */
package com.tm.sdk.config;

public final class LogPolicy {
    /**
     * Marks totalNum as unlimited, as tested by isTotalNumUnlimited. setTotalNum stores any value,
     * including other negatives.
     */
    private static final int UNLIMITED = -1;

    private int num = 10;

    private int totalNum = 100;

    private String reportUrl = null;

    private boolean isTotalNumUnlimited() {
        return totalNum == UNLIMITED;
    }

    public final int getNum() {
        return num;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    public final String getReportUrl() {
        return reportUrl;
    }

    public final void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public final int getTotalNum() {
        return totalNum;
    }

    public final void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
