/*
 * Popup layout values read by JsWebViewPopupComponent: size and left and top position for each
 * orientation, as fractions of screen size, plus the activity name and the pull-refresh switch.
 */
package com.yy.mobile.ui.onepiece.web;

public class WebViewPopupParam {
    public double portraitWidth;
    public double portraitHeight;
    public double portraitX;
    public double portraitY;
    public double landscapeWidth;
    public double landscapeHeight;
    public double landscapeX;
    public double landscapeY;
    public String actName;
    public boolean isCanPullRefresh;
    public boolean isAndroidSetLayout = false;
    public boolean isWebShow = false;
}
