/*
 * Login-side core API that ILoginLogic_ImplHelper maps to LoginLogic; one of its two steps needs
 * an Android Context.
 */
package com.duowan.makefriends.login.api;

import android.content.Context;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface ILoginLogic extends ICoreApi{
    void tryAutoUploadUserInfoByThirdPartyLogin();
    void navigateToCompletePerson(Context c);
}
