/*
 * Defines an abstract FrameLayout base for toast views. Its three constructors only forward to the
 * matching FrameLayout constructors, and every concrete subclass must report an integer type
 * through getToastType.
 */
package com.duowan.makefriends.home.toast;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseSuperToast extends FrameLayout {

    public BaseSuperToast(@NonNull Context context) {
        super(context);
    }

    public BaseSuperToast(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSuperToast(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getToastType();
}
