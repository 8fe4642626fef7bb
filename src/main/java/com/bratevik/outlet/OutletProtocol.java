/*
 * Decodes server packets for the outlet protocol into typed objects: each packet class sets its
 * command id in its constructor, and getEventType reports that id. Each class reads its fields
 * from the byte buffer in a fixed wire order. Every decode first runs BaseOutletPacket.unmarshall,
 * which loads the buffer through ProtoEvent and pops a UTF-8 name, so a packet's own fields always
 * follow that name. Most classes override unmarshall, while a few expose a parseX method that
 * callers must use instead. Nested value types hold the keyed int and byte maps found in route,
 * config and user records, and mapErrorCode turns a command id into another code number.
 */
package com.bratevik.outlet;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.duowan.mobile.utils.NumberUtils;
import com.bratevik.base.MarshalStream;
import com.bratevik.base.Marshallable;
import com.bratevik.base.ProtoEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OutletProtocol {
    // Translates a packet command id; ids without a mapping give 0.
    public static int mapErrorCode(int code) {
        int mapped;
        // Most cases add 10000 (7 gives 10007, 31 gives 10031), but the table is not uniform: 20
        // gives 10021, 1000 gives 11000, 10002 gives 10020 and 32 gives 110013, so each value must
        // be read from its own case.
        switch (code) {
            case 7:
                mapped = 10007;
                break;
            case 8:
                mapped = 10008;
                break;
            case 11:
                mapped = 10011;
                break;
            case 12:
                mapped = 10012;
                break;
            case 13:
                mapped = 10013;
                break;
            case 15:
                mapped = 10015;
                break;
            case 16:
                mapped = 10016;
                break;
            case 17:
                mapped = 10017;
                break;
            case 18:
                mapped = 10018;
                break;
            case 19:
                mapped = 10019;
                break;
            case 20:
                mapped = 10021;
                break;
            case 22:
                mapped = 10022;
                break;
            case 23:
                mapped = 10023;
                break;
            case 29:
                mapped = 10029;
                break;
            case 31:
                mapped = 10031;
                break;
            case 32:
                mapped = 110013;
                break;
            case 40:
                mapped = 110004;
                break;
            case 1000:
                mapped = 11000;
                break;
            case 10002:
                mapped = 10020;
                break;
            case 10005:
                mapped = 110005;
                break;
            case 10006:
                mapped = 110006;
                break;
            case 10011:
                mapped = 110011;
                break;
            case 10012:
                mapped = 110012;
                break;
            default:
                mapped = 0;
                break;
        }
        return mapped;
    }

    /**
     * Subclasses set cmdId in their constructor, and it is the value getEventType returns, so a
     * subclass that sets nothing reports 0. The name field is the first thing read from every
     * payload decoded through this class.
     */
    public static class BaseOutletPacket extends ProtoEvent {
        int cmdId;
        String name;

        @Override
        public int getEventType() {
            return this.cmdId;
        }

        /**
         * Returns 0 for every packet type here, since no subclass shown overrides it.
         */
        public int getSubCmdId() {
            return 0;
        }

        public String getName() {
            return this.name;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            // The base decode must run before any pop so the stream sits on the payload; the name
            // is popped right after, so it must be first on the wire and every subclass pops its
            // own fields only after calling this.
            super.unmarshall(bytes);
            this.name = popString16UTF8();
        }
    }

    /**
     * Wire order after the name is choice, seqNo (an int widened to long), retry, then token2
     * bytes; before unmarshall, token2 is null and the other fields are zero.
     */
    public static class ChallengePacket extends BaseOutletPacket {
        public static final int KIND_0 = 0;
        public static final int KIND_1 = 1;
        public static final int KIND_2 = 2;
        public int choice;
        public int retry;
        public long seqNo;
        public byte[] token2;

        public ChallengePacket() {
            this.choice = KIND_0;
            this.seqNo = 0;
            this.retry = KIND_0;
            this.token2 = null;
            this.cmdId = 13;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            this.choice = popInt();
            this.seqNo = popInt2Long();
            this.retry = popInt();
            this.token2 = popBytes();
        }
    }

    /**
     * Holds one route record as int values and byte values keyed by small ints; both maps stay
     * null until ChannelRoutePacket.unmarshall fills them, so the getters on a fresh instance
     * throw NullPointerException.
     */
    public static class RouteInfo {
        public static final String EMPTY = "";
        public static final int KEY_1 = 1;
        public static final int KEY_100 = 100;
        public static final int KEY_101 = 101;
        public static final int KEY_2 = 2;
        public static final int KEY_3 = 3;
        public static final int KEY_4 = 4;
        public static final int KEY_5 = 5;
        public static final int KEY_6 = 6;
        public static final int KEY_7 = 7;
        public static final int KEY_8 = 8;
        public static final int KEY_NONE = -1;
        public SparseArray<byte[]> bytesValues;
        public SparseIntArray intValues;

        /**
         * A missing key gives KEY_NONE, -1, which the time getters below pass on to
         * NumberUtils.int2Long unchanged.
         */
        public int getInt(int key) {
            return this.intValues.get(key, KEY_NONE);
        }

        /**
         * Falls back to a new array from EMPTY.getBytes() for a missing key, and the decoder never
         * stores null values, so this never returns null.
         */
        public byte[] getBytes3(int key) {
            return this.bytesValues.get(key, EMPTY.getBytes());
        }

        /**
         * KEY_1, KEY_2, KEY_3 and KEY_5 hold int times read off the wire; each getter widens one
         * of them through NumberUtils.int2Long.
         */
        public long getCreateTime() {
            return NumberUtils.int2Long(getInt(KEY_1));
        }

        public long getUpdateTime() {
            return NumberUtils.int2Long(getInt(KEY_2));
        }

        public long getExpireTime() {
            return NumberUtils.int2Long(getInt(KEY_3));
        }

        public long getLastTime() {
            return NumberUtils.int2Long(getInt(KEY_5));
        }
    }

    /**
     * Layout after the name: routeType, routeId (an int widened to long), route count, then per
     * route an int-pair count with its key and value ints, and a bytes count with its int key and
     * bytes value pairs.
     */
    public static class ChannelRoutePacket extends BaseOutletPacket {
        public static final int KIND_0 = 0;
        public static final int KIND_1 = 1;
        public static final int KIND_2 = 2;
        public static final int KIND_3 = 3;
        public RouteInfo[] routes;
        public long routeId;
        public int routeType;

        public ChannelRoutePacket() {
            this.cmdId = 12;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            this.routeType = popInt();
            this.routeId = popInt2Long();
            int routeCnt = popInt();
            List<RouteInfo> routeList = new ArrayList<>();
            // KIND_0 and KIND_1 serve here only as 0 and 1 loop values; a count of 0 or below
            // leaves routes as an empty array, not null.
            for (int i = KIND_0; i < routeCnt; i += KIND_1) {
                RouteInfo route = new RouteInfo();
                int routeInfoIntCnt = popInt();
                route.intValues = new SparseIntArray();
                for (int j = KIND_0; j < routeInfoIntCnt; j += KIND_1) {
                    // Java evaluates arguments left to right, so the first popInt is the key and
                    // the second is the value; a repeated key replaces the earlier value.
                    route.intValues.put(popInt(), popInt());
                }
                int routeInfoBytesCnt = popInt();
                route.bytesValues = new SparseArray<>();
                for (int j2 = KIND_0; j2 < routeInfoBytesCnt; j2 += KIND_1) {
                    int key = popInt();
                    byte[] bytesValue = popBytes();
                    // A null value is dropped, but its key has already been consumed, so the
                    // stream stays aligned for the next entry.
                    if (bytesValue != null) {
                        route.bytesValues.put(key, bytesValue);
                    }
                }
                routeList.add(route);
            }
            // Routes keep wire order; for example, a count of 2 gives routes[0] and routes[1] in
            // the order they arrived.
            this.routes = routeList.toArray(new RouteInfo[0]);
        }
    }

    /**
     * Attributes keyed by string; getAttr returns null for an absent key, and attrs stays null
     * until ChannelListPacket fills it.
     */
    public static class ChannelEntry {
        public Map<String, byte[]> attrs;

        public byte[] getAttr(String key) {
            return this.attrs.get(key);
        }
    }

    public static class ChannelListPacket extends BaseOutletPacket {
        public ChannelEntry[] entries;
        public int listType;

        public ChannelListPacket() {
            this.cmdId = 15;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            // Layout: listType, entry count, then per entry an attribute count followed by key and
            // bytes pairs; keys use popString16, not the UTF-8 variant used for the name.
            this.listType = popInt();
            int count = popInt();
            List<ChannelEntry> entryList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ChannelEntry entry = new ChannelEntry();
                int attrsCount = popInt();
                entry.attrs = new HashMap<>();
                for (int j = 0; j < attrsCount; j++) {
                    String key = popString16();
                    byte[] value = popBytes();
                    // Both parts of a pair are read before the check, so a pair with a null key or
                    // value is skipped without losing alignment; with duplicate keys the HashMap
                    // keeps the last one.
                    if (!(value == null || key == null)) {
                        entry.attrs.put(key, value);
                    }
                }
                entryList.add(entry);
            }
            this.entries = entryList.toArray(new ChannelEntry[0]);
        }
    }

    /**
     * Layout after the name: resCode, blob2, map size, then short key and bytes value pairs.
     */
    public static class ExtraMapPacket extends BaseOutletPacket {
        public byte[] blob2;
        public SparseArray<byte[]> extraMap;
        public int resCode;

        public ExtraMapPacket() {
            this.cmdId = 16;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            this.resCode = popInt();
            this.blob2 = popBytes();
            this.extraMap = new SparseArray<>();
            int size = popInt();
            for (int i = 0; i < size; i++) {
                // This put has no null check, unlike the route and config decoders, so a key may
                // map to null; the short key widens to int, so negative shorts stay negative keys.
                this.extraMap.put(popShort(), popBytes());
            }
        }
    }

    /**
     * Fields are popped in wire order chId, subChId, flag, sign, timestamp2, online; the three ids
     * and the timestamp are ints widened to long.
     */
    public static class ChannelStatusPacket extends BaseOutletPacket {
        public long chId;
        public long flag;
        public boolean online;
        public byte[] sign;
        public long subChId;
        public long timestamp2;

        public ChannelStatusPacket() {
            this.cmdId = 17;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            this.chId = popInt2Long();
            this.subChId = popInt2Long();
            this.flag = popInt2Long();
            this.sign = popBytes();
            this.timestamp2 = popInt2Long();
            this.online = popBool();
        }
    }

    public static class TimestampPairPacket extends BaseOutletPacket {
        public long endAt;
        public long startAt;

        public TimestampPairPacket() {
            this.cmdId = 18;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            this.startAt = popInt2Long();
            this.endAt = popInt2Long();
        }
    }

    public static class ChannelBlobPacket extends BaseOutletPacket {
        public byte[] blob;
        public int blobLen;

        public ChannelBlobPacket() {
            this.cmdId = 19;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            this.blob = popBytes();
            // blobLen is read after the blob as a separate int and plays no part in reading blob.
            this.blobLen = popInt();
        }
    }

    /**
     * The payload holds only the name, so unmarshall just runs the base decode.
     */
    public static class EmptyPacket extends BaseOutletPacket {
        public EmptyPacket() {
            this.cmdId = 20;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
        }
    }

    /**
     * parseUsers fills userCount from the count read before the user list, so it need not equal
     * userProps.size(); userProps keeps users sorted by id.
     */
    public static class ChannelUserEntry {
        public static final int STATUS_GATEWAY_TIMEOUT = 504;
        public static final int STATUS_NOT_FOUND = 404;
        public static final int STATUS_OK = 200;
        public static final int STATUS_TIMEOUT = 408;
        public int userCount;
        public TreeMap<Long, SparseArray<byte[]>> userProps = new TreeMap<>();
    }

    public static class ChannelUserListPacket extends BaseOutletPacket {
        public TreeMap<Long, ChannelUserEntry> users = new TreeMap<>();

        public ChannelUserListPacket() {
            this.cmdId = 22;
        }

        /**
         * Call this in place of unmarshall, which this class does not override and which would
         * read only the name. Layout: channel count, then per channel an id, a count stored as
         * userCount, a user count, and per user an id plus short-keyed byte props, with null prop
         * values skipped. Entries go into the map made by the constructor, so a second call adds
         * to the earlier results and a repeated channel id replaces its entry.
         */
        public void parseUsers(byte[] content) {
            super.unmarshall(content);
            int times = popInt();
            for (int i = 0; i < times; i++) {
                long chId = popInt2Long();
                int attrCnt = popInt();
                ChannelUserEntry entry = new ChannelUserEntry();
                entry.userCount = attrCnt;
                int userCnt = popInt();
                for (int j = 0; j < userCnt; j++) {
                    long uid = popInt2Long();
                    SparseArray userProp = new SparseArray<>();
                    int propCnt = popInt();
                    for (int k = 0; k < propCnt; k++) {
                        short key = popShort();
                        byte[] value = popBytes();
                        if (value != null) {
                            userProp.put(key, value);
                        }
                    }
                    entry.userProps.put(uid, userProp);
                }
                this.users.put(chId, entry);
            }
        }
    }

    public static class SessionTimePacket extends BaseOutletPacket {
        public long serverTime;

        public SessionTimePacket() {
            this.cmdId = 23;
        }

        /**
         * Use this instead of unmarshall: it reads the name, then one int widened into serverTime.
         */
        public void parseServerTime(byte[] content) {
            super.unmarshall(content);
            this.serverTime = popInt2Long();
        }
    }

    public static class ConfigPacket extends BaseOutletPacket {
        public int configValue;

        public ConfigPacket() {
            this.cmdId = OutletConstants.CMD_10004;
        }

        /**
         * Like the other parseX methods, this runs the base decode for the name and then reads one
         * int.
         */
        public void parseConfig(byte[] content) {
            super.unmarshall(content);
            this.configValue = popInt();
        }
    }

    /**
     * Has the same shape and defaults as RouteInfo: missing ints give -1, missing bytes give
     * EMPTY's bytes, and getTimestamp widens KEY_1. Both maps stay null until one of the config
     * packets below fills them.
     */
    public static class ChannelConfigInfo {
        public static final String EMPTY = "";
        public static final int KEY_1 = 1;
        public static final int KEY_100 = 100;
        public static final int KEY_101 = 101;
        public static final int KEY_102 = 102;
        public static final int KEY_103 = 103;
        public static final int KEY_104 = 104;
        public static final int KEY_105 = 105;
        public static final int KEY_106 = 106;
        public static final int KEY_107 = 107;
        public static final int KEY_108 = 108;
        public static final int KEY_2 = 2;
        public static final int KEY_3 = 3;
        public static final int KEY_6 = 6;
        public static final int KEY_7 = 7;
        public static final int KEY_NONE = -1;
        public SparseArray<byte[]> bytesValues;
        public SparseIntArray intValues;

        public int getInt(int key) {
            return this.intValues.get(key, KEY_NONE);
        }

        public byte[] getBytes4(int key) {
            return this.bytesValues.get(key, EMPTY.getBytes());
        }

        public long getTimestamp() {
            return NumberUtils.int2Long(getInt(KEY_1));
        }
    }

    public static class ChannelConfigListPacket extends BaseOutletPacket {
        public ChannelConfigInfo[] configs;

        public ChannelConfigListPacket() {
            this.cmdId = 10;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            // Each record repeats the RouteInfo layout (int-pair count and pairs, then bytes count
            // and int-key/bytes pairs with null values dropped), and no header comes before the
            // record count.
            int configCnt = popInt();
            List<ChannelConfigInfo> configList = new ArrayList<>();
            for (int i = 0; i < configCnt; i++) {
                ChannelConfigInfo configInfo = new ChannelConfigInfo();
                int intCnt = popInt();
                configInfo.intValues = new SparseIntArray();
                for (int j = 0; j < intCnt; j++) {
                    configInfo.intValues.put(popInt(), popInt());
                }
                int bytesCnt = popInt();
                configInfo.bytesValues = new SparseArray<>();
                for (int j2 = 0; j2 < bytesCnt; j2++) {
                    int key = popInt();
                    byte[] bytesValue = popBytes();
                    if (bytesValue != null) {
                        configInfo.bytesValues.put(key, bytesValue);
                    }
                }
                configList.add(configInfo);
            }
            this.configs = configList.toArray(new ChannelConfigInfo[0]);
        }
    }

    public static class ChannelConfigAckPacket extends BaseOutletPacket {
        public ChannelConfigInfo configAck;

        public ChannelConfigAckPacket() {
            this.cmdId = 11;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            // Carries exactly one config record with no record count before it, so the stream
            // starts directly with the int-pair count.
            this.configAck = new ChannelConfigInfo();
            int intCnt = popInt();
            this.configAck.intValues = new SparseIntArray();
            for (int j = 0; j < intCnt; j++) {
                this.configAck.intValues.put(popInt(), popInt());
            }
            int bytesCnt = popInt();
            this.configAck.bytesValues = new SparseArray<>();
            for (int j2 = 0; j2 < bytesCnt; j2++) {
                int key = popInt();
                byte[] bytesValue = popBytes();
                if (bytesValue != null) {
                    this.configAck.bytesValues.put(key, bytesValue);
                }
            }
        }
    }

    public static class ChannelConfigPacket extends BaseOutletPacket {
        public ChannelConfigInfo config;

        public ChannelConfigPacket() {
            this.cmdId = 29;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            // Decoded the same way as ChannelConfigAckPacket, into config instead of configAck; a
            // change to the record layout has to be made in all three config decoders.
            this.config = new ChannelConfigInfo();
            int intCnt = popInt();
            this.config.intValues = new SparseIntArray();
            for (int j = 0; j < intCnt; j++) {
                this.config.intValues.put(popInt(), popInt());
            }
            int bytesCnt = popInt();
            this.config.bytesValues = new SparseArray<>();
            for (int j2 = 0; j2 < bytesCnt; j2++) {
                int key = popInt();
                byte[] bytesValue = popBytes();
                if (bytesValue != null) {
                    this.config.bytesValues.put(key, bytesValue);
                }
            }
        }
    }

    public static class TimeListPacket extends BaseOutletPacket {
        public long[] timestamps;

        public TimeListPacket() {
            this.cmdId = 9;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            this.timestamps = popIntArray2Long();
        }
    }

    public static class UploadInfoPacket extends BaseOutletPacket {
        public byte[] cookie;
        public int ttl;
        public long uid2;

        public UploadInfoPacket() {
            this.cmdId = 8;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            this.uid2 = popInt2Long();
            this.ttl = popInt();
            // cookie is read with popBytes32, while most byte fields here use popBytes, so the
            // read routine must match how the sender encodes this field.
            this.cookie = popBytes32();
        }
    }

    public static class ResultCodePacket extends BaseOutletPacket {
        public static final int KIND_0 = 0;
        public static final int KIND_1 = 1;
        public static final int KIND_2 = 2;
        public static final int KIND_3 = 3;
        public int resultCode;

        public ResultCodePacket() {
            this.cmdId = 7;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            this.resultCode = popInt();
        }
    }

    public static class NamePacket extends BaseOutletPacket {
        public String text;

        public NamePacket() {
            this.cmdId = 6;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            // text uses popString16, while the base name before it was read with the UTF-8
            // variant.
            this.text = popString16();
        }
    }

    public static class KeyPairPacket extends BaseOutletPacket {
        public byte[] keyA;
        public byte[] keyB;

        public KeyPairPacket() {
            this.cmdId = 5;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            // keyA comes before keyB on the wire.
            this.keyA = popBytes();
            this.keyB = popBytes();
        }
    }

    public static class ServiceStatusPacket extends BaseOutletPacket {
        public static final int KIND_0 = 0;
        public static final int KIND_1 = 1;
        public static final int KIND_100 = 100;
        public static final int KIND_101 = 101;
        public static final int KIND_102 = 102;
        public static final int KIND_11 = 11;
        public static final int KIND_12 = 12;
        public static final int KIND_13 = 13;
        public static final int KIND_14 = 14;
        public static final int KIND_15 = 15;
        public static final int KIND_16 = 16;
        public static final int KIND_17 = 17;
        public static final int KIND_2 = 2;
        public static final int KIND_20 = 20;
        public static final int KIND_21 = 21;
        public static final int KIND_22 = 22;
        public static final int KIND_3 = 3;
        public static final int KIND_4 = 4;
        public int kind;

        public ServiceStatusPacket() {
            this.cmdId = OutletConstants.CMD_1000;
        }

        /**
         * kind is read here, not by unmarshall; this packet's CMD_1000 maps to 11000 in
         * mapErrorCode.
         */
        public void parseKind(byte[] content) {
            super.unmarshall(content);
            this.kind = popInt();
        }
    }

    public static class TripleBytesPacket extends BaseOutletPacket {
        public byte[] first;
        public byte[] second;
        public byte[] third;

        public TripleBytesPacket() {
            this.cmdId = 3;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            // Wire order is first, third, second; reordering these pops would put the wrong bytes
            // into second and third.
            this.first = popBytes();
            this.third = popBytes();
            this.second = popBytes();
        }
    }

    public static class TimestampMapPacket extends BaseOutletPacket {
        public TreeMap<Long, Long> timeMap;

        public TimestampMapPacket() {
            this.cmdId = 31;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            // Layout: pair count, then key and value ints, each widened to long; the TreeMap keeps
            // keys sorted, and a repeated key keeps its last value.
            int timeCnt = popInt();
            this.timeMap = new TreeMap<>();
            for (int j = 0; j < timeCnt; j++) {
                this.timeMap.put(popInt2Long(), popInt2Long());
            }
        }
    }

    public static class TimedAckPacket extends BaseOutletPacket {
        public long flags;
        public long timeMillis;

        public TimedAckPacket() {
            this.cmdId = 32;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            this.timeMillis = popInt2Long();
            // flags is a long but only an int is read, and Java sign-extends it, so a wire value
            // of -1 becomes -1L, not 4294967295.
            this.flags = popInt();
        }
    }

    public static class StatusPacket extends BaseOutletPacket {
        public int code;
        public boolean hasMore;
        public int pageCount;
        public int pageIndex;
        public int total;

        public StatusPacket() {
            this.cmdId = OutletConstants.CMD_10006;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            // Read in wire order: code, total, pageIndex, pageCount, hasMore.
            this.code = popInt();
            this.total = popInt();
            this.pageIndex = popInt();
            this.pageCount = popInt();
            this.hasMore = popBool();
        }
    }

    public static class MicStatusPacket extends BaseOutletPacket {
        public long channelId;
        public byte[] data;
        public boolean enabled;
        public int offsetX;
        public int offsetY;
        public int sizeX;
        public int sizeY;
        public long subId;
        public long extraId;

        public MicStatusPacket() {
            this.cmdId = OutletConstants.CMD_10005;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            // The three ids use popInt64, while most ids in this file use popInt2Long, so each
            // read routine must follow the sender's encoding.
            this.channelId = popInt64();
            this.subId = popInt64();
            this.extraId = popInt64();
            this.data = popBytes();
            this.sizeX = popInt();
            this.sizeY = popInt();
            this.offsetX = popInt();
            this.offsetY = popInt();
            this.enabled = popBool();
        }
    }

    /**
     * getValue returns null for a missing key, while getValueOrDefault returns the caller's
     * fallback; values may also hold null entries stored by UserInfoPacket.
     */
    public static class ByteAttributeMap {
        public SparseArray<byte[]> values;

        public ByteAttributeMap() {
            this.values = new SparseArray<>();
        }

        public byte[] getValue(int key) {
            return this.values.get(key);
        }

        public byte[] getValueOrDefault(int key, byte[] defaultValue) {
            return this.values.get(key, defaultValue);
        }
    }

    public static class UserInfoPacket extends BaseOutletPacket {
        static final short STATUS_NOT_FOUND = (short) 404;
        static final short STATUS_OK = (short) 200;
        static final short STATUS_SERVER_ERROR = (short) 500;
        public int count;
        public short result;
        public long timestamp;
        public long uid;
        public Map<Long, ByteAttributeMap> users;

        public UserInfoPacket() {
            this.users = new HashMap<>();
            this.cmdId = OutletConstants.CMD_10011;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            // Layout: short result, uid, count, a 64-bit timestamp, user count, then per user a
            // 64-bit id, an attribute count and short-key/bytes pairs stored without a null check.
            this.result = popShort();
            this.uid = popInt2Long();
            this.count = popInt();
            this.timestamp = popInt64();
            int number = popInt();
            for (int i = 0; i < number; i++) {
                long userId = popInt64();
                int attrCount = popInt();
                ByteAttributeMap attrs = new ByteAttributeMap();
                for (int j = 0; j < attrCount; j++) {
                    attrs.values.put(popShort(), popBytes());
                }
                // users is created once in the constructor and never cleared, so decoding twice
                // into one instance merges both results, and a repeated id replaces its earlier
                // map.
                this.users.put(userId, attrs);
            }
        }
    }

    public static class MediaStreamPacket extends BaseOutletPacket {
        public static final int MODE_0 = 0;
        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;
        public static final int MODE_3 = 3;
        public static final int MODE_4 = 4;
        public static final int MODE_5 = 5;
        public static final int MODE_6 = 6;
        public static final int MODE_7 = 7;
        public static final int MODE_8 = 8;
        public long endTime;
        public SparseArray<byte[]> extras;
        public int height;
        public int mode;
        public byte[] payload;
        public long startTime;
        public long updateTime;
        public int width;

        public MediaStreamPacket() {
            this.extras = new SparseArray<>();
            // Same value as OutletConstants.CMD_10012; mapErrorCode maps it to 110012.
            this.cmdId = 10012;
        }

        @Override
        public void unmarshall(byte[] buffer) {
            super.unmarshall(buffer);
            this.startTime = popInt2Long();
            this.endTime = popInt2Long();
            this.updateTime = popInt2Long();
            this.mode = popInt();
            this.payload = popBytes();
            // width and height follow the extras on the wire, so all extraCount pairs must be
            // consumed before they are read; null values are stored, and extras accumulate across
            // calls because the map comes from the constructor.
            int extraCount = popInt();
            for (int i = 0; i < extraCount; i++) {
                int key = popInt();
                this.extras.put(key, popBytes());
            }
            this.width = popInt();
            this.height = popInt();
        }
    }

    /**
     * Both directions use the field order userId, roomId, extraA, extraB; popMarshallable reads
     * the base part before these fields, while pushMarshallable writes these fields before calling
     * the base.
     */
    public static class ExtraDataMarshallable extends Marshallable {
        public byte[] extraA;
        public byte[] extraB;
        public long roomId;
        public long userId;

        public ExtraDataMarshallable() {
            this.extraA = null;
            this.extraB = null;
        }

        @Override
        public void popMarshallable(MarshalStream obs) {
            super.popMarshallable(obs);
            this.userId = popInt64();
            this.roomId = popInt64();
            this.extraA = popBytes();
            this.extraB = popBytes();
        }

        @Override
        public void pushMarshallable(MarshalStream obs) {
            pushInt64(this.userId);
            pushInt64(this.roomId);
            pushBytes(this.extraA);
            pushBytes(this.extraB);
            super.pushMarshallable(obs);
        }
    }

    public static class PushNotifyPacket extends BaseOutletPacket {
        public static final int KIND_0 = 0;
        public static final int KIND_1 = 1;
        public static final int KIND_200 = 200;
        public static final int KIND_2 = 2;
        public static final int KIND_4 = 4;
        public byte[] data2;
        public int extra;
        public int resultCode2;
        public int status;

        public PushNotifyPacket() {
            this.cmdId = OutletConstants.CMD_40;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            // Read in order: resultCode2, status, data2 through popBytes32, then extra.
            this.resultCode2 = popInt();
            this.status = popInt();
            this.data2 = popBytes32();
            this.extra = popInt();
        }
    }

    public static class SessionTokenPacket extends BaseOutletPacket {
        public int errCode;
        public byte[] token;

        public SessionTokenPacket() {
            this.cmdId = OutletConstants.CMD_10002;
        }

        /**
         * Use this in place of unmarshall: it reads the name, errCode, then the token through
         * popBytes32.
         */
        public void parseToken(byte[] content) {
            super.unmarshall(content);
            this.errCode = popInt();
            this.token = popBytes32();
        }
    }

    public static class TriIntPacket extends BaseOutletPacket {
        public int valueA;
        public int valueB;
        public int valueC;

        public TriIntPacket() {
            // CMD_999 has no case in mapErrorCode, so it maps to 0.
            this.cmdId = OutletConstants.CMD_999;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            this.valueA = popInt();
            this.valueB = popInt();
            this.valueC = popInt();
        }
    }

    /**
     * Command ids used by some packet constructors; several constructors use the same numbers as
     * literals, so changing a constant here does not change those packets.
     */
    public static class OutletConstants {
        public static final int CMD_10002 = 10002;
        public static final int CMD_10004 = 10004;
        public static final int CMD_10005 = 10005;
        public static final int CMD_10006 = 10006;
        public static final int CMD_10011 = 10011;
        public static final int CMD_10012 = 10012;
        public static final int CMD_1000 = 1000;
        public static final int CMD_10 = 10;
        public static final int CMD_11 = 11;
        public static final int CMD_12 = 12;
        public static final int CMD_13 = 13;
        public static final int CMD_15 = 15;
        public static final int CMD_16 = 16;
        public static final int CMD_17 = 17;
        public static final int CMD_18 = 18;
        public static final int CMD_19 = 19;
        public static final int CMD_2 = 2;
        public static final int CMD_20 = 20;
        public static final int CMD_22 = 22;
        public static final int CMD_23 = 23;
        public static final int CMD_29 = 29;
        public static final int CMD_3 = 3;
        public static final int CMD_31 = 31;
        public static final int CMD_32 = 32;
        public static final int CMD_40 = 40;
        public static final int CMD_5 = 5;
        public static final int CMD_6 = 6;
        public static final int CMD_7 = 7;
        public static final int CMD_8 = 8;
        public static final int CMD_9 = 9;
        public static final int CMD_999 = 999;
    }

    public static class PingPacket extends BaseOutletPacket {
        /**
         * Like EmptyPacket, this carries only the name; id 2 has no case in mapErrorCode and maps
         * to 0.
         */
        public PingPacket() {
            this.cmdId = 2;
        }

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
        }
    }
}
