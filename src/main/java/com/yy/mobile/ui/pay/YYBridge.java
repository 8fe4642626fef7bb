package com.yy.mobile.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.util.log.LogFacade;

public class YYBridge {
	public static final String SCHEME = "yybridge";
	public static final String RECHARGE_SESSION = "recharge_session";

	private static YYBridge mInstance = null;

	private Class<?> mLastBusinessAct = null;

	private static final String TAG = "YYBridge";

	private YYBridge() {
	}

	public static synchronized YYBridge getInstance() {
		if (mInstance == null) {
			mInstance = new YYBridge();
		}
		return mInstance;
	}

	/**
	 * 判断url是否是属于YYBridge的uri
	 * @param url
	 * @param context
	 */
	public boolean isBridgeUri(String url, Context context) {
		boolean isBridgeUri = false;
		Uri uri = Uri.parse(url);
		// Scheme and host are compared ignoring case; the path and query are not checked.
		if (uri.getScheme().equalsIgnoreCase(SCHEME) && uri.getHost().equalsIgnoreCase(RECHARGE_SESSION)) {
			bringActivityToFront(context, mLastBusinessAct);
			YYPayUtils.getInstance().verifyRechargeOrder();
			isBridgeUri = true;
		}
		return isBridgeUri;
	}
	/**
	 * 判断URL是否是能够自己解析的充值回调URL，如果是，则回到业务Activity并校验订单
	 * @param url
	 * @param context
	 */
	public boolean isRechargeUri(String url, Context context){
		// Same match and side effects as isBridgeUri.
		Uri uri = Uri.parse(url);
		if (uri.getScheme().equalsIgnoreCase(SCHEME) && uri.getHost().equalsIgnoreCase(RECHARGE_SESSION)) {
			bringActivityToFront(context, mLastBusinessAct);
			YYPayUtils.getInstance().verifyRechargeOrder();
			return true;
		}

		return false;
	}
	/**
	 * 注册自定义URL
	 * @param params ，组成URL的参数
	 * @param lastActiviy ，回调时要带回前台的Activity
	 */
	public String registerURI(String params, Class<?> lastActiviy) {
		mLastBusinessAct = lastActiviy;
		return SCHEME + "://" + params;
	}

	private void bringActivityToFront(Context context, Class<?> actClass) {
		// Does nothing if no class was registered; a failure to start the activity is logged, not
		// thrown.
		if (actClass != null) {
			try {
				Intent intent = new Intent(context, actClass);
				intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				context.startActivity(intent);
			} catch (Throwable e) {
				LogFacade.exception(TAG, e);
			}
		}
	}

}
