/*
 * Resolves once, at class load, an absolute path under the app's private files directory that ends
 * in a separator; the second startPlugin overload packs its api and name into a url/title map.
 */
package com.yy.mobile.ui.gamecenter;

import android.content.Context;

import com.yy.mobile.GarvaToApp;

import java.io.File;
import java.util.HashMap;

public class PluginUtil {
	public final static String APK_PATH;
	static{
		APK_PATH = new File(GarvaToApp.getContext().getFilesDir().getPath(), "gamecenter_new1.1")
			.getAbsolutePath() + File.separator;
	}

	public static void startPlugin(Context context){
	}
	
	public static void startPlugin(Context context, String name, String api){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("url", api);
		param.put("title", name);
	}

}
