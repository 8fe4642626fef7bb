package com.duowan.makefriends.game.pkcode;

/**
 * errorCode 0 is success. rule is shown as HTML, and tip is shown on failure.
 */
public interface RegisterWithPKCodeCallback {

    /**
     * 註冊邀请码的回调
     * @param errorCode
     * @param rule
     * @param tip
     */
    void onRegisterWithPKCode(int errorCode, String rule, String tip);

}
