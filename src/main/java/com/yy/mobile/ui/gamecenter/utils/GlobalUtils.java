/*
 * Static helpers for the game center: checking whether a package is present, copying streams,
 * formatting byte counts, checking storage state and free space, reading screen density and
 * changing file modes.
 */
package com.yy.mobile.ui.gamecenter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.yy.mobile.util.log.Logger;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class GlobalUtils {
    
    private static final String TAG = "GlobalUtils";

    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES makes this return true also for packages that were removed
            // but kept their data.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    
    /**
     * Copies in 8 KB chunks until end of stream without closing or flushing either stream, so the
     * caller owns both. A failure returns false after any bytes already written.
     */
    public static boolean copyStream(InputStream in,OutputStream out) {  
        if(in == null || out == null) {
            return false;
        }
        try {
            byte[] buffer = new byte[1024*8];  
            int size = 0;  
            while ((size = in.read(buffer,0,buffer.length)) != -1) {  
                out.write(buffer,0,size); 
            }  
            return true;
        } catch (Throwable e) {
            Logger.e(TAG, e);
        }
        
        return false;
    }
    
    /**
     * Kilobytes are truncated and megabytes and gigabytes use two decimals: 1536 gives "1 K", and
     * 3670016 gives m=3, b=524288, f=3.5, "3.50 M". A negative size falls into the byte branch.
     */
    public static String formatApkSize(int size) {
        String sizeStr = "";
        int m, k, b;
        if(size < 1024){
            sizeStr = ""+size;
            sizeStr += " B";
        }else if(size < 1024*1024){
            k = size/1024;
            sizeStr = ""+k;
            sizeStr += " K";
        }else if(size < 1024*1024*1024){
            m = size/(1024*1024);
            b = size - m*1024*1024;
            float f = m+b/(1024f*1024f);
            sizeStr = String.format("%.2f", f);
            sizeStr += " M";
        }else{
            m = size/(1024*1024*1024);
            b = size - m*1024*1024*1024;
            float f = m+b/(1024f*1024f*1024f);
            sizeStr = String.format("%.2f", f);
            sizeStr += " G";
        }
        return sizeStr;
    }
    
    /**
     * m is in milliseconds. An interruption is logged and swallowed, and Thread.sleep clears the
     * interrupt status when it throws.
     */
    public static void sleepToWait(int m) {
        try {
            Thread.sleep(m);
        } catch (Throwable e) {
            Logger.e(TAG, e);
        }
    }
    
    public static boolean isSdcardMounted() {
        String state = Environment.getExternalStorageState(); 
        return state.equals(Environment.MEDIA_MOUNTED);
    }
    
    /**
     * @param url 为null时返回空字符串
     */
    public static String resolveString(String url) {
        String res = "";
        if (url != null) {
            res = url;
        }
        return res;
    }
    
    public static float getScreenDensity(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.density;
    }
    
    public static void runGame(Context context, String packageName, byte[] uid,
            String tokenName, byte[] token, String tokenUid, String svrUrl, String sgn,
            String errorSvrUrl, String panelSetting) {
        Logger.i("launcher", "uname = "+tokenName+", yyuid="+tokenUid+", chunkData="+uid+", loginToken = "+token);
        String svrArea = svrUrl+"/"+sgn;
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
        }
    }
    
    public static void updateMyGamePauseStatus(Context context) {
    }
    
    /**
     * Returns -1 when external storage is not mounted, so callers must tell this apart from 0
     * bytes free.
     */
    public static long getExternalStorageRemainSize() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if(sdCardExist) {
            File sdcardDir = Environment.getExternalStorageDirectory();//获取跟目录 
            StatFs sf = new StatFs(sdcardDir.getPath()); 
            // Both values are stored as long before multiplying, so e.g. 4096 * 1000000 blocks
            // gives 4096000000 without int overflow.
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks(); 
            return blockSize * availCount;
        }
        return -1;
    }
    
    public static long getInnerDataRemainSize() {
        File sdcardDir = Environment.getDataDirectory();//获取跟目录 
        StatFs sf = new StatFs(sdcardDir.getPath()); 
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks(); 
        return blockSize * availCount;
    }

    /**
     * access is a chmod mode string. Runtime.exec returns without waiting for chmod to finish, and
     * its exit code is not checked.
     */
    public static void setPermissionToDirectory(String dir, String access) {
        try {
            // Pass arguments separately so paths with spaces stay one argument
            Runtime.getRuntime().exec(new String[] {"chmod", access, dir});
        } catch (Throwable e) {
            Logger.e(TAG, e);
        }
    }
}
