/*
 * Declares callbacks for a long press on a box, carrying its view, title and content, and for
 * cancelling that press.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.view.View;

/**
 * 长按提示框接口
 */

public interface IBoxPressedEvent {
    void onBoxLongPressed(View longClickView, String title, String content);
    void onBoxCancelPressed();
}
