/*
 * Fills the fragment's twelve view fields from the inflated layout by resource id when it is
 * constructed, and clears them again in unbind. The tag fields it sets are the ones initViews
 * later gathers into its list.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.voiceroom.cproom.ui.view.EvaluteSeekBar;
import com.yy.duowan.voiceroom.R;

public class CpEvaluteFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it doubles as the marker that the bindings are still live.
   */
  private CpEvaluteFragment target;

  @UiThread
  public CpEvaluteFragment_ViewBinding(CpEvaluteFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view there has a different
    // type, so the layout must contain all twelve views.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.evalute_bar, "field 'seekBar'", EvaluteSeekBar.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", CheckedTextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", CheckedTextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", CheckedTextView.class);
    target.tag4 = Utils.findRequiredViewAsType(source, R.id.tag4, "field 'tag4'", CheckedTextView.class);
    target.tag5 = Utils.findRequiredViewAsType(source, R.id.tag5, "field 'tag5'", CheckedTextView.class);
    target.tag6 = Utils.findRequiredViewAsType(source, R.id.tag6, "field 'tag6'", CheckedTextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.evalute_close, "field 'backIv'", ImageView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.evalute_commit, "field 'commitTv'", CheckedTextView.class);
    target.apeView = Utils.findRequiredViewAsType(source, R.id.evalute_ape_container, "field 'apeView'", LinearLayout.class);
    target.evaluteView = Utils.findRequiredViewAsType(source, R.id.evalute_evalute_container, "field 'evaluteView'", LinearLayout.class);
    target.apeScoreTv = Utils.findRequiredViewAsType(source, R.id.ape_little_score, "field 'apeScoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CpEvaluteFragment target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, and a null apeScoreTv makes
    // the score animation skip its text update.
    target.seekBar = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.tag4 = null;
    target.tag5 = null;
    target.tag6 = null;
    target.backIv = null;
    target.commitTv = null;
    target.apeView = null;
    target.evaluteView = null;
    target.apeScoreTv = null;
  }
}
