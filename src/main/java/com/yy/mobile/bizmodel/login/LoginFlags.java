/*
 * Distinct single-bit values plus a zero FLAG_NONE; combine them with bitwise OR and test them
 * with AND.
 */
package com.yy.mobile.bizmodel.login;

/**
 * Flags for login.
 */
public interface LoginFlags {
    int FLAG_NONE = 0;
    int FLAG_ONE = 1;
    int FLAG_TWO = 1 << 1;
    int FLAG_FOUR = 1 << 2;
    int FLAG_EIGHT = 1 << 3;
    int FLAG_SIXTEEN = 1 << 4;
    int FLAG_THIRTY_TWO = 1 << 5;
}
