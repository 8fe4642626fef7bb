/*
 * Finds the four views of FriendRecommendHolder inside the row view by id and assigns them to the
 * holder's fields, then nulls them on unbind. findRequiredViewAsType throws, naming the field,
 * when an id is missing or has the wrong type, so the layout must contain head, online, name and
 * distance.
 */
package com.duowan.makefriends.tribe.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class FriendRecommendHolder_ViewBinding<T extends FriendRecommendHolder> implements Unbinder {
  /**
   * Kept so unbind can clear the same holder. It is protected so the vertical binding subclass can
   * read it.
   */
  protected T target;

  @UiThread
  public FriendRecommendHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mPortraitView = Utils.findRequiredViewAsType(source, R.id.head, "field 'mPortraitView'", PersonCircleImageView.class);
    target.mOnlineView = Utils.findRequiredViewAsType(source, R.id.online, "field 'mOnlineView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mDistanceView = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistanceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPortraitView = null;
    target.mOnlineView = null;
    target.mNameView = null;
    target.mDistanceView = null;

    // Dropping the holder reference marks the bindings as cleared for the check above.
    this.target = null;
  }
}
