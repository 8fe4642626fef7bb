package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.io.Serializable;

/**
 * One price of a gift: how much of which currency (33 = coins), the popularity it gives and the bonus
 * diamonds.
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftPriceInfo implements Serializable {
    public int currencyAmount;
    public int currencyType;
    public int popularValue;
    public int diamondBonus;
    /** -1: the gift cannot be bought (gift beans read it as buyAble). */
    public int userTypeLimit;
}
