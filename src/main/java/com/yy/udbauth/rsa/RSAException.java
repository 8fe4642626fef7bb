package com.yy.udbauth.rsa;

/** Failure of an RSA key or cipher operation, wrapping the cause. */
public class RSAException extends Exception {
    public RSAException(Throwable cause) {
        super(cause);
    }
}
