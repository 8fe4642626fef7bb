/*
 * Finds the settings screen's views under the given root and stores them in SettingsFragment's
 * fields, and routes clicks on seven rows to fragment methods through debouncing listeners. The
 * constructor does all lookups and wiring at once on the UI thread. Each required lookup throws if
 * its id is missing or has the wrong type, so the layout and these ids must stay in step. unbind()
 * reverses the work by clearing the fragment's fields, detaching each listener and dropping the
 * stored views, and it can run only once.
 */
package com.duowan.makefriends.settings.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.ui.widget.RedDotView;
import com.duowan.makefriends.settings.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private SettingsFragment target;

  /**
   * These seven view fields are written only in the constructor and read only in unbind, so unbind
   * can remove each row's click listener.
   */
  private View labEnterView;

  private View msgNoticeView;

  private View blackListView;

  private View aboutView;

  private View logoutView;

  private View clearDataView;

  private View accountSafeView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field or method that needed the view, and it appears in the
    // exception thrown when the lookup fails.
    target.mMFTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mMFTitle'", MFTitle.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'cacheSize'", TextView.class);
    target.snapShotHolder = Utils.findRequiredView(source, R.id.snap_shot_holder, "field 'snapShotHolder'");
    // This one view is both stored in the fragment's labEnter field and given a click handler,
    // which is why its description names both.
    view = Utils.findRequiredView(source, R.id.ll_dev_lab, "field 'labEnter' and method 'toLabAct'");
    target.labEnter = view;
    labEnterView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs toLabAct once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLabAct();
      }
    });
    target.btnAutoDownload = Utils.findRequiredViewAsType(source, R.id.game_download_control, "field 'btnAutoDownload'", ToggleButton.class);
    target.btnAiAudio = Utils.findRequiredViewAsType(source, R.id.ai_audio_control, "field 'btnAiAudio'", ToggleButton.class);
    target.aiAudioRedDot = Utils.findRequiredViewAsType(source, R.id.ai_audio_red_dot, "field 'aiAudioRedDot'", RedDotView.class);
    // Views bound only for a click method have no fragment field, so the local field is the only
    // reference kept for them.
    view = Utils.findRequiredView(source, R.id.miscSettingPageBntMsgNotice, "method 'toNotificationPage'");
    msgNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNotificationPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.miscSettingPageBntBlackList, "method 'toBlackPage'");
    blackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBlackPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.miscSettingPageBntAbout, "method 'toAboutAct'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAboutAct();
      }
    });
    view = Utils.findRequiredView(source, R.id.miscSettingPageBntExitCurrentAccount, "method 'doLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_data, "method 'clearCache'");
    clearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe, "method 'toPersonAcountAct'");
    accountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPersonAcountAct();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMFTitle = null;
    target.cacheSize = null;
    target.snapShotHolder = null;
    target.labEnter = null;
    target.btnAutoDownload = null;
    target.btnAiAudio = null;
    target.aiAudioRedDot = null;

    // Each anonymous listener holds the fragment, so detaching it stops a view that lives longer
    // than the fragment from keeping that fragment reachable.
    labEnterView.setOnClickListener(null);
    labEnterView = null;
    msgNoticeView.setOnClickListener(null);
    msgNoticeView = null;
    blackListView.setOnClickListener(null);
    blackListView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    clearDataView.setOnClickListener(null);
    clearDataView = null;
    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
  }
}
