/*
 * ButterKnife binding that looks up combo_svga in the source view and assigns it to the target's
 * field. unbind nulls both the field and the target, so a second unbind throws.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.opensource.svgaplayer.SVGAImageView;

public class PKPoPComboView_ViewBinding<T extends PKPoPComboView> implements Unbinder {
    protected T target;

    @UiThread
    public PKPoPComboView_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's required lookup fails at once if the id is missing or the view has the
        // wrong type, so the field is never left null by a failed lookup.
        target.mComboSvga = Utils.findRequiredViewAsType(source, R.id.combo_svga, "field 'mComboSvga'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so unbinding twice is reported as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mComboSvga = null;

        this.target = null;
    }
}
