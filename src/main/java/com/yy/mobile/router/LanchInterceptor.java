/*
 * Routing interceptor that reports a launch event with arguments 3 and 0L when the postcard extras
 * mark the navigation as coming from another app. Every navigation, flagged or not, is allowed to
 * continue.
 */
package com.yy.mobile.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.garvato.core.lanch.LaunchReporter;

@Interceptor(priority = 1)
public class LanchInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (postcard.getExtras().getBoolean("isFromOtherApp")) {
            LaunchReporter.report(3, 0L);
        }
        // Called for every postcard, so this interceptor never blocks or diverts a route.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
