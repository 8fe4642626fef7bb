package com.bratevik.outlet;

/**
 * The login module with its password helper (see LoginApi).
 */
public interface ILogin extends LoginApi {
    /** The SHA-1 of the password, as 40 lower-case hex digits. */
    byte[] getPasswdSha1(String password);
}
