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
}
