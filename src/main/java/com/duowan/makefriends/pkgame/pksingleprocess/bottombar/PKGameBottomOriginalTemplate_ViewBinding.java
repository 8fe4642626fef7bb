package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.widget.PKGamePropIcon;

/**
 * Sets the annotated fields and the onViewClicked listeners on a PKGameBottomOriginalTemplate. unbind
 * undoes both.
 */
public class PKGameBottomOriginalTemplate_ViewBinding<T extends PKGameBottomOriginalTemplate> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in its own field, so unbind can remove its listener after the target's
   * fields are cleared.
   */
  private View view2131496506;

  private View view2131496511;

  private View view2131496508;

  private View view2131496507;

  @UiThread
  public PKGameBottomOriginalTemplate_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view obtained here is used for the target field, the listener and the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.ww_pkgame_emotion_gift_view, "field 'mWwPkgameEmotionGiftView' and method 'onViewClicked'");
    target.mWwPkgameEmotionGiftView = Utils.castView(view, R.id.ww_pkgame_emotion_gift_view, "field 'mWwPkgameEmotionGiftView'", RecyclerView.class);
    view2131496506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_pkgame_item_container, "field 'mWwPkgameItemContainer' and method 'onViewClicked'");
    target.mWwPkgameItemContainer = Utils.castView(view, R.id.ww_pkgame_item_container, "field 'mWwPkgameItemContainer'", FrameLayout.class);
    view2131496511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_pkgame_gift, "field 'mWwPkgameGift' and method 'onViewClicked'");
    target.mWwPkgameGift = Utils.castView(view, R.id.ww_pkgame_gift, "field 'mWwPkgameGift'", ImageView.class);
    view2131496508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_pkgame_emotion, "field 'mWwPkgameEmotion' and method 'onViewClicked'");
    target.mWwPkgameEmotion = Utils.castView(view, R.id.ww_pkgame_emotion, "field 'mWwPkgameEmotion'", ImageView.class);
    view2131496507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The prop icons get no listener, so unbind has nothing to detach from them.
    target.moPropIcon = Utils.findRequiredViewAsType(source, R.id.ww_pk_prop1, "field 'moPropIcon'", PKGamePropIcon.class);
    target.douPropIcon = Utils.findRequiredViewAsType(source, R.id.ww_pk_prop2, "field 'douPropIcon'", PKGamePropIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWwPkgameEmotionGiftView = null;
    target.mWwPkgameItemContainer = null;
    target.mWwPkgameGift = null;
    target.mWwPkgameEmotion = null;
    target.moPropIcon = null;
    target.douPropIcon = null;

    // Listeners are removed through the kept references, because the target's fields are already
    // null at this point.
    view2131496506.setOnClickListener(null);
    view2131496506 = null;
    view2131496511.setOnClickListener(null);
    view2131496511 = null;
    view2131496508.setOnClickListener(null);
    view2131496508 = null;
    view2131496507.setOnClickListener(null);
    view2131496507 = null;

    // Once target is null, any later call to unbind throws.
    this.target = null;
  }
}
