package com.yy.udbauth.ui.tools;

import android.content.DialogInterface;

import com.yy.udbauth.ui.style.PageStyle;

/**
 * PageHost用于约束Fragment与封装容器的交互对象，统一提供标题设置、进度提示等操作。
 */
public interface PageHost {

    /**
     * 设置标题栏文本。
     *
     * @param res 标题文本
     */
    void setTitleBarText(String res);

    /**
     * 设置标题文本。
     *
     * @param showTip 标题参数
     */
    void setTitleText(int showTip);

    /**
     * 显示统一的进度弹窗。
     *
     * @param message 进度提示文本
     * @param cancelListener 取消回调
     */
    void showProgressDialog(String message, DialogInterface.OnCancelListener cancelListener);

    /**
     * 获取当前页面风格配置。
     *
     * @return 当前页面使用的风格配置
     */
    PageStyle getPageStyle();
}
