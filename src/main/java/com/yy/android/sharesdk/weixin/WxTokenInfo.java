/*
 * Keeps token fields set through setters and round-trips them through a JSON string: zipInfo
 * writes them under the fixed KEY_ names, and unzipInfo reads them back with optString. zipInfo
 * needs both a non-empty access token and a non-empty open id, or it returns null. code lives only
 * in memory and is never zipped. isTokenValid always returns true, so unzipInfo returns true for
 * any non-empty input.
 */
package com.yy.android.sharesdk.weixin;

import android.text.TextUtils;

import com.yy.android.sharesdk.impl.TokenInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WxTokenInfo implements TokenInfo {

    /**
     * These keys are shared by zipInfo and unzipInfo; renaming one stops strings zipped earlier
     * from being read back.
     */
    private static final String KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN";
    private static final String KEY_EXPIRES_IN = "KEY_EXPIRES_IN";
    private static final String KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN";
    private static final String KEY_OPEN_ID = "KEY_OPEN_ID";
    private static final String KEY_SCOPE = "KEY_SCOPE";

    private String expiresIn;
    // 用户刷新access_token
    private String refresh_token;
    private String openid;
    private String scope;
    private String accessToken;
    /**
     * Set only through setCode and left out of the zipped JSON, so it does not survive a zip/unzip
     * round trip.
     */
    private String code;

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String strToken) {
        accessToken = strToken;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenId(String openid) {
        this.openid = openid;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public void setRefreshToken(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setCode(String code){
        this.code = code;
    }

    @Override
    public String zipInfo() {
        String strInfo = null;

        // Either check failing leaves strInfo null; for example, token "abc" with a null openid
        // yields null.
        if (!TextUtils.isEmpty(accessToken)) {
            String strExpires = null;
            // A null or empty expiry is written as "", so every key is always present in the
            // output.
            if (TextUtils.isEmpty(strExpires = expiresIn)) {
                strExpires = "";
            }

            if (!TextUtils.isEmpty(openid)) {

                String strRefresh = null;
                if (TextUtils.isEmpty(strRefresh = refresh_token)) {
                    strRefresh = "";
                }

                String strScope = null;
                if (TextUtils.isEmpty(strScope = scope)) {
                    strScope = "";
                }

                JSONObject localJson = new JSONObject();

                try {
                    localJson.put(KEY_ACCESS_TOKEN, accessToken);
                    localJson.put(KEY_EXPIRES_IN, strExpires);
                    localJson.put(KEY_REFRESH_TOKEN, strRefresh);
                    localJson.put(KEY_OPEN_ID, openid);
                    localJson.put(KEY_SCOPE, strScope);
                    strInfo = localJson.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return strInfo;
    }

    @Override
    public boolean unzipInfo(String strInfo) {
        boolean bIsTokenOK = false;

        // Null or empty input returns false and leaves every field untouched.
        if (TextUtils.isEmpty(strInfo)) {
            return false;
        }

        JSONObject localJson = null;

        try {
            localJson = new JSONObject(strInfo);
            // optString gives "" for an absent key, so missing fields become empty strings, not
            // null. A JSON without a token therefore still makes hasData true.
            setAccessToken(localJson.optString(KEY_ACCESS_TOKEN));
            setExpiresIn(localJson.optString(KEY_EXPIRES_IN));
            setOpenId(localJson.optString(KEY_OPEN_ID));
            setScope(localJson.optString(KEY_SCOPE));
            setRefreshToken(localJson.optString(KEY_REFRESH_TOKEN));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        bIsTokenOK = isTokenValid();
        return bIsTokenOK;
    }

    @Override
    public boolean isTokenValid() {
        return true;
    }

    @Override
    public String getAccess() {
        return accessToken;
    }

    @Override
    public String getSnsUid() {
        // Always null; the open id is available through getOpenid.
        return null;
    }

    @Override
    public String getCode() {
        return code;
    }

    public boolean hasData() {
        // Checks only for null, so an empty token restored by unzipInfo counts as data.
        return accessToken != null;
    }
}
