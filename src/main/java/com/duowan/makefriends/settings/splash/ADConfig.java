/*
 * Holds one splash-ad configuration as public fields: a version, a timeout, a launch action with
 * its parameter, a link and an image address.
 */
package com.duowan.makefriends.settings.splash;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ADConfig {
    /**
     * These are the values for action; any other value matches neither constant.
     */
    public static final int ACTION_TO_WEB = 1;
    public static final int ACTION_TO_CHAT_ROOM = 2;
    public String ver;

    public int timeout;

    // 启动广告后触发的行为 1-跳转到webview，2-跳转到房间
    public int action;
    // 参数；
    // 为webview时，表示要加载的网址；
    // 为房间时，表示房间号
    public String actionParams;

    // 跳转的链接网址
    public String url;

    // 图片网址
    public String imgUrl;
}
