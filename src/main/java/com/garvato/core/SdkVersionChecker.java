/*
 * Fetches the SDK version from a server and compares it with the local one. checkSdkVersion builds
 * default parameters and sends a GET request, and its success listener parses the JSON reply in
 * place. getCurrentSdkVersion formats the locally installed version.
 */
package com.garvato.core;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams2;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.utils.CommonParamUtil;

public class SdkVersionChecker {
    private static final String KEY_CODE = "code";
    private static final String KEY_DATA = "data";
    private static final String KEY_SDK_VERSION = "sdkVersion";

    /**
     * The request is sent only when the URI setting is not Product or no context is given;
     * otherwise the method does nothing.
     */
    public static void checkSdkVersion(final Context context) {
        if (Env.getInstance().getUriSetting() != EnvUriSetting.Product || context == null) {
            SuccessListener<String> listener = new SuccessListener<String>() {
                @Override
                public void onResponse(String response) {
                    parseResponse(response);
                }

                // Expects an object with an integer "code" and an optional "data" object that
                // holds "sdkVersion"; a missing key or a reply that is not JSON throws, and the
                // catch below logs it.
                public void parseResponse(String response) {
                    try {
                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(response);
                        JsonObject jsonRoot = element.getAsJsonObject();
                        int code = jsonRoot.get(KEY_CODE).getAsInt();
                        // A code of -1 is logged as an error and ends parsing, so no version is
                        // read.
                        if (code == -1) {
                            LogFacade.warn("[checkSdkVersion]", "[onErrorResponse].error.code=" + code);
                            return;
                        }
                        JsonObject data = jsonRoot.getAsJsonObject(KEY_DATA);
                        if (data != null) {
                            String serverVersion = data.get(KEY_SDK_VERSION).getAsString();
                            AppVersionUtil.VersionInfo remoteVersion = AppVersionUtil.parseVersion(serverVersion);
                            AppVersionUtil.VersionInfo currentVersion = AppVersionUtil.getLocalVersion(context);
                            // Both versions must parse to non-null values before they are
                            // compared, so a version string that cannot be parsed counts as no
                            // update needed.
                            boolean needUpdate = (remoteVersion != null && currentVersion != null && remoteVersion.isNewerThan(currentVersion));
                            if (needUpdate) {
                            }
                        }

                    } catch (Throwable e) {
                        LogFacade.warn("[checkSdkVersion]", "[onResponse].error=" + e);
                    }
                }
            };

            ErrorListener errorListener = new ErrorListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    LogFacade.warn("[checkSdkVersion]", "[onErrorResponse].error=" + error);
                }
            };

            // Uses the shared default parameters, so this request carries whatever CommonParamUtil
            // adds to others.
            RequestParams2 parms = CommonParamUtil.getDefaultParams();
            HttpRequestManager.getInstance().getString(LianMaiUrls.SDK_VERSION_URL, parms, listener, errorListener);
        }
    }

    public static String getCurrentSdkVersion() {
        // The getLocalVersion result is dereferenced directly, with no null check.
        return AppVersionUtil.getLocalVersion(AppConfig.getInstance().getContext()).toVersionString();
    }
}
