package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * A voucher of the user: its id, kind (1 = money off a recharge), value, the least recharge it applies to,
 * and its status (2 = usable).
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class CouponData {
    public long id;
    public int couponType;
    public float couponAmount;
    public float couponLimitAmount;
    public int status;
}
