/*
 * Stores per-platform login tokens in a SharedPreferences file named "share_sdk" followed by the
 * current key, and keeps an in-memory table of error descriptions. Each token lives under
 * "key_token_" plus the share type; for example, type 2 uses "key_token_2". TokenInfo is written
 * with zipInfo and read back with unzipInfo. Calling updateKey switches later reads and writes to
 * a different file.
 */
package com.yy.android.sharesdk.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.yy.android.sharesdk.ShareUtils;
import com.yy.android.sharesdk.entity.ErrorEntry;
import com.yy.android.sharesdk.impl.TokenInfo;
import com.yy.android.sharesdk.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ShareSdkModel {

    private static final String TAG = "ShareSdkModel";
    /**
     * 清除用户登录信息
     */
    public boolean clearToken( Context context,int shareType) {

        SharedPreferences sharedPreferences = getAccountPreference(context);
        String token = Key_TOKEN + "_"+shareType;

        boolean clearFlag = false;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(token);
            // commit writes synchronously, so the removal is on disk before returning. A true
            // result only means the preferences file was available, not that a token existed.
            editor.commit();  //重要，必须有
            clearFlag = true;
        }

        return clearFlag;
    }

    /**
     * 保存用户登录信息
     */
    public void saveToken(Context context,int shareType,TokenInfo shareTokenInfo) {
        SharedPreferences sharedPreferences = getAccountPreference(context);

        String token = shareTokenInfo.zipInfo();
        // A null context, an empty serialized token or share type 0 ends the save with an error
        // log, and nothing is written.
        if (sharedPreferences == null || TextUtils.isEmpty(token) || shareType==0) {
            LogUtil.e(TAG, " saveToken error");
            return;
        }
        String token_ = Key_TOKEN + "_"+shareType;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(token_, token);
        editor.commit();
    }


    /**
     * 获取保存的用户帐户信息
     *
     * @return
     */
    public TokenInfo getToken(Context context,int shareType) {
        TokenInfo shareToken = null;
        SharedPreferences sharedPreferences = getAccountPreference(context);
        String token_ = Key_TOKEN + "_"+shareType;
        if (sharedPreferences == null) {
            return shareToken;
        } else {
            // A missing entry reads as an empty string, which unzipInfo then accepts or rejects.
            // The method returns null when the type has no TokenInfo or parsing fails.
            String tokenStr = sharedPreferences.getString(token_, "");
            LogUtil.d(TAG,"tokenStr = "+tokenStr);
            shareToken =  ShareUtils.createTokenInfo(shareType);
            if (shareToken == null) {
                return null;
            }
            boolean flga = shareToken.unzipInfo(tokenStr);
            if (!flga) {
                return null;
            }
        }
        return shareToken;
    }


    private static final String Key_TOKEN = "key_token";


    private static final String SHARE_SDK = "share_sdk";

    /**
     * 更新uid
     *
     * @param key
     */
    public void updateKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    private String key;

    /**
     * 用户登录帐户
     *
     * @param context
     * @return
     */

    public SharedPreferences getAccountPreference(Context context) {

        SharedPreferences preferences = null;

        // A null key is replaced with an empty string, so the file name becomes plain "share_sdk"
        // until updateKey is called.
        if (key == null) {
            LogUtil.i(TAG,"--  uid error --");
            key = "";
        }
        if (context == null) {
            LogUtil.i(TAG,"--  context == null --");
        } else {
            preferences = context.getSharedPreferences(SHARE_SDK + key,
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Keys are boxed Integer codes. A repeated code overwrites the earlier description, and
     * getErrorDescByCode returns null for an unknown code.
     */
    public Map errorMap = new HashMap<Integer, String>();

    public void addErrorEntry(ErrorEntry errorEntry) {
        errorMap.put(errorEntry.code, errorEntry.desc);
    }

    public String getErrorDescByCode(int code) {
        String error = (String) errorMap.get(code);
        return error;
    }
}
