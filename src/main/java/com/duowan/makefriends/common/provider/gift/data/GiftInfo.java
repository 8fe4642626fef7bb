package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.util.List;

/**
 * One gift of the gift config (parsed from its JSON): id, name, kind, whether it is listed ("true"), its
 * prices and its description (icon, effect, limits).
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftInfo {
    public int propsId;
    public String name;
    public int type;
    public String visible;
    public List<GiftPriceInfo> pricingList;
    public GiftDesc desc;

    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    public static class GiftPriceInfo {
        public int currencyAmount;
        public int currencyType;
        public int popularValue;
        public int diamondBonus;
    }

    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    public static class GiftDesc {
        public String staticUrl;
        public String actionUrl;
        public int buyTimeLimit;
        public int maxRemainCnt;
        public boolean unPurchasable;
        public boolean showRemain;
        public String pricingDesc;
        public List<String> screenText;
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
}
