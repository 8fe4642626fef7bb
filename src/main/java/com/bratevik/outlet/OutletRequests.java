/*
 * Builds outbound requests for module 4, each serialized into bytes by marshall. Every subclass
 * pushes its own fields first and then calls BaseRequest.marshall, which appends the text string
 * before handing off to ProtoRequest.marshall, so the text always follows the type-specific
 * fields. getRequestType returns a fixed code per class, matching both RequestTypes and the TYPE_
 * constant each class repeats. Map fields use SparseArray, which iterates keys in ascending order,
 * so blob entries are written sorted by key.
 */
package com.bratevik.outlet;

import android.util.SparseArray;

import com.bratevik.base.ProtoRequest;

import java.io.UnsupportedEncodingException;

public class OutletRequests {
    public static final int PROTOCOL_VERSION = 4;

    public static class RequestTypes {
        /**
         * Package-private, so only code in this package can use these codes; the classes below
         * return the same numbers as literals.
         */
        static final int TYPE_BLOBS = 7;
        static final int TYPE_CHOICE = 2;
        static final int TYPE_CLIENT_INFO = 4;
        static final int TYPE_ID_LIST = 3;
        static final int TYPE_LOGIN = 1;
        static final int TYPE_RANGE = 8;
        static final int TYPE_SEGMENTS = 6;
        static final int TYPE_SEGMENT_BATCH = 5;
        static final int TYPE_STATE_UPDATE = 10;
        static final int TYPE_UPLOAD = 9;
    }

    public static class BaseRequest extends ProtoRequest {
        /**
         * Defaults to empty, so marshall has a string to push even when setText is never called.
         */
        protected String text = "";

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int getModuleType() {
            return 4;
        }

        @Override
        public byte[] marshall() {
            // Ends up after the subclass fields, because every subclass calls this method at the
            // end of its own marshall.
            pushString16(this.text);
            return super.marshall();
        }
    }

    public static class LoginRequest extends BaseRequest {
        public static final int TYPE_LOGIN = 1;
        public int clientType;
        public byte[] extra;
        public long sid;
        public long timestamp;
        public byte[] token;
        public long uid;

        /**
         * Short form: sid and timestamp are 0 and extra is an empty byte array.
         */
        public LoginRequest(int clientType, long uid, byte[] token) {
            this.clientType = clientType;
            this.uid = uid;
            this.sid = 0;
            this.token = token;
            this.extra = "".getBytes();
            this.timestamp = 0;
        }

        public LoginRequest(int clientType, long uid, long sid, byte[] token) {
            this.clientType = clientType;
            this.uid = uid;
            this.sid = sid;
            this.token = token;
            this.extra = "".getBytes();
            this.timestamp = 0;
        }

        public LoginRequest(int clientType, long uid, long sid, byte[] authToken, byte[] extra, long timestamp) {
            this.clientType = clientType;
            this.uid = uid;
            this.sid = sid;
            this.token = authToken;
            this.extra = extra;
            this.timestamp = timestamp;
        }

        @Override
        public int getRequestType() {
            return 1;
        }

        @Override
        public byte[] marshall() {
            // Wire order is clientType, uid, sid, token, extra, timestamp; token goes through
            // pushBytes32 and extra through pushBytes, so the two byte fields are framed
            // differently and must not be swapped.
            pushInt(this.clientType);
            pushInt(this.uid);
            pushInt(this.sid);
            pushBytes32(this.token);
            pushBytes(this.extra);
            pushInt(this.timestamp);
            return super.marshall();
        }
    }

    public static class StateUpdateRequest extends BaseRequest {
        public static final int TYPE_STATE_UPDATE = 10;
        public boolean enabled;
        public byte[] payload;
        public long sid;
        public long uid;
        public long version;

        public StateUpdateRequest(long uid, long sid, long version, byte[] payload, boolean enabled) {
            this.uid = uid;
            this.sid = sid;
            this.version = version;
            this.payload = payload;
            this.enabled = enabled;
        }

        @Override
        public int getRequestType() {
            return 10;
        }

