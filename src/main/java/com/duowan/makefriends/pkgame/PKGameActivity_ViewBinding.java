/*
 * Binds views from a PKGameActivity layout into that activity's fields and wires the back button
 * to its quit handler, then undoes all of it in unbind. The constructor looks up each view by id
 * under the given root view, and a missing or wrongly typed view fails the bind. unbind may run
 * only once, because a second call finds target cleared and throws.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.widget.PKGameTopBar;

public class PKGameActivity_ViewBinding<T extends PKGameActivity> implements Unbinder {
    protected T target;
    private View viewPkBack;

    @UiThread
    public PKGameActivity_ViewBinding(final T t, View view) {
        this.target = t;
        t.mTopBar = Utils.findRequiredViewAsType(view, R.id.pk_top_bar, "field 'mTopBar'", PKGameTopBar.class);
        t.mGiftAnimStub = Utils.findRequiredViewAsType(view, R.id.werewolf_gift_animation_view, "field 'mGiftAnimStub'", ViewStub.class);
        t.mH5VersionStub = Utils.findRequiredViewAsType(view, R.id.pk_h5_version_name, "field 'mH5VersionStub'", ViewStub.class);
        t.mRootView = Utils.findRequiredViewAsType(view, R.id.pk_root_view, "field 'mRootView'", RelativeLayout.class);
        t.shadeView = Utils.findRequiredViewAsType(view, R.id.pk_shade, "field 'shadeView'", ImageView.class);
        t.mLivingBeAttackedToast = Utils.findRequiredViewAsType(view, R.id.living_be_attacked_toast_viewstub, "field 'mLivingBeAttackedToast'", ViewStub.class);
        // The back view is kept in a field only so that unbind can detach its listener. The
        // debouncing listener drops rapid repeated clicks before it calls onQuitClick.
        View backView = Utils.findRequiredView(view, R.id.pk_back, "method 'onQuitClick'");
        this.viewPkBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                t.onQuitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mTopBar = null;
        t.mGiftAnimStub = null;
        t.mH5VersionStub = null;
        t.mRootView = null;
        t.shadeView = null;
        t.mLivingBeAttackedToast = null;
        // Detaching the listener first drops the anonymous listener's hold on the activity before
        // the references are cleared.
        this.viewPkBack.setOnClickListener(null);
        this.viewPkBack = null;
        this.target = null;
    }
}
