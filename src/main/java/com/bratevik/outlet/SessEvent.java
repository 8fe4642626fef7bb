/*
 * Turns session module packets into typed event objects. Each ETSessBase subclass fixes its packet
 * type code in its constructor. Its unmarshall reads the bytes through one ProtoHelper ack class
 * and copies that ack's fields into fields with the app's names. The ETSessAck subclasses keep the
 * parsed ack object itself instead. ChInfoKeyVal.of and SessUInfoKeyVal.of turn ack arrays into
 * lists. An event must be constructed and then unmarshalled before its fields are read; until then
 * they hold their declared defaults (null, 0 or empty collections).
 */
package com.bratevik.outlet;

import android.util.SparseArray;

import com.bratevik.base.ProtoEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The events of the session module (module type 1) under the names the app's handlers use. Each
 * event is read with the wire layout of its ProtoHelper ack (same type code) and carries the
 * fields under the app's names. getEventType gives the packet's type code.
 */
public class SessEvent {

    /** The base of the session events: module 1, the type code of the packet. */
    public static class ETSessBase extends ProtoEvent {
        /**
         * Set once from the constructor argument; each concrete subclass passes a constant, so one
         * class always maps to one type code.
         */
        private final int mType;

        protected ETSessBase(int type) {
            mType = type;
        }

        @Override
        public int getModuleType() {
            // Fixed at 1 for every event here, whatever the type code, so the module alone cannot
            // tell session events apart.
            return 1;
        }

        /** The raw type; watchers number it by ProtoHelper.mapCode (EventDispatcher.messageOf). */
        @Override
        public int getEventType() {
            // Returns the unmapped code passed to the constructor, for example 10001 for a join
            // answer or 39 for a sub channel change.
            return mType;
        }
    }

    /** The key/value items of a channel or sub channel (ProtoHelper.AttributeItem). */
    public static class ChInfoKeyVal {
        /**
         * Starts as an empty array, so getStrVal still works when of() finds an item with no
         * attrs.
         */
        public SparseArray<byte[]> strVal = new SparseArray<>();

        public byte[] getStrVal(int key) {
            // A missing key yields a fresh zero-length array rather than null, so callers can read
            // length without a null check. A new array is built on every call.
            return strVal.get(key, new byte[0]);
        }

        /**
         * A null items array gives an empty list. Otherwise the list has one entry per item, in
         * array order.
         */
        static List<ChInfoKeyVal> of(ProtoHelper.AttributeItem[] items) {
            List<ChInfoKeyVal> out = new ArrayList<>();
            if (items != null) {
                for (ProtoHelper.AttributeItem item : items) {
                    ChInfoKeyVal kv = new ChInfoKeyVal();
                    // When attrs is present, kv takes the ack's own SparseArray by reference, not
                    // a copy, so later changes to either are seen by both.
                    if (item.attrs != null) {
                        kv.strVal = item.attrs;
                    }
                    out.add(kv);
                }
            }
            return out;
        }
    }

    /** One user's items in a channel user page (ProtoHelper.PropertyBag; item 1 is the uid). */
    public static class SessUInfoKeyVal {
        public long uid;
        /**
         * The default empty maps let the getters and the uid lookup in of() work when a bag lacks
         * int or byte props.
         */
        public android.util.SparseIntArray intVal = new android.util.SparseIntArray();
        public SparseArray<byte[]> strVal = new SparseArray<>();

        public int getIntVal(int key) {
            // A missing key returns 0, which cannot be told apart from a stored 0.
            return intVal.get(key, 0);
        }

        public byte[] getStrVal(int key) {
            return strVal.get(key, new byte[0]);
        }

        /**
         * Follows the same pattern as ChInfoKeyVal.of: null gives an empty list, and each bag's
         * maps are taken by reference when non-null.
         */
        static List<SessUInfoKeyVal> of(ProtoHelper.PropertyBag[] bags) {
            List<SessUInfoKeyVal> out = new ArrayList<>();
            if (bags != null) {
                for (ProtoHelper.PropertyBag bag : bags) {
                    SessUInfoKeyVal kv = new SessUInfoKeyVal();
                    if (bag.intProps != null) {
                        kv.intVal = bag.intProps;
                    }
                    if (bag.bytesProps != null) {
                        kv.strVal = bag.bytesProps;
                    }
                    // This must run after intVal is taken from the bag, or it would read the empty
                    // default. The uid item is stored as an int; masking with 0xFFFFFFFFL
                    // zero-extends it. For example, a stored -1 becomes 4294967295 rather than
                    // -1L. A bag with no uid item gives 0.
                    kv.uid = kv.intVal.get(ProtoHelper.PropertyBag.KEY_UID, 0) & 0xFFFFFFFFL;
                    out.add(kv);
                }
            }
            return out;
        }
    }

