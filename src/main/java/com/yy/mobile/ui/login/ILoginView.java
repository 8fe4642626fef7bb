package com.yy.mobile.ui.login;

import android.content.Context;

import com.yy.mobile.bizmodel.login.LoginStateType;

/**
 * A sign-in screen as LoginPresenter drives it: the account and password fields, the loading
 * state, the account's portrait and the messages shown to the user.
 */
public interface ILoginView {

    Context getContext();

    void showLoading();

    void showLoadingProgressbar();

    void hideLoadingProgressBar();

    boolean isLoading();

    void setUserName(String name);

    String getUserName();

    void setPassword(String password);

    String getPassword();

    void setLoginStatusText(LoginStateType state);

    void setUserPortrait(String url);

    void showEmptyAccount();

    void hideIME();

    boolean checkNetToast();

    void showToast(int resId);

    void showToast(String text);
}
