/*
 * Declares the splash service. It builds the first activity's intent, sends the user to the home
 * activity with or without an extra intent, and keeps a passed-splash flag that setPassSplash sets
 * and isPassSplash reads.
 */
package com.duowan.makefriends.common.provider.setting.api;

import android.content.Context;
import android.content.Intent;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface ISplash extends ICoreApi {



    /**
     * 启动第一个activity
     * @param context
     * @return intent
     */
    Intent newIntent(Context context);

    /**
     * 启动第一个activity
     * @param context
     */
    void toHomeActivity(Context context);

    void toHomeActivity(Context context,Intent intent);

    boolean isPassSplash();

    void setPassSplash();

}
