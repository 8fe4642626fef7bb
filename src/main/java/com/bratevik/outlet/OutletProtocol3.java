/*
 * Builds the outgoing messages of one binary protocol. Each nested packet class subclasses
 * OutletPacket, reports a numeric subtype through getSubType and holds its arguments in fields. In
 * marshall, each class pushes those fields in a fixed order and then delegates to
 * OutletPacket.marshall, which appends the sid and the text and returns the result of
 * ProtoPacket.marshall. Every packet reports type 1, because only OutletPacket defines getType, so
 * the subtype is what tells them apart; the mic command classes all share subtype 28 and are told
 * apart by a leading command int. Fields must be set through constructors, setters or public
 * fields before marshall reads them. ControlFlags and MessageTypes are plain tables of int
 * constants.
 */
package com.bratevik.outlet;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bratevik.base.ProtoPacket;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Serves only as a namespace for the nested types; it has no fields or methods of its own.
 */
public class OutletProtocol3 {

    /**
     * Has no payload of its own, so its bytes are only the trailer written by OutletPacket. Its
     * sid stays 0 unless setSid is called, because no constructor here assigns it.
     */
    public static class QuitSessionRequest extends OutletPacket {
        /**
         * TYPE4 means 2 in ChannelPasswdPacket, so qualify these constants by class; the digits in
         * the names do not match the values.
         */
        public static final int TYPE4 = 4;

        @Override
        public int getSubType() {
            return TYPE4;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }
    }

    /**
     * Has no fields, so marshall writes only the sid and text trailer, with sid left at 0 unless
     * setSid is called first.
     */
    public static class QueryMyCurrentSid_Request extends OutletPacket {
        /**
         * The value 5, not the 6 in the name, is what getSubType reports.
         */
        public static final int TYPE6 = 5;

        @Override
        public int getSubType() {
            return TYPE6;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

    }

    /**
     * The payload is empty; the constructor's sid is the only data, and it reaches the wire
     * through OutletPacket's trailer.
     */
    public static class ChannelListRequest extends OutletPacket {

        public static final int TYPE11 = 15;

        public ChannelListRequest(long sid) {
            this.sid = sid;
        }

        @Override
        public int getSubType() {
            return TYPE11;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

    }

    /**
     * Sends one value ahead of the trailer: with sid 7 and currentSid 9, marshall pushes 9, then
     * 7, then the text.
     */
    public static class GetCurrentAsidResponse extends OutletPacket {

        /**
         * SubSidPacket also has a constant named TYPE16, with the value 125; the two do not clash
         * because each is read through its own class.
         */
        public static final int TYPE16 = 14;

        private long mCurrentSid;

        public GetCurrentAsidResponse(long sid, long currentSid) {
            this.sid = sid;
            mCurrentSid = currentSid;
        }

        @Override
        public int getSubType() {
            return TYPE16;
        }

        @Override
        public byte[] marshall() {
            pushInt(mCurrentSid);
            return super.marshall();
        }

    }

    /**
     * The wire order is appId, subSid, userType, which differs from the constructor's argument
     * order of subSid, appId, userType; keep this in mind when editing either one.
     */
    public static class ClientAuthRequest extends OutletPacket {

        /**
         * These are values callers may pass as userType; marshall sends whatever int it was given
         * without checking it against this set.
         */
        public static final int USER_TYPE_0 = 0;
        public static final int USER_TYPE_1 = 1;
        public static final int USER_TYPE_2 = 2;
        public static final int USER_TYPE_3 = 3;
        public static final int USER_TYPE_4 = 4;
        public static final int USER_TYPE_255 = 255;
        public static final int TYPE17 = 10;

        private long mSubSid;
        private int mAppId;
        private int mUserType;

        public ClientAuthRequest(long sid, long subSid, int appId, int userType) {
            this.sid = sid;
            mSubSid = subSid;
            mAppId = appId;
            mUserType = userType;
        }

        @Override
        public int getSubType() {
            return TYPE17;
        }

        @Override
        public byte[] marshall() {
            pushInt(mAppId);
            pushInt(mSubSid);
            pushInt(mUserType);
            return super.marshall();
        }
    }

    /**
     * Carries asid, subSid, a join mode and a variable list of properties keyed by int. Add
     * properties with setProp before marshall, because marshall reads the map only at that point.
     */
    public static class EnterCommandCenterRequest extends OutletPacket {

        public static final int TYPE18 = 1;

        public static final int MODE_0 = 0;

        public static final int MODE_1 = 1;

        public static final int MODE_2 = 2;
        public static final int MODE_3 = 3;
        public static final int MODE_4 = 4;

        /**
         * Defaults to MODE_0, so the three-argument constructor sends mode 0. The four-argument
         * constructor overrides it with any int, which is not checked against the MODE constants.
         */
        private int mAppJoinType = MODE_0;
        private long mAsid;
        private long mSubSid;

        /**
         * SparseArray keeps its keys in ascending order, so marshall writes the properties sorted
         * by id, whatever order setProp was called in.
         */
        private SparseArray<byte[]> mProps = new SparseArray<>();

        public EnterCommandCenterRequest(long sid, long asid, long subSid) {
            this.sid = sid;
            mAsid = asid;
            mSubSid = subSid;
        }

        public EnterCommandCenterRequest(long sid, long asid, long subSid, int appJoinType) {
            this.sid = sid;
            mAsid = asid;
            mSubSid = subSid;
            mAppJoinType = appJoinType;
        }

