/*
 * Stores a Sina access token with its lifetime in seconds, user id and authorization time, and
 * converts it to and from a JSON string. zipInfo writes JSON only when hasData passes, and hasData
 * relies on isTokenValid. unzipInfo reads the same keys back and then reports validity. Validity
 * compares the seconds elapsed since authTime, plus a 60-second margin, against expiresIn, so
 * authTime must be in epoch seconds.
 */
package com.yy.android.sharesdk.sina;

import android.text.TextUtils;

import com.yy.android.sharesdk.impl.TokenInfo;
import com.yy.android.sharesdk.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Token信息
 */
public class SinaTokenInfo implements TokenInfo {

    private static final String KEY_TOKEN = "key_token";
    private static final String KEY_EXPIRES_IN = "key_expires_in";
    private static final String KEY_UID = "key_uid";
    private static final String KEY_AUTH_TIME = "key_auth_time";
    private static final String TAG = "SinaTokenInfo";
    private String token;
    private String expiresIn;
    private String remindIn;
    private String uid;
    private long authTime;

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getAuthTime() {
        return authTime;
    }

    public void setAuthTime(long authTime) {
        this.authTime = authTime;
    }

    @Override
    public String zipInfo() {
        // hasData already requires non-null fields and a valid token, so an expired token returns
        // null even when every field is set.
        if (hasData() && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(uid)) {
            JSONObject jo = new JSONObject();
            try {
                jo.put(KEY_TOKEN, token);
                jo.put(KEY_EXPIRES_IN, expiresIn);
                jo.put(KEY_UID, uid);
                jo.put(KEY_AUTH_TIME, authTime);
                return jo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    @Override
    public boolean unzipInfo(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        try {
            JSONObject jo = new JSONObject(content);
            setToken(jo.optString(KEY_TOKEN));
            setExpiresIn(jo.optString(KEY_EXPIRES_IN));
            setUid(jo.optString(KEY_UID));
            String authTimeStr = jo.optString(KEY_AUTH_TIME);
            // optString gives "" for a missing key; only an all-digit string is parsed, otherwise
            // authTime keeps its previous value (0 on a new object).
            if(authTimeStr.matches("[0-9]+")){
                setAuthTime(Long.parseLong(authTimeStr));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If parsing throws partway, the setters already run stay applied, and the result still
        // comes from isTokenValid.
        return isTokenValid();
    }

    @Override
    public boolean isTokenValid() {
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expiresIn)) {
            // Example: authTime 1000, expiresIn "7200". At now 8100, 7100+60=7160 < 7200 gives
            // true. At now 8150, 7210 is not < 7200, so it returns false.
            long currentSec = System.currentTimeMillis()/1000;
            long expiresInTime = 0L;
            // A non-numeric expiresIn leaves expiresInTime at 0, which fails the check whenever
            // authTime is not more than 60 seconds in the future.
            if(expiresIn.matches("[0-9]+")){
                expiresInTime = Long.parseLong(expiresIn);
            }
            LogUtil.i(TAG,"expiresInTime = %s ,nowSec = %s,authTime = %s ", expiresInTime,currentSec, authTime);
            // 提前60秒视为过期
            return currentSec - authTime + 60 < expiresInTime;
        }
        return false;
    }

    public String getRemindIn() {
        return remindIn;
    }

    public void setRemindIn(String remindIn) {
        this.remindIn = remindIn;
    }

    @Override
    public String getAccess() {
        return token;
    }

    @Override
    public String getSnsUid() {
        return uid;
    }

    @Override
    public String getCode() {
        // No authorization code is kept for Sina, so this is always null.
        return null;
    }

    public boolean hasData() {
        // remindIn plays no part in this check.
        return token != null && expiresIn != null && uid != null && isTokenValid();

    }

}
