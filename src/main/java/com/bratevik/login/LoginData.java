package com.bratevik.login;

/**
 * The signed-in user's data for the signal SDK's later logins: the uid, the token of the access
 * point ("linkd") and the device data that the sign-in service handed out.
 */
public class LoginData {

    private static final LoginData INSTANCE = new LoginData();

    private long mUid;
    private byte[] mToken;
    private String mDeviceData;

    public static LoginData getInstance() {
        return INSTANCE;
    }

    public synchronized void set(long uid, byte[] token, String deviceData) {
        mUid = uid;
        mToken = token;
        mDeviceData = deviceData;
    }

    public synchronized long getUid() {
        return mUid;
    }

    public synchronized byte[] getToken() {
        return mToken;
    }

    public synchronized String getDeviceData() {
        return mDeviceData;
    }
}
