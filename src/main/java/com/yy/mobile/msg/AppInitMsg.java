/*
 * Carries one init message string set at construction; also declares a MAKE_FRIENDS_REGISTER
 * constant.
 */
package com.yy.mobile.msg;

public class AppInitMsg {
    public static final String MAKE_FRIENDS_REGISTER = "MAKE_FRIENDS_REGISTER";
    private String initMsg;

    public AppInitMsg(String initMsg) {
        this.initMsg = initMsg;
    }

    public String getInitMsg() {
        return this.initMsg;
    }
}
