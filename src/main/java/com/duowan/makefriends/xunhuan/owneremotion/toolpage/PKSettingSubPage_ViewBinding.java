/*
 * Wires a PKSettingSubPage to its layout with ButterKnife. The two-argument constructor finds each
 * view by id, stores six of them in the page's fields, and attaches click or check handlers to
 * eight more, keeping those eight in its own fields. unbind() reverses that: it clears the page's
 * fields, detaches every listener and drops its view references. A missing id or a view of the
 * wrong type makes the constructor throw at bind time, not on first use.
 */
package com.duowan.makefriends.xunhuan.owneremotion.toolpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.scrollchoice.ScrollChoice;
import com.duowan.makefriends.xunhuan.R;

/**
 * Binds a PKSettingSubPage's views to its fields and its click and check handlers to its views; unbind() undoes
 * both, and only once.
 */
public class PKSettingSubPage_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind() tests it and clears it.
   */
  private PKSettingSubPage target;

  /**
   * Each of these eight view fields exists only so unbind() can remove the listener that was set
   * on it.
   */
  private View backView;

  private View okView;

  private View pkTypeGiftView;

  private View pkTypePopularityView;

  private View pickGameTimeView;

  private View pickPunishTimeView;

  private View timePickerCancelView;

  private View timePickerOkView;

  /**
   * Uses the page as its own view root, which requires PKSettingSubPage to be a View; its children
   * are looked up under it.
   */
  @UiThread
  public PKSettingSubPage_ViewBinding(PKSettingSubPage target) {
    this(target, target);
  }

  @UiThread
  public PKSettingSubPage_ViewBinding(final PKSettingSubPage target, View source) {
    this.target = target;

    // One local is reused for each handler view, and each view is copied into its own field before
    // the next lookup replaces it.
    View view;
    // The quoted text names the field in the exception thrown when the id is absent or the view is
    // not a RadioGroup.
    target.pkTypeGroup = Utils.findRequiredViewAsType(source, R.id.xh_pk_setting_pk_type_group, "field 'pkTypeGroup'", RadioGroup.class);
    target.gameDurationTV = Utils.findRequiredViewAsType(source, R.id.xh_pk_setting_game_time_tv, "field 'gameDurationTV'", TextView.class);
    target.punishDurationTV = Utils.findRequiredViewAsType(source, R.id.xh_pk_setting_punish_time_tv, "field 'punishDurationTV'", TextView.class);
    target.settingRootView = Utils.findRequiredView(source, R.id.xh_pk_setting_root, "field 'settingRootView'");
    target.timePickerRootView = Utils.findRequiredView(source, R.id.xh_pk_setting_time_picker_lay, "field 'timePickerRootView'");
    target.pkTimePickerView = Utils.findRequiredViewAsType(source, R.id.xh_pk_setting_time_picker, "field 'pkTimePickerView'", ScrollChoice.class);
    view = Utils.findRequiredView(source, R.id.xh_pk_setting_back, "method 'onBackClick'");
    backView = view;
    // A second tap that lands before the debouncer re-enables itself on the main thread is
    // dropped, so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xh_pk_setting_ok, "method 'onOKClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClick();
      }
    });
    // The check handlers take a RadioButton: the two type views must be RadioButtons.
    view = Utils.findRequiredView(source, R.id.pk_type_gift, "method 'onPKTypeGiftChanged'");
    pkTypeGiftView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Runs on uncheck as well as on check, with p1 carrying the new state. When the group
        // moves the check between the two type buttons, both handlers fire, and one of them gets
        // false.
        target.onPKTypeGiftChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onPKTypeGiftChanged", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_type_popularity, "method 'onPKTypePopularityChanged'");
    pkTypePopularityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPKTypePopularityChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onPKTypePopularityChanged", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.xh_pk_setting_pick_game_time_btn, "method 'onGameTimePickClick'");
    pickGameTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameTimePickClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xh_pk_setting_pick_punish_time_btn, "method 'onPunishTimePickClick'");
    pickPunishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPunishTimePickClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xh_pk_setting_time_picker_cancel_btn, "method 'onTimeSelectCancelClick'");
    timePickerCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeSelectCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xh_pk_setting_time_picker_ok_btn, "method 'onTimeSelectOkClick'");
    timePickerOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeSelectOkClick();
      }
    });
  }

  /**
   * Clears the page's fields first, then the listeners, and leaves this object holding no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PKSettingSubPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; with target null, any later unbind() stops at the check above.
    this.target = null;

    target.pkTypeGroup = null;
    target.gameDurationTV = null;
    target.punishDurationTV = null;
    target.settingRootView = null;
    target.timePickerRootView = null;
    target.pkTimePickerView = null;

    // Detaching the listeners stops taps on views that outlive the binding from reaching the
    // unbound page.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
    ((CompoundButton) pkTypeGiftView).setOnCheckedChangeListener(null);
    pkTypeGiftView = null;
    ((CompoundButton) pkTypePopularityView).setOnCheckedChangeListener(null);
    pkTypePopularityView = null;
    pickGameTimeView.setOnClickListener(null);
    pickGameTimeView = null;
    pickPunishTimeView.setOnClickListener(null);
    pickPunishTimeView = null;
    timePickerCancelView.setOnClickListener(null);
    timePickerCancelView = null;
    timePickerOkView.setOnClickListener(null);
    timePickerOkView = null;
  }
}
