/*
 * Lazily created singleton that holds the IM module's shared settings and status flags as plain
 * fields behind getters and setters. It stores values and does not check them. The one derived
 * value is the database directory, which is computed from external storage on first request and
 * then cached.
 */
package com.im.base;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class IMModuleInitData  
{
	private static IMModuleInitData mInstance = null;
	private Context mContext = null;
	private boolean mInit = false;
	private boolean mLogin = false;
	private int mLastNetworkStatus = -100;
	/**
	 * Boxed, so getNetStatus can return null if setNetStatus(null) was called.
	 */
	private Boolean mNetConnect = false;
	
	private String mLogFileDir = null;
	private String mDbFileDir = null;
	private int mAppKey = 0;
	private String mDeviceID = null;
	private Boolean mAppState = true;
	
	/**
	 * When set, ImImplBase.sendRequest also logs a stack frame for each request.
	 */
	private boolean mRequestAndEventLogFlag = false;
	
	public final String IMMODULE_TAG = "ImModule";
	public final int MAX_NUM_PER_Packet = 100;
	public final String TEST_LOG_TAG = "ImModuleTestLog";
	public final String DB_FILE_PATH = "/imcloudsdk";
	
	public static IMModuleInitData getInstance(){
		// Check-then-create without synchronization.
		if(mInstance == null){
			mInstance = new IMModuleInitData();
		}
		return mInstance;
	}
	
	public void setContext(Context context){
		mContext = context;
	}
	public Context getContext(){
		return mContext;
	}
	
	public void setInitStatus(boolean isInit){
		mInit = isInit;
	}
	public boolean getInitStatus(){
		return mInit;
	}

	public void setLoginStatus(boolean isLogin){
		mLogin = isLogin;
	}
	public boolean getLoginStatus(){
		return mLogin;
	}
	
	public void setLastNetStatus(int netStatus){
		mLastNetworkStatus = netStatus;
	}
	
	public int getLastNetStatus(){
		return mLastNetworkStatus;
	}

	public void setNetStatus(Boolean netConnect){
		mNetConnect = netConnect;
	}
	public Boolean getNetStatus(){ 
		return mNetConnect;
	}
	
	public void setAppState(Boolean isForceGround){
		mAppState =isForceGround;
	}
	
	public Boolean getAppState(){
		return mAppState;
	}
	
	
	public String getSysExternalDir(){
		File externalDir = Environment.getExternalStorageDirectory();
		String dir = externalDir.getAbsolutePath();
		return dir;
	}
	
	public void setLogFileDir(String logDir){
	  mLogFileDir = logDir;
	}
	
	public String getLogFileDir(){
	  return mLogFileDir;
	}
	
	/**
	 * Built once as the external storage root plus DB_FILE_PATH, e.g. a root of /sdcard gives
	 * /sdcard/imcloudsdk. After that the cached string is returned, even if storage changes.
	 */
	public String getDbFileDir(){
		if(mDbFileDir == null){
			String dir = getSysExternalDir();
			String path = DB_FILE_PATH ;
			if(dir != null && path != null){
				String logPath = dir + path;
				mDbFileDir = logPath;
			}
		}
		return mDbFileDir;
	}
	
	public void setDeviceID(String deviceID){
	  mDeviceID = deviceID;
	}
	
	public String getDeviceID(){
	  return mDeviceID;
	}
	
	public void setAppKey(int appkey){
	  mAppKey = appkey;
	}
	
	public int getAppKey(){
	  return mAppKey;
	}
	
	public void setSDKLogFlag(boolean hasLogFlag){
	    mRequestAndEventLogFlag = hasLogFlag;
	}
	
	public boolean getSDKLogFlag(){
	    return mRequestAndEventLogFlag;
	}
}
