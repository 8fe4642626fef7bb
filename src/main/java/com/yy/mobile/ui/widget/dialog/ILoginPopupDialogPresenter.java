/*
 * Actions behind each button of the login popup, plus closing it.
 */
package com.yy.mobile.ui.widget.dialog;

/**
 * QQ/微博/用户名密码登录对话框的操作
 */
public interface ILoginPopupDialogPresenter {
    void onClickLogin();

    void onClickWeibo();

    void onClickQQ();

    void onClickWechat();

    void onClickXiaomi();

    void dismissDialog();
}
