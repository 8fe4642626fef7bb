package com.duowan.makefriends.werewolf.user.data;

/**
 * An empty svgaName makes GiftAnimationView play its bundled default svga.
 */
public class MagicEmotion{
    public long magicCode;
    /**
     * svga-name, eg: love
     */
    public String svgaName = "";
    /**
     * 图片
     */
    public String imageUrl = "";
    /** A gift-list emotion (WerewolfUserModel.getMagicEmotionById): its id and its animation and picture URLs. */
    public long emotionId;
    public String actionUrl;
    public String staticUrl;
}
