/*
 * Binds the two PK item views of IMPKMsgHolderDelegate by resource id and clears them again;
 * ButterKnife.bind(this, view) in the delegate creates this binding. The constructor throws if
 * either view is missing or has the wrong type.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ui.customview.IMPKNormalItemView;
import com.duowan.makefriends.im.chat.ui.customview.IMPKResultItemView;

public class IMPKMsgHolderDelegate_ViewBinding implements Unbinder {
  private IMPKMsgHolderDelegate target;

  @UiThread
  public IMPKMsgHolderDelegate_ViewBinding(IMPKMsgHolderDelegate target, View source) {
    this.target = target;

    target.resultItemView = Utils.findRequiredViewAsType(source, R.id.im_pk_result_item, "field 'resultItemView'", IMPKResultItemView.class);
    target.normalItemView = Utils.findRequiredViewAsType(source, R.id.im_pk_normal_item, "field 'normalItemView'", IMPKNormalItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMPKMsgHolderDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw, instead of
    // nulling the fields again.
    this.target = null;

    target.resultItemView = null;
    target.normalItemView = null;
  }
}
