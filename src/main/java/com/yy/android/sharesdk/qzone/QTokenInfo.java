/*
 * Holds an access token with its lifetime in seconds, open id, app id, auth source and auth time,
 * and turns them into a JSON string and back. unzipInfo parses that string through the setters and
 * then reports the result of isTokenValid, so a well-formed but stale token still yields false.
 */
package com.yy.android.sharesdk.qzone;

import android.text.TextUtils;

import com.yy.android.sharesdk.impl.TokenInfo;
import com.yy.android.sharesdk.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QTokenInfo implements TokenInfo {

	private static final String TAG = "QTokenInfo";
	private static final String APP_ID = "app_id";

	private String accessToken;

	/**
	 * Lifetime in seconds counted from authTime; it is compared against epoch seconds in
	 * isTokenValid.
	 */
	private long expiresIn;
	private String openId;
	/**
	 * Must be epoch seconds, since isTokenValid subtracts it from the current time divided by
	 * 1000.
	 */
	private long authTime;
	private String appId;
	private int authSource;

	public int getAuthSource() {
		return authSource;
	}

	public void setAuthSource(int authSource) {
		this.authSource = authSource;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public long getAuthTime() {
		return authTime;
	}

	public void setAuthTime(long authTime) {
		this.authTime = authTime;
	}

	/**
	 * Returns null if any put throws JSONException, so callers must handle a null string.
	 */
	@Override
	public String zipInfo() {
		JSONObject json = new JSONObject();
		String result = null;
		try {
			json.put(ACCESS_TOKEN, accessToken);
			json.put(EXPIRES_IN, expiresIn);
			json.put(OPEN_ID, openId);
			json.put(AUTH_SOURCE, authSource);
			json.put(APP_ID, appId);
			json.put(AUTH_TIME, authTime);
			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	private static final String ACCESS_TOKEN = "access_token";
	private static final String EXPIRES_IN = "expires_in";
	private static final String OPEN_ID = "open_id";
	private static final String AUTH_SOURCE = "auth_source";
	private static final String AUTH_TIME = "auth_time";

	@Override
	public boolean unzipInfo(String token) {
		boolean vaild = false;
		if (!TextUtils.isEmpty(token)) {
			JSONObject json;
			try {
				json = new JSONObject(token);
				setAccessToken(json.optString(ACCESS_TOKEN));
				// expires_in is read as a string and applied only when it is all digits, so a
				// missing, negative or non-numeric value leaves the current expiresIn untouched.
				String expiresInTime = json.optString(EXPIRES_IN);
				if (!TextUtils.isEmpty(expiresInTime)
						&& expiresInTime.matches("[0-9]+")) {
					setExpiresIn(Long.parseLong(expiresInTime));
				}

				setOpenId(json.optString(OPEN_ID));
				// optInt and optLong give 0 when the key is absent, so a missing auth_time counts
				// as epoch zero.
				int authSouce = json.optInt(AUTH_SOURCE);
				setAuthSource(authSouce);
				setAppId(json.optString(APP_ID));
				setAuthTime(json.optLong(AUTH_TIME));
				vaild = isTokenValid();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return vaild;
	}

	@Override
	public boolean isTokenValid() {
		boolean vaild = false;
		if (!TextUtils.isEmpty(accessToken)) {
			// Example: authTime 1000 and expiresIn 3600 stay valid while nowSec - 1000 + 60 <
			// 3600. At nowSec 4500 that is 3560, which is valid. At 4541 it is 3601, which is
			// invalid.
			long nowSec = System.currentTimeMillis() / 1000;
			LogUtil.i(TAG,
					"Qweibo expiresInTime = %s ,nowSec = %s,authTime = %s ",
					expiresIn, nowSec, authTime);
			// a token expiring within the next minute counts as expired
			if ((nowSec - authTime + 60) < expiresIn) {
				vaild = true;
			}
		}
		return vaild;
	}

	@Override
	public String getCode() {
		// No authorization code is kept, so this always returns null.
		return null;
	}

	@Override
	public String getAccess() {
		return accessToken;
	}

	@Override
	public String getSnsUid() {
		return openId;
	}
}
