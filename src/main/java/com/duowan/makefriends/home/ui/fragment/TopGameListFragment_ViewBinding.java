/*
 * Binds five view fields of a TopGameListFragment to views looked up by id in a given root view,
 * then sets them back to null on unbind. The constructor must run before unbind, and a second
 * unbind throws because the stored target is already null.
 */
package com.duowan.makefriends.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.home.R;

public class TopGameListFragment_ViewBinding implements Unbinder {
  private TopGameListFragment target;

  @UiThread
  public TopGameListFragment_ViewBinding(TopGameListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that failure message.
    target.phoneLoginTitle = Utils.findRequiredViewAsType(source, R.id.phone_login_title, "field 'phoneLoginTitle'", MFTitle.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.titleBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'titleBackground'", RelativeLayout.class);
    target.contentFull = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'contentFull'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopGameListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.phoneLoginTitle = null;
    target.content = null;
    target.title = null;
    target.titleBackground = null;
    target.contentFull = null;
  }
}
