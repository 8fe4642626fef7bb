/*
 * Answers three location questions for callers holding a Context: whether the GPS and network
 * location providers are both switched on, whether the app holds coarse or fine location
 * permission, and asking for those permissions. Each method does nothing when the context is null,
 * and the two checks then return false. The permission check reads grants from PackageManager
 * below API 23 and through ContextCompat from 23 up, while the request method only shows runtime
 * permission dialogs from API 23 (M).
 */
package com.yy.mobile.ui.social.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 *
 * Location Service   使用
 *
 */
public class LocationService {

    private static final String TAG = "LocationService";
    /**
     * Request code passed with both runtime permission requests, so the Activity's permission
     * result callback sees 101 for either one.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 101;

    /**
     *  判断GPS GPRS 是否打开
     */
    public static boolean isOpenLocService(Context context) {
        boolean  openFlag  = false;
        if(context!=null){
            openFlag=false;
            // A null manager leaves both flags false, so the result is false as well.
            LocationManager alm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            boolean  inGPS=false;
            boolean  inNetwork=false;
            if(alm!=null){
                inGPS    = alm.isProviderEnabled ( LocationManager.GPS_PROVIDER  ) ;
                inNetwork     = alm.isProviderEnabled ( LocationManager.NETWORK_PROVIDER  ) ;
            }
            // True only when both providers are enabled; one enabled provider alone still gives
            // false.
            if(inGPS&&inNetwork){
                openFlag = true;
            }
        }
        return openFlag;
    }

    /**
     * 判断是否有此权限
     */
    public static boolean isHasLocationPermission(Context context){
        boolean  openFlag  = false;
        if(context!=null){
            openFlag=false;
            if(android.os.Build.VERSION.SDK_INT<23){
                PackageManager pm = context.getPackageManager();
                // Either grant is enough: coarse alone or fine alone makes the result true.
                boolean  networkPermission = (pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
                boolean  gpsPermission = (pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
                if(networkPermission||gpsPermission){//获取用户粗定位权限或者精准定位权限
                    openFlag = true;
                }
            }else{
                boolean  networkPermission = ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                boolean  gpsPermission = ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if(networkPermission||gpsPermission){//获取用户粗定位权限或者精准定位权限
                    openFlag = true;
                }
            }
        }
        return openFlag;
    }
    /**
     * 请求定位权限
     */
    public static void gotoLocServiceSettings(Context context){
        if(context!=null){
            // 版本不低于23需要动态申请定位权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The context is cast to Activity for the request, so callers must pass an
                // Activity here; coarse and fine are asked for in two separate calls with the same
                // code.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_ASK_PERMISSIONS);
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                // Below API 23 nothing is requested at run time, so the user only sees a short
                // toast pointing to the system permission settings.
                Toast.makeText(context, "已禁止“YY”读取位置信息的权限，请到设置-安全-应用权限管理-打开YY定位", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
