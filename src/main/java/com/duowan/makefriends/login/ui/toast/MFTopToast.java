/*
 * Shows a full-width error toast pinned to the top of the screen. The public show method builds a
 * fresh instance for every message. The private constructor inflates the layout, fills in the text
 * and configures the platform toast. show then applies the fixed background colour and error icon
 * before displaying it, and nothing is kept between calls.
 */
package com.duowan.makefriends.login.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.login.R;

public class MFTopToast {

	private Toast toast;
	private View toastLayout;
	private ImageView iconView;

	private MFTopToast(Context context, String message, int duration) {
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastView = inflate.inflate(R.layout.lg_common_error_toast_view, null);

		toastLayout = toastView.findViewById(R.id.layout);
		// Stretches the inner layout to the full screen width, so the toast spans the top edge
		// instead of wrapping its text.
		toastLayout.getLayoutParams().width = DimensionUtil.getScreenWidth(context);
		iconView = (ImageView) toastView.findViewById(R.id.img_icon);
		((TextView) toastView.findViewById(R.id.tv_toast)).setText(message);

		toast = ToastUtil.createToast(context);
		toast.setDuration(duration);
		toast.setView(toastView);
		toast.setGravity(Gravity.TOP, 0, 0);
	}

	/**
	 * @param duration, Toast.LENGTH_LONG, Toast.LENGTH_SHORT
	 */
	public static void show(Context context, String message, int duration) {
		MFTopToast toast = new MFTopToast(context, message, duration);
		toast.setLayoutBackground(R.color.lg_prelogin_errtoast_black);
		toast.setIconBackground(R.drawable.lg_common_toast_error);
		toast.toast.show();
	}

	private void setLayoutBackground(int resId) {
		toastLayout.setBackgroundResource(resId);
	}

	private void setIconBackground(int resId) {
		// A zero id skips both calls, so the icon keeps whatever visibility the layout gives it.
		if (resId != 0) {
			iconView.setBackgroundResource(resId);
			iconView.setVisibility(View.VISIBLE);
		}
	}
}
