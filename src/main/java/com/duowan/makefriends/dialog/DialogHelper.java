/*
 * Static shortcuts that fill a ConfirmDialog.Builder from string resource ids or a message string.
 * They either return the built dialog or show it on the given activity right away; showing a
 * NoSignDialog is also routed through here.
 */
package com.duowan.makefriends.dialog;

import android.support.v4.app.FragmentActivity;

import com.duowan.makefriends.exchange.NoSignDialog;

public class DialogHelper {

    /**
     * Returns the dialog without showing it. A titleId of 0 leaves the title unset, and no
     * negative text is set, so only the positive button appears.
     */
    public static ConfirmDialog createConfirmDialog(FragmentActivity activity, int titleId, int messageId, int positiveTextId) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setMessage(messageId);
        if (titleId !=0) {
            builder.setTitle(activity.getString(titleId));
        }
        builder.setPositiveText(positiveTextId);
        return builder.build();
    }

    public static ConfirmDialog showConfirmDialog(FragmentActivity activity, int titleId, int messageId, int positiveTextId, int negativeTextId, int requestCode) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setMessage(messageId);
        if (titleId !=0) {
            builder.setTitle(activity.getString(titleId));
        }

        builder.setPositiveText(positiveTextId);
        // A negativeTextId of 0 leaves the negative button hidden. requestCode is passed back in
        // both button callbacks, so one listener can tell dialogs apart.
        if (negativeTextId != 0) {
            builder.setNegativeText(negativeTextId);
        }
        builder.setRequestCode(requestCode);
        ConfirmDialog dialog = builder.build();
        dialog.show(activity);
        return dialog;
    }

    /**
     * Has no title and no negative button; the message is a plain string rather than a resource
     * id.
     */
    public static ConfirmDialog showConfirmDialog(FragmentActivity activity, String message, int positiveTextId) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setMessage(message);
        builder.setPositiveText(positiveTextId);
        ConfirmDialog dialog = builder.build();
        dialog.show(activity);
        return dialog;
    }

    public static void showNoSignDialog(FragmentActivity activity, String warnText) {
        NoSignDialog.instance(warnText).show(activity);
    }
}
