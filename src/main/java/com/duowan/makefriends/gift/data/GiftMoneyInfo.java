/*
 * Describes one currency balance: its type, its amount and a separately reported frozen amount;
 * toString formats all three for logs.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftMoneyInfo {

	/**
	 * 货币类型
	 */
	public int	currencyType;
	
	/**
	 * 货币数量
	 */
	public long amount;

	public long freezed;

	@Override
	public String toString() {
		return "GiftMoneyInfo{" +
				"currencyType=" + currencyType +
				", amount=" + amount +
				", freezed=" + freezed +
				'}';
	}
}