    /** A user's role in one sub channel. */
    public static class SessRoler {
        public long mSubSid;
        public int mRoler;
    }

    /** Answer to a join: success or error, the channel's ids and the join's tracing context. */
    public static class ETSessJoinRes extends ETSessBase {
        public boolean mSuccess;
        public int mErrId;
        public long mRootSid;
        public long mAsid;
        public long mSubSid;
        /** The context the join request carried (SessRequest.SessJoinReq.mOpentracingContext). */
        public String ctx;

        public ETSessJoinRes() {
            // 10001 is the join answer's type code.
            super(10001);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.JoinSessionAck a = new ProtoHelper.JoinSessionAck();
            a.unmarshall(data);
            mSuccess = a.success;
            mErrId = a.errorId;
            mRootSid = a.rootSid;
            mAsid = a.topSid;
            mSubSid = a.subSid;
            // The ack's text field carries the context string that was sent with the join, so the
            // answer can be matched to its request.
            ctx = a.text;
        }

        /**
         * Returns the same value as the public ctx field.
         */
        public String getmOpentracingContext() {
            return ctx;
        }
    }

    /** Answer to a sub channel change: result 200 on success and the sub channel. */
    public static class ETChangeFolderRes extends ETSessBase {
        public long mUid;
        public long mSid;
        public int mRes;

        public ETChangeFolderRes() {
            // Uses 39 rather than a 100xx code, and so does the text history event at the end.
            super(39);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.ChangeFolderAck a = new ProtoHelper.ChangeFolderAck();
            a.unmarshall(data);
            mUid = a.uid;
            // mSid takes the ack's subSid field, the sub channel the user moved to; mRes is 200 on
            // success.
            mSid = a.subSid;
            mRes = a.result;
        }
    }

    /** A raw protocol packet of the channel. */
    public static class ETSessProtoPacket extends ETSessBase {
        public int mCode;
        public byte[] mData;

        public ETSessProtoPacket() {
            super(10031);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.ChecksumAck a = new ProtoHelper.ChecksumAck();
            a.unmarshall(data);
            mCode = a.code;
            // The payload bytes come from the ack's digest field, and the code from its code
            // field.
            mData = a.digest;
        }
    }

    /** The user was moved to sub channel pid. */
    public static class ETSessTuoRen extends ETSessBase {
        public long pid;

        public ETSessTuoRen() {
            super(10014);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.TripleTimeAck a = new ProtoHelper.TripleTimeAck();
            a.unmarshall(data);
            // Only the third time field of the ack is used, as the target sub channel; timeA and
            // timeB are ignored.
            pid = a.timeC;
        }
    }

    /** The user was kicked from the channel. */
    public static class ETSessKickoff extends ETSessBase {
        public long uid;
        public long sid;
        public long subSid;
        public long toCh;
        public int reason;
        public byte[] text;

        public ETSessKickoff() {
            super(10016);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.StatusBlobAck a = new ProtoHelper.StatusBlobAck();
            a.unmarshall(data);
            uid = a.uid;
            sid = a.sid;
            subSid = a.subSid;
            // The ack's timestamp field holds the channel the user was sent to, and its code field
            // holds the kick reason.
            toCh = a.timestamp;
            reason = a.code;
            text = a.payload;
        }
    }

    /** A text message in the channel. */
    public static class ETSessOnText extends ETSessBase {
        public long uid;
        public long topSid;
        public String nickname;
        public String text;
        public SparseArray<byte[]> extInfo;

        public ETSessOnText() {
            super(3);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.ConnectAck a = new ProtoHelper.ConnectAck();
            a.unmarshall(data);
            uid = a.uid;
            topSid = a.sid;
            // The nickname comes from the UTF-8 name and the message from the UTF-16 name of the
            // ack.
            nickname = a.nameUtf8;
            text = a.nameUtf16;
            // Shares the ack's blobs map by reference.
            extInfo = a.blobs;
        }
    }

    /** The result of sending a text; reason 0 when it went through. */
    public static class ETTextChatSvcResultRes extends ETSessBase {
        public long uid;
        public long sid;
        public long subSid;
        public int reason;

        public ETTextChatSvcResultRes() {
            super(10030);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.ChannelSettingsAck a = new ProtoHelper.ChannelSettingsAck();
            a.unmarshall(data);
            uid = a.uid;
            sid = a.sid;
            subSid = a.subSid;
            reason = a.code;
        }
    }

