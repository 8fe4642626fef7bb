/*
 * Binds PKGame2V2TopBar's views for ButterKnife. The constructor looks up each required id in the
 * source view and fills the target's head, mic and emotion arrays in a fixed order. It also sets a
 * debounced click listener on the game icon that calls onPKGameIconClick. unbind reverses this and
 * may run only once.
 */
package com.duowan.makefriends.pkgame.pk2v2.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.widget.PKDecorateHead;
import com.duowan.makefriends.pkgame.widget.PKGameEmotionView;

public class PKGame2V2TopBar_ViewBinding<T extends PKGame2V2TopBar> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View pkGameIconView;

  @UiThread
  public PKGame2V2TopBar_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The text names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.pk_game_icon, "method 'onPKGameIconClick'");
    pkGameIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPKGameIconClick();
      }
    });
    // This order, left1, left2, right1, right2, is what inflatePortraitHolder relies on when it
    // reads indices 0 to 3.
    target.pkHeadArr = Utils.arrayOf(new PKDecorateHead[]{
      Utils.findRequiredViewAsType(source, R.id.pk_2v2_left_portrait1, "field 'pkHeadArr'", PKDecorateHead.class),
      Utils.findRequiredViewAsType(source, R.id.pk_2v2_left_portrait2, "field 'pkHeadArr'", PKDecorateHead.class),
      Utils.findRequiredViewAsType(source, R.id.pk_2v2_right_portrait1, "field 'pkHeadArr'", PKDecorateHead.class),
      Utils.findRequiredViewAsType(source, R.id.pk_2v2_right_portrait2, "field 'pkHeadArr'", PKDecorateHead.class)
    });
    target.micStatusArr = Utils.arrayOf(new ImageView[]{
      Utils.findRequiredViewAsType(source, R.id.head_mic_status_left1, "field 'micStatusArr'", ImageView.class),
      Utils.findRequiredViewAsType(source, R.id.head_mic_status_left2, "field 'micStatusArr'", ImageView.class)
    });
    target.pkEmotionArr = Utils.arrayOf(new PKGameEmotionView[]{
      Utils.findRequiredViewAsType(source, R.id.pk_2v2_emotion_left1, "field 'pkEmotionArr'", PKGameEmotionView.class),
      Utils.findRequiredViewAsType(source, R.id.pk_2v2_emotion_left2, "field 'pkEmotionArr'", PKGameEmotionView.class),
      Utils.findRequiredViewAsType(source, R.id.pk_2v2_emotion_right1, "field 'pkEmotionArr'", PKGameEmotionView.class),
      Utils.findRequiredViewAsType(source, R.id.pk_2v2_emotion_right2, "field 'pkEmotionArr'", PKGameEmotionView.class)
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pkHeadArr = null;
    target.micStatusArr = null;
    target.pkEmotionArr = null;

    // Removing the listener stops the icon from calling into the target after unbind.
    pkGameIconView.setOnClickListener(null);
    pkGameIconView = null;

    this.target = null;
  }
}
