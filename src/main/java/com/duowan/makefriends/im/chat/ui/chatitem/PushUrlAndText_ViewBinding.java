/*
 * Fills the two view fields of a PushUrlAndText from its row by id and clears them on unbind; a
 * second unbind throws.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.im.R;

public class PushUrlAndText_ViewBinding implements Unbinder {
  private PushUrlAndText target;

  @UiThread
  public PushUrlAndText_ViewBinding(PushUrlAndText target, View source) {
    this.target = target;

    // Fails if either id is missing from source or names a view of another type; the error message
    // names the affected field.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.im_push_url_text_content, "field 'mContentTv'", TextView.class);
    target.mPushUrl = Utils.findRequiredViewAsType(source, R.id.im_push_url, "field 'mPushUrl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushUrlAndText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mPushUrl = null;
  }
}
