/*
 * Holds constant extra keys and values used when jumping to channel pages. The channel keys cover
 * sid, ssid, anchor uid, source, template id, screenshot url, mobile live path and extend info,
 * alongside account and password keys, a fragment tag key and an intent action string.
 */
package com.yy.mobile.ui.ylink;

/**
 * 跳转页面相关常量
 */
public class ChannelExtraKeys {
    /**
     * 启动频道的静态参数
     */
    public static final String channelSidKey = "channel_sid";
    public static final String channelSsidKey = "channel_ssid";
    public static final String channelAnchorUidKey = "channel_anchor_uid";
    public static final String channelFromKey = "channel_from";
    public static final String channelTemplateIdKey = "channel_templateId";
    public static final String channelScreenshotUrlKey = "channel_screenshot_url";
    public static final String channelMobileLivePathKey = "channel_mobile_live_path";
    public static final String usernameKey = "username";//帐号
    public static final String passwordKey = "password";//密码

    public static final String channelFragmentTagKey = "channel_fragment_tag";

    /**
     * Action string in the app's own package namespace, distinct from the extra keys around it.
     */
    public static final String toChannelVideoAction = "com.yy.mobile.ui.toChannelVideo";


    /**
     * Key whose expected values are the two constants that follow it.
     */
    public static final String mainFlagKey = "mainflag";
    public static final String lolGameValue = "lolgame";

    public static final String gameLiveValue = "gamelive";

    /**
     * Keys for the other-channel source, the foreground notify source, a uid mark and an event id.
     */
    public static final String otherChannelFromKey = "other_channel_from";
    public static final String notifyChannelFromForegroundKey = "notify_channel_from_foreground";
    public static final String keyUidMark = "key_uid_mark";
    public static final String keyEventId = "key_eventid";

    public static final String channelExtendInfoKey = "channel_extendInfo";

}
