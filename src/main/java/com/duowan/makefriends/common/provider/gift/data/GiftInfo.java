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
}
