/*
 * Dialog that asks the user for a label text. The constructor stores the AddLabelListener.
 * onCreate sets the layout, binds the views and toggles the keyboard once the dialog shows.
 * Confirm trims the text and, if anything remains, passes it to onConfirm and closes; Cancel calls
 * onCancel and closes. Every close goes through dismiss, which hides the keyboard first.
 */
package com.duowan.makefriends.personaldata.ui.dialog;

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

import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.dialog.SafeDialog;
import com.duowan.makefriends.personaldata.R;

public class PersonAddLabelDialog extends SafeDialog {

    @BindView(R.id.tv_negative)
    protected TextView cancel;

    @BindView(R.id.tv_positive)
    protected TextView confirm;

    @BindView(R.id.edit_label)
    protected EditText label;

    private AddLabelListener listener;

    public PersonAddLabelDialog(Context context, AddLabelListener listener) {
        super(context, R.style.pd_style_transparent_bg_dialog);
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        setListener(listener);
    }

    public static PersonAddLabelDialog showDialog(Activity context, AddLabelListener listener) {
        PersonAddLabelDialog pccDialog = new PersonAddLabelDialog(context, listener);
        pccDialog.show();
        return pccDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pd_dialog_add_label);
        // Binding must follow setContentView so the views exist when the fields are looked up.
        ButterKnife.bind(this);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // toggleSoftInput opens the keyboard if it is hidden, or hides it if it is
                // showing.
                if(label != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) label.getContext().getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    @OnClick(R.id.tv_positive)
    public void onConfirmClick(View view) {
        // Trimming makes input of only spaces count as empty: "   " becomes "", shows the toast
        // and keeps the dialog open.
        String labelStr = label.getText().toString().trim();
        if("".equals(labelStr)) {
            MFToast.show("不能输入空格");
        } else {
            if(listener != null) {
                listener.onConfirm(labelStr);
            }
            dismiss();
        }
    }

    @OnClick(R.id.tv_negative)
    public void onCancelClick(View view) {
        if(listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while label still has the window token.
        hideKeyboard();
        super.dismiss();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) label.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(label.getWindowToken(), 0);
    }

    public void setListener(AddLabelListener listener) {
        this.listener = listener;
    }

    public interface AddLabelListener {
        void onConfirm(String label);

        void onCancel();
    }
}
