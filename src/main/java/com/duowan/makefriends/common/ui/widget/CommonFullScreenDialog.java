package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.duowan.makefriends.SafeDialog;

/**
 * A dialog that covers the whole screen with a transparent window, for the older full-screen
 * panels. It listens to its own show and dismiss; both hooks are empty here.
 */
public class CommonFullScreenDialog extends SafeDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    public CommonFullScreenDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
