package com.yy.mobile.ylink.bridge.coreapi;

import android.content.Context;

import com.garvato.core.moment.MomentInfo;

/** Sign-in as other modules ask for it: state, the login screen, and the kick-off prompt. */
public abstract class LoginApi extends BaseApi {
    public abstract boolean isLogined();

    public abstract void goToLogin(Context context);

    public abstract void toLogin(Context context, MomentInfo momentInfo);

    public abstract void dokickoff(Context context, byte[] code, int uid, long exchangSid, boolean bscreenOff, boolean showKickoffStr, String promptText);
}
