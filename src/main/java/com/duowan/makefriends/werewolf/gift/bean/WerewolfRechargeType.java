/*
 * Defines integer codes for where a recharge starts and which payment channel it uses. The
 * source-retained IntDef annotations let lint flag other values on annotated ints; nothing is
 * checked at runtime.
 */
package com.duowan.makefriends.werewolf.gift.bean;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WerewolfRechargeType {

    public static final int RECHARGE_EXTEND_NORMAL          = 0;
    public static final int RECHARGE_EXTEND_DEATH           = 1;
    public static final int RECHARGE_EXTEND_IN_ROOM         = 2;
    /**
     * Value 3 is not used among these codes.
     */
    public static final int RECHARGE_EXTEND_IN_PK_GAME      = 4;
    public static final int RECHARGE_EXTEND_IM_PK_PROP      = 5;
    public static final int RECHARGE_EXTEND_IM_PK_GIFT      = 6;

    public static final int RECHARGE_TYPE_UNSPECIFIED = -1;
    /**
     * 6 is also RECHARGE_EXTEND_IM_PK_GIFT, so a bare int cannot tell the two groups apart; the
     * annotations keep them separate.
     */
    public static final int RECHARGE_TYPE_ALIPAY = 6; //支付宝
    public static final int RECHARGE_TYPE_WECHAT = 9; //微信


    // Annotation for rechargeFrom
    @IntDef({RECHARGE_EXTEND_NORMAL,
            RECHARGE_EXTEND_DEATH,
            RECHARGE_EXTEND_IN_ROOM,
            RECHARGE_EXTEND_IN_PK_GAME,
            RECHARGE_EXTEND_IM_PK_PROP,
            RECHARGE_EXTEND_IM_PK_GIFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RechargeFromType {
    }


    // Annotation for rechargeType
    @IntDef({RECHARGE_TYPE_UNSPECIFIED,
            RECHARGE_TYPE_ALIPAY,
            RECHARGE_TYPE_WECHAT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RechargeType {
    }
}
