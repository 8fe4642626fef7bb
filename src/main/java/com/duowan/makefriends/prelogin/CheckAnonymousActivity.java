/*
 * Welcome screen for a user who is not signed in. It offers three choices: keep browsing,
 * register, or log in. While it is shown, it starts an automatic login through the pre-login
 * model. It listens on the notification center for login callbacks from onCreate until onDestroy,
 * and it closes itself when a login-success notification arrives.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.Timer;
import java.util.TimerTask;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class CheckAnonymousActivity extends MakeFriendsActivity implements NativeMapModelCallback.LoginNotificationCallback{

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, CheckAnonymousActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_anonymous);
        // Registering before the autoLogin call below lets a success notification from that
        // attempt reach onLoginSucceccedNotification. onDestroy removes the registration.
        NotificationCenter.INSTANCE.addObserver(this);
        findViewById(R.id.tv_with_anonymous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_3_LookAround_Welcome");
                // Only closes this screen, with no login, leaving the user on whatever activity is
                // beneath it.
                finish();
            }
        });
        findViewById(R.id.btn_to_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_3_Register_Welcome");
                // This screen is not finished here, so it stays under the registration screen and
                // is still closed by a later login-success notification while registered.
                startActivity(new Intent(CheckAnonymousActivity.this, CellPhoneRegActivity.class));
            }
        });
        findViewById(R.id.btn_to_log_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_3_Login_Welcome");
                startActivity(new Intent(CheckAnonymousActivity.this, LoginActivity.class));
            }
        });

        VLApplication.instance().getModelManager().getModel(PreLoginModel.class).autoLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private boolean mIsDelayExit = false; //ture之间退出

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-back-to-exit: auto-repeats of a held key are ignored. The first press shows a
        // hint and arms mIsDelayExit, which a Timer thread clears after 1500 ms. A second press
        // within that window exits the whole process. Both paths consume the key, so a single
        // press never just closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mIsDelayExit == false) {
                mIsDelayExit = true;
                Toast.makeText(this, R.string.main_back_bnt_toast_tip, Toast.LENGTH_SHORT).show();
                Timer mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mIsDelayExit = false;
                    }
                }, 1500);

            } else {
                getModel(CommonModel.class).exitProcess(this);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoginSucceccedNotification() {
        finish();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {

    }
}
