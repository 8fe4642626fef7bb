/*
 * Fills the person row's four view fields and wires the row root's click to the holder's onClick.
 * unbind clears the fields, detaches the listener and marks the binding spent. The root view is
 * needed only for its click, so this binding holds it, not the holder. A second unbind throws,
 * since target is already null.
 */
package com.yy.mobile.message.addfriend.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.richtext.RichTextView;

public class FriendHolder_ViewBinding<T extends FriendHolder> implements Unbinder {

    protected T target;

    private View addFriendRootView;

    @UiThread
    public FriendHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.logo = Utils.findRequiredViewAsType(source, R.id.iv_msg_sys_logo, "field 'logo'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_msg_sys_title, "field 'name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'content'", RichTextView.class);
        target.addFriend = Utils.findRequiredViewAsType(source, R.id.add_friend, "field 'addFriend'", Button.class);
        // The description names only the method because this id has no field on the holder; the
        // text appears in the exception message if the id is missing.
        View view = Utils.findRequiredView(source, R.id.add_friend_root, "method 'onClick'");
        this.addFriendRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");


        t.logo = null;
        t.name = null;
        t.content = null;
        t.addFriend = null;

        // Detaching the listener drops its reference to the holder before the binding lets go of
        // the root view.
        this.addFriendRootView.setOnClickListener(null);
        this.addFriendRootView = null;
        this.target = null;
    }
}
