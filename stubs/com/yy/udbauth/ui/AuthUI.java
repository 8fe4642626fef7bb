// Stand-in for the UDB auth UI SDK's entry point (com.yy.udbauth.ui.AuthUI): init and the second-step
// (next verify) pages. The SDK's verify pages are not part of this build, so a verify flow ends at once
// with an error on the main thread; nothing is verified.
package com.yy.udbauth.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.ui.tools.CreditRefreshListener;
import com.yy.udbauth.ui.tools.OnUdbAuthListener;
import com.yy.udbauth.ui.tools.OpreateType;

import java.util.ArrayList;

public class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    private String appId;
    private CreditRefreshListener creditCallback;

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    /** Keeps the first successful init; later calls change nothing. */
    public synchronized int init(Context context, String appId, String appKey, String key,
                                 boolean logEnabled, CreditRefreshListener creditCallback) {
        if (context == null) {
            return ResultCode.RESULT_ERROR;
        }
        if (this.appId == null) {
            this.appId = appId;
            this.creditCallback = creditCallback;
        }
        return ResultCode.RESULT_OK;
    }

    public boolean isInitialized() {
        return appId != null;
    }

    /** Opens the second-step verification for a username/password login. */
    public void startVerifyByPassword(Activity activity, String username, String password,
                                      ArrayList<AuthEvent.NextVerify> nvs, final OnUdbAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ResultCode.RESULT_ERROR, OpreateType.NEXT_VERIFY);
            }
        });
    }
}
