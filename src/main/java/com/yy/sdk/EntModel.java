/*
 * Wraps flower and gift features as static calls to Core.callNative, each with its own command
 * code. Arguments go into a PackHelper in push order. Replies come back as bytes that an
 * UnPackHelper decodes into an int, bool, unsigned int, map or packable object. A null native
 * reply leaves each getter's default: null for objects and maps, false or 0 for primitives.
 */
package com.yy.sdk;

import java.nio.ByteBuffer;
import java.util.Map;

public class EntModel {

	/**
	 * 开启ent模块功能
	 */
	public static void enableEntService() {
		Core.callNative(40001, null);
	}

	/**
	 * 关闭ent模块功能
	 */
	public static void disableEntService() {
		Core.callNative(40002, null);
	}

	/**
	 * 请求花信息.
	 */
	public static TypeInfo.ModelCallResult requestFlowerInfo() {
		TypeInfo.ModelCallResult out = null;
		byte[] result = Core.callNative(40003, null);
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			// The native int is mapped to a ModelCallResult through valueOf; null is returned if
			// no bytes came back.
			out = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
		}
		return out;
	}

	/**
	 * 送花
	 * @param u32ToUid [uint]接受者uid.
	 * @param u32Count [uint]数量.
	 */
	public static boolean sendFlower(long u32ToUid, long u32Count) {
		boolean out = false;
		PackHelper in = new PackHelper();
		// Casting to int keeps the low 32 bits, so ids above 2147483647 are sent as negative ints
		// with the same bits; for example, 4294967295L becomes -1.
		in.push((int)u32ToUid);
		in.push((int)u32Count);
		byte[] result = Core.callNative(40004, in.array());
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			out = unPackHelper.popBool();
		}
		return out;
	}

	/**
	 * 拥有花数量
	 */
	public static long getOwnedCount() {
		long out = 0;
		byte[] result = Core.callNative(40005, null);
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			// Read with popUint into a long; the result stays 0 when nothing is returned.
			out = unPackHelper.popUint();
		}
		return out;
	}

	/**
	 * 下一朵花距离剩余时间.
	 */
	public static long getNextFlowerRemainedSeconds() {
		long out = 0;
		byte[] result = Core.callNative(40006, null);
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			out = unPackHelper.popUint();
		}
		return out;
	}

	/**
	 * 免费礼物信息
	 */
	public static Map< Long, TypeInfo.EntGiftInfo > freeGifts() {
		Map< Long, TypeInfo.EntGiftInfo > out = null;
		byte[] result = Core.callNative(40007, null);
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			// Decodes a map keyed by Long with EntGiftInfo values; the class argument tells the
			// unpacker which type to build for each value.
			out = unPackHelper.popUintKeyMap(TypeInfo.EntGiftInfo.class);
		}
		return out;
	}

	/**
	 * 付费礼物信息
	 */
	public static Map< Long, TypeInfo.EntGiftInfo > paidGifts() {
		Map< Long, TypeInfo.EntGiftInfo > out = null;
		byte[] result = Core.callNative(40008, null);
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			out = unPackHelper.popUintKeyMap(TypeInfo.EntGiftInfo.class);
		}
		return out;
	}

	/**
	 * 全部礼物信息
	 */
	public static Map< Long, TypeInfo.EntGiftInfo > allGifts() {
		Map< Long, TypeInfo.EntGiftInfo > out = null;
		byte[] result = Core.callNative(40009, null);
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			out = unPackHelper.popUintKeyMap(TypeInfo.EntGiftInfo.class);
		}
		return out;
	}

	/**
	 * 礼物信息
	 * @param u32GiftId [uint]礼物id.
	 */
	public static TypeInfo.EntGiftInfo entGiftInfo(long u32GiftId) {
		TypeInfo.EntGiftInfo out = null;
		PackHelper in = new PackHelper();
		in.push((int)u32GiftId);
		byte[] result = Core.callNative(40010, in.array());
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			// A single EntGiftInfo is unpacked from the reply for the given gift id.
			out = unPackHelper.popPackable(TypeInfo.EntGiftInfo.class);
		}
		return out;
	}

	/**
	 * 送礼.
	 * @param u32GiftId [uint]礼物ID.
	 * @param u32Count [uint]礼物数量.
	 * @param u32ToUid [uint]被送方id.
	 * @param strToNick [string]被送方nick.
	 */
	public static void sendGift(long u32GiftId, long u32Count, long u32ToUid, String strToNick) {
		PackHelper in = new PackHelper();
		// Fields are sent in this order: gift id, count, receiver uid, then nick; each of the
		// first three is narrowed to int, as in sendFlower.
		in.push((int)u32GiftId);
		in.push((int)u32Count);
		in.push((int)u32ToUid);
		in.push(strToNick);
		Core.callNative(40011, in.array());
	}

	/**
	 * 确认付费礼物
	 * @param config [EntGiftMoneyConfig]支付配置.
	 * @param eType [EntGiftMoneyConfirmType]确认类型.
	 */
	public static void confirmPayGift(TypeInfo.EntGiftMoneyConfig config, TypeInfo.EntGiftMoneyConfirmType eType) {
		PackHelper in = new PackHelper();
		// The config object is packed whole, followed by the confirm type's numeric value.
		in.push(config);
		in.push(eType.getValue());
		Core.callNative(40012, in.array());
	}

	public static native void init();
	public static native void uninit();
}
