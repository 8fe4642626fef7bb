/*
 * Supplies getReport by lazily creating one SigninReport_Impl per instance, using double-checked
 * locking on this object.
 */
package com.duowan.makefriends.signin.statics;

public class SigninStatics_Impl extends SigninStatics {
    private volatile SigninReport report;

    @Override
    public SigninReport getReport() {
        if (report != null) {
            return report;
        }
        synchronized (this) {
            if (report == null) {
                report = new SigninReport_Impl();
            }
            return report;
        }
    }
}
