/*
 * An ARouter interceptor at priority 2. It logs each route's URI and passes the postcard on
 * unchanged, and init keeps the Context it is given.
 */
package com.yy.mobile.router;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

@Interceptor(priority = 2)
public class PlayOneInterceptor implements IInterceptor {

    private Context context;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Log.i("zhangsan","PlayOneInterceptor:"+postcard.getUri());
        if (postcard.getPath().equals("/PayOne/Hall")){

        }
        // An ARouter interceptor must call onContinue or onInterrupt. Otherwise the interceptor
        // chain stalls and navigation never proceeds.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
