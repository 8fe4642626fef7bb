/*
 * Callback contracts that report account binding state and phone binding state.
 */
package com.yy.mobile.main.personalcenter;

/**
 * @Description: 个人账户中心（手机绑定）
 */
public interface IPersonAccount {

    interface IAccountBind {
        void onAcountBindState(int state);

        void onPhoneBinded(int state);
    }
}
