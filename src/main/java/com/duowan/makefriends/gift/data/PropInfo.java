/*
 * Public-field holder for a props id and a count, with a toString that prints both values.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.DontProguard;

@DontProguard
public class PropInfo {
	public int propsId;
	public int count;
	@Override
	public String toString() {
		return "PropInfo{" +
				"propsId=" + propsId +
				", count=" + count +
				'}';
	}
}
