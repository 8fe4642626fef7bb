/*
 * Recharge response carrying an int result code and a payment URL string.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class RechargeAck {

    public int result;
    public String payUrl;
}
