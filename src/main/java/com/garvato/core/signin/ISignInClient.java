/*
 * Holds the string constants that name sign-in client events, such as being signed in, a check,
 * the history response and today's details.
 */
package com.garvato.core.signin;

import com.garvato.core.ICoreClient;

public interface ISignInClient extends ICoreClient{

    static final String ON_SIGNED_IN = "onSignedIn";
    static final String ON_CHECK_SIGNED = "onCheckSigned";
    static final String ON_CHECK_FUNCTION = "onCheckFunction";
    static final String ON_SIGN_HISTORY_RESP = "onSignHistoryResp";

    static final String ON_SIGN_DETAILS_TODAY_RESP = "onSignDetailsTodyResp";

}
