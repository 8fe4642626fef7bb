package com.yy.udbauth.ui.tools;

/** The sign-in operation a page flow was started for; reported back with its result. */
public enum OpreateType {
    NONE,
    PWD_LOGIN,
    SMS_LOGIN,
    SMS_REGISTER,
    FIND_MY_PWD,
    MODIFY_PWD,
    NEXT_VERIFY
}
