/*
 * Turns raw report-module events into typed event objects. The numeric type selects a registered
 * class, a new instance is created by reflection, filled from the data and passed to sendEvnt.
 */
package com.im.report;

import com.im.base.EventHandler;
import com.im.base.ImImplBase;
import com.im.protocol.report.IMReportEvent;
import com.dalremex.utils.IMLog;

import java.util.TreeMap;

public class IMReportEventHandler extends EventHandler
{
	private TreeMap<Integer, Class<? extends IMReportEvent.IMEvtReportBase>> mMapProtocol = new TreeMap<Integer, Class<? extends IMReportEvent.IMEvtReportBase>>();
	private static final String TAG = "ImReportEventHandler";
	public IMReportEventHandler(ImImplBase pImpl)
	{
		super(pImpl);

		// Only the write-log type is registered, so other codes such as crash or status are logged
		// as invalid.
		mMapProtocol.put(IMReportEvent.evtType.IM_ETREPORT_WRITE_LOG, IMReportEvent.IMEvtReportWriteLog.class);
	}

	@Override
	public void onEvent(int type, byte[] data)
	{
		try 
		{
			Class<? extends IMReportEvent.IMEvtReportBase> ptr = mMapProtocol.get(type);
			if (null == ptr) 
			{
				IMLog.error("ImModule", "invalid index = " + type);
			} 
			else 
			{
				// Needs an accessible no-argument constructor. A new object is made for each
				// event, so decoded state is never shared between events.
				IMReportEvent.IMEvtReportBase evnt = ptr.newInstance();
				evnt.unmarshall(data);
				
				this.sendEvnt(evnt);
			}
		} 
		catch (InstantiationException e)
		{
			// A reflection failure only prints the stack trace, and the event never reaches
			// sendEvnt.
			e.printStackTrace();
		} 
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		
	}
}
