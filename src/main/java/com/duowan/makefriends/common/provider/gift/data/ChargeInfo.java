package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * One recharge option: its id, the money paid (srcAmount) and diamonds got (destAmount), its offer, and
 * the voucher chosen for it.
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ChargeInfo {
    public int cid;
    public float srcAmount;
    public long destAmount;
    public int offersType;
    public int offersRate;
    public long userCouponId;
    public boolean hasVoucher;
}
