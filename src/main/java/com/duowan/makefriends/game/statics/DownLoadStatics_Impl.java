/*
 * Lazily creates one shared ModulerDownLoadReport_Impl and returns that same instance on every
 * later call.
 */
package com.duowan.makefriends.game.statics;

public class DownLoadStatics_Impl extends DownLoadStatics {
    /**
     * This field is volatile so that a thread skipping the lock still sees a fully built object.
     */
    private volatile ModulerDownLoadReport moduleDownLoadReport;

    @Override
    public ModulerDownLoadReport getReport() {
        if (moduleDownLoadReport != null) {
            return moduleDownLoadReport;
        } else {
            synchronized (this) {
                if (moduleDownLoadReport == null) {
                    moduleDownLoadReport = new ModulerDownLoadReport_Impl();
                }
                return moduleDownLoadReport;
            }
        }
    }
}
