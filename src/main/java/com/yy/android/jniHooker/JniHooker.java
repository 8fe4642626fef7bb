/*
 * Loads a native library in the static initializer and forwards resource paths to it, plugin paths
 * through addNativePath and the host path through setHostAssetPath. One shared list records every
 * path already sent, so each path reaches native code at most once across both methods.
 */
package com.yy.android.jniHooker;

import com.yy.small.pluginmanager.logging.PluginLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class JniHooker {
	public static String TAG = "jniHooker";	
	private static List<String> sRespathList= new ArrayList<String>();
	/**
	 * Stays false if loading the library throws, and every forwarding call then does nothing.
	 */
	public static boolean isInit = false;
	static {
		try{	
			System.loadLibrary("jniHooker");		
			isInit = true;
			
		}
		catch(Throwable ex){
			ex.printStackTrace();
			isInit = false;
		}	
	}
	
	public static void addPluginResourcePath(String respath){
		if(isInit && !sRespathList.contains(respath)){
			sRespathList.add(respath);
			addNativePath(respath);
		}
	}
	
	public static void setHostResourcePath(String respath){
		// The host path shares the list with plugin paths, so a path already added as a plugin
		// path is not sent again as the host path.
		if(isInit && !sRespathList.contains(respath)){
			sRespathList.add(respath);
			setHostAssetPath(respath);
		}
	}
	
    private static void onSystemCallAddNativePath(String path) {
        PluginLog.info(TAG,path);
    }

	public static native String hookAndroidContentResAssetManagerAddAssetPathNative(Method method, boolean enable);
	private static native void mark();
	private static native void addNativePath(String resourcePath);
	private static native void setHostAssetPath(String resourcePath);

}
