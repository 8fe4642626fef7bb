/*
 * Binds the single-player face game view's child views to fields of its target. The constructor
 * looks up each required view by id in source and assigns it to the matching field, and the lookup
 * fails if a view is missing or has the wrong type. unbind clears all those fields and drops the
 * target, so views are no longer referenced after the view is torn down.
 */
package com.duowan.makefriends.singlegame.facedancesingle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.facedance.CameraRendererFaceDance;
import com.duowan.makefriends.pkgame.facedance.widget.HongbaoProgressBar;
import com.duowan.makefriends.pkgame.facedance.widget.PKPoPComboView;
import com.opensource.svgaplayer.SVGAImageView;

public class FaceDanceSingleGameView_ViewBinding<T extends FaceDanceSingleGameView> implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public FaceDanceSingleGameView_ViewBinding(T target, View source) {
    this.target = target;

    target.speedEffectBg = Utils.findRequiredViewAsType(source, R.id.ww_fd_acce_dece_bg, "field 'speedEffectBg'", ImageView.class);
    target.mRenderer = Utils.findRequiredViewAsType(source, R.id.renderer_view, "field 'mRenderer'", CameraRendererFaceDance.class);
    target.pkPoPComboView = Utils.findRequiredViewAsType(source, R.id.fd_combo, "field 'pkPoPComboView'", PKPoPComboView.class);
    target.tipImageView = Utils.findRequiredViewAsType(source, R.id.fd_tip, "field 'tipImageView'", ImageView.class);
    target.animBg = Utils.findRequiredViewAsType(source, R.id.ww_anim_bg, "field 'animBg'", ImageView.class);
    target.sceneTopImageView = Utils.findRequiredViewAsType(source, R.id.single_game_bg_top, "field 'sceneTopImageView'", SVGAImageView.class);
    target.sceneBottomImageView = Utils.findRequiredViewAsType(source, R.id.single_game_bg_bottom, "field 'sceneBottomImageView'", SVGAImageView.class);
    target.hongbaoAnimBarView = Utils.findRequiredViewAsType(source, R.id.single_game_hongbao_anim_bar, "field 'hongbaoAnimBarView'", SVGAImageView.class);
    target.mHongbaoProgressBar = Utils.findRequiredViewAsType(source, R.id.fd_score_bar, "field 'mHongbaoProgressBar'", HongbaoProgressBar.class);
    target.redPacketTimeSvga = Utils.findRequiredViewAsType(source, R.id.fd_red_packet_svga, "field 'redPacketTimeSvga'", SVGAImageView.class);
    target.topTextImageView = Utils.findRequiredViewAsType(source, R.id.iv_top_text, "field 'topTextImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.speedEffectBg = null;
    target.mRenderer = null;
    target.pkPoPComboView = null;
    target.tipImageView = null;
    target.animBg = null;
    target.sceneTopImageView = null;
    target.sceneBottomImageView = null;
    target.hongbaoAnimBarView = null;
    target.mHongbaoProgressBar = null;
    target.redPacketTimeSvga = null;
    target.topTextImageView = null;

    // Dropping the target is what lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
