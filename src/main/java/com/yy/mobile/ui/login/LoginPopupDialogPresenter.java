package com.yy.mobile.ui.login;

import android.app.Activity;
import android.content.Context;

import com.yy.mobile.ui.widget.dialog.ILoginPopupDialogPresenter;

/**
 * The login popup's actions, as LoginPopupDialogListenerImpl carries them out. The context must be
 * an Activity.
 */
public class LoginPopupDialogPresenter extends LoginPopupDialogListenerImpl implements ILoginPopupDialogPresenter {

    public LoginPopupDialogPresenter(Context context) {
        super((Activity) context);
    }

    /**
     * @param sid  channel to log in to, as for LoginPopupDialogListenerImpl
     * @param ssid sub-channel to log in to
     */
    public LoginPopupDialogPresenter(Context context, long sid, long ssid) {
        super((Activity) context, sid, ssid);
    }
}
