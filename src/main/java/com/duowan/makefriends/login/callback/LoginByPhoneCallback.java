/*
 * Groups three independent phone-login callback interfaces; the outer interface declares no
 * methods, so implementers pick only the nested ones they need.
 */
package com.duowan.makefriends.login.callback;

public interface LoginByPhoneCallback {

    interface RegisterEventCallback {
        void onRegisterEvent(boolean success, int resultCode, String serverData);
    }

    interface SmsCodeDownCallback {
        void onSmsCodeDown(int fTag, int fResult, String fMsg);
    }

    interface CheckRegisterCallback {
        void onCheckRegisterEvent(boolean success, int fTag, String fMsg);
    }
}
