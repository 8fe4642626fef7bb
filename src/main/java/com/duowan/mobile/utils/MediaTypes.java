/*
 * Plain data holders: integer parameters whose six weights default to 64, and a frame pairing a
 * byte array with a timestamp.
 */
package com.duowan.mobile.utils;

public class MediaTypes {

	public static class Params {
		public int mode;
		public int level;
		public int profile;
		public int flags;

		public int weight0 = 64;
		public int weight1 = 64;
		public int weight2 = 64;
		public int weight3 = 64;
		public int weight4 = 64;
		public int weight5 = 64;
	}

	public static class Frame {
		public byte[] data;
		public long timestamp;
	}
}
