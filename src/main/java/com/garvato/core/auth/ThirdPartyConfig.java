/*
 * Static strings for third-party login: platform names, channel tags, app IDs and keys,
 * per-channel source and sub-source values, preinstall channel names and the kick-off flag key.
 * Each app key is set to the same string as its app ID.
 */
package com.garvato.core.auth;

/**
 * 各渠道所需的配置信息
 */
public class ThirdPartyConfig {

    public static String SINA_NAME = "sina";//第三方登录的名称下同
    public static String WEIBO_NAME = "weibo";
    public static String SINA_APP_ID = "YOUR_SINA_APP_ID";
    public static String SINA_APP_KEY = SINA_APP_ID;

    public static String QQ_UNION_TAG = "qqU"; //qq登录渠道tag
    public static String YY_PLATFORM = "yy"; //pc平台登录渠道tag
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static String QQ_APP_KEY = QQ_APP_ID;
    public static String QQ_NAME = "qq";

    public static String WECHAT_TAG = "wechat5699"; //微信登录渠道tag
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static String WECHAT_APP_KEY = WECHAT_APP_ID;

    /** Source and sub-system names of each channel in a third-party login request. */
    public static String SINA_SOURCE = SINA_NAME;
    public static String SINA_SUB_SOURCE = IAuthCore.SINA_SUB_SYS_ID;
    public static String QQ_SOURCE = QQ_NAME;
    public static String QQ_SUB_SOURCE = IAuthCore.QQ_SUB_SYS_ID;
    /**
     * WeChat has a source but no sub-source here, and its source comes from IAuthCore.WECHAT_UNION
     * rather than a local name.
     */
    public static String WECHAT_SOURCE = IAuthCore.WECHAT_UNION;

    public static final String PANDORA_APP_ID = "YOUR_PANDORA_APP_ID";//第三方登陆 pandora的id
    public static final String PANDORA_CHANNEL = "pandora"; //预装pandora渠道
    public static final String XIAOMI_CHANNEL = "xiaomi"; //预装小米渠道
    public static final String KICK_OFF_FLAG = "has_been_kickoff"; //被踢下线标识

}
