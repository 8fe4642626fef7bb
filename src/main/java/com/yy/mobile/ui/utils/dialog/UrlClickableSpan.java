/*
 * Handles a click on a link span by sending "channel:" URLs to an in-app channel and http or https
 * URLs to a browser, both through NavigationUtilApi; any other URL does nothing.
 */
package com.yy.mobile.ui.utils.dialog;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;

import java.lang.ref.WeakReference;

public class UrlClickableSpan extends ClickableSpan{
    private String mUrl;
    /**
     * The context is held weakly so the span does not keep it alive; a click after it has been
     * collected is ignored.
     */
    private WeakReference<Context> context;


    public UrlClickableSpan(Context activity, String url) {
        mUrl = url;
        context = new WeakReference<>(activity);
    }

    @Override
    public void onClick(View widget) {
        if (context == null || context.get() == null) {
            return;
        }

        if(mUrl.startsWith("channel:")){
            // Example: "channel:123" drops the 8-character prefix to give 123; if parsing fails,
            // the error is logged and 0 is passed on.
            String channelIdStr = mUrl.substring(8);
            long channelId = 0L;
            try {
                channelId = Long.valueOf(channelIdStr);
            } catch (NumberFormatException e) {
                Log.e("YYUrlSpan","printStackTrace", e);
            }

            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toChannel(context.get(),channelId,channelId,"90001");
        }

        if(mUrl.startsWith("http://")||mUrl.startsWith("https://")){
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).navToBrower(context.get(),mUrl);
        }
    }
}
