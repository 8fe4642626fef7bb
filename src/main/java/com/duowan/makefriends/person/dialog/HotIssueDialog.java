/*
 * Shows a help dialog with a title, a text and one button that only closes it; showDialog opens at
 * most one copy per fragment manager.
 */
package com.duowan.makefriends.person.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.duowan.makefriends.R;
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;

/** The help of the game-gift page: how hot values and game gifts work, closed with one button. */
public class HotIssueDialog extends SafeDialogFragment {

    private static final String TAG = "HotIssueDialog";

    public static void showDialog(FragmentManager fragmentManager) {
        // The tag lookup keeps a second call from stacking another copy while one is already
        // added; a null manager is ignored.
        if (fragmentManager == null || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        new HotIssueDialog().show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on the positive button means the button just dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.person_hot_issue_title)
                .setMessage(R.string.person_hot_issue_content)
                .setPositiveButton(R.string.person_hot_issue_ok, null)
                .create();
    }
}
