/*
 * Runs a ZMCertification flow and sets no content view of its own. Callers start it for a result,
 * passing a biz number and merchant id in the intent, and optionally an order id. onCreate hands
 * this activity and those extras to the certification object's calls. onFinish packs the outcome
 * and the order id into a result and closes the activity, and onDestroy passes a null listener to
 * the same object.
 */
package com.duowan.makefriends.realnameauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.duowan.makefriends.framework.slog.SLog;
import com.zmxy.ZMCertification;
import com.zmxy.ZMCertificationListener;

import io.reactivex.annotations.Nullable;

public class ZhiMaSDKLoadActivity extends Activity implements ZMCertificationListener {

    private static final String KEY_BIZ_NO = "key_biz_no";
    private static final String KEY_MERCHANT_ID = "key_merchant_id";
    private static final String KEY_ORDER_ID = "key_order_id";
    private static final String TAG = "ZhiMaSDKLoadActivity";
    /**
     * Read from the intent in onCreate and returned in the result; it is null when the Activity
     * overload started this screen, since that overload puts no order id.
     */
    private String orderId;
    private ZMCertification certification;

    /** Result code of the certification result (whatever the outcome). */
    public static final int RESULT_CODE = 1009;
    /** Boolean extra of the result: whether the certification passed. */
    public static final String EXTRA_RESULT_SUC = "result_suc";

    /** As the fragment variant, started from an activity (the web real-name page). */
    public static void navigateWithZMCertify(Activity activity, int requestCode, String bizNo, String merchantID) {
        SLog.info(TAG, "[navigateWithZMCertify] bizNo: %s, merchantID: %s, requestCode: %d", bizNo, merchantID, requestCode);
        if (activity == null) {
            return;
        }
        // A null activity is logged above and then ignored; no order id extra is added on this
        // path.
        Intent intent = new Intent(activity, ZhiMaSDKLoadActivity.class);
        intent.putExtra(KEY_BIZ_NO, bizNo);
        intent.putExtra(KEY_MERCHANT_ID, merchantID);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Merchant id comes before biz number in this overload, the reverse of the Activity overload.
     * The result is delivered to the fragment's onActivityResult.
     */
    public static void navigateWithZMCertify(Fragment fragment, int requestCode,
                                             String merchantID, String bizNo, String orderId) {
        SLog.info(TAG,"[navigateWithZMCertify] bizNo: %s, merchantID: %s, requestCode: %d, " +
                "orderId: %s", bizNo, merchantID, requestCode, orderId);
        // A fragment not attached to an activity returns null here, and the launch is skipped.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ZhiMaSDKLoadActivity.class);
        intent.putExtra(KEY_BIZ_NO, bizNo);
        intent.putExtra(KEY_MERCHANT_ID, merchantID);
        intent.putExtra(KEY_ORDER_ID, orderId);
        fragment.startActivityForResult(intent, requestCode);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        certification = ZMCertification.a();
        certification.a(this);
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        startCertification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (certification != null){
            certification.a((ZMCertificationListener) null);
        }
    }

    private void startCertification() {
        Intent intent = getIntent();
        // Missing extras reach the certification call as null; the fourth argument is always null.
        if (intent != null) {
            String bizNo = intent.getStringExtra(KEY_BIZ_NO);
            String merchantID = intent.getStringExtra(KEY_MERCHANT_ID);

            certification.a(this,bizNo,merchantID,null);
        }

    }


    @Override
    public void onFinish(boolean isCancel, boolean isSuccess, int errorCode) {
        SLog.info(TAG,"[onFinish] cancel: %b, success: %b, errorcode: %d", isCancel, isSuccess, errorCode);
        Intent data = new Intent();
        // The literal key equals EXTRA_RESULT_SUC, so callers can read the flag through that
        // constant.
        data.putExtra("result_suc", isSuccess);
        data.putExtra(KEY_ORDER_ID,orderId);
        setResult(1009,data);
        finish();
    }
}
