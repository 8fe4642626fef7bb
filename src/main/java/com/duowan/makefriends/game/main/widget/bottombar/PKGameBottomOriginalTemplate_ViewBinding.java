/*
 * Assigns the five bound views of a PKGameBottomOriginalTemplate from a source view and nulls them
 * on unbind. Each lookup requires the id to exist in the source with the given type, so a layout
 * missing one of these ids fails when binding.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;
import com.duowan.makefriends.pkgame.widget.PKGamePropIcon;

public class PKGameBottomOriginalTemplate_ViewBinding implements Unbinder {
  private PKGameBottomOriginalTemplate target;

  /**
   * Marked to run on the UI thread, since it reads the view hierarchy and writes view fields on
   * the target.
   */
  @UiThread
  public PKGameBottomOriginalTemplate_ViewBinding(PKGameBottomOriginalTemplate target,
      View source) {
    this.target = target;

    target.mWwPkgameEmotionGiftView = Utils.findRequiredViewAsType(source, R.id.ww_pkgame_emotion_gift_view, "field 'mWwPkgameEmotionGiftView'", RecyclerView.class);
    target.mWwPkgameItemContainer = Utils.findRequiredViewAsType(source, R.id.ww_pkgame_item_container, "field 'mWwPkgameItemContainer'", FrameLayout.class);
    target.mWwPkgameEmotion = Utils.findRequiredViewAsType(source, R.id.ww_pkgame_emotion, "field 'mWwPkgameEmotion'", ImageView.class);
    target.moPropIcon = Utils.findRequiredViewAsType(source, R.id.ww_pk_prop1, "field 'moPropIcon'", PKGamePropIcon.class);
    target.douPropIcon = Utils.findRequiredViewAsType(source, R.id.ww_pk_prop2, "field 'douPropIcon'", PKGamePropIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGameBottomOriginalTemplate target = this.target;
    // The target reference is cleared before the fields, so a second call throws
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWwPkgameEmotionGiftView = null;
    target.mWwPkgameItemContainer = null;
    target.mWwPkgameEmotion = null;
    target.moPropIcon = null;
    target.douPropIcon = null;
  }
}
