package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * A gift held in the user's bag (parsed from the props list JSON): which gift and how many.
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class PackageGiftInfo {
    public int propsId;
    public int count;
}
