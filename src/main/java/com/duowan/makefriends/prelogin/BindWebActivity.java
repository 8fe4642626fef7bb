/*
 * Hosts the bind web flow launched with "url" and "title" extras, and marks PreLoginModel as
 * binding while it runs. As a login notification callback it moves to ChangeBindActivity after a
 * login succeeds and to LoginActivity after one fails. Back returns to BindCellphoneActivity. Each
 * of these exits, plus onPause and onDestroy, removes this activity from NotificationCenter, and
 * onDestroy clears the binding flag three seconds later.
 */
package com.duowan.makefriends.prelogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFWebActivity;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.Timer;
import java.util.TimerTask;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class BindWebActivity extends MFWebActivity implements NativeMapModelCallback.LoginNotificationCallback {

    private Timer mTimeoutTimer;
    private TimerTask mTimeoutTimerTask;

    private final String BIND_SUCCESS = "bindMbCallbackSuccess";
    private final String BIND_FAILED = "bindMbCallbackFailed";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the page is used; it is cleared only by the delayed task in onDestroy.
        getModel(PreLoginModel.class).setIsBinding(true);

        // The title bar may be absent, so the back arrow is swapped in only when it exists.
        if (titleLayout != null) {
            titleLayout.setLeftBtn(R.drawable.common_back_red_arrow,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doGoBack();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and the title arrow share doGoBack. Returning false reports the key as
        // unhandled.
        if(KeyEvent.KEYCODE_BACK == keyCode) {
            doGoBack();
        }

        return false;
    }

    /**
     * Starts a new prompt screen, since BindCellphoneActivity finished itself when it launched
     * this one.
     */
    private void doGoBack(){
        Intent intent = new Intent(BindWebActivity.this, BindCellphoneActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Stops any timers, then opens ChangeBindActivity and finishes after 500 ms. The observer is
     * removed right away, so no later notifications reach this screen during the delay.
     */
    public void onLoginSucceccedNotification() {
        Log.i("BindWebActivity","Login Success!");
        timeoutStopTimer();
        // The no-argument Handler binds to the calling thread's Looper, so this callback must run
        // on a Looper thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Intent i = new Intent(BindWebActivity.this, ChangeBindActivity.class);
                startActivity(i);
                finish();
            }
        },500);

        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public void onLoginFailedNotification(Types.LoginResultData reason) {
        Log.e("BindWebActivity","Login failed!resCode=" + reason.loginResult.getValue() + "desc=" + reason.strResult);
        goToLoginAfterFailed();
    }

    /**
     * Cancels and nulls both references, so repeated calls do nothing.
     */
    private void timeoutStopTimer(){
        if(mTimeoutTimer != null) {
            mTimeoutTimer.cancel();
            mTimeoutTimer = null;
        }

        if(mTimeoutTimerTask != null) {
            mTimeoutTimerTask.cancel();
            mTimeoutTimerTask = null;
        }
    }

    private void goToLoginAfterFailed(){
        final Intent i = new Intent(BindWebActivity.this, LoginActivity.class);
        startActivity(i);
        finish();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        timeoutStopTimer();
    }

    /**
     * The binding flag is cleared 3*1000 = 3000 ms after destruction, so it stays true briefly
     * after this screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timeoutStopTimer();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getModel(PreLoginModel.class).setIsBinding(false);
            }
        },3*1000);

        NotificationCenter.INSTANCE.removeObserver(this);
    }
}
