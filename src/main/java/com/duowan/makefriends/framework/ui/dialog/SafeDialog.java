/*
 * A Dialog whose show and dismiss catch any Throwable and log it through SLog instead of passing
 * it on, so failing window operations do not crash the caller. Subclasses in this package build on
 * it.
 */
package com.duowan.makefriends.framework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

import com.duowan.makefriends.framework.slog.SLog;

public class SafeDialog extends Dialog {
    public SafeDialog(@NonNull Context context) {
        super(context);
    }

    public SafeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Throwable e) {
            SLog.error("SafeDialog", "[show]", e, new Object[0]);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable e) {
            SLog.error("SafeDialog", "[dismiss]", e, new Object[0]);
        }
    }

}
