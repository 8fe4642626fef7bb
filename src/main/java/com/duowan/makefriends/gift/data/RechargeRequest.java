/*
 * Recharge payload that adds session, channel, currency and payment fields to those of
 * BaseRequest; expand and needUnicast are plain strings.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class RechargeRequest extends BaseRequest {
    public long sid;
    public int chargeCurrencyConfigId;
    public int usedChannel;
    public String payChannel;
    /**
     * A float cannot hold most decimal amounts exactly, for example 0.1.
     */
    public float amount;
    public String expand;
    public int currencyType;
    public String payMethod;
    public String needUnicast;

}
