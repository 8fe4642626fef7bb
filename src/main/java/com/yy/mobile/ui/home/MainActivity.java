/*
 * Holds shared string constants: tags for the main and child fragments and extra keys such as
 * GOTO_CHANNEL. It declares no methods.
 */
package com.yy.mobile.ui.home;

public interface MainActivity {
    final String TAG_FRAGMENT = "tag_fragment";          //主界面fragment的tag
    final String TAG_CHILD_FRAGMENT = "tag_child_fragment";
    public static final String GOTOCHANNEL = "GOTO_CHANNEL";//进入频道
    public static final String MAIN_MOBILE_LIVE_TYPE = "MAIN_MOBILE_LIVE_TYPE";
    public static final String MAIN_MOBILE_TAB_ID = "MAIN_MOBILE_LIVE_TAB_ID";



}
