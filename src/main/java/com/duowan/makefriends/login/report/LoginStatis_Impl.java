/*
 * Creates each of the three reporters lazily and caches it, so every getter returns the same
 * instance after its first call.
 */
package com.duowan.makefriends.login.report;

public class LoginStatis_Impl  extends LoginStatis {

    /**
     * volatile lets the unlocked null check see a fully constructed reporter written by another
     * thread.
     */
    private volatile LoginClickReport clickReport;
    private volatile LoginTypeReport typeReport;
    private volatile LoginResultReport resultReport;

    @Override
    public LoginClickReport getClickReport() {
        if(clickReport != null){
            return clickReport;
        }
        // All three getters lock on this; the inner null check stops a second construction when
        // two threads both pass the outer check.
        synchronized (this){
            if(clickReport == null){
                clickReport = new LoginClickReport_Impl();
            }
            return clickReport;
        }
    }

    @Override
    public LoginTypeReport getTypeReport() {
        if(typeReport != null){
            return typeReport;
        }
        synchronized (this){
            if(typeReport == null){
                typeReport = new LoginTypeReport_Impl();
            }
            return typeReport;
        }
    }

    @Override
    public LoginResultReport getResultReport() {
        if(resultReport != null){
            return resultReport;
        }
        synchronized (this){
            if(resultReport == null){
                resultReport = new LoginResultReport_Impl();
            }
            return resultReport;
        }
    }


}
