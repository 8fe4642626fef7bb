package com.yy.mobile.bizmodel.login;

/**
 * How the account signs in.
 */
public enum LoginType {
    None, Passport, Phone, ThirParty, Credit
}
