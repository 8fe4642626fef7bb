/*
 * Fills a dialog's window with a message and two buttons from a fixed layout, and wires each
 * button to dismiss the dialog and then call the matching OkCancelListener method. Every
 * constructor and the Builder feed the full constructor, and configure reads back the values it
 * stores. Unset options fall back to sentinels, so a 0 color, an empty label or -1 line spacing
 * leaves the layout's own styling in place. configure does not show the dialog, so the caller must
 * show it.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvato.baseapi.R;

/**
 * 包含了消息内容、左、右两个按钮的对话框构建器
 */
public class OkCancelDialogConfigurator implements DialogConfigurator {
	private CharSequence message;
	private CharSequence okLabel;
	private int okLabelColor = 0;
	private CharSequence cancelLabel;
	private int cancelLabelColor = 0;
	/**
	 * -1 marks spacing as unset; configure applies spacing only when both values differ from -1.
	 */
	private float lineSpacingExtra = -1.0f, lineSpacingMultiplier = -1.0f;
	/**
	 * True centers the message; false aligns it left and centers it vertically.
	 */
	private boolean isNeedCenter = true;
	private boolean cancelable, outSideCancelable;
	private OkCancelListener listener;

	public OkCancelDialogConfigurator(CharSequence message, CharSequence okLabel, int okLabelColor, CharSequence cancelLabel, int cancelLableColor, float lineSpacingExtra, float lineSpacingMultiplier, boolean cancelable, boolean outSideCancelable, boolean isNeedCenter, OkCancelListener listener) {
		this.message = message;
		this.okLabel = okLabel;
		this.okLabelColor = okLabelColor;
		this.cancelLabel = cancelLabel;
		this.cancelLabelColor = cancelLableColor;
		this.lineSpacingExtra = lineSpacingExtra;
		this.lineSpacingMultiplier = lineSpacingMultiplier;
		this.cancelable = cancelable;
		this.outSideCancelable = outSideCancelable;
		this.isNeedCenter = isNeedCenter;
		this.listener = listener;
	}

	/**
	 * Copies every Builder field as it is, so any Builder field left unset keeps its default, and
	 * cancelable and outside cancel both stay false.
	 */
	public OkCancelDialogConfigurator(Builder builder) {
		this(builder.message, builder.okLabel,
				builder.okLabelColor, builder.cancelLabel,
				builder.cancelLabelColor, builder.lineSpacingExtra,
				builder.lineSpacingMultiplier, builder.cancelable,
				builder.outSideCancelable,
				builder.isNeedCenter,
				builder.listener);
	}

	public OkCancelDialogConfigurator(CharSequence message, CharSequence okLabel, int okLabelColor, CharSequence cancelLabel, int cancelLableColor, boolean cancelable, boolean outSideCancelable, OkCancelListener listener) {
		// Keeps the given colors and uses unset line spacing and a centered message.
		this(message, okLabel, okLabelColor, cancelLabel, cancelLableColor, -1f, -1f, cancelable, outSideCancelable, true, listener);
	}

	public OkCancelDialogConfigurator(CharSequence message, CharSequence okLabel, CharSequence cancelLabel, float lineSpacingExtra, float lineSpacingMultiplier, boolean cancelable, boolean outSideCancelable, boolean isNeedCenter, OkCancelListener listener) {
		this(message, okLabel, 0, cancelLabel, 0, lineSpacingExtra, lineSpacingMultiplier, cancelable, outSideCancelable, isNeedCenter, listener);
	}

	public OkCancelDialogConfigurator(CharSequence message, CharSequence okLabel, CharSequence cancelLabel, float lineSpacingExtra, float lineSpacingMultiplier, boolean cancelable, OkCancelListener listener) {
		// Outside-touch cancel follows cancelable here, and the colors stay at the layout's
		// defaults.
		this(message, okLabel, 0, cancelLabel, 0, lineSpacingExtra, lineSpacingMultiplier, cancelable, cancelable, true, listener);
	}

	public OkCancelDialogConfigurator(CharSequence message, CharSequence okLabel, CharSequence cancelLabel, boolean cancelable, boolean outSideCancelable, OkCancelListener listener) {
		this(message, okLabel, 0, cancelLabel, 0, -1f, -1f, cancelable, outSideCancelable, true, listener);
	}

	public OkCancelDialogConfigurator(CharSequence message, CharSequence okLabel, CharSequence cancelLabel, boolean cancelable, boolean outSideCancelable, boolean isNeedCenter, OkCancelListener listener) {
		this(message, okLabel, 0, cancelLabel, 0, -1f, -1f, cancelable, outSideCancelable, isNeedCenter, listener);
	}

