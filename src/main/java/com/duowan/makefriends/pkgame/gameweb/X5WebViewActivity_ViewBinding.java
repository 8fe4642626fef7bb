/*
 * Wires the activity's title-bar views to its fields by resource id and routes clicks on the back
 * and close views to onViewClicked through debouncing listeners. The clickable views are kept in
 * fields so unbind can remove their listeners; unbind also nulls every bound field and may be
 * called once only.
 */
package com.duowan.makefriends.pkgame.gameweb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class X5WebViewActivity_ViewBinding<T extends X5WebViewActivity> implements Unbinder {
  protected T target;

  private View engagementWebBackView;

  private View ivFinishView;

  @UiThread
  public X5WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in the layout, so a layout
    // without these views fails here instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.engagement_web_back, "field 'mEngagementWebBack' and method 'onViewClicked'");
    target.mEngagementWebBack = Utils.castView(view, R.id.engagement_web_back, "field 'mEngagementWebBack'", TextView.class);
    engagementWebBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", TextView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEngagementWebTitle = Utils.findRequiredViewAsType(source, R.id.engagement_web_title, "field 'mEngagementWebTitle'", TextView.class);
    target.mRlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'mRlTitleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding supports one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEngagementWebBack = null;
    target.mIvFinish = null;
    target.mEngagementWebTitle = null;
    target.mRlTitleLayout = null;

    // Listeners are removed because each one holds the target, and the view may outlive it.
    engagementWebBackView.setOnClickListener(null);
    engagementWebBackView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;

    this.target = null;
  }
}
