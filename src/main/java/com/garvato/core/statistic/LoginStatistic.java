/*
 * Times a login through the common option flow under action name login, and finishLogin passes
 * lRet on as the error code.
 */
package com.garvato.core.statistic;

public class LoginStatistic extends CommonOptionStatistic {

    @Override
    protected String getActionName() {
        return "login";
    }

    public void finishLogin(boolean isSuccess, int lRet, int error) {
        finishCommonOption(isSuccess, lRet);
    }

    @Override
    public void finishCommonOption(boolean success, int errCode) {
        super.finishCommonOption(success, errCode);
    }
}
