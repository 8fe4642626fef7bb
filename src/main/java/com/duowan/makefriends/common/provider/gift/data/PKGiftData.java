package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * A gift as the game screens list it: id, name, icon, price, how many are free in the bag, and its limits.
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class PKGiftData {
    public int giftId;
    public String name;
    public String iconUrl;
    public int price;
    public int freeCount;
    public int maxRemainCnt;
    public int buyTimeLimit;
}
