/*
 * Holds one method with no arguments and no result, so it can be written as a lambda.
 */
package com.duowan.makefriends.login.callback;

public interface LoginNextVerifyCallback {

    /**
     * 执行下一步
     */
    void onNextVerify();
}
