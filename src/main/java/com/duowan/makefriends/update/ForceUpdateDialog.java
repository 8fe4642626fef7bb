/*
 * Shows an update prompt that cannot be dismissed, whose only button starts the APK download.
 * onCreate picks a title-less style. onCreateView fills the shared update layout with the text
 * passed in the arguments under CommonUpdateDialog's content key, wires the confirm button and
 * removes the cancel button. onStart turns cancelling off on the created dialog each time the
 * fragment starts.
 */
package com.duowan.makefriends.update;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;

/**
 * The update dialog of a forced update: as CommonUpdateDialog, but its cancel button is hidden, so
 * the only way on is to update.
 */
public class ForceUpdateDialog extends SafeDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_dialog_common_update, container, false);
        TextView contentText = (TextView) view.findViewById(R.id.tv_update_content);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        Bundle args = getArguments();
        // With no arguments the content is empty; the text view scrolls, so long release notes
        // stay inside the dialog.
        contentText.setText(args != null ? args.getString(CommonUpdateDialog.UPDATE_CONTENT_KEY) : "");
        view.findViewById(R.id.tv_update_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before UpdateModel starts fetching the APK.
                dismiss();
                UpdateModel.downloadApk();
            }
        });
        view.findViewById(R.id.tv_update_cancel).setVisibility(View.GONE);
        setCancelable(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment has no dialog, hence the check; back-press and
        // outside-tap cancelling are both turned off again on every start.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }
}
