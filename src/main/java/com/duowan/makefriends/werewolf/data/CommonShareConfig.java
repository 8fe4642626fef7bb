/*
 * Holds per-platform share texts, the target link and the icon for one share scene. It has
 * factories for the tribe and PK game defaults that are used when the server config lacks an
 * entry.
 */
package com.duowan.makefriends.werewolf.data;

import android.graphics.Bitmap;

import com.duowan.makefriends.common.INoProGuard;

public class CommonShareConfig implements INoProGuard{
    public String wxTitle;
    public String wxContent;
    public String wxZoneTitle;
    public String wxZoneContent;
    public String qqTitle;
    public String qqContent;
    public String qqZoneTitle;
    public String qqZoneContent;
    public String targetUrl;
    public String wbTitle;
    public String wbContent;
    public String icon;
    /**
     * Bitmap attached at runtime by ShareConfigManager.validateShareIcon. Neither default factory
     * sets it.
     */
    public Bitmap iconBitmap;
    public String defaultImageUrl;
    public int ver;
    public boolean needShareLinkUrl;

    /**
     * Several tribe texts carry a %s and then a %d placeholder for the caller to format. The
     * WeChat zone content is empty, and targetUrl, wbTitle, defaultImageUrl and ver stay unset.
     */
    public static CommonShareConfig getDefaultTribeShareConfig() {
        CommonShareConfig config = new CommonShareConfig();
        config.wxTitle = "【开心斗】部落召唤有趣的你";
        config.wxContent = "原来，这里还有一群有趣的人。我在开心斗部落%s（id:%d），期待有趣的你。";
        config.wxZoneTitle = "原来，这里还有一群有趣的人。我在开心斗部落%s（id:%d），期待有趣的你。";
        config.wxZoneContent = "";
        config.qqTitle = "【开心斗】部落召唤有趣的你";
        config.qqContent = "原来，这里还有一群有趣的人。我在开心斗部落%s（id:%d），期待有趣的你。";
        config.qqZoneTitle = "【开心斗】部落召唤有趣的你";
        config.qqZoneContent = "原来，这里还有一群有趣的人。我在开心斗部落%s（id:%d），期待有趣的你。";
        config.wbContent = "原来，这里还有一群有趣的人。我在开心斗部落%s（id:%d），期待有趣的你。";
        config.icon = "http://images.example/logo-150.png";
        return config;
    }

    /**
     * The PK titles and the Weibo content carry two %s placeholders, and the plain content texts
     * carry none. targetUrl, wbTitle and ver stay unset.
     */
    public static CommonShareConfig getDefaultPKGameShareConfig() {
        CommonShareConfig config = new CommonShareConfig();
        config.wxTitle = "一封来自%s的挑战书(%s)";
        config.wxContent = "战遍天下无对手，如果有，就只有你了！";
        config.wxZoneTitle = "一封来自%s的挑战书(%s)";
        config.wxZoneContent = "";
        config.qqTitle = "一封来自%s的挑战书(%s)";
        config.qqContent = "战遍天下无对手，如果有，就只有你了！";
        config.qqZoneTitle = "一封来自%s的挑战书(%s)";
        config.qqZoneContent = "战遍天下无对手，如果有，就只有你了！";
        config.wbContent = "一封来自%s的挑战书(%s)：战遍天下无对手，如果有，就只有你了！";
        config.icon = "http://images.example/logo-150.png";
        return config;
    }
}
