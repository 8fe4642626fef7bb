/*
 * Implements the ISplash service registered through Hub. It keeps an in-memory flag recording
 * whether the splash has been passed, and it builds or starts SplashActivity for push launches.
 * The flag starts false, only setPassSplash sets it, and nothing here resets it.
 */
package com.duowan.makefriends.settings.impl;

import android.content.Context;
import android.content.Intent;

import com.duowan.makefriends.common.provider.setting.api.ISplash;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = ISplash.class)
public class SplashImpl implements ISplash {

    private boolean passSplash = false;

    @Override
    public void onCreate() {
    }

    @Override
    public void setPassSplash() {
        passSplash = true;
    }

    @Override
    public boolean isPassSplash() {
        return passSplash;
    }

    @Override
    public Intent newIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // The extra key intent_from and its value push are fixed strings, so any reader must match
        // them exactly.
        intent.putExtra("intent_from", "push");
        return intent;
    }

    @Override
    public void toHomeActivity(Context context, Intent intent) {
        // Both overloads route through SplashActivity.startFromPush. This one forwards the
        // caller's intent.
        SplashActivity.startFromPush(context, intent);
    }

    @Override
    public void toHomeActivity(Context ctx) {
        // Passes a null intent, so this overload takes the same path with no intent to forward.
        SplashActivity.startFromPush(ctx, null);
    }

}
