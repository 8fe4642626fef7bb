/*
 * Defines the report module's event codes and the event objects built from report event payloads.
 * Each subclass sets its code in its constructor and extends unmarshall to read its own fields
 * after the base class has read its part of the data.
 */
package com.im.protocol.report;

import com.im.base.ProtoEvent;

public class IMReportEvent
{
	public static class evtType
	{
		public static final int IM_ETREPORT_CRASH_SIG = 1;
		public static final int IM_ETREPORT_WRITE_LOG = 2;
		public static final int IM_ETREPORT_STATUS = 3;
		public static final int IM_ETREPORT_PROTO_TO = 4;
		public static final int IM_ETREPORT_SENDHTTP_DATA = 5;
		public static final int IM_ETREPORT_LINK_NOT_READY = 6;
		
	}
	
	public static class IMEvtReportBase extends ProtoEvent
	{
		protected int mEvtType;
	
		public IMEvtReportBase()
		{
			
		}
		public int eventType() 
		{
			return mEvtType;
		}
		/**
		 * Returns 3, the module number that IMProtoMgrImpl.onEvent uses to send events to the
		 * report module.
		 */
		public int modType() 
		{
			// report module
			return 3;
		}
	
		public void unmarshall(byte[] data)
		{
			super.unmarshall(data);
	
		}	
	}
	
	public static class IMEvtReportWriteLog extends IMEvtReportBase
	{
		public String mMsg;
	
		public IMEvtReportWriteLog()
		{
			 // Fixes this class to code 2, which is the code IMReportEventHandler maps to this
			 // class.
			 mEvtType = evtType.IM_ETREPORT_WRITE_LOG;
		}
		
		public void unmarshall(byte[] data)
		{
			super.unmarshall(data);
			// Runs after super.unmarshall, so the base class decodes data first; mMsg is then
			// taken with popString16 as UTF-8.
			mMsg = popString16("utf-8");
		}	
	}	
}
