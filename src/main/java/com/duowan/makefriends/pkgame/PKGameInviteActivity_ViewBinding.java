/*
 * Binds the activity's views and clicks in Butter Knife's style: the constructor looks up each
 * required view in source, assigns it to the matching field of target, and attaches debounced
 * listeners that forward to onRankClick, onMatchClick and onInviteClick. unbind reverses this by
 * nulling the fields, detaching the listeners and clearing target. A second call throws.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.PortraitGroupView;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class PKGameInviteActivity_ViewBinding<T extends PKGameInviteActivity> implements Unbinder {
	/**
	 * Non-null from construction until unbind; unbind treats null as the mark that bindings were
	 * already cleared.
	 */
	protected T target;

	/**
	 * The clickable views are kept here so unbind can still detach their listeners after the
	 * target's fields have been nulled.
	 */
	private View viewRankContainer;

	private View viewMatchButton;

	private View viewInviteButton;

	@UiThread
	public PKGameInviteActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each lookup fails when the id is missing from the layout or the view has the wrong type,
		// and the quoted string names the field in the error.
		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.pk_invite_title, "field 'mTitleView'", MFTitle.class);
		target.mPortraitView = Utils.findRequiredViewAsType(source, R.id.pk_invite_portrait, "field 'mPortraitView'", PersonCircleImageView.class);
		target.mNameView = Utils.findRequiredViewAsType(source, R.id.pk_invite_name, "field 'mNameView'", TextView.class);
		target.mGameCountView = Utils.findRequiredViewAsType(source, R.id.pk_invite_count, "field 'mGameCountView'", TextView.class);
		target.mWinRateView = Utils.findRequiredViewAsType(source, R.id.pk_invite_win_rate, "field 'mWinRateView'", TextView.class);
		target.mRankView = Utils.findRequiredViewAsType(source, R.id.pk_invite_rank, "field 'mRankView'", TextView.class);
		target.mWinCountView = Utils.findRequiredViewAsType(source, R.id.pk_invite_win_count, "field 'mWinCountView'", TextView.class);
		target.mPortraitGroupView = Utils.findRequiredViewAsType(source, R.id.pk_invite_portrait_group, "field 'mPortraitGroupView'", PortraitGroupView.class);
		target.mBGView = Utils.findRequiredViewAsType(source, R.id.pk_invite_bg, "field 'mBGView'", ImageView.class);
		target.mOnlineCountView = Utils.findRequiredViewAsType(source, R.id.pk_invite_onlinecount, "field 'mOnlineCountView'", TextView.class);
		target.mNoFriendTip = Utils.findRequiredView(source, R.id.pk_invite_no_friend, "field 'mNoFriendTip'");
		target.mRankArrow = Utils.findRequiredView(source, R.id.pk_invite_rank_arrow, "field 'mRankArrow'");
		// The rank container is both a bound field and a click target, so the same view is stored
		// in the field and kept for unbind.
		view = Utils.findRequiredView(source, R.id.pk_invite_rank_container, "field 'mRankContainer' and method 'onRankClick'");
		target.mRankContainer = view;
		viewRankContainer = view;
		// The debouncing listener drops clicks that come in quick succession, so a double tap does
		// not open the rank screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onRankClick();
			}
		});
		target.mInviteTip = Utils.findRequiredViewAsType(source, R.id.pk_invite_invite_tip, "field 'mInviteTip'", TextView.class);
		view = Utils.findRequiredView(source, R.id.pk_invite_match_btn, "method 'onMatchClick'");
		viewMatchButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMatchClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.pk_invite_invite_btn, "method 'onInviteClick'");
		viewInviteButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onInviteClick();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind, since this.target is cleared at the end of the first
		// one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTitleView = null;
		target.mPortraitView = null;
		target.mNameView = null;
		target.mGameCountView = null;
		target.mWinRateView = null;
		target.mRankView = null;
		target.mWinCountView = null;
		target.mPortraitGroupView = null;
		target.mBGView = null;
		target.mOnlineCountView = null;
		target.mNoFriendTip = null;
		target.mRankArrow = null;
		target.mRankContainer = null;
		target.mInviteTip = null;

		// Listeners are removed because each anonymous listener holds target, and views that
		// outlive the activity would otherwise keep it referenced.
		viewRankContainer.setOnClickListener(null);
		viewRankContainer = null;
		viewMatchButton.setOnClickListener(null);
		viewMatchButton = null;
		viewInviteButton.setOnClickListener(null);
		viewInviteButton = null;

		this.target = null;
	}
}
