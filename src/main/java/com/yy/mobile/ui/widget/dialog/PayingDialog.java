/*
 * Configures a dialog as a payment-in-progress notice with a message. The back key cancels it,
 * outside touches do not, and a null or empty message keeps the layout's default text.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.utils.dialog.DialogConfigurator;

public class PayingDialog implements DialogConfigurator {
    private CharSequence message;

    public PayingDialog(CharSequence message) {
        this.message = message;
    }

    @Override
    public void configure(Dialog dialog) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_paying_dialog);


        TextView tv = (TextView) window.findViewById(R.id.tv_payingtext);
        if (!TextUtils.isEmpty(message)) {
            tv.setText(message);
        }

    }
}
