/*
 * Connects MsgNewsFeedFragment to its layout by filling the mChatTitle field and routing clicks on
 * the back area to onClicked. unbind undoes both steps and can run only once.
 */
package com.duowan.makefriends.im.newsfeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.im.R;

public class MsgNewsFeedFragment_ViewBinding implements Unbinder {
    private MsgNewsFeedFragment target;

    private View backClickArea;

    @UiThread
    public MsgNewsFeedFragment_ViewBinding(final MsgNewsFeedFragment target, View source) {
        this.target = target;

        View view;
        target.mChatTitle = Utils.findRequiredViewAsType(source, R.id.im_chat_title, "field 'mChatTitle'", MFTitle.class);
        view = Utils.findRequiredView(source, R.id.back_click_area, "method 'onClicked'");
        backClickArea = view;
        // The debouncing listener forwards the click to the fragment's onClicked handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgNewsFeedFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChatTitle = null;

        // The listener is removed so the view no longer holds a reference back to the fragment.
        backClickArea.setOnClickListener(null);
        backClickArea = null;
    }
}
