/*
 * Groups two sets of int constants, each with a source-retained IntDef for lint checks:
 * RechargeFromType lists where a recharge starts, and RechargeType lists the payment method.
 */
package com.duowan.makefriends.gift.data;

import androidx.annotation.IntDef;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class WerewolfRechargeType {
    /**
     * The annotation may name constants declared below it because static final compile-time
     * constants resolve regardless of declaration order.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RECHARGE_EXTEND_NORMAL, RECHARGE_EXTEND_DEATH, RECHARGE_EXTEND_IN_ROOM, RECHARGE_EXTEND_IN_PK_GAME, RECHARGE_EXTEND_IM_PK_PROP, RECHARGE_EXTEND_IM_PK_GIFT})
    public @interface RechargeFromType {
    }

    public static final int RECHARGE_EXTEND_NORMAL      = 0;     //正常充值
    public static final int RECHARGE_EXTEND_DEATH       = 1;     //Death充值
    public static final int RECHARGE_EXTEND_IN_ROOM     = 2;     //房间内充值
    /**
     * Value 3 has no constant, so it falls outside RechargeFromType.
     */
    public static final int RECHARGE_EXTEND_IN_PK_GAME  = 4;     //PK游戏内充值
    public static final int RECHARGE_EXTEND_IM_PK_PROP  = 5;     //IM PK赠送礼物
    public static final int RECHARGE_EXTEND_IM_PK_GIFT  = 6;     //IM PK抽奖礼物

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RECHARGE_TYPE_UNSPECIFIED, RECHARGE_TYPE_ALIPAY, RECHARGE_TYPE_WECHAT})
    public @interface RechargeType {
    }

    /**
     * -1 marks no method chosen; the other two values are the fixed ids 6 and 9, not a contiguous
     * range.
     */
    public static final int RECHARGE_TYPE_UNSPECIFIED = -1;    //未指定
    public static final int RECHARGE_TYPE_ALIPAY = 6;    //支付宝
    public static final int RECHARGE_TYPE_WECHAT = 9;    //微信支付
}
