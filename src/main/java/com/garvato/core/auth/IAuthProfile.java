/*
 * Gives read access to the profile nickname, portrait and last account, plus an auth-context
 * setter.
 */
package com.garvato.core.auth;

import com.garvato.core.CoreApi;

public interface IAuthProfile extends CoreApi {

    String getNickName();

    String getPortrait();

    void setAuthContext(String authContext);

    AccountInfo getLastAccount();

}
