// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle.connect;

import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.IOException;

public interface Interceptor {
    Response intercept(Chain chain) throws IOException;
}
