/*
 * Sets a dialog's content to a toast-style layout with one line of text, and applies only the
 * back-press cancel flag and an optional dismiss listener.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.garvato.baseapi.R;

/**
 * 通用的弱提示对话框
 */
public class ToastDialogConfigurator implements DialogConfigurator {

	private String msg;
	private boolean cancelable;
    private DialogInterface.OnDismissListener listener;

    public ToastDialogConfigurator(String text, boolean cancelable, DialogInterface.OnDismissListener listener) {
		this.msg = text;
		this.cancelable = cancelable;
        this.listener = listener;
	}

	@Override
	public void configure(Dialog dialog) {
		dialog.setCancelable(cancelable);
		dialog.setContentView(R.layout.toast_layout_imvoice);

		TextView tv = (TextView) dialog.findViewById(R.id.tv_text);
		// A null or empty text keeps the layout's default; outside-touch cancel is left as the
		// dialog already has it.
		if (!TextUtils.isEmpty(msg)) {
			tv.setText(msg);
		}

        if(listener != null) {
            dialog.setOnDismissListener(listener);
        }
	}
}
