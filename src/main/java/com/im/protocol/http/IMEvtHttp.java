/*
 * Decodes the result of an HTTP submit, delivered as an event under module type 1001. Each event's
 * constructor sets its code in mEvtType, and eventType returns that code. unmarshall calls the
 * base first, then pops the event's own fields in wire order.
 */
package com.im.protocol.http;

import com.im.base.ProtoEvent;

public class IMEvtHttp {

	public static class evtType {
		public static final int EVENT_HTTP_SUMIT_RES	= 0;
	}
	
	public static class IMEvtHttpBase extends ProtoEvent{
		
		protected int mEvtType;
		
		@Override
		public int eventType() {
			return mEvtType;
		}
		
		@Override
		public int modType() {
			return 1001;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
		}
		
	}
	
	public static class IMEvtHttpSumitRes extends IMEvtHttpBase {
		
		public static final int Success = 0;
		public static final int Fail_InvalidContent = 1;
		public static final int Fail_Exception = 2;
		public static final int Fail_Server = 3;
		public static final int Fail_Unknown = 4;
		public static final int No_Content = 5;
		
		public int mRes;
		public String mUrl;
		
		public IMEvtHttpSumitRes() {
			mEvtType = evtType.EVENT_HTTP_SUMIT_RES;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			
			// The URL comes before the result code on the wire. Swapping these two pops would
			// misread both fields.
			this.mUrl = popString16();
			this.mRes = popInt();
		}
	}
	
}
