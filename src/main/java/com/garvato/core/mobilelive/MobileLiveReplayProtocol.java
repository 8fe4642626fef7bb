/*
 * Binary messages for the replay service: a snapshot request/response pair, a flow
 * request/response pair, and the entry types they carry. Each request's marshall pushes its fields
 * in a fixed order into a PacketBuilder and stores the built bytes on the ProtocolPacket. Each
 * response's unmarshall wraps the packet data in a BaseUnpacker and pops fields back in its own
 * fixed order. On every message, getMax returns the shared service id and getMin returns that
 * message's command id. registerServices hands the four message classes to ProtosMapper for
 * ServiceSetupHelper.ENT_SERVICE.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.Pack;
import android.util.Log;

import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.garvato.core.ServiceSetupHelper;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.ent.v2.ProtosMapper;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"NullableProblems", "UnusedDeclaration"})
public class MobileLiveReplayProtocol {
    // Service id returned by getMax on all four messages.
    public static final class ReplayServiceIds {
        public static final Uint32 SERVICE_ID = new Uint32(3306);
    }

    // Command ids returned by getMin: snapshot request 61 and response 62, flow request 63 and
    // response 64.
    public static class ReplayCommands {
        public static final Uint32 SNAP_REQ_CMD = new Uint32(61);
        public static final Uint32 SNAP_RES_CMD = new Uint32(62);
        public static final Uint32 FLOW_REQ_CMD = new Uint32(63);
        public static final Uint32 FLOW_RES_CMD = new Uint32(64);
    }

    // Registers the request and response classes in one call on the mapper for
    // ServiceSetupHelper.ENT_SERVICE; the nested entry types are not registered, since they are
    // decoded inside the responses.
    public static void registerServices() {
        ProtosMapper.forServiceApp(ServiceSetupHelper.ENT_SERVICE)
            .register(PMobileLiveReplayFlowReq.class,
                    PMobileLiveReplayFlowRes.class,
                    PMobileLiveReplaySnapReq.class,
                    PMobileLiveReplaySnapRes.class
            );
    }

    // One flow entry, decoded as a list element of PMobileLiveReplayFlowRes; only the decode side
    // has a body.
    public static class MobileLiveReplayFlowMarshall implements Marshallable, Serializable {
        public String appid;
        public Uint32 max = new Uint32(0);
        public Uint32 min = new Uint32(0);
        public byte[] content;
        public Uint32 ctime;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(Pack out) {
        }

        @Override
        public void unmarshall(Unpack in) {
            // Pop order is the wire order: appid string, max, min, raw content bytes, ctime, then
            // a string-to-string map. Reordering these lines misreads every later field.
            appid = in.popString();
            max = in.popUint32();
            min = in.popUint32();
            content = in.popBytes();
            ctime = in.popUint32();
            // Entries are put into the existing extendInfo map rather than a new one.
            UnmarshalContainer.unmarshalMapStringString(in, extendInfo);
        }

        @Override
        public String toString() {
            // content and extendInfo are left out of the printed text.
            return "MobileLiveReplayFlowMarshall { " +
                    "appid = " + appid +
                    ", max = " + max +
                    ", min = " + min +
                    ", ctime = " + ctime +
                    " }";
        }
    }

    // Decodes a UTF-16LE byte buffer, returning "" if the charset is unavailable
    public static String decodeString(byte[] buf) {
        String authorName = "";
        try {
            // A null buf makes ByteBuffer.wrap throw NullPointerException, which the catch below
            // does not handle.
            ByteBuffer bbuf = ByteBuffer.wrap(buf);
            bbuf.order(ByteOrder.LITTLE_ENDIAN);
            // The little-endian order comes from the charset name, and the bytes are taken
            // straight from the wrapped array. Each byte pair becomes one UTF-16 code unit, low
            // byte first: bytes 0x41 0x00 give "A".
            authorName = new String(bbuf.array(), "utf-16LE");
        } catch (UnsupportedEncodingException e) {
            Log.e("MobileLiveReplayProtocol", "printStackTrace", e);
        }
        return authorName;
    }

    // Body of one text-chat message, decoded from a byte block nested inside
    // PTextChatServiceMarshall.
    public static class TextChatMarshallable implements Marshallable, Serializable {
        public Uint32 effects = new Uint32(0);
        public String name;
        public Uint32 clr = new Uint32(0);
        public Uint32 height = new Uint32(0);
        public String msg;
        public Uint32 sd = new Uint32(0);

        @Override
        public void marshall(Pack out) {
        }

        @Override
        public void unmarshall(Unpack in) {
            effects = in.popUint32();
            // name and msg come as 32-bit-length byte blocks in UTF-16LE, so they go through
            // decodeString instead of popString.
            name = decodeString(in.popBytes32());
            clr = in.popUint32();
            height = in.popUint32();
            msg = decodeString(in.popBytes32());
            sd = in.popUint32();
        }

        @Override
        public String toString() {
            return "MobileLiveReplayFlowMarshall { " +
                    "effects = " + effects +
                    ", name = " + name +
                    ", clr = " + clr +
                    ", height = " + height +
                    ", msg = " + msg +
                    ", sd = " + sd +
                    " }";
        }
    }

    public static class PTextChatServiceMarshall implements Marshallable, Serializable {
        public Uint32 from = new Uint32(0);
        public Uint32 topsid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        public TextChatMarshallable textChat = new TextChatMarshallable();
        public byte[] reserver1;
        public byte[] reserver2;
        public String nick;
        public Map<Uint16, byte[]> extendInfo = new HashMap<Uint16, byte[]>();

        @Override
        public void marshall(Pack out) {
        }

        @Override
        public void unmarshall(Unpack in) {
            // The two 64-bit values and the 16-bit value are popped and discarded only to advance
            // the reader; dropping these calls would shift every later field.
            in.popUint64();
            in.popUint64();
            in.popUint16().shortValue();
            from = in.popUint32();
            topsid = in.popUint32();
            sid = in.popUint32();
            // The chat body is an embedded byte block decoded by its own BaseUnpacker, so its
            // reads cannot run past that block into reserver1.
            textChat.unmarshall(new BaseUnpacker(in.popBytes()));
            reserver1 = in.popBytes();
            reserver2 = in.popBytes();
            // Unlike textChat.name, nick uses the regular popString encoding.
            nick = in.popString();
            UnmarshalContainer.unmarshalMapUint16Bytes(in, extendInfo);
        }

        @Override
        public String toString() {
            return "MobileLiveReplayFlowMarshall { " +
                    "from = " + from +
                    ", topsid = " + topsid +
                    ", sid = " + sid +
                    ", textChat = " + textChat +
                    ", nick = " + textChat +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    // One snapshot entry, decoded as a list element of PMobileLiveReplaySnapRes in the order type,
    // content, snapTime.
    public static class MobileLiveReplaySnapMarshall implements Marshallable, Serializable {
        public Uint32 type = new Uint32(0);
        public String content;
        public Uint32 snapTime = new Uint32(0);

        @Override
        public void marshall(Pack out) {
        }

        @Override
        public void unmarshall(Unpack in) {
            this.type = in.popUint32();
            this.content = in.popString();
            this.snapTime = in.popUint32();
        }

        @Override
        public String toString() {
            return "MobileLiveReplaySnapMarshall{" +
                    "type=" + type +
                    ", content='" + content + '\'' +
                    ", snapTime=" + snapTime +
                    '}';
        }
    }

    // Send-only entry placed in PMobileLiveReplayFlowReq.types. The only constructor takes all
    // three values, and marshall pushes them as appid, max, min.
    public static class MobileLiveReplayTypeMarshall implements Marshallable, Serializable {

        public String appid;
        public Uint32 max = new Uint32(0);
        public Uint32 min = new Uint32(0);

        public MobileLiveReplayTypeMarshall(String appid, Uint32 max, Uint32 min) {
            this.appid = appid;
            this.max = max;
            this.min = min;
        }

        @Override
        public void marshall(Pack out) {
            out.pushString(this.appid);
            out.pushUint32(this.max);
            out.pushUint32(this.min);
        }

        @Override
        public void unmarshall(Unpack in) {
        }

        @Override
        public String toString() {
            return "MobileLiveReplayTypeMarshall { " +
                    "appid = " + appid +
                    ", max = " + max +
                    ", min = " + min +
                    " }";
        }
    }

    // Snapshot response. result is stored as received and not checked here; callers decide what a
    // nonzero value means.
    public static class PMobileLiveReplaySnapRes implements EntMessage {
        public static final Uint32 SERVICE_ID = ReplayServiceIds.SERVICE_ID;
        public static final Uint32 SNAP_RES_CMD = ReplayCommands.SNAP_RES_CMD;

        public Uint32 result = new Uint32(0);
        public List<MobileLiveReplaySnapMarshall> snaps = new ArrayList<MobileLiveReplaySnapMarshall>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getMin() {
            return SNAP_RES_CMD;
        }

        @Override
        public void marshall(ProtocolPacket out) {

        }

        @Override
        public void unmarshall(ProtocolPacket in) {
            // Reads from the packet's data bytes: result first, then the counted list of snapshot
            // entries, each built from MobileLiveReplaySnapMarshall.class, then the string map.
            BaseUnpacker bu = new BaseUnpacker(in.getData());
            result = bu.popUint32();
            UnmarshalContainer.unmarshalColMarshallable(bu, snaps, MobileLiveReplaySnapMarshall.class);
            UnmarshalContainer.unmarshalMapStringString(bu, extendInfo);
        }

        @Override
        public String toString() {
            return "PMobileLiveReplaySnapRes { " +
                    "result = " + result +
                    ", snaps = " + snaps +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    // Snapshot request: the types to fetch plus tid, sid, pid and a start/end time window.
    public static class PMobileLiveReplaySnapReq implements EntMessage {
        public static final Uint32 SERVICE_ID = ReplayServiceIds.SERVICE_ID;
        public static final Uint32 SNAP_REQ_CMD = ReplayCommands.SNAP_REQ_CMD;

        public String pid;
        public List<Uint32> types = new ArrayList<Uint32>();
        public Uint32 tid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        public Uint32 startTime = new Uint32(0);
        public Uint32 endTime = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getMin() {
            return SNAP_REQ_CMD;
        }

        @Override
        public void marshall(ProtocolPacket out) {
            // The wire order is the push order, not the declaration order: pid goes after tid and
            // sid. The server reads these positions, so keep the sequence.
            PacketBuilder bu = new PacketBuilder();
            MarshalContainer.marshalColUint32(bu, types);
            bu.pushUint32(tid);
            bu.pushUint32(sid);
            bu.pushString(pid);
            bu.pushUint32(startTime);
            bu.pushUint32(endTime);
            MarshalContainer.marshalMapStringString(bu, extendInfo);
            out.setData(bu.build());
        }

        @Override
        public void unmarshall(ProtocolPacket in) {
        }

        @Override
        public String toString() {
            return "PMobileLiveReplaySnapReq { " +
                    "types = " + types +
                    ", tid = " + tid +
                    ", sid = " + sid +
                    ", pid = " + pid +
                    ", startTime = " + startTime +
                    ", endTime = " + endTime +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    // Flow response, decoded the same way as the snapshot response but with
    // MobileLiveReplayFlowMarshall entries.
    public static class PMobileLiveReplayFlowRes implements EntMessage {
        public static final Uint32 SERVICE_ID = ReplayServiceIds.SERVICE_ID;
        public static final Uint32 FLOW_RES_CMD = ReplayCommands.FLOW_RES_CMD;

        public Uint32 result = new Uint32(0);
        public List<MobileLiveReplayFlowMarshall> flows = new ArrayList<MobileLiveReplayFlowMarshall>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getMin() {
            return FLOW_RES_CMD;
        }

        @Override
        public void marshall(ProtocolPacket out) {

        }

        @Override
        public void unmarshall(ProtocolPacket in) {
            BaseUnpacker bu = new BaseUnpacker(in.getData());
            result = bu.popUint32();
            UnmarshalContainer.unmarshalColMarshallable(bu, flows, MobileLiveReplayFlowMarshall.class);
            UnmarshalContainer.unmarshalMapStringString(bu, extendInfo);
        }

        @Override
        public String toString() {
            return "PMobileLiveReplayFlowRes { " +
                    "result = " + result +
                    ", flows =  size :" + flows.size() + " " + flows +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    // Flow request. It differs from the snapshot request in two ways: its types are
    // MobileLiveReplayTypeMarshall entries rather than bare Uint32 values, and a limit is pushed
    // right after them.
    public static class PMobileLiveReplayFlowReq implements EntMessage {
        public static final Uint32 SERVICE_ID = ReplayServiceIds.SERVICE_ID;
        public static final Uint32 FLOW_REQ_CMD = ReplayCommands.FLOW_REQ_CMD;

        public List<MobileLiveReplayTypeMarshall> types = new ArrayList<MobileLiveReplayTypeMarshall>();
        public Uint32 limit = new Uint32(0);
        public Uint32 tid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        public String pid;
        public Uint32 startTime = new Uint32(0);
        public Uint32 endTime = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getMin() {
            return FLOW_REQ_CMD;
        }

        @Override
        public void marshall(ProtocolPacket out) {
            // Pushes types, limit, tid, sid, pid, startTime, endTime, then extendInfo, and stores
            // the built bytes on the packet.
            PacketBuilder bu = new PacketBuilder();
            MarshalContainer.marshalColMarshallable(bu, types);
            bu.pushUint32(limit);
            bu.pushUint32(tid);
            bu.pushUint32(sid);
            bu.pushString(pid);
            bu.pushUint32(startTime);
            bu.pushUint32(endTime);
            MarshalContainer.marshalMapStringString(bu, extendInfo);
            out.setData(bu.build());
        }

        @Override
        public void unmarshall(ProtocolPacket in) {
        }

        @Override
        public String toString() {
            return "PMobileLiveReplayFlowReq { " +
                    "type = " + types +
                    ", limit = " + limit +
                    ", tid = " + tid +
                    ", sid = " + sid +
                    ", pid = " + pid +
                    ", startTime = " + startTime +
                    ", endTime = " + endTime +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }
}
