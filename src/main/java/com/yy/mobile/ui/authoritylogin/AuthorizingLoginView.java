/*
 * Callbacks a presenter uses to fill in the user profile and the calling app's details.
 */
package com.yy.mobile.ui.authoritylogin;

import com.garvato.core.user.UserInfo;

/**
 * MVP view.
 */

public interface AuthorizingLoginView {

    public void showAuthorizedProfileView(UserInfo info);

    public void showAuthorizingAppInfo();

}
