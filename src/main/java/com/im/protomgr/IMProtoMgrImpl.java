/*
 * Owns the native ImSdk bridge and the login, channel and report modules, and creates each module
 * on the first call to its getter. Outgoing requests are marshalled and passed to
 * ImSdk.sendRequest. Incoming events arrive at onEvent and go to the module whose number matches,
 * but only if that module already exists. start creates only login and channel, so report events
 * are logged as errors until getReport has been called. The class also stores the app context,
 * name, version and an integer version for callers.
 */
package com.im.protomgr;

import android.content.Context;

import com.im.base.IIMAPICallback;
import com.im.base.ImImplBase;
import com.im.base.ProtoReq;
import com.im.channel.IMChannelImpl;
import com.im.jni.ImSdk;
import com.im.login.IMLoginImpl;
import com.im.report.IMReportImpl;
import com.dalremex.utils.IMLog;

public class IMProtoMgrImpl implements IIMAPICallback
{
	private static final String TAG = "ImProtoMgrImpl";
	private ImSdk mSdkJni;
	private IMLoginImpl mLogin;
	private IMChannelImpl mChannel;
	private IMReportImpl mReport;
	private static Context mContext =null;
	
	private byte[] mAppName;
	private byte[] mAppVer;
	
	public IMProtoMgrImpl(byte[] appPath)
	{
		// Registers this instance with the ImSdk bridge as its IIMAPICallback, together with
		// appPath.
		mSdkJni = new ImSdk(this, appPath);
	}
	
	public boolean loadMod(int modType)
	{
		return false;
	}
	
	public IMLoginImpl getLogin()
	{
		if(mLogin==null)
		{
			mLogin = new IMLoginImpl(this);
		}
		return mLogin;
	}
	public ImImplBase getChannel()
	{
		if(this.mChannel==null)
		{
			this.mChannel = new IMChannelImpl(this);
		}
		return this.mChannel;
	}
	public ImImplBase getReport()
	{
		if(this.mReport==null)
		{
			this.mReport = new IMReportImpl(this);
		}
		return this.mReport;
	}
	
	public void start(Context context)
	{
		this.getLogin();
		this.getChannel();
		// mContext is static, so every instance shares this context, and each later start call
		// replaces it.
		IMProtoMgrImpl.mContext = context;
	}
	
	public void sendRequest(ProtoReq reqPkg)
	{
		// module 10001 is the IO module and is never sent
		if(null==reqPkg || reqPkg.modType()==10001 || reqPkg.reqType()==-1)
			return;
		
		// Null packages, module 10001 and reqType -1 were dropped silently above. The remaining
		// requests are marshalled and sent with their module and request numbers.
		ImSdk.sendRequest(reqPkg.modType(), reqPkg.reqType(), reqPkg.marshall());
	}

	public void onEvent(int ModType, int EventType, byte[] Data) 
	{
		// events of the IO module are ignored
		if(10001==ModType)
		{
			return;
		}
		
		// 0: login, 100: channel, 3: report
		if (mLogin != null && 0== ModType) 
		{
			mLogin.onEvent(ModType, EventType, Data);
		} 
		else if( mChannel != null && 100 == ModType ) 
		{
			mChannel.onEvent(ModType, EventType, Data);
		} 
		else if( mReport != null && 3 == ModType ) 
		{
			mReport.onEvent(ModType, EventType, Data);
		} 
		else 
		{
			// Reached for an unknown module number, or when the matching module has not been
			// created yet. For example, a report event (module 3) that arrives before getReport
			// has been called ends up here.
			IMLog.error("ImModule", "ImProtoMgrImpl.onEvent mType=%d, eType=%d", Integer.valueOf(ModType), Integer.valueOf(EventType));
		}
		return;
	}

	public Context getAppContext()
	{
		return mContext;
	}

	public byte[] getAppName() {
		return mAppName;
	}

	public void setAppName(byte[] AppName_p) {
		// Null or empty input leaves the stored value unchanged. Otherwise a copy is stored, so
		// later writes to the caller's array do not change it.
		if (AppName_p != null && AppName_p.length > 0) {
			byte[] temp = new byte[AppName_p.length];
			System.arraycopy(AppName_p, 0, temp, 0, AppName_p.length);
			mAppName = temp;
		}
	}

	public byte[] getAppVer() {
		return mAppVer;
	}

	public void setAppVer(byte[] AppVer_p) {
		// Same rule as setAppName: null or empty input is ignored, and other input is copied
		// before it is stored.
		if (AppVer_p != null && AppVer_p.length > 0) {
			byte[] temp = new byte[AppVer_p.length];
			System.arraycopy(AppVer_p, 0, temp, 0, AppVer_p.length);
			mAppVer = temp;
		}
	}

	public int getVerInt() {
		return mVerInt;
	}

	public void setVerInt(int VerInt_p) {
		mVerInt = VerInt_p;
	}
	/**
	 * Stays 0 until setVerInt is called.
	 */
	private int mVerInt;
}
