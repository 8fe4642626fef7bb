/*
 * Shows a non-cancelable guide dialog in the centre of the screen that invites the user into
 * accelerated matching. onCreate styles the window, inflates the layout, wires the start and close
 * buttons, and reports a "guide_show" event each time it runs. onStart then fixes the window at
 * 280dp wide in the centre. The start button clears the speed-up red dot, opens
 * AccelerateMatchActivity and reports "guide_click" only when a current activity exists, and the
 * dialog is dismissed either way.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;

public class AccelerateMatchGuideDialog extends SafeDialog {


    public AccelerateMatchGuideDialog(@NonNull Context context) {
        super(context);
    }

    public AccelerateMatchGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AccelerateMatchGuideDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The no-title feature must be requested before setContentView below, because a window
        // rejects feature requests once content has been set.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // Back presses and outside taps no longer close it, so the two buttons are the only way to
        // dismiss.
        setCancelable(false);

        setContentView(R.layout.ww_dialog_accelerate_match_guide);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VLActivity mActivity = VLApplication.instance().getCurrentActivity();
                if (mActivity != null) {
                    HomeModel.instance.gameMatchSpeedupRedDotClick();
                    AccelerateMatchActivity.navigateFrom(mActivity);
                    WereWolfStatistics.reportAccelerateMatchEvent("guide_click");
                }
                AccelerateMatchGuideDialog.this.dismiss();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccelerateMatchGuideDialog.this.dismiss();
            }
        });
        WereWolfStatistics.reportAccelerateMatchEvent("guide_show");
    }

    @Override
    protected void onStart() {
        super.onStart();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        // This runs in onStart, after the content is set, so the fixed width replaces the size the
        // window got at creation; it is applied again on every show.
        params.width = DimensionUtil.dipToPx(280);

        window.setAttributes(params);
    }
}
