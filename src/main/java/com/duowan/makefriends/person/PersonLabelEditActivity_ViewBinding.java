/*
 * Attaches the six views that the activity marks with BindView to its protected fields, looking
 * each one up by id in the source view and checking its type. unbind sets those fields to null
 * again and drops the target reference.
 */
package com.duowan.makefriends.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.person.label.LabelFlowLayout;

public class PersonLabelEditActivity_ViewBinding<T extends PersonLabelEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonLabelEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.mfTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mfTitle'", MFTitle.class);
    target.selectedFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout_selected, "field 'selectedFlowLayout'", LabelFlowLayout.class);
    target.myselfFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout_self_description, "field 'myselfFlowLayout'", LabelFlowLayout.class);
    target.interestFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout_interest, "field 'interestFlowLayout'", LabelFlowLayout.class);
    target.selfDefinitionFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout_self_definition, "field 'selfDefinitionFlowLayout'", LabelFlowLayout.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is cleared at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mfTitle = null;
    target.selectedFlowLayout = null;
    target.myselfFlowLayout = null;
    target.interestFlowLayout = null;
    target.selfDefinitionFlowLayout = null;
    target.tipLayout = null;

    this.target = null;
  }
}