        @Override
        public byte[] marshall() {
            // enabled is pushed before payload, although it is the last constructor argument.
            pushInt(this.uid);
            pushInt(this.sid);
            pushInt(this.version);
            pushBool(this.enabled);
            pushBytes32(this.payload);
            return super.marshall();
        }
    }

    public static class ChoiceRequest extends BaseRequest {
        public static final int TYPE_CHOICE = 2;
        public int[] choices;

        public ChoiceRequest(int[] list) {
            this.choices = list;
        }

        @Override
        public int getRequestType() {
            return 2;
        }

        @Override
        public byte[] marshall() {
            // ChoiceRequest and IdListRequest share this body layout and differ only in request
            // type, 2 versus 3.
            pushIntArray(this.choices);
            return super.marshall();
        }
    }

    public static class IdListRequest extends BaseRequest {
        public static final int TYPE_ID_LIST = 3;
        public int[] ids;

        public IdListRequest(int[] list) {
            this.ids = list;
        }

        @Override
        public int getRequestType() {
            return 3;
        }

        @Override
        public byte[] marshall() {
            pushIntArray(this.ids);
            return super.marshall();
        }
    }

    public static class ClientInfoRequest extends BaseRequest {
        public static final int FLAG_DEFAULT = 1;
        public static final int TYPE_CLIENT_INFO = 4;
        public int appId;
        public String deviceId;
        /**
         * Two key/value maps: session blob keys are written as shorts and extra blob keys as ints.
         */
        public SparseArray<byte[]> extraBlobs = new SparseArray<>();
        public int platform;
        public SparseArray<byte[]> sessionBlobs = new SparseArray<>();
        public long sessionId;
        public long uid;

        public ClientInfoRequest(int appId, long uid, long sessionId, int platform, String deviceId) {
            this.appId = appId;
            this.uid = uid;
            this.sessionId = sessionId;
            this.platform = platform;
            this.deviceId = deviceId;
        }

        @Override
        public int getRequestType() {
            return 4;
        }

        /**
         * Null values are skipped, so marshall never writes a null entry; putting a key again
         * replaces its earlier value.
         */
        public void putSessionBlob(int key, byte[] value) {
            if (value != null) {
                this.sessionBlobs.put(key, value);
            }
        }

        public void putExtraBlob(int key, byte[] value) {
            if (value != null) {
                this.extraBlobs.put(key, value);
            }
        }

