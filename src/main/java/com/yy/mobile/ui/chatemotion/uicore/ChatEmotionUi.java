/*
 * Extends CoreApi with one call asking the implementer to redraw its emotion UI.
 */
package com.yy.mobile.ui.chatemotion.uicore;

import com.garvato.core.CoreApi;

public interface ChatEmotionUi extends CoreApi {
    void refreshEmotionUi();
}
