/*
 * Builds three peer media-chat requests under module 100. The first asks for a media login uid for
 * a peer, the second asks for login metadata tied to a message id, and the third sends one
 * notification to a peer account. Each stores its constructor arguments and pushes them in
 * marshall() before the base encoding.
 */
package com.im.protocol.channel;

public class IMP2PMediaChatRequest extends IMChannelRequest {
    // IMMEDIA_GET_LOGIN_UID
    public static class IMReqGetMediaLoginUid extends IMChannelBaseReq {
        public static final int rtype = reqType.IMMEDIA_GET_LOGIN_UID;
        private String mPeer;

        public IMReqGetMediaLoginUid(String peer) {
            mPeer = peer;
        }

        public int reqType() {
            return rtype;
        }

        public byte[] marshall() {
            // The peer account is the only field, written with pushString16.
            pushString16(mPeer);
            return super.marshall();
        }
    }

    // IMMEDIA_GET_LOGIN_META_DATA
    public static class IMReqGetMediaLoginMetaData extends IMChannelBaseReq {
        public static final int rtype = reqType.IMMEDIA_GET_LOGIN_META_DATA;
        private String mPeer;
        private long mMsgId;

        public IMReqGetMediaLoginMetaData(String peer, long msgid) {
            mPeer = peer;
            mMsgId = msgid;
        }

        public int reqType() {
            return rtype;
        }

        public byte[] marshall() {
            pushString16(mPeer);
            // Peer first, then the 64-bit message id.
            pushInt64(mMsgId);
            return super.marshall();
        }
    }

    // IMMEDIA_SINGLE_REQ
    public static class IMReqMediaNotify extends IMChannelBaseReq {
        public static final int rtype = reqType.IMMEDIA_SINGLE_REQ;
        private int mNotifyType;
        private long mMsgId;
        private String mMsgLoad;
        private String mPeerAcc;

        public IMReqMediaNotify(int notifytype, long msgId, String msgLoad, String peeracc) {
            mNotifyType = notifytype;
            mMsgId = msgId;
            mMsgLoad = msgLoad;
            mPeerAcc = peeracc;
        }

        public int reqType() {
            return rtype;
        }

        /**
         * Wire order is notify type, message id, load and then peer account. The peer comes last
         * here but first in the two login requests.
         */
        public byte[] marshall() {
            pushInt(mNotifyType);
            pushInt64(mMsgId);
            pushString16(mMsgLoad);
            pushString16(mPeerAcc);
            return super.marshall();
        }
    }
}
