/*
 * Login bridge that answers the login state, opens the login page and forwards kick-off handling
 * to KickOffUtils.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.content.Context;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.KickOffUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.garvato.core.moment.MomentInfo;

public class LoginApiImpl extends LoginApi {
    @Override
    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    @Override
    public void goToLogin(Context context) {
        // Prefers the activity held by CoreApiManager over the passed context, so the login page
        // starts from that activity whenever it is set.
        NavigationUtils.toLogin(CoreApiManager.getInstance().getActivity() != null
                ? CoreApiManager.getInstance().getActivity() : context, true, false);
    }

    @Override
    public void toLogin(Context context, MomentInfo momentInfo) {

    }

    @Override
    public void dokickoff(Context context, byte[] code, int uid, long exchangSid, boolean bscreenOff, boolean showKickoffStr, String promptText) {
        // Passes through every argument except promptText; the final flag is fixed to false.
        KickOffUtils.doKickOff(context, code, uid, exchangSid, bscreenOff, showKickoffStr, false);
    }
}
