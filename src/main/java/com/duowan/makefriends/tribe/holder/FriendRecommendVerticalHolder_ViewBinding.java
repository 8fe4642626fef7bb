/*
 * Extends the parent binding to also look up the add_friend view of FriendRecommendVerticalHolder,
 * and nulls it on unbind after the parent fields.
 */
package com.duowan.makefriends.tribe.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class FriendRecommendVerticalHolder_ViewBinding<T extends FriendRecommendVerticalHolder> extends
        FriendRecommendHolder_ViewBinding<T> {
  @UiThread
  public FriendRecommendVerticalHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.addFriendTv = Utils.findRequiredViewAsType(source, R.id.add_friend, "field 'addFriendTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), because the parent sets this.target to null. A
    // second unbind throws in the parent before addFriendTv is touched.
    T target = this.target;

    super.unbind();

    target.addFriendTv = null;
  }
}
