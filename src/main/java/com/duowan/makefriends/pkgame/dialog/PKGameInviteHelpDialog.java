/*
 * Shows an undimmed help popup anchored to the bottom, raised by a caller-given bottom offset,
 * that closes on touch. The constructor only stores the offset. onCreate applies the window
 * styling before setContentView, then makes a decor-view touch dismiss the dialog.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.yy.mobile.ui.utils.DpUtils;

public class PKGameInviteHelpDialog extends SafeDialog {
    /**
     * Bottom padding in pixels, cut to an int when applied; the 15dp side padding is fixed.
     */
    float paddingBottom;

    public PKGameInviteHelpDialog(@NonNull Context context, float paddingBottom) {
        super(context);
        this.paddingBottom = paddingBottom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature has to run before setContentView below, or Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();

        // For example, a paddingBottom of 120.7 gives the decor view 120 px of bottom padding,
        // lifting the content that far above the screen's bottom edge.
        window.getDecorView().setPadding(DpUtils.dpToPx(getContext(), 15f), 0, DpUtils.dpToPx(getContext(), 15f), (int)paddingBottom);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;

        window.setAttributes(lp);
        setContentView(R.layout.ww_dialog_pkgame_help);

        // Any touch that reaches the decor view itself dismisses the dialog, and returning true
        // consumes it.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                PKGameInviteHelpDialog.this.dismiss();
                return true;
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
