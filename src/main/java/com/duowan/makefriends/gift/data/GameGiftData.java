/*
 * Describes one game gift: id, name, icon URL, free count, price, gain, and whether it is paid
 * with coins or may be bought at all.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GameGiftData {
    public long giftId;
    public String name;
    public int freeGiftCount;
    public int price;
    public int gain;
    public boolean useCoinPay;
    public boolean unPurchasable;//是否不可购买 false为可以购买
    public String iconUrl;
}
