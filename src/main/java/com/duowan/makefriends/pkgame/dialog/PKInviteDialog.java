/*
 * Shows the same help layout as the bottom help popup, but anchored to the top below a
 * caller-given offset, with an upward-facing background on its container. Window styling is
 * applied in onCreate before setContentView. Any touch that reaches the decor view dismisses the
 * dialog.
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

public class PKInviteDialog extends SafeDialog {
    /**
     * Top padding in pixels, cut to an int when applied. For example, 80.9 becomes 80 px.
     */
    float paddingTop;
    /**
     * Help container from the layout. It is set in onCreate and is null before then.
     */
    View root = null;

    public PKInviteDialog(@NonNull Context context, float paddingTop) {
        super(context);
        this.paddingTop = paddingTop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Without dimming, the screen behind stays fully visible while the tip is shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();

        window.getDecorView().setPadding(DpUtils.dpToPx(getContext(), 15f), (int)paddingTop, DpUtils.dpToPx(getContext(), 15f), 0);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP | Gravity.CENTER;

        window.setAttributes(lp);
        setContentView(R.layout.ww_dialog_pkgame_help);
        // findViewById can only find the container after setContentView. Swapping its background
        // here is what sets this popup apart from the bottom one.
        root = findViewById(R.id.pkgame_invite_help_container);
        root.setBackgroundResource(R.drawable.pk_invite_tip_bg_up);

        // Returning true consumes the touch, so a touch that reaches the decor view closes the
        // dialog and goes no further.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PKInviteDialog.this.dismiss();
                return true;
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
