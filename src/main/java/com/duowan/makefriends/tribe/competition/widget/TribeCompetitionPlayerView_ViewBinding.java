/*
 * Generated ButterKnife binder for the player card. It resolves five typed child views and the
 * watch view, writes them into the target's fields, and routes debounced taps on the watch view to
 * onWatchClick. unbind clears every field it set, detaches the listener and nulls target; it
 * throws if called a second time.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.yy.mobile.image.CircleImageView;

public class TribeCompetitionPlayerView_ViewBinding<T extends TribeCompetitionPlayerView> implements Unbinder {
    protected T target;
    private View mWatchClickView;

    @UiThread
    public TribeCompetitionPlayerView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, for
        // example a plain ImageView at competition_portrait instead of a CircleImageView.
        target.mPortrait = Utils.findRequiredViewAsType(source, R.id.competition_portrait, "field 'mPortrait'", CircleImageView.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.competition_status, "field 'mStatusView'", ImageView.class);
        target.mPlayerNameView = Utils.findRequiredViewAsType(source, R.id.competition_player_name, "field 'mPlayerNameView'", TextView.class);
        target.mScoreView = Utils.findRequiredViewAsType(source, R.id.competition_info, "field 'mScoreView'", TextView.class);
        target.mGameStatusView = Utils.findRequiredViewAsType(source, R.id.competition_game_status, "field 'mGameStatusView'", TextView.class);
        // One lookup serves both the mWatchView field and the click binding. The same view is
        // stored in the target and in mWatchClickView, where unbind can reach it.
        View view = Utils.findRequiredView(source, R.id.competition_watch, "field 'mWatchView' and method 'onWatchClick'");
        target.mWatchView = view;
        mWatchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWatchClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPortrait = null;
        target.mStatusView = null;
        target.mPlayerNameView = null;
        target.mScoreView = null;
        target.mGameStatusView = null;
        target.mWatchView = null;

        // Detaching the listener leaves the view without a reference to the anonymous listener,
        // which captures target.
        mWatchClickView.setOnClickListener(null);
        mWatchClickView = null;

        this.target = null;
    }
}
