/*
 * Receives the result of a QQ Wallet payment that is handed back to this activity by intent, and
 * passes that intent to the QQ open-pay API. The API reports back through onOpenResponse, which
 * logs a one-line summary of the response and then closes the activity. onCreate and onNewIntent
 * both route their intent through the same IOpenApi instance.
 */
package com.duowan.makefriends.qqwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class QQWalletCallbackActivity extends MakeFriendsActivity implements IOpenApiListener {

    private static final String TAG = QQWalletCallbackActivity.class.getSimpleName();
    /**
     * Created in onCreate, and onNewIntent depends on it already being set there.
     */
    private IOpenApi openApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_qqwallet_callback);

        openApi = OpenApiFactory.getInstance(this, "YOUR_QQ_APP_ID");

        openApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent() in step with the intent just handled when the
        // activity is reused.
        setIntent(intent);
        openApi.handleIntent(intent, this);
    }

    @Override
    public void onOpenResponse(BaseResponse baseResponse) {
        String result = "";
        if (baseResponse == null) {
            result += "response is null.";
        } else {
            if (baseResponse instanceof PayResponse) {
                PayResponse response = (PayResponse) baseResponse;
                result += " apiName:" + response.apiName + " serialnumber:" + response.serialNumber + " isSucess:"
                        + response.isSuccess() + " retCode:"
                        + response.retCode + " retMsg:"
                        + response.retMsg;
                // Transaction details are added only when isSuccess() is true and aepn() returns
                // false; otherwise the log holds just the status fields.
                if (response.isSuccess() && !response.aepn()) {
                    result += " transactionId:" + response.transactionId + " payTime:"
                            + response.payTime
                            + " callbackUrl:" + response.callbackUrl
                            + " totalFee:" + response.totalFee
                            + " spData:" + response.spData;
                }
            } else {
                result += "response is not PayResponse.";
            }
        }
        Log.d(TAG, "QQ Wallet callback " + result);

        // Finishes on every outcome, including a null or non-payment response, so the activity
        // never stays open after a callback.
        finish();
    }
}
