/*
 * Binds a PKMatchBeforeView's widget fields to views found by id under a given root, routes clicks
 * on three of them to the target's onViewClicked, and undoes all of it in unbind. The constructor
 * looks up each required view with ButterKnife's Utils helpers and casts it to the field's widget
 * type. The three clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind works once: it clears every bound field, removes the listeners and nulls the
 * target, so a second call throws.
 */
package com.duowan.makefriends.pkgame.PKMatchBefore.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.widget.PKMatchingView;

public class PKMatchBeforeView_ViewBinding<T extends PKMatchBeforeView> implements Unbinder {
  /**
   * Stays non-null until unbind, which uses null as its already-unbound marker.
   */
  protected T target;

  /**
   * Held only so unbind can clear the back button's listener; rulesTvView and faceToFaceBtnView
   * serve the same purpose for their views.
   */
  private View backIvView;

  private View rulesTvView;

  private View faceToFaceBtnView;

  @UiThread
  public PKMatchBeforeView_ViewBinding(final T target, View view) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout; the description string names
    // both the field and the click method so that error points at the binding.
    View backView = Utils.findRequiredView(view, R.id.pkmatch_before_back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(backView, R.id.pkmatch_before_back_iv, "field 'backIv'", ImageView.class);
    backIvView = backView;
    // DebouncingOnClickListener drops a click that comes right after another handled click, so a
    // rapid double tap reaches onViewClicked once. All three views share the one handler, which
    // has to tell them apart by the view it is passed.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View rulesView = Utils.findRequiredView(view, R.id.pkmatch_before_rules_tv, "field 'rulesTv' and method 'onViewClicked'");
    target.rulesTv = Utils.castView(rulesView, R.id.pkmatch_before_rules_tv, "field 'rulesTv'", TextView.class);
    rulesTvView = rulesView;
    rulesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step, because unbind needs no extra
    // reference to them.
    target.gameNameTv = Utils.findRequiredViewAsType(view, R.id.pkmatch_before_gamename_tv, "field 'gameNameTv'", TextView.class);
    target.cardPager = Utils.findRequiredViewAsType(view, R.id.pkmatch_before_card_pager, "field 'cardPager'", ViewPager.class);
    target.matchBtn = Utils.findRequiredViewAsType(view, R.id.pkmatch_before_match_btn, "field 'matchBtn'", CheckedTextView.class);
    View faceView = Utils.findRequiredView(view, R.id.pkmatch_before_face_btn, "field 'faceToFaceBtn' and method 'onViewClicked'");
    target.faceToFaceBtn = Utils.castView(faceView, R.id.pkmatch_before_face_btn, "field 'faceToFaceBtn'", CheckedTextView.class);
    faceToFaceBtnView = faceView;
    faceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backgroundIv = Utils.findRequiredViewAsType(view, R.id.pkmatch_before_background, "field 'backgroundIv'", ImageView.class);
    // mTitle is bound as a plain View with no cast.
    target.mTitle = Utils.findRequiredView(view, R.id.ww_pk_matching_before_title, "field 'mTitle'");
    target.pkMatchingView = Utils.findRequiredViewAsType(view, R.id.pk_matching_view, "field 'pkMatchingView'", PKMatchingView.class);
    target.fakeLayout = Utils.findRequiredViewAsType(view, R.id.fake_rl, "field 'fakeLayout'", RelativeLayout.class);
    target.fakePortrait = Utils.findRequiredViewAsType(view, R.id.fake_portrait, "field 'fakePortrait'", ImageView.class);
    target.fakePortraitLayout = Utils.findRequiredViewAsType(view, R.id.fake_portrait_ll, "field 'fakePortraitLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.rulesTv = null;
    target.gameNameTv = null;
    target.cardPager = null;
    target.matchBtn = null;
    target.faceToFaceBtn = null;
    target.backgroundIv = null;
    target.mTitle = null;
    target.pkMatchingView = null;
    target.fakeLayout = null;
    target.fakePortrait = null;
    target.fakePortraitLayout = null;

    // Listeners are removed before their views are released, so those views stop holding handlers
    // that call back into the target.
    backIvView.setOnClickListener(null);
    backIvView = null;
    rulesTvView.setOnClickListener(null);
    rulesTvView = null;
    faceToFaceBtnView.setOnClickListener(null);
    faceToFaceBtnView = null;

    this.target = null;
  }
}
