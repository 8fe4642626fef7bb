/*
 * Shows a dialog with a message and a single OK button from a fixed layout, and can render the
 * message as HTML with clickable links. configure sets the cancel flags, shows the dialog and then
 * fills its window. The OK button cancels the dialog and then calls OkListener.onOk.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yy.mobile.ui.utils.LinkSpanUtil;
import com.garvato.baseapi.R;

public class OkDialogConfigurator implements DialogConfigurator {

	private CharSequence message;
	private CharSequence okLabel;
	private int okLabelColor = 0;
	private boolean cancelable, canceledOnClickOutside;
	private OkListener listener;
	private boolean isHtmlText = false;

	public OkDialogConfigurator(CharSequence message, CharSequence okLabel, int okLabelColor, boolean htmlFormat, boolean cancelable, boolean canceledOnClickOutside, OkListener listener) {
		this.message = message;
		this.okLabel = okLabel;
		this.okLabelColor = okLabelColor;
		this.isHtmlText = htmlFormat;
		this.cancelable = cancelable;
		this.canceledOnClickOutside = canceledOnClickOutside;
		this.listener = listener;
	}

	public OkDialogConfigurator(CharSequence message, OkListener listener) {
		// An empty label keeps the layout's button text; this form turns off both back-press and
		// outside-touch cancel.
		this(message, "", 0, false, false, false, listener);
	}

	public OkDialogConfigurator(CharSequence message, boolean cancelable, OkListener listener) {
		this(message, "", 0, false, cancelable, false, listener);
	}

	public OkDialogConfigurator(CharSequence message, boolean htmlFormat, boolean cancelable, OkListener listener) {
		// Outside-touch cancel is on in this form, whatever the value of cancelable.
		this(message, "", 0, htmlFormat, cancelable, true, listener);
	}

	public OkDialogConfigurator(CharSequence message, boolean htmlFormat, boolean cancelable, boolean canceledOnClickOutside, OkListener listener) {
		this(message, "", 0, htmlFormat, cancelable, canceledOnClickOutside, listener);
	}

	public OkDialogConfigurator(CharSequence message, CharSequence okLabel, int okLabelColor, boolean cancelable, OkListener listener) {
		this(message, okLabel, okLabelColor, false, cancelable, cancelable, listener);
	}

	@Override
	public void configure(final Dialog dialog) {
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(canceledOnClickOutside);
		// The dialog is shown before its window content is set, so the views below are looked up
		// after show.
		dialog.show();

		final Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_ok_dialog);

		TextView tvMsg = (TextView) window.findViewById(R.id.message);
		// HTML is used only when the message is a String; any other CharSequence takes the plain
		// branch even when the flag is set. Html.fromHtml produces URLSpans, LinkMovementMethod
		// sends touches to the spans, and replaceUrlSpans swaps those spans for UrlClickableSpan.
		if (isHtmlText && message instanceof String){
			 if(!TextUtils.isEmpty(message)){
				 tvMsg.setText(Html.fromHtml((String) message));
				 tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
				 LinkSpanUtil.replaceUrlSpans(tvMsg);
			 }
		 }
		 else{
			 if (!TextUtils.isEmpty(message)) {
				 tvMsg.setText(message);
			 }
		 }

		final TextView tvOK = (TextView) window.findViewById(R.id.btn_ok);
		if(okLabelColor != 0) {
			tvOK.setTextColor(okLabelColor);
		}
		if (!TextUtils.isEmpty(okLabel)) {
			tvOK.setText(okLabel);
		}
		tvOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike dismiss, cancel also fires any OnCancelListener set on the dialog.
				dialog.cancel();
				if (listener != null) {
					listener.onOk();
				}
			}
		});
	}
}
