// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

/** Base of the library's request failures. */
public class KalleIOException extends IOException {
    public KalleIOException(String message) {
        super(message);
    }

    public KalleIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
