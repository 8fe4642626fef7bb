/*
 * Base dialog fragment that provides a titled frame with confirm and cancel buttons and leaves the
 * body and the confirm action to subclasses. onCreateView inflates the frame, sets the title from
 * the arguments, inserts the subclass's getContentView result and wires the buttons. Confirm runs
 * onPositiveButtonClick and then dismisses; cancel only dismisses.
 */
package com.duowan.makefriends.person.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;

public abstract class PersonCommonDialog extends SafeDialogFragment {

    public static final String DIALOG_TITLE_KEY = "title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ww_person_common_dialog, container);
        TextView titleView = (TextView)view.findViewById(R.id.tv_title);
        TextView comfirmView = (TextView)view.findViewById(R.id.tv_ok);
        TextView cancelView = (TextView)view.findViewById(R.id.tv_cancel);
        LinearLayout contentView = (LinearLayout)view.findViewById(R.id.ll_content_view);
        // Arguments must be set before the dialog is created, and a missing title shows as empty
        // text.
        titleView.setText(getArguments().getString(DIALOG_TITLE_KEY, ""));
        contentView.addView(getContentView(inflater));

        comfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subclass action runs before dismiss, so it can still read live views.
                onPositiveButtonClick();
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    protected abstract View getContentView(LayoutInflater inflater);

    protected abstract void onPositiveButtonClick();
}
