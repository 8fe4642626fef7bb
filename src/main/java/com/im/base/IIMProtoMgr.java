/*
 * Process-wide facade over IMProtoMgrImpl. instance() tries to load the imcloudsdk native library
 * up to three times and builds the singleton only after a load succeeds. Almost every instance
 * method delegates straight to the implementation. The class also keeps a static Hiido statistics
 * API that createStatisticInstance builds. setDBPath must run before the first successful
 * instance() call.
 */
package com.im.base;

import android.content.Context;

import com.im.login.IMLoginImpl;
import com.im.protomgr.IMProtoMgrImpl;
import com.dalremex.utils.IMLog;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisOption;
import com.yy.hiidostatis.defs.StatisAPI;

public class IIMProtoMgr
{
	private static StatisAPI mStatisInstance;
	private static IIMProtoMgr mInstance = null;
	private static byte[] mDBPath = null;
	private static int kMaxInitTry = 3;
	/**
	 * This initializer runs when the private constructor runs, so it captures mDBPath at that
	 * moment; later setDBPath calls do not reach the existing implementation.
	 */
	private IMProtoMgrImpl mImProtoMgrImpl = new IMProtoMgrImpl(mDBPath);
	
	public static IIMProtoMgr instance()
	{
		synchronized(IIMProtoMgr.class)
		{
			// retry loading the native library a few times
			for(int i = 0; i < kMaxInitTry && mInstance == null; i ++) {
			try{
				System.loadLibrary("imcloudsdk");
		        IMLog.info("ImModule", "LoadLibrary success!");
				mInstance = new IIMProtoMgr();
			}
			catch(UnsatisfiedLinkError e)
			{
				IMLog.info("ImModule", "ImSdk LoadLibrary failed " + e.getMessage());
			}
			}
			// Null when all three attempts threw UnsatisfiedLinkError; the next call starts a
			// fresh round of attempts.
			return mInstance;
		}	
	}
	
	private IIMProtoMgr()
	{
	}
	
	public Boolean loadMod(int modType)
	{
		return mImProtoMgrImpl.loadMod(modType);
	}
	
	public IMLoginImpl getLogin(){
		return mImProtoMgrImpl.getLogin();
	}

	public ImImplBase getChannel() {
		return mImProtoMgrImpl.getChannel();
	}
	
	public ImImplBase getReport() {
		return mImProtoMgrImpl.getReport();
	}
	
	public void start(Context ctx){
		mImProtoMgrImpl.start(ctx);
	}
	
	public Context getAppContext(){
		return mImProtoMgrImpl.getAppContext();
	}
	
	public byte[] getAppName(){
		return mImProtoMgrImpl.getAppName();
	}
	
	public void setAppName(byte[] appName){
		mImProtoMgrImpl.setAppName(appName);
	}
	
	public byte[] getAppVer(){
		return mImProtoMgrImpl.getAppVer();
	}
	
	public void setAppVer(byte[] appVer){
		mImProtoMgrImpl.setAppVer(appVer);
	}
	
	public int getVerInt(){
		return mImProtoMgrImpl.getVerInt();
	}
	
	public void setVerInt(int verInt){
		mImProtoMgrImpl.setVerInt(verInt);
	}
	
	public static void setDBPath(byte[] dbPath)
	{
		mDBPath = dbPath;
	}
	
	public void createStatisticInstance(Context appcontext,String appkey,String appid,String from,String ver)
	{
		IMLog.info(this, "Init Hiido statistic.");
		HiidoSDK.Options opt = new HiidoSDK.Options();
        HiidoSDK.instance().setOptions(opt);
        StatisOption option = new StatisOption();
        option.setAppkey(appkey);
        option.setAppId(appid);
        option.setFrom(from);
        option.setVer(ver);
        // Each call replaces the static instance, so getStatisInstance returns the most recent
        // one, or null before the first call.
        mStatisInstance = HiidoSDK.instance().createNewStatisApi();
        mStatisInstance.init(appcontext, option);
	}
		
	public StatisAPI getStatisInstance()
	{
		return mStatisInstance;
	}
}
