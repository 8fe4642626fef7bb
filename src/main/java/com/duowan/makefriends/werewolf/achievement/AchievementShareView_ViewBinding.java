/*
 * Binds six child views of an AchievementShareView, found by resource id inside a source view,
 * into the target's fields, and clears them again. The constructor fills every field at once.
 * Butter Knife's required-view lookup throws if an id is missing or has the wrong type. unbind
 * nulls the same fields and drops the held target, so the binding cannot be reused.
 */
package com.duowan.makefriends.werewolf.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class AchievementShareView_ViewBinding<T extends AchievementShareView> implements Unbinder {
	protected T target;

	@UiThread
	public AchievementShareView_ViewBinding(T target, View source) {
		this.target = target;

		target.mAchieveIcon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'mAchieveIcon'", ImageView.class);
		target.mPortrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortrait'", PersonCircleImageView.class);
		target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
		target.mAchieveName = Utils.findRequiredViewAsType(source, R.id.share_achieve_name, "field 'mAchieveName'", TextView.class);
		target.mAchieveDesc = Utils.findRequiredViewAsType(source, R.id.share_achieve_desc, "field 'mAchieveDesc'", TextView.class);
		target.mAchieveSurpass = Utils.findRequiredViewAsType(source, R.id.share_achieve_surpass, "field 'mAchieveSurpass'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so a second call throws instead of being
		// ignored.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mAchieveIcon = null;
		target.mPortrait = null;
		target.mNameTV = null;
		target.mAchieveName = null;
		target.mAchieveDesc = null;
		target.mAchieveSurpass = null;

		this.target = null;
	}
}
