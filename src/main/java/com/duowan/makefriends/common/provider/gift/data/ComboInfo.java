package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * The combo part of a gift notice (parsed from its JSON): how many hits the combo has reached.
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ComboInfo {
    public int comboHits;
}
