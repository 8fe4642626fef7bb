/*
 * A dialog type that adds no behaviour of its own to SafeDialog; each of its three constructors
 * passes its arguments to the SafeDialog constructor with the same parameters.
 */
package com.duowan.makefriends.tribe;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;

import com.duowan.makefriends.SafeDialog;

/**
 * 邀请加入联盟对话框
 */

public class TribeInviteDialog extends SafeDialog {

    public TribeInviteDialog(@NonNull Context context) {
        super(context);
    }

    public TribeInviteDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Protected, so only subclasses or classes in this package can create the dialog with an
     * explicit cancelable flag and cancel listener.
     */
    protected TribeInviteDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
