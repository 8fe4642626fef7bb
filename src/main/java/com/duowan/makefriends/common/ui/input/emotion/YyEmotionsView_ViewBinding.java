/*
 * Finds the emoticon ViewPager and the CirclePageIndicator in the inflated layout and assigns them
 * to the panel's fields. unbind clears both fields and the stored target, so it works only once.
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

public class YyEmotionsView_ViewBinding<T extends YyEmotionsView> implements Unbinder {
  protected T target;

  @UiThread
  public YyEmotionsView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has the wrong type, before
    // genSmilePager can run.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_msg_input_emoticon, "field 'viewPager'", ViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.pageIndicator = null;

    this.target = null;
  }
}
