/*
 * Default share texts and icon for inviting others to a created game, one title and content pair
 * per share target (the wb target has content only); each content template has one %d slot, so
 * String.format needs one integer argument.
 */
package com.duowan.makefriends.werewolf;

import android.graphics.Bitmap;

import com.duowan.makefriends.common.INoProGuard;

public class CreateGameShareConfig implements INoProGuard {

    public int ver;

    public String wxTitle = "邀你组局，欢乐开黑";
    public String wxContent = "邀请你一起玩最火爆的欢乐狼人杀游戏（房间号%d），带你欢乐带你飞！等你呦~。点击链接，极速开杀。";

    public String wxZoneTitle = "邀你组局，欢乐开黑";
    public String wxZoneContent = "邀请你一起玩最火爆的欢乐狼人杀游戏（房间号%d），带你欢乐带你飞！等你呦~。点击链接，极速开杀。";

    public String qqTitle = "邀你组局，欢乐开黑";
    public String qqContent = "房号:%d，一起玩最火爆的欢乐狼人杀游戏。带你欢乐带你飞！等你呦~点击链接，极速开杀。";

    public String qqZoneTitle = "邀你组局，欢乐开黑";
    public String qqZoneContent = "房号:%d，一起玩最火爆的欢乐狼人杀游戏。带你欢乐带你飞！等你呦~点击链接，极速开杀。";

    public String wbContent = "邀请你一起玩最火爆的欢乐狼人杀游戏（房间号%d），带你欢乐带你飞！等你呦~。点击链接，极速开杀。";

    public String icon = "http://static.example/werewolf_share_logo.png";
    /**
     * Starts null; nothing here loads it from icon, so whoever fills it sets it separately.
     */
    public Bitmap iconBitmap;
}
