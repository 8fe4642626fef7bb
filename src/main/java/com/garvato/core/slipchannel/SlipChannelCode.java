/*
 * Defines the int codes for slip list types: 1 to 16, then 20 and 21, with -1 for an invalid type.
 */
package com.garvato.core.slipchannel;

public class SlipChannelCode {
	/**
	 * Every valid type is positive, so a check for a value of at least one separates valid from
	 * invalid.
	 */
	public static final int SLIP_TYPE_INVALID = -1;
	public static final int SLIP_TYPE_1 = 1;
	public static final int SLIP_TYPE_2 = 2;
	public static final int SLIP_TYPE_3 = 3;
	public static final int SLIP_TYPE_4 = 4;
	public static final int SLIP_TYPE_5 = 5;
	public static final int SLIP_TYPE_6 = 6;
	public static final int SLIP_TYPE_7 = 7;
	public static final int SLIP_TYPE_8 = 8;
	public static final int SLIP_TYPE_9 = 9;
	public static final int SLIP_TYPE_10 = 10;
	public static final int SLIP_TYPE_11 = 11;
	public static final int SLIP_TYPE_12 = 12;
	public static final int SLIP_TYPE_13 = 13;
	public static final int SLIP_TYPE_14 = 14;
	public static final int SLIP_TYPE_15 = 15;
	public static final int SLIP_TYPE_16 = 16;

	/**
	 * Values 17 to 19 have no constant here.
	 */
	public static final int SLIP_TYPE_20 = 20;
	public static final int SLIP_TYPE_21 = 21;


}
