package com.im.jni;

import com.im.base.IIMAPICallback;

/**
 * Java side of the native IM SDK. The constructor starts the native side with the app's data
 * path; methods marked "called from native" are looked up by the native code.
 */
public class ImSdk {
    private final IIMAPICallback mCallback;
    private final boolean mInit;

    public static native int sendRequest(int modType, int reqType, byte[] data);

    private native int initSDK(byte[] appPath);

    public ImSdk(IIMAPICallback callback, byte[] appPath) {
        mCallback = callback;
        mInit = initSDK(appPath) == 0;
    }

    public boolean isInit() {
        return mInit;
    }

    // called from native
    public void onEvent(int modType, int eventType, byte[] data) {
        if (mCallback != null) {
            mCallback.onEvent(modType, eventType, data);
        }
    }

    // called from native
    public byte[] getAppName() {
        return mCallback == null ? new byte[0] : mCallback.getAppName();
    }

    // called from native
    public byte[] getAppVer() {
        return mCallback == null ? new byte[0] : mCallback.getAppVer();
    }

    // called from native
    public int getVerInt() {
        return mCallback == null ? 0 : mCallback.getVerInt();
    }
}
