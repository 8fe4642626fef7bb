/*
 * Creates and shows toasts against the application context held by AppContext.instance. Every
 * toast is created by makeToast or createToast, which switch to ToastCompat only on API level 25
 * (N_MR1) and use the platform Toast on every other level. The show helpers all use LENGTH_SHORT,
 * and the centered ones also set CENTER gravity.
 */
package com.duowan.makefriends.framework.util;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.context.AppContext;

public class ToastUtil {


	public static void show6(String msg) {
		makeToast(AppContext.instance.getContext(),msg,Toast.LENGTH_SHORT).show();
	}

	public static void showStringResToast(int resId){
		makeToast(AppContext.instance.getContext(), AppContext.instance.getContext().getString(resId), Toast.LENGTH_SHORT).show();
	}

	public static void showNoNetworkTip() {
		showStringResToast(R.string.fw_no_network_tip);
	}

	public static void showCenteredToast(String msg){
		ToastUtil.makeCenteredToast(msg, true).show();
	}

	public static Toast makeToast(Context context, String text, int duration){
		if(needsCompatToast()){
			return ToastCompat.makeText(context,text,duration);
		}else{
			return Toast.makeText(context,text,duration);
		}
	}

	public static void showCenteredResToast(int resId){
		ToastUtil.makeCenteredToast(AppContext.instance.getContext().getString(resId), true).show();
	}

	/**
	 * Each caller in this class passes center as true.
	 */
	private static Toast makeCenteredToast(String msg, boolean center) {
		Toast toast = makeToast(AppContext.instance.getContext(), msg, Toast.LENGTH_SHORT);
		if (center) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		return toast;
	}

	public static Toast createToast(Context context){
		if(needsCompatToast()){
			return new ToastCompat(context);
		}else{
			return new Toast(context);
		}
	}

	public static boolean needsCompatToast(){
		// N_MR1 is API level 25 (Android 7.1); no other level gets ToastCompat.
		return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
	}

}
