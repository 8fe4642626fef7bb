/*
 * Connects TribeNotificationOperateActivity's bound view fields to views found in a source View,
 * and clears them again. The constructor looks up each id through findRequiredView or
 * findRequiredViewAsType, which throw with the quoted field description when a view is missing or
 * has the wrong type. unbind nulls every field and then the target, so it works only once.
 */
package com.duowan.makefriends.tribe.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class TribeNotificationOperateActivity_ViewBinding<T extends TribeNotificationOperateActivity> implements Unbinder {
	protected T target;

	@UiThread
	public TribeNotificationOperateActivity_ViewBinding(T target, View source) {
		this.target = target;

		// The quoted string names the field in the exception message if R.id.mf_title is absent or
		// is not an MFTitle.
		target.title = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'title'", MFTitle.class);
		// personInfo is declared as a plain View, so it is looked up without a type check.
		target.personInfo = Utils.findRequiredView(source, R.id.person_info, "field 'personInfo'");
		target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
		target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
		target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
		target.applyTribe = Utils.findRequiredViewAsType(source, R.id.apply_tribe, "field 'applyTribe'", TextView.class);
		target.applyReason = Utils.findRequiredViewAsType(source, R.id.apply_reason, "field 'applyReason'", TextView.class);
		target.werewolfTotal = Utils.findRequiredViewAsType(source, R.id.werewolf_total, "field 'werewolfTotal'", TextView.class);
		target.werewolfWinPercent = Utils.findRequiredViewAsType(source, R.id.werewolf_win_percent, "field 'werewolfWinPercent'", TextView.class);
		target.actionRefuse = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'actionRefuse'", TextView.class);
		target.actionState = Utils.findRequiredViewAsType(source, R.id.action_state, "field 'actionState'", TextView.class);
		target.actionAgree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'actionAgree'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.title = null;
		target.personInfo = null;
		target.portrait = null;
		target.nameTxt = null;
		target.applyTime = null;
		target.applyTribe = null;
		target.applyReason = null;
		target.werewolfTotal = null;
		target.werewolfWinPercent = null;
		target.actionRefuse = null;
		target.actionState = null;
		target.actionAgree = null;

		// Dropping the target releases the activity and makes any later unbind throw.
		this.target = null;
	}
}
