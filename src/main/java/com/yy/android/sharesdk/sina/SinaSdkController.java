/*
 * Connects an app to Sina Weibo: it signs the user in through the Weibo SDK's OAuth page, fetches
 * the user's profile over HTTP, and posts statuses with or without an image. The fields
 * sinaTokenInfo and sinaInfo hold the token and profile in memory; bind and loadBindState fill the
 * token, getSinaInfo fills the profile, and reset clears both. When bindUserInfo or share finds no
 * usable token, it calls goToAuth, which runs bind, and the original request continues from bind's
 * success callback. Profile and share results are posted to the handler, while bind reports
 * straight from the SDK callback; failures reach listeners as numeric codes.
 */
package com.yy.android.sharesdk.sina;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.android.Oauth2AccessToken;
import com.sina.weibo.sdk.android.Weibo;
import com.sina.weibo.sdk.android.WeiboAuthListener;
import com.sina.weibo.sdk.android.WeiboDialogError;
import com.sina.weibo.sdk.android.WeiboException;
import com.sina.weibo.sdk.android.api.StatusesAPI;
import com.sina.weibo.sdk.android.net.RequestListener;
import com.yy.android.sharesdk.AbsSdkController;
import com.yy.android.sharesdk.entity.ErrorEntry;
import com.yy.android.sharesdk.entity.ShareSnsContent;
import com.yy.android.sharesdk.http.HttpRequest;
import com.yy.android.sharesdk.http.RequestParameters;
import com.yy.android.sharesdk.impl.BindInfo;
import com.yy.android.sharesdk.impl.HttpCallback;
import com.yy.android.sharesdk.impl.OnActionResultListener;
import com.yy.android.sharesdk.impl.OnRecordListener;
import com.yy.android.sharesdk.impl.TokenInfo;
import com.yy.android.sharesdk.log.LogUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaSdkController extends AbsSdkController {
	private static final String tag = "SinaSdkController";
	private static final String GENDER_M = "m";
	private static final String GENDER_F = "f";

	/**
	 * Filled by bind after a successful sign-in or by loadBindState from the stored record, and
	 * set to null by reset; getToken, getExpiresIn and getAccessToken all read it.
	 */
	protected SinaTokenInfo sinaTokenInfo;
	/**
	 * Profile cache: once it is non-null, bindUserInfo returns it without a network request, even
	 * if the token has since changed, until reset clears it.
	 */
	protected SinaInfo sinaInfo;

	/**
	 * One listener serves every StatusesAPI call and reports through the onActionResultListener
	 * field, which shareToWeibo overwrites on each share, so overlapping shares all report to the
	 * most recent caller.
	 */
	private RequestListener requestListener = new RequestListener() {

		@Override
		public void onComplete(final String result) {
			LogUtil.d(tag, "-- share  onComplete--");

			handler.post(new Runnable() {

				@Override
				public void run() {
					if (onActionResultListener != null) {
						onActionResultListener.onCompleteSuc(sinaTokenInfo,
								sinaInfo, result);
					}
				}
			});
		}

		@Override
		public void onIOException(IOException e) {
			LogUtil.d(tag, "-- share onIOException --");

			handler.post(new Runnable() {

				@Override
				public void run() {
					if (onActionResultListener != null) {
						// An I/O failure during the post is reported as code 7.
						onActionResultListener.onFail(7);
					}
				}
			});
		}

		@Override
		public void onError(final WeiboException e) {
			LogUtil.d("-- share onError  %s --", e.getMessage());

			handler.post(new Runnable() {

				@Override
				public void run() {

					// The exception message is parsed as JSON: a JSON object yields its
					// error_code, which is recorded and passed on, and any other message falls
					// through to the generic code 6.
					if (e != null) {
						String eString = e.getMessage();
						ErrorEntry errorEntry = parseErrorJson(eString);
						if (errorEntry != null) {
							onRecordListener.addErrorEntry(errorEntry);
							if (onActionResultListener != null) {
								onActionResultListener
										.onFail(errorEntry.code);
								return;
							}
						}
					}

					if (onActionResultListener != null) {
						onActionResultListener.onFail(6);
					}
				}
			});
		}
	};

	public SinaSdkController(OnRecordListener recordListener, int snsType) {
		super(recordListener, snsType);

		// The Weibo singleton is set up only when app key, secret and redirect URL are all
		// configured, and the stored token is restored with no listener, so sinaTokenInfo is ready
		// before the first call.
		if (isFinishInit(null)) {
			Weibo.getInstance(appKey, appSecret, redirectUrl);
			loadBindState(null);
		}
	}

	@Override
	public void bind(Activity act, final OnActionResultListener listener) {
		if (isFinishInit(listener)) {
			Weibo weibo = Weibo.getInstance(getAppKey(), getAppSecret(),
					getRedirectUrl());
			// On success the SDK returns the token fields in a Bundle, and the time of sign-in is
			// stored in whole seconds, e.g. 1,700,000,000,999 ms becomes 1,700,000,000.
			weibo.authorize(act, new WeiboAuthListener() {

				@Override
				public void onComplete(Bundle values) {
					String token = values.getString("access_token");
					String expires_in = values.getString("expires_in");
					String remindIn = values.getString("remind_in");
					String uid = values.getString("uid");
					long createAt = System.currentTimeMillis() / 1000;

					LogUtil.i(
							" expires_in = %s , uid = %s,createAt = %s ,remindIn = %s",
							expires_in, uid, createAt, remindIn);

					sinaTokenInfo = new SinaTokenInfo();
					sinaTokenInfo.setUid(uid);
					sinaTokenInfo.setExpiresIn(expires_in);
					sinaTokenInfo.setToken(token);
					sinaTokenInfo.setAuthTime(createAt);
					sinaTokenInfo.setRemindIn(remindIn);

					if (onRecordListener != null) {
						// The token is saved under this controller's SNS type before the listener
						// is told, so the stored record already holds it when the caller
						// continues.
						onRecordListener.saveToken(sinaTokenInfo, getSnsType());
					}

					if (listener != null) {
						listener.onCompleteSuc(sinaTokenInfo, null, null);
					}
				}

				@Override
				public void onWeiboException(WeiboException e) {
					if (listener != null) {
						// SDK exceptions are code 6 and auth dialog errors are code 8.
						listener.onFail(6);
					}
				}

				@Override
				public void onError(WeiboDialogError e) {
					if (listener != null) {
						listener.onFail(8);
					}
				}

				@Override
				public void onCancel() {
					if (listener != null) {
						listener.onCancel();
					}
				}
			});

		}

	}

	@Override
	public void bindUserInfo(Activity act, final OnActionResultListener listener) {
		if (isFinishInit(listener)) {
			if (sinaInfo != null) {
				if (listener != null) {
					listener.onCompleteSuc(sinaTokenInfo, sinaInfo, null);
				}

				return;
			}

			boolean isTokenAccess = false;
			// A missing or invalid token sends the user through sign-in first, and the profile is
			// fetched only after that succeeds.
			if (sinaTokenInfo != null && sinaTokenInfo.isTokenValid()) {
				isTokenAccess = true;
			}

			if (!isTokenAccess) {
				goToAuth(act, new OnActionResultListener() {

					@Override
					public void onFail(int code) {
						if (listener != null) {
							listener.onFail(code);
						}
					}

					@Override
					public void onCompleteSuc(TokenInfo tokenInfo,
							BindInfo bindInfo, String callbackString) {
						// bind has already replaced sinaTokenInfo by now, so the tokenInfo
						// argument goes unused and the request uses the new token.
						getSinaInfo(act, listener);
					}

					@Override
					public void onCancel() {

						if (listener != null) {
							listener.onCancel();
						}
					}

					@Override
					public boolean isGetCode() {
						return false;
					}
				});

			} else {
				getSinaInfo(act, listener);
			}

		}
	}

	/**
	 * Reports whether a usable token exists. The in-memory shortcut applies only when a listener
	 * is given; with a null listener, as the constructor passes, the token is always read again
	 * from the store.
	 */
	public void loadBindState(final OnActionResultListener listener) {

		if (isFinishInit(listener)) {
			if (sinaTokenInfo != null && listener != null) {
				listener.onCompleteSuc(sinaTokenInfo, null, null);
			} else {
				TokenInfo tokenInfo = onRecordListener
						.obtainToken(getSnsType());
				if (tokenInfo != null) {
					// The stored record is cast directly, so the store must return a SinaTokenInfo
					// for this SNS type.
					sinaTokenInfo = (SinaTokenInfo) tokenInfo;
					if (listener != null) {

						// A stored but expired token is still kept in sinaTokenInfo but reported
						// as code 9, and no stored token is reported as code 21.
						Oauth2AccessToken token = getAccessToken();
						if (token != null && token.isSessionValid()) {
							listener.onCompleteSuc(sinaTokenInfo, null, null);
						} else {
							listener.onFail(9);
						}

					}
				} else {

					if (listener != null) {
						listener.onFail(21);
					}
				}
			}
		}
	}

	@Override
	public void share(Activity act, ShareSnsContent shareSnsContent,
			final OnActionResultListener listener) {
		if (isFinishInit(listener)) {
			final String content = shareSnsContent.getTextContext();
			final String imgContext = shareSnsContent.imgContext;

			// Stops here when isContentLengthFail returns true, before any sign-in or network work
			// starts.
			if (isContentLengthFail(listener, content)) {
				return;
			}

			boolean isTokenAccess = false;
			String token = getToken();
			Oauth2AccessToken accessToken = getAccessToken();
			// A share goes straight out only if the token is non-empty and the token built from it
			// and its expires-in value still has a valid session.
			if (!TextUtils.isEmpty(token) && accessToken != null
					&& accessToken.isSessionValid()) {
				isTokenAccess = true;
			}

			if (!isTokenAccess) {

				goToAuth(act, new OnActionResultListener() {

					@Override
					public void onFail(int code) {
						if (listener != null) {
							listener.onFail(code);
						}
					}

					@Override
					public void onCompleteSuc(TokenInfo tokenInfo,
							BindInfo bindInfo, String callbackString) {

						// The access token is rebuilt here because the one checked before sign-in
						// was null or expired.
						Oauth2AccessToken currentAccessToken = getAccessToken();
						shareToWeibo(content, imgContext, listener,
								currentAccessToken);
					}

					@Override
					public void onCancel() {

						if (listener != null) {
							listener.onCancel();
						}
					}

					@Override
					public boolean isGetCode() {
						return false;
					}
				});

			} else {
				shareToWeibo(content, imgContext, listener, accessToken);
			}
		}
	}

	/**
	 * 获取登陆用户信息
	 */
	private void queryBindInfo(Context context, HttpCallback httpCallback) {
		HttpRequest httpRequest = new HttpRequest();

		// Without an app key or token info no request is sent, so the callback is never called and
		// the listener gets no result.
		if (!TextUtils.isEmpty(appKey) && sinaTokenInfo != null) {
			RequestParameters requestParameters = new RequestParameters();
			requestParameters.put("source", appKey);
			requestParameters.put("access_token", sinaTokenInfo.getToken());
			requestParameters.put("uid", sinaTokenInfo.getUid());
			String url = "https://api.weibo.com/2/users/show.json";
			httpRequest.openUrl(context, url, "GET", requestParameters, null,
					sinaTokenInfo.getToken(), null, httpCallback);
		}

	}

	/**
	 * Missing fields become empty strings through optString, so the result is null only when the
	 * response is not a JSON object.
	 */
	private SinaInfo parseSinaInfo(String reponse) {
		SinaInfo result = null;
		try {
			result = new SinaInfo();
			JSONObject jsonObject = new JSONObject(reponse);
			String screenName = jsonObject.optString("screen_name");
			String name = jsonObject.optString("name");

			String profileImgUrl = jsonObject.optString("profile_image_url");
			String snsId = jsonObject.optString("id");
			String gender = jsonObject.optString("gender");

			// 1 = male, 2 = female, 0 = unknown
			if (!TextUtils.isEmpty(gender)) {
				// Gender is matched by its first letter: "m" gives 1, "f" gives 2, and any other
				// or empty value gives 0.
				if (gender.startsWith(GENDER_M)) {
					result.setGender(1);
				} else if (gender.startsWith(GENDER_F)) {
					result.setGender(2);
				} else {
					result.setGender(0);
				}
			} else {
				result.setGender(0);
			}

			LogUtil.d(" screenName = %s,name= %s,profileImgUrl = %s",
					screenName, name, profileImgUrl);

			result.setId(snsId);
			result.setScreenName(screenName);
			result.setName(name);
			result.setProfileImgUrl(profileImgUrl);

		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	private void getSinaInfo(Activity act, final OnActionResultListener listener) {
		queryBindInfo(act.getApplicationContext(), new HttpCallback() {

			@Override
			public void onResult(Object response) {
				// A null or non-String response reports nothing to the listener; an empty string
				// leaves sinaInfo unchanged, which on this path is null, so code 16 follows.
				if (response != null && response instanceof String) {
					String responseString = (String) response;
					LogUtil.d(" response = %s", responseString);

					if (!TextUtils.isEmpty(responseString)) {
						sinaInfo = parseSinaInfo(responseString);
					}

					sinaInfoCallback(listener);
				}
			}
		});
	}

	private void sinaInfoCallback(final OnActionResultListener listener) {
		// Posting to the handler lets the profile result arrive on the handler's thread; code 16
		// means no profile could be parsed.
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					if (sinaInfo == null) {
						listener.onFail(16);
					} else {
						listener.onCompleteSuc(sinaTokenInfo, sinaInfo, null);
					}
				}
			}
		});
	}

	protected void shareToWeibo(String content, String sourceImgFile,
			final OnActionResultListener listener, Oauth2AccessToken accessToken) {
		StatusesAPI api = new StatusesAPI(accessToken);
		// Picks the endpoint from the image value: a path that isLocalFile accepts is uploaded as
		// a file, a value that isNetUrl accepts is sent as a URL, and anything else posts text
		// only.
		if (isLocalFile(sourceImgFile)) {

			api.upload(content, sourceImgFile, null, null, requestListener);
		} else if (isNetUrl(sourceImgFile)) {

			api.uploadUrlText(content, sourceImgFile, null, null,
					requestListener);
		} else {

			api.update(content, null, null, requestListener);
		}

		// The field is set after the request starts, but requestListener reads it only inside a
		// posted runnable, by which time it holds this listener.
		onActionResultListener = listener;
	}

	// the store key changed: drop the token and profile of the old key (this SDK has no revoke)
	@Override
	public boolean reset() {
		sinaTokenInfo = null;
		sinaInfo = null;
		return true;
	}

	// as SinaSdkControllerV2: memory first, then the stored record; a failed removal is reason 22
	@Override
	public void clearToken(OnActionResultListener listener) {
		// Dropping the share listener first means a share that is still running reports nothing
		// after the token is cleared.
		onActionResultListener = null;
		reset();
		boolean isOk = onRecordListener.clearToken(getSnsType());
		if (listener != null) {
			if (isOk) {
				listener.onCompleteSuc(null, null, null);
			} else {
				listener.onFail(22);
			}
		}
	}

	// this SDK signs in through its web page and needs no Weibo app
	@Override
	public boolean isAppInstalled() {
		return false;
	}

	/**
	 * An empty token is returned as null, so callers only need to test one case.
	 */
	private String getToken() {
		if (sinaTokenInfo != null
				&& !TextUtils.isEmpty(sinaTokenInfo.getToken())) {
			return sinaTokenInfo.getToken();
		}

		return null;
	}

	private String getExpiresIn() {
		if (sinaTokenInfo != null
				&& !TextUtils.isEmpty(sinaTokenInfo.getExpiresIn())) {
			return sinaTokenInfo.getExpiresIn();
		}

		return null;
	}

	/**
	 * Null when either the token or its expires-in value is missing, and callers treat that the
	 * same as an expired session.
	 */
	private Oauth2AccessToken getAccessToken() {
		String token = getToken();
		String expiresIn = getExpiresIn();
		if (TextUtils.isEmpty(token) || TextUtils.isEmpty(expiresIn)) {
			return null;
		}

		LogUtil.i("expiresIn = %s ", expiresIn);
		Oauth2AccessToken accessToken = new Oauth2AccessToken(token, expiresIn);
		return accessToken;
	}

	/**
	 * Any valid JSON object yields an entry: a missing error_code becomes 0 and a missing error
	 * becomes an empty string; text that is not JSON gives null.
	 */
	private ErrorEntry parseErrorJson(String eString) {
		ErrorEntry errorEntry = null;
		try {
			JSONObject jsonObject = new JSONObject(eString);
			int errorCode = jsonObject.optInt("error_code");
			String desc = jsonObject.optString("error");

			errorEntry = new ErrorEntry();
			errorEntry.code = errorCode;
			errorEntry.desc = desc;
		} catch (JSONException e) {
			e.printStackTrace();
			errorEntry = null;
		}
		return errorEntry;
	}

	/**
	 * Sign-in for bindUserInfo and share goes through this protected hook, so a subclass can
	 * replace the way it authorises.
	 */
	protected void goToAuth(Activity act, OnActionResultListener listener) {
		bind(act, listener);
	}

	/**
	 * Checks that app key, secret and redirect url are configured; reports
	 * failure to the listener otherwise.
	 */
	protected boolean isFinishInit(OnActionResultListener listener) {
		// All three settings must be non-empty, and otherwise a given listener receives code 28.
		if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)
				&& !TextUtils.isEmpty(redirectUrl)) {
			return true;
		}

		if (listener != null) {
			listener.onFail(28);
		}
		return false;
	}

	/**
	 * Listener for the share in progress, read by requestListener; shareToWeibo sets it and
	 * clearToken clears it.
	 */
	private OnActionResultListener onActionResultListener;

}
