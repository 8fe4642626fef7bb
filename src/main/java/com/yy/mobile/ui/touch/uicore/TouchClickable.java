/*
 * Core API contract for reading and setting a single touch-clickable flag.
 */
package com.yy.mobile.ui.touch.uicore;

import com.garvato.core.CoreApi;

public interface TouchClickable extends CoreApi {

    boolean isTouchClickable();

    void setTouchClickable(boolean touchClickable);

}
