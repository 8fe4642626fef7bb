/*
 * Fills the view fields of an EnvLabFragment from a root view and connects six compound buttons to
 * the fragment's handlers. The constructor looks up each id under source and stores the result in
 * the matching target field. Three engine buttons forward every checked-state change to
 * onEngineTypeClick, and three ulink buttons forward theirs to onUlinkEnvSelected. unbind reverses
 * this by nulling the fields and removing the listeners, and it can run only once for each
 * binding.
 */
package com.duowan.makefriends.settings.ui.labfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.settings.R;

public class EnvLabFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind reads null here as a sign that the
   * bindings were already cleared.
   */
  private EnvLabFragment target;

  /**
   * This field and the five below hold the listener-bearing buttons, so that unbind can detach
   * their listeners after the fragment's fields are gone.
   */
  private View engineX5View;

  private View engineCommonView;

  private View engineServerView;

  private View ulinkConfigView;

  private View ulinkAllOnView;

  private View ulinkAllOffView;

  @UiThread
  public EnvLabFragment_ViewBinding(final EnvLabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts the view to the given class; the
    // quoted text names the field in the error raised when that fails.
    target.testEnvTv = Utils.findRequiredViewAsType(source, R.id.env_tv, "field 'testEnvTv'", TextView.class);
    target.testEnvTbtn = Utils.findRequiredViewAsType(source, R.id.env_tbtn, "field 'testEnvTbtn'", ToggleButton.class);
    target.testPushEnvTv = Utils.findRequiredViewAsType(source, R.id.push_env_tv, "field 'testPushEnvTv'", TextView.class);
    target.testPushEnvTbtn = Utils.findRequiredViewAsType(source, R.id.push_env_tbtn, "field 'testPushEnvTbtn'", ToggleButton.class);
    target.audioTv = Utils.findRequiredViewAsType(source, R.id.audio_tv, "field 'audioTv'", TextView.class);
    target.audioBtn = Utils.findRequiredViewAsType(source, R.id.audio_btn, "field 'audioBtn'", ToggleButton.class);
    target.mX5InfoView = Utils.findRequiredViewAsType(source, R.id.x5_info, "field 'mX5InfoView'", TextView.class);
    target.mBuildInfoView = Utils.findRequiredViewAsType(source, R.id.build_info, "field 'mBuildInfoView'", TextView.class);
    target.hiidoTv = Utils.findRequiredViewAsType(source, R.id.hiido_env_tv, "field 'hiidoTv'", TextView.class);
    target.hiidoEnvTbtn = Utils.findRequiredViewAsType(source, R.id.hiido_env_tbtn, "field 'hiidoEnvTbtn'", ToggleButton.class);
    target.userInfoTV = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfoTV'", TextView.class);
    target.debugLogTv = Utils.findRequiredViewAsType(source, R.id.debug_log_tv, "field 'debugLogTv'", TextView.class);
    target.debugLogBtn = Utils.findRequiredViewAsType(source, R.id.debug_log_btn, "field 'debugLogBtn'", ToggleButton.class);
    target.gameEngineTV = Utils.findRequiredViewAsType(source, R.id.engine_path_tv, "field 'gameEngineTV'", TextView.class);
    target.gameEngineBtn = Utils.findRequiredViewAsType(source, R.id.engine_path_btn, "field 'gameEngineBtn'", ToggleButton.class);
    // This view is bound as a plain View, so it gets no type check, unlike the fields around it.
    target.enginePathView = Utils.findRequiredView(source, R.id.engine_path_type, "field 'enginePathView'");
    target.engineTypeGroup = Utils.findRequiredViewAsType(source, R.id.engine_opt_group, "field 'engineTypeGroup'", RadioGroup.class);
    target.ulinkEnvBtn = Utils.findRequiredViewAsType(source, R.id.ulink_env, "field 'ulinkEnvBtn'", RadioGroup.class);
    target.engineVerTV = Utils.findRequiredViewAsType(source, R.id.engine_version, "field 'engineVerTV'", TextView.class);
    target.engineDebugInfoTV = Utils.findRequiredViewAsType(source, R.id.engine_debug_view_tv, "field 'engineDebugInfoTV'", TextView.class);
    target.engineDebugInfoTB = Utils.findRequiredViewAsType(source, R.id.engine_debug_view_btn, "field 'engineDebugInfoTB'", ToggleButton.class);
    // The found view is cast to CompoundButton, so a view of another type under this id throws
    // ClassCastException at the cast below.
    view = Utils.findRequiredView(source, R.id.engine_x5, "method 'onEngineTypeClick'");
    engineX5View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // The listener runs both when the button is checked and when it is unchecked, so the
        // handler gets isChecked to tell the two apart.
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          // All three engine buttons share this handler, which receives the button so it can tell
          // which one changed.
          target.onEngineTypeClick(button, isChecked);
        }
      });
    view = Utils.findRequiredView(source, R.id.engine_common, "method 'onEngineTypeClick'");
    engineCommonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onEngineTypeClick(button, isChecked);
        }
      });
    view = Utils.findRequiredView(source, R.id.engine_server, "method 'onEngineTypeClick'");
    engineServerView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onEngineTypeClick(button, isChecked);
        }
      });
    // The three ulink buttons are wired the same way as the engine buttons, but they call
    // onUlinkEnvSelected.
    view = Utils.findRequiredView(source, R.id.ulink_config, "method 'onUlinkEnvSelected'");
    ulinkConfigView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onUlinkEnvSelected(button, isChecked);
        }
      });
    view = Utils.findRequiredView(source, R.id.ulink_all_on, "method 'onUlinkEnvSelected'");
    ulinkAllOnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onUlinkEnvSelected(button, isChecked);
        }
      });
    view = Utils.findRequiredView(source, R.id.ulink_all_off, "method 'onUlinkEnvSelected'");
    ulinkAllOffView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onUlinkEnvSelected(button, isChecked);
        }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding copies target to a local first, so it can clear the field before it touches the
    // fragment.
    EnvLabFragment target = this.target;
    // A second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields keeps the fragment from holding views that outlive its layout.
    target.testEnvTv = null;
    target.testEnvTbtn = null;
    target.testPushEnvTv = null;
    target.testPushEnvTbtn = null;
    target.audioTv = null;
    target.audioBtn = null;
    target.mX5InfoView = null;
    target.mBuildInfoView = null;
    target.hiidoTv = null;
    target.hiidoEnvTbtn = null;
    target.userInfoTV = null;
    target.debugLogTv = null;
    target.debugLogBtn = null;
    target.gameEngineTV = null;
    target.gameEngineBtn = null;
    target.enginePathView = null;
    target.engineTypeGroup = null;
    target.ulinkEnvBtn = null;
    target.engineVerTV = null;
    target.engineDebugInfoTV = null;
    target.engineDebugInfoTB = null;

    ((CompoundButton) engineX5View).setOnCheckedChangeListener(null);
    engineX5View = null;
    ((CompoundButton) engineCommonView).setOnCheckedChangeListener(null);
    engineCommonView = null;
    ((CompoundButton) engineServerView).setOnCheckedChangeListener(null);
    engineServerView = null;
    ((CompoundButton) ulinkConfigView).setOnCheckedChangeListener(null);
    ulinkConfigView = null;
    ((CompoundButton) ulinkAllOnView).setOnCheckedChangeListener(null);
    ulinkAllOnView = null;
    ((CompoundButton) ulinkAllOffView).setOnCheckedChangeListener(null);
    ulinkAllOffView = null;
  }
}
