/*
 * Gives web pages one JavaScript-callable entry point. When a page calls it with module "ui" and
 * name "popViewController", it closes the current activity, but only if that activity is a
 * WebActivity. Every call returns the same fixed JSON success string, whether or not it matched.
 */
package com.duowan.makefriends.common.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.util.log.LogFacade;

public class BindPhoneJavascriptProxy {
    private static final String TAG = "BindPhoneJavascriptPoro";


    @JavascriptInterface
    public String invoke(String module, String name, String params, String callback) {
        LogFacade.info(TAG, "[invoke] module: %s, name: %s, p: %s, callback: %s", module, name, params, callback);
        if ("ui".equals(module) && "popViewController".equals(name)) {
            // JavascriptInterface methods run on a WebView background thread, so finishing the
            // activity is posted to the UI thread.
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
                    if (activity instanceof WebActivity) {
                        activity.finish();
                    }
                }
            });
        }
        return "{\"code\":0, \"msg\":\"\", \"data\":\"\"}";
    }
}
