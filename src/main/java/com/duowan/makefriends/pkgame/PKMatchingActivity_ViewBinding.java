/*
 * Wires PKMatchingActivity's views to its fields through Butter Knife. The constructor looks up
 * each required view by id under the given root and stores it in the target's fields. It also
 * hooks the cancel text to the target's cancelMatching through a debouncing listener. unbind
 * reverses this: it nulls every field, detaches the click listener and drops the target, so each
 * instance is built once and unbound at most once.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.widget.PKDecorateHead;
import com.duowan.makefriends.pkgame.widget.PKMatchingGameNameAnimationView;
import com.duowan.makefriends.pkgame.widget.PKMatchingSuccessView;

public class PKMatchingActivity_ViewBinding<T extends PKMatchingActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.mCancel so unbind can still detach the click listener after the
   * target's field has been nulled.
   */
  private View mCancelView;

  @UiThread
  public PKMatchingActivity_ViewBinding(final T target, View view) {
    this.target = target;

    // findRequiredView throws, with the quoted field name in the message, if the id is missing
    // under the root, so a layout that drops any of these ids fails here at bind time.
    target.mRoot = Utils.findRequiredView(view, R.id.pk_matching_root, "field 'mRoot'");
    target.mTitle = Utils.findRequiredViewAsType(view, R.id.pk_matching_title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(view, R.id.pk_matching_subtitle, "field 'mSubTitle'", TextView.class);
    target.mGameName = Utils.findRequiredViewAsType(view, R.id.pk_matching_game_name, "field 'mGameName'", TextView.class);
    target.mPkMatchingGameNameAnimationView = Utils.findRequiredViewAsType(view, R.id.pk_matching_game_name_animation, "field 'mPkMatchingGameNameAnimationView'", PKMatchingGameNameAnimationView.class);
    target.mScanningRoot = Utils.findRequiredView(view, R.id.pk_matching_scanning_root, "field 'mScanningRoot'");
    target.mScanningAnimBg = Utils.findRequiredViewAsType(view, R.id.pk_matching_animation_bg, "field 'mScanningAnimBg'", ImageView.class);
    target.mScanningAnim = Utils.findRequiredViewAsType(view, R.id.pk_matching_animation_scanning, "field 'mScanningAnim'", ImageView.class);
    View cancelView;
    // Looked up once as a plain View and then cast, so the same instance serves both the field and
    // the click hookup.
    cancelView = Utils.findRequiredView(view, R.id.ww_pk_matching_cancel, "field 'mCancel' and method 'cancelMatching'");
    target.mCancel = Utils.castView(cancelView, R.id.ww_pk_matching_cancel, "field 'mCancel'", TextView.class);
    mCancelView = cancelView;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps on
    // cancel do not call cancelMatching repeatedly.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelMatching();
      }
    });
    target.mMyPortrait = Utils.findRequiredViewAsType(view, R.id.pk_decorate_head, "field 'mMyPortrait'", PKDecorateHead.class);
    target.mMyPortrait2V2 = Utils.findRequiredViewAsType(view, R.id.pk_decorate_my_head, "field 'mMyPortrait2V2'", PKDecorateHead.class);
    target.mTeamerPortrait2V2 = Utils.findRequiredViewAsType(view, R.id.pk_decorate_teamer_head, "field 'mTeamerPortrait2V2'", PKDecorateHead.class);
    target.mPKMatchingSuccessView = Utils.findRequiredViewAsType(view, R.id.pk_matching_success_view, "field 'mPKMatchingSuccessView'", PKMatchingSuccessView.class);
    target.mDiscoverContainer = Utils.findRequiredViewAsType(view, R.id.pk_matching_discover_container, "field 'mDiscoverContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of returning, since the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoot = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mGameName = null;
    target.mPkMatchingGameNameAnimationView = null;
    target.mScanningRoot = null;
    target.mScanningAnimBg = null;
    target.mScanningAnim = null;
    target.mCancel = null;
    target.mMyPortrait = null;
    target.mMyPortrait2V2 = null;
    target.mTeamerPortrait2V2 = null;
    target.mPKMatchingSuccessView = null;
    target.mDiscoverContainer = null;

    // Detaching the listener drops the anonymous listener's reference to target, which would
    // otherwise stay reachable through the view.
    mCancelView.setOnClickListener(null);
    mCancelView = null;

    this.target = null;
  }
}
