/*
 * Wires PKDecorateHead to its layout: the constructor looks up iv_head as a PersonCircleImageView
 * and head_decorate and head_voice_anim as ImageViews, storing each in the target, and unbind
 * nulls all three fields and the target. Calling unbind a second time throws
 * IllegalStateException, since target is already null.
 */
package com.duowan.makefriends.pkgame.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class PKDecorateHead_ViewBinding<T extends PKDecorateHead> implements Unbinder {
  protected T target;

  @UiThread
  public PKDecorateHead_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", PersonCircleImageView.class);
    target.headDecorate = Utils.findRequiredViewAsType(source, R.id.head_decorate, "field 'headDecorate'", ImageView.class);
    target.headVoiceAnim = Utils.findRequiredViewAsType(source, R.id.head_voice_anim, "field 'headVoiceAnim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.headDecorate = null;
    target.headVoiceAnim = null;

    this.target = null;
  }
}