    /** The online counts: the total and per sub channel. */
    public static class ETSessOnlineCount extends ETSessBase {
        public boolean mSuccess;
        public int mErrId;
        public int mTotalCnt;
        /**
         * The empty TreeMap is only a default. unmarshall replaces it with the ack's own sidCounts
         * map, keyed by sub channel id.
         */
        public Map<Long, Integer> mSidAndOnLineCntArray = new TreeMap<>();

        public ETSessOnlineCount() {
            super(10006);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.OnlineCountAck a = new ProtoHelper.OnlineCountAck();
            a.unmarshall(data);
            mSuccess = a.success;
            mErrId = a.errorId;
            mTotalCnt = a.onlineCount;
            // A reference assignment, so the event and the ack hold the same map.
            mSidAndOnLineCntArray = a.sidCounts;
        }
    }

    /** The items of the channel. */
    public static class ETGetChInfoKeyVal extends ETSessBase {
        public List<ChInfoKeyVal> chInfos = new ArrayList<>();

        public ETGetChInfoKeyVal() {
            super(10011);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.AttrListAck a = new ProtoHelper.AttrListAck();
            a.unmarshall(data);
            // Replaces the default list wholesale, so unmarshalling twice does not append to
            // earlier results.
            chInfos = ChInfoKeyVal.of(a.items);
        }
    }

    /** The items of sub channels. */
    public static class ETGetSubChInfoKeyVal extends ETSessBase {
        public List<ChInfoKeyVal> chInfos = new ArrayList<>();

        public ETGetSubChInfoKeyVal() {
            super(10015);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.AttrItemsAck a = new ProtoHelper.AttrItemsAck();
            a.unmarshall(data);
            // Reads with AttrItemsAck rather than ETGetChInfoKeyVal's AttrListAck, but builds the
            // same ChInfoKeyVal list.
            chInfos = ChInfoKeyVal.of(a.items);
        }
    }

    /** User infos of the channel. */
    public static class ETSessUInfo extends ETSessBase {
        public List<SessUInfoKeyVal> uinfos = new ArrayList<>();

        public ETSessUInfo() {
            super(10012);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.MemberListAck a = new ProtoHelper.MemberListAck();
            a.unmarshall(data);
            // Each user's uid comes from item KEY_UID inside that user's bag, as set in
            // SessUInfoKeyVal.of.
            uinfos = SessUInfoKeyVal.of(a.members);
        }
    }

    /** A page of the users of a sub channel, from position pos. */
    public static class ETSessUInfoPage extends ETSessBase {
        public long subSid;
        public int pos;
        public List<SessUInfoKeyVal> uinfos = new ArrayList<>();

        public ETSessUInfoPage() {
            super(10013);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.ChannelMemberAck a = new ProtoHelper.ChannelMemberAck();
            a.unmarshall(data);
            // The ack's uid field holds the sub channel id, and its count field the page's
            // starting position.
            subSid = a.uid;
            pos = a.count;
            uinfos = SessUInfoKeyVal.of(a.members);
        }
    }

    /** A user's items changed. */
    public static class ETSessPInfoChanged extends ETSessBase {
        public long uid;
        public int code;
        public byte[] key;
        public byte[] value;

        public ETSessPInfoChanged() {
            super(10032);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.ExtAck a = new ProtoHelper.ExtAck();
            a.unmarshall(data);
            uid = a.uid;
            code = a.code;
            key = a.keyBytes;
            // Key and value are raw byte arrays taken from the ack; code comes from the ack's code
            // field.
            value = a.valueBytes;
        }
    }

    /** The user is logged in elsewhere; mKickContext lets a join take the channel back. */
    public static class ETSessMultiKick extends ETSessBase {
        public long mUid;
        public byte[] mKickContext;

        public ETSessMultiKick() {
            super(10017);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.LongBytesAck a = new ProtoHelper.LongBytesAck();
            a.unmarshall(data);
            mUid = a.uid;
            // A null payload becomes an empty array, so mKickContext is non-null after unmarshall.
            mKickContext = a.payload == null ? new byte[0] : a.payload;
        }
    }

    /** Notice of a kick by another login: the channel, where the user went and why. */
    public static class ETSessMultiKickNtf extends ETSessBase {
        public long mUid;
        public long mSid;
        public long mToCh;
        public byte[] mReason;

