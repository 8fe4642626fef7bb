/*
 * Fills the holder's three TextView fields from the row view once, at construction; unbind only
 * drops this object's reference to the holder and leaves those fields set.
 */
package com.duowan.makefriends.pistachio.beanaccounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

/**
 * Binds the three row views of UserAccountStatementFragment.AccountViewHolder (ButterKnife.bind in the holder's
 * init finds this class by name).
 */
public class UserAccountStatementFragment$AccountViewHolder_ViewBinding implements Unbinder {
    private UserAccountStatementFragment.AccountViewHolder target;

    @UiThread
    public UserAccountStatementFragment$AccountViewHolder_ViewBinding(UserAccountStatementFragment.AccountViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with an exception when the id is absent or the view is not a TextView,
        // and the quoted field name appears in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.dealCount = Utils.findRequiredViewAsType(source, R.id.deal_count, "field 'dealCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
