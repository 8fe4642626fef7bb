/*
 * Extends RechargeExpand, so it carries the inherited int src plus a long user coupon id.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class RechargeCouponExpand extends RechargeExpand {
    public long userCouponId;
}
