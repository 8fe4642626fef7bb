// Stand-in for Tencent Tinker (hot-patch framework): the error the loader and its callers throw.
package com.tencent.tinker.loader;

public class TinkerRuntimeException extends RuntimeException {

    public TinkerRuntimeException(String message) {
        super(message);
    }

    public TinkerRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
