package com.im.base;

/**
 * What the native IM SDK calls back into: events of its modules and the app's identity.
 */
public interface IIMAPICallback {
    void onEvent(int modType, int eventType, byte[] data);

    byte[] getAppName();

    byte[] getAppVer();

    int getVerInt();
}
