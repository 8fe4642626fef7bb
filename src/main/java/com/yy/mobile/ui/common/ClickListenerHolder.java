/*
 * Contract for objects that accept an externally supplied click listener, as BaseStateFragment
 * does.
 */
package com.yy.mobile.ui.common;

import android.view.View;

public interface ClickListenerHolder {
	
	void setClickListener(View.OnClickListener listener);
}
