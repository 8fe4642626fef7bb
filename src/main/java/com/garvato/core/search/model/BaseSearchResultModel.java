/*
 * Defines the shared base for search result items. The integer resultType tells which kind of item
 * a value is, using the constants listed here. Boolean flags record which search screen produced
 * the item. Every doHandler and doParseJson overload here returns null, so a caller gets null from
 * any subclass that does not override the overload it calls. The generic return type T is chosen
 * by the caller's assignment, so a subclass returning a different model type would only fail with
 * a ClassCastException at that assignment.
 */
package com.garvato.core.search.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果基类
 *
 */
public abstract class BaseSearchResultModel implements Serializable {

    /**
     * 在前端分割线
     */
    public static final int INT_TYPE_SEPARATOR = -10000;
    /**
     * 在前端 标题显示类型
     */
    public static final int INT_TYPE_TITLE = -10086;
    /**
     * 提示Item类型
     */
    public static final int INT_TYPE_EMPTY = -10010;
    /**
     * 当前关键字搜索跳转到全部數據結果
     */
    public static final int INT_TYPE_CURRENT_KEY = -10030;
    /**
     * 底部显示信息类型
     */
    public static final int INT_TYPE_FOOTER = -10020;

    /**
     * 赋值关键词/修改后的关键词,返回的类型
     */
    public static final int INT_TYPE_ASSOC_TEXT = -3;

    /**
     * 主播
     */
    public static final int INT_TYPE_ANCHOR = 1;
    /**
     * 频道
     */
    public static final int INT_TYPE_CHANNEL = 2;
    /**
     * 直播
     */
    public static final int INT_TYPE_LIVING = 11;

    /**
     * 深曲
     */
    public static final int INT_TYPE_SHENQU = 110;

    /**
     * 频道收录
     * */
    public static final int INT_TYPE_CHANNEL_SHOU = 112;
    /**
     * Reuses the 112 of INT_TYPE_CHANNEL_SHOU with one extra digit, the same pattern as
     * INT_TYPE_MIX_MOBILE_LIVING (1171) under INT_TYPE_MIX (117).
     */
    public static final int INT_TYPE_CHANNEL_SHOU_EXPICIT = 1121;
    /**
     * 帖子
     */
    public static final int INT_TYPE_TIEZI = 113;
    /**
     * 贴吧
     */
    public static final int INT_TYPE_TIEBA = 114;
    /**
     * 话题
     */
    public static final int INT_TYPE_TOPIC = 115;
    /**
     * 短拍
     */
    public static final int INT_TYPE_DUANPAI = 116;

    /**
     * 综合搜索tab
     */
    public static final int INT_TYPE_MIX = 117;
    /**
     * 综合搜索-->正在直播-->具体一条
     */
    public static final int INT_TYPE_MIX_MOBILE_LIVING = 1171;
    /**
     * 移动直播类型
     */
    public static final int INT_TYPE_MOBILE = 118;
    /**
     * 移动回放类型
     */
    public static final int INT_TYPE_MOBILEREPLAY = 119;
    /**
     * 回放
     */
    public static final int INT_TYPE_PLAY = 120;
    /**
     * 通用分类数据 仅仅游戏标签
     */
    public static final int INT_TYPE_GAME_TAG = 121;
    /**
     * 主播带推断标签结构
     */
    public static final int INT_TYPE_THINK_TAG = 122;
    /**
     * 通用分类数据 仅直播标签，无Label，数据格式完全一致于游戏标签
     */
    public static final int INT_TYPE_LIVE_TAG = 123;
    /**
     * 通用分类数据 仅主播带标签
     */
    public static final int INT_TYPE_ANCHOR_TAG = 124;
    /**
     * 搜索带名称类数据 Class Label Tag共用同一结构
     */
    public static final int INT_TYPE_COMPOSITE_TAG = 125;

    /**
     * 分类数据，显示全部的
     */
    public static final int INT_TYPE_ALL = -20;

    /**
     * 分类数据, 只显示第一屏
     */
    public static final int INT_TYPE_ALL_MORE_PAGES = -21;
    /**
     * 带推断标签的主播全部数据带来的标签数据（跳转要redirect）
     */
    public static final int INT_TYPE_ANCHOR_TAG_DATA = -25;
    /**
     * 找人返回的类型
     */
    public static final int INT_TYPE_MOBILE_LIVING = -8;
    /**
     * 正在直播的全部类型(需要混合所有移动直播和规则性直播)
     */
    public static final int INT_TYPE_LIVING_ALL = -9;
    /**
     * 话题界面  带有类型
     */
    public static final int INT_TYPE_TOPIC_DUANPAI = -5;
    /**
     * 话题在 电台界面的频道数据
     */
    public static final int INT_TYPE_CHANNEL_CHANNEL_SHOU = -6;

    /**
     * Like the other negative types, it only has to differ from every other INT_TYPE value,
     * because resultType is compared by number alone.
     */
    public static final int INT_TYPE_CHANNEL_CHANNEL_SHOU_EX_EMPLICIT = -7;

    /**
     * 战吧
     */
    public static final int INT_TYPE_GAME = -23;


    /**
     * 结果类型, 主要区分item种类
     */
    public int resultType;

    // 补充字段
    /**
     * 是否来自综合搜索
     */
    public boolean isFromMixTab = false;
    /**
     * 是否来自推荐搜索
     */
    public boolean isFromRecommend = false;

    /**
     * 是否来自移动直播筛选页面
     */
    public boolean isFromMobileLivingTab = false;

    /**
     * An origin flag that starts as false like those above; this class only stores it, and any
     * meaning comes from the code that sets and reads it.
     */
    public boolean isFromChannelLive = false;

    /**
     * Another origin flag that defaults to false; keep the spelling as it is, because code outside
     * this class refers to the field by this exact name.
     */
    public boolean isFromeAnchorTab = false;

    /**
     * Builds a result from one JSON object; this base version ignores the argument and returns
     * null.
     */
    public <T extends BaseSearchResultModel> T doHandler(JSONObject json) {
        return null;
    }

    /**
     * Parses a raw response string into a result; returns null unless a subclass overrides it.
     */
    public <T extends BaseSearchResultModel> T doParseJson(String result) {
        return null;
    }

    /**
     * The throws clause lets an override pass JSON parse errors up to its caller, but this base
     * body never throws.
     */
    public <T extends BaseSearchResultModel> T doHandler(JSONArray jsonArray) throws JSONException {

        return null;
    }

    /**
     * Paging variant that takes the next page index; the base ignores the index and returns null.
     */
    public <T extends BaseSearchResultModel> T doHandler(int nextPageIndex) {
        return null;
    }

    /**
     * Filter variant that takes a filter word; null or empty input makes no difference here,
     * because the base returns null.
     */
    public <T extends BaseSearchResultModel> T doHandler(String filteWord) {
        return null;
    }

    /**
     * Takes a boxed Boolean, so callers may pass null; the base does not read the value.
     */
    public <T extends BaseSearchResultModel> T doHandler(Boolean isJumpToResultList) {

        return null;
    }

    /**
     * Logs show only resultType; the origin flags and any subclass fields are left out of this
     * string.
     */
    @Override
    public String toString() {
        return "resultType = " + resultType;
    }
}
