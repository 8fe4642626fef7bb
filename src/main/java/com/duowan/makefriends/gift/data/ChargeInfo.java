/*
 * Public-field holder pairing a recharge config id with its source and destination amounts and its
 * two offer values.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.DontProguard;

/**
 * 充值金额信息
 */
@DontProguard
public class ChargeInfo {
    public int offersType;
    public int offersRate;
    public int destAmount;
    public float srcAmount;
    public int cid;   // 充值配置id
}
