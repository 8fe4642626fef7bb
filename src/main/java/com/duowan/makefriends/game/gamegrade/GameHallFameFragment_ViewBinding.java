/*
 * Looks up the fragment's views by id, stores them in its fields, and wires the portrait and the
 * own-score row to toPersonInfoAct and onClick through DebouncingOnClickListener. unbind clears
 * the fields and the listeners and may be called only once.
 */
package com.duowan.makefriends.game.gamegrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.game.R;

public class GameHallFameFragment_ViewBinding implements Unbinder {
  private GameHallFameFragment target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View headView;

  private View myScoreLayout;

  @UiThread
  public GameHallFameFragment_ViewBinding(final GameHallFameFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws IllegalStateException, using the
    // description given here.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ww_hall_fame_tile, "field 'mTitle'", MFTitle.class);
    View view;
    // The portrait is looked up once, then cast and given the click listener, so its description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ww_hall_fame_head, "field 'mPortraitView' and method 'toPersonInfoAct'");
    target.mPortraitView = Utils.castView(view, R.id.ww_hall_fame_head, "field 'mPortraitView'", PersonCircleImageView.class);
    headView = view;
    // DebouncingOnClickListener drops rapid repeated taps before it calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonInfoAct();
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
    target.mMyScoreView = view;
    myScoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameHallFameFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    headView.setOnClickListener(null);
    headView = null;
    myScoreLayout.setOnClickListener(null);
    myScoreLayout = null;
  }
}
