package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;

/**
 * Applies content, listeners and cancel behaviour to a dialog.
 */
public interface DialogConfigurator {
	/**
	 * 配置需要定制的dialog
	 *
	 * @param dialog 待定制的dialog
	 */
	void configure(Dialog dialog);
}
