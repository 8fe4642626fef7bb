/*
 * Fills the dialog's four view fields by looking each id up under a source view, and clears them
 * again on unbind.
 */
package com.duowan.makefriends.msg.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class EncounterRuleDialog_ViewBinding<T extends EncounterRuleDialog> implements Unbinder {
  protected T target;

  @UiThread
  public EncounterRuleDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.encounterRule1 = Utils.findRequiredViewAsType(source, R.id.encounter_rule1, "field 'encounterRule1'", TextView.class);
    target.encounterRule2 = Utils.findRequiredViewAsType(source, R.id.encounter_rule2, "field 'encounterRule2'", TextView.class);
    target.encounterRuleBtn = Utils.findRequiredViewAsType(source, R.id.encounter_rule_btn, "field 'encounterRuleBtn'", Button.class);
    target.encounterRule3 = Utils.findRequiredViewAsType(source, R.id.encounter_rule3, "field 'encounterRule3'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.encounterRule1 = null;
    target.encounterRule2 = null;
    target.encounterRuleBtn = null;
    target.encounterRule3 = null;

    // Dropping the reference lets the dialog be collected even while this binding object is still
    // held.
    this.target = null;
  }
}
