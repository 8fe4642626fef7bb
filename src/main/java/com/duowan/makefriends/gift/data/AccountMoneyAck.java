/*
 * Holds a balance reply: a result code and one GiftMoneyInfo per currency; toString prints both,
 * using each GiftMoneyInfo's own toString, for logs.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.util.List;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class AccountMoneyAck {

	/**
	 * 结果
	 */
	public int	result;
	
	public List<GiftMoneyInfo>	accountList;

	@Override
	public String toString() {
		return "AccountMoneyAck{" +
				"result=" + result +
				", accountList=" + accountList +
				'}';
	}
}
