package com.unicom.xiaowo.inner.ipflow.data.local;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the China Unicom "xiaowo" flow SDK: the SDK's settings and cached state, kept in the app's preferences. */
public class IpFlowConfig {
    private final SharedPreferences mPrefs;

    public IpFlowConfig(Context context) {
        mPrefs = context.getSharedPreferences("ipflow_config", Context.MODE_PRIVATE);
    }

    private String str(String k) {
        return mPrefs.getString(k, "");
    }

    private void put(String k, String v) {
        mPrefs.edit().putString(k, v).apply();
    }

    public String getAppId() { return str("appId"); }
    public void setAppId(String v) { put("appId", v); }
    public String getAppKey() { return str("appKey"); }
    public void setAppKey(String v) { put("appKey", v); }
    public String getSpId() { return str("spId"); }
    public void setSpId(String v) { put("spId", v); }
    public String getCachedImsi() { return str("imsi"); }
    public void setCachedImsi(String v) { put("imsi", v); }
    public String getPhoneNumber() { return str("phone"); }
    public void setPhoneNumber(String v) { put("phone", v); }
    public String getEncodedPhoneNumber() { return str("encodedPhone"); }
    public void setEncodedPhoneNumber(String v) { put("encodedPhone", v); }
    public String getEncryptedPhone() { return str("encryptedPhone"); }
    public void setEncryptedPhone(String v) { put("encryptedPhone", v); }
    public String getIdKey() { return str("idKey"); }
    public void setIdKey(String v) { put("idKey", v); }
    public String getOrderInfo() { return str("orderInfo"); }
    public void setOrderInfo(String v) { put("orderInfo", v); }
    public long getOrderTime() { return mPrefs.getLong("orderTime", 0L); }
    public void setOrderTime(long v) { mPrefs.edit().putLong("orderTime", v).apply(); }
    public long getOrderQueryTime() { return mPrefs.getLong("orderQueryTime", 0L); }
    public void setOrderQueryTime(long v) { mPrefs.edit().putLong("orderQueryTime", v).apply(); }
    public int getDebugMode() { return mPrefs.getInt("debugMode", 0); }
    public void setDebugMode(int v) { mPrefs.edit().putInt("debugMode", v).apply(); }

    /** The channel the requests are signed for: the sp id. */
    public String getChannel() {
        return getSpId();
    }

    /** 1 selects the test server; the stand-in always uses the release one. */
    public int getServerMode() {
        return 0;
    }
}
