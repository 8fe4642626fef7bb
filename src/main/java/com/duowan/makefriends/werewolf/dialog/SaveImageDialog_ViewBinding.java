/*
 * Binds SaveImageDialog's image view and root view by id within the source view and throws if
 * either is missing. unbind clears both fields and may run only once; a second call throws.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class SaveImageDialog_ViewBinding<T extends SaveImageDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SaveImageDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'mImageView'", ImageView.class);
    // The root is kept as a plain View because only its scale and alpha are animated.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mRootView = null;

    this.target = null;
  }
}
