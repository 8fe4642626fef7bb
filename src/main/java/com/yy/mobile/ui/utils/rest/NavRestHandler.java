/*
 * Singleton entry point that turns an Activity, a Uri or URI string and an optional extra object
 * into a NavParam and passes it to the inherited handleUri or handleUriString. A
 * RestAPINotSupportException from those calls is caught and logged, so callers never see it; only
 * the four-argument string overload also hands the request back through an INavHandlerCallBack.
 * The class also holds one Uri in a cache that outside code sets and reads.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.lanch.LaunchReporter;

public class NavRestHandler extends RestHandler implements INavHandler {
    private Uri mUriFromOtherAppCache;

    /**
     * Lazily creates the single instance under the class lock; the constructor is private, so this
     * is the only way to get one.
     */
    public static synchronized NavRestHandler getInstance() {
        if (mInstance == null) {
            mInstance = new NavRestHandler();
        }
        return mInstance;
    }

    @Override
    public void handleNav(Activity activity, Uri uri) {
        handleNav(activity, uri, null);
    }

    @Override
    public void handleNav(Activity activity, Uri uri, Object extra) {
        NavParam param = new NavParam();
        param.activity = activity;
        param.uri = uri;
        param.extra = extra;
        try {
            handleUri(uri, param);
        } catch (RestAPINotSupportException e) {
            LogFacade.error(this, "xuwakao, RestAPINotSupportException occurs, e = " + e);
        }
    }

    @Override
    public void handleNavString(Activity activity, String uri) {
        // Trimming here repeats in the three-argument overload it calls; a null string passes
        // through unchanged.
        if (uri != null) {
            uri = uri.trim();
        }
        handleNavString(activity, uri, null);
    }

    @Override
    public void handleNavString(Activity activity, String uri, Object extra) {
        if (uri != null) {
            uri = uri.trim();
        }
        // Boolean.valueOf gives true only for the text true in any letter case, so a missing
        // isFromOtherApp parameter or any other value skips the launch report.
        if (uri != null && Boolean.valueOf(Uri.parse(uri).getQueryParameter("isFromOtherApp"))) {
            LaunchReporter.reportLaunch(3, 0L);
        }
        NavParam param = new NavParam();
        param.activity = activity;
        param.extra = extra;
        // If StringUtils2.isEmpty reports the trimmed string empty, param.uri stays null, yet the
        // string is still passed to handleUriString.
        if (!StringUtils2.isEmpty(uri)) {
            param.uri = Uri.parse(uri);
        }
        try {
            handleUriString(uri, param);
        } catch (RestAPINotSupportException e) {
            LogFacade.error(this, "xuwakao, RestAPINotSupportException occurs, e = " + e);
        }
    }

    @Override
    public void handleNavString(Activity activity, String uri, Object extra, INavHandlerCallBack callBack) {
        if (uri != null) {
            uri = uri.trim();
        }
        NavParam param = new NavParam();
        param.activity = activity;
        param.extra = extra;
        if (!StringUtils2.isEmpty(uri)) {
            param.uri = Uri.parse(uri);
        }
        try {
            handleUriString(uri, param);
        } catch (RestAPINotSupportException e) {
            // The callback runs only when the uri is not supported, and gets the trimmed string
            // rather than the parsed Uri.
            if (callBack != null) {
                callBack.onCallback(activity, uri, extra);
            }
            LogFacade.error(this, "xuwakao, RestAPINotSupportException occurs, e = " + e);
        }
    }

    public Uri getUriFromOtherAppCache() {
        return mUriFromOtherAppCache;
    }

    public void setUriFromOtherAppCache(Uri uriFromOtherAppCache) {
        mUriFromOtherAppCache = uriFromOtherAppCache;
    }

    private static NavRestHandler mInstance;

    private NavRestHandler() {
    }
}
