/*
 * Serializable set of layout resource IDs, one for each auth screen, each defaulting to the
 * library's own ua_ layout. The fields are public and non-final, so a caller can swap in a
 * different layout ID for any single screen and keep the defaults for the rest.
 */
package com.yy.udbauth.ui.info;

import com.yy.android.udbauth_ui.R;

import java.io.Serializable;

/**
 * Layout resource class
 */
public class LayoutRes implements Serializable {

    /**
     * A fixed serialization ID keeps serialized instances readable across builds as long as the
     * field set stays compatible.
     */
    private static final long serialVersionUID = -4503260035133245783L;

    /**
     * Container layout for the hosting activity; the other fields are per-screen fragment layouts.
     */
    public int activityLayout = R.layout.ua_activity_udbauth;

    public int loginLayout = R.layout.ua_fragment_login;

    public int smsLoginLayout = R.layout.ua_fragment_sms_login;

    public int registerLayout = R.layout.ua_fragment_register;

    public int mobileVerifyLayout = R.layout.ua_fragment_mobile_verify;

    public int hardwareVerifyLayout = R.layout.ua_fragment_hardware_verify;

    public int pictureVerifyLayout = R.layout.ua_fragment_picture_verify;

    public int smsVerifyLayout = R.layout.ua_fragment_sms_verify;

    public int upsmsVerifyLayout = R.layout.ua_fragment_upsms_verify;

    public int verifyLayout = R.layout.ua_fragment_verify;

    public int webVerifyLayout = R.layout.ua_fragment_web_verify;

    public int modifyPasswordLayout = R.layout.ua_fragment_modify_password;

    public int findMyPasswordLayout = R.layout.ua_fragment_find_my_password;

    public int countrySelectLayout = R.layout.ua_fragment_country_select;

    public int webviewLayout = R.layout.ua_fragment_webview;
}
