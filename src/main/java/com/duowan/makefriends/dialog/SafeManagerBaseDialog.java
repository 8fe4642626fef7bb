/*
 * Base dialog that keeps the shared showingOneDialog flag on the GameDialogManager singleton true
 * from creation until dismissal, so other code can tell that such a dialog is on screen.
 */
package com.duowan.makefriends.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;

import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.werewolf.GameDialogManager;

public class SafeManagerBaseDialog extends SafeDialog {

    public SafeManagerBaseDialog(@NonNull Context context) {
        super(context);
    }

    public SafeManagerBaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected SafeManagerBaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raised in onCreate, not in a constructor, so a dialog that is built but never shown
        // leaves the flag untouched.
        GameDialogManager.instance().showingOneDialog = true;
    }

    @Override
    public void dismiss() {
        // The flag is a single boolean, so dismissing any one of these dialogs clears it even
        // while another is still open.
        GameDialogManager.instance().showingOneDialog = false;
        super.dismiss();
    }
}
