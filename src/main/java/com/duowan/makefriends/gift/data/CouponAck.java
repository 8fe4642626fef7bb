/*
 * Holds a coupon reply: request echo fields, a result code with message, and the user's CouponData
 * list. Unlike BaseRequest, seq here is a String and cmd a long.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.gift.data.CouponData;

import java.util.List;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class CouponAck {
    public String seq;
    public long cmd;
    public long uid;
    public long appId;
    public int result;
    public List<CouponData> userCouponList;
    public String message;
}
