/*
 * Connects the views of a pk-code activity's layout to fields of the target activity and sends
 * clicks on the submit button to its onClick. The constructor fills every field from the source
 * view and attaches a debounced listener. unbind later clears those fields and the listener, and
 * it may run only once per binding.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class WritePkCodeActivity_ViewBinding<T extends WritePkCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener. The target's own field is cleared
   * separately.
   */
  private View pkCodeSubmitView;

  @UiThread
  public WritePkCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // layout and these fields must change together.
    target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    target.pkLogo = Utils.findRequiredViewAsType(source, R.id.pk_logo, "field 'pkLogo'", ImageView.class);
    target.inputPkCode = Utils.findRequiredViewAsType(source, R.id.input_pk_code, "field 'inputPkCode'", EditText.class);
    target.pkCodeTip = Utils.findRequiredViewAsType(source, R.id.pk_code_tip, "field 'pkCodeTip'", TextView.class);
    View view;
    // The submit view is looked up once and then used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.pk_code_submit, "field 'pkCodeSubmit' and method 'onClick'");
    target.pkCodeSubmit = Utils.castView(view, R.id.pk_code_submit, "field 'pkCodeSubmit'", TextView.class);
    pkCodeSubmitView = view;
    // The debouncing listener filters out clicks that arrive in quick succession, so a double tap
    // normally reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.commitContent = Utils.findRequiredViewAsType(source, R.id.commit_content, "field 'commitContent'", LinearLayout.class);
    target.pkReward = Utils.findRequiredViewAsType(source, R.id.pk_reward, "field 'pkReward'", TextView.class);
    target.pkCodeSubmitSuccessContent = Utils.findRequiredViewAsType(source, R.id.pk_code_submit_success_content, "field 'pkCodeSubmitSuccessContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mfTitle = null;
    target.pkLogo = null;
    target.inputPkCode = null;
    target.pkCodeTip = null;
    target.pkCodeSubmit = null;
    target.commitContent = null;
    target.pkReward = null;
    target.pkCodeSubmitSuccessContent = null;

    // Removing the listener drops its reference to target, so the view no longer holds the
    // activity.
    pkCodeSubmitView.setOnClickListener(null);
    pkCodeSubmitView = null;

    this.target = null;
  }
}
