/*
 * Listens for incoming SMS broadcasts and pulls a verification code out of any message that
 * contains two configured text markers. The code is stored in a static field and handed to the one
 * static listener, if one is set. The static register and unregister methods add or remove a
 * single receiver on the application context, and a flag keeps repeated calls from registering
 * twice. Callers set the listener and register before the SMS arrives, then unregister and reset
 * when done.
 */
package com.duowan.makefriends.prelogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.StringUtils;
import com.yy.mobile.util.log.LogFacade;

/**
 * 短信广播接收器：接收短信中的验证码，并通过监听器回调出去
 */
public class SmsReceiver extends BroadcastReceiver {
	// 声明接口,用于返回验证码
	public interface OnSmsReceiverListener {
		public void onReceive(String verifyCode);
	}

	/**
	 * Holds the last extracted code; resetSmsReceiverListener sets it back to an empty string.
	 */
	public static String verifyCode; // 接收到的验证码
	/**
	 * Only one listener is kept, so a second caller of setSmsReceiverListener replaces the first.
	 */
	public static OnSmsReceiverListener smsReceiverListener;

	private static SmsReceiver smsReceiver;
	// 避免重复调用registerReceiver
	private static boolean registered;

	public static void setSmsReceiverListener(OnSmsReceiverListener listener) {
		smsReceiverListener = listener;
	}

	public static void resetSmsReceiverListener() {
		verifyCode = "";
		smsReceiverListener = null;
	}

	// 对外提供方法，用于动态注册短信广播接收器
	public static void registerSmsReceiver() {
		if (!registered) {
			registered = true;
			smsReceiver = new SmsReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.provider.Telephony.SMS_RECEIVED");
			MakeFriendsApplication.getApplication().registerReceiver(smsReceiver, filter);
		}
	}

	// 取消注册
	public static void unRegisterSmsReceiver() {
		// The receiver instance is kept after unregistering, but the next registerSmsReceiver call
		// creates a fresh one anyway.
		if (smsReceiver != null && registered) {
			registered = false;
			MakeFriendsApplication.getApplication().unregisterReceiver(smsReceiver);
		}
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		LogFacade.info("SmsReceiver", "onReceive 1");
		// 收到短消息时
		if (intent != null) {
			LogFacade.info("SmsReceiver", "onReceive 2, " + intent);
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				LogFacade.info("SmsReceiver", "onReceive 3, " + bundle);
				SmsMessage[] message = null;
				// Each PDU is parsed and searched on its own, so the listener may be called once
				// per matching part.
				Object[] info = (Object[]) bundle.get("pdus");
				if (info != null && info.length > 0) {
					message = new SmsMessage[info.length];
					// 循环遍历短信过程
					for (int i = 0; i < info.length; i++) {
						// 获取第i条短消息
						message[i] = SmsMessage.createFromPdu((byte[]) info[i]);
						if (message[i] == null) continue;
						LogFacade.info("SmsReceiver", "onReceive 4, " + message[i]);
						String smsContent = message[i].getDisplayMessageBody(); // 短信内容
						if (StringUtils.isNullOrEmpty(smsContent)) continue;
						// 判断短信是否为验证码短信
						if (smsContent.contains(MakeFriendsApplication.getApplication().getString(R.string.ww_register_verify_code))
								&& smsContent.contains(MakeFriendsApplication.getApplication().getString(R.string.ww_register_verify_code_prefix))) {
							try {
								// 从验证码关键字之后开始提取数字
								int startIdx = smsContent.indexOf(MakeFriendsApplication.getApplication().getString(R.string.ww_register_verify_code)) + 3;
								char charVeriftCode = smsContent.charAt(startIdx);
								verifyCode = "";
								// Non-digits are skipped until six digits are collected, then any
								// further adjacent digits are taken; e.g. " 12 34 56 78" yields
								// "123456", stopping at the space after 56.
								while (startIdx < smsContent.length() && ((charVeriftCode >= '0' && charVeriftCode <= '9') || verifyCode.length() < 6)) {
									if (charVeriftCode >= '0' && charVeriftCode <= '9') {
										verifyCode += charVeriftCode;
									}
									startIdx++;
									if (startIdx >= smsContent.length()) {
										break;
									}
									charVeriftCode = smsContent.charAt(startIdx);
								}
								LogFacade.info("SmsReceiver", "onReceive 5, " + verifyCode);
								// If the text runs out first, the listener receives fewer than six
								// digits.
								if (smsReceiverListener != null) {
									smsReceiverListener.onReceive(verifyCode);
								}
							} catch (Exception e) {
								LogFacade.error("SmsReceiver", "SmsReceiver onReveive error: " + e.getMessage());
							}
						}
					}
				}
			}
		}
	}
}
