/*
 * Binds GameHallFameActivity's view fields to the views in its layout and sends clicks on the
 * portrait and on the own-score panel to the activity's onClick. The constructor looks up each id
 * inside the source view and assigns the result to the matching field. unbind clears those fields
 * and both click listeners, and it can run only once.
 */
package com.duowan.makefriends.gamerank.gamehallfame.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class GameHallFameActivity_ViewBinding<T extends GameHallFameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener set on the portrait.
   */
  private View headClickView;

  private View myScoreClickView;

  @UiThread
  public GameHallFameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ww_hall_fame_tile, "field 'mTitle'", MFTitle.class);
    view = Utils.findRequiredView(source, R.id.ww_hall_fame_head, "field 'mPortraitView' and method 'onClick'");
    target.mPortraitView = Utils.castView(view, R.id.ww_hall_fame_head, "field 'mPortraitView'", PersonCircleImageView.class);
    headClickView = view;
    // DebouncingOnClickListener ignores further clicks until the first one is handled, so quick
    // repeat taps do not open the profile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.ww_hall_fame_name, "field 'mNameView'", TextView.class);
    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.ww_hall_fame_score, "field 'mScoreView'", TextView.class);
    target.mRankView = Utils.findRequiredViewAsType(source, R.id.ww_hall_fame_rank, "field 'mRankView'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.ww_hall_fame_list, "field 'mList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.ww_game_hall_game_empty, "field 'mEmptyView'");
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.ww_hall_fame_game_name, "field 'mGameName'", TextView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.ww_hall_fame_list_empty_text, "field 'mEmptyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ww_hall_fame_my_layout, "field 'mMyScoreView' and method 'onClick'");
    // The panel is kept as a plain View because the activity only changes its visibility and
    // listens for clicks on it.
    target.mMyScoreView = view;
    myScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mPortraitView = null;
    target.mNameView = null;
    target.mScoreView = null;
    target.mRankView = null;
    target.mList = null;
    target.mEmptyView = null;
    target.mGameName = null;
    target.mEmptyTextView = null;
    target.mMyScoreView = null;

    // The listeners are removed so that the views no longer reach the activity through these
    // anonymous listeners.
    headClickView.setOnClickListener(null);
    headClickView = null;
    myScoreClickView.setOnClickListener(null);
    myScoreClickView = null;

    this.target = null;
  }
}
