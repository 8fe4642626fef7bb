/*
 * Common reporting parameters: a fixed platform value and the key names for version and channel.
 */
package com.duowan.makefriends.common.statis;

public interface StatisConstant {

    /**
     * 公共打点参数
     */
    String APP_PLAT = "xunhuan";
    String VERSION = "version";
    String CHANNEL = "channel";
}
