/*
 * Provides the base for the profile dialogs: a titled box with OK and Cancel, whose middle area
 * each subclass fills. onCreateView reads the title from the arguments, then calls the subclass's
 * createContentView and places its view in the content container. A subclass that overrides
 * onCreateView must prepare its data before calling super. OK runs onPositiveClick and then
 * dismisses; Cancel only dismisses.
 */
package com.duowan.makefriends.personaldata.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;
import com.duowan.makefriends.personaldata.R;

public abstract class PersonCommonDialog extends SafeDialogFragment{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window's own title bar, since the layout draws its own title.
        setStyle(STYLE_NO_TITLE, R.style.pd_person_chest_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.pd_person_common_dialog, container);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        LinearLayout contentContainer = (LinearLayout) view.findViewById(R.id.ll_content_view);

        // getArguments() must be set before the dialog is shown, or this line fails; a missing
        // title key shows an empty title.
        String title = getArguments().getString("title", "");
        tvTitle.setText(title);

        // 子类Dialog需实现自己的createContentView方法
        contentContainer.addView(createContentView(inflater));

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the subclass can still read its wheels.
                onPositiveClick();
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    protected abstract View createContentView(LayoutInflater inflater);

    protected abstract void onPositiveClick();

}
