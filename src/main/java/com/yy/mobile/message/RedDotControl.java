package com.yy.mobile.message;

import android.view.View;

/**
 * Lets an implementer receive the view used as its red dot.
 */
public interface RedDotControl {
    void setRedDotView(View view);
}
