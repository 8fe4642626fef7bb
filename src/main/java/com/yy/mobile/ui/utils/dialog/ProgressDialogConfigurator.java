/*
 * Sets a dialog's content to a progress layout, shows the given tip text in it, and applies the
 * cancel flags and an optional dismiss listener; it does not show the dialog.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.garvato.baseapi.R;

/**
 * 转圈圈的进度对话框构建器
 */
public class ProgressDialogConfigurator implements DialogConfigurator {

	private final String mMsg;
	private final boolean mCancelable;
	private final boolean mOutSideCancelable;
    private final DialogInterface.OnDismissListener mListener;


    public ProgressDialogConfigurator(String msg, boolean cancelable, boolean outSideCancelable, DialogInterface.OnDismissListener listener) {
        this.mMsg = msg;
        this.mCancelable = cancelable;
        this.mOutSideCancelable = outSideCancelable;
        this.mListener = listener;
    }


	@Override
	public void configure(Dialog dialog) {
		dialog.setCancelable(mCancelable);
		dialog.setCanceledOnTouchOutside(mOutSideCancelable);
		// Content is set on the dialog itself before tv_tip is looked up; a null or empty message
		// keeps the layout's tip text.
		dialog.setContentView(R.layout.layout_progress_dialog);

		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_tip);
		if (!TextUtils.isEmpty(mMsg)) {
			tvMsg.setText(mMsg);
		}

		if(mListener != null) {
			dialog.setOnDismissListener(mListener);
		}
	}
}
