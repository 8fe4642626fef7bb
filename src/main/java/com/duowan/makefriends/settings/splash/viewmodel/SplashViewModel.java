/*
 * Gives SplashActivity one place for login state, the ad config, the splash-passed flag and home
 * or login navigation; each call resolves its service through Transfer.getImpl. It also records a
 * login back press through LoginBackPress.onPress, which the activity reads in onStart to finish
 * itself.
 */
package com.duowan.makefriends.settings.splash.viewmodel;

import android.content.Context;
import android.content.Intent;

import com.duowan.makefriends.common.provider.home.api.IHome;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.LoginUiCallback;
import com.duowan.makefriends.common.provider.setting.api.ISplash;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.settings.splash.ADConfig;
import com.duowan.makefriends.settings.splash.model.ISplashModel;

public class SplashViewModel extends BaseViewModel implements LoginUiCallback.LoginBackPress{

    /**
     * Set by onPress and never reset in this class.
     */
    private boolean loginBackPressed = false;

    /**
     * Asks the splash model afresh on each call; nothing is cached here, so repeated calls may see
     * a changed config.
     */
    public ADConfig getAdConfig2() {
        return Transfer.getImpl(ISplashModel.class).getAdConfig();
    }

    public boolean isLoggedIn() {
        return Transfer.getImpl(ILogin.class).isLogin();
    }

    public Intent newHomeIntent(Context context) {
        return Transfer.getImpl(IHome.class).newIntent(context);
    }

    public void openHome(Context context, Intent intent) {
        Transfer.getImpl(IHome.class).toHomeActivity(context, intent);
    }

    public void showLogin(Context context) {
        Transfer.getImpl(ILogin.class).showLoginActivity(context);
    }


    @Override
    public void onPress() {
        loginBackPressed = true;
    }

    public boolean isBackPressed() {
        return loginBackPressed;
    }

    @Override
    protected void onCreate() {

    }

    public void markSplashPassed() {
        Transfer.getImpl(ISplash.class).setPassSplash() ;
    }

    public boolean isSplashPassed() {
        return Transfer.getImpl(ISplash.class).isPassSplash() ;
    }
}
