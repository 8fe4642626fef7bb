/*
 * Clears RegisterFragment's checkRegisterId when a dialog is cancelled, so later events carrying
 * that id get ignored.
 */
package com.yy.udbauth.ui.fragment;

import android.content.DialogInterface;

class CheckRegisterCancelListener implements DialogInterface.OnCancelListener {
	RegisterFragment fragment;

	CheckRegisterCancelListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.checkRegisterId = null;
	}

}