	public OkCancelDialogConfigurator(CharSequence message, CharSequence okLabel, CharSequence cancelLabel, boolean cancelable, OkCancelListener listener) {
		this(message, okLabel, 0, cancelLabel, 0, -1f, -1f, cancelable, cancelable, true, listener);
	}

	public OkCancelDialogConfigurator(CharSequence message, CharSequence okLabel, CharSequence cancelLabel, OkCancelListener listener) {
		// Enables both back-press and outside-touch cancel, with unset line spacing and a centered
		// message.
		this(message, okLabel, 0, cancelLabel, 0, -1f, -1f, true, true, true, listener);
	}

	/**
	 * 默认按钮: 确定|取消
	 */
	public OkCancelDialogConfigurator(CharSequence message, boolean cancelable, OkCancelListener listener) {
		// Outside-touch cancel follows cancelable.
		this(message, "确定", 0, "取消", 0, -1f, -1f, cancelable, cancelable, true, listener);
	}

	@Override
	public void configure(final Dialog dialog) {
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(outSideCancelable);

		Window window = dialog.getWindow();
		// The window content must be replaced before the findViewById calls below, which look up
		// views from this layout.
		window.setContentView(R.layout.layout_ok_cancel_color_link_dialog);

		TextView tvMsg = (TextView) window.findViewById(R.id.message);
		// Example: an extra of 4 with a multiplier of -1 leaves the layout's spacing unchanged,
		// because one sentinel is enough to skip the call.
		if (lineSpacingExtra != -1f && lineSpacingMultiplier != -1f) {
			tvMsg.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
		}

		if (!TextUtils.isEmpty(message)) {
			tvMsg.setText(message);
		}

		if(isNeedCenter) {
			tvMsg.setGravity(Gravity.CENTER);
		} else {
			tvMsg.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		}

		TextView tvOK = (TextView) window.findViewById(R.id.btn_ok);
		// A color of 0 means the layout's color is kept, so a fully transparent black cannot be
		// set this way.
		if(okLabelColor != 0) {
			tvOK.setTextColor(okLabelColor);
		}
		if (!TextUtils.isEmpty(okLabel)) {
			tvOK.setText(okLabel);
		}
		tvOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss runs before the callback, so the listener sees a dialog that is already
				// dismissed; with a null listener the click only closes the dialog.
				dialog.dismiss();
				if (listener != null) {
					listener.onOk();
				}
			}
		});

		// The cancel button mirrors the OK button: a 0 color and an empty label keep the layout's
		// values, and a click dismisses the dialog before calling onCancel.
		TextView tvCancel = (TextView) window.findViewById(R.id.btn_cancel);
		if(cancelLabelColor != 0) {
			tvCancel.setTextColor(cancelLabelColor);
		}
		if (!TextUtils.isEmpty(cancelLabel)) {
			tvCancel.setText(cancelLabel);
		}
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
	}

	/**
	 * Holds options for the Builder constructor, and each setter returns this for chaining.
	 * Because it is a non-static inner class, a Builder can only be created through an enclosing
	 * OkCancelDialogConfigurator instance.
	 */
	public class Builder {

		CharSequence message;
		CharSequence okLabel;
		int okLabelColor = 0;
		CharSequence cancelLabel;
		int cancelLabelColor = 0;
		float lineSpacingExtra = -1.0f, lineSpacingMultiplier = -1.0f;
		boolean cancelable, outSideCancelable;
		OkCancelListener listener;
		boolean isNeedCenter = true;

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setOkLabel(CharSequence okLabel) {
			this.okLabel = okLabel;
			return this;
		}

		public Builder setOkLabelColor(int okLabelColor) {
			this.okLabelColor = okLabelColor;
			return this;
		}

		public Builder setCancelLabel(CharSequence cancelLabel) {
			this.cancelLabel = cancelLabel;
			return this;
		}

		public Builder setCancelLabelColor(int cancelLabelColor) {
			this.cancelLabelColor = cancelLabelColor;
			return this;
		}

		public Builder setLineSpacingExtra(float lineSpacingExtra) {
			this.lineSpacingExtra = lineSpacingExtra;
			return this;
		}

		public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
			this.lineSpacingMultiplier = lineSpacingMultiplier;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setOutSideCancelable(boolean outSideCancelable) {
			this.outSideCancelable = outSideCancelable;
			return this;
		}

		public Builder setNeedCenter(boolean needCenter) {
			this.isNeedCenter = needCenter;
			return this;
		}

		public Builder setListener(OkCancelListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Returns a fresh Builder with default values; the current Builder's settings are not
		 * copied.
		 */
		public Builder newBuilder() {
			return new Builder();
		}
	}
}
