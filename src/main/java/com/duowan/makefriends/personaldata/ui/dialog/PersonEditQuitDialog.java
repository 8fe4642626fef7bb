/*
 * Asks the user to confirm leaving the profile editor, reporting the choice to a QuitListener. The
 * views are bound with ButterKnife after the layout is set, and only then are the click handlers
 * attached. Both buttons notify the listener, if one was given, and then dismiss the dialog.
 */
package com.duowan.makefriends.personaldata.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.framework.ui.dialog.SafeDialog;
import com.duowan.makefriends.personaldata.R;

public class PersonEditQuitDialog extends SafeDialog {

    private QuitListener listener;

    @BindView(2131493398)
    protected TextView title;
    @BindView(2131493393)
    protected  TextView confirm;
    @BindView(2131493391)
    protected TextView cancel;

    public PersonEditQuitDialog(@NonNull Context context, QuitListener listener) {
        super(context, R.style.pd_style_transparent_bg_dialog);
        // Touching outside the dialog does not close it, so a choice must come from a button.
        setCanceledOnTouchOutside(false);
        this.listener = listener;
    }

    public static void launch(Context context, QuitListener listener) {
        // Builds the dialog and shows it at once; the caller gets no reference to it.
        new PersonEditQuitDialog(context, listener).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pd_dialog_person_info_quit);
        // Must follow setContentView so the views exist, and must come before the click handlers
        // because the fields are null until bound.
        ButterKnife.bind(this);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the buttons then only dismiss.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
    }

    public interface QuitListener {
        void onConfirm();
        void onCancel();
    }
}
