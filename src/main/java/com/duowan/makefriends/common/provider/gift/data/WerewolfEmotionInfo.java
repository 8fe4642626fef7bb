/*
 * Serializable data holder describing one emotion prop: its type, name, props id, visible string,
 * description and list of price entries.
 */
package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.DontProguard;

import java.io.Serializable;
import java.util.List;

@DontProguard
public class WerewolfEmotionInfo implements Serializable {
    public int type;
    public String name;
    public int propsId;
    public String visible;
    public GiftDesc desc;
    public List<GiftPriceInfo> pricingList;
}
