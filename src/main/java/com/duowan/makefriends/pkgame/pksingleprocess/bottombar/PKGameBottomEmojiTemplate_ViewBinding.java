package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

/**
 * Binds the emotion RecyclerView onto target. unbind() clears it and may be called only once.
 */
public class PKGameBottomEmojiTemplate_ViewBinding<T extends PKGameBottomEmojiTemplate> implements Unbinder {
  protected T target;

  @UiThread
  public PKGameBottomEmojiTemplate_ViewBinding(T target, View source) {
    this.target = target;

    target.mWwPkgameEmotionGiftView = Utils.findRequiredViewAsType(source, R.id.ww_pkgame_emotion_gift_view, "field 'mWwPkgameEmotionGiftView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, a repeat unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWwPkgameEmotionGiftView = null;

    this.target = null;
  }
}
