/*
 * Binds AddFriendGuideView's two @BindView fields, llAddFriend and btnAddFriendWaiting, from the
 * inflated view tree. unbind clears them again and may be called only once.
 */
package com.duowan.makefriends.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class AddFriendGuideView_ViewBinding<T extends AddFriendGuideView> implements Unbinder {
    protected T target;

    @UiThread
    public AddFriendGuideView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.llAddFriend = Utils.findRequiredViewAsType(source, R.id.ll_add_friend, "field 'llAddFriend'", RelativeLayout.class);
        target.btnAddFriendWaiting = Utils.findRequiredViewAsType(source, R.id.btn_add_friend_waiting, "field 'btnAddFriendWaiting'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llAddFriend = null;
        target.btnAddFriendWaiting = null;

        // Clearing target is what marks this binding as used up for the check above.
        this.target = null;
    }
}
