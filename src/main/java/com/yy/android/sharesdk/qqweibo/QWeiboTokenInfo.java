/*
 * Carries the OAuth access token, refresh token, open id, omas values, lifetime and auth time that
 * a successful authorization produced. zipInfo serializes these to a JSON string for storage, and
 * unzipInfo restores them and reports whether the token is still usable. Validity is judged by
 * isTokenValid from the stored auth time and lifetime, both in seconds.
 */
package com.yy.android.sharesdk.qqweibo;

import android.text.TextUtils;

import com.yy.android.sharesdk.impl.TokenInfo;
import com.yy.android.sharesdk.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QWeiboTokenInfo implements TokenInfo {
    private static final String TAG = "QWeiboTokenInfo";

    private static final String ACCESS_TOKEN = "access_token";
    private static final String EXPIRES_IN = "expires_in";
    private static final String OPEN_ID = "open_id";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String OMAS_TOKEN = "omas_token";
    private static final String OMAS_KEY = "omas_key";
    private static final String AUTH_TIME = "auth_time";

    private String accessToken;
    /**
     * Lifetime in seconds counted from authTime, as compared in isTokenValid.
     */
    private long expiresIn;
    private String openId;
    private String refreshToken;
    private String omasToken;
    private String omasKey;


    /**
     * Epoch seconds at which authorization passed, set by the controller's onAuthPassed.
     */
    private long authTime;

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

    public String getOmasKey() {
        return omasKey;
    }

    public void setOmasKey(String omasKey) {
        this.omasKey = omasKey;
    }

    public String getOmasToken() {
        return omasToken;
    }

    public void setOmasToken(String omasToken) {
        this.omasToken = omasToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getAuthTime() {
        return authTime;
    }

    public void setAuthTime(long authTime) {
        this.authTime = authTime;
    }

    @Override
    public String zipInfo() {
        String infoString = null;
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)
                || TextUtils.isEmpty(openId)) {
            return infoString;
        }
        if (TextUtils.isEmpty(omasToken)) {
            omasToken = "";
        }
        if (TextUtils.isEmpty(omasKey)) {
            omasKey = "";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ACCESS_TOKEN, accessToken);
            jsonObject.put(EXPIRES_IN, expiresIn);
            jsonObject.put(REFRESH_TOKEN, refreshToken);
            jsonObject.put(OPEN_ID, openId);

            jsonObject.put(OMAS_KEY, omasKey);
            jsonObject.put(OMAS_TOKEN, omasToken);

            jsonObject.put(AUTH_TIME, authTime);
            infoString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infoString;
    }

    @Override
    public boolean unzipInfo(String info) {
        // Fields are set as they are read, so an exception partway, such as a missing "auth_time"
        // for which getString throws, leaves the earlier fields already overwritten and returns
        // false.
        boolean isTokenValid = false;
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                setAccessToken(jsonObject.optString(ACCESS_TOKEN));

                // Only unsigned digit strings are parsed; a missing or non-numeric value leaves
                // the previous expiresIn in place.
                String expiresInLong = jsonObject.optString(EXPIRES_IN);
                if (!TextUtils.isEmpty(expiresInLong) && expiresInLong.matches("[0-9]+")) {
                    setExpiresIn(Long.parseLong(expiresInLong));
                }

                setRefreshToken(jsonObject.optString(REFRESH_TOKEN));
                setOmasKey(jsonObject.optString(OMAS_KEY));
                setOmasToken(jsonObject.optString(OMAS_TOKEN));
                setOpenId(jsonObject.optString(OPEN_ID));

                String authTime = jsonObject.getString(AUTH_TIME);
                if (!TextUtils.isEmpty(authTime) && authTime.matches("[0-9]+")) {
                    setAuthTime(Long.parseLong(authTime));
                }

                // 验证token
                isTokenValid = isTokenValid();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isTokenValid;
    }

    @Override
    public boolean isTokenValid() {
        boolean isValid = false;
        if (!TextUtils.isEmpty(accessToken)) {
            long nowSec = System.currentTimeMillis() / 1000;
            LogUtil.d(TAG, "Qweibo expiresInTime = %s ,nowSec = %s,authTime = %s ", expiresIn,
                    nowSec,
                    authTime);
            isValid = (nowSec - authTime + 60) < expiresIn;
        }
        return isValid;
    }

    @Override
    public String getAccess() {
        return accessToken;
    }

    @Override
    public String getSnsUid() {
        return openId;
    }

    @Override
    public String getCode() {
        return null;
    }
}
