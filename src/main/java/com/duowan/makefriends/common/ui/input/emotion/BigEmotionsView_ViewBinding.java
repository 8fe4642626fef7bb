/*
 * Connects BigEmotionsView's two annotated fields to their views and later releases them. The
 * constructor looks each id up in source and throws if a view is missing or has the wrong type.
 * unbind nulls both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.duowan.makefriends.common.ui.input.emotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.main.widget.viewpagerindicator.CirclePageIndicator;

public class BigEmotionsView_ViewBinding<T extends BigEmotionsView> implements Unbinder {
  protected T target;

  @UiThread
  public BigEmotionsView_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_msg_input_emoticon, "field 'viewPager'", ViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageIndicator = null;
  }
}
