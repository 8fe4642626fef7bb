// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle.connect;

/** Whether the device has a network; requests fail with NetworkError when not. */
public interface Network {
    boolean isAvailable();
}
