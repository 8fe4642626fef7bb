/*
 * Binds the PK game screen's views into the fragment's fields by id, throwing with the field's
 * name when a required view is missing or of the wrong type, and wires the pk_back view to
 * onQuitClick. unbind nulls every bound field and removes that click listener, and may run only
 * once.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.main.widget.topbar.PKGameTopBar;
import com.duowan.makefriends.pkgame.widget.GameEmotionAnimView;

public class PKGameFragment_ViewBinding implements Unbinder {
  private PKGameFragment target;

  /**
   * Kept so unbind can remove the listener after the target's field has been cleared.
   */
  private View pkBackView;

  @UiThread
  public PKGameFragment_ViewBinding(final PKGameFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.pk_top_bar, "field 'mTopBar'", PKGameTopBar.class);
    target.mGiftAnimStub = Utils.findRequiredViewAsType(source, R.id.werewolf_gift_animation_view, "field 'mGiftAnimStub'", ViewStub.class);
    target.mH5VersionStub = Utils.findRequiredViewAsType(source, R.id.pk_h5_version_name, "field 'mH5VersionStub'", ViewStub.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.pk_root_view, "field 'mRootView'", RelativeLayout.class);
    target.shadeView = Utils.findRequiredViewAsType(source, R.id.pk_shade, "field 'shadeView'", ImageView.class);
    target.mLivingBeAttackedToast = Utils.findRequiredViewAsType(source, R.id.living_be_attacked_toast_viewstub, "field 'mLivingBeAttackedToast'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.pk_back, "field 'mBackView' and method 'onQuitClick'");
    target.mBackView = view;
    pkBackView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has finished on
    // the main thread, so a fast double tap calls onQuitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuitClick();
      }
    });
    target.mLeftAnim = Utils.findRequiredViewAsType(source, R.id.pk_1v1_left_emotion, "field 'mLeftAnim'", GameEmotionAnimView.class);
    target.mRightAnim = Utils.findRequiredViewAsType(source, R.id.pk_1v1_right_emotion, "field 'mRightAnim'", GameEmotionAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGameFragment target = this.target;
    // target is set to null before the fields are cleared, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mGiftAnimStub = null;
    target.mH5VersionStub = null;
    target.mRootView = null;
    target.shadeView = null;
    target.mLivingBeAttackedToast = null;
    target.mBackView = null;
    target.mLeftAnim = null;
    target.mRightAnim = null;

    // Done last through the kept reference, since mBackView on the target is already null.
    pkBackView.setOnClickListener(null);
    pkBackView = null;
  }
}
