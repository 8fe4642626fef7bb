/*
 * Connects the label edit activity's annotated fields to views under a given root. The constructor
 * looks up each id, checks that the view exists and has the expected type, and stores it on the
 * target. unbind later drops all six references. The binder keeps the target only until unbind, so
 * that call works once.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelFlowLayout;
import com.duowan.makefriends.personaldata.R;

public class PersonLabelEditActivity_ViewBinding implements Unbinder {
  private PersonLabelEditActivity target;

  @UiThread
  public PersonLabelEditActivity_ViewBinding(PersonLabelEditActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is absent, so the layout must
    // contain all six views.
    target.title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'title'", MFTitle.class);
    target.selectedFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout_selected, "field 'selectedFlowLayout'", LabelFlowLayout.class);
    target.myselfFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout_self_description, "field 'myselfFlowLayout'", LabelFlowLayout.class);
    target.interestFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout_interest, "field 'interestFlowLayout'", LabelFlowLayout.class);
    target.selfDefinitionFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout_self_definition, "field 'selfDefinitionFlowLayout'", LabelFlowLayout.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonLabelEditActivity target = this.target;
    // A second unbind throws instead of silently repeating, because the first call cleared the
    // stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.selectedFlowLayout = null;
    target.myselfFlowLayout = null;
    target.interestFlowLayout = null;
    target.selfDefinitionFlowLayout = null;
    target.tipLayout = null;
  }
}
