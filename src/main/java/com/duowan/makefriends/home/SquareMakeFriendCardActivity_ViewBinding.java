/*
 * Connects SquareMakeFriendCardActivity's annotated fields and click handler to the views under a
 * given root, and undoes that in unbind. The constructor looks up each required view and stores it
 * in the target's field. For each clickable id it also keeps the view in its own field and
 * installs a DebouncingOnClickListener that forwards to target.onClick. unbind clears the target's
 * fields, removes each listener and drops the references.
 */
package com.duowan.makefriends.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;

public class SquareMakeFriendCardActivity_ViewBinding<T extends SquareMakeFriendCardActivity> implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  protected T target;

  private View view2131493974;

  private View view2131493833;

  private View view2131493975;

  private View view2131493967;

  private View view2131493969;

  @UiThread
  public SquareMakeFriendCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.edit_make_friend_info, "field 'editText' and method 'onClick'");
    target.editText = Utils.castView(view, R.id.edit_make_friend_info, "field 'editText'", EditText.class);
    view2131493974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.countTv = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTv'", TextView.class);

    view = Utils.findRequiredView(source, R.id.portrait, "field 'mPortraitImageView' and method 'onClick'");
    target.mPortraitImageView = Utils.castView(view, R.id.portrait, "field 'mPortraitImageView'", RoundedImageView.class);
    view2131493833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    view2131493975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.portraitStatusIv = Utils.findRequiredViewAsType(source, R.id.portrait_status, "field 'portraitStatusIv'", ImageView.class);

    // close_area and take_photo only need the click handler, so no target field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.close_area, "method 'onClick'");
    view2131493967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.take_photo, "method 'onClick'");
    view2131493969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.countTv = null;
    target.mPortraitImageView = null;
    target.submitBtn = null;
    target.portraitStatusIv = null;

    // Removing the listeners stops the views from holding the activity through their click
    // handlers.
    view2131493974.setOnClickListener(null);
    view2131493974 = null;
    view2131493833.setOnClickListener(null);
    view2131493833 = null;
    view2131493975.setOnClickListener(null);
    view2131493975 = null;
    view2131493967.setOnClickListener(null);
    view2131493967 = null;
    view2131493969.setOnClickListener(null);
    view2131493969 = null;

    this.target = null;
  }
}
