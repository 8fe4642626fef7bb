/*
 * A popup web view that tells its page when it comes back into view: every onResume after the
 * first calls the page's onepieceWebViewAppear JavaScript function. newInstance repeats the
 * parent's argument setup so that the created object is this subclass. The remaining overrides
 * only log lifecycle steps.
 */
package com.yy.mobile.ui.onepiece.web;

import android.content.DialogInterface;
import android.os.Bundle;

import com.yy.mobile.util.log.Logger;

import org.json.JSONObject;

public class OnePieceJsWebViewPopupComponent extends JsWebViewPopupComponent {
    private static final String TAG = "OnePieceJsWebViewPopupComponent";

    public static OnePieceJsWebViewPopupComponent newInstance(JSONObject jsonObject) {
        OnePieceJsWebViewPopupComponent component = new OnePieceJsWebViewPopupComponent();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_POP_WEBVIEW, jsonObject.toString());
        component.setArguments(bundle);
        return component;
    }

    /**
     * True until the first onResume, which follows the popup opening and so makes no call to the
     * page.
     */
    public boolean mIsFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume:");
        if (mIsFirstResume) {
            mIsFirstResume = false;
        } else {
            // mWVFragment is set in onCreateView; while it is null the call is skipped.
            if (mWVFragment != null) {
                mWVFragment.loadJavaScript("javascript:onepieceWebViewAppear()");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause:");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug(TAG, "onHiddenChanged:" + hidden);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.debug(TAG, "onDismiss:");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart:");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Logger.debug(TAG, "onCancel:");
    }
}
