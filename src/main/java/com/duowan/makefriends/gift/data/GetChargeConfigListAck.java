/*
 * Holds the reply to a charge configuration request: a result code, the currency type it applies
 * to, and ChargeInfo entries, the same type IRecharge.onGetChargeCurrencyConfigList receives.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.gift.data.ChargeInfo;

import java.util.List;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GetChargeConfigListAck {
    /**
     * 结果
     */
    public int result;

    /**
     * 支付类型
     */
    public int currencyType;

    /**
     * 配置列表
     */
    public List<ChargeInfo> confList;
}
