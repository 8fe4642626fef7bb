/*
 * Decodes inbound packets for module 4 into typed response objects. Each response class extends
 * BaseResponse, whose unmarshall first lets ProtoEvent consume its part of the buffer and then
 * reads a packet type int that getEventType later returns. Every subclass calls super.unmarshall
 * before popping its own fields, so the order of the pop calls along the inheritance chain is the
 * wire layout. Constructors preset packetType to the class's own code, but decoding replaces it
 * with whatever value the data carries. mapType converts a raw type value into one of the
 * PacketTypes codes.
 */
package com.bratevik.outlet;

import android.util.SparseArray;

import com.bratevik.base.ProtoEvent;

import java.io.UnsupportedEncodingException;

public class OutletPacketCodes {

    // Maps a raw type value to its packet type; 2 and 3 have no mapping and fall back to 0, 4 maps to 3.
    public static int mapType(int i) {
        switch (i) {
            case 1:
                return 1;
            case 4:
                return 3;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            default:
                return 0;
        }
    }

    public static class PacketTypes {
        public static final int TYPE_ACK = 3;
        public static final int TYPE_ARRAY = 2;
        public static final int TYPE_CONFIG = 9;
        public static final int TYPE_DATA = 1;
        public static final int TYPE_EXTENDED = 6;
        public static final int TYPE_LINK = 7;
        public static final int TYPE_NOTICE = 5;
        public static final int TYPE_RESULT = 4;
        public static final int TYPE_STATUS = 8;
    }

    public static class BaseResponse extends ProtoEvent {
        /**
         * Preset by each subclass constructor and overwritten by unmarshall; stays 0 only if
         * neither has run.
         */
        int packetType = 0;

        @Override
        public int getEventType() {
            return this.packetType;
        }

        @Override
        public int getModuleType() {
            // Every response here reports module 4, the same module number the request classes
            // report.
            return 4;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Read right after the ProtoEvent part and before any subclass field, because every
            // subclass calls this method first.
            this.packetType = popInt();
        }
    }

    public static class DataResponse extends BaseResponse {
        public byte[] data;
        public int status;

        public DataResponse() {
            this.packetType = 1;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            this.status = popInt();
            // status precedes the data bytes on the wire; this field is read with popBytes32 while
            // other responses use popBytes, so the two byte fields are framed by different pop
            // methods.
            this.data = popBytes32();
        }
    }

    public static class ResultResponse extends BaseResponse {
        public static final int STATE_CLOSED = 5;
        public static final int STATE_CLOSING = 4;
        public static final int STATE_CONNECTED = 2;
        public static final int STATE_CONNECTING = 1;
        public static final int STATE_IDLE = 0;
        public static final int STATE_LOGGED_IN = 3;
        public int state;

        public ResultResponse() {
            this.packetType = 4;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Expected to be one of the STATE_ constants above, but it is stored as read with no
            // range check.
            this.state = popInt();
        }
    }

    public static class ArrayResponse extends BaseResponse {
        public int[] offlineUids;
        public int[] onlineUids;

        public ArrayResponse() {
            this.packetType = 2;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // The online list comes first and the offline list second; swapping these two lines
            // would swap the lists.
            this.onlineUids = popIntArray();
            this.offlineUids = popIntArray();
        }
    }

    public static class AckResponse extends BaseResponse {
        int resultCode = 0;

        public AckResponse() {
            this.packetType = 3;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            this.resultCode = popInt();
        }
    }

    public static class NoticeResponse extends BaseResponse {
        public static final int TYPE_ERROR = 2;
        public static final int TYPE_INFO = 0;
        public static final int TYPE_WARN = 1;
        public int level;
        public String message;

        public NoticeResponse() {
            this.packetType = 5;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // The message is read before the level, the reverse of the order the fields are
            // declared in.
            this.message = popString16UTF8();
            this.level = popInt();
        }
    }

    public static class ExtendedInfoResponse extends BaseResponse {
        public int channel;
        public int flags;
        public byte[] payload;
        public long sid;
        public long uid;

        public ExtendedInfoResponse() {
            this.packetType = 6;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Read order is uid, sid, channel, payload, flags; LinkInfoResponse relies on this
            // whole sequence being consumed before it reads its own field.
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.channel = popInt();
            this.payload = popBytes();
            this.flags = popInt();
        }
    }

    public static class LinkInfoResponse extends ExtendedInfoResponse {
        public long lastActive;

        public LinkInfoResponse() {
            this.packetType = 7;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Read after every ExtendedInfoResponse field, so it is the last value in a link
            // packet.
            this.lastActive = popInt2Long();
        }
    }

    public static class StatusResponse extends BaseResponse {
        /**
         * errorCode is stored as a plain int; neither the ERROR_ codes (1100 to 1108) nor the
         * STATUS_ codes (0 to 9) are checked against it here.
         */
        public static final int ERROR_AUTH = 1100;
        public static final int ERROR_BUSY = 1107;
        public static final int ERROR_LIMIT = 1105;
        public static final int ERROR_NETWORK = 1101;
        public static final int ERROR_PARAM = 1103;
        public static final int ERROR_QUOTA = 1106;
        public static final int ERROR_SERVER = 1102;
        public static final int ERROR_TIMEOUT = 1104;
        public static final int ERROR_UNKNOWN = 1108;
        public static final int STATUS_BUSY = 2;
        public static final int STATUS_CLOSED = 6;
        public static final int STATUS_DENIED = 4;
        public static final int STATUS_FAILED = 1;
        public static final int STATUS_INVALID = 7;
        public static final int STATUS_OK = 0;
        public static final int STATUS_PENDING = 8;
        public static final int STATUS_RETRY = 5;
        public static final int STATUS_TIMEOUT = 3;
        public static final int STATUS_UNKNOWN = 9;
        public int errorCode = 0;
        public long recvTime;
        public long sendTime;
        public long serverTime;

        public StatusResponse() {
            this.packetType = 8;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Three timestamps in the order send, receive, server, followed by the error code.
            this.sendTime = popInt2Long();
            this.recvTime = popInt2Long();
            this.serverTime = popInt2Long();
            this.errorCode = popInt();
        }
    }

    public static class ConfigResponse extends BaseResponse {
        public SparseArray<byte[]> blobs = new SparseArray<>();
        public String body;
        public long endTime;
        public long startTime;
        public String title;
        public long updateTime;
        public long version;

        public ConfigResponse() {
            this.packetType = 9;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            this.startTime = popInt2Long();
            this.endTime = popInt2Long();
            this.updateTime = popInt2Long();
            this.version = popInt2Long();
            // The title bytes precede the body bytes on the wire, even though the body is decoded
            // first below.
            byte[] tt = popBytes();
            byte[] bb = popBytes();
            try {
                // The body is UTF-8 and the title UTF-16LE; both charsets are required on every
                // Java platform, so the catch is not expected to run, and if it did, the strings
                // would stay null while parsing went on.
                this.body = new String(bb, "utf-8");
                this.title = new String(tt, "utf-16LE");
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
            // A count of zero or less skips the loop; each entry is an int index followed by its
            // bytes.
            int nBlobs = popInt();
            for (int i = 0; i < nBlobs; i++) {
                int index = popInt();
                byte[] blob = popBytes();
                // Null blobs are dropped and a repeated index replaces the earlier entry, so
                // blobs.size() can end up smaller than nBlobs.
                if (blob != null) {
                    this.blobs.put(index, blob);
                }
            }
        }
    }
}
