/*
 * Dialog showing a first-charge promotion whose charge button opens the URL given to newInstance
 * in WebActivity. The URL travels through the fragment arguments so that it survives fragment
 * recreation. It is copied into a field in onCreateView, and the button checks that field for
 * emptiness before navigating. The window is sized against the screen: 90% of its width and 45% of
 * its height.
 */
package com.duowan.makefriends.main.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.dialog.BaseDialog;
import com.yy.mobile.util.log.MLog;

public class FirstChargeActivityDialog extends BaseDialog {

    /**
     * Stays empty when the arguments are missing, and the charge button then logs instead of
     * navigating.
     */
    private String url = "";

    public static FirstChargeActivityDialog newInstance(String url) {
        FirstChargeActivityDialog dialog = new FirstChargeActivityDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_first_charge_activity, container, false);
        Bundle bundle = getArguments();
        if (bundle == null) {
            MLog.error(this, "get null args in onCreateView");
        } else {
            url = bundle.getString("url");
        }

        // On a 1080-pixel-wide screen this gives 972, and the cast drops any fraction; the height
        // on a 1920-pixel screen works out to 864.
        setWidth((int) (DimensionUtil.getScreenWidth(MakeFriendsApplication.getApplication()) * 0.9));
        setHeight((int) (DimensionUtil.getScreenHeight(MakeFriendsApplication.getApplication()) * 0.45));
        setCancelable(true);
        // Both the back button and taps outside the window close the dialog.
        getDialog().setCanceledOnTouchOutside(true);
        // The transparent window background replaces the default dialog frame, so only the
        // inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        root.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.btn_to_charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the URL check, so an empty URL still closes the dialog.
                dismiss();
                if (!FP.empty(url)) {
                    WebActivity.navigateFrom(getActivity(), url);
                } else {
                    MLog.info(FirstChargeActivityDialog.this, "get empty null");
                }
            }
        });
        return root;
    }
}
