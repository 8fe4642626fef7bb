/*
 * Requests charge configuration for one channel and currency type, adding an extra-info string to
 * the seq, cmd, uid, appId and version inherited from BaseRequest.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GetChargeCurrencyConfigRequest extends BaseRequest {

    /**
     * 额外信息
     */
    public String expand;

    /**
     * 渠道号
     */
    public int usedChannel;

    /**
     * 支付类型
     */
    public int currencyType;
}
