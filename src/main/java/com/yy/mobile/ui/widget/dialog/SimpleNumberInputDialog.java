/*
 * Turns a dialog into a full-width input sheet whose text is capped at maxLength characters and
 * reports through InputDialogListener. Confirm fires from the OK button or the keyboard's Done
 * action; cancel fires from a tap on the root layout or when the dialog is canceled. configure
 * never dismisses the dialog itself; closing it is left to whoever handles the callbacks.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.utils.dialog.DialogConfigurator;

public class SimpleNumberInputDialog implements DialogConfigurator {
    private boolean backCancelable;
    private boolean outsideCancelable;
    private String message;
    private int maxLength;
    /**
     * May be null; each callback checks it.
     */
    private final InputDialogListener listener;

    public SimpleNumberInputDialog(String message, boolean backCancelable, boolean outsideCancelable, int maxLength, InputDialogListener listener) {
        this.message = message;
        this.backCancelable = backCancelable;
        this.outsideCancelable = outsideCancelable;
        this.maxLength = maxLength;
        this.listener = listener;
    }

    @Override
    public void configure(Dialog dialog) {
        dialog.setCancelable(backCancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_input_number);

        LayoutParams lp = window.getAttributes();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        // ADJUST_PAN moves the window so the input stays above the keyboard, and ALWAYS_VISIBLE
        // opens the keyboard on show. Clearing FLAG_ALT_FOCUSABLE_IM lets the field take the input
        // method.
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        window.setAttributes(lp);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


        View rlRoot = window.findViewById(R.id.rl_root);
        // A tap on the root reports cancel but does not dismiss or cancel the dialog, so the
        // cancel listener below does not also fire.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        final EditText etInput = (EditText) window.findViewById(R.id.et_input_text);

        // The message is a hint, so it disappears once the user types.
        if (!TextUtils.isEmpty(message)) {
            etInput.setHint(message);
        }

        // With maxLength 4, typing a fifth digit is rejected, and pasting "12345" keeps only
        // "1234".
        InputFilter filter = new InputFilter.LengthFilter(maxLength);
        etInput.setFilters(new InputFilter[]{filter});
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null) {
                        // The text is passed untrimmed and may be empty.
                        String ret = etInput.getText().toString();
                        listener.confirm(ret);
                    }
                }
                // Returning false leaves the Done action unconsumed, so the input method's default
                // handling still runs.
                return false;
            }
        });

        View confirm = window.findViewById(R.id.btn_ok);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String ret = etInput.getText().toString();
                    listener.confirm(ret);
                }
            }
        });

        // Fires when the back key or an outside touch cancels the dialog, as far as the cancel
        // flags allow.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

    }


    public interface InputDialogListener {

        /**
         * This class ignores the returned boolean.
         */
        public boolean confirm(String text);

        public void cancel();
    }
}
