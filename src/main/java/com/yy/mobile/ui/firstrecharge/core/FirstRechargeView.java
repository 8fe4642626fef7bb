package com.yy.mobile.ui.firstrecharge.core;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

/**
 * @description: 首充弹窗UI顶层接口
 **/
public interface FirstRechargeView {

    /**
     * 显示弹窗
     * @param activity 显示弹窗所在activity
     * @param container 显示弹窗所在容器（基层容器即可），比如：Activty、DirectPortraitFragment、DirectLandscapeFragment
     * @param sourceType 首充来源类型
     */
    void showInActivity(FragmentActivity activity, ViewGroup container,int sourceType);

    /**
     * 显示弹窗
     */
    void show();

    /**
     * 隐藏弹窗
     */
    void hide();

    /**
     * 销毁弹窗
     */
    void dismiss();

}
