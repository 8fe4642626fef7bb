/*
 * Decodes the peer media-chat events: login data for a media session (400), a failure code (401)
 * and a batch of peer notifications (402). The batch is read as a collection of
 * MediaNotifyMsgIterm elements, each decoding its own fields from a ByteBuffer. As with the other
 * event classes, every unmarshall() reads the base fields first.
 */
package com.im.protocol.channel;

import com.im.base.ProtoPacket;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class IMP2PMediaChatEvent extends IMChannelEvent {

    public static class IMEvtMediaLoginDataRes  extends IMEvtChannelBase {
        public int mTempUid;
        public int mSessionId;
        public byte[] mToken;

        public IMEvtMediaLoginDataRes() {
            mEvtType = 400;
        }

        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mTempUid = popInt();
            mSessionId = popInt();
            // The token stays as raw bytes and is not decoded into a string.
            mToken = popBytes();
        }
    }


    /**
     * Element type handed to popCollection by IMEvtMediaPeerNotify; unlike the events, its
     * unmarshall takes a ByteBuffer rather than a byte array.
     */
    public static class MediaNotifyMsgIterm extends ProtoPacket {
        public int mNotifyType;
        public long mSrvTime;
        public long mMsgId;
        public String mFromAcc;
        public String mMsgLoad;
        public MediaNotifyMsgIterm()  {
        }

        public void unmarshall(ByteBuffer inbuf) {
            super.unmarshall(inbuf);
            // Reads the notify type, server time and message id, then two UTF-8 strings: sender
            // account, then load.
            mNotifyType = popInt();
            mSrvTime = popInt64();
            mMsgId = popInt64();
            mFromAcc = popString16("utf-8");
            mMsgLoad = popString16("utf-8");
        }
    }

    public static class IMEvtMediaPeerNotify extends IMEvtChannelBase {
        public ArrayList<MediaNotifyMsgIterm> mMediaNotifyMsg;

        public IMEvtMediaPeerNotify() {
            mEvtType = 402;
        }

        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Raw ArrayList cast: the compiler does not check that the elements are
            // MediaNotifyMsgIterm.
            mMediaNotifyMsg = (ArrayList) popCollection(ArrayList.class, MediaNotifyMsgIterm.class);
        }
    }

    public static class IMEvtMediaLoginDataFailed   extends IMEvtChannelBase {
        public int mFailCode;

        public IMEvtMediaLoginDataFailed() {
            mEvtType = 401;
        }

        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mFailCode = popInt();
        }
    }
}
