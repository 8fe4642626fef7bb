/*
 * Channel module built on the shared base with a protocol manager, which installs the channel
 * event handler.
 */
package com.im.channel;

import com.im.base.ImImplBase;
import com.im.protomgr.IMProtoMgrImpl;

public class IMChannelImpl extends ImImplBase {
    public IMChannelImpl(IMProtoMgrImpl ProtoMgr) {
        super(ProtoMgr);
        
        mEvtHander = new IMChannelEventHandler(this);
    }
}
