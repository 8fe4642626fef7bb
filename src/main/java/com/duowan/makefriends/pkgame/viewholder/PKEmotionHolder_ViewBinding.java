/*
 * Binds PKEmotionHolder's emotion icon. The constructor finds the ww_pkgame_emotion_icon view,
 * stores it in the holder cast to BdImageView, keeps its own reference and attaches a debounced
 * click listener that calls the holder's onViewClicked. unbind reverses this: it sets the holder
 * field to null and detaches the listener.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.BdImageView;

public class PKEmotionHolder_ViewBinding<T extends PKEmotionHolder> implements Unbinder {
  protected T target;

  private View emotionIconView;

  @UiThread
  public PKEmotionHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ww_pkgame_emotion_icon, "field 'mWwPkgameEmotionIcon' and method 'onViewClicked'");
    target.mWwPkgameEmotionIcon = Utils.castView(view, R.id.ww_pkgame_emotion_icon, "field 'mWwPkgameEmotionIcon'", BdImageView.class);
    // Kept separately so unbind can remove the listener even after the holder's field has been set
    // to null.
    emotionIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWwPkgameEmotionIcon = null;

    emotionIconView.setOnClickListener(null);
    emotionIconView = null;

    this.target = null;
  }
}
