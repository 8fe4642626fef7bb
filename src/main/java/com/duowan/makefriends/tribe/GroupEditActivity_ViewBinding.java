/*
 * Wires GroupEditActivity's layout to its fields and click handlers. The constructor looks up each
 * required view by id, casts it, assigns it to the activity's package-private fields, then sets
 * click listeners that call submit, back, selectPhoto and dismissSoftKeybord. unbind reverses this
 * by clearing every field and listener and then the target, so a second call throws
 * IllegalStateException.
 */
package com.duowan.makefriends.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class GroupEditActivity_ViewBinding<T extends GroupEditActivity> implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; null means the bindings are gone.
	 */
	protected T target;
	/**
	 * The views are kept so that unbind can remove their listeners.
	 */
	private View submitView;
	private View backView;
	private View groupPortraitParentView;
	private View viewRootView;

	@UiThread
	public GroupEditActivity_ViewBinding(T target, View view) {
		this.target = target;

		// findRequiredViewAsType fails with the quoted description if the id is missing or the
		// view has another type.
		target.mGroupNameEt = Utils.findRequiredViewAsType(view, R.id.group_name_edit, "field 'mGroupNameEt'", EditText.class);
		target.mGroupNameTips = Utils.findRequiredViewAsType(view, R.id.create_name_tips, "field 'mGroupNameTips'", TextView.class);
		target.mGroupDescriptionEt = Utils.findRequiredViewAsType(view, R.id.group_desciption_edit, "field 'mGroupDescriptionEt'", EditText.class);
		target.mGroupDescNum = Utils.findRequiredViewAsType(view, R.id.group_desciption_num, "field 'mGroupDescNum'", TextView.class);
		// The submit view backs both a field and a click method, so it is found once and then
		// cast.
		submitView = Utils.findRequiredView(view, R.id.create_group_submit, "field 'mSubmit' and method 'submit'");
		target.mSubmit = Utils.castView(submitView, R.id.create_group_submit, "field 'mSubmit'", CheckedTextView.class);
        // DebouncingOnClickListener drops a click that comes right after another, so a fast double
        // tap calls submit once.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
		target.mGroupPic = Utils.findRequiredViewAsType(view, R.id.portrait, "field 'mGroupPic'", PersonCircleImageView.class);

		backView = Utils.findRequiredView(view, R.id.btn_left, "method 'back'");
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back();
			}
		});

		groupPortraitParentView = Utils.findRequiredView(view, R.id.group_portrait_parent, "method 'selectPhoto'");
		groupPortraitParentView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.selectPhoto();
			}
		});

		viewRootView = Utils.findRequiredView(view, R.id.view_root, "method 'dismissSoftKeybord'");
		viewRootView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.dismissSoftKeybord();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mGroupNameEt = null;
		target.mGroupNameTips = null;
		target.mGroupDescriptionEt = null;
		target.mGroupDescNum = null;
		target.mSubmit = null;
		target.mGroupPic = null;

		submitView.setOnClickListener(null);
		submitView = null;
		backView.setOnClickListener(null);
		backView = null;

		groupPortraitParentView.setOnClickListener(null);
		groupPortraitParentView = null;

		viewRootView.setOnClickListener(null);
		viewRootView = null;

		this.target = null;
	}
}
