/*
 * Connects NearbyRoomActivity's annotated fields to the views in a layout and forwards quick-start
 * clicks to onQuickStartClick. unbind undoes all of this once; a second call throws
 * IllegalStateException.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.werewolf.widget.WerewolfEmptyView;

public class NearbyRoomActivity_ViewBinding<T extends NearbyRoomActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after target.mQuickStartView has been nulled.
   */
  private View quickStartViewRef;

  @UiThread
  public NearbyRoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.nearby_room_title, "field 'mTitle'", MFTitle.class);
    View view;
    // findRequiredView throws IllegalStateException, using this description, when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.quick_start, "field 'mQuickStartView' and method 'onQuickStartClick'");
    target.mQuickStartView = view;
    quickStartViewRef = view;
    // ButterKnife's debouncing listener ignores rapid repeated taps, so one burst triggers at most
    // one quick-enter request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuickStartClick();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.nearby_room_list, "field 'mListView'", VLListView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.nearby_empty_view, "field 'mLoadingView'", WerewolfEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mQuickStartView = null;
    target.mListView = null;
    target.mLoadingView = null;

    // Clears the listener so the view no longer holds a reference back to the activity.
    quickStartViewRef.setOnClickListener(null);
    quickStartViewRef = null;

    this.target = null;
  }
}
