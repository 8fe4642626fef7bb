package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * The charm a user has gathered from gifts.
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftCharmBean {
    public long id;
    public Integer value;
}
