package com.garvato.core.search.model;

import java.io.Serializable;

/** 开播 */
public class LiveRecommend implements Serializable {
    public long ssid;
    public long sid;
    public String liveName;
    public String thumb;
    public int users;// 在线人数
    public String recommendation;// 推荐语
    public long start;// 开播时间
    public int nameStyle;// 是否将主标题未识别的内容高亮显示，如吃鸡的吃和鸡等需要
    // 1为高亮 0为不高亮
    public long liveTime;// 开播时长
    public int specificRecommend;// 是否为特殊推荐，1为是，0为否
    /**
     * Unset ints stay 0, so a missing liveType reads as video plus voice, not video alone.
     */
    public int liveType;// 开播类型 1表示视频，0表示视频+语音
    public long liveId;// 主播ID
}
