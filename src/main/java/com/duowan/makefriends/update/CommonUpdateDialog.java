/*
 * Shows a dialog with scrollable update notes. Its confirm button closes the dialog and starts the
 * APK download through UpdateModel, and its cancel button only closes it. The notes come from the
 * fragment arguments under UPDATE_CONTENT_KEY. Back presses and outside touches are blocked, so
 * one of the two buttons must be used.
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

public class CommonUpdateDialog extends SafeDialogFragment {

    /**
     * Callers put the update notes string into the arguments bundle under this key before showing
     * the dialog.
     */
    public static final String UPDATE_CONTENT_KEY = "UPDATE_CONTENT_KEY";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ww_dialog_common_update, container, false);
        TextView contentText = (TextView) view.findViewById(R.id.tv_update_content);
        // Lets long notes scroll inside the TextView without a surrounding ScrollView.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        Bundle args = getArguments();
        // Missing arguments show an empty text instead of failing.
        contentText.setText(args != null ? args.getString(UPDATE_CONTENT_KEY) : "");
        view.findViewById(R.id.tv_update_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog is gone before the download starts.
                dismiss();
                // 点击立即更新
                UpdateModel.downloadApk();
            }
        });
        view.findViewById(R.id.tv_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击取消
                dismiss();
            }
        });

        // Marks the fragment not cancelable; onStart repeats this on the dialog itself and also
        // blocks outside touches.
        setCancelable(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment is shown without a dialog, hence the check.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }
}