        @Override
        public int getSubType() {
            return TYPE18;
        }

        /**
         * Drops null values instead of storing them, so marshall never pushes null bytes here. A
         * second call with the same propId replaces the earlier value, so each id appears at most
         * once.
         */
        public void setProp(int propId, byte[] propValue) {
            if (propValue != null)
                mProps.put(propId, propValue);
        }

        @Override
        public byte[] marshall() {
            pushInt(mAsid);
            pushInt(mSubSid);

            pushInt(mAppJoinType);

            // Writes a count followed by that many key and value pairs: props {3: A, 1: B} go out
            // as 2, 1, B, 3, A, then the trailer.
            int size = mProps.size();
            pushInt(size);
            int key;
            byte[] value;
            for (int i = 0; i < size; i++) {
                key = mProps.keyAt(i);
                value = mProps.get(key);

                pushInt(key);
                pushBytes(value);
            }

            return super.marshall();
        }

    }

    /**
     * Sends mode, sidA, sidB and flag, narrowing each long to int first.
     */
    public static class ChannelSettingsPacket extends OutletPacket {
        private static final int rtype = 129;

        public long sidA;
        public long mode = 0;
        public long sidB;
        public boolean flag;

        public ChannelSettingsPacket(long sid, long mode, long sidA, long sidB, boolean flag) {
            this.mode = mode;
            this.sidA = sidA;
            this.sidB = sidB;
            this.flag = flag;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            // The (int) casts keep only the low 32 bits of each long, so a value outside the int
            // range is sent changed.
            pushInt((int) mode);
            pushInt((int) sidA);
            pushInt((int) sidB);
            pushBool(flag);
            return super.marshall();
        }
    }

    /**
     * Adds one boolean to the join packet. marshall pushes enabled, then
     * ChannelJoinPacket.marshall adds sid16, subSid, kind and value, then OutletPacket adds the
     * trailer. getSubType reports 128 instead of 120.
     */
    public static class ChannelAuthPacket extends ChannelJoinPacket {
        private static final int rtype = 128;

        public boolean enabled;

        public ChannelAuthPacket(long sid, long sid16, long subSid, int value, int kind,
                                 boolean enabled) {
            super(sid, sid16, subSid, value, kind);
            this.enabled = enabled;
        }

        @Override
        public int getSubType() {

            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushBool(enabled);
            return super.marshall();
        }
    }

    /**
     * Sends the sid array followed by a start value and an end value, both narrowed to int.
     */
    public static class ChannelMembersPacket extends OutletPacket {
        private static final int rtype = 130;

        public long[] sids;
        public long startSid, endSid;

        /**
         * Stores the array by reference, so changing its contents after construction changes what
         * marshall sends.
         */
        public ChannelMembersPacket(long sid, long[] sids, long startSid, long endSid) {
            this.sids = sids;
            this.startSid = startSid;
            this.endSid = endSid;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushIntArray(sids);
            pushInt((int) startSid);
            pushInt((int) endSid);
            return super.marshall();
        }
    }

    /**
     * Copies its single constructor argument into both sid3 and the inherited sid. The same value
     * is therefore written twice, once as payload and once in the trailer, unless one of them is
     * changed before marshall.
     */
    public static class SidQueryPacket extends OutletPacket {

        private static final int rtype = 131;
        public long sid3;

        public SidQueryPacket(long sid) {
            setSid(sid);
            this.sid3 = sid;
        }

        @Override
        public int getSubType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt(this.sid3);
            return super.marshall();
        }
    }

    /**
     * Sends only subSid, narrowed to int, ahead of the trailer.
     */
    public static class ChannelSubPacket extends OutletPacket {
        private static final int rtype = 127;

        public long subSid = 0;

        public ChannelSubPacket(long sid, long subSid) {
            this.subSid = subSid;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt((int) subSid);
            return super.marshall();
        }
    }

    /**
     * Sends subSid and then mode. The ROLE constants are candidate mode values, but mode is not
     * checked against them.
     */
    public static class ChannelRolePacket extends OutletPacket {
        private static final int rtype = 126;

        public static int ROLE_1 = 1;
        public static int ROLE_2 = 2;
        public static int ROLE_3 = 3;

        public long subSid;
        public int mode;

        public ChannelRolePacket(long sid, long subSid, int mode) {
            this.subSid = subSid;
            this.mode = mode;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt(subSid);
            pushInt(mode);

            return super.marshall();
        }
    }

    /**
     * Writes subSid as an int, then flag, then the data bytes, then the trailer.
     * ChannelDataAckPacket writes its fields in the same order under subtype 121.
     */
    public static class ChannelDataPacket extends OutletPacket {

        private static final int rtype = 122;

        public long subSid = 0;
        public boolean flag = true;
        public byte[] data = null;

        public ChannelDataPacket(long sid, long subSid, boolean flag, byte[] data) {
            this.subSid = subSid;
            this.flag = flag;
            this.data = data;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            // Here subSid is cast to int before pushInt, while ChannelDataAckPacket passes the
            // long unchanged; keep that distinction if the two are aligned.
            pushInt((int) subSid);
            pushBool(flag);
            pushBytes(data);
            return super.marshall();
        }
    }

    /**
     * The field defaults, true for flag and null for data, are always replaced, because the only
     * constructor assigns both fields.
     */
    public static class ChannelDataAckPacket extends OutletPacket {

        private static final int rtype = 121;

        public long subSid = 0;
        public boolean flag = true;
        public byte[] data = null;

