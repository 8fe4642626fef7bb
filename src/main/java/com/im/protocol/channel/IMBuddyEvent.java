/*
 * Decodes relation-channel events received as byte bodies. Each event's constructor sets mEvtType
 * to one evtType constant, and eventType() in the base class reports that value. unmarshall always
 * calls super first and then pops its own fields in a fixed order. List events decode collections
 * of small ProtoPacket item classes, whose unmarshall reads the per-item fields. The marshall
 * methods on those item classes add nothing beyond the superclass, so only the decode side carries
 * their fields. Group results read the result code before their data, while peer acknowledgements
 * read the peer first and the code last.
 */
package com.im.protocol.channel;

import com.im.base.Marshallable;
import com.im.base.ProtoPacket;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class IMBuddyEvent extends IMChannelEvent {

    /**
     * Five group response classes share one body layout: int result code, 64-bit group id, then
     * UTF-8 group name.
     */
    public static class IMEvtCreateBuddyGroupRes extends IMEvtChannelBase {
        public long mGrpId;
        public String mGrpName;
        public int mResCode;

        public IMEvtCreateBuddyGroupRes() {
            mEvtType = evtType.EVENT_PEER_CREATE_GROUP_RES;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            // The result code is read before the group fields here; the peer acknowledgement
            // events further down read the peer first and the code last.
            mResCode = this.popInt();

            mGrpId = this.popInt64();
            mGrpName = this.popString16("utf-8");
        }
    }

    public static class IMEvtAddBuddyToGroupRes extends IMEvtChannelBase {
        public long mGrpId;
        public String mGrpName;
        public int mResCode;

        public IMEvtAddBuddyToGroupRes() {
            mEvtType = evtType.EVENT_PEER_ADD_TO_GROUP_RES;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mResCode = this.popInt();

            mGrpId = this.popInt64();
            mGrpName = this.popString16("utf-8");
        }
    }

    public static class IMEvtDelBuddyGroupRes extends IMEvtChannelBase {
        public long mGrpId;
        public String mGrpName;
        public int mResCode;

        public IMEvtDelBuddyGroupRes() {
            mEvtType = evtType.EVENT_PEER_DELETE_GROUP_RES;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mResCode = this.popInt();

            mGrpId = this.popInt64();
            mGrpName = this.popString16("utf-8");
        }
    }

    public static class IMEvtDelBuddyOfGroupRes extends IMEvtChannelBase {
        public long mGrpId;
        public String mGrpName;
        public int mResCode;

        public IMEvtDelBuddyOfGroupRes() {
            mEvtType = evtType.EVENT_PEER_DEL_OF_GROUP_RES;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mResCode = this.popInt();

            mGrpId = this.popInt64();
            mGrpName = this.popString16("utf-8");
        }
    }

    public static class IMEvtChangeBuddyGroupNameRes extends IMEvtChannelBase {
        public long mGrpId;
        public String mGrpName;
        public int mResCode;

        public IMEvtChangeBuddyGroupNameRes() {
            mEvtType = evtType.EVENT_PEER_CHANGE_NAME_OF_GROUP_RES;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mResCode = this.popInt();

            mGrpId = this.popInt64();
            mGrpName = this.popString16("utf-8");
        }
    }

    /**
     * Body is the result code followed by a map from 64-bit group id to group name.
     */
    public static class IMEvtGetBuddyGroupListRes extends IMEvtChannelBase {
        public Map<Long, String> mBuddyGroup;
        public int mResCode;

        public IMEvtGetBuddyGroupListRes() {
            mEvtType = evtType.EVENT_PEER_GET_GROUP_INFO_RES;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mResCode = this.popInt();

            mBuddyGroup = this.popMap(Long.class, String.class);
        }
    }

    /**
     * Uses the common group layout with the member list appended after the name.
     */
    public static class IMEvtGetBuddyOfGroupRes extends IMEvtChannelBase {
        public long mGrpId;
        public String mGrpName;
        public int mResCode;

        public Collection<String> mBuddy;

        public IMEvtGetBuddyOfGroupRes() {
            mEvtType = evtType.EVENT_PEER_GET_MEMBER_OF_GROUP_RES;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mResCode = this.popInt();

            mGrpId = this.popInt64();
            mGrpName = this.popString16("utf-8");

            // Called without the length-type and charset arguments that IMEvtPeerNewNtfy passes
            // for its string list.
            mBuddy = popCollection(ArrayList.class, String.class);
        }
    }


    public static class IMEvtPeerListRes extends IMEvtChannelBase {
        public ArrayList<PeerItem> mPeerList;

        public IMEvtPeerListRes() {
            mEvtType = evtType.EVENT_PEER_GET_LIST_RES;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            // Each element is built as a PeerItem and filled by PeerItem.unmarshall, so the
            // element layout is peer then remark.
            mPeerList = (ArrayList<PeerItem>) popCollection(ArrayList.class, PeerItem.class);
        }


        /**
         * Builds a peer-to-remark map from the decoded list. A repeated peer keeps the remark of
         * its last item, because HashMap.put overwrites: items (a, x) and (a, y) give {a=y}. An
         * empty list gives an empty map. Calling this before unmarshall has filled mPeerList
         * throws NullPointerException in the loop.
         */
        public Map<String, String> toMapPeers() {
            Map<String, String> mapPeers = new HashMap<>();
            for (PeerItem item : mPeerList) {
                mapPeers.put(item.mPeer, item.mRemark);
            }

            return mapPeers;
        }
    }

    /**
     * One entry of the peer list; unmarshall reads peer then remark as UTF-8 strings.
     */
    public static class PeerItem extends ProtoPacket {
        public String mPeer;
        public String mRemark;

        @Override
        public void marshall(ByteBuffer buffer) {
            super.marshall(buffer);
        }

        @Override
        public void unmarshall(ByteBuffer buffer) {
            super.unmarshall(buffer);

            mPeer = popString16("utf-8");
            mRemark = popString16("utf-8");
        }
    }

    /**
     * Peer acknowledgement layout, shared with the three server acks below: UTF-8 peer, then int
     * result code.
     */
    public static class IMEvtUpdatePeerRemarkRes extends IMEvtChannelBase {
        public String mPeer;
        public int mResCode;

        public IMEvtUpdatePeerRemarkRes() {
            mEvtType = evtType.EVENT_PEER_UPDATE_PEER_REMARK;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            // The peer comes before the code, the reverse of the group results above.
            mPeer = popString16("utf-8");
            mResCode = popInt();
        }
    }

    public static class IMEvtPeerAddServerAck extends IMEvtChannelBase {
        public String mPeer;
        public int mResCode;

        public IMEvtPeerAddServerAck() {
            mEvtType = evtType.EVENT_PEER_ADD_SERVER_ACK;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mPeer = popString16("utf-8");
            mResCode = popInt();
        }
    }

    public static class IMEvtPeerAddResServerAck extends IMEvtChannelBase {
        public String mPeer;
        public int mResCode;

        public IMEvtPeerAddResServerAck() {
            mEvtType = evtType.EVENT_PEER_ADD_RES_SERVER_ACK;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mPeer = popString16("utf-8");
            mResCode = popInt();
        }
    }

    public static class IMEvtPeerDelServerAck extends IMEvtChannelBase {
        public String mPeer;
        public int mResCode;

        public IMEvtPeerDelServerAck() {
            mEvtType = evtType.EVENT_PEER_DEL_SERVER_ACK;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mPeer = popString16("utf-8");
            mResCode = popInt();
        }
    }

    /**
     * Carries a list of responses to add requests, each decoded as a PeerAddResponseItem.
     */
    public static class IMEvtPeerAddResponseNtfy extends IMEvtChannelBase {
        public ArrayList<PeerAddResponseItem> mPeersResponse;

        public IMEvtPeerAddResponseNtfy() {
            mEvtType = evtType.EVENT_PEER_ADD_PEER_RES;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mPeersResponse = (ArrayList<PeerAddResponseItem>) popCollection(ArrayList.class, PeerAddResponseItem.class);
        }
    }

    /**
     * Entry layout is peer, int result code, then the 64-bit notify id.
     */
    public static class PeerAddResponseItem extends ProtoPacket {
        public String mPeer;
        public int mResCode;
        public long mNtfyId;

        @Override
        public void marshall(ByteBuffer buffer) {
            super.marshall(buffer);
        }

        @Override
        public void unmarshall(ByteBuffer buffer) {
            super.unmarshall(buffer);

            mPeer = popString16("utf-8");
            mResCode = popInt();
            mNtfyId = popInt64();
        }
    }

    /**
     * Carries a plain list of peer strings read with the E_SHORT length type and UTF-8 decoding.
     */
    public static class IMEvtPeerNewNtfy extends IMEvtChannelBase {
        public ArrayList<String> mNewPeersNotify;

        public IMEvtPeerNewNtfy() {
            mEvtType = evtType.EVENT_PEER_ADD_NEW_NOTIFY;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mNewPeersNotify = (ArrayList<String>) popCollection(ArrayList.class, String.class, Marshallable.ELenType.E_SHORT, "utf-8");
        }
    }

    /**
     * Carries pending add requests, each decoded as a PeerAddReqItem.
     */
    public static class IMEvtPeerAddReqNtfy extends IMEvtChannelBase {
        public ArrayList<PeerAddReqItem> mPeerAddReqs;

        public IMEvtPeerAddReqNtfy() {
            mEvtType = evtType.EVENT_PEER_ADD_REQ;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mPeerAddReqs = (ArrayList<PeerAddReqItem>) popCollection(ArrayList.class, PeerAddReqItem.class);
        }
    }

    /**
     * Entry layout is peer, nick, custom data (all UTF-8), then the 64-bit notify id last.
     */
    public static class PeerAddReqItem extends ProtoPacket {
        public String mPeer;
        public String mNick;
        public String mCustomData;
        public long mNtfyId;

        @Override
        public void marshall(ByteBuffer buffer) {
            super.marshall(buffer);
        }

        @Override
        public void unmarshall(ByteBuffer buffer) {
            super.unmarshall(buffer);

            mPeer = popString16("utf-8");
            mNick = popString16("utf-8");
            mCustomData = popString16("utf-8");
            mNtfyId = popInt64();
        }
    }

    /**
     * Carries delete notices, each decoded as a PeerDelReqItem.
     */
    public static class IMEvtPeerDelReqNtfy extends IMEvtChannelBase {
        public ArrayList<PeerDelReqItem> mPeerDelReqs;

        public IMEvtPeerDelReqNtfy() {
            mEvtType = evtType.EVENT_PEER_DEL_NOTIFY;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            mPeerDelReqs = (ArrayList<PeerDelReqItem>) popCollection(ArrayList.class, PeerDelReqItem.class);
        }
    }

    /**
     * Entry layout is the peer string followed by one boolean.
     */
    public static class PeerDelReqItem extends ProtoPacket {
        public String mPeer;
        public boolean mIsBid;

        @Override
        public void marshall(ByteBuffer buffer) {
            super.marshall(buffer);
        }

        @Override
        public void unmarshall(ByteBuffer buffer) {
            super.unmarshall(buffer);

            mPeer = popString16("utf-8");
            mIsBid = popBool();
        }
    }


}
