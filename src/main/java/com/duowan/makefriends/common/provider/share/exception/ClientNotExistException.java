/*
 * Unchecked exception, since it extends RuntimeException, so throwers and callers need not declare
 * it. One constructor takes no arguments and the other wraps an existing cause.
 */
package com.duowan.makefriends.common.provider.share.exception;

public class ClientNotExistException extends RuntimeException {

    public ClientNotExistException() {
        super();
    }

    public ClientNotExistException(Throwable cause) {
        super(cause);
    }

}
