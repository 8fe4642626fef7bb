/*
 * Wires the activity's annotated views and the pk_back click: the constructor looks up each
 * required view by id and assigns it to the target's field, and sets a debounced listener that
 * calls onQuitClick; unbind clears those fields and the listener.
 */
package com.duowan.makefriends.pkgame.pk2v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.pk2v2.widget.PKGame2V2TopBar;

public class PKGame2V2Activity_ViewBinding<T extends PKGame2V2Activity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public PKGame2V2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.pk_2v2_topbar, "field 'mTopBar'", PKGame2V2TopBar.class);
    target.mGiftAnimStub = Utils.findRequiredViewAsType(source, R.id.werewolf_gift_animation_view, "field 'mGiftAnimStub'", ViewStub.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.pk_root_view, "field 'mRootView'", RelativeLayout.class);
    target.shadeView = Utils.findRequiredViewAsType(source, R.id.pk_shade, "field 'shadeView'", ImageView.class);
    backView = Utils.findRequiredView(source, R.id.pk_back, "method 'onQuitClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onQuitClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mGiftAnimStub = null;
    target.mRootView = null;
    target.shadeView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
