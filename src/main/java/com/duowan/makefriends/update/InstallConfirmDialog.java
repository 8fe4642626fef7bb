/*
 * Shows a dialog after the new version has finished downloading, with a single button that closes
 * it and starts the APK install through UpdateModel. It reuses the force-update layout and
 * replaces the title, content and button texts with install-specific strings. The dialog cannot be
 * dismissed by back press or an outside touch, so installing is the only way to close it.
 */
package com.duowan.makefriends.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;

public class InstallConfirmDialog extends SafeDialogFragment {

    public static final String INSTALL_CANCEL_KEY = "INSTALL_CANCEL_KEY";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // All visible texts are set below, so the layout's own strings are overwritten.
        View view = inflater.inflate(R.layout.ww_dialog_force_update, container, false);

        ((TextView)view.findViewById(R.id.tv_update_title)).setText(getString(R.string.prelogin_download_success));
        ((TextView)view.findViewById(R.id.tv_update_content)).setText(getString(R.string.prelogin_download_new_version));
        TextView updateConfirmText = (TextView) view.findViewById(R.id.tv_update_now);
        updateConfirmText.setText(getString(R.string.ww_install_confirm));

        // This is the only click listener set, so the confirm button is the only exit.
        updateConfirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then starts the install.
                dismiss();
                // 点击立即更新
                UpdateModel.installApk();
            }
        });

        setCancelable(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the non-cancel rules to the dialog once it exists, guarding against a
        // dialog-less fragment.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }


}
