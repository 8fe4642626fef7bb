/*
 * Notice dialog with one confirm button that closes it. showDialog builds and shows it in one
 * call. onCreate sets the layout and binds confirm, whose click handler dismisses the dialog. A
 * touch outside the dialog does not close it.
 */
package com.duowan.makefriends.personaldata.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.framework.ui.dialog.SafeDialog;
import com.duowan.makefriends.personaldata.R;

public class PersonAddLabelTipDialog extends SafeDialog {
    @BindView(R.id.tv_positive)
    protected TextView confirm;

    public PersonAddLabelTipDialog(@NonNull Context context) {
        super(context, R.style.pd_style_transparent_bg_dialog);
        setCanceledOnTouchOutside(false);
    }

    public static void showDialog(Activity context) {
        PersonAddLabelTipDialog pccDialog = new PersonAddLabelTipDialog(context);
        pccDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pd_dialog_label_tip);
        // Binding after setContentView lets clicks on tv_positive reach onClick.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_positive)
    public void onClick(View view) {
        dismiss();
    }
}
