/*
 * An immutable holder for an enable flag and five image strings, all final and set once in the
 * constructor. It implements the INoProGuard marker interface.
 */
package com.duowan.makefriends.singlegame.redpacket;

import com.duowan.makefriends.common.INoProGuard;

public class RedPacketsFaceThemeConfig implements INoProGuard {
    public final boolean configEnable;
    public final String inviteShareImage;
    public final String gameResultShareImage;
    public final String gameLogoImage;
    public final String gameTopImage;
    public final String gameTextImage;

    /**
     * The arguments map one-to-one onto the fields in declaration order, with no null or empty
     * checks.
     */
    public RedPacketsFaceThemeConfig(boolean configEnable, String inviteShareImage, String gameResultShareImage,
                                     String gameLogoImage, String gameTopImage, String gameTextImage) {
        this.configEnable = configEnable;
        this.inviteShareImage = inviteShareImage;
        this.gameResultShareImage = gameResultShareImage;
        this.gameLogoImage = gameLogoImage;
        this.gameTopImage = gameTopImage;
        this.gameTextImage = gameTextImage;
    }
}
