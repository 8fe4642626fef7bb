/*
 * Runs an Alipay payment for an order string and then closes itself. startPayActivity puts the
 * string in the intent, onCreate reads it back, and payOrder hands a Runnable to TaskScheduler.a
 * that calls PayTask.pay and then finishes the activity on the UI thread. If pay throws, the error
 * is logged and the activity stays open. On destroy it uses reflection to set two static fields
 * inside the Alipay SDK to null.
 */
package com.duowan.makefriends.gift.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.taskscheduler.TaskScheduler;

import java.lang.reflect.Field;

public class PayActivity extends BaseSupportActivity {

    /**
     * The extra key must match the one onCreate reads back.
     */
    public static void startPayActivity(Context context, String url) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("key_url");
        // A missing extra yields a null url, which is still passed on to payOrder.
        payOrder(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getActiveFragmentSupport();
    }

    private void payOrder(final String url) {
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                try {
                    // pay(url, true) is synchronous and returns only after the Alipay flow ends.
                    // The second argument asks the SDK to show its own loading view.
                    PayTask alipay = new PayTask(PayActivity.this);
                    alipay.pay(url, true);
                    // finish is posted through runOnUiThread so that it runs on the main thread,
                    // whichever thread executes this Runnable.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } catch (Exception E) {
                    // Only logged: finish is skipped on this path.
                    SLog.e("PayActivity", "Alipay error:" + E.toString());
                }
            }
        });
    }

    /**
     * Clears static fields inside the Alipay SDK via reflection.
     */
    private void getActiveFragmentSupport() {
        // Each field is cleared in its own try block, so a missing first class or field does not
        // stop the second one from being cleared.
        try {
            Class<?> clazz = Class.forName("com.alipay.sdk.packet.d");
            Field field = clazz.getDeclaredField("t");
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            // A null receiver addresses a static field. If the field were an instance field, set
            // would throw, and the catch would swallow it.
            field.set(null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> clazz1 = Class.forName("com.alipay.sdk.util.g");
            Field field1 = clazz1.getDeclaredField("a");
            if (!field1.isAccessible()) {
                field1.setAccessible(true);
            }
            field1.set(null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
