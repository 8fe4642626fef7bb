// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle.exception;

public class URLError extends ConnectException {
    public URLError(String message) {
        super(message);
    }

    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
