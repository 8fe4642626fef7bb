/*
 * Generated ButterKnife binding for CpRoomLikeHolder. The constructor finds the required content
 * TextView and assigns it to mContentTv; unbind clears the field and can run only once.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.im.R;

public class CpRoomLikeHolder_ViewBinding implements Unbinder {
  private CpRoomLikeHolder target;

  @UiThread
  public CpRoomLikeHolder_ViewBinding(CpRoomLikeHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a TextView; the quoted name
    // appears in that error.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.im_push_url_text_content, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CpRoomLikeHolder target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
  }
}
