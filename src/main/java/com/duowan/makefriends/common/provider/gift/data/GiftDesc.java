package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.io.Serializable;
import java.util.List;

/**
 * The description part of a gift config: icon and effect, purchase limits, texts and effect levels.
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftDesc implements Serializable {
    public String staticUrl;
    public String actionUrl;
    public int buyTimeLimit;
    public int maxRemainCnt;
    public boolean unPurchasable;
    public boolean showRemain;
    public String pricingDesc;
    /** Activity type of a limited-time gift (0: none); picks the colour of its mark in the gift record. */
    public int actType;
    /** Text of that limited-time mark. */
    public String tag;
    /** Text of the mark shown at the gift icon's top-left corner (voice-room gift panel). */
    public String leftCornerMark;
    public List<String> screenText;
    public GiftAnimRandom animRandom;
    /** The effect levels as JSON; parsed into giftRanks once the config is loaded. */
    public String effectList;
    public transient List<GiftRank> giftRanks;

    /** Makes a relative icon address absolute with the config's URL prefix. */
    public void parseIconUrl(String urlPrefix) {
        if (urlPrefix != null && staticUrl != null && !staticUrl.isEmpty() && !staticUrl.startsWith("http")) {
            staticUrl = urlPrefix + staticUrl;
        }
    }
}
