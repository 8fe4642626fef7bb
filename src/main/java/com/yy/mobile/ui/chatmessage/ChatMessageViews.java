/*
 * Gives access to a chat message's root view and its title text view.
 */
package com.yy.mobile.ui.chatmessage;

import android.view.View;
import android.widget.TextView;

public interface ChatMessageViews {
    View getRootView();

    TextView getTitleView();
}
