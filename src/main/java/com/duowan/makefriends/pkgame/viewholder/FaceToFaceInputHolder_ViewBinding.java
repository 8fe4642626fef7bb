/*
 * Binds FaceToFaceInputHolder's textView to the view with id face_to_face_input_num, which must
 * exist and be a DINFontTextView, and sets it back to null on unbind.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.DINFontTextView;

public class FaceToFaceInputHolder_ViewBinding<T extends FaceToFaceInputHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FaceToFaceInputHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.face_to_face_input_num, "field 'textView'", DINFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call cleared target, so each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    this.target = null;
  }
}
