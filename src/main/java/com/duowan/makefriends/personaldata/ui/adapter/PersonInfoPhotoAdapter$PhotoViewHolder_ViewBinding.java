/*
 * Binds the one image view of a PhotoViewHolder to its photoImg field and releases it on unbind.
 * unbind nulls target before touching the holder, so a repeated unbind throws rather than clearing
 * a holder twice.
 */
package com.duowan.makefriends.personaldata.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.personaldata.R;

public class PersonInfoPhotoAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private PersonInfoPhotoAdapter.PhotoViewHolder target;

  @UiThread
  public PersonInfoPhotoAdapter$PhotoViewHolder_ViewBinding(
      PersonInfoPhotoAdapter.PhotoViewHolder target, View source) {
    this.target = target;

    // Throws, naming photoImg in the message, when iv_photo is absent or is not an ImageView.
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoPhotoAdapter.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImg = null;
  }
}
