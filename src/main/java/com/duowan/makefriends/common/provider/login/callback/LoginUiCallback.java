/*
 * Groups login-screen callbacks; its nested interface handles the back button.
 */
package com.duowan.makefriends.common.provider.login.callback;

/**
 * <p>
 * 登录相关的Callback
 */
public interface LoginUiCallback {
    /**
     * 登录界面处理返回按钮
     */
    interface LoginBackPress {
        void onPress();
    }
}