        public ChannelDataAckPacket(long sid, long subSid, boolean flag, byte[] data) {
            this.subSid = subSid;
            this.flag = flag;
            this.data = data;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt(subSid);
            pushBool(flag);
            pushBytes(data);

            return super.marshall();
        }
    }

    /**
     * The constructor takes value before kind, but marshall writes kind before value: with value 5
     * and kind 2 the payload is sid16, subSid, 2, 5.
     */
    public static class ChannelJoinPacket extends OutletPacket {
        private static final int rtype = 120;

        public long sid16;
        public long subSid;
        public int kind, value;

        public ChannelJoinPacket(long sid, long sid16, long subSid, int value, int kind) {

            setSid(sid);

            this.sid16 = sid16;
            this.subSid = subSid;
            this.kind = kind;
            this.value = value;
        }

        @Override
        public int getSubType() {
            return rtype;
        }

        /**
         * ChannelAuthPacket calls this after pushing its own boolean, so everything pushed here
         * lands between the subclass field and the trailer.
         */
        @Override
        public byte[] marshall() {
            pushInt(sid16);
            pushInt(subSid);
            pushInt(kind);
            pushInt(value);
            return super.marshall();
        }
    }

    /**
     * Only name, sid5, type and extra come from the constructor. hidden, locked and count keep
     * their defaults of false, false and OutletConstants.FlagPair.FLAG_0 unless a caller assigns
     * these public fields before marshall.
     */
    public static class ChannelInfoPacket extends OutletPacket {
        private static final int rtype = 118;

        public byte[] name;
        public boolean hidden = false;
        public boolean locked = false;
        public long sid5;
        public byte[] extra = null;
        public int count = OutletConstants.FlagPair.FLAG_0;
        public int type;

        public ChannelInfoPacket(long sid, byte[] name, long sid5, int type, byte[] extra) {
            this.name = name;
            this.sid5 = sid5;
            this.type = type;
            this.extra = extra;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return rtype;
        }

        /**
         * The wire order is name, hidden, locked, extra, sid5, count, type, which does not follow
         * the constructor order; keep it exactly as is when adding fields.
         */
        @Override
        public byte[] marshall() {
            pushBytes(name);
            pushBool(hidden);
            pushBool(locked);
            pushBytes(extra);
            pushInt(sid5);
            pushInt(count);
            pushInt(type);
            return super.marshall();
        }
    }

    /**
     * Sends only subSid before the trailer.
     */
    public static class ChannelLeavePacket extends OutletPacket {
        private static final int rtype = 119;

        public long subSid;

        public ChannelLeavePacket(long sid, long subSid) {

            setSid(sid);

            this.subSid = subSid;
        }

        @Override
        public int getSubType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt(subSid);
            return super.marshall();
        }
    }

    /**
     * Sends flag, the sid array and data. data goes through pushBytes32 rather than pushBytes, so
     * its framing differs from the byte fields of most packets here. flag has package access, so
     * only code in com.bratevik.outlet can change it after construction.
     */
    public static class ChannelFlagPacket extends OutletPacket {
        public static final int TYPE5 = 31;
        public long[] sids = null;
        public byte[] data = null;
        boolean flag;

        public ChannelFlagPacket(long sid, boolean flag, long[] sids, byte[] data) {

            this.sid = sid;
            this.flag = flag;
            this.sids = sids;
            this.data = data;

        }

        @Override
        public int getSubType() {
            return TYPE5;
        }

        @Override
        public byte[] marshall() {
            pushBool(flag);// 1
            pushIntArray(sids);// 2
            pushBytes32(data);// 3

            return super.marshall();
        }

    }

    /**
     * No constructor argument sets the inherited sid, so the trailer carries 0 unless setSid is
     * called. sid13 and subSid are narrowed to int on the wire.
     */
    public static class ChannelBindPacket extends OutletPacket {
        public static final int TYPE35 = 32;
        public long[] sids = null;
        public long sid13;
        public boolean flag = false;
        public long subSid;
        public byte[] data = null;

        public ChannelBindPacket(long[] sids, long sid13, boolean flag, long subSid, byte[] data) {

            this.sids = sids;
            this.sid13 = sid13;
            this.flag = flag;
            this.subSid = subSid;
            this.data = data;
        }

        @Override
        public int getSubType() {
            return TYPE35;
        }

        @Override
        public byte[] marshall() {
            pushIntArray(sids);// 1
            pushInt((int) sid13);// 2
            pushBool(flag);// 3
            pushInt((int) subSid);// 4
            pushBytes(data);// 5

            return super.marshall();
        }

    }

    /**
     * Has no constructor, so ids and mode must be assigned directly before marshall. mode is
     * written before the id array; marshall never reads the KIND constants.
     */
    public static class ChannelModePacket extends OutletPacket {
        public static final int TYPE3 = 11;

        public static final int KIND_1 = 1;
        public static final int KIND_3 = 3;
        public static final int KIND_4 = 4;

        public int[] ids;
        public int mode;

        @Override
        public int getSubType() {
            return TYPE3;
        }

        @Override
        public byte[] marshall() {
            pushInt(mode);
            pushIntArray(ids);

            return super.marshall();
        }
    }

    /**
     * Has no constructor, so sids and the trailer sid (through setSid) must be assigned before
     * marshall.
     */
    public static class ChannelIdsPacket extends OutletPacket {
        public static final int TYPE40 = 12;

        public long[] sids;

