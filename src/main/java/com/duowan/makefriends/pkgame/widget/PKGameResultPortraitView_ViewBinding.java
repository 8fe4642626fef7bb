/*
 * Connects PKGameResultPortraitView's annotated fields to views found by id in the inflated
 * layout, and connects the add-friend button to onAddFriendClick. The constructor fills the eight
 * fields and sets one click listener. unbind reverses this and may be called only once.
 */
package com.duowan.makefriends.pkgame.widget;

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
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class PKGameResultPortraitView_ViewBinding<T extends PKGameResultPortraitView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener even after the target field has been
   * cleared.
   */
  private View addFriendBtnView;

  @UiThread
  public PKGameResultPortraitView_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type; the
    // quoted text names the field in that error.
    target.mPortraitBg = Utils.findRequiredViewAsType(source, R.id.pk_portrait_bg, "field 'mPortraitBg'", ImageView.class);
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.pk_portrait, "field 'mPortrait'", PersonCircleImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.pk_portrait_name, "field 'mNameView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.pk_add_friend_btn, "field 'mAddFriendBtn' and method 'onAddFriendClick'");
    target.mAddFriendBtn = Utils.castView(view, R.id.pk_add_friend_btn, "field 'mAddFriendBtn'", Button.class);
    addFriendBtnView = view;
    // The debouncing listener collapses rapid repeated taps before passing the click to
    // onAddFriendClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFriendClick(p0);
      }
    });
    target.mStatusCover = Utils.findRequiredViewAsType(source, R.id.pk_portrait_leave_cover, "field 'mStatusCover'", ImageView.class);
    target.mEmotionView = Utils.findRequiredViewAsType(source, R.id.pk_portrait_emotion, "field 'mEmotionView'", PKGameEmotionView.class);
    target.mEmotionViewPkAgain = Utils.findRequiredView(source, R.id.pk_again, "field 'mEmotionViewPkAgain'");
    target.mEntryTypeView = Utils.findRequiredViewAsType(source, R.id.pk_entry_type, "field 'mEntryTypeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPortraitBg = null;
    target.mPortrait = null;
    target.mNameView = null;
    target.mAddFriendBtn = null;
    target.mStatusCover = null;
    target.mEmotionView = null;
    target.mEmotionViewPkAgain = null;
    target.mEntryTypeView = null;

    // Removing the listener drops the button's reference to this binding and its target.
    addFriendBtnView.setOnClickListener(null);
    addFriendBtnView = null;

    this.target = null;
  }
}
