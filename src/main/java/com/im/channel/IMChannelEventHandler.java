/*
 * Decodes raw channel event payloads into typed event objects and passes them on. The constructor
 * fills a table that maps integer event codes to event classes. onEvent looks up the code, creates
 * an instance through the class's no-argument constructor, unmarshalls the bytes into it and hands
 * it to the inherited sendEvnt. The table is written only in the constructor, so adding an event
 * means adding a put there with an unused code.
 */
package com.im.channel;

import com.im.base.EventHandler;
import com.im.protocol.channel.IMBuddyEvent;
import com.im.protocol.channel.IMChannelEvent;
import com.im.protocol.channel.IMGroupChatEvent;
import com.im.protocol.channel.IMGroupInfoEvent;
import com.im.protocol.channel.IMP2PMediaChatEvent;
import com.im.protocol.channel.IMP2PMsgEvent;
import com.dalremex.utils.IMLog;

import java.util.TreeMap;

public class IMChannelEventHandler extends EventHandler {
    /**
     * Keyed by event code, in blocks: 0 to 9 peer messages, 200 to 201 group chat, 300 to 313
     * group info, 400 to 402 media chat, 501 to 509 buddy operations and 550 to 556 buddy groups.
     */
    private TreeMap<Integer, Class<? extends IMChannelEvent.IMEvtChannelBase>> mMapProtocol = new TreeMap<Integer, Class<? extends IMChannelEvent.IMEvtChannelBase>>();
	private static final String TAG = "ImChannelEventHandler";
    public IMChannelEventHandler(IMChannelImpl imChannel) {
        super(imChannel);
        // Each put fixes the wire code for one class. Reusing a code replaces the earlier mapping,
        // since a TreeMap keeps one value per key.
        mMapProtocol.put(0, IMP2PMsgEvent.IMEvtSendP2PMsgRes.class);
        mMapProtocol.put(1, IMP2PMsgEvent.IMEvtSendP2PMsgTimeOut.class);
        mMapProtocol.put(2, IMP2PMsgEvent.IMEvtRecvP2PMsg.class);
        mMapProtocol.put(3, IMP2PMsgEvent.IMEvtAskForAppSignature.class);
        mMapProtocol.put(4, IMP2PMsgEvent.IMEvtSendP2PMsgResWithSign.class);
        mMapProtocol.put(5, IMP2PMsgEvent.IMEvtGetImageUploadHttpToken.class);
        mMapProtocol.put(6, IMP2PMsgEvent.IMEvtRecvP2PMsg2.class);
        mMapProtocol.put(7, IMP2PMsgEvent.IMEvtMultiSendMsgRes.class);
        mMapProtocol.put(8, IMP2PMsgEvent.IMEvtRecvAppSysMsg.class);
        mMapProtocol.put(9, IMP2PMsgEvent.IMEvtPullSysMsgRes.class);
        mMapProtocol.put(200, IMGroupChatEvent.IMEvtSendGroupChatMsgRes.class);
        mMapProtocol.put(201, IMGroupChatEvent.IMEvtRecvGroupChatMsg.class);
        mMapProtocol.put(400, IMP2PMediaChatEvent.IMEvtMediaLoginDataRes.class);
        mMapProtocol.put(401, IMP2PMediaChatEvent.IMEvtMediaLoginDataFailed.class);
        mMapProtocol.put(402, IMP2PMediaChatEvent.IMEvtMediaPeerNotify.class);

        mMapProtocol.put(300, IMGroupInfoEvent.IMEvtGetMyGroupListRes.class);
        mMapProtocol.put(301, IMGroupInfoEvent.IMEvtGetGroupMemberListRes.class);
        mMapProtocol.put(302, IMGroupInfoEvent.IMEvtGroupOpNewGroupNotify.class);
        mMapProtocol.put(303, IMGroupInfoEvent.IMEvtGroupOpDelGroupNotify.class);
        mMapProtocol.put(304, IMGroupInfoEvent.IMEvtGroupOpCommNotify.class);
        mMapProtocol.put(305, IMGroupInfoEvent.IMEvtGroupOpAddMemberNotify.class);
        mMapProtocol.put(306, IMGroupInfoEvent.IMEvtGroupOpDelMemberNotify.class);
        mMapProtocol.put(307, IMGroupInfoEvent.IMEvtGroupNewGroupRes.class);
        mMapProtocol.put(308, IMGroupInfoEvent.IMEvtGroupDelGroupRes.class);
        mMapProtocol.put(309, IMGroupInfoEvent.IMEvtGroupAddMemberInvRes.class);
        mMapProtocol.put(310, IMGroupInfoEvent.IMEvtGroupDelMemberRes.class);
        mMapProtocol.put(311, IMGroupInfoEvent.IMEvtGroupAgreeJoinRes.class);
        mMapProtocol.put(312, IMGroupInfoEvent.IMEvtGroupOpMyselfJoinNotify.class);
        mMapProtocol.put(313, IMGroupInfoEvent.IMEvtGroupOpMyselfLeaveNotify.class);
		
        mMapProtocol.put(501, IMBuddyEvent.IMEvtPeerListRes.class);
        mMapProtocol.put(502, IMBuddyEvent.IMEvtUpdatePeerRemarkRes.class);
        
        mMapProtocol.put(503, IMBuddyEvent.IMEvtPeerAddServerAck.class);
        mMapProtocol.put(504, IMBuddyEvent.IMEvtPeerAddResServerAck.class);
        mMapProtocol.put(505, IMBuddyEvent.IMEvtPeerDelServerAck.class);
        mMapProtocol.put(506, IMBuddyEvent.IMEvtPeerAddResponseNtfy.class);
        mMapProtocol.put(507, IMBuddyEvent.IMEvtPeerNewNtfy.class);
        mMapProtocol.put(508, IMBuddyEvent.IMEvtPeerAddReqNtfy.class);
        mMapProtocol.put(509, IMBuddyEvent.IMEvtPeerDelReqNtfy.class);
		
        mMapProtocol.put(550, IMBuddyEvent.IMEvtCreateBuddyGroupRes.class);
        mMapProtocol.put(551, IMBuddyEvent.IMEvtAddBuddyToGroupRes.class);
        mMapProtocol.put(552, IMBuddyEvent.IMEvtDelBuddyGroupRes.class);
        mMapProtocol.put(553, IMBuddyEvent.IMEvtDelBuddyOfGroupRes.class);
        mMapProtocol.put(554, IMBuddyEvent.IMEvtChangeBuddyGroupNameRes.class);
        mMapProtocol.put(555, IMBuddyEvent.IMEvtGetBuddyGroupListRes.class);
        mMapProtocol.put(556, IMBuddyEvent.IMEvtGetBuddyOfGroupRes.class);
    }

	@Override
    public void onEvent(int eType, byte[] data) {
		try {
			Class<? extends IMChannelEvent.IMEvtChannelBase> evtClass = mMapProtocol.get(eType);
			// An unknown code is logged and its payload dropped, and nothing is thrown to the
			// caller.
			if (evtClass == null) {
                IMLog.error("ImModule", "invalid index = " + eType);
			} else {
				// Class.newInstance needs an accessible no-argument constructor; a non-static
				// nested event class has none and fails with InstantiationException. A new object
				// is built for every event, so no decoded state is shared between calls.
				IMChannelEvent.IMEvtChannelBase evt = evtClass.newInstance();
				// Exceptions from unmarshall or sendEvnt are not caught here and reach the caller.
				// Only the two reflection failures below are handled.
				evt.unmarshall(data);
				sendEvnt(evt);
			}
		} catch (InstantiationException e) {
            // A reflection failure is logged with its code and the event is dropped.
            IMLog.warn("ImModule", "InstantiationException: eType=%d", eType);
			e.printStackTrace();
		} catch (IllegalAccessException e) {
            IMLog.warn("ImModule", "IllegalAccessException: eType=%d", eType);
			e.printStackTrace();
		}
    }

    
}