        @Override
        public int getSubType() {
            return TYPE40;
        }

        @Override
        public byte[] marshall() {
            pushIntArray(sids);
            return super.marshall();
        }
    }

    /**
     * Writes sid15, value and count in constructor order. The constructor does not set the
     * inherited sid, so it stays 0 unless setSid is called.
     */
    public static class ChannelSeqPacket extends OutletPacket {
        public static final int TYPE39 = 16;

        public long sid15;

        public int value, count;

        public ChannelSeqPacket(long sid15, int value, int count) {

            this.sid15 = sid15;
            this.value = value;
            this.count = count;
        }

        @Override
        public int getSubType() {
            return TYPE39;
        }

        @Override
        public byte[] marshall() {
            pushInt(sid15);
            pushInt(value);
            pushInt(count);
            return super.marshall();
        }

    }

    /**
     * The three-argument constructor leaves shorts null, and marshall passes that null to
     * pushShortArray as the third field.
     */
    public static class ChannelSeatPacket extends OutletPacket {
        public static final int TYPE15 = 17;

        public long[] sids;
        public boolean flag;
        public short[] shorts;

        public ChannelSeatPacket(long sid, long[] sids, boolean flag) {
            this.sid = sid;
            this.sids = sids;
            this.flag = flag;
            this.shorts = null;
        }

        public ChannelSeatPacket(long sid, long[] sids, boolean flag, short[] shorts) {
            this.sid = sid;
            this.sids = sids;
            this.flag = flag;
            this.shorts = shorts;
        }

        @Override
        public int getSubType() {
            return TYPE15;
        }

        @Override
        public byte[] marshall() {
            pushIntArray(sids);// 1
            pushBool(flag);// 2
            pushShortArray(shorts);// 3

            return super.marshall();
        }

    }

    /**
     * Callers fill the public props map before marshall. sid14 goes first, then the entry count,
     * then each key and value pair in ascending key order: {1: 7, 0: 3} becomes 2, 0, 3, 1, 7.
     */
    public static class ChannelAttrPacket extends OutletPacket {
        public static final int TYPE36 = 110;

        public static final int KEY_0 = 0;
        public static final int KEY_1 = 1;

        public SparseIntArray props = new SparseIntArray();
        public long sid14;

        public ChannelAttrPacket(long sid, long sid14) {
            this.sid = sid;
            this.sid14 = sid14;
        }

        @Override
        public int getSubType() {
            return TYPE36;
        }

        @Override
        public byte[] marshall() {
            pushInt(sid14);

            int size = props.size();
            pushInt(size);

            int key, value;
            for (int i = 0; i < size; i++) {
                key = props.keyAt(i);
                value = props.valueAt(i);

                pushInt(key);
                pushInt(value);
            }

            return super.marshall();
        }

    }

    /**
     * Sends sid12 and then the name as UTF-16LE bytes through pushBytes32. The constructor does
     * not set the inherited sid.
     */
    public static class ChannelNickPacket extends OutletPacket {

        public static final int TYPE30 = 18;

        public long sid12;
        public String name;

        public ChannelNickPacket(long sid12, String name) {
            this.sid12 = sid12;
            this.name = name;
        }

        @Override
        public int getSubType() {
            return TYPE30;
        }

