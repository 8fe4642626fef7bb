/*
 * Binds the views of a privilege detail layout onto the fields of a PrivilegeDetailDialog, and
 * later undoes that binding. The constructor looks up each view by id under the source view and
 * casts it to the field's type. It also wires a click on the close view to the target's
 * closeDialog. unbind clears the same fields, detaches that click listener and drops the target,
 * so each binding can be undone once.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PrivilegeDetailDialog_ViewBinding<T extends PrivilegeDetailDialog> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's field so unbind can still remove the click listener after
     * mCloseView is set to null.
     */
    private View closeClickView;

    @UiThread
    public PrivilegeDetailDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted description only feeds the exception message thrown when the id is absent
        // from the layout. One lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.dialog_privilege_detail_close, "field 'mCloseView' and method 'closeDialog'");
        target.mCloseView = Utils.castView(view, R.id.dialog_privilege_detail_close, "field 'mCloseView'", ImageView.class);
        closeClickView = view;
        // ButterKnife's debouncing listener drops a rapid second tap, so closeDialog is not run
        // twice for one double tap.
        closeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDialog();
            }
        });
        target.mPrivilegeName = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_detail_name, "field 'mPrivilegeName'", TextView.class);
        target.mPriVilegeImg = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_detail_img, "field 'mPriVilegeImg'", ImageView.class);
        target.mPrivilegeDesc = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_detail_desc, "field 'mPrivilegeDesc'", TextView.class);
        target.mPrivilegeDeadTime = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_detail_dead_time, "field 'mPrivilegeDeadTime'", TextView.class);
        target.mPrivilegeLevel = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_detail_level, "field 'mPrivilegeLevel'", ImageView.class);
        target.mPrivilegeCount = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_count, "field 'mPrivilegeCount'", TextView.class);
        // Bound as a plain View with no cast, since only its visibility is used.
        target.viewNoOpenShadow = Utils.findRequiredView(source, R.id.view_no_open_shadow, "field 'viewNoOpenShadow'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and fails here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCloseView = null;
        target.mPrivilegeName = null;
        target.mPriVilegeImg = null;
        target.mPrivilegeDesc = null;
        target.mPrivilegeDeadTime = null;
        target.mPrivilegeLevel = null;
        target.mPrivilegeCount = null;
        target.viewNoOpenShadow = null;

        // Removing the listener releases the anonymous class's hold on the target dialog.
        closeClickView.setOnClickListener(null);
        closeClickView = null;

        this.target = null;
    }
}
