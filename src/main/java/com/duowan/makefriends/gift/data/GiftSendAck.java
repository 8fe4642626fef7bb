/*
 * Holds a send reply: sender and receiver uids, props id, amount, result, app id, channel,
 * currency type and a confirmation URL string.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftSendAck {
	public long	senderuid;
	public long	recveruid;
	public int	propsId;
	public int	amount;
	public int	result;
	public int appid;
	public int usedChannel;
	public int currencyType;
	public String confirmUrl;

}
