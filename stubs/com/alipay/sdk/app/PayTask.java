// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): no Alipay here, every payment comes back not paid (cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Alipay's result status of a payment the user did not complete. */
    public static final String RESULT_NOT_PAID = "resultStatus={6001};memo={not paid};result={}";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Runs the payment of orderInfo; here it always ends unpaid. */
    public String pay(String orderInfo, boolean showLoading) {
        return RESULT_NOT_PAID;
    }
}
