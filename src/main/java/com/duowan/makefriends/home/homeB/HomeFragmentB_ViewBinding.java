/*
 * Binds views found under a source view into fields of a HomeFragmentB target and releases them
 * again. The constructor looks up each required id, casting to the field's type where one is
 * given, and hooks the help icon's clicks to target.onViewClicked(). unbind() must follow
 * construction exactly once: it nulls every bound field, detaches the help listener and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.duowan.makefriends.home.homeB;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class HomeFragmentB_ViewBinding<T extends HomeFragmentB> implements Unbinder {
  protected T target;

  /**
   * Separate reference to the help view, so unbind can still remove its click listener after
   * target.helpView has been nulled.
   */
  private View helpViewInstance;

  @UiThread
  public HomeFragmentB_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is absent under
    // source, so a layout missing any of these views stops binding at that point.
    target.viewBanner = Utils.findRequiredView(source, R.id.view_banner, "field 'viewBanner'");
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    // The AsType variant also casts the found view to the given class and fails if the view is of
    // another type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field \'ivHeader\'", PersonCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field \'tvLevel\'", TextView.class);
    target.ivSplit = Utils.findRequiredViewAsType(source, R.id.iv_split, "field \'ivSplit\'", ImageView.class);
    target.tvGameChooseTip = Utils.findRequiredViewAsType(source, R.id.tv_game_choose_tip, "field \'tvGameChooseTip\'", TextView.class);
    target.wwGameChoose = Utils.findRequiredViewAsType(source, R.id.ww_game_choose, "field 'wwGameChoose'", GameChooseViewB.class);
    target.mGradientLayer = Utils.findRequiredView(source, R.id.gradient_layer, "field 'mGradientLayer'");
    target.gradientBackground = Utils.findRequiredViewAsType(source, R.id.ww_bg_gradient, "field 'gradientBackground'", TextView.class);
    target.selectGameLayout = Utils.findRequiredView(source, R.id.fl_select_game, "field 'selectGameLayout'");
    target.starTextView = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'starTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'helpView' and method 'onViewClicked'");
    target.helpView = view;
    helpViewInstance = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked();
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewBanner = null;
    target.viewBg = null;
    target.ivHeader = null;
    target.tvName = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.ivSplit = null;
    target.tvGameChooseTip = null;
    target.wwGameChoose = null;
    target.mGradientLayer = null;
    target.gradientBackground = null;
    target.selectGameLayout = null;
    target.starTextView = null;
    target.helpView = null;
    target.ivBackground = null;

    // Clearing the listener releases the anonymous class, which holds the target captured in the
    // constructor.
    helpViewInstance.setOnClickListener(null);
    helpViewInstance = null;

    this.target = null;
  }
}
