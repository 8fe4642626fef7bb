package com.yy.sdk;

public class BpdModel {

	/**
	 * 配置bpd业务.
	 * @param u32BizAppId [uint]业务AppId
	 */
	public static void registerBpdOption(long u32BizAppId) {
		PackHelper in = new PackHelper();
		// The cast keeps only the low 32 bits, so 4294967295L is pushed as -1 (0xFFFFFFFF), and
		// bits above 32 are lost.
		in.push((int)u32BizAppId);
		Core.callNative(50001, in.array());
	}

	/**
	 * 配置bpd业务.
	 * @param u32BizAppId [uint]业务AppId
	 * @param u32BizId [uint]业务Id
	 */
	public static void registerBpdOption(long u32BizAppId, long u32BizId) {
		// This overload uses command 50002 instead of 50001. It pushes the app id and then the biz
		// id, each cut to 32 bits.
		PackHelper in = new PackHelper();
		in.push((int)u32BizAppId);
		in.push((int)u32BizId);
		Core.callNative(50002, in.array());
	}

	/**
	 * 启动bpd业务
	 */
	public static void enableBPDService() {
		Core.callNative(50003, null);
	}

	/**
	 * 停止bpd业务
	 */
	public static void disableBPDService() {
		Core.callNative(50004, null);
	}

	/**
	 * 向bpd业务传输数据，
	 * @param cmd 业务子命令.
	 * @param bizJson 相关数据.
	 */
	public static void sendBPDServiceData(int cmd, String bizJson) {
		PackHelper in = new PackHelper();
		// The sub-command int goes before the JSON string.
		in.push(cmd);
		in.push(bizJson);
		Core.callNative(50005, in.array());
	}

	public static native void init();
	public static native void uninit();
}
