/*
 * Android service whose lifecycle callbacks only log and which cannot be bound. It carries static
 * helpers: a login flag, a classifier that maps the active network to the ImConstNetStatus codes,
 * and networkStatusChange, which forwards a status code as a request through the login module.
 * getNetType returns 127 for network types it does not classify.
 */
package com.im.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.im.protocol.login.IMLoginRequest;
import com.dalremex.utils.IMLogHelper;

public class IMSdkService extends Service{
	
	public interface ImConstNetStatus
	{
		int STATUS_WIFI = 0;
		int STATUS_MOBILE = 1;
		int STATUS_DISCONNECT = 2;
	}
	
	/**
	 * Static, so one flag is shared process-wide; it is separate from IMModuleInitData's login
	 * flag.
	 */
	private static boolean mLogin = false;
	private static int mLastNetworkStatus = -100;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can start the service but never bind to it.
		return null;
	}

	public static void setLogin(){
		IMLogHelper.info("enter");
		mLogin = true;
	}
	
	public static void setLogout(){
		IMLogHelper.info("enter");
		mLogin = false;
	}
	
	public static boolean getLogin(){
		return mLogin;
	}
	
	public static byte getNetType(Context context)   
	{   
	    // unknown network type
	    byte netType = 127;
	    ConnectivityManager connMgr = (ConnectivityManager) context  
	            .getSystemService(Context.CONNECTIVITY_SERVICE);   
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();   
	    // A missing or unavailable network gives 2, matching STATUS_DISCONNECT.
	    if (networkInfo == null || !networkInfo.isAvailable()) {   
	        // 网络不可用   
	        netType = 2;
	    } else {   
	        // 网络可用   
	        int nType = networkInfo.getType();   
	        if (nType == ConnectivityManager.TYPE_MOBILE) {   
	            netType = 1; // 3G   
	        }   
	        else if (nType == ConnectivityManager.TYPE_WIFI) {   
	            netType = 0; // WIFI   
	        }   
	    }   
	     
	    return netType;
	} 

	public static void networkStatusChange(int status){
		IMLoginRequest.IMReqNetworkStatus req = new IMLoginRequest.IMReqNetworkStatus(status);
		// instance() returns null when the native library failed to load, and this line then
		// throws NullPointerException.
		IIMProtoMgr.instance().getLogin().sendRequest(req);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		IMLogHelper.info("enter");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		IMLogHelper.info("enter");
		super.onCreate();
	}

}
