/*
 * Adapts the LoginApi contract to this app: the login check goes to LoginUtil, both login entry
 * points open LoginActivity, and kick-off handling goes to KickOffUtils.
 */
package com.yy.mobile.ylink.bridge;

import android.content.Context;

import com.duowan.makefriends.prelogin.LoginActivity;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.KickOffUtils;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.garvato.core.moment.MomentInfo;

public class LoginApiImpl extends LoginApi {
    @Override
    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    @Override
    public void goToLogin(Context context) {
        LoginActivity.navigateForm(context);
    }

    @Override
    public void dokickoff(Context context, byte[] kickoffInfo, int kickoffType, long reserve, boolean showAgain, boolean isLoginFromThird, String token) {
        // KickOffUtils receives the caller's flags unchanged, plus a fixed false as its final
        // argument.
        KickOffUtils.doKickOff(context, kickoffInfo, kickoffType, reserve, showAgain, isLoginFromThird, false);
    }

    @Override
    public void toLogin(Context context, MomentInfo mShareInfo) {
        LoginActivity.navigateForm(context);
    }
}
