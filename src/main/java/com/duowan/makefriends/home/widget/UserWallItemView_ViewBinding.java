/*
 * Binds UserWallItemView's three child views. The constructor looks up each one by id in source
 * and assigns it to the target's field, throwing if a view is missing or of the wrong type.
 * ButterKnife.bind in UserWallItemView.init finds this class by its name and runs it. unbind nulls
 * those fields and drops the target, and a second unbind throws IllegalStateException.
 */
package com.duowan.makefriends.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class UserWallItemView_ViewBinding<T extends UserWallItemView> implements Unbinder {
    protected T target;

    @UiThread
    public UserWallItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'backgroundView'", ImageView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", PersonCircleImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backgroundView = null;
        target.ivHeader = null;
        target.tvTip = null;

        this.target = null;
    }
}
