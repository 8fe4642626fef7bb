/*
 * Binds the views of WerewolfStartItem's inflated layout to its fields and later releases them.
 * The constructor finds each required view by id, casts it to the field's type and stores it in
 * the target. The portrait also gets a debounced click listener that calls the target's onClick.
 * unbind undoes this and may run only once.
 */
package com.duowan.makefriends.werewolf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class WerewolfStartItem_ViewBinding<T extends WerewolfStartItem> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the portrait's click listener after the target's fields are nulled.
   */
  private View starPortraitView;

  @UiThread
  public WerewolfStartItem_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSeatNum = Utils.findRequiredViewAsType(source, R.id.tv_seat_num, "field 'tvSeatNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llUserInfoName = Utils.findRequiredViewAsType(source, R.id.ll_user_info_name, "field 'llUserInfoName'", LinearLayout.class);
    // Looked up once for both the field and the click method; the description names both in the
    // error raised if the view is missing.
    View view = Utils.findRequiredView(source, R.id.star_portrait, "field 'starPortrait' and method 'onClick'");
    target.starPortrait = Utils.castView(view, R.id.star_portrait, "field 'starPortrait'", PersonCircleImageView.class);
    starPortraitView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before doClick forwards to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvStarNoPerson = Utils.findRequiredViewAsType(source, R.id.tv_star_no_person, "field 'tvStarNoPerson'", TextView.class);
    target.tvRoomStar = Utils.findRequiredViewAsType(source, R.id.tv_room_star, "field 'tvRoomStar'", TextView.class);
    target.llStartContent = Utils.findRequiredViewAsType(source, R.id.ll_start_content, "field 'llStartContent'", LinearLayout.class);
    target.starBg = Utils.findRequiredViewAsType(source, R.id.star_bg, "field 'starBg'", ImageView.class);
    target.portraitContainer = Utils.findRequiredViewAsType(source, R.id.portrait_container, "field 'portraitContainer'", PercentFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSeatNum = null;
    target.tvName = null;
    target.llUserInfoName = null;
    target.starPortrait = null;
    target.tvStarNoPerson = null;
    target.tvRoomStar = null;
    target.llStartContent = null;
    target.starBg = null;
    target.portraitContainer = null;

    // Removing the listener drops the anonymous listener's reference to the target, which it holds
    // through the captured final parameter.
    starPortraitView.setOnClickListener(null);
    starPortraitView = null;

    this.target = null;
  }
}