        @Override
        public byte[] marshall() {
            pushInt(sid12);

            // A null name throws NullPointerException at getBytes, after sid12 has already been
            // pushed. Every Java platform must support UTF-16LE, so the checked exception is only
            // a formality.
            try {
                pushBytes32(name.getBytes("utf-16LE"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return super.marshall();
        }

    }

    /**
     * The payload is empty; only the sid and text trailer are sent.
     */
    public static class ChannelAckPacket extends OutletPacket {

        public static final int TYPE32 = 19;

        public ChannelAckPacket(long sid) {
            this.sid = sid;
        }

        @Override
        public int getSubType() {
            return TYPE32;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }
    }

    /**
     * Sends an int[] id array ahead of the trailer.
     */
    public static class ChannelIdsAckPacket extends OutletPacket {
        public static final int TYPE34 = 104;

        public int[] ids;

        public ChannelIdsAckPacket(long sid, int[] ids) {
            this.sid = sid;
            this.ids = ids;
        }

        @Override
        public int getSubType() {
            return TYPE34;
        }

        @Override
        public byte[] marshall() {

            pushIntArray(ids);
            return super.marshall();
        }
    }

    /**
     * Sends name through pushString16, the same call OutletPacket uses for text, then flag and
     * value, then data through pushBytes32.
     */
    public static class ChannelNamePacket extends OutletPacket {
        public static final int TYPE38 = 111;

        public String name;
        public boolean flag;
        public int value;
        public byte[] data;

        public ChannelNamePacket(long sid, String name, boolean flag, int value, byte[] data) {
            this.sid = sid;
            this.name = name;
            this.flag = flag;
            this.value = value;
            this.data = data;
        }

        @Override
        public int getSubType() {
            return TYPE38;
        }

        @Override
        public byte[] marshall() {
            pushString16(name);
            pushBool(flag);
            pushInt(value);
            pushBytes32(data);

            return super.marshall();
        }
    }

    /**
     * Works like EnterCommandCenterRequest, but the property keys are shorts. setProp widens each
     * short into the SparseArray's int key, and marshall casts it back, so keys come through
     * unchanged. The count is still pushed with pushInt.
     */
    public static class ChannelPropsPacket extends OutletPacket {
        public static final int TYPE41 = 113;

        private SparseArray<byte[]> mProps = new SparseArray<>();

        private long mSubSid;

        public ChannelPropsPacket(long sid, long subSid) {
            this.sid = sid;
            mSubSid = subSid;
        }

        /**
         * Ignores null values, and repeating a key replaces its value. Negative keys sort first:
         * keys 2 and -1 are written as -1, then 2.
         */
        public void setProp(short key, byte[] value) {
            if (value != null) {
                mProps.put(key, value);
            }
        }

        @Override
        public int getSubType() {
            return TYPE41;
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);

            int size = mProps.size();
            pushInt(size);

            int key;
            byte[] value;
            for (int i = 0; i < size; i++) {
                key = mProps.keyAt(i);
                value = mProps.get(key);

                pushShort((short) key);
                pushBytes(value);
            }

            return super.marshall();
        }
    }

    /**
     * The first constructor argument is sid17, not the trailer sid; the second argument is the
     * trailer sid. marshall writes sid17 and subSid, then the trailer.
     */
    public static class ChannelSidPacket extends OutletPacket {
        public static final int TYPE42 = 112;

        public long sid17;
        public long subSid;

        public ChannelSidPacket(long sid17, long sid, long subSid) {
            this.sid17 = sid17;
            this.sid = sid;
            this.subSid = subSid;
        }

        @Override
        public int getSubType() {
            return TYPE42;
        }

        @Override
        public byte[] marshall() {
            pushInt(sid17);
            pushInt(subSid);

            return super.marshall();
        }
    }

    /**
     * Encodes the chat text as UTF-16LE and sends it with pushBytes, whereas ChannelNickPacket
     * uses pushBytes32 for the same encoding, so the two framings differ.
     */
    public static class ChatMessagePacket extends OutletPacket {
        public static final int TYPE43 = 8;

        private String mChat;

        public ChatMessagePacket(long sid, String chat) {
            this.sid = sid;
            mChat = chat;
        }

        @Override
        public int getSubType() {
            return TYPE43;
        }

        @Override
        public byte[] marshall() {
            // A null chat throws NullPointerException here. If the encoding exception were raised,
            // only the stack trace would be printed, and the packet would still be marshalled
            // without the message bytes.
            try {
                pushBytes(mChat.getBytes("utf-16LE"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return super.marshall();
        }
    }

    /**
     * Plain int codes from 0 to 13; no code in this file reads them.
     */
    public static class ControlFlags {
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;
        public static final int CODE_9 = 9;
        public static final int CODE_10 = 10;
        public static final int CODE_11 = 11;
        public static final int CODE_12 = 12;
        public static final int CODE_13 = 13;
    }

    /**
     * Each MicCmd packet reports subtype 28 and writes its command number as the first payload
     * int. This one sends command 0 and nothing else. The deprecated no-argument constructor
     * leaves sid at 0.
     */
    public static class MicCmd0Packet extends OutletPacket {
        public static final int TYPE22 = 28;

        /**
         * The field is public, so reassigning it changes the command number that gets written.
         */
        public int value = 0;

        @Deprecated
        public MicCmd0Packet() {
        }

        public MicCmd0Packet(long sid) {
            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE22;
        }

        @Override
        public byte[] marshall() {
            pushInt(value);
            return super.marshall();
        }
    }

    /**
     * Command 1, with nothing after the command number.
     */
    public static class MicCmd1Packet extends OutletPacket {
        public static final int TYPE25 = 28;

        public int value = 1;

        @Deprecated
        public MicCmd1Packet() {
        }

        public MicCmd1Packet(long sid) {
            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE25;
        }

        @Override
        public byte[] marshall() {
            pushInt(value);
            return super.marshall();
        }
    }

    /**
     * Command 2, followed by sid8. The deprecated constructor takes only sid8 and leaves the
     * trailer sid at 0, so with sid8 42 it sends 2, 42, 0, then the text.
     */
    public static class MicCmd2Packet extends OutletPacket {
        public static final int TYPE24 = 28;

        public int value = 2;
        public long sid8;

        @Deprecated
        public MicCmd2Packet(long sid8) {
            this.sid8 = sid8;
        }

        public MicCmd2Packet(long sid, long sid8) {
            this.sid8 = sid8;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE24;
        }

        @Override
        public byte[] marshall() {
            pushInt(value);
            pushInt(sid8);
            return super.marshall();
        }
    }

    /**
     * Command 3, followed by sid10, with the same two constructors as MicCmd2Packet.
     */
    public static class MicCmd3Packet extends OutletPacket {
        public static final int TYPE28 = 28;

        public int value = 3;
        public long sid10;

        @Deprecated
        public MicCmd3Packet(long sid10) {
            this.sid10 = sid10;
        }

        public MicCmd3Packet(long sid, long sid10) {
            this.sid10 = sid10;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE28;
        }

        @Override
        public byte[] marshall() {
            pushInt(value);
            pushInt(sid10);
            return super.marshall();
        }
    }

    /**
     * Command 4, followed by sid9.
     */
    public static class MicCmd4Packet extends OutletPacket {
        public static final int TYPE26 = 28;

        public int value = 4;
        public long sid9;

        @Deprecated
        public MicCmd4Packet(long sid9) {
            this.sid9 = sid9;
        }

        public MicCmd4Packet(long sid, long sid9) {
            this.sid9 = sid9;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE26;
        }

        @Override
        public byte[] marshall() {
            pushInt(value);
            pushInt(sid9);
            return super.marshall();
        }
    }

    /**
     * Command 5, followed by a boolean. The deprecated constructor sets only the flag and leaves
     * sid at 0.
     */
    public static class MicCmd5Packet extends OutletPacket {
        public static final int TYPE27 = 28;

        public int value = 5;
        public boolean flag;

        @Deprecated
        public MicCmd5Packet(boolean flag) {
            this.flag = flag;
        }

        public MicCmd5Packet(long sid, boolean flag) {
            this.flag = flag;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE27;
        }

        @Override
        public byte[] marshall() {
            pushInt(value);
            pushBool(flag);
            return super.marshall();
        }
    }

    /**
     * Command 6, with no further arguments.
     */
    public static class MicCmd6Packet extends OutletPacket {
        public static final int TYPE21 = 28;

        public int value = 6;

        @Deprecated
        public MicCmd6Packet() {
        }

        public MicCmd6Packet(long sid) {
            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE21;
        }

        @Override
        public byte[] marshall() {
            pushInt(value);
            return super.marshall();
        }

    }

    /**
     * Command 7, followed by a flag. The flag has package access, so it is set by a constructor or
     * by code in this package.
     */
    public static class MicCmd7Packet extends OutletPacket {
        public static final int TYPE20 = 28;

        public int value = 7;

        boolean flag;

        @Deprecated
        public MicCmd7Packet(boolean flag) {
            this.flag = flag;
        }

        public MicCmd7Packet(long sid, boolean flag) {
            this.flag = flag;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE20;
        }

        @Override
        public byte[] marshall() {
            pushInt(value);
            pushBool(flag);
            return super.marshall();
        }

    }

    /**
     * Command 8, with no further arguments.
     */
    public static class MicCmd8Packet extends OutletPacket {
        public static final int TYPE23 = 28;

        public int value = 8;

        @Deprecated
        public MicCmd8Packet() {
        }

        public MicCmd8Packet(long sid) {
            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE23;
        }

        @Override
        public byte[] marshall() {
            pushInt(value);
            return super.marshall();
        }
    }

    /**
     * Command 9, followed by flag, subSid and sid7. Only sid comes from a constructor, so the
     * three public fields must be assigned before marshall; otherwise they go out as false, 0 and
     * 0.
     */
    public static class MicCmd9Packet extends OutletPacket {
        /**
         * The same name TYPE18 holds 1 in EnterCommandCenterRequest but 28 here.
         */
        public static final int TYPE18 = 28;

        /**
         * The command number is private, so callers cannot change it, unlike the public value
         * fields of most other mic packets.
         */
        private int mic_cmd = 0x9;

        public boolean flag;
        public long subSid;
        public long sid7;

        @Deprecated
        public MicCmd9Packet() {
        }

        public MicCmd9Packet(long sid) {
            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE18;
        }

        @Override
        public byte[] marshall() {
            pushInt(mic_cmd);
            pushBool(flag);
            pushInt(subSid);
            pushInt(sid7);

            return super.marshall();
        }

    }

    /**
     * Command 10, then value, then sid6. value is written before sid6 even though it is declared
     * after it.
     */
    public static class MicCmd10Packet extends OutletPacket {
        public static final int TYPE17 = 28;

        private int mic_cmd = 0xa;

        public long sid6;
        public int value;

        @Deprecated
        public MicCmd10Packet() {
        }

        public MicCmd10Packet(long sid) {
            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE17;
        }

        @Override
        public byte[] marshall() {
            pushInt(mic_cmd);
            pushInt(value);
            pushInt(sid6);

            return super.marshall();
        }

    }

    /**
     * Sends the sub flag and then the service type ahead of the trailer.
     */
    public static class ServiceTypePacket extends OutletPacket {
        public static final int TYPE37 = 29;

        private boolean mSub;
        private int mSvcType;

        public ServiceTypePacket(long sid, boolean sub, int svcType) {
            this.sid = sid;
            mSub = sub;
            mSvcType = svcType;
        }

        @Override
        public int getSubType() {
            return TYPE37;
        }

        @Override
        public byte[] marshall() {
            pushBool(mSub);
            pushInt(mSvcType);

            return super.marshall();
        }
    }

    /**
     * Sends rootSid ahead of the trailer sid.
     */
    public static class RootSidPacket extends OutletPacket {
        public static final int TYPE31 = 7;

        private long mRootSid;

        public RootSidPacket(long sid, long rootSid) {
            this.sid = sid;
            mRootSid = rootSid;
        }

        @Override
        public int getSubType() {
            return TYPE31;
        }

        @Override
        public byte[] marshall() {
            pushInt(mRootSid);

            return super.marshall();
        }
    }

    /**
     * Same layout as MicCmd9Packet (flag, subSid, then sid2), but with command 11.
     */
    public static class MicCmd11Packet extends OutletPacket {
        public static final int TYPE2 = 28;

        private int mic_cmd = 0xb;

        public boolean flag;
        public long subSid;
        public long sid2;

        @Deprecated
        public MicCmd11Packet() {
        }

        public MicCmd11Packet(long sid) {
            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE2;
        }

        @Override
        public byte[] marshall() {
            pushInt(mic_cmd);
            pushBool(flag);
            pushInt(subSid);
            pushInt(sid2);

            return super.marshall();
        }

    }

    /**
     * Command 12, followed by flag and sid11. The deprecated constructor stores its free argument
     * as flag and leaves sid at 0.
     */
    public static class MicCmd12Packet extends OutletPacket {
        public static final int TYPE29 = 28;

        public int value = 0xc;

        public boolean flag;
        public long sid11;

        @Deprecated
        public MicCmd12Packet(boolean free, long sid11) {
            this.flag = free;
            this.sid11 = sid11;
        }

        public MicCmd12Packet(long sid, boolean flag, long sid11) {
            this.flag = flag;
            this.sid11 = sid11;

            setSid(sid);
        }

        @Override
        public int getSubType() {
            return TYPE29;
        }

        @Override
        public byte[] marshall() {
            pushInt(value);

            pushBool(flag);
            pushInt(sid11);

            return super.marshall();
        }
    }

    /**
     * Command 13, with no arguments; the only constructor takes sid.
     */
    public static class MicCmd13Packet extends OutletPacket {
        public static final int PACKET_TYPE = 28;

        public int value = 13;

        public MicCmd13Packet(long sid) {
            setSid(sid);
        }

        @Override
        public int getSubType() {
            return PACKET_TYPE;
        }

        @Override
        public byte[] marshall() {
            pushInt(value);
            return super.marshall();
        }
    }

    /**
     * Base of all outlet packets. Sub classes push their own fields first,
     * then this class appends the sid and the text.
     */
    public static class OutletPacket extends ProtoPacket {

        /**
         * getType returns this for every subclass, since none of them overrides getType.
         */
        public static final int TYPE = 1;

        /**
         * Written by marshall after every subclass field. Subclass constructors assign it directly
         * or through setSid, and it stays 0 when neither happens.
         */
        protected long sid;
        /**
         * Defaults to the empty string, so a packet that is never given text still writes a text
         * field through pushString16.
         */
        protected String text = "";

        @Override
        public int getType() {
            return TYPE;
        }

        /**
         * Replaces the text written in the trailer, so it must be called before marshall to take
         * effect.
         */
        public void setText(String txt) {
            this.text = txt;
        }

        /**
         * Has the same effect as the direct this.sid assignments used by other constructors.
         */
        public void setSid(long sid) {
            this.sid = sid;
        }

        /**
         * Runs after the subclass has pushed its payload, so the sid and text always follow the
         * subclass fields. A subclass marshall that skips the super call would leave them out.
         */
        @Override
        public byte[] marshall() {
            pushInt(sid);
            pushString16(text);

            return super.marshall();
        }

    }

    /**
     * Sends subSid and then the password bytes ahead of the trailer.
     */
    public static class ChannelPasswdPacket extends OutletPacket {
        public static final int TYPE4 = 2;

        private long mSubSid;
        private byte[] mPasswd;

        public ChannelPasswdPacket(long sid, long subSid, byte[] passwd) {
            this.sid = sid;
            mSubSid = subSid;
            mPasswd = passwd;
        }

        @Override
        public int getSubType() {
            return TYPE4;
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);
            pushBytes(mPasswd);

            return super.marshall();
        }
    }

    /**
     * Sends subSid only, ahead of the trailer.
     */
    public static class SubSidPacket extends OutletPacket {
        public static final int TYPE16 = 125;

        private long mSubSid;

        public SubSidPacket(long sid, long subSid) {
            this.sid = sid;
            mSubSid = subSid;
        }

        @Override
        public int getSubType() {
            return TYPE16;
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);

            return super.marshall();
        }

    }

    /**
     * Has the same layout as SubOperatePacket (subSid, disable flag, beOperated, reason), but
     * reports subtype 124 instead of 116.
     */
    public static class SubDisablePacket extends OutletPacket {
        public static final int TYPE9 = 124;

        private long mSubSid;
        private boolean mDisable;
        private long mBeOperated;
        private byte[] mReason = null;

        public SubDisablePacket(long sid, long subSid, boolean disable, long beOperated,
                                byte[] reason) {
            this.sid = sid;
            mSubSid = subSid;
            mDisable = disable;
            mBeOperated = beOperated;
            mReason = reason;
        }

        @Override
        public int getSubType() {
            return TYPE9;
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);
            pushBool(mDisable);
            pushInt(mBeOperated);
            pushBytes(mReason);

            return super.marshall();
        }
    }

    public static class SubOperatePacket extends OutletPacket {
        public static final int TYPE10 = 116;

        private long mSubSid;
        private boolean mDisable;
        private long mBeOperated;
        private byte[] mReason = null;

        public SubOperatePacket(long sid, long subSid, boolean disable, long beOperated,
                                byte[] reason) {
            this.sid = sid;
            mSubSid = subSid;
            mDisable = disable;
            mBeOperated = beOperated;
            mReason = reason;
        }

        @Override
        public int getSubType() {
            return TYPE10;
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);
            pushBool(mDisable);
            pushInt(mBeOperated);
            pushBytes(mReason);

            return super.marshall();
        }
    }

