/*
 * Assigns the emotion RecyclerView of a PKGameBottomEmojiTemplate from a source view, which must
 * contain that id with that type, and nulls it on unbind.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKGameBottomEmojiTemplate_ViewBinding implements Unbinder {
  private PKGameBottomEmojiTemplate target;

  @UiThread
  public PKGameBottomEmojiTemplate_ViewBinding(PKGameBottomEmojiTemplate target, View source) {
    this.target = target;

    target.mWwPkgameEmotionGiftView = Utils.findRequiredViewAsType(source, R.id.ww_pkgame_emotion_gift_view, "field 'mWwPkgameEmotionGiftView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGameBottomEmojiTemplate target = this.target;
    // Clearing the target first makes a second unbind throw, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWwPkgameEmotionGiftView = null;
  }
}
