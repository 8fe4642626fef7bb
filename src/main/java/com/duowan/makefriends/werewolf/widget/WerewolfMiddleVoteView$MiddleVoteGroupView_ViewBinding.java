/*
 * Binds a MiddleVoteGroupView's fields to its inflated layout through ButterKnife, reached from
 * ButterKnife.bind(this) in the group's init. The constructor fills the target label, the group
 * container and the twelve voter labels, and unbind clears them again.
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

public class WerewolfMiddleVoteView$MiddleVoteGroupView_ViewBinding<T extends WerewolfMiddleVoteView.MiddleVoteGroupView> implements Unbinder {
	protected T target;

	@UiThread
	public WerewolfMiddleVoteView$MiddleVoteGroupView_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type. The quoted field
		// description goes into that error message.
		target.mVoteTarget = Utils.findRequiredViewAsType(source, R.id.vote_target, "field 'mVoteTarget'", TextView.class);
		target.mVoteContainer = Utils.findRequiredViewAsType(source, R.id.vote_group_container, "field 'mVoteContainer'", LinearLayout.class);
		// The array keeps the order vote_item_0 to vote_item_11, so index i here is the label that
		// inflate fills with the i-th voter.
		target.mVoteItemArr = Utils.arrayOf(
			Utils.findRequiredViewAsType(source, R.id.vote_item_0, "field 'mVoteItemArr'", TextView.class), 
			Utils.findRequiredViewAsType(source, R.id.vote_item_1, "field 'mVoteItemArr'", TextView.class), 
			Utils.findRequiredViewAsType(source, R.id.vote_item_2, "field 'mVoteItemArr'", TextView.class), 
			Utils.findRequiredViewAsType(source, R.id.vote_item_3, "field 'mVoteItemArr'", TextView.class), Utils.findRequiredViewAsType(source, R.id.vote_item_4, "field 'mVoteItemArr'", TextView.class), Utils.findRequiredViewAsType(source, R.id.vote_item_5, "field 'mVoteItemArr'", TextView.class), Utils.findRequiredViewAsType(source, R.id.vote_item_6, "field 'mVoteItemArr'", TextView.class), Utils.findRequiredViewAsType(source, R.id.vote_item_7, "field 'mVoteItemArr'", TextView.class), Utils.findRequiredViewAsType(source, R.id.vote_item_8, "field 'mVoteItemArr'", TextView.class), Utils.findRequiredViewAsType(source, R.id.vote_item_9, "field 'mVoteItemArr'", TextView.class), Utils.findRequiredViewAsType(source, R.id.vote_item_10, "field 'mVoteItemArr'", TextView.class), Utils.findRequiredViewAsType(source, R.id.vote_item_11, "field 'mVoteItemArr'", TextView.class));
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// unbind works only once. A second call throws because target was already cleared below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mVoteTarget = null;
		target.mVoteContainer = null;
		target.mVoteItemArr = null;

		this.target = null;
	}
}
