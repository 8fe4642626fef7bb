/*
 * Configures a given dialog as a prompt for a dynamic-token code. configure sets the cancel
 * behavior, shows the dialog, installs the token layout with the soft keyboard forced open, and
 * wires the cancel button, the OK button and the Enter key to DynamicTokenLoginDialogListener. A
 * dismiss listener sends onHideLoadingProgressbar to IAuthClient through CoreManager, and pressing
 * OK removes that listener first.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.utils.dialog.DialogConfigurator;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager;

public class DynamicTokenLoginDialog implements DialogConfigurator {
    /**
     * Must be non-null; the click and key callbacks call it without a check.
     */
    private DynamicTokenLoginDialogListener listener;
    private String verificationSelectionTitle;//验证码输入前选择的验证方式标语
    private String verificationTitle;//验证码输入内容标语
    private String tokenData;//动态令牌
    private boolean cancelable;
    private boolean outSideCancelable;
    private boolean showErrorTip;


    public DynamicTokenLoginDialog(String verificationSelectionTitle, String verificationTitle,
            String tokenData, boolean cancelable, boolean outSideCancelable, boolean showErrorTip, DynamicTokenLoginDialogListener listener) {
        this.verificationSelectionTitle = verificationSelectionTitle;
        this.verificationTitle = verificationTitle;
        this.tokenData = tokenData;
        this.cancelable = cancelable;
        this.outSideCancelable = outSideCancelable;
        this.showErrorTip = showErrorTip;
        this.listener = listener;
    }

    @Override
    public void configure(final Dialog dialog) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        // Shown before its content is set so the window exists and the custom layout is not
        // replaced when the dialog first shows.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_dynamic_token_dialog);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText take the soft keyboard, and
        // ALWAYS_VISIBLE opens the keyboard when the dialog appears.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        final EditText input = (EditText) window.findViewById(R.id.dynamic_token);
        TextView errorTipView = (TextView) window.findViewById(R.id.hw_token_error_tip);
        // The error tip is only ever made visible here; otherwise it keeps the visibility set in
        // the layout.
        if (showErrorTip) {
            errorTipView.setVisibility(View.VISIBLE);
        }

        TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancle runs first; the dismiss that follows also fires the dismiss listener.
                listener.onCancle();
                dialog.dismiss();
            }
        });
        TextView btnOk = (TextView) window.findViewById(R.id.btn_ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the dismiss listener removed, a confirmed code does not send the
                // hide-progress notice. The removal happens even when the input is empty, so a
                // later close of this dialog sends nothing.
                dialog.setOnDismissListener(null);
                String inputText = input.getText().toString().trim();
                // Whitespace-only input trims to empty; it shows a toast and the dialog stays
                // open. On success the dialog is dismissed before onOK runs.
                if (!StringUtils3.isNullOrEmpty(inputText)) {
                    dialog.dismiss();
                    listener.onOK(inputText);
                } else {
                    Toast.makeText(dialog.getContext(), "请输入验证码！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down passes the trimmed text to onOK without dismissing, and the
                // key is consumed.
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String inputText = input.getText().toString().trim();
                    listener.onOK(inputText);
                    LogFacade.info(this, "enter to confirm");
                    return true;
                }
                return false;
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CoreManager.notifyClients(IAuthClient.class, "onHideLoadingProgressbar");
            }
        });

    }


    /**
     * onOK receives the trimmed token. onCancle is called only from the cancel button, not when
     * the back key or an outside touch closes the dialog.
     */
    public interface DynamicTokenLoginDialogListener {
        public void onOK(String token);

        public void onCancle();
    }
}
