/*
 * Binds the fragment's view fields from the inflated layout and sends clicks on the submit view to
 * WritePkCodeFragment.onClick. The constructor looks up every required view by id, and a missing
 * view or wrong type fails immediately with the quoted field name. unbind() nulls those fields and
 * detaches the click listener, and may be called only once.
 */
package com.duowan.makefriends.game.pkcode;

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

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.game.R;

public class WritePkCodeFragment_ViewBinding implements Unbinder {
  private WritePkCodeFragment target;

  private View pkCodeSubmitView;

  @UiThread
  public WritePkCodeFragment_ViewBinding(final WritePkCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    target.pkLogo = Utils.findRequiredViewAsType(source, R.id.pk_logo, "field 'pkLogo'", ImageView.class);
    target.inputPkCode = Utils.findRequiredViewAsType(source, R.id.input_pk_code, "field 'inputPkCode'", EditText.class);
    target.pkCodeTip = Utils.findRequiredViewAsType(source, R.id.pk_code_tip, "field 'pkCodeTip'", TextView.class);
    // The submit view is found once and used both for the field and for the listener. It is kept
    // in pkCodeSubmitView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.pk_code_submit, "field 'pkCodeSubmit' and method 'onClick'");
    target.pkCodeSubmit = Utils.castView(view, R.id.pk_code_submit, "field 'pkCodeSubmit'", TextView.class);
    pkCodeSubmitView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    WritePkCodeFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mfTitle = null;
    target.pkLogo = null;
    target.inputPkCode = null;
    target.pkCodeTip = null;
    target.pkCodeSubmit = null;
    target.commitContent = null;
    target.pkReward = null;
    target.pkCodeSubmitSuccessContent = null;

    // Removing the listener keeps the view from holding a reference to the fragment after
    // unbinding.
    pkCodeSubmitView.setOnClickListener(null);
    pkCodeSubmitView = null;
  }
}