    /**
     * Inherits every field and the marshall layout from SubRemoveBasePacket and changes only the
     * subtype, 115 instead of 114.
     */
    public static class SubRemovePacket extends SubRemoveBasePacket {
        public static final int TYPE8 = 115;

        public SubRemovePacket(long sid, long subSid, long beRemoved, int secs, byte[] reason) {
            super(sid, subSid, beRemoved, secs, reason);
        }

        @Override
        public int getSubType() {
            return TYPE8;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }

    }

    /**
     * Sends subSid, beRemoved, secs and reason, in that order. secs is an int field, while the
     * other two ids are longs.
     */
    public static class SubRemoveBasePacket extends OutletPacket {
        public static final int TYPE7 = 114;

        private long mSubSid;
        private long mBeRemoved;
        private int mSecs;
        private byte[] mReason = null;

        public SubRemoveBasePacket(long sid, long subSid, long beRemoved, int secs, byte[] reason) {
            this.sid = sid;
            mSubSid = subSid;
            mBeRemoved = beRemoved;
            mSecs = secs;
            mReason = reason;
        }

        @Override
        public int getSubType() {
            return TYPE7;
        }

        @Override
        public byte[] marshall() {
            pushInt(mSubSid);
            pushInt(mBeRemoved);
            pushInt(mSecs);
            pushBytes(mReason);

            return super.marshall();
        }
    }