        public ETSessMultiKickNtf() {
            super(10018);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.TriLongBytesAck a = new ProtoHelper.TriLongBytesAck();
            a.unmarshall(data);
            mUid = a.uid;
            mSid = a.sid;
            // The ack's subSid field is the channel the user went to. A null payload becomes an
            // empty reason array, as in ETSessMultiKick.
            mToCh = a.subSid;
            mReason = a.payload == null ? new byte[0] : a.payload;
        }
    }

    /** The roles of user mUid in the sub channels. */
    public static class ETSessChannelRolers extends ETSessBase {
        public long mUid;
        public long mTopSid;
        public List<SessRoler> mRolers = new ArrayList<>();

        public ETSessChannelRolers() {
            super(10045);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.UserListAck a = new ProtoHelper.UserListAck();
            a.unmarshall(data);
            // The ack's field names are shifted against the event's: its sid holds the user and
            // its subSid holds the top channel.
            mUid = a.sid;
            mTopSid = a.subSid;
            // A fresh list on each unmarshall, so earlier roles do not pile up.
            mRolers = new ArrayList<>();
            for (ProtoHelper.UserEntry e : a.users) {
                SessRoler r = new SessRoler();
                // In each UserEntry, the uid field carries the sub channel id and the level field
                // the role in it.
                r.mSubSid = e.uid;
                r.mRoler = e.level;
                mRolers.add(r);
            }
        }
    }

    /** A private text from user from (nick). */
    public static class ETOneChatText extends ETSessBase {
        public long from;
        public String nick;
        public String text;

        public ETOneChatText() {
            super(10046);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.StringPairAck a = new ProtoHelper.StringPairAck();
            a.unmarshall(data);
            from = a.uid;
            // As in ETSessOnText, the message is the UTF-16 string and the nickname the UTF-8 one.
            text = a.textUtf16;
            nick = a.textUtf8;
        }
    }

    /** Whether a private text to user to may be sent; reason 0 when it may. */
    public static class ETOneChatAuth extends ETSessBase {
        public long to;
        public int reason;

        public ETOneChatAuth() {
            super(10047);
        }

        @Override
        public void unmarshall(byte[] data) {
            ProtoHelper.ExtendedStatusAck a = new ProtoHelper.ExtendedStatusAck();
            a.unmarshall(data);
            to = a.uid;
            // The ack's status field is the verdict; 0 means the private text may be sent to user
            // to.
            reason = a.status;
        }
    }

    /**
     * The events that carry their ack as it is read: the table types of SessEventHandler with no
     * fields of their own under the app's names.
     */
    public static class ETSessAck<T extends ProtoHelper.BaseAck> extends ETSessBase {
        /**
         * Used to create a new ack on every unmarshall.
         */
        private final Class<T> mAckClass;
        public T ack;

        protected ETSessAck(int type, Class<T> ackClass) {
            super(type);
            mAckClass = ackClass;
        }

        @Override
        public void unmarshall(byte[] data) {
            try {
                // Reflective creation needs an accessible no-argument constructor on the ack
                // class. Any failure is rethrown as an unchecked IllegalStateException, so
                // unmarshall keeps the base signature with no checked exceptions.
                ack = mAckClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // ack is assigned before it is parsed. If parsing throws, the field still holds the
            // half-read ack, and the earlier ack is no longer referenced.
            ack.unmarshall(data);
        }
    }

    /**
     * Each subclass below only pairs a type code with its ack class, and handlers read the fields
     * through ack. The codes run from 10040 to 10044 and from 10048 to 10066; 10045 to 10047
     * belong to the hand-mapped events above.
     */
    public static class ETSessUserChatCtrl extends ETSessAck<ProtoHelper.PermissionAck> {
        public ETSessUserChatCtrl() { super(10040, ProtoHelper.PermissionAck.class); }
    }

    public static class ETSessDisableVoiceText extends ETSessAck<ProtoHelper.ProfileAck> {
        public ETSessDisableVoiceText() { super(10041, ProtoHelper.ProfileAck.class); }
    }

    public static class ETSessSetChannelText extends ETSessAck<ProtoHelper.TripleLongAck> {
        public ETSessSetChannelText() { super(10042, ProtoHelper.TripleLongAck.class); }
    }

    public static class ETSessSetUserSpeakable extends ETSessAck<ProtoHelper.BoolListAck> {
        public ETSessSetUserSpeakable() { super(10043, ProtoHelper.BoolListAck.class); }
    }

    public static class ETSessUpdateChanelMember extends ETSessAck<ProtoHelper.ModeAck> {
        public ETSessUpdateChanelMember() { super(10044, ProtoHelper.ModeAck.class); }
    }

