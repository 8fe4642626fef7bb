package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * A gift someone sent, as the gift notice tells it: sender, receiver, gift and count, the channel it was
 * used in, its combo and the effect level the receiving side shows.
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ReceiveGift {
    public long fromUid;
    public String fromName;
    public long toUid;
    public String toName;
    public int giftId;
    public int num;
    public int usedChannel;
    public ComboInfo comboInfo;
    public int remainComboHits;
    public int diamondBonus;
    public int level;
    public long propUsedTime;
}
