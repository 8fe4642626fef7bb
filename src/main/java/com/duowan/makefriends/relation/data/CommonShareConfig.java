/*
 * Holds the share title, body, icon and link for each share target, and builds two preset
 * configurations. Some preset titles and bodies contain format placeholders that callers must fill
 * in before sharing. Each preset sets the wx, wxZone, qq and qqZone fields, wbContent and icon.
 * Neither sets wbTitle, targetUrl, iconBitmap or defaultImageUrl, and needShareLinkUrl stays
 * false.
 */
package com.duowan.makefriends.relation.data;

import android.graphics.Bitmap;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * The annotation asks the build to keep all of this class's members and inner classes.
 */
@DontProguard(attribute = Attribute.ALL,extend = Extend.INNERCLASS)
public class CommonShareConfig {
    public int ver;
    public String wxTitle;//微信title
    public String wxContent;//微信description
    public String wxZoneTitle;//朋友圈title
    public String wxZoneContent;//朋友圈description
    public String qqTitle;
    public String qqContent;
    public String qqZoneTitle;
    public String qqZoneContent;
    public String wbTitle;
    public String wbContent;
    public String icon;
    public String targetUrl;
    public Bitmap iconBitmap;
    public boolean needShareLinkUrl;

    public String defaultImageUrl;

    /**
     * Each body string takes a %s followed by a %d, so callers format it with a string and then an
     * integer, the id. wxZoneContent is empty and wbTitle stays null.
     */
    public static CommonShareConfig getDefaultTribeShareConfig(){
        CommonShareConfig commonShareConfig = new CommonShareConfig();
        commonShareConfig.wxTitle="【开心斗】部落召唤有趣的你";
        commonShareConfig.wxContent="原来，这里还有一群有趣的人。我在开心斗部落%s（id:%d），期待有趣的你。";
        commonShareConfig.wxZoneTitle="原来，这里还有一群有趣的人。我在开心斗部落%s（id:%d），期待有趣的你。";
        commonShareConfig.wxZoneContent="";
        commonShareConfig.qqTitle="【开心斗】部落召唤有趣的你";
        commonShareConfig.qqContent="原来，这里还有一群有趣的人。我在开心斗部落%s（id:%d），期待有趣的你。";
        commonShareConfig.qqZoneTitle="【开心斗】部落召唤有趣的你";
        commonShareConfig.qqZoneContent="原来，这里还有一群有趣的人。我在开心斗部落%s（id:%d），期待有趣的你。";
        commonShareConfig.wbContent="原来，这里还有一群有趣的人。我在开心斗部落%s（id:%d），期待有趣的你。";
        commonShareConfig.icon="http://cdn.example/logo-150.png";
        return commonShareConfig;
    }

    /**
     * Every title takes two %s values. The wx and qq bodies are plain text. wbContent is the title
     * pattern followed by the body in one string.
     */
    public static CommonShareConfig getDefaultPKGameShareConfig(){
        CommonShareConfig commonShareConfig = new CommonShareConfig();
        commonShareConfig.wxTitle="一封来自%s的挑战书(%s)";
        commonShareConfig.wxContent="战遍天下无对手，如果有，就只有你了！";
        commonShareConfig.wxZoneTitle="一封来自%s的挑战书(%s)";
        commonShareConfig.wxZoneContent="";
        commonShareConfig.qqTitle="一封来自%s的挑战书(%s)";
        commonShareConfig.qqContent="战遍天下无对手，如果有，就只有你了！";
        commonShareConfig.qqZoneTitle="一封来自%s的挑战书(%s)";
        commonShareConfig.qqZoneContent="战遍天下无对手，如果有，就只有你了！";
        commonShareConfig.wbContent="一封来自%s的挑战书(%s)：战遍天下无对手，如果有，就只有你了！";
        commonShareConfig.icon="http://cdn.example/logo-150.png";
        return commonShareConfig;
    }
}
