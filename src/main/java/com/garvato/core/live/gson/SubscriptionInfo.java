package com.garvato.core.live.gson;

import com.yy.mobile.util.DontProguardClass;

// 主播开播提醒的信息entity
@DontProguardClass
public class SubscriptionInfo {
/*
        <item name="sid">long 主播YY号</item>
        <item name="ssid">long 子频道YY号</item>
        <item name="liveid">long 频道号</item>
        <item name="livename">string 频道名称</item>
        <item name="livedesc">string 频道描述，现在是用于显示自己家的主播名称</item>
        <item name="stagename">string 主播昵称</item>
        <item name="liveTime">uint32 当前直播时长，单位秒</item>
        <item name="thumb">string 直播封面图</item>
        <item name="start">uint32 当前直播开始时间</item>
        <item name="users">uint32 当前直播的观看人数</item>
        <item name="livetype">uint32 当前直播类型：0游戏，1娱乐</item>
*/
    public long sid;//非mobile应用，这里应该是deviceId
    /**
     * sid, ssid and liveId match the ids BaseLiveItemInfo compares, but this class defines no
     * equals, so instances compare by reference.
     */
    public long ssid;
    public long liveId;
    public String liveName;
    public String liveDesc;
    public String stageName;
    public int liveTime;
    public String thumb;
    public long start;
    public int users;
    /**
     * The spec above lists 0 game and 1 entertainment, while BaseLiveItemInfo also lists 2 and 3.
     */
    public int liveType;
    
    /**
     * 最上面头像边框
     * 站点类型
     * mweb  0
     * android  1
     * ios 2
     * pc 3
     * yy: 4
     */
    public int liveSource;

    /**
     * mweb  不显示  0
     * android  1
     * ios  2
     * pc  3
     * yy: 4
     */
    public int trueLoveLv;

    /**
     * 昵称颜色
     * 1 蓝色
     * 2 橙色
     * 3 粉色
     * 4 紫色
     * 5 白色
     */
    public int nameStyle;

    /**
     * 主播是否被特别推荐
     */
    public int specificRecommend;
}
