/*
 * Supplies the profile of the logged-in user. A cached user info whose userId matches
 * LoginHelper.getCurrentUid() goes straight to the view; otherwise a detail request is sent, and
 * its answer arrives later as an IUserClient event handled by the view. The bundle argument is not
 * kept.
 */
package com.yy.mobile.ui.authoritylogin;

import android.os.Bundle;

import com.yy.mobile.bizmodel.login.LoginHelper;
import com.garvato.core.CoreManager;
import com.garvato.core.user.UserInfoManager;
import com.garvato.core.user.UserInfo;

/**
 * Presenter implementation.
 */

public class AuthorizingLoginPresenterImp implements AuthorizingLoginPresenter {

    private AuthorizingLoginView loginView;

    public AuthorizingLoginPresenterImp(Bundle bundle, AuthorizingLoginView loginView){
        this.loginView=loginView;
    }

    @Override
    public void showAuthorizingProfile() {
        UserInfo userInfo=CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo();
        if(userInfo!=null&&userInfo.userId==LoginHelper.getCurrentUid()){
            loginView.showAuthorizedProfileView(userInfo);
        }else{
            CoreManager.getCore(UserInfoManager.class).requestDetailUserInfo(LoginHelper.getCurrentUid(), false);
        }
    }
}
