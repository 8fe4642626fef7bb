/*
 * Binds a PersonSegmentShareView to its inflated layout by looking up six typed child views and
 * the three game-item slots and storing them in the view's fields. unbind clears every one of them
 * and may run only once.
 */
package com.duowan.makefriends.person.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;

public class PersonSegmentShareView_ViewBinding<T extends PersonSegmentShareView> implements Unbinder {
    protected T target;

    @UiThread
    public PersonSegmentShareView_ViewBinding(T target, View view) {
        this.target = target;
        // Each required lookup fails at bind time with the quoted field description if the id is
        // missing or the view has another type.
        target.mStarBridge = Utils.findRequiredViewAsType(view, R.id.seg_share_star_bridge, "field 'mStarBridge'", GradeStarsBridgeView.class);
        target.mKingStarView = Utils.findRequiredViewAsType(view, R.id.seg_share_king_star, "field 'mKingStarView'", TextView.class);
        target.mGradeIcon = Utils.findRequiredViewAsType(view, R.id.seg_share_grade_icon, "field 'mGradeIcon'", ImageView.class);
        target.mGradeName = Utils.findRequiredViewAsType(view, R.id.seg_share_grade_name, "field 'mGradeName'", TextView.class);
        target.mPortrait = Utils.findRequiredViewAsType(view, R.id.seg_share_portrait, "field 'mPortrait'", PersonCircleImageView.class);
        target.mNickView = Utils.findRequiredViewAsType(view, R.id.seg_share_nick, "field 'mNickView'", TextView.class);
        // The three slots are looked up in item 1, 2, 3 order, all described as mGameItemArr, and
        // passed to c.bx, whose result is stored.
        target.mGameItemArr = c.bx(
                Utils.findRequiredView(view, R.id.seg_share_game_item_1, "field 'mGameItemArr'"),
                Utils.findRequiredView(view, R.id.seg_share_game_item_2, "field 'mGameItemArr'"),
                Utils.findRequiredView(view, R.id.seg_share_game_item_3, "field 'mGameItemArr'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mStarBridge = null;
        target.mKingStarView = null;
        target.mGradeIcon = null;
        target.mGradeName = null;
        target.mPortrait = null;
        target.mNickView = null;
        // Clearing the fields drops the view's references to its children once the binding ends.
        target.mGameItemArr = null;
        this.target = null;
    }
}
