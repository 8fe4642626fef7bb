/*
 * Binds FaceToFaceDeleteHolder's image field to the view with id face_to_face_delete on
 * construction, and clears it on unbind so the holder stops referencing the row's views.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class FaceToFaceDeleteHolder_ViewBinding<T extends FaceToFaceDeleteHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FaceToFaceDeleteHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.face_to_face_delete, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
