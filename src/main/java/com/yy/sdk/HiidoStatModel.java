/*
 * Packs one quality statistics object with PackHelper and passes it to Core.callNative under a
 * fixed command code.
 */
package com.yy.sdk;

public class HiidoStatModel {

	/**
	 * 上报SDK质量信息
	 * @param srcInfo [HiidoQualityStatisticsInfo]上报的数据.
	 */
	public static void reportQuality(TypeInfo.HiidoQualityStatisticsInfo srcInfo) {
		PackHelper in = new PackHelper();
		in.push(srcInfo);
		Core.callNative(80001, in.array());
	}

	public static native void init();
	public static native void uninit();
}
