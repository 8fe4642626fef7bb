/*
 * Report module that passes its incoming events to an IMReportEventHandler created in its
 * constructor.
 */
package com.im.report;

import com.im.base.ImImplBase;
import com.im.protomgr.IMProtoMgrImpl;

public class IMReportImpl extends ImImplBase
{
	public IMReportImpl(IMProtoMgrImpl pImpl)
	{
		super(pImpl);
		
		mEvtHander = new IMReportEventHandler(this); 
	}

}
