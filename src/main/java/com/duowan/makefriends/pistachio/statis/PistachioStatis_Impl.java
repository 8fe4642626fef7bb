/*
 * Supplies PistachioStatis with its task reporter. One PTaskReport_Impl is created lazily for each
 * instance, using double-checked locking on the volatile field, and later calls reuse it.
 */
package com.duowan.makefriends.pistachio.statis;

public class PistachioStatis_Impl extends PistachioStatis {
    private volatile PTaskReport taskReport;

    @Override // com.duowan.makefriends.pistachio.statis.PistachioStatis
    public PTaskReport getTaskReport() {
        if (this.taskReport != null) {
            return this.taskReport;
        }
        synchronized (this) {
            if (this.taskReport == null) {
                this.taskReport = new PTaskReport_Impl();
            }
        }
        return this.taskReport;
    }
}
