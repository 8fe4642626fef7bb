/*
 * Connects each annotated field of FacedanceIMResultView to its child view by id, and clears those
 * fields again on unbind. The constructor needs a source that already holds the inflated layout,
 * and unbind can succeed only once per binding.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class FacedanceIMResultView_ViewBinding<T extends FacedanceIMResultView> implements Unbinder {
  protected T target;

  @UiThread
  public FacedanceIMResultView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // a different type. A layout change that drops or retypes a child therefore fails at binding
    // time.
    target.resultBgIV = Utils
        .findRequiredViewAsType(source, R.id.fd_result_bg, "field 'resultBgIV'", ImageView.class);
    target.portraitView = Utils
        .findRequiredViewAsType(source, R.id.fd_result_portrait, "field 'portraitView'", PersonCircleImageView.class);
    target.nickTV = Utils
        .findRequiredViewAsType(source, R.id.fd_result_nick, "field 'nickTV'", TextView.class);
    target.resultTitleIV = Utils
        .findRequiredViewAsType(source, R.id.fd_result_title, "field 'resultTitleIV'", ImageView.class);
    target.scoreLevelIV = Utils
        .findRequiredViewAsType(source, R.id.fd_result_score_level, "field 'scoreLevelIV'", ImageView.class);
    target.faceTitleIV = Utils
        .findRequiredViewAsType(source, R.id.fd_result_face_title, "field 'faceTitleIV'", ImageView.class);
    target.faceIV = Utils
        .findRequiredViewAsType(source, R.id.fd_result_face, "field 'faceIV'", ImageView.class);
    target.matchRateTV = Utils
        .findRequiredViewAsType(source, R.id.fd_result_match_rate, "field 'matchRateTV'", TextView.class);
    target.comboTV = Utils
        .findRequiredViewAsType(source, R.id.fd_result_combo, "field 'comboTV'", TextView.class);
    target.scoreTV = Utils
        .findRequiredViewAsType(source, R.id.fd_result_score, "field 'scoreTV'", TextView.class);
    // bgView is typed as plain View, so only its presence is checked.
    target.bgView = Utils.findRequiredView(source, R.id.fd_result_share_bg, "field 'bgView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the result view holds no child references, so methods such as updateUI that use
    // these fields would hit null.
    target.resultBgIV = null;
    target.portraitView = null;
    target.nickTV = null;
    target.resultTitleIV = null;
    target.scoreLevelIV = null;
    target.faceTitleIV = null;
    target.faceIV = null;
    target.matchRateTV = null;
    target.comboTV = null;
    target.scoreTV = null;
    target.bgView = null;

    this.target = null;
  }
}
