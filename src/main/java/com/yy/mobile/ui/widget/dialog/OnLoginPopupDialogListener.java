/*
 * Callbacks through which a login popup reports which login option was tapped and when it closes.
 */
package com.yy.mobile.ui.widget.dialog;

/**
 * 描述：界面点击事件监听
 */
public interface OnLoginPopupDialogListener {
	/**
	 * 点击微信登录
	 */
	void onClickWechat();

	/**
	 * 点击qq登录
	 */
	void onClickQQ();

	/**
	 * 点击微博登录
	 */
	void onClickWeibo();

	void onClickXiaomi();

	/**
	 * 点击手机号码登录
	 */
	void onClickLogin();

	/**
	 * 界面关闭
	 */
	void dismissDialog();
}
