package com.duowan.makefriends.common.provider.gift.data;

/**
 * A coupon notification as GiftDispatcher unpacks it: the user, the app id, the user's coupons as a
 * JSON array of CouponData, and an extension string.
 */
public class CouponNotificationBean {
    public long uid;
    public int appId;
    public String userCouponJson;
    public String expand;
}
