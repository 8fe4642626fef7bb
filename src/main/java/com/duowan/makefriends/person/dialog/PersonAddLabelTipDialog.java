/*
 * Modal notice dialog with a single confirm button that closes it; touches outside do not close
 * it. ButterKnife binds the button and its handler in onCreate. showDialog opens the dialog over
 * the activity the application reports for dialogs, or only logs an error when there is none.
 */
package com.duowan.makefriends.person.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.yy.mobile.util.log.LogFacade;

public class PersonAddLabelTipDialog extends SafeDialog {

    private static final String TAG = "PersonAddLabelTipDialog";

    @BindView(R.id.tv_positive)
    protected TextView confirm;

    public PersonAddLabelTipDialog(@NonNull Context context) {
        super(context, R.style.ww_style_transparent_bg_dialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_label_tip);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_positive)
    public void onClick(View v) {
        // Only the confirm id is bound to this handler, so the switch has a single case and any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.tv_positive:
                dismiss();
                break;
        }
    }

    public static void showDialog() {
        Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
        if (activity != null) {
            new PersonAddLabelTipDialog(activity).show();
        } else {
            LogFacade.error(TAG, "[showDialog] null act");
        }
    }
}
