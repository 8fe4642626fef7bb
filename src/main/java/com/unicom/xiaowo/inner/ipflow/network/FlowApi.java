/*
 * Builds and sends the three POST requests of the flow service: the user check, the order lookup
 * and the phone lookup by network. Each entry point first overwrites the shared static context and
 * config with a fresh IpFlowConfig. It then builds a params block (reqTime, channel, version "1",
 * sign, appid) and a data block of device and SDK details. Both go to a new HttpExecutor with a
 * callback class that converts the raw response for the caller's listener. getChannel and
 * getBaseUrl read the static config, so they only work after an entry point has set it.
 */
package com.unicom.xiaowo.inner.ipflow.network;

import android.content.Context;

import com.unicom.xiaowo.inner.ipflow.listener.AuthListener;
import com.unicom.xiaowo.inner.ipflow.listener.QueryListener;
import com.unicom.xiaowo.inner.ipflow.data.local.IpFlowConfig;
import com.unicom.xiaowo.inner.ipflow.device.AndroidVersion;
import com.unicom.xiaowo.inner.ipflow.http.HttpExecutor;
import com.unicom.xiaowo.inner.ipflow.http.HttpSettings;
import com.unicom.xiaowo.inner.ipflow.http.RequestParams;
import com.unicom.xiaowo.inner.ipflow.util.NetworkUtil;
import com.unicom.xiaowo.inner.ipflow.interfaces.SessionCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FlowApi {
	private static final String TAG = FlowApi.class.getSimpleName();
	private static Context context;
	private static IpFlowConfig config;

	public static void checkUser(Context context, String phone, AuthListener callback) {
		FlowApi.context = context;
		FlowApi.config  = new IpFlowConfig(context);

		String reqTime = formatRequestTime();
		String channel = getChannel(context);
		String imei = NetworkUtil.getImei(context);
		String imsi = NetworkUtil.getImsi(context);
		String appid = config.getAppId();
		String sign = buildSign(channel, reqTime, appid);

		RequestParams params = new RequestParams();
		params.reset();
		params.put("reqTime", reqTime);
		params.put("channel", channel);
		params.put("version", "1");
		params.put("sign", sign);
		params.put("appid", appid);

		RequestParams data = new RequestParams();
		data.reset();
		// A null imei or imsi leaves that key out of the request instead of sending it empty.
		if (imei != null) {
			data.put("imei", imei);
		}
		if (imsi != null) {
			data.put("imsi", imsi);
		}
		// Any phone value that is not exactly 24 characters, a plain number included, is replaced
		// by the encoded number cached in config.
		if(phone.length()!=24){
			phone=config.getEncodedPhoneNumber();
		}
		data.put("phone", phone);
		data.put("osType", "Android");
		data.put("sysVersion", String.valueOf(AndroidVersion.sdkInt));
		data.put("sdkVersion", "1.0_20170601");
		// idkey is sent only with chkUser.do.
		data.put("idkey", config.getIdKey());
		
		HttpExecutor request = new HttpExecutor(new HttpSettings());
		request.execute(buildUrl("chkUser.do"), "POST", params, data, new CheckUserCallback(callback));
	}

	public static void getUserFlowInfo(Context context, String phone, QueryListener callback) {
		FlowApi.context = context;
		FlowApi.config = new IpFlowConfig(context);

		String reqTime = formatRequestTime();
		String channel = getChannel(context);
		String imei = NetworkUtil.getImei(context);
		String imsi = NetworkUtil.getImsi(context);
		String appid = config.getAppId();
		String sign = buildSign(channel, reqTime, appid);

		RequestParams params = new RequestParams();
		params.reset();
		params.put("reqTime", reqTime);
		params.put("channel", channel);
		params.put("version", "1");
		params.put("sign", sign);
		params.put("appid", appid);

		RequestParams data = new RequestParams();
		data.reset();
		if (imei != null) {
			data.put("imei", imei);
		}
		if (imsi != null) {
			data.put("imsi", imsi);
		}
		// Unlike checkUser, this sends phone unchanged, with no length check and no idkey.
		data.put("phone", phone);
		data.put("osType", "Android");
		data.put("sysVersion", String.valueOf(AndroidVersion.sdkInt));
		data.put("sdkVersion", "1.0_20170601");

		HttpExecutor request = new HttpExecutor(new HttpSettings());
		request.execute(buildUrl("getUserFlowInfo.do"), "POST", params, data, new UserFlowInfoCallback(callback));
	}
	
	public static void getPhoneNumByNetInfo(Context context, SessionCallback sessionCallback){
		FlowApi.context = context;
		FlowApi.config = new IpFlowConfig(context);

		String reqTime = formatRequestTime();
		String channel = getChannel(context);
		String appid = config.getAppId();
		String sign = buildSign(channel, reqTime, appid);

		RequestParams params = new RequestParams();
		params.reset();
		params.put("reqTime", reqTime);
		params.put("channel", channel);
		params.put("version", "1");
		params.put("sign", sign);
		params.put("appid", appid);

		// This request sends no phone, imei or imsi, since the number is what it asks the server
		// for.
		RequestParams data = new RequestParams();
		data.reset();
		data.put("osType", "Android");
		data.put("sysVersion", String.valueOf(AndroidVersion.sdkInt));
		data.put("sdkVersion", "1.0_20170601");
		
		//获取32位的随机数
		String unikey = "010005";
		char[] arr={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
		// The fixed six-character prefix plus 26 picks gives a 32-character key; each pick rounds
		// a value in [0, 15] to an index into the 16 hex digits.
		for (int i = 0; i <26; i++) {
			int index =(int) Math.round(Math.random()*(arr.length-1));
			unikey = unikey+arr[index];
		}
		HttpExecutor request = new HttpExecutor(new HttpSettings());
		// The key rides in the query string of the path, which buildUrl appends directly after the
		// base URL.
		request.execute(buildUrl("getPhoneNumByNetInfo.do?unikey="+unikey), "POST", params, data, new PhoneNumberByNetCallback(sessionCallback));
	}

	/**
	 * The result is ten digits with no year, so it follows the device clock and default time zone.
	 */
	public static String formatRequestTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		return dateFormat.format(date);
	}

	public static String buildUrl(String path) {
		return getBaseUrl() + path;
	}

	/**
	 * Hashes reqTime, channel, the literal "1" and appid joined in that order; the "1" equals the
	 * version parameter every request sends. With channel "c" and appid "a", the hashed input is
	 * reqTime followed by "c1a".
	 */
	public static String buildSign(String channel, String reqTime, String appid) {
		String signfuc = reqTime + channel;
		String sb = new String();
		sb = signfuc;
		sb += "1";
		sb += appid;
		return NetworkUtil.hash(sb);
	}

	/**
	 * The channel comes from the static config, so this must run after the calling entry point has
	 * assigned it.
	 */
	private static String getChannel(Context context) {
		return config.getChannel();
	}

	private static String getBaseUrl() {
		// Server mode 1 selects the first base URL and any other value selects the second; both
		// end with "/" so buildUrl can append a path directly.
		return config.getServerMode() == 1 ? "http://203.0.113.1:9093/wf-service/ipconvergence/" : "http://api.flowservice.example:9093/wf-service/ipconvergence/";
	}
}
