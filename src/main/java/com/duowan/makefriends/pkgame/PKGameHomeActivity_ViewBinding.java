/*
 * Wires the four annotated view fields of PKGameHomeActivity to views found by id under the given
 * root, and clears them again on unbind. Each lookup is required, so a missing id fails while
 * binding.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class PKGameHomeActivity_ViewBinding<T extends PKGameHomeActivity> implements Unbinder {

    protected T target;

    @UiThread
    public PKGameHomeActivity_ViewBinding(T target, View view) {
        this.target = target;
        target.mfTitle = Utils.findRequiredViewAsType(view, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
        target.pkImageView = Utils.findRequiredViewAsType(view, R.id.pk, "field 'pkImageView'", ImageView.class);
        // pkgameGuide is bound as a plain View, so no type check is made for it.
        target.pkgameGuide = Utils.findRequiredView(view, R.id.pkgame_guide, "field 'pkgameGuide'");
        target.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target marks whether binding is live: it is null after unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mfTitle = null;
        target.pkImageView = null;
        target.pkgameGuide = null;
        target.rvList = null;

        this.target = null;
    }
}
