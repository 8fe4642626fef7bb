/*
 * Enumerates the five target platforms a share can be sent to.
 */
package com.yy.mobile.share;

/**
 * 枚举，需要分享的平台
 */
public enum SharePlatform {
    Sina_Weibo,
    QQ,
    QZone,
    Wechat,
    WechatMoments;

}
