/*
 * Exposes app-level settings and actions as static calls into Core.callNative, each under its own
 * fixed command code. Setters push their arguments into a PackHelper and send its array. Actions
 * with no arguments send null. Getters send null, then wrap any returned bytes in an UnPackHelper
 * and pop one value. When the native side returns null, they fall back to null, 0 or false. The
 * push and pop order must match what the native handler for that command reads, so reordering or
 * adding pushes changes what is sent.
 */
package com.yy.sdk;

import java.nio.ByteBuffer;

public class AppModel {

	/**
	 * 设置APP名称，用于不同app区分信息
	 * @param appName [string]app名称.
	 */
	public static void setAppName(String appName) {
		// A fresh PackHelper is built on each call, so no packed data carries over between calls.
		PackHelper in = new PackHelper();
		in.push(appName);
		Core.callNative(70001, in.array());
	}

	/**
	 * 获取APP名称.
	 */
	public static byte[] getAppName() {
		byte[] out = null;
		byte[] result = Core.callNative(70002, null);
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			// Returns the raw bytes as unpacked rather than a String; callers decide how to decode
			// the text.
			out = unPackHelper.popByteArray();
		}
		return out;
	}

	/**
	 * 设置APP版本
	 * @param appVersion [string]v.
	 */
	public static void setAppVersion(String appVersion) {
		PackHelper in = new PackHelper();
		in.push(appVersion);
		Core.callNative(70003, in.array());
	}

	/**
	 * 获取APP版本
	 */
	public static byte[] getAppVersion() {
		byte[] out = null;
		byte[] result = Core.callNative(70004, null);
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			out = unPackHelper.popByteArray();
		}
		return out;
	}

	/**
	 * 设置App身份
	 * @param idf [string]
	 */
	public static void setAppIdentifier(String idf) {
		PackHelper in = new PackHelper();
		in.push(idf);
		Core.callNative(70005, in.array());
	}

	/**
	 * 获取APP身份
	 */
	public static byte[] getAppIdentifier() {
		byte[] out = null;
		byte[] result = Core.callNative(70006, null);
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			out = unPackHelper.popByteArray();
		}
		return out;
	}

	/**
	 * 设置终端类型
	 */
	public static void setAppTerminalType(long termType) {
		PackHelper in = new PackHelper();
		// The full 64-bit long is pushed, and getAppTerminalType reads it back with popLong.
		in.push(termType);
		Core.callNative(70007, in.array());
	}

	/**
	 * 获取终端类型
	 */
	public static long getAppTerminalType() {
		// Stays 0 when the native call returns nothing, so a real 0 cannot be told apart from a
		// missing reply.
		long out = 0;
		byte[] result = Core.callNative(70008, null);
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			out = unPackHelper.popLong();
		}
		return out;
	}

	/**
	 * 设置信令服务器地址
	 * @param strAdd [string]ip
	 * @param reserve [string]端口
	 */
	public static void setSignalDebugServer(String strAdd, String reserve) {
		PackHelper in = new PackHelper();
		// The address is pushed before reserve, and the native side must read them in this order.
		in.push(strAdd);
		in.push(reserve);
		Core.callNative(70009, in.array());
	}

	/**
	 * 设置业务服务器地址
	 * @param strAdd [string]ip
	 * @param reserve [string]端口
	 */
	public static void setServiceDebugServer(String strAdd, String reserve) {
		PackHelper in = new PackHelper();
		in.push(strAdd);
		in.push(reserve);
		Core.callNative(70010, in.array());
	}

	/**
	 * 是否使用IM
	 * @param boolFlag [bool]true使用，false不使用.
	 */
	public static void setUseIm(boolean boolFlag) {
		PackHelper in = new PackHelper();
		in.push(boolFlag);
		Core.callNative(70011, in.array());
	}

	/**
	 * 设置SDK客户端显示类型
	 * @param viewType 客户端类型.
	 */
	public static void setClientType(TypeInfo.ClientShowType viewType) {
		PackHelper in = new PackHelper();
		// Only the enum's numeric value is sent; a null viewType throws NullPointerException here.
		in.push(viewType.getValue());
		Core.callNative(70012, in.array());
	}

	/**
	 * 设置输出LOG等级
	 * @param nLogLevel [int]LOG等级.
	 */
	public static void setOutputLoglevel(int nLogLevel) {
		PackHelper in = new PackHelper();
		in.push(nLogLevel);
		Core.callNative(70013, in.array());
	}

	/**
	 * 刷新缓存中的LOG到磁盘文件
	 */
	public static void flushLog() {
		// A command with no payload; any returned bytes are ignored.
		Core.callNative(70014, null);
	}

	/**
	 * 初始化关键字
	 * @param strKeywordPath 关键字文件路径.
	 */
	public static void initKeyword(String strKeywordPath) {
		PackHelper in = new PackHelper();
		in.push(strKeywordPath);
		Core.callNative(70015, in.array());
	}

	/**
	 * 从网络地址初始化关键字.
	 * @param strUrl 关键字文件下载路径.
	 */
	public static void initKeywordFromUrl(String strUrl) {
		PackHelper in = new PackHelper();
		in.push(strUrl);
		Core.callNative(70016, in.array());
	}

	/**
	 * 关键字过滤,无返回数据时返回false
	 * @param strInput 待过滤字符串.
	 */
	public static boolean keywordFilter(String strInput) {
		// Defaults to false, so a null reply reads the same as the filter answering false.
		boolean out = false;
		PackHelper in = new PackHelper();
		in.push(strInput);
		byte[] result = Core.callNative(70017, in.array());
		if (result != null) {
			ByteBuffer buf = ByteBuffer.wrap(result);
			UnPackHelper unPackHelper = new UnPackHelper(buf);
			out = unPackHelper.popBool();
		}
		return out;
	}

	/**
	 * APP进入后台.
	 */
	public static void enterBackground() {
		Core.callNative(70018, null);
	}

	/**
	 * APP进入前台.
	 */
	public static void enterForeground() {
		Core.callNative(70019, null);
	}

	/**
	 * 媒体接口初始化.
	 */
	public static void initMediaInterface() {
		Core.callNative(70020, null);
	}

	/**
	 * 媒体接口销毁.
	 */
	public static void deInitMediaInterface() {
		Core.callNative(70021, null);
	}

	/**
	 * 日志打印到控制台.
	 * @param bLog2Console [bool]true打印到控制台.
	 */
	public static void setLog2Console(boolean bLog2Console) {
		PackHelper in = new PackHelper();
		in.push(bLog2Console);
		Core.callNative(70022, in.array());
	}

    /**
     * 注册NyyAppId
     * @param nyyAppId
     */
    public static void registerNyyAppId(String nyyAppId) {
        PackHelper in = new PackHelper();
        in.push(nyyAppId);
        Core.callNative(70023, in.array());
    }

	/**
	 * sdk反馈。
	 * @param speechId [string]反馈内容.
	 * @param reserve [bool]是否上传日志文件.
	 * @param logDirPath [string]额外日志文件.
	 */
	public static void sendFeedback(String speechId, boolean reserve, String logDirPath) {
		PackHelper in = new PackHelper();
		in.push(speechId);
		// The flag sits between the two strings, so the order read back must be string, bool,
		// string.
		in.push(reserve);
		in.push(logDirPath);
		Core.callNative(70024, in.array());
	}

	/**
	 * Declared native with no Java body; unlike the other methods, they do not go through
	 * Core.callNative.
	 */
	public static native void init();
	public static native void uninit();
}
