/*
 * Holds share configuration as public, mutable fields: String values for a topic, title and
 * description formats and defaults, plus a word array, all printed by toString. There is no
 * constructor or check, so any field may be null.
 */
package com.garvato.core.share.model;

/**
 * 分享配置信息
 */
public class ShareDetailInfo {
    public String weiboTopic;
    public String titleFormat;
    public String defaultTitle;
    public String spaceTitle;
    public String descFormat;
    public String defaultDesc;
    public String initDesc;
    public String[] shareWords;


    @Override
    public String toString() {
        return "ShareDetailInfo{" +
                "weiboTopic='" + weiboTopic + '\'' +
                ", titleFormat='" + titleFormat + '\'' +
                ", defaultTitle='" + defaultTitle + '\'' +
                ", spaceTitle='" + spaceTitle + '\'' +
                ", descFormat='" + descFormat + '\'' +
                ", defaultDesc='" + defaultDesc + '\'' +
                ", initDesc='" + initDesc + '\'' +
                ", shareWords=" + shareWords +
                "}";
    }

}
