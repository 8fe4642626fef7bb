/*
 * Connects a RecentlyGameHolder to the five views of its item layout, and later disconnects them.
 * The constructor looks up each view by id under the given root view and stores it in the holder's
 * matching public field. Utils.findRequiredViewAsType throws if a view is missing or has another
 * type, and the quoted field name is used in that error. unbind may run once: it clears the saved
 * holder first, then nulls every view field.
 */
package com.duowan.makefriends.personaldata.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.personaldata.R;

public class RecentlyGameListRecyclerAdapter$RecentlyGameHolder_ViewBinding implements Unbinder {
    private RecentlyGameListRecyclerAdapter.RecentlyGameHolder target;

    @UiThread
    public RecentlyGameListRecyclerAdapter$RecentlyGameHolder_ViewBinding(RecentlyGameListRecyclerAdapter.RecentlyGameHolder target, View source) {
        this.target = target;

        target.mGameImg = Utils.findRequiredViewAsType(source, R.id.item_recnetly_play_img, "field 'mGameImg'", ImageView.class);
        target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.item_recnetly_play_game_name, "field 'mGameNameTv'", TextView.class);
        target.mWinCountTv = Utils.findRequiredViewAsType(source, R.id.item_recnetly_play_game_win_count, "field 'mWinCountTv'", TextView.class);
        target.mGameRankTv = Utils.findRequiredViewAsType(source, R.id.item_recnetly_play_game_rank, "field 'mGameRankTv'", TextView.class);
        target.mArrowImg = Utils.findRequiredViewAsType(source, R.id.recently_play_arrow, "field 'mArrowImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentlyGameListRecyclerAdapter.RecentlyGameHolder target = this.target;
        // A second call finds the holder already null and throws, so unbinding twice is reported
        // instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGameImg = null;
        target.mGameNameTv = null;
        target.mWinCountTv = null;
        target.mGameRankTv = null;
        target.mArrowImg = null;
    }
}
