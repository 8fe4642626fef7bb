/*
 * An ARouter interceptor at priority 1. It calls LaunchReporter when a route's extras mark it as
 * coming from another app, and it always lets navigation continue.
 */
package com.yy.mobile.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.garvato.core.lanch.LaunchReporter;

@Interceptor(priority = 1)
public class LaunchInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Bundle.getBoolean returns false when the key is absent, so routes without this extra are
        // not reported.
        if (postcard.getExtras().getBoolean("isFromOtherApp")){
            LaunchReporter.report(3, 0L);
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
}
