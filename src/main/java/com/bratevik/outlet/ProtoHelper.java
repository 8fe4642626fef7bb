/*
 * Decodes binary response packets into typed objects. Each nested ack class extends BaseAck, whose
 * unmarshall lets Marshallable take the packet and then pops a shared text field and two long
 * fields; the subclass then pops its own fields in a fixed wire order. Each subclass constructor
 * stamps a msgType, and mapCode can translate that code into a paired 2xxxx code. Repeated
 * structures (PropertyBag groups, AttributeItem lists, key/blob maps) are decoded inline with a
 * count followed by entries, and every top-level count that sizes an array passes through
 * checkedCount first. Several classes create their collections at construction and only add to
 * them, so unmarshalling one instance twice merges two packets.
 */
package com.bratevik.outlet;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.duowan.mobile.utils.NumberUtils;
import com.bratevik.base.Marshallable;
import com.bratevik.base.ProtoResponse;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProtoHelper {
    
	// Maps a message type to its 2xxxx counterpart; 0 if it has none.
	public static int mapCode(int uri) {
        switch (uri) {
            case 3:
                return 20003;
                
            case 10001:
                return 20001;
                
            case 10002:
                return 20002;
                
            case 10006:
                return 20006;
                
            case 10011:
                return 20011;
                
            case 10012:
                return 20012;
                
            case 10013:
                return 20013;
                
            case 10014:
                return 20014;
                
            case 10015:
                return 20015;
                
            case 10016:
                return 20016;
                
            case 10017:
                return 20017;
                
            case 10018:
                return 20018;
                
            case 10030:
                return 20030;
                
            case 10032:
                return 20032;
                
            case 10040:
                return 20040;
                
            case 10041:
                return 20041;
                
            case 10042:
                return 20042;
                
            case 10043:
                return 20043;
                
            case 10044:
                return 20044;
                
            case 10045:
                return 20045;
                
            case 10046:
                return 20046;
                
            case 10047:
                return 20047;
                
            case 10048:
                return 20048;
                
            case 10049:
                return 20049;
                
            case 10050:
                return 20050;
                
            case 10051:
                return 20051;
                
            case 10052:
                return 20052;
                
            case 10053:
                return 20053;
                
            case 10054:
                return 20054;
                
            case 10055:
                return 20055;
                
            case 10056:
                return 20056;
                
            case 10057:
                return 20057;
                
            case 10058:
                return 20058;
                
            case 10059:
                return 20059;
                
            case 10060:
                return 20060;
                
            case 10061:
                return 20061;
                
            case 10062:
                return 20062;
                
            case 10063:
                return 20063;
                
            case 10064:
                return 20064;
                
            case 10065:
                return 20065;
                
            case 10066:
                return 20066;
                
            case 39:
                return 20039;
                
            default:
                return 0;
        }
    }

    // An element count read from a packet can never exceed the packet length.
    private static int checkedCount(int count, byte[] pkt) {
        // A negative count is rejected here as well. Passing it to new T[count] would throw
        // NegativeArraySizeException, so both bad cases surface as the same exception type.
        if (count < 0 || count > pkt.length) {
            throw new BufferUnderflowException();
        }
        return count;
    }

    /**
     * Decodes a list of AttributeItem records. Each record is an attribute count followed by that
     * many int-key/byte-blob pairs.
     */
    public static class AttrItemsAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            // The BaseAck header (text, timeA, timeB) must be consumed first. Every field below is
            // read at the position that follows it, so reordering these pops misaligns the whole
            // packet.
            super.unmarshall(pkt);
            // Only the outer count sizes an array, so only it is bounded by checkedCount. The
            // inner attrCount just drives a loop of pops.
            int size = checkedCount(popInt(), pkt);
            this.items = new AttributeItem[size];
            for (int i = 0; i < size; i++) {
                this.items[i] = new AttributeItem();
                int attrCount = popInt();
                this.items[i].attrs = new SparseArray();
                for (int j = 0; j < attrCount; j++) {
                    int key = popInt();
                    byte[] value = popBytes();
                    // A null blob is not stored, so its key stays absent and getAttr later returns
                    // its fallback array for it.
                    if (value != null) {
                        this.items[i].attrs.put(key, value);
                    }
                }
            }
        }

        public AttrItemsAck() {
            msgType = 10015;
        }

        public AttributeItem[] items;
    }

    /**
     * Holds one record's attributes keyed by int. The ATTR_KEY_ constants are keys meant for
     * getAttr. attrs stays null until an ack's unmarshall assigns it.
     */
    public static class AttributeItem {
        public static final int ATTR_KEY_256 = 256;
        public static final int ATTR_KEY_257 = 257;
        public static final int ATTR_KEY_274 = 274;
        public static final int ATTR_KEY_275 = 275;
        public static final int ATTR_KEY_290 = 290;
        public static final int ATTR_KEY_292 = 292;
        public static final int ATTR_KEY_293 = 293;
        public static final String EMPTY_STR = "";
        public static final int ATTR_KEY_262 = 262;
        public static final int ATTR_KEY_8196 = 8196;

        public AttributeItem() {
        }

        public SparseArray<byte[]> attrs;

        /**
         * SparseArray.get with a default returns that default when the key is absent, so callers
         * get a new fallback array rather than null. This requires attrs to be assigned already;
         * on a freshly constructed item it throws NullPointerException.
         */
        public byte[] getAttr(int key) {
            return this.attrs.get(key, "".getBytes());
        }
    }

    /**
     * Decodes two ids after the common header, rootSid first and subSid second.
     */
    public static class SidPairAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.rootSid = popInt2Long();
            this.subSid = popInt2Long();
        }

        public SidPairAck() {
            msgType = 10066;
        }

        public long rootSid;
        public long subSid;
    }

    /**
     * Decodes an owner uid and sid, then two PropertyBag lists that share one layout. Per bag,
     * that layout is an int-pair count with its pairs, then a blob count with its key/blob pairs.
     */
    public static class ChannelGroupsAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.ownerUid = popInt2Long();
            this.ownerSid = popInt2Long();
            // The first list's length is checked against the whole packet, not against the bytes
            // remaining. It therefore bounds the allocation but does not prove that the entries
            // fit.
            int count = checkedCount(popInt(), pkt);
            this.groupsA = new PropertyBag[count];
            for (int i = 0; i < count; i++) {
                this.groupsA[i] = new PropertyBag();
                int intCount = popInt();
                this.groupsA[i].intProps = new SparseIntArray();
                for (int j = 0; j < intCount; j++) {
                    int key = popInt();
                    int value = popInt();
                    // SparseIntArray.put overwrites, so if a key repeats within one bag, the last
                    // value read wins.
                    this.groupsA[i].intProps.put(key, value);
                }
                int bytesCount = popInt();
                this.groupsA[i].bytesProps = new SparseArray();
                for (int j2 = 0; j2 < bytesCount; j2++) {
                    int key2 = popInt();
                    byte[] value2 = popBytes();
                    if (value2 != null) {
                        this.groupsA[i].bytesProps.put(key2, value2);
                    }
                }
            }
            // groupsB starts only after every byte of groupsA has been popped. A miscount in the
            // first list shifts everything read for the second.
            int count2 = checkedCount(popInt(), pkt);
            this.groupsB = new PropertyBag[count2];
            for (int i2 = 0; i2 < count2; i2++) {
                this.groupsB[i2] = new PropertyBag();
                int intCount2 = popInt();
                this.groupsB[i2].intProps = new SparseIntArray();
                for (int j3 = 0; j3 < intCount2; j3++) {
                    int key3 = popInt();
                    int value3 = popInt();
                    this.groupsB[i2].intProps.put(key3, value3);
                }
                int bytesCount2 = popInt();
                this.groupsB[i2].bytesProps = new SparseArray();
                for (int j4 = 0; j4 < bytesCount2; j4++) {
                    int key4 = popInt();
                    byte[] value4 = popBytes();
                    if (value4 != null) {
                        this.groupsB[i2].bytesProps.put(key4, value4);
                    }
                }
            }
        }

        public long ownerUid;
        public long ownerSid;
        public PropertyBag[] groupsA;
        public PropertyBag[] groupsB;

        public ChannelGroupsAck() {
            msgType = 10065;
        }
    }

    /**
     * Same bag-list layout as SubChannelGroupsAck, preceded by uid and sid. The two classes differ
     * only in msgType.
     */
    public static class SubChannelListAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            int count = checkedCount(popInt(), pkt);
            this.groups = new PropertyBag[count];
            for (int i = 0; i < count; i++) {
                this.groups[i] = new PropertyBag();
                int intCount = popInt();
                this.groups[i].intProps = new SparseIntArray();
                for (int j = 0; j < intCount; j++) {
                    int key = popInt();
                    int value = popInt();
                    this.groups[i].intProps.put(key, value);
                }
                int bytesCount = popInt();
                this.groups[i].bytesProps = new SparseArray();
                for (int j2 = 0; j2 < bytesCount; j2++) {
                    int key2 = popInt();
                    byte[] value2 = popBytes();
                    if (value2 != null) {
                        this.groups[i].bytesProps.put(key2, value2);
                    }
                }
            }
        }

        public long uid;
        public long sid;
        public PropertyBag[] groups;

        public SubChannelListAck() {
            msgType = 10064;
        }
    }

    /**
     * Decodes uid, sid and one PropertyBag list. The loop body matches the other bag decoders
     * field for field.
     */
    public static class SubChannelGroupsAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            int count = checkedCount(popInt(), pkt);
            this.groups = new PropertyBag[count];
            for (int i = 0; i < count; i++) {
                this.groups[i] = new PropertyBag();
                int intCount = popInt();
                this.groups[i].intProps = new SparseIntArray();
                for (int j = 0; j < intCount; j++) {
                    int key = popInt();
                    int value = popInt();
                    this.groups[i].intProps.put(key, value);
                }
                int bytesCount = popInt();
                this.groups[i].bytesProps = new SparseArray();
                for (int j2 = 0; j2 < bytesCount; j2++) {
                    int key2 = popInt();
                    byte[] value2 = popBytes();
                    if (value2 != null) {
                        this.groups[i].bytesProps.put(key2, value2);
                    }
                }
            }
        }

        public long uid;
        public long sid;
        public PropertyBag[] groups;

        public SubChannelGroupsAck() {
            msgType = 10063;
        }
    }

    /**
     * Reads three ids and a state, then an unbounded count of int-key/blob pairs into extraBytes.
     */
    public static class ChannelInfoAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            this.state = popInt();
            int extraCount = popInt();
            // extraCount is not passed through checkedCount because nothing is preallocated from
            // it. A wrong value only changes how many pairs are popped.
            for (int i = 0; i < extraCount; i++) {
                int key = popInt();
                byte[] value = popBytes();
                if (value != null) {
                    // extraBytes is created with the object, not here, so a second unmarshall on
                    // the same instance adds to or overwrites the first packet's entries.
                    this.extraBytes.put(key, value);
                }
            }
        }

        /**
         * These values are meant for comparison with state; unmarshall stores the wire int as-is
         * without validating it.
         */
        public static final int STATE_ACTIVE = 1;
        public static final int STATE_CLOSED = 2;
        public static final int STATE_IDLE = 0;
        public SparseArray<byte[]> extraBytes = new SparseArray();
        public long uid;
        public long sid;
        public long subSid;
        public int state;

        public ChannelInfoAck() {
            msgType = 10062;
        }
    }

    /**
     * Reads a uid and a 64-bit flag word. FlagsAck has the same layout under a different msgType.
     */
    public static class BitmaskAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.flags = popInt64();
        }

        public boolean isFlagClear(int flagBit) {
            // True only when every bit of the mask is zero in flags. With flags 0b0101, a mask of
            // 2 gives 5&2=0 (true), while 4 gives 4 (false). A negative int mask sign-extends when
            // cast to long, so it also tests bits 32 to 63.
            return (this.flags & ((long) flagBit)) == 0;
        }

        public long uid;
        public long flags;

        public BitmaskAck() {
            msgType = 10061;
        }
    }

    /**
     * Same wire layout and flag test as BitmaskAck; only msgType 10060 differs.
     */
    public static class FlagsAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.flags = popInt64();
        }

        public boolean isFlagClear(int flagBit) {
            return (this.flags & ((long) flagBit)) == 0;
        }

        public long uid;
        public long flags;

        public FlagsAck() {
            msgType = 10060;
        }
    }

    /**
     * Reads a uid and then two length-prefixed sid arrays, each bounded by checkedCount before
     * allocation.
     */
    public static class ListSidsAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            int countA = checkedCount(popInt(), pkt);
            // A zero count skips allocation and leaves sidsA null, not an empty array. Callers
            // must check for null before reading the length.
            if (countA != 0) {
                this.sidsA = new long[countA];
                for (int i = 0; i < countA; i++) {
                    this.sidsA[i] = popInt2Long();
                }
            }
            int countB = checkedCount(popInt(), pkt);
            // sidsB follows the same rule, so either array can be null while the other is filled.
            if (countB != 0) {
                this.sidsB = new long[countB];
                for (int j = 0; j < countB; j++) {
                    this.sidsB[j] = popInt2Long();
                }
            }
        }

        public long[] sidsA = null;
        public long uid;
        public long[] sidsB = null;

        public ListSidsAck() {
            msgType = 10059;
        }
    }

    /**
     * Reads a sid, then a count of entries that each pair a time with a sid array.
     */
    public static class SidTimeMapAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.sid = popInt2Long();
            int count = popInt();
            for (int i = 0; i < count; i++) {
                long time = popInt2Long();
                long[] sids = popIntArray2Long();
                // The TreeMap keeps entries in ascending time order whatever the wire order is. A
                // repeated time replaces the earlier sid array.
                this.timeMap.put(Long.valueOf(time), sids);
            }
        }

        public long sid;
        public TreeMap<Long, long[]> timeMap = new TreeMap();

        public SidTimeMapAck() {
            msgType = 10058;
        }
    }

    /**
     * Decodes three consecutive sections: a PropertyBag list, a sid array, and a two-level map
     * from an outer id to inner id/int pairs.
     */
    public static class SidTreeAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            int count = checkedCount(popInt(), pkt);
            this.groups = new PropertyBag[count];
            for (int i = 0; i < count; i++) {
                this.groups[i] = new PropertyBag();
                int intCount = popInt();
                this.groups[i].intProps = new SparseIntArray();
                for (int j = 0; j < intCount; j++) {
                    int key = popInt();
                    int value = popInt();
                    this.groups[i].intProps.put(key, value);
                }
                int bytesCount = popInt();
                this.groups[i].bytesProps = new SparseArray();
                for (int j2 = 0; j2 < bytesCount; j2++) {
                    int key2 = popInt();
                    byte[] value2 = popBytes();
                    if (value2 != null) {
                        this.groups[i].bytesProps.put(key2, value2);
                    }
                }
            }
            // The sid array starts right after the last bag, so the bag loop must consume exactly
            // its encoded bytes.
            this.sids = popIntArray2Long();
            int pairCount = popInt();
            for (int i2 = 0; i2 < pairCount; i2++) {
                long outerKey = popInt2Long();
                int innerCount = popInt();
                // A new inner map is built for each outer entry, so entries never leak between
                // outer keys.
                TreeMap<Long, Integer> innerMap = new TreeMap<>();
                for (int j3 = 0; j3 < innerCount; j3++) {
                    long innerKey = popInt2Long();
                    int innerValue = popInt();
                    innerMap.put(Long.valueOf(innerKey), Integer.valueOf(innerValue));
                }
                // If an outer key repeats, put replaces the earlier inner map entirely instead of
                // merging with it.
                this.nestedMap.put(Long.valueOf(outerKey), innerMap);
            }
        }

        public PropertyBag[] groups;
        public TreeMap<Long, TreeMap<Long, Integer>> nestedMap = new TreeMap<>();
        public long[] sids;

        public SidTreeAck() {
            msgType = 10057;
        }
    }

    /**
     * Reads four ids after the header in the order channelId, sid, subSid, extra.
     */
    public static class FourLongAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.channelId = popInt2Long();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            this.extra = popInt2Long();
        }

        public long channelId;
        public long sid;
        public long subSid;
        public long extra;

        public FourLongAck() {
            msgType = 10056;
        }
    }

    /**
     * Reads three ids, then pairs with a short key and a blob.
     */
    public static class ExtBytesAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            int entryCount = popInt();
            for (int i = 0; i < entryCount; i++) {
                // The short key widens to int when stored, so a wire value of 0xFFFF becomes key
                // -1 in shortBytes.
                short key = popShort();
                byte[] value = popBytes();
                if (value != null) {
                    this.shortBytes.put(key, value);
                }
            }
        }

        public long uid;
        public long sid;
        public long subSid;
        public SparseArray<byte[]> shortBytes = new SparseArray();

        public ExtBytesAck() {
            msgType = 10055;
        }
    }

    /**
     * Decodes a PropertyBag list followed by a sid array.
     */
    public static class GroupArrayAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            int count = checkedCount(popInt(), pkt);
            this.groups = new PropertyBag[count];
            for (int i = 0; i < count; i++) {
                this.groups[i] = new PropertyBag();
                int intCount = popInt();
                this.groups[i].intProps = new SparseIntArray();
                for (int j = 0; j < intCount; j++) {
                    int key = popInt();
                    int value = popInt();
                    this.groups[i].intProps.put(key, value);
                }
                int bytesCount = popInt();
                this.groups[i].bytesProps = new SparseArray();
                for (int j2 = 0; j2 < bytesCount; j2++) {
                    int key2 = popInt();
                    byte[] value2 = popBytes();
                    if (value2 != null) {
                        this.groups[i].bytesProps.put(key2, value2);
                    }
                }
            }
            this.sids = popIntArray2Long();
        }

        public PropertyBag[] groups;
        public long[] sids;

        public GroupArrayAck() {
            msgType = 10054;
        }
    }

    /**
     * Reads three ids and a 64-bit timestamp, then a code, a version and a payload blob, in that
     * order.
     */
    public static class DataBlobAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            // timestamp is popped with popInt64, unlike the popInt2Long time fields elsewhere, so
            // it takes a different width on the wire.
            this.timestamp = popInt64();
            this.code = popInt();
            this.version = popInt();
            this.payload = popBytes();
        }

        public long uid;
        public long sid;
        public long subSid;
        public long timestamp;
        public int code;
        public int version;
        public byte[] payload;

        public DataBlobAck() {
            msgType = 10053;
        }
    }

    /**
     * Reads three ids, a type tag, a payload, a blob map, and finally two ints.
     */
    public static class RecordAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            this.type = popInt();
            this.payload = popBytes();
            int kvCount = popInt();
            for (int i = 0; i < kvCount; i++) {
                int key = popInt();
                byte[] value = popBytes();
                // Unlike most maps here, the value is stored without a null test. A present key
                // can therefore map to null, and blobs.get may return null.
                this.blobs.put(key, value);
            }
            // flagA and flagB come after the whole blob map, so a wrong kvCount also corrupts
            // these two fields.
            this.flagA = popInt();
            this.flagB = popInt();
        }

        /**
         * The TYPE_ constants name the values meant for the type field; unmarshall does not check
         * that type is one of them.
         */
        public static final int TYPE_AUDIO = 3;
        public static final int TYPE_EMOJI = 7;
        public static final int TYPE_EXT_A = 12;
        public static final int TYPE_EXT_B = 13;
        public static final int TYPE_EXT_C = 14;
        public static final int TYPE_FILE = 5;
        public static final int TYPE_GIFT = 8;
        public static final int TYPE_IMAGE = 2;
        public static final int TYPE_LINK = 6;
        public static final int TYPE_NONE = 0;
        public static final int TYPE_TEXT = 1;
        public static final int TYPE_VIDEO = 4;
        public long uid;
        public long sid;
        public long subSid;
        public int type;
        public byte[] payload;
        public int flagA;
        public int flagB;
        public SparseArray<byte[]> blobs = new SparseArray();

        public RecordAck() {
            msgType = 10052;
        }
    }

    /**
     * Reads three ids, two time values, a code and a payload. SixFieldAck has the same order.
     */
    public static class FiveLongAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            this.timeA2 = popInt2Long();
            this.timeB2 = popInt2Long();
            this.code = popInt();
            this.payload = popBytes();
        }

        public long uid;
        public long sid;
        public long subSid;
        public long timeA2;
        public long timeB2;
        public int code;
        public byte[] payload = null;

        public FiveLongAck() {
            msgType = 10051;
        }
    }

    /**
     * Field for field the same wire layout as FiveLongAck, with msgType 10050.
     */
    public static class SixFieldAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            this.timeA3 = popInt2Long();
            this.timeB3 = popInt2Long();
            this.code = popInt();
            this.payload = popBytes();
        }

        public long uid;
        public long sid;
        public long subSid;
        public long timeA3;
        public long timeB3;
        public int code;
        public byte[] payload = null;

        public SixFieldAck() {
            msgType = 10050;
        }
    }

    /**
     * Reads uid, sid, a mode and a timestamp, then short-keyed blobs that skip nulls.
     */
    public static class ExtraInfoAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.mode = popInt();
            this.timestamp = popInt2Long();
            int count = popInt();
            for (int i = 0; i < count; i++) {
                // As in ExtBytesAck, a short key that is negative on the wire becomes a negative
                // int key.
                short key = popShort();
                byte[] value = popBytes();
                if (value != null) {
                    this.blobs.put(key, value);
                }
            }
        }

        public static final int SIZE_LARGE = 601;
        public static final int SIZE_MEDIUM = 500;
        public static final int SIZE_SMALL = 200;
        public long uid;
        public long sid;
        public int mode;
        public long timestamp;
        public SparseArray<byte[]> blobs = new SparseArray();

        public ExtraInfoAck() {
            msgType = 10049;
        }
    }

    /**
     * Reads a uid and then one array decoded by popIntArray2Long.
     */
    public static class LongArrayAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.values = popIntArray2Long();
        }

        public long uid;
        public long[] values;

        public LongArrayAck() {
            msgType = 10048;
        }
    }

    /**
     * Reads a uid and a status, then int-keyed blobs.
     */
    public static class ExtendedStatusAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.status = popInt();
            int kvCount = popInt();
            for (int i = 0; i < kvCount; i++) {
                int key = popInt();
                byte[] value = popBytes();
                // Stored without a null test, so a present key can hold null.
                this.blobs.put(key, value);
            }
        }

        /**
         * ROLE_ and STATUS_ are the values meant for comparison with status; the decoder keeps any
         * int.
         */
        public static final int ROLE_ADMIN = 2;
        public static final int ROLE_MEMBER = 1;
        public static final int STATUS_AWAY = 2;
        public static final int STATUS_BUSY = 3;
        public static final int STATUS_GAME = 7;
        public static final int STATUS_INVISIBLE = 4;
        public static final int STATUS_LIVE = 8;
        public static final int STATUS_MOBILE = 5;
        public static final int STATUS_ONLINE = 1;
        public static final int STATUS_RESERVED_A = 9;
        public static final int STATUS_RESERVED_B = 10;
        public static final int STATUS_TV = 6;
        public static final int STATUS_UNKNOWN = 0;
        public long uid;
        public int status;
        public SparseArray<byte[]> blobs = new SparseArray();

        public ExtendedStatusAck() {
            msgType = 10047;
        }
    }

    /**
     * Reads a uid and two blobs, decoding the first as UTF-16LE and the second as UTF-8.
     */
    public static class StringPairAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            // Wire order is UTF-16 then UTF-8. ConnectAck reads its pair in the opposite order, so
            // the two layouts are not interchangeable.
            byte[] utf16 = popBytes();
            byte[] utf8 = popBytes();
            try {
                // UTF-8 and UTF-16LE are standard charsets on every Java platform, so the catch
                // does not fire for these names. If the first assignment threw, textUtf8 would
                // stay unset.
                this.textUtf16 = new String(utf16, "utf-16LE");
                this.textUtf8 = new String(utf8, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        public String textUtf16;
        public String textUtf8;
        public long uid;

        public StringPairAck() {
            msgType = 10046;
        }
    }

    /**
     * Reads sid and subSid, then a count of uid/level entries.
     */
    public static class UserListAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            int count = popInt();
            for (int i = 0; i < count; i++) {
                UserEntry entry = new UserEntry();
                entry.uid = popInt2Long();
                entry.level = popInt();
                // users is created with the object and only appended to, so a reused instance
                // keeps entries from earlier packets.
                this.users.add(entry);
            }
        }

        public long sid;
        public long subSid;
        public List<UserEntry> users = new ArrayList();

        public UserListAck() {
            msgType = 10045;
        }
    }

    /**
     * Reads three ids, a timestamp, a code and a count. The MODE_ constants are the values meant
     * for code.
     */
    public static class ModeAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            this.timestamp = popInt2Long();
            this.code = popInt();
            this.count = popInt();
        }

        public static final int MODE_IDLE = 0;
        public static final int MODE_JOIN = 1;
        public static final int MODE_LEAVE = 2;
        public static final int MODE_MUTE = 3;
        public long uid;
        public long sid;
        public long subSid;
        public long timestamp;
        public int code;
        public int count;

        public ModeAck() {
            msgType = 10044;
        }
    }

    /**
     * Reads a uid, a boolean, two ids and a sid array.
     */
    public static class BoolListAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            // The boolean sits between uid and sid on the wire. Moving this pop shifts every field
            // after it.
            this.enabled = popBool();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            this.sids = popIntArray2Long();
        }

        public long uid;
        public boolean enabled;
        public long sid;
        public long subSid;
        public long[] sids;

        public BoolListAck() {
            msgType = 10043;
        }
    }

    /**
     * Reads three ids and a code. The TYPE_ constants are the values meant for code.
     */
    public static class TripleLongAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            this.code = popInt();
        }

        public static final int TYPE_FIRST = 1;
        public static final int TYPE_SECOND = 2;
        public static final int TYPE_THIRD = 3;
        public long uid;
        public long sid;
        public long subSid;
        public int code;

        public TripleLongAck() {
            msgType = 10042;
        }
    }

    /**
     * Reads a uid, a flag, a code, three time values and a payload, then a PropertyBag list
     * bounded by checkedCount.
     */
    public static class ProfileAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.enabled = popBool();
            this.code = popInt();
            this.timeA4 = popInt2Long();
            this.timeB4 = popInt2Long();
            this.timeC = popInt2Long();
            this.payload = popBytes();
            int count = checkedCount(popInt(), pkt);
            this.groups = new PropertyBag[count];
            for (int i = 0; i < count; i++) {
                this.groups[i] = new PropertyBag();
                int intCount = popInt();
                this.groups[i].intProps = new SparseIntArray();
                for (int j = 0; j < intCount; j++) {
                    int key = popInt();
                    int value = popInt();
                    this.groups[i].intProps.put(key, value);
                }
                int bytesCount = popInt();
                this.groups[i].bytesProps = new SparseArray();
                for (int j2 = 0; j2 < bytesCount; j2++) {
                    int key2 = popInt();
                    byte[] value2 = popBytes();
                    if (value2 != null) {
                        this.groups[i].bytesProps.put(key2, value2);
                    }
                }
            }
        }

        public static final int FLAG_A = 0;
        public static final int FLAG_B = 1;
        public long uid;
        public boolean enabled;
        public int code;
        public long timeA4;
        public long timeB4;
        public long timeC;
        public byte[] payload;
        public PropertyBag[] groups;

        public ProfileAck() {
            msgType = 10041;
        }
    }

    /**
     * Reads a uid, five booleans in the fixed order speak, video, share, invite, kick, and then
     * two time values.
     */
    public static class PermissionAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.canSpeak = popBool();
            this.canVideo = popBool();
            this.canShare = popBool();
            this.canInvite = popBool();
            this.canKick = popBool();
            this.timeA6 = popInt2Long();
            this.timeB6 = popInt2Long();
        }

        public long uid;
        public boolean canSpeak;
        public boolean canVideo;
        public boolean canShare;
        public boolean canInvite;
        public boolean canKick;
        public long timeA6;
        public long timeB6;

        public PermissionAck() {
            msgType = 10040;
        }
    }

    /**
     * Reads a code and then a blob through popBytes32.
     */
    public static class ChecksumAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.code = popInt();
            this.digest = popBytes32();
        }

        public int code;
        public byte[] digest;

        public ChecksumAck() {
            msgType = 10031;
        }
    }

    /**
     * Same layout as AttrItemsAck under msgType 10011: a checked item count, then per-item
     * int-key/blob pairs with nulls skipped.
     */
    public static class AttrListAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            int size = checkedCount(popInt(), pkt);
            this.items = new AttributeItem[size];
            for (int i = 0; i < size; i++) {
                this.items[i] = new AttributeItem();
                int attrCount = popInt();
                this.items[i].attrs = new SparseArray();
                for (int j = 0; j < attrCount; j++) {
                    int key = popInt();
                    byte[] value = popBytes();
                    if (value != null) {
                        this.items[i].attrs.put(key, value);
                    }
                }
            }
        }

        public AttributeItem[] items;

        public AttrListAck() {
            msgType = 10011;
        }
    }

    /**
     * Reads three ids followed by one payload blob.
     */
    public static class TriLongBytesAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            this.payload = popBytes();
        }

        public long uid;
        public long sid;
        public long subSid;
        public byte[] payload;

        public TriLongBytesAck() {
            msgType = 10018;
        }
    }

    /**
     * Reads a uid and then one payload blob.
     */
    public static class LongBytesAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.payload = popBytes();
        }

        public long uid;
        public byte[] payload;

        public LongBytesAck() {
            msgType = 10017;
        }
    }

    /**
     * Reads three ids, a timestamp, a code, a flag and a payload. The KIND_ constants are the
     * values meant for flag.
     */
    public static class StatusBlobAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            this.timestamp = popInt2Long();
            this.code = popInt();
            this.flag = popInt();
            this.payload = popBytes();
        }

        public static final int KIND_A = 0;
        public static final int KIND_B = 1;
        public static final int KIND_C = 2;
        public static final int KIND_D = 3;
        public long uid;
        public long sid;
        public long subSid;
        public long timestamp;
        public int code;
        public int flag;
        public byte[] payload;

        public StatusBlobAck() {
            msgType = 10016;
        }
    }

    /**
     * Reads three time values and nothing else after the header.
     */
    public static class TripleTimeAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.timeA5 = popInt2Long();
            this.timeB5 = popInt2Long();
            this.timeC = popInt2Long();
        }

        public long timeA5;
        public long timeB5;
        public long timeC;

        public TripleTimeAck() {
            msgType = 10014;
        }
    }

    /**
     * Reads a uid, a code and two blobs, the key bytes before the value bytes.
     */
    public static class ExtAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.code = popInt();
            this.keyBytes = popBytes();
            this.valueBytes = popBytes();
        }

        public long uid;
        public int code;
        public byte[] keyBytes;
        public byte[] valueBytes;

        public ExtAck() {
            msgType = 10032;
        }
    }

    /**
     * Reads a uid and a standalone count, then a separately prefixed PropertyBag list.
     */
    public static class ChannelMemberAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            // count is kept as a field only; the member array is sized by the next prefix, which
            // is the value checked against the packet.
            this.count = popInt();
            int memberCount = checkedCount(popInt(), pkt);
            this.members = new PropertyBag[memberCount];
            for (int i = 0; i < memberCount; i++) {
                this.members[i] = new PropertyBag();
                int intCount = popInt();
                this.members[i].intProps = new SparseIntArray();
                for (int j = 0; j < intCount; j++) {
                    int key = popInt();
                    int value = popInt();
                    this.members[i].intProps.put(key, value);
                }
                int bytesCount = popInt();
                this.members[i].bytesProps = new SparseArray();
                for (int j2 = 0; j2 < bytesCount; j2++) {
                    int key2 = popInt();
                    byte[] value2 = popBytes();
                    if (value2 != null) {
                        this.members[i].bytesProps.put(key2, value2);
                    }
                }
            }
        }

        public long uid;
        public int count;
        public PropertyBag[] members;

        public ChannelMemberAck() {
            msgType = 10013;
        }
    }

    /**
     * Decodes a PropertyBag list with no leading fields.
     */
    public static class MemberListAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            int count = checkedCount(popInt(), pkt);
            this.members = new PropertyBag[count];
            for (int i = 0; i < count; i++) {
                this.members[i] = new PropertyBag();
                int intCount = popInt();
                this.members[i].intProps = new SparseIntArray();
                for (int j = 0; j < intCount; j++) {
                    int key = popInt();
                    int value = popInt();
                    this.members[i].intProps.put(key, value);
                }
                int bytesCount = popInt();
                this.members[i].bytesProps = new SparseArray();
                for (int j2 = 0; j2 < bytesCount; j2++) {
                    int key2 = popInt();
                    byte[] value2 = popBytes();
                    if (value2 != null) {
                        this.members[i].bytesProps.put(key2, value2);
                    }
                }
            }
        }

        public PropertyBag[] members;

        public MemberListAck() {
            msgType = 10012;
        }
    }

    /**
     * Reads an online count, then sid-to-count pairs into a TreeMap.
     */
    public static class OnlineCountAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            // success is set true as soon as any packet is decoded; unmarshall never assigns
            // errorId, which keeps whatever value it already had.
            this.success = true;
            this.onlineCount = popInt();
            int mapSize = popInt();
            for (int i = 0; i < mapSize; i++) {
                long key = popInt2Long();
                int value = popInt();
                // A repeated sid keeps only the last count, and iteration order is ascending sid.
                this.sidCounts.put(Long.valueOf(key), Integer.valueOf(value));
            }
        }

        @Override
        public String toString() {
            StringBuilder result = new StringBuilder();
            result.append("OnLineCountAck mSuccess:" + this.success + ", mErrId:" + this.errorId);
            if (this.sidCounts != null) {
                result.append(", mSidAndOnLineCntArray: ");
                for (Map.Entry<Long, Integer> entry : this.sidCounts.entrySet()) {
                    result.append(entry.getKey().longValue() + ":" + entry.getValue().intValue() + " ");
                }
            }
            return result.toString();
        }

        public boolean success;
        public int errorId;
        public int onlineCount;
        public TreeMap<Long, Integer> sidCounts = new TreeMap();

        public OnlineCountAck() {
            msgType = 10006;
        }
    }

    /**
     * Reads three ids and a code, then int-keyed blobs into extras.
     */
    public static class ChannelSettingsAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            this.subSid = popInt2Long();
            this.code = popInt();
            // A new SparseArray is assigned on each call, so unlike other acks here, reusing the
            // instance drops the earlier packet's blobs. It also makes extras.getBlob usable after
            // unmarshall.
            this.extras.blobs = new SparseArray();
            int count = popInt();
            for (int i = 0; i < count; i++) {
                int key = popInt();
                byte[] value = popBytes();
                if (this.extras.blobs != null && value != null) {
                    this.extras.blobs.put(key, value);
                }
            }
        }

        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;
        public static final int LEVEL_4 = 4;
        public static final int LEVEL_5 = 5;
        public static final int OPT_0 = 0;
        public static final int OPT_1 = 1;
        public static final int OPT_10 = 10;
        public static final int OPT_11 = 11;
        public static final int OPT_12 = 12;
        public static final int OPT_13 = 13;
        public static final int OPT_14 = 14;
        public static final int OPT_15 = 15;
        public static final int OPT_16 = 16;
        public static final int OPT_17 = 17;
        public static final int OPT_18 = 18;
        public static final int OPT_19 = 19;
        public static final int OPT_2 = 2;
        public static final int OPT_20 = 20;
        public static final int OPT_21 = 21;
        public static final int OPT_23 = 23;
        public static final int OPT_24 = 24;
        public static final int OPT_25 = 25;
        public static final int OPT_26 = 26;
        public static final int OPT_27 = 27;
        public static final int OPT_28 = 28;
        public static final int OPT_29 = 29;
        public static final int OPT_3 = 3;
        public static final int OPT_30 = 30;
        public static final int OPT_31 = 31;
        public static final int OPT_32 = 32;
        public static final int OPT_34 = 34;
        public static final int OPT_4 = 4;
        public static final int OPT_5 = 5;
        public static final int OPT_6 = 6;
        public static final int OPT_7 = 7;
        public static final int OPT_8 = 8;
        public static final int OPT_9 = 9;
        public static final String EMPTY_STR = "";
        public long uid;
        public long sid;
        public long subSid;
        public int code;
        public ExtrasHolder extras = new ExtrasHolder();

        public ChannelSettingsAck() {
            msgType = 10030;
        }
    }

    /**
     * Wraps a blob map with a fallback lookup. blobs starts null and must be assigned, as
     * ChannelSettingsAck.unmarshall does, before getBlob is called.
     */
    public static class ExtrasHolder {
        public static final String EMPTY_STR = "";
        public SparseArray<byte[]> blobs;

        /**
         * Returns the stored blob, or a new fallback array when the key is absent; it throws
         * NullPointerException while blobs is null.
         */
        public byte[] getBlob(int key) {
            return this.blobs.get(key, "".getBytes());
        }

        public ExtrasHolder() {
        }
    }

    /**
     * Reads uid and sid, a name in UTF-8 and then UTF-16LE, and finally int-keyed blobs that skip
     * nulls.
     */
    public static class ConnectAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.sid = popInt2Long();
            byte[] utf8Bytes = popBytes();
            byte[] utf16Bytes = popBytes();
            // Both names are decoded before the map is read. Even if decoding failed, the map pops
            // would still run, because the exception is caught inside this block.
            try {
                this.nameUtf8 = new String(utf8Bytes, "utf-8");
                this.nameUtf16 = new String(utf16Bytes, "utf-16LE");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int mapSize = popInt();
            for (int i = 0; i < mapSize; i++) {
                int key = popInt();
                byte[] value = popBytes();
                if (value != null) {
                    this.blobs.put(key, value);
                }
            }
        }

        public static final int OPT_1 = 1;
        public static final int OPT_2 = 2;
        public static final int OPT_3 = 3;
        public static final int OPT_4 = 4;
        public static final int OPT_5 = 5;
        public static final int OPT_6 = 6;
        public static final int OPT_7 = 7;
        public static final int OPT_8 = 8;
        public static final String EMPTY_STR = "";
        public long uid;
        public long sid;
        public String nameUtf8;
        public String nameUtf16;
        public SparseArray<byte[]> blobs = new SparseArray();

        public ConnectAck() {
            msgType = 3;
        }

        /**
         * Returns a fallback array for an absent key. blobs exists from construction, so this
         * never runs on a null map.
         */
        public byte[] getBlob(int key) {
            return this.blobs.get(key, "".getBytes());
        }
    }

    /**
     * Reads a code, a checked list of proxy entries (an id and two short arrays each), then a
     * byte-keyed int map, a byte and a short.
     */
    public static class MediaProxyAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.code = popInt();
            int count = checkedCount(popInt(), pkt);
            this.proxies = new ProxyEntry[count];
            for (int i = 0; i < count; i++) {
                this.proxies[i] = new ProxyEntry();
                this.proxies[i].id = popInt();
                this.proxies[i].ports = popShortArray();
                this.proxies[i].altPorts = popShortArray();
            }
            int mappingCount = popInt();
            this.proxyMap = new SparseIntArray();
            for (int i2 = 0; i2 < mappingCount; i2++) {
                // The byte key widens to int, so a wire byte of 0x80 is stored under key -128.
                byte key = popByte();
                int value = popInt();
                this.proxyMap.put(key, value);
            }
            this.flagByte = popByte();
            this.flagShort = popShort();
        }

        @Override
        public String toString() {
            return "ETSessMediaProxyInfo suc:";
        }

        public ProxyEntry[] proxies;
        public int code;
        public SparseIntArray proxyMap;
        public byte flagByte;
        public short flagShort;

        public MediaProxyAck() {
            msgType = 10004;
        }
    }

    /**
     * Proxy entries come first here and the code follows them, the reverse of MediaProxyAck.
     */
    public static class MediaProxyInfoAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            int count = checkedCount(popInt(), pkt);
            this.proxies = new ProxyEntry[count];
            for (int i = 0; i < count; i++) {
                this.proxies[i] = new ProxyEntry();
                this.proxies[i].id = popInt();
                this.proxies[i].ports = popShortArray();
                this.proxies[i].altPorts = popShortArray();
            }
            // code and flag are read only after every proxy entry, so a wrong count misreads both.
            this.code = popInt();
            this.flag = popShort();
        }

        @Override
        public String toString() {
            return "ETSessMediaProxyInfo suc:";
        }

        public ProxyEntry[] proxies;
        public int code;
        public short flag;

        public MediaProxyInfoAck() {
            msgType = 10003;
        }
    }

    /**
     * One proxy record: an id and two port arrays filled by popShortArray in wire order.
     */
    public static class ProxyEntry {
        public int id;
        public short[] ports;
        public short[] altPorts;

        public ProxyEntry() {
        }
    }

    /**
     * Reads uid, subSid and a result code. Its msgType 39 pairs with 20039 in mapCode.
     */
    public static class ChangeFolderAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.uid = popInt2Long();
            this.subSid = popInt2Long();
            this.result = popInt();
        }

        @Override
        public String toString() {
            return "ETChangeFolderRes res:" + this.result + " uid " + this.uid + " subsid " + this.subSid;
        }

        public long uid;
        public long subSid;
        public int result;

        public ChangeFolderAck() {
            msgType = 39;
        }
    }

    /**
     * Reads a success flag, an error id and three sids in the order root, top, sub.
     */
    public static class JoinSessionAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.success = popBool();
            this.errorId = popInt();
            this.rootSid = popInt2Long();
            this.topSid = popInt2Long();
            this.subSid = popInt2Long();
        }

        @Override
        public String toString() {
            return "ETSessJoinRes suc:" + this.success + ", errId:" + this.errorId + ", rootSid:" + this.rootSid + ", subSid" + this.subSid;
        }

        public boolean success;
        public int errorId;
        public long rootSid;
        public long topSid;
        public long subSid;

        public JoinSessionAck() {
            msgType = 10001;
        }
    }

    /**
     * Common base for every ack. It supplies the message and module types and decodes the shared
     * header that each subclass reads before its own fields.
     */
    public static class BaseAck extends Marshallable implements ProtoResponse {
        @Override
        public int getMsgType() {
            return this.msgType;
        }

        @Override
        public int getModuleType() {
            // Fixed at 1 for every ack class in this file, since none of them overrides it.
            return 1;
        }

        @Override
        public void unmarshall(byte[] pkt) {
            // Marshallable takes the packet first, so the three pops below start where it leaves
            // off. Subclasses must call this before any pop of their own.
            super.unmarshall(pkt);
            this.text = popString16UTF8();
            this.timeA = popInt2Long();
            this.timeB = popInt2Long();
        }

        /**
         * Package-private and assigned only in subclass constructors. A subclass that never set it
         * would report 0 from getMsgType.
         */
        int msgType;
        String text;
        long timeA;
        long timeB;
	    public long getTimeA()
	    {
		    return timeA;
	    }

	    public long getTimeB()
	    {
		    return timeB;
	    }

        public String getText() { return this.text; }
    }

    /**
     * A pair of maps, one holding ints and one holding blobs, filled by the ack decoders. Both
     * maps are null until a decoder assigns them. The KEY_ constants are the keys used by the
     * getters below.
     */
    public static class PropertyBag {
        public static final String EMPTY_STR = "";
        public static final int KEY_UID = 1;
        public static final int KEY_SERVER = 2;
        public static final int KEY_CHANNEL = 3;
        public static final int KEY_SID = 4;
        public static final int KEY_SUB_SID = 5;
        public static final int KEY_MODE_A = 100;
        public static final int KEY_MODE_B = 101;
        public static final int KEY_MODE_C = 102;
        public static final int KEY_MODE_D = 103;
        public static final int KEY_MODE_E = 104;
        public static final int KEY_MODE_F = 105;
        public static final int KEY_MODE_G = 106;
        public static final int KEY_MODE_H = 107;
        public static final int KEY_NONE = -1;
        public SparseArray<byte[]> bytesProps;
        public SparseIntArray intProps;

        public int getIntProp(int key) {
            // An absent key returns -1, the same value as KEY_NONE. A stored -1 cannot be told
            // apart from a missing key.
            return this.intProps.get(key, -1);
        }

        public byte[] getBytesProp(int key) {
            // An absent key returns a new fallback array rather than null. Decoders skip null
            // blobs, so a present key always holds a non-null array.
            return this.bytesProps.get(key, "".getBytes());
        }

        public long getUid() {
            // Reads int key 1 and converts it through NumberUtils.int2Long. A missing key passes
            // -1 into that conversion.
            return NumberUtils.int2Long(getIntProp(1));
        }

        public long getSid() {
            return NumberUtils.int2Long(getIntProp(4));
        }

        public long getSubSid() {
            return NumberUtils.int2Long(getIntProp(5));
        }

        /**
         * Decodes a packed user list from blob key 106. A missing or short blob yields an empty
         * list, never null.
         */
        public List<UserEntry> parseOnlineUsers() {
            List<UserEntry> users = new ArrayList();
            byte[] localCache = getBytesProp(106);
            // At least 4 bytes are needed for the entry count; shorter blobs, including the
            // fallback for an absent key, skip parsing.
            if (localCache != null && localCache.length >= 4) {
                ByteBuffer buffer = ByteBuffer.wrap(localCache);
                // The blob is packed little-endian. Without this call ByteBuffer would read it
                // big-endian and every count and uid would be byte-swapped.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                int entryCount = buffer.getInt();
                // Each entry takes 6 bytes (int uid, short level), so a count of 2 needs 4+2*6=16
                // bytes. A larger count runs out of data, and ByteBuffer throws
                // BufferUnderflowException partway through.
                for (int i = 0; i < entryCount; i++) {
                    UserEntry entry = new UserEntry();
                    entry.uid = NumberUtils.int2Long(buffer.getInt());
                    // getShort returns a signed short that sign-extends into the int field, so
                    // 0xFFFF becomes level -1.
                    entry.level = buffer.getShort();
                    users.add(entry);
                }
            }
            return users;
        }

        public PropertyBag() {
        }
    }

    /**
     * One user as a uid plus a level. UserListAck and parseOnlineUsers fill it.
     */
    public static class UserEntry {
        public long uid;
        public int level;

        public UserEntry() {
        }
    }

    /**
     * Reads one array through popIntArray and keeps the values as ints.
     */
    public static class IntArrayAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.values = popIntArray();
        }

        public int[] values;

        public IntArrayAck() {
            msgType = 10008;
        }
    }

    /**
     * Same layout as IntArrayAck, with the array stored as sids under msgType 10007.
     */
    public static class SidArrayAck extends BaseAck {
        @Override
        public void unmarshall(byte[] pkt) {
            super.unmarshall(pkt);
            this.sids = popIntArray();
        }

        public int[] sids;

        public SidArrayAck() {
            msgType = 10007;
        }
    }

    /**
     * Named constants for the message types the ack constructors assign and mapCode accepts; each
     * constant's name spells out its value.
     */
    public static class ProtoCodes {
        public static final int CODE_10002 = 10002;
        public static final int CODE_3 = 3;
        public static final int CODE_10001 = 10001;
        public static final int CODE_10003 = 10003;
        public static final int CODE_10004 = 10004;
        public static final int CODE_10005 = 10005;
        public static final int CODE_10006 = 10006;
        public static final int CODE_10007 = 10007;
        public static final int CODE_10008 = 10008;
        public static final int CODE_10009 = 10009;
        public static final int CODE_10010 = 10010;
        public static final int CODE_10011 = 10011;
        public static final int CODE_10012 = 10012;
        public static final int CODE_10013 = 10013;
        public static final int CODE_10014 = 10014;
        public static final int CODE_10015 = 10015;
        public static final int CODE_10016 = 10016;
        public static final int CODE_10017 = 10017;
        public static final int CODE_10018 = 10018;
        public static final int CODE_10030 = 10030;
        public static final int CODE_10031 = 10031;
        public static final int CODE_10032 = 10032;
        public static final int CODE_10040 = 10040;
        public static final int CODE_10041 = 10041;
        public static final int CODE_10042 = 10042;
        public static final int CODE_10043 = 10043;
        public static final int CODE_10044 = 10044;
        public static final int CODE_10045 = 10045;
        public static final int CODE_10046 = 10046;
        public static final int CODE_10047 = 10047;
        public static final int CODE_10048 = 10048;
        public static final int CODE_10049 = 10049;
        public static final int CODE_10050 = 10050;
        public static final int CODE_10051 = 10051;
        public static final int CODE_10052 = 10052;
        public static final int CODE_10053 = 10053;
        public static final int CODE_10054 = 10054;
        public static final int CODE_10055 = 10055;
        public static final int CODE_10056 = 10056;
        public static final int CODE_10057 = 10057;
        public static final int CODE_10058 = 10058;
        public static final int CODE_10059 = 10059;
        public static final int CODE_10060 = 10060;
        public static final int CODE_10061 = 10061;
        public static final int CODE_10062 = 10062;
        public static final int CODE_10063 = 10063;
        public static final int CODE_10064 = 10064;
        public static final int CODE_10065 = 10065;
        public static final int CODE_10066 = 10066;
        public static final int CODE_39 = 39;
    }
}
