/*
 * Adapts the shared OutletClient protocol to the AuthClient calls: init points the protocol at a
 * private event dispatcher and registers a main-looper handler, whose annotated methods fan pushed
 * packets out to every registered listener. Requests are serialized with toBytes, wrapped in a
 * PropsRequest and sent through the same protocol. init must run before sendRequestChecked, which
 * needs the stored context.
 */
package com.yy.udbauth.proto;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.yy.android.udbauth_ui.R;
import com.yy.mobile.EventDispatcher;
import com.yy.mobile.YYHandler;
import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.AuthRequest;
import com.yy.udbauth.AuthSDK;
import com.yy.udbauth.ui.AuthListener;
import com.yy.udbauth.ui.ResultCode;
import com.yy.udbauth.ui.tools.AndroidHelper;
import com.bratevik.outlet.OutletClient;
import com.bratevik.outlet.OutletProtocol;
import com.bratevik.outlet.OutletProtocol2;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Auth对协议栈的封装, 跟平台相关
 */
public class AuthProxyImpl extends AuthClient {

	private Context context;

	private EventDispatcher eventDispatcher = new EventDispatcher();

	/**
	 * A copy-on-write set, so listeners can be added or removed while a push is being delivered;
	 * adding the same listener twice keeps one entry.
	 */
	private CopyOnWriteArraySet<AuthListener> listeners = new CopyOnWriteArraySet<AuthListener>();

	private YYHandler handler = new YYHandler(Looper.getMainLooper()) {

		@MessageHandler(message = 110004)
		public void onAuthRes(OutletProtocol.PushNotifyPacket push) {
			// Codes other than 200 and 4 are reported as failures; only code 4 carries data parsed
			// into an event, and 200 reaches no listener.
			if (push.resultCode2 != 200
					&& push.resultCode2 != 4) {
				for (AuthListener listener : listeners) {
					listener.onLoginAPFalied(push.resultCode2);
				}
			} else if (push.resultCode2 != 200) {
				//解析协议
				AuthEvent.AuthBaseEvent event = AuthSDK.parseEvent(push.data2);
				for (AuthListener listener : listeners) {
					listener.onAuthRes(event);
				}
			}
		}

		@MessageHandler(message = 10019)
		public void onKickOff(OutletProtocol.ChannelBlobPacket kickOff) {
			for (AuthListener listener : listeners) {
				// The blob is decoded with the platform default charset.
				listener.onKickOff(kickOff.blobLen, new String(kickOff.blob));
			}
		}

	};

	/**
	 * 初始化协议栈 
	 * A. 配置协议栈环境
	 * B. 配置协议栈使用的环境
	 */
	@Override
	public int init(Context context, String dataFolder, String service,
			String appId, boolean isDebug) {

		// Keeping the application context avoids holding the caller's activity for the toasts
		// shown later.
		this.context = context.getApplicationContext();
		OutletClient.getInstance().getProtocol()
				.setEventDispatcher(eventDispatcher);
		// Registered before AuthSDK.init so the handler is in place for any push that arrives
		// during it.
		eventDispatcher.register(handler);

		if (!AuthSDK.init(this.context, dataFolder, service, appId, isDebug)) {
			return ResultCode.RESULT_CODE_5;
		}
		return ResultCode.RESULT_CODE_4;
	}

	/**
	 * 返回初始化的SDK(环境)名称
	 */
	@Override
	public String getSdkName() {
		return "yysdk";
	}

	@Override
	public void addListener(AuthListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(AuthListener listener) {
		listeners.remove(listener);
	}

	@Override
	public int sendRequest(AuthRequest.AuthBaseReq req) {
		OutletProtocol2.PropsRequest sreq = new OutletProtocol2.PropsRequest();
		sreq.data = req.toBytes();
		return OutletClient.getInstance().getProtocol().sendRequest(sreq);
	}


	@Override
	public boolean sendRequestChecked(AuthRequest.AuthBaseReq req) {
		if (!AndroidHelper.isNetworkConnected(context)) {
			Toast.makeText(context, R.string.ua_network_unavailable, Toast.LENGTH_SHORT).show();
		} else {
			OutletProtocol2.PropsRequest sreq = new OutletProtocol2.PropsRequest();
			sreq.data = req.toBytes();
			int result = OutletClient.getInstance().getProtocol()
					.sendRequest(sreq);
			// Only 0 counts as sent; each other code shows its own toast and false is returned, as
			// it is when there is no network.
			if (result == 0) {
				return true;
			} else if (result == -1) {
				showToast(R.string.ua_send_request_failed);
			} else if (result == 1) {
				showToast(R.string.ua_send_request_too_quick);
			} else if (result == 2) {
				showToast(R.string.ua_send_request_marshall_err);
			} else if (result == 255) {
				showToast(R.string.ua_send_request_not_init);
			} else {
				showToast(R.string.ua_send_request_unknown_err);
			}
		}
		return false;
	}

	private void showToast(int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}


	@Override
	public void logout() {
		// Sends an empty request and ignores the returned code.
		OutletProtocol2.EmptyRequest2 req = new OutletProtocol2.EmptyRequest2();
		OutletClient.getInstance().getProtocol().sendRequest(req);
	}
}
