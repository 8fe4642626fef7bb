package com.yy.mobile.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * A short tip toast. The flag tells a confirmation (true) from a notice (false); both show the
 * text the same way.
 */
public class TipToast {

    public static void show(Context context, CharSequence text, boolean success) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
