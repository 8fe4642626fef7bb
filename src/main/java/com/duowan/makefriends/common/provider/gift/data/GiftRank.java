package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * One step of a gift's effect levels (from its effectList JSON): a sending below value shows level.
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftRank implements java.io.Serializable {
    public int level;
    public long value;
}
