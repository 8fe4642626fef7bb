package com.yy.udbauth.ui.tools;

import com.yy.udbauth.AuthEvent;

// 登录验证相关的回调

public interface LoginVerifyListener {
    // 验证结果
    void onVerifyResult(String verifyIdentity, int reason);

    // 登录成功的回调事件
    void onLoginSuccess(AuthEvent.LoginEvent loginEvent, int reason);

    // 切换到下一步验证
    void onSwitchVerify(AuthEvent.NextVerify nextVerify);
}
