package com.yy.mobile.ui.authoritylogin;

/**
 * MVP presenter.
 */

public interface AuthorizingLoginPresenter {
    /**
     * Shows the logged-in user's profile, requesting it when it is not cached.
     */
    public void showAuthorizingProfile();
}
