/*
 * Fills the header holder's five view fields from the item view and clears them again on unbind.
 * It sets no listeners, because the holder attaches its own click handlers in updateItem. A lookup
 * throws if an id is missing or the view has the wrong type. A second unbind throws because target
 * is already null.
 */
package com.yy.mobile.message.addfriend.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.tribe.widget.FriendRecommendView;

public class AddGroupHeadHolder_ViewBinding<T extends AddGroupHeadHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AddGroupHeadHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mSearch = Utils.findRequiredViewAsType(source, R.id.search_friend_or_group_layout, "field 'mSearch'", RelativeLayout.class);
        target.mCreateGroup = Utils.findRequiredViewAsType(source, R.id.create_group, "field 'mCreateGroup'", TextView.class);
        target.mFriendRecommendView = Utils.findRequiredViewAsType(source, R.id.friend_recommend_view, "field 'mFriendRecommendView'", FriendRecommendView.class);
        // Bound as a plain View with no type check, so the holder can use only View methods on
        // these two fields.
        target.mEmptyTip = Utils.findRequiredView(source, R.id.recommend_empty_tip, "field 'mEmptyTip'");
        target.mAddThirdFriendLayout = Utils.findRequiredView(source, R.id.add_third_friend_layout, "field 'mAddThirdFriendLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");


        t.mSearch = null;
        t.mCreateGroup = null;
        t.mFriendRecommendView = null;
        t.mEmptyTip = null;
        t.mAddThirdFriendLayout = null;

        // Clearing target last marks the binding as used; the null check above makes a repeated
        // call fail.
        this.target = null;
    }
}
