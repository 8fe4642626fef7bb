/*
 * Binds CommonWebFragment's three ViewStub fields from the source view on construction and nulls
 * them again on unbind. Utils.findRequiredViewAsType fails when an id is missing or its view is
 * not a ViewStub. unbind may succeed only once, because it clears target first; a second call
 * throws IllegalStateException.
 */
package com.duowan.makefriends.webactivity.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.webactivity.R;

public class CommonWebFragment_ViewBinding implements Unbinder {
  private CommonWebFragment target;

  @UiThread
  public CommonWebFragment_ViewBinding(CommonWebFragment target, View source) {
    this.target = target;

    target.mWebviewStub = Utils.findRequiredViewAsType(source, R.id.web_view_stub, "field 'mWebviewStub'", ViewStub.class);
    target.mHasTitleStub = Utils.findRequiredViewAsType(source, R.id.has_title_view_stub, "field 'mHasTitleStub'", ViewStub.class);
    target.mNoTitleStub = Utils.findRequiredViewAsType(source, R.id.no_title_view_stub, "field 'mNoTitleStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind detectable at the check
    // above.
    this.target = null;

    target.mWebviewStub = null;
    target.mHasTitleStub = null;
    target.mNoTitleStub = null;
  }
}
