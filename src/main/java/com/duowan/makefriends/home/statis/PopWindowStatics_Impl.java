/*
 * Hands out one shared PopWindowReport_Impl. It is built on the first request and returned to
 * every later caller.
 */
package com.duowan.makefriends.home.statis;

public class PopWindowStatics_Impl extends PopWindowStatics {
    /**
     * volatile lets the unlocked first check see a fully constructed instance.
     */
    private volatile PopWindowReport popWindowReport;

    // Lazily created with double-checked locking.
    @Override
    public PopWindowReport getPopWindowReport() {
        if (popWindowReport != null) {
            return popWindowReport;
        }
        synchronized (this) {
            // Checking again under the lock means two threads that both pass the first check still
            // build only one instance.
            if (popWindowReport == null) {
                popWindowReport = new PopWindowReport_Impl();
            }
            return popWindowReport;
        }
    }
}
