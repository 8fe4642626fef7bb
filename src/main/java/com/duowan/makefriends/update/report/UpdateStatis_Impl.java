/*
 * Concrete UpdateStatis that creates its FullUpdateReport_Impl on first request. It uses
 * double-checked locking on this object and returns the same instance afterwards.
 */
package com.duowan.makefriends.update.report;

public class UpdateStatis_Impl extends UpdateStatis{

    private volatile FullUpdateReport fullUpdateReport;

    @Override
    public FullUpdateReport getFullUpdateReport() {
        if(fullUpdateReport != null) {
            return fullUpdateReport;
        } else {
            synchronized (this) {
                if(fullUpdateReport == null) {
                    fullUpdateReport = new FullUpdateReport_Impl();
                }
                return fullUpdateReport;
            }
        }
    }

}
