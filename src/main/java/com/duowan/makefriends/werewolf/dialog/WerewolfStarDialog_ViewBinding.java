/*
 * Binds a star dialog's fields to views found under a source view and sends clicks on the cancel
 * view to the dialog's onClick, then clears those references in unbind. The constructor does every
 * lookup at once, so a missing id or a view of the wrong type fails at bind time rather than at
 * first use. Unbind may run only once, and afterwards the dialog's view fields are null.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.widget.WerewolfStartItem;

public class WerewolfStarDialog_ViewBinding<T extends WerewolfStarDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View cancelView;

  @UiThread
  public WerewolfStarDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.starMyPortrait = Utils.findRequiredViewAsType(source, R.id.star_my_portrait, "field 'starMyPortrait'", PersonCircleImageView.class);
    target.tvMyRoomStar = Utils.findRequiredViewAsType(source, R.id.tv_my_room_star, "field 'tvMyRoomStar'", TextView.class);
    target.roomStarContent = Utils.findRequiredViewAsType(source, R.id.room_star_content, "field 'roomStarContent'", PercentFrameLayout.class);
    cancelView = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a burst
    // of taps calls onClick once.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickSource) {
        target.onClick();
      }
    });
    // The items are listed in layout order, so index 0 is start_first and index 5 is start_six.
    target.startItems = Utils.listOf(
      Utils.findRequiredViewAsType(source, R.id.start_first, "field 'startItems'", WerewolfStartItem.class),
      Utils.findRequiredViewAsType(source, R.id.start_second, "field 'startItems'", WerewolfStartItem.class),
      Utils.findRequiredViewAsType(source, R.id.start_third, "field 'startItems'", WerewolfStartItem.class),
      Utils.findRequiredViewAsType(source, R.id.start_four, "field 'startItems'", WerewolfStartItem.class),
      Utils.findRequiredViewAsType(source, R.id.start_five, "field 'startItems'", WerewolfStartItem.class),
      Utils.findRequiredViewAsType(source, R.id.start_six, "field 'startItems'", WerewolfStartItem.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.starMyPortrait = null;
    target.tvMyRoomStar = null;
    target.roomStarContent = null;
    target.startItems = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener that captures target.
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
