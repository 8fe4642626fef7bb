package com.duowan.makefriends.pkgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.werewolf.widget.WerewolfEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Assigns the eight view fields of PkGameRankActivity in the constructor. unbind() sets all of them
 * back to null and may run only once.
 */
public class PkGameRankActivity_ViewBinding<T extends PkGameRankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PkGameRankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMFTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mMFTitle'", MFTitle.class);
    target.mPkGameRankList = Utils.findRequiredViewAsType(source, R.id.pkgame_rank_list, "field 'mPkGameRankList'", PullToRefreshListView.class);
    target.mPkGameRankReqStatus = Utils.findRequiredViewAsType(source, R.id.pkgame_rank_req_status, "field 'mPkGameRankReqStatus'", WerewolfEmptyView.class);
    target.mPkGameDate = Utils.findRequiredViewAsType(source, R.id.pk_game_date, "field 'mPkGameDate'", TextView.class);
    target.mMyRank = Utils.findRequiredViewAsType(source, R.id.my_rank, "field 'mMyRank'", TextView.class);
    target.mMyPortrait = Utils.findRequiredViewAsType(source, R.id.my_portrait, "field 'mMyPortrait'", ImageView.class);
    target.mMyNickName = Utils.findRequiredViewAsType(source, R.id.my_nick_name, "field 'mMyNickName'", TextView.class);
    target.mMyWinCountWeek = Utils.findRequiredViewAsType(source, R.id.my_win_count_week, "field 'mMyWinCountWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws. target is nulled at the end to mark this binding as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is cleared, so the activity no longer points at these views once unbind() has
    // run.
    target.mMFTitle = null;
    target.mPkGameRankList = null;
    target.mPkGameRankReqStatus = null;
    target.mPkGameDate = null;
    target.mMyRank = null;
    target.mMyPortrait = null;
    target.mMyNickName = null;
    target.mMyWinCountWeek = null;

    this.target = null;
  }
}