    public static class ETAdminList extends ETSessAck<ProtoHelper.LongArrayAck> {
        public ETAdminList() { super(10048, ProtoHelper.LongArrayAck.class); }
    }

    public static class EUpdateChInfo extends ETSessAck<ProtoHelper.ExtraInfoAck> {
        public EUpdateChInfo() { super(10049, ProtoHelper.ExtraInfoAck.class); }
    }

    public static class EKickToSubChannel extends ETSessAck<ProtoHelper.SixFieldAck> {
        public EKickToSubChannel() { super(10050, ProtoHelper.SixFieldAck.class); }
    }

    public static class EKickOffChannel extends ETSessAck<ProtoHelper.FiveLongAck> {
        public EKickOffChannel() { super(10051, ProtoHelper.FiveLongAck.class); }
    }

    public static class ERequestOperRes extends ETSessAck<ProtoHelper.RecordAck> {
        public ERequestOperRes() { super(10052, ProtoHelper.RecordAck.class); }
    }

    public static class ERecvImg extends ETSessAck<ProtoHelper.DataBlobAck> {
        public ERecvImg() { super(10053, ProtoHelper.DataBlobAck.class); }
    }

    public static class ETPushOnlineUser extends ETSessAck<ProtoHelper.GroupArrayAck> {
        public ETPushOnlineUser() { super(10054, ProtoHelper.GroupArrayAck.class); }
    }

    public static class ETAddSubChannel extends ETSessAck<ProtoHelper.ExtBytesAck> {
        public ETAddSubChannel() { super(10055, ProtoHelper.ExtBytesAck.class); }
    }

    public static class ETRemoveSubChannel extends ETSessAck<ProtoHelper.FourLongAck> {
        public ETRemoveSubChannel() { super(10056, ProtoHelper.FourLongAck.class); }
    }

    public static class ETPushChannelAdmin extends ETSessAck<ProtoHelper.SidTreeAck> {
        public ETPushChannelAdmin() { super(10057, ProtoHelper.SidTreeAck.class); }
    }

    public static class ETSubChAdminList extends ETSessAck<ProtoHelper.SidTimeMapAck> {
        public ETSubChAdminList() { super(10058, ProtoHelper.SidTimeMapAck.class); }
    }

    public static class ETGetSubChannelDisableInfoRes extends ETSessAck<ProtoHelper.ListSidsAck> {
        public ETGetSubChannelDisableInfoRes() { super(10059, ProtoHelper.ListSidsAck.class); }
    }

    public static class ETSessGetUserPermRes extends ETSessAck<ProtoHelper.FlagsAck> {
        public ETSessGetUserPermRes() { super(10060, ProtoHelper.FlagsAck.class); }
    }

    public static class ETSessUpdateUserPerm extends ETSessAck<ProtoHelper.BitmaskAck> {
        public ETSessUpdateUserPerm() { super(10061, ProtoHelper.BitmaskAck.class); }
    }

    public static class ETSessCommonAuthUnicast extends ETSessAck<ProtoHelper.ChannelInfoAck> {
        public ETSessCommonAuthUnicast() { super(10062, ProtoHelper.ChannelInfoAck.class); }
    }

    public static class ETSessSetKeyActive extends ETSessAck<ProtoHelper.SubChannelGroupsAck> {
        public ETSessSetKeyActive() { super(10063, ProtoHelper.SubChannelGroupsAck.class); }
    }

    public static class ETSessSetRoomKeyActive extends ETSessAck<ProtoHelper.SubChannelListAck> {
        public ETSessSetRoomKeyActive() { super(10064, ProtoHelper.SubChannelListAck.class); }
    }

    public static class ETSessPushSubChannelUser extends ETSessAck<ProtoHelper.ChannelGroupsAck> {
        public ETSessPushSubChannelUser() { super(10065, ProtoHelper.ChannelGroupsAck.class); }
    }

    public static class ETSessBroApplyGuild extends ETSessAck<ProtoHelper.SidPairAck> {
        public ETSessBroApplyGuild() { super(10066, ProtoHelper.SidPairAck.class); }
    }

    /** The channel's text history; no ack of its own: the common header only. */
    public static class ETSessHistoryTextChatRes extends ETSessAck<ProtoHelper.BaseAck> {
        /**
         * Type 41 uses the bare BaseAck, so unmarshall reads only the common header and the
         * history text itself is not parsed here.
         */
        public ETSessHistoryTextChatRes() { super(41, ProtoHelper.BaseAck.class); }
    }
}
