// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle.download;

/** A Callback doing nothing by default. */
public abstract class SimpleCallback implements Callback {
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(String path) {
    }

    @Override
    public void onException(Exception e) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onEnd() {
    }
}