    /**
     * The only packet here that uses pushInt64, for sid4. The constructor does not set the
     * inherited sid, so the trailer carries 0 unless setSid is called. Its fields have package
     * access.
     */
    public static class UserTypePacket extends OutletPacket {
        private static final int rtype = 117;

        int appId;
        int userType;
        long sid4;
        byte[] data = null;

        public UserTypePacket(int appId, int userType, long sid4, byte[] data) {
            this.appId = appId;
            this.userType = userType;
            this.sid4 = sid4;
            this.data = data;
        }

        @Override
        public int getSubType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt(appId);
            pushInt(userType);
            pushInt64(sid4);
            pushBytes(data);

            return super.marshall();
        }

    }

    public static class ChannelListPacket extends OutletPacket {
        public static final int TYPE33 = 30;

        public ArrayList<Long> sids = new ArrayList<>();

        /**
         * Iterating the argument throws NullPointerException if sids is null. Because the values
         * are copied, later changes to the caller's list do not reach this packet.
         */
        public ChannelListPacket(long asid, ArrayList<Long> sids) {
            this.sid = asid;

            // Copy the values instead of keeping the caller's list.
            for (Long sid : sids) {
                this.sids.add(sid);
            }
        }

        @Override
        public int getSubType() {
            return TYPE33;
        }

