/*
 * Modal dialog where the user types a label. A non-blank, trimmed entry is passed to a
 * caller-supplied callback and the dialog closes. ButterKnife binds the views and the click
 * handler in onCreate. The soft keyboard is raised when the dialog is shown and hidden on every
 * dismiss. The static showDialog opens the dialog over the activity the application reports for
 * dialogs.
 */
package com.duowan.makefriends.person.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.MFToast;
import com.yy.mobile.util.log.LogFacade;

public class PersonAddLabelDialog extends SafeDialog {
    private static final String TAG = "PersonAddLabelDialog";

    @BindView(R.id.tv_negative)
    protected TextView cancel;
    @BindView(R.id.tv_positive)
    protected TextView confirm;
    @BindView(R.id.edit_label)
    protected EditText label;

    /**
     * Never null, because setOnAddLabel swaps a null argument for the empty callback, so onClick
     * can call it without a check.
     */
    private ICallBackTemplate.IP1<String> mOnAddLabel = ICallBackTemplate.emptyCallBackP1;

    public PersonAddLabelDialog(Context context, ICallBackTemplate.IP1<String> onAddLabel) {
        super(context, R.style.ww_style_transparent_bg_dialog);
        setCanceledOnTouchOutside(false);
        setOnAddLabel(onAddLabel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_add_label);
        ButterKnife.bind(this);

        // Toggling the keyboard on the show event brings it up for the label field as the dialog
        // appears, once the field is in an attached window.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (label != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager)label.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    @OnClick({R.id.tv_negative, R.id.tv_positive})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_negative:
                dismiss();
                break;
            case R.id.tv_positive:
                // Trimming first turns an entry of only spaces into an empty string, which is
                // rejected with a toast and leaves the dialog open. For example, "  work " reaches
                // the callback as "work".
                String labelStr = label.getText().toString().trim();
                if("".equals(labelStr)){
                    MFToast.showInfo("不能输入空格");
                    return;
                }
                mOnAddLabel.onCallBack(labelStr);
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away, since hideSoftInputFromWindow needs
        // the field's window token.
        hideIme();
        super.dismiss();
    }

    private void hideIme() {
        InputMethodManager inputMethodManager = (InputMethodManager)label.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(label.getWindowToken(), 0);
    }

    public static void showDialog(ICallBackTemplate.IP1<String> onAddLabel) {
        // With no activity available, nothing is shown and only an error is logged.
        Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
        if (activity != null) {
            new PersonAddLabelDialog(activity, onAddLabel).show();
        } else {
            LogFacade.error(TAG, "[showDialog] null act");
        }
    }

    public void setOnAddLabel(ICallBackTemplate.IP1<String> onAddLabel) {
        if (onAddLabel == null) {
            this.mOnAddLabel = ICallBackTemplate.emptyCallBackP1;
        } else {
            this.mOnAddLabel = onAddLabel;
        }
    }
}
