/*
 * Holds one pending AuthCallback for the UI flow in progress as static state. begin arms it with
 * the operation type, the app id and a start time. The first of onSuccess, onCancel or notifyError
 * to take the lock while a callback is set posts the matching callback method to the main thread,
 * clears the callback so later outcomes are dropped, and logs the result with the elapsed time.
 * InnerRunnable carries its own copy of the callback and arguments, so delivery still happens
 * after the static field is cleared.
 */
package com.yy.udbauth.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.log.LogManager;
import com.yy.udbauth.ui.tools.AuthCallback;
import com.yy.udbauth.ui.tools.OpreateType;

import org.json.JSONObject;

/**
 * 代替AuthUiManager处理AuthCallback回调<br>
 * 
 * 
 */
public class AuthCallbackProxy {
	/**
	 * The callback of the flow in progress; null means no flow is waiting, so the three outcome
	 * methods do nothing.
	 */
	private static AuthCallback callback = null;
	private static final Object lock = new Object();
	/**
	 * Bound to the main looper so callbacks run on the UI thread whatever thread reports the
	 * outcome.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static OpreateType opType = OpreateType.NONE;
	/**
	 * logResult reports the current time minus this value; begin at 1000 ms and success at 4500 ms
	 * logs a duration of "3500".
	 */
	private static long startTime = System.currentTimeMillis();
	private static String appId = null;

	/**
	 * Replaces any callback still pending, so an earlier flow that never finished gets no result.
	 */
	protected static void begin(final AuthCallback callback,
			final OpreateType opType, final String appId) {
		AuthCallbackProxy.callback = callback;
		AuthCallbackProxy.opType = opType;
		AuthCallbackProxy.appId = appId;
		startTime = System.currentTimeMillis();
	}

	private static boolean handleActivityResult(int requestCode,
			int resultCode, Intent data) {
		return false;
	}

	public static OpreateType getOpType() {
		return opType;
	}

	public static void onSuccess(final AuthEvent.AuthBaseEvent event,
			final OpreateType opType) {
		synchronized (lock) {
			if (callback != null) {
				// The runnable captures the callback before the field is set to null below, so
				// clearing it does not stop delivery.
				handler.post(InnerRunnable.forSuccess(event, opType, callback));

				callback = null;
				logResult(opType, UiLogConstants.RESULT_SUCCESS,
						event.getUser(), event.getUid(), event.getContext());
			}
		}
	}

	public static void onCancel(OpreateType opType) {
		synchronized (lock) {
			if (callback != null) {
				// A cancelled second verification also cancels the verification still running in
				// the auth client.
				if (opType == OpreateType.NEXT_VERIFY) {
					AuthUiManager.getInstance().cancelVerify();
				}
				handler.post(InnerRunnable.forCancel(opType, callback));

				callback = null;
				logResult(opType, UiLogConstants.RESULT_FAILURE, null, null, "");
			}
		}
	}

	public static void notifyError(int errorCode, OpreateType opType) {
		synchronized (lock) {
			if (callback != null) {
				handler.post(InnerRunnable.forError(errorCode, opType, callback));

				callback = null;
				// Error code 5, for example, is logged as "error with code=5".
				logResult(opType, UiLogConstants.RESULT_FAILURE
						+ " with code=" + errorCode, null, null, "");
			}
		}
	}

	protected static void logResult(final OpreateType opType,
			final String result, final String user, final String uid,
			final String context) {
		// Failures while building the JSON or recording the log are printed and swallowed, so
		// logging never breaks the outcome methods.
		try {
			final JSONObject json = new JSONObject();
			json.put("op_type", opType.toString());
			json.put("result", result);
			final String duration = Long.toString(System.currentTimeMillis()
					- startTime);

			// "" + appId turns a null app id into the text "null" rather than passing null.
			LogManager.getInstance().recordLog(
					UiLogConstants.UI_LOG_TYPE, 1, "" + appId, user, uid,
					context, duration, json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The call field picks which callback method run invokes; it defaults to onCancel, and each
	 * factory sets it explicitly.
	 */
	static class InnerRunnable implements Runnable {
		private InnerRunnable() {
		}

		public static InnerRunnable forSuccess(
				AuthEvent.AuthBaseEvent eventExtra, OpreateType opTypeExtra,
				AuthCallback callbackExtra) {
			final InnerRunnable runnable = new InnerRunnable();
			runnable.event = eventExtra;
			runnable.opType = opTypeExtra;
			runnable.callback = callbackExtra;
			runnable.call = InnerRunnable.Call.onSuccess;
			return runnable;
		}

		public static InnerRunnable forCancel(OpreateType opTypeExtra,
				AuthCallback callbackExtra) {
			final InnerRunnable runnable = new InnerRunnable();
			runnable.opType = opTypeExtra;
			runnable.callback = callbackExtra;
			runnable.call = InnerRunnable.Call.onCancel;
			return runnable;
		}

		public static InnerRunnable forError(int errorCodeExtra,
				OpreateType opTypeExtra, AuthCallback callbackExtra) {
			final InnerRunnable runnable = new InnerRunnable();
			runnable.errorCode = errorCodeExtra;
			runnable.opType = opTypeExtra;
			runnable.callback = callbackExtra;
			runnable.call = InnerRunnable.Call.onError;
			return runnable;
		}

		AuthEvent.AuthBaseEvent event;
		OpreateType opType;
		AuthCallback callback;
		int errorCode;
		Call call = InnerRunnable.Call.onCancel;

		enum Call {
			onSuccess, onCancel, onError
		};

		@Override
		public void run() {
			if (callback != null) {
				switch (call) {
				case onSuccess:
					callback.onSuccess(event, opType);
					break;
				case onCancel:
					callback.onCancel(opType);
					break;
				case onError:
					callback.onError(errorCode, opType);
					break;
				}
			}
		}
	}
}
