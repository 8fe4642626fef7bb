/*
 * Carries the header fields shared by the request classes that extend it; version starts at 40900
 * unless a caller overwrites it.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class BaseRequest {
    public long seq;
    public int cmd;
    public long uid;
    public long appId;
    public int version = 40900;
}
