/*
 * Static factories for toasts; neither one shows the toast, so callers must call show() on the
 * result.
 */
package com.yy.mobile.ui.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** The app's toasts: a plain text one, or one with an icon left of the text. */
public class CustomToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Builds the view by hand: one TextView in a horizontal, vertically centred layout carries the
     * icon as its left compound drawable, and an icon id of 0 leaves it without an icon.
     */
    public static Toast makeTextWithIcon(Context context, int iconResId, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        layout.addView(textView);
        toast.setView(layout);
        toast.setDuration(duration);
        return toast;
    }
}
