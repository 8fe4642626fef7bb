package com.duowan.makefriends.person.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.c;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;

/**
 * Fills the card's view fields only. There are no click handlers, so bi() just nulls fields, and a
 * second call throws IllegalStateException.
 */
public class PersonSegmentShareView_ViewBinding<T extends PersonSegmentShareView> implements Unbinder {
    protected T target;

    @UiThread
    public PersonSegmentShareView_ViewBinding(T target, View view) {
        this.target = target;
        target.mStarBridge = c.cb(view, R.id.seg_share_star_bridge, "field 'mStarBridge'", GradeStarsBridgeView.class);
        target.mKingStarView = c.cb(view, R.id.seg_share_king_star, "field 'mKingStarView'", TextView.class);
        target.mGradeIcon = c.cb(view, R.id.seg_share_grade_icon, "field 'mGradeIcon'", ImageView.class);
        target.mGradeName = c.cb(view, R.id.seg_share_grade_name, "field 'mGradeName'", TextView.class);
        target.mPortrait = c.cb(view, R.id.seg_share_portrait, "field 'mPortrait'", PersonCircleImageView.class);
        target.mNickView = c.cb(view, R.id.seg_share_nick, "field 'mNickView'", TextView.class);
        // The slot order item_1, item_2, item_3 must match the list order, because setMostPlayGame
        // fills slot i from list entry i.
        target.mGameItemArr = c.bx(
                c.ca(view, R.id.seg_share_game_item_1, "field 'mGameItemArr'"),
                c.ca(view, R.id.seg_share_game_item_2, "field 'mGameItemArr'"),
                c.ca(view, R.id.seg_share_game_item_3, "field 'mGameItemArr'"));
    }

    @Override
    @CallSuper
    public void bi() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mStarBridge = null;
        target.mKingStarView = null;
        target.mGradeIcon = null;
        target.mGradeName = null;
        target.mPortrait = null;
        target.mNickView = null;
        target.mGameItemArr = null;
        this.target = null;
    }
}
