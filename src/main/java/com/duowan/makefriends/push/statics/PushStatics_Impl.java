/*
 * Supplies PushStatics with one lazily created PushClickReport_Impl, using double-checked locking
 * on a volatile field so that concurrent first calls create only one.
 */
package com.duowan.makefriends.push.statics;

public class PushStatics_Impl extends PushStatics {

    volatile private PushClickReport clickReport;

    @Override
    public PushClickReport getClickReport() {

        if (clickReport != null) {
            return clickReport;
        }
        else
        {
            synchronized (this) {
                if (clickReport == null) {
                    clickReport = new PushClickReport_Impl();
                }
                return clickReport;
            }
        }

    }
}
