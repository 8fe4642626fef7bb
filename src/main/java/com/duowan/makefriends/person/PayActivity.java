/*
 * Runs an Alipay payment for an order string passed in the starting intent. The activity has no
 * layout. onCreate hands the order to pay, which runs PayTask on a background thread through
 * TaskScheduler and finishes the activity on the UI thread once pay returns. onDestroy then sets
 * two static fields inside the Alipay SDK to null by reflection, printing and skipping any
 * failure.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.util.log.LogFacade;

import java.lang.reflect.Field;

public class PayActivity extends MakeFriendsActivity {

    private static final String KEY_URL = "key_url";

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(KEY_URL);
        // The extra is passed straight through, so a missing extra reaches PayTask as null.
        pay(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyAliPay();
    }

    private void destroyAliPay() {
        try {
            // Each of the two blocks has its own try, so if one class or field lookup fails, the
            // other is still cleared.
            Class<?> clazz = Class.forName("com.alipay.sdk.packet.ey");
            Field msp = clazz.getDeclaredField("t");
            if (!msp.isAccessible()) {
                msp.setAccessible(true);
            }
            // A null target means a static field, which is set to null.
            msp.set(null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> clazz = Class.forName("com.alipay.sdk.util.fq");
            Field tid = clazz.getDeclaredField("a");
            if (!tid.isAccessible()) {
                tid.setAccessible(true);
            }
            tid.set(null,null);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void pay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(PayActivity.this);
                    // PayTask.pay blocks until the payment flow ends, which is why this runs on a
                    // TaskScheduler thread rather than the UI thread.
                    alipay.pay(orderInfo, true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } catch (Exception e) {
                    // If pay throws, the exception is only logged and finish is not called.
                    LogFacade.error(this, "Alipay error:" + e.toString());
                }
            }
        };
        TaskScheduler.execute(payRunnable);
    }
}
