/*
 * A static facade. The with overloads each create a new ImageManagerImp, and the cache helpers
 * fetch the app context from AppContext and call Glide's clearMemory, trimMemory or
 * clearDiskCache. Each helper returns quietly when that context is null.
 */
package com.duowan.makefriends.framework.image;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.imp.ImageManagerImp;

public class Images {

	@Deprecated
	public static ImageManagerImp with(Context context) {
		return new ImageManagerImp(context);
	}
	
	public static ImageManagerImp with(FragmentActivity fragmentActivity) {
		return new ImageManagerImp(fragmentActivity);
	}

	public static ImageManagerImp with(Fragment fragment) {
		return new ImageManagerImp(fragment);
	}
	
	@Deprecated
	public static ImageManagerImp with(View view) {
		return new ImageManagerImp(view);
	}

	public static void clearMemory() {
		Context applicationContext = AppContext.instance.getContext();
		// Glide.get needs a context, so without one the call is skipped instead of failing.
		if (applicationContext == null) {
			return;
		}
		// Glide requires clearMemory to be called on the main thread.
		Glide.get(applicationContext).clearMemory();
	}

	/**
	 * Trims Glide's memory for the given trim level.
	 */
	public static void trimMemory(int level) {
		Context applicationContext = AppContext.instance.getContext();
		if (applicationContext == null) {
			return;
		}
		// The level is passed through unchanged, and Glide compares it against the
		// ComponentCallbacks2 trim levels.
		Glide.get(applicationContext).trimMemory(level);
	}

	/**
	 * 清除磁盘缓存
	 */
	public static void clearDiskCache() {
		Context applicationContext = AppContext.instance.getContext();
		if (applicationContext == null) {
			return;
		}
		// Glide requires clearDiskCache to run off the main thread, and calling it on the main
		// thread throws.
		Glide.get(applicationContext).clearDiskCache();
	}
}
