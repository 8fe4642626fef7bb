/*
 * Represents an authentication failure for a request; when built with an Intent, it keeps that
 * Intent for the caller and reports a fixed prompt to re-enter credentials as its message.
 */
package com.yy.mobile.http;

import android.content.Intent;

/**
 * 验证失败错误<br>
 */
public class AuthFailureError extends RequestError {
    private Intent mResolutionIntent;

    public AuthFailureError() {
    }

    public AuthFailureError(Intent intent) {
        mResolutionIntent = intent;
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }

    public AuthFailureError(String message) {
        super(message);
    }

    public AuthFailureError(String message, Exception reason) {
        super(message, reason);
    }

    public Intent getResolutionIntent() {
        return mResolutionIntent;
    }

    @Override
    public String getMessage() {
        // Only the Intent constructor sets mResolutionIntent, so every other constructor falls
        // back to the inherited message.
        if (mResolutionIntent != null) return "User needs to (re)enter credentials.";
        return super.getMessage();
    }
}