        @Override
        public byte[] marshall() {
            pushInt(this.appId);
            pushInt(this.uid);
            pushInt(this.sessionId);
            pushInt(this.platform);
            // deviceId must be non-null; it is sent as UTF-16LE bytes, a charset every Java
            // platform supports, so the catch is not expected to run.
            try {
                pushBytes32(this.deviceId.getBytes("utf-16LE"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int n = this.sessionBlobs.size();
            pushInt(n);
            for (int i = 0; i < n; i++) {
                int key = this.sessionBlobs.keyAt(i);
                // The cast keeps only the low 16 bits, so key 70000 is written as 4464 and keys
                // outside the short range can collide on the wire.
                pushShort((short) key);
                pushBytes(this.sessionBlobs.get(key));
            }
            n = this.extraBlobs.size();
            pushInt(n);
            for (int i2 = 0; i2 < n; i2++) {
                int key = this.extraBlobs.keyAt(i2);
                // Unlike the session blobs, extra blob keys are pushed as full ints.
                pushInt(key);
                pushBytes(this.extraBlobs.get(key));
            }
            return super.marshall();
        }
    }

    public static class SegmentBatchRequest extends BaseRequest {
        public static final int TYPE_SEGMENT_BATCH = 5;
        public Segment[] segments = null;

        public SegmentBatchRequest(Segment[] segs) {
            this.segments = segs;
        }

        @Override
        public int getRequestType() {
            return 5;
        }

        @Override
        public byte[] marshall() {
            int i = 0;
            // A null array is sent as a count of 0 with no entries.
            int n = this.segments != null ? this.segments.length : 0;
            pushInt(n);
            while (i < n) {
                // A null element still emits two zeros so the count pushed above matches the pairs
                // that follow; for example [{1,5}, null] writes 2, then 1, 5, then 0, 0.
                if (this.segments[i] == null) {
                    pushInt64(0L);
                    pushInt64(0L);
                } else {
                    pushInt64(this.segments[i].begin);
                    pushInt64(this.segments[i].end);
                }
                i++;
            }
            return super.marshall();
        }
    }

    /**
     * Same body layout as SegmentBatchRequest; only the request type differs, 6 instead of 5.
     */
    public static class SegmentListRequest extends BaseRequest {
        public static final int TYPE_SEGMENTS = 6;
        public Segment[] segments = null;

        public SegmentListRequest(Segment[] segs) {
            this.segments = segs;
        }

        @Override
        public int getRequestType() {
            return 6;
        }

        @Override
        public byte[] marshall() {
            int i = 0;
            int n = this.segments != null ? this.segments.length : 0;
            pushInt(n);
            while (i < n) {
                if (this.segments[i] == null) {
                    pushInt64(0L);
                    pushInt64(0L);
                } else {
                    pushInt64(this.segments[i].begin);
                    pushInt64(this.segments[i].end);
                }
                i++;
            }
            return super.marshall();
        }
    }

    /**
     * Plain begin/end pair; the requests that send it do not check that begin is at most end.
     */
    public static class Segment {
        public long begin;
        public long end;
    }

    public static class BlobMapRequest extends BaseRequest {
        public static final int TYPE_BLOBS = 7;
        /**
         * Written as a count and then a short key plus bytes per entry, the same shape as the
         * session blobs in ClientInfoRequest.
         */
        public SparseArray<byte[]> blobs = new SparseArray<>();

        public void putBlob(int key, byte[] value) {
            if (value != null) {
                this.blobs.put(key, value);
            }
        }

        @Override
        public int getRequestType() {
            return 7;
        }

        @Override
        public byte[] marshall() {
            int n = this.blobs.size();
            pushInt(n);
            for (int i = 0; i < n; i++) {
                int key = this.blobs.keyAt(i);
                // Keys are truncated to 16 bits by the cast, as in ClientInfoRequest.
                pushShort((short) key);
                pushBytes(this.blobs.get(key));
            }
            return super.marshall();
        }
    }

    public static class RangeRequest extends BaseRequest {
        public static final int TYPE_RANGE = 8;
        public long begin;
        public long end;

        public RangeRequest(long begin, long end) {
            this.begin = begin;
            this.end = end;
        }

        @Override
        public int getRequestType() {
            return 8;
        }

        @Override
        public byte[] marshall() {
            // begin is pushed before end, with no check that begin does not exceed end.
            pushInt(this.begin);
            pushInt(this.end);
            return super.marshall();
        }
    }

    public static class PageUploadRequest extends BaseRequest {
        public static final int TYPE_UPLOAD = 9;
        public SparseArray<byte[]> blobs = new SparseArray<>();
        public String name;
        public long[] newSegments;
        public long offset;

        public PageUploadRequest(String name, long offset, long[] newSegments) {
            this.name = name;
            this.offset = offset;
            this.newSegments = newSegments;
        }

        @Override
        public int getRequestType() {
            return 9;
        }

        public void putBlob(int key, byte[] value) {
            if (value != null) {
                this.blobs.put(key, value);
            }
        }

        @Override
        public byte[] marshall() {
            try {
                // name must be non-null and is sent as UTF-16LE bytes, like deviceId in
                // ClientInfoRequest.
                pushBytes32(this.name.getBytes("utf-16LE"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            pushInt(this.offset);
            // The long array goes through a pushIntArray overload, after the offset and before the
            // blob map.
            pushIntArray(this.newSegments);
            int n = this.blobs.size();
            pushInt(n);
            for (int i = 0; i < n; i++) {
                int key = this.blobs.keyAt(i);
                // Same 16-bit key truncation as the other blob maps.
                pushShort((short) key);
                pushBytes(this.blobs.get(key));
            }
            return super.marshall();
        }
    }
}
