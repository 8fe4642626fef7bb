/*
 * Binds the head, decoration and voice image fields of PKDecorateHead to views from its inflated
 * layout, and clears them on unbind.
 */
package com.duowan.makefriends.game.main.widget.decoratehead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.game.R;

public class PKDecorateHead_ViewBinding implements Unbinder {
  private PKDecorateHead target;

  @UiThread
  public PKDecorateHead_ViewBinding(PKDecorateHead target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, so the layout must provide
    // all three views.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", PersonCircleImageView.class);
    target.headDecorate = Utils.findRequiredViewAsType(source, R.id.head_decorate, "field 'headDecorate'", ImageView.class);
    target.headVoiceAnim = Utils.findRequiredViewAsType(source, R.id.head_voice_anim, "field 'headVoiceAnim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKDecorateHead target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, PKDecorateHead's own null checks make updateDecorateView, setHeadData
    // and the hide runnable do nothing.
    target.ivHead = null;
    target.headDecorate = null;
    target.headVoiceAnim = null;
  }
}
