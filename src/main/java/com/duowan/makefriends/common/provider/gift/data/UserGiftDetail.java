package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * How many of one gift a user has received.
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class UserGiftDetail {
    public long propsId;
    public String iconUrl;
    public long count;
}
