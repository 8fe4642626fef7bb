/*
 * Static methods declared native, so their bodies live in a loaded native library rather than in
 * Java.
 */
package org.cocos2dx.lib;

public class Cocos2dxNativeHelper {
    public static native void nativeInitEngine();

    public static native void nativeClearEngine();

    public static native void nativeInitGameInfo(String apkPath,String obbPath,String savedPath);

    public static native void nativeClearAudioEngine();
}
