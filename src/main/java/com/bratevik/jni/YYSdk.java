/*
 * Bridge between Java and native code. Static native methods send requests, query information and
 * read rows, while init loads the native libraries and starts the native side with InitSDK.
 * Methods marked as called from native forward each callback to the ProtoApi passed to the
 * constructor. Apart from onEvent in debug mode, they catch any exception from it and fall back to
 * an empty array or 0, so Java failures do not reach the native caller. The debug flag is static,
 * so setDebugMode on one instance affects all instances.
 */
package com.bratevik.jni;

import android.util.Log;

import com.duowan.mobile.LibraryLoader;
import com.duowan.mobile.mediaproxy.VideoHiidoStatHelper;
import com.duowan.mobile.utils.CameraLog;
import com.bratevik.base.ProtoApi;

public class YYSdk {

    static boolean mDebug = false;
    /**
     * Number of load attempts; only an UnsatisfiedLinkError leads to another try.
     */
    static int kMaxTry = 3;
    private ProtoApi mApi = null;
    private boolean mInit = false;
    
    public static native void DeInitSDK();
    public static native byte[] queryInfo(int type, int subType, long id);
    public static native int sendRequest(int type, int subType, byte[] data);
    public static native int getLocalSockPort();
    
	public static native byte[] getRow(int dbId, int tableId, int rowId);
	public static native byte[] getAllRows(int dbId, int tableId);
    
    public native int InitSDK(byte[] initParam);

    public YYSdk(ProtoApi api){
        mApi = api;
    }
    /**
     * True only after an init call in which InitSDK returned 0.
     */
    public boolean isInit(){return mInit;}
    
    public boolean init(byte[] initParam){
        boolean hasLoadLibrary = false;

        // An attempt that gets past loading breaks out even when InitSDK fails, and after three
        // link errors init returns false.
        for (int i = 0; i < kMaxTry; ++i) {
			try {
                LibraryLoader.loadLibrary("gnustl_shared");
                LibraryLoader.loadLibrary("protocomm");
                LibraryLoader.loadLibrary("signalsdk");
                
                VideoHiidoStatHelper hepler = new VideoHiidoStatHelper();
                hepler.init();

				CameraLog.info(YYSdk.this, "YYSdk LoadLibrary success!");

				// a link failure here is retried as well
		        int ret = InitSDK(initParam);
		        // Example: if InitSDK returns 5, the code is logged, mInit stays false and init
		        // returns false without retrying.
		        if(ret == 0){
		            mInit = true;
		        }else{
					CameraLog.info(YYSdk.this, "YYSdk LoadLibrary failed, ret="+ret);
		            mInit = false;
		        }
		        hasLoadLibrary = mInit;
				break;
			} catch (java.lang.UnsatisfiedLinkError linkerer) {
				CameraLog.error(YYSdk.this,
						"YYSdk LoadLibrary failed " + linkerer.getMessage());
			}
		}
		
		return hasLoadLibrary;
    }
    
    public void setDebugMode(boolean debug){
        mDebug = debug;
    }
    
    //called from native
    public void onEvent(int type, int eType, byte[] data){
    	if(mApi != null){
			// In debug mode an exception from the handler propagates to the native caller instead
			// of being logged.
			if (mDebug) {
				mApi.onEvent(type,eType,data);
			} else {
				try{
					mApi.onEvent(type,eType,data);
				}catch(Exception e){
					Log.i("YYSDK", "YYSDK onEvent, exception, mType="+type + " eType="+eType+" data.len="+data.length);
					
					// The message can be null, hence the fallback text.
					String k = e.getMessage();
					if(k != null)
						CameraLog.error("YYSDK", k);
					else
						CameraLog.error("YYSDK", "unknow exception");
				}
			}
    	}
    }
    
	//called from native
    public byte[] getAntiRes(byte[] iData, int type) {
    	byte[] res;
    	if(mApi != null){
			try {
				res = mApi.getAntiRes(iData, type);
			} catch (Exception e) {
				String k = e.getMessage();
				if (k != null)
					CameraLog.error("YYSDK", k);
				else
					CameraLog.error("YYSDK", "unknow exception");
				// A failed lookup hands the native side a zero-length array, the same as when no
				// ProtoApi was set.
				res = "".getBytes();
			}
    	}else{
    		res = "".getBytes();
    	}
        return res;
    }
	
    
    //called from native
	public void cacheLbsIp(int type, byte[] data) {
		if(mApi != null){
			try {
				// Failures here are logged and dropped, and the native caller gets no signal.
				mApi.cacheLbsIp(type, data);
			} catch (Exception e) {
				String k = e.getMessage();
				if (k != null)
					CameraLog.error("YYSDK", k);
				else
					CameraLog.error("YYSDK", "unknow exception");
			}
		}
	}
	
	
	//called from native
	public byte[] getLbsIp(int type) {
		byte[] res;
		if (mApi != null) {
			try {
				res = mApi.getLbsIp(type);
			} catch (Exception e) {
				String k = e.getMessage();
				if (k != null)
					CameraLog.error("YYSDK", k);
				else
					CameraLog.error("YYSDK", "unknow exception");
				res = "".getBytes();
			}
		} else {
			res = "".getBytes();
		}
		return res;
	}
	
	//called from native
	public void cacheDynDefLbs(byte[] data) {
		if(mApi != null){
			try {
				mApi.cacheDynDefLbs(data);
			} catch (Exception e) {
				String k = e.getMessage();
				if (k != null)
					CameraLog.error("YYSDK", k);
				else
					CameraLog.error("YYSDK", "unknow exception");
			}
		}
	}
	
	
	//called from native
	public byte[] getDynDefLbs() {
		byte[] res;
		if (mApi != null) {
			try {
				res = mApi.getDynDefLbs();
			} catch (Exception e) {
				String k = e.getMessage();
				if (k != null)
					CameraLog.error("YYSDK", k);
				else
					CameraLog.error("YYSDK", "unknow exception");
				res = "".getBytes();
			}
		} else {
			res = "".getBytes();
		}
		return res;
	}
	
	//called from native
	public void cacheCliConfig(byte[] data) {
		if(mApi != null){
			try {
				mApi.cacheCliConfig(data);
			} catch (Exception e) {
				String k = e.getMessage();
				if (k != null)
					CameraLog.error("YYSDK", k);
				else
					CameraLog.error("YYSDK", "unknow exception");
			}
		}
	}
	
	//called from native
	public byte[] getCliConfig() {
		byte[] res;
		if (mApi != null) {
			try {
				res = mApi.getCliConfig();
			} catch (Exception e) {
				String k = e.getMessage();
				if (k != null)
					CameraLog.error("YYSDK", k);
				else
					CameraLog.error("YYSDK", "unknow exception");
				res = "".getBytes();
			}
		} else {
			res = "".getBytes();
		}
		return res;
	}
	
	//called from native
	public int getISPType() {
        int ret = 0;
		if (mApi != null) {
			try {
				// Returns 0 when no ProtoApi is set or when it throws, and this path logs nothing.
				ret = mApi.getISPType();
			} catch (Exception e) {
			}
		}
		return ret;
	}
	
	//called from native
	public void updateNetInfo() {
		// Logged on every call, before checking for a ProtoApi.
		CameraLog.info("YYSDK", "YYSDK::updateNetInfo");
		if (mApi != null) {
			try {
				mApi.updateNetInfo();
			} catch (Exception e) {
				CameraLog.error("YYSDK",
						"YYSDK::updateNetInfo: exception:" + e.toString());
			}
		}
	}   
}
