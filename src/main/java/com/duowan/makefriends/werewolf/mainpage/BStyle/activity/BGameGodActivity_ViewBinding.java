/*
 * Ties BGameGodActivity's four view fields to the views with matching ids under source, and clears
 * them again. The constructor fails through Utils when a required view is missing or has the wrong
 * type. unbind sets every field to null and throws if it is called a second time.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class BGameGodActivity_ViewBinding<T extends BGameGodActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    protected T target;

    @UiThread
    public BGameGodActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mTitleLeft = Utils.findRequiredView(source, R.id.ww_game_god_title_left, "field 'mTitleLeft'");
        target.mTitleRight = Utils.findRequiredView(source, R.id.ww_game_god_right, "field 'mTitleRight'");
        target.mList = Utils.findRequiredViewAsType(source, R.id.ww_game_god_list, "field 'mList'", PullToRefreshGridView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ww_game_god_empty, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTitleLeft = null;
        target.mTitleRight = null;
        target.mList = null;
        target.mEmptyView = null;
        this.target = null;
    }
}
