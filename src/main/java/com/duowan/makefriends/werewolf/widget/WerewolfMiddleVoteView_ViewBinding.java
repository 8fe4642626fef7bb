/*
 * Binds the five views of WerewolfMiddleVoteView's inflated layout to its fields through
 * ButterKnife, reached from ButterKnife.bind(this) in init. unbind sets those fields back to null.
 */
package com.duowan.makefriends.werewolf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class WerewolfMiddleVoteView_ViewBinding<T extends WerewolfMiddleVoteView> implements Unbinder {
	protected T target;

	@UiThread
	public WerewolfMiddleVoteView_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view has another type, so
		// a layout that drops one of these views fails at construction.
		target.mVoteTopTV = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mVoteTopTV'", TextView.class);
		target.mVoteBottomContainer = Utils.findRequiredViewAsType(source, R.id.vote_bottom_container, "field 'mVoteBottomContainer'", LinearLayout.class);
		target.mVoteTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_vote_title, "field 'mVoteTitleTV'", TextView.class);
		target.mNickTipTV = Utils.findRequiredViewAsType(source, R.id.nick_tip, "field 'mNickTipTV'", TextView.class);
		target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.vote_content_container, "field 'mContentContainer'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// unbind works only once. A second call throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mVoteTopTV = null;
		target.mVoteBottomContainer = null;
		target.mVoteTitleTV = null;
		target.mNickTipTV = null;
		target.mContentContainer = null;

		this.target = null;
	}
}
