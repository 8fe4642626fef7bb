// Stand-in for the Oppo (coloros) push SDK's callback of registration results.
package com.coloros.mcssdk.callback;

public interface PushCallback {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);
}