        @Override
        public byte[] marshall() {
            // sids starts non-null but is public, so a caller may set it to null; that case is
            // sent as a count of 0. Otherwise the count comes before the values: [5, 9] goes out
            // as 2, 5, 9, then the trailer. A null element throws at longValue.
            if (sids == null) {
                pushInt(0);
            } else {
                pushInt(sids.size());
                for (Long sid : sids) {
                    pushInt(sid.longValue());
                }
            }

            return super.marshall();
        }

    }

    /**
     * Sends only the trailer, which carries the constructor's sid.
     */
    public static class SidPacket extends OutletPacket {
        public static final int PACKET_TYPE = 3;

        public SidPacket(long sid) {
            this.sid = sid;
        }

        @Override
        public int getSubType() {
            return PACKET_TYPE;
        }

        @Override
        public byte[] marshall() {
            return super.marshall();
        }
    }

    /**
     * Each value here equals a subtype returned by a packet class in this file, and each subtype
     * used here has an entry, including 28 for all the mic commands. No class uses 6, 9, 13 or
     * 123, and none of them appears here.
     */
    public static class MessageTypes {
        public static final int MSG_TYPE_1 = 1;
        public static final int MSG_TYPE_2 = 2;
        public static final int MSG_TYPE_3 = 3;
        public static final int MSG_TYPE_4 = 4;
        public static final int MSG_TYPE_5 = 5;
        public static final int MSG_TYPE_7 = 7;
        public static final int MSG_TYPE_8 = 8;
        public static final int MSG_TYPE_10 = 10;
        public static final int MSG_TYPE_11 = 11;
        public static final int MSG_TYPE_12 = 12;
        public static final int MSG_TYPE_14 = 14;
        public static final int MSG_TYPE_15 = 15;
        public static final int MSG_TYPE_16 = 16;
        public static final int MSG_TYPE_17 = 17;
        public static final int MSG_TYPE_18 = 18;
        public static final int MSG_TYPE_19 = 19;
        public static final int MSG_TYPE_28 = 28;
        public static final int MSG_TYPE_29 = 29;
        public static final int MSG_TYPE_30 = 30;
        public static final int MSG_TYPE_31 = 31;
        public static final int MSG_TYPE_32 = 32;
        public static final int MSG_TYPE_104 = 104;
        public static final int MSG_TYPE_110 = 110;
        public static final int MSG_TYPE_111 = 111;
        public static final int MSG_TYPE_112 = 112;
        public static final int MSG_TYPE_113 = 113;
        public static final int MSG_TYPE_114 = 114;
        public static final int MSG_TYPE_115 = 115;
        public static final int MSG_TYPE_116 = 116;
        public static final int MSG_TYPE_117 = 117;
        public static final int MSG_TYPE_118 = 118;
        public static final int MSG_TYPE_119 = 119;
        public static final int MSG_TYPE_120 = 120;
        public static final int MSG_TYPE_121 = 121;
        public static final int MSG_TYPE_122 = 122;
        public static final int MSG_TYPE_124 = 124;
        public static final int MSG_TYPE_125 = 125;
        public static final int MSG_TYPE_126 = 126;
        public static final int MSG_TYPE_127 = 127;
        public static final int MSG_TYPE_128 = 128;
        public static final int MSG_TYPE_129 = 129;
        public static final int MSG_TYPE_130 = 130;
        public static final int MSG_TYPE_131 = 131;
    }
}
