/*
 * Binds the views of one greeting row to the fields of a holder by resource id, and later releases
 * them. The constructor does every lookup at once against the given root view. unbind() nulls each
 * bound field and then drops the stored holder. findRequiredViewAsType fails when an id is absent
 * or its view has another type, and the quoted field name appears in that error.
 */
package com.duowan.makefriends.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.richtext.RichTextView;

public class GreetAdpater$ViewHolder_ViewBinding<T extends GreetAdpater.ViewHolder> implements Unbinder {
  /**
   * Set while bound. Cleared by unbind(), which is how a second unbind() call is detected.
   */
  protected T target;

  @UiThread
  public GreetAdpater$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup both finds and casts. The message text names the holder field so a layout
    // mismatch can be traced to it.
    target.msgEncounterPortrait = Utils.findRequiredViewAsType(source, R.id.msg_encounter_portrait, "field 'msgEncounterPortrait'", ImageView.class);
    target.msgEncounterCount = Utils.findRequiredViewAsType(source, R.id.msg_encounter_count, "field 'msgEncounterCount'", TextView.class);
    target.msgEncounterTime = Utils.findRequiredViewAsType(source, R.id.msg_encounter_time, "field 'msgEncounterTime'", TextView.class);
    target.msgEncounterTitle = Utils.findRequiredViewAsType(source, R.id.msg_encounter_title, "field 'msgEncounterTitle'", TextView.class);
    target.msgEncounterAge = Utils.findRequiredViewAsType(source, R.id.msg_encounter_age, "field 'msgEncounterAge'", TextView.class);
    target.msgEncounterLocation = Utils.findRequiredViewAsType(source, R.id.msg_encounter_location, "field 'msgEncounterLocation'", TextView.class);
    target.msgEncounterContent = Utils.findRequiredViewAsType(source, R.id.msg_encounter_content, "field 'msgEncounterContent'", RichTextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.msgFromType = Utils.findRequiredViewAsType(source, R.id.msg_fromtype, "field 'msgFromType'", TextView.class);
    target.onlineTag = Utils.findRequiredViewAsType(source, R.id.msg_encounter_online_tag, "field 'onlineTag'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgEncounterPortrait = null;
    target.msgEncounterCount = null;
    target.msgEncounterTime = null;
    target.msgEncounterTitle = null;
    target.msgEncounterAge = null;
    target.msgEncounterLocation = null;
    target.msgEncounterContent = null;
    target.rootView = null;
    target.msgFromType = null;
    target.onlineTag = null;

    // Cleared last, after every field is nulled, so the check above only passes while the fields
    // are still set.
    this.target = null;
  }
}
