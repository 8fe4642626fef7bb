/*
 * Declares single-method callback interfaces for pre-login events. PhoneRegisterAndLoginActivity
 * implements CreditInvalidCallback and shows the description of the AuthEvent.LoginEvent it
 * receives.
 */
package com.duowan.makefriends.prelogin;

import com.yy.udbauth.AuthEvent;

public interface PreLoginCallback {

    interface GetUserKeywordsReqCallback {
        void onGetUserKeywordsReq();
    }

    interface SetUserKeywordsReqCallback {
        void onSetUserKeywordsReq();
    }

    interface CreditInvalidCallback {
        void onCreditInvalid(AuthEvent.LoginEvent event);

    }

    interface FinishCompletePersonInfoCallback {
        void onFinishCompletePersonInfo();

    }
}
