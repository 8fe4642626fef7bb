package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.io.Serializable;

/**
 * How far (as fractions of the width and height) a gift animation may land from its target.
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftAnimRandom implements Serializable {
    public float w;
    public float h;
}
