/*
 * Sets to 0, in one call, the static send-time fields of the SMS verify, password change, register
 * and SMS login fragments, and touches no other state of those fragments.
 */
package com.yy.udbauth.ui.tools;

import com.yy.udbauth.ui.fragment.ModifyPasswordFragment;
import com.yy.udbauth.ui.fragment.RegisterFragment;
import com.yy.udbauth.ui.fragment.SmsLoginFragment;
import com.yy.udbauth.ui.fragment.SmsVerifyFragment;

/**
 * 认证状态重置工具类
 * 用于重置各个Fragment的时间标记
 */
public class AuthStateReset {

    /**
     * 将各Fragment记录的时间标记清零
     */
    public static void resetFragmentFlags() {
        SmsVerifyFragment.sendTimeMillis = 0;
        ModifyPasswordFragment.lastSmsSentTime = 0;
        RegisterFragment.lastSmsSentTime = 0;
        SmsLoginFragment.lastSmsSentTime = 0;
        SmsVerifyFragment.sendTimeMillis = 0;
    }

}
