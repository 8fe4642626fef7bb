/*
 * Binds FaceDanceGameView's annotated view fields to views looked up by id and releases them
 * again. The constructor resolves every field from the given source view. unbind clears the same
 * fields and then its own target reference, so a second unbind throws instead of running silently.
 */
package com.duowan.makefriends.pkgame.facedance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.facedance.widget.DoubleScoreProgressView;
import com.duowan.makefriends.pkgame.facedance.widget.PKPoPComboView;
import com.duowan.makefriends.pkgame.facedance.widget.ScoreBar;
import com.opensource.svgaplayer.SVGAImageView;

public class FaceDanceGameView_ViewBinding<T extends FaceDanceGameView> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: ButterKnife raises an error naming the field in the quoted string if
   * the id is missing or the view has a different type.
   */
  @UiThread
  public FaceDanceGameView_ViewBinding(T target, View source) {
    this.target = target;

    target.myDoubleScoreSvga = Utils.findRequiredViewAsType(source, R.id.fd_double_score_svga_myself, "field 'myDoubleScoreSvga'", SVGAImageView.class);
    target.otherDoubleScoreSvga = Utils.findRequiredViewAsType(source, R.id.fd_double_score_svga_other, "field 'otherDoubleScoreSvga'", SVGAImageView.class);
    target.myDoubleScoreProgressView = Utils.findRequiredViewAsType(source, R.id.fd_double_score_progress, "field 'myDoubleScoreProgressView'", DoubleScoreProgressView.class);
    target.resultSvgaView = Utils.findRequiredViewAsType(source, R.id.fd_result_svga, "field 'resultSvgaView'", SVGAImageView.class);
    target.otherComboSvga = Utils.findRequiredViewAsType(source, R.id.fd_other_combo_svga, "field 'otherComboSvga'", SVGAImageView.class);
    target.scoreBar = Utils.findRequiredViewAsType(source, R.id.fd_score_bar, "field 'scoreBar'", ScoreBar.class);
    target.doubleScoreBg = Utils.findRequiredViewAsType(source, R.id.ww_fd_double_score_bg, "field 'doubleScoreBg'", ImageView.class);
    target.speedEffectBg = Utils.findRequiredViewAsType(source, R.id.ww_fd_acce_dece_bg, "field 'speedEffectBg'", ImageView.class);
    target.mRenderer = Utils.findRequiredViewAsType(source, R.id.renderer_view, "field 'mRenderer'", CameraRendererFaceDance.class);
    target.pkPoPComboView = Utils.findRequiredViewAsType(source, R.id.fd_combo, "field 'pkPoPComboView'", PKPoPComboView.class);
    target.tipImageView = Utils.findRequiredViewAsType(source, R.id.fd_tip, "field 'tipImageView'", ImageView.class);
  }

  /**
   * After the first call target is null, which is what the guard below uses to reject a repeated
   * unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myDoubleScoreSvga = null;
    target.otherDoubleScoreSvga = null;
    target.myDoubleScoreProgressView = null;
    target.resultSvgaView = null;
    target.otherComboSvga = null;
    target.scoreBar = null;
    target.doubleScoreBg = null;
    target.speedEffectBg = null;
    target.mRenderer = null;
    target.pkPoPComboView = null;
    target.tipImageView = null;

    this.target = null;
  }
}
