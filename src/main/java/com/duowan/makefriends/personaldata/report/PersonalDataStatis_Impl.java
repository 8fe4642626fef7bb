/*
 * Hands out one CompleteInfoReport_Impl per instance, created on the first request using
 * double-checked locking on this.
 */
package com.duowan.makefriends.personaldata.report;

public class PersonalDataStatis_Impl extends PersonalDataStatis{

    /**
     * Volatile, so the unlocked check never sees a half-built report.
     */
    private volatile CompleteInfoReport completeInfoReport;
    @Override
    public CompleteInfoReport getCompleteInfoReport() {
        if (completeInfoReport != null) {
            return completeInfoReport;
        }
        synchronized (this) {
            if (completeInfoReport == null) {
                completeInfoReport = new CompleteInfoReport_Impl();
            }
            return completeInfoReport;
        }
    }
}
