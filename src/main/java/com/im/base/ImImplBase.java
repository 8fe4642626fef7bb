/*
 * Base IM module implementation. It keeps a watcher list without duplicates, sends requests to the
 * shared IMProtoMgrImpl, and fans events out to every watcher. Raw native events are passed to an
 * optional handler. Watcher changes and event delivery lock on this object.
 */
package com.im.base;

import com.im.protomgr.IMProtoMgrImpl;
import com.dalremex.utils.IMLog;

import java.util.ArrayList;
import java.util.Iterator;

public class ImImplBase implements IImImplBase{
	
	protected IMProtoMgrImpl mProtoMgr;
	private final static String TAG = "ImImplBase";
	
	protected IEventHandler mEvtHander;
	
	/// list记录of观察者
	private ArrayList<IWatcher> mWatchers = new ArrayList<IWatcher>();
	
	public ImImplBase(IMProtoMgrImpl protoMgr)
	{
		mProtoMgr = protoMgr;
	}
	
	@Override
	public void watch(IWatcher w) {
		if(w != null)
		{
			synchronized (this)
			{
				// List.contains uses equals, so a watcher equal to one already registered is not
				// added again.
				if(w != null && !mWatchers.contains(w))
				{
					mWatchers.add(w);
				}
			}
			
		}
		
	}
	
	@Override
	public void revoke(IWatcher w) {
		synchronized (this)
		{
			if(w != null && mWatchers.contains(w))
			{
				mWatchers.remove(w);
			}
		}

	}
	
	@Override
	public void sendRequest(ProtoReq req)
	{
		if(req == null){
			IMLog.info(IMModuleInitData.getInstance().IMMODULE_TAG, "req=null");
		}
		else{
			StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
			
			// Only when the SDK log flag is on is stack frame 3 logged, to record where the
			// request came from.
			if(IMModuleInitData.getInstance().getSDKLogFlag() == true) {
				if(stacks != null && stacks.length >= 3){
					IMLog.info(IMModuleInitData.getInstance().TEST_LOG_TAG, "method=%s", stacks[3]);
				}
				else{
					IMLog.info(IMModuleInitData.getInstance().TEST_LOG_TAG, "not enough stacks");
				}
			}
			// The request is forwarded whether or not it was logged.
			mProtoMgr.sendRequest(req);
		}
	}
	
	public void sendEvnt(ProtoEvent evt) {
		if (evt != null) {
			// With no watchers, the event is logged as an error and dropped.
			if(mWatchers == null || mWatchers.size() == 0) {
				IMLog.error(IMModuleInitData.getInstance().IMMODULE_TAG, "no watcher");
			} else {
				// Delivers events in registration order while holding this lock. Iterates over a
				// copy, so a watcher that calls watch or revoke from onEvent affects only later
				// events.
				synchronized (this){				
					for (Iterator<IWatcher> it = new ArrayList<IWatcher>(mWatchers).iterator(); it.hasNext();) {
						IWatcher w = it.next();
						w.onEvent(evt);
					}
				}
			}
		}
		
	}
	
	
	@Override
	public void onEvent(int serviceType, int eventType, byte[] evtContent){
	  if(mEvtHander != null) {
		  mEvtHander.onEvent(eventType, evtContent);
	  }	  
		
	}

}
