/*
 * Builds outgoing relation-channel requests. Each request class exposes a static rtype that
 * reqType() returns. Its marshall pushes its own fields and then returns super.marshall(), which
 * yields the bytes, so every push must happen before that call. Buddy group operations use types
 * 450 to 456, and peer relation operations use 399 to 405. The constructors store arguments as
 * given and perform no validation.
 */
package com.im.protocol.channel;

import com.im.base.Marshallable;

import java.util.Collection;

public class IMBuddyRequest extends IMChannelRequest {

    /**
     * Body is only the group name.
     */
    public static class IMReqCreateBuddyGroupReq extends IMChannelBaseReq {
        public static final int rtype = 450;

        private String mGrpName;

        public IMReqCreateBuddyGroupReq(String grpName) {
            mGrpName = grpName;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            // Fields are pushed first; super.marshall() is what returns the encoded bytes, so
            // nothing pushed after it would be included.
            pushString16(mGrpName);

            return super.marshall();
        }
    }

    /**
     * Identifies the group by both id and name, then lists the buddies to add.
     */
    public static class IMReqAddBuddyToGroupReq extends IMChannelBaseReq {
        public static final int rtype = 451;

        private long mGrpId;
        private String mGrpName;

        private Collection<String> mBuddy;

        public IMReqAddBuddyToGroupReq(long grpId, String grpName, Collection<String> buddy) {
            mGrpName = grpName;
            mGrpId = grpId;
            mBuddy = buddy;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt64(mGrpId);
            pushString16(mGrpName);
            // The buddy collection is written with the E_SHORT length type.
            pushCollection(mBuddy, String.class, Marshallable.ELenType.E_SHORT);

            return super.marshall();
        }
    }

    public static class IMReqDelBuddyGroupReq extends IMChannelBaseReq {
        public static final int rtype = 452;

        private long mGrpId;
        private String mGrpName;

        public IMReqDelBuddyGroupReq(long grpId, String grpName) {
            mGrpName = grpName;
            mGrpId = grpId;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt64(mGrpId);
            pushString16(mGrpName);

            return super.marshall();
        }
    }

    /**
     * Same layout as the add request: id, name, then the buddies to remove, with the E_SHORT
     * length type.
     */
    public static class IMReqDelBuddyOfGroupReq extends IMChannelBaseReq {
        public static final int rtype = 453;

        private long mGrpId;
        private String mGrpName;

        private Collection<String> mBuddy;

        public IMReqDelBuddyOfGroupReq(long grpId, String grpName, Collection<String> buddy) {
            mGrpName = grpName;
            mGrpId = grpId;
            mBuddy = buddy;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt64(mGrpId);
            pushString16(mGrpName);
            pushCollection(mBuddy, String.class, Marshallable.ELenType.E_SHORT);
            return super.marshall();
        }
    }

    /**
     * Sends the group id, the current name and then the new name, in that order.
     */
    public static class IMReqChangeBuddyGroupNameReq extends IMChannelBaseReq {
        public static final int rtype = 454;

        private long mGrpId;
        private String mGrpName;
        private String mNewGrpName;

        public IMReqChangeBuddyGroupNameReq(long grpId, String grpName, String newGrpName) {
            mGrpName = grpName;
            mGrpId = grpId;
            mNewGrpName = newGrpName;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt64(mGrpId);
            pushString16(mGrpName);
            pushString16(mNewGrpName);
            return super.marshall();
        }
    }

    /**
     * Has no body fields of its own; only the base request data is sent.
     */
    public static class IMReqGetBuddyGroupListReq extends IMChannelBaseReq {
        public static final int rtype = 455;

        public IMReqGetBuddyGroupListReq() {
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }
    }

    /**
     * Body is the group id followed by the group name.
     */
    public static class IMReqGetBuddyOfGroupReq extends IMChannelBaseReq {
        public static final int rtype = 456;

        private long mGrpId;
        private String mGrpName;

        public IMReqGetBuddyOfGroupReq(long grpId, String grpName) {
            mGrpName = grpName;
            mGrpId = grpId;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt64(mGrpId);
            pushString16(mGrpName);
            return super.marshall();
        }
    }

    /**
     * Type 400; has no body fields of its own.
     */
    public static class IMReqGetPeerList extends IMChannelBaseReq {
        public static final int rtype = 400;

        public IMReqGetPeerList() {
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

    }

    /**
     * Writes the peer before the remark.
     */
    public static class IMReqUpdatePeerRemark extends IMChannelBaseReq {
        public static final int rtype = 401;

        private String mPeer;
        private String mRemark;

        public IMReqUpdatePeerRemark(String peer, String remark) {
            mPeer = peer;
            mRemark = remark;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushString16(mPeer);
            pushString16(mRemark);
            return super.marshall();
        }

    }

    /**
     * Add-peer request carrying the sender's nick, the target peer, signature bytes, a timestamp,
     * a nonce and custom data.
     */
    public static class IMReqAddPeerReq extends IMChannelBaseReq {
        public static final int rtype = 402;

        private String mMyNick;
        private String mPeer;

        private byte[] mAppSign;
        private long mTs;
        private byte[] mNonce;

        private String mCustomData;

        /**
         * The byte arrays are stored as references, not copied, so changes the caller makes to
         * them before marshall appear in the sent bytes.
         */
        public IMReqAddPeerReq(String mynick, String peer, byte[] appsign, long gents, byte[] gennonce, String customdata) {
            mMyNick = mynick;
            mPeer = peer;

            mAppSign = appsign;
            mTs = gents;
            mNonce = gennonce;

            mCustomData = customdata;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushString16(mMyNick);
            pushString16(mPeer);

            // The signature bytes, 64-bit timestamp and nonce bytes are written in this order,
            // between the two leading strings and the trailing custom data.
            pushBytes(mAppSign);
            pushInt64(mTs);
            pushBytes(mNonce);

            pushString16(mCustomData);
            return super.marshall();
        }
    }

    /**
     * Writes the int result code before the peer, the reverse of the acknowledgement events.
     */
    public static class IMReqResponseAddPeer extends IMChannelBaseReq {
        public static final int rtype = 403;

        private int mResCode;
        private String mPeer;

        public IMReqResponseAddPeer(int rescode, String peer) {
            mResCode = rescode;
            mPeer = peer;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt(mResCode);
            pushString16(mPeer);

            return super.marshall();
        }
    }

    /**
     * Writes the boolean before the peer, whereas PeerDelReqItem decodes the peer first and the
     * boolean second.
     */
    public static class IMReqDelPeerReq extends IMChannelBaseReq {
        public static final int rtype = 404;

        private boolean mIsBid;
        private String mPeer;

        public IMReqDelPeerReq(boolean isbid, String peer) {
            mIsBid = isbid;
            mPeer = peer;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushBool(mIsBid);
            pushString16(mPeer);

            return super.marshall();
        }
    }

    /**
     * Body is only the peer string.
     */
    public static class IMReqConfirmResponseReq extends IMChannelBaseReq {
        public static final int rtype = 405;

        private String mPeer;

        public IMReqConfirmResponseReq(String peer) {
            mPeer = peer;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushString16(mPeer);

            return super.marshall();
        }
    }

    /**
     * Type 399; has no body fields of its own.
     */
    public static class IMReqSetUseRelation extends IMChannelBaseReq {
        public static final int rtype = 399;

        public IMReqSetUseRelation() {
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }
    }

}
