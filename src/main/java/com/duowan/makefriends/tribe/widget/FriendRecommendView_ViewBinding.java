/*
 * Connects FriendRecommendView's bound fields to views inside a source View, and routes clicks on
 * the location button to onLBSClick through a DebouncingOnClickListener, which ignores repeat
 * clicks arriving before the first one is handled. unbind nulls the fields, removes the click
 * listener and drops the target, so it can run only once.
 */
package com.duowan.makefriends.tribe.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.EmptyView;

public class FriendRecommendView_ViewBinding<T extends FriendRecommendView> implements Unbinder {
	protected T target;

	/**
	 * Keeps the button so that unbind can remove the listener it was given.
	 */
	private View view2131495572;

	@UiThread
	public FriendRecommendView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mFriendRecommendListView = Utils.findRequiredViewAsType(source, R.id.friend_list_view, "field 'mFriendRecommendListView'", RecyclerView.class);
		target.mLBSView = Utils.findRequiredView(source, R.id.friend_recommend_lbs_view, "field 'mLBSView'");
		target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.friend_recommend_empty, "field 'mEmptyView'", EmptyView.class);
		target.friendRecommendTitle1 = Utils.findRequiredViewAsType(source, R.id.friend_recommend_title1, "field 'friendRecommendTitle1'", LinearLayout.class);
		target.friendRecommendTitle2 = Utils.findRequiredViewAsType(source, R.id.friend_recommend_title2, "field 'friendRecommendTitle2'", RelativeLayout.class);
		// The quoted description names the bound method in the exception thrown when the button is
		// missing.
		view = Utils.findRequiredView(source, R.id.friend_recommend_lbs_btn, "method 'onLBSClick'");
		view2131495572 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				// target is declared final in the constructor so this listener can capture it.
				target.onLBSClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Throws on a second call, once the target has been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mFriendRecommendListView = null;
		target.mLBSView = null;
		target.mEmptyView = null;
		target.friendRecommendTitle1 = null;
		target.friendRecommendTitle2 = null;

		// Removing the listener stops the button from holding a reference to the target after
		// unbinding.
		view2131495572.setOnClickListener(null);
		view2131495572 = null;

		this.target = null;
	}
}
