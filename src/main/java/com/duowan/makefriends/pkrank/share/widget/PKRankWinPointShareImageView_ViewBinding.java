/*
 * Binds the flag view of a PKRankWinPointShareImageView: the constructor looks up R.id.share_flag
 * in the source view and stores it in the target's mFlag field. unbind clears that field and the
 * target reference, so the binding can be released only once.
 */
package com.duowan.makefriends.pkrank.share.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKRankWinPointShareImageView_ViewBinding<T extends PKRankWinPointShareImageView> implements Unbinder {
    protected T target;

    @UiThread
    public PKRankWinPointShareImageView_ViewBinding(T target, View source) {
        this.target = target;
        // Fails with an exception if share_flag is absent from the source or is not a
        // PKRankShareWinPointFlag.
        target.mFlag = Utils.findRequiredViewAsType(source, R.id.share_flag, "field 'mFlag'", PKRankShareWinPointFlag.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mFlag = null;
        this.target = null;
    }
}
