/*
 * Holds the route path strings that pages register under and that navigation calls use. They are
 * compile-time constants, so callers inline their values, and changing one requires recompiling
 * everything that uses it. Each value must match, character for character, the path under which
 * its page is registered.
 */
package com.garvato.core;

/**
 * 页面注册路径
 * 第一次参数是 module 的名称
 * 第二次参数是页面名称
 * 多个单词情况下  使用 驼峰规则
 */
public class RoutePaths {
    /**
     * Uses the same "/Module/Page" shape as every other constant here; the leading slash and the
     * capitalised module name are part of the key.
     */
    public static final String entranceMainActivity = "/Entrance/MainActivity";

//-------------------------------------------------------------------------------
    public static final String yy5LiveIndexHome = "/YY5LiveIndex/Home";
    public static final String lookHome = "/Look/Home";
//-------------------------------------------------------------------------------

    public static final String discoveryHome = "/Discovery/Home";

    public static final String discoveryMore = "/Discovery/More";


//-------------------------------------------------------------------------------

    public static final String nearbyHomeTab = "/Nearby/HomeTab";

    public static final String nearbyHome= "/Nearby/Home";

//-------------------------------------------------------------------------------

    public static final String meHome= "/Me/Home";

//-------------------------------------------------------------------------------

    public static final String messageCenterMessageMainPage = "/MessageCenter/MessageMainPage";

    public static final String tinyVideoHome= "/TinyVideo/Home";

    public static final String tinyVideoAttention= "/TinyVideo/Attention";

    /** 广场列表 广场*/
    public static final String tinyVideoSquare= "/TinyVideo/Square";

    /** 广场列表 神曲*/
    public static final String tinyVideoShenqu= "/TinyVideo/Shenqu";

    /** 广场列表 音乐*/
    public static final String tinyVideoMusic= "/TinyVideo/Music";

    /** 广场列表 同城*/
    public static final String tinyVideoSameCity= "/TinyVideo/SameCity";

//-------------------------------------------------------------------------------
    public static final String webFeatures = "/Web/Features";

    //-------------------------------------------------------------------------------

    public static final String payOneHall = "/PayOne/Hall";
    /**
     * Distinct from payOneHall, so the two register and resolve as separate routes within the same
     * PayOne module.
     */
    public static final String payOneRedirectHall = "/PayOne/RedirectHall";
    public static final String wolfGameHome = "/WolfGame/Home";
}
