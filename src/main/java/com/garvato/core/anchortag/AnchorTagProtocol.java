/*
 * Defines the four Ent messages that submit and fetch anchor tags; they share one service id, each
 * has its own message type, and all are registered with EntProtocolRegistry. Requests only
 * marshall and responses only unmarshall; the method for the other direction is empty. Each
 * constructor sets every field to a zero Uint32 or an empty collection, so a default request never
 * marshals a null and unmarshalling fills those collections in place. The order of the push and
 * pop calls is the wire layout and must match the peer exactly.
 */
package com.garvato.core.anchortag;

import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalHelper;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorTagProtocol {

    /**
     * AnchorTagCoreImpl calls this from its constructor.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.register(AnchorTagInputReq.class);
        EntProtocolRegistry.register(AnchorTagInputRsp.class);
        EntProtocolRegistry.register(AnchorTagReq.class);
        EntProtocolRegistry.register(AnchorTagRsp.class);
    }

    public static class AnchorTagInputReq implements EntMessage {

        public static final Uint32 SERVICE_ID = AnchorTagServiceType.SERVICE_ID;
        public static final Uint32 MSG_TYPE = AnchorTagMsgType.TAG_INPUT_REQ;

        public Uint32 anchorId;
        /**
         * Set to 1 or 0 by requestAnchorTagInput from its isInput argument.
         */
        public Uint32 inputFlag;
        public List<String> tags;
        public Map<String, String> extras;

        public AnchorTagInputReq() {
            this.anchorId = new Uint32(0);
            this.inputFlag = new Uint32(0);
            this.tags = new ArrayList<String>();
            this.extras = new HashMap<String, String>();
        }

        @Override
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getMin() {
            return MSG_TYPE;
        }

        @Override
        public void marshall(ProtocolPacket packet) {
            // Layout: anchorId, inputFlag, the tags vector, then the extras map.
            PacketBuilder builder = new PacketBuilder();
            builder.push(anchorId);
            builder.push(inputFlag);
            MarshalHelper.marshallVector(builder, tags);
            MarshalHelper.marshallMap(builder, extras);
            packet.setPayload(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
        }

    }

    public static class AnchorTagInputRsp implements EntMessage {

        public static final Uint32 SERVICE_ID = AnchorTagServiceType.SERVICE_ID;
        public static final Uint32 MSG_TYPE = AnchorTagMsgType.TAG_INPUT_RSP;

        public Uint32 result;
        public Map<String, String> extras;

        public AnchorTagInputRsp() {
            this.result = new Uint32(0);
            this.extras = new HashMap<String, String>();
        }

        @Override
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getMin() {
            return MSG_TYPE;
        }

        @Override
        public void marshall(ProtocolPacket packet) {
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            // Reads result first, then the extras map; AnchorTagCoreImpl passes result on to
            // clients.
            BaseUnpacker unpacker = new BaseUnpacker(packet.getPayload());
            result = unpacker.popUint32();
            UnmarshalHelper.unmarshallMap(unpacker, extras);
        }

    }

    public static class AnchorTagReq implements EntMessage {

        public static final Uint32 SERVICE_ID = AnchorTagServiceType.SERVICE_ID;
        public static final Uint32 MSG_TYPE = AnchorTagMsgType.TAG_REQ;

        public Uint32 anchorId;
        public Map<String, String> extras;

        public AnchorTagReq() {
            this.anchorId = new Uint32(0);
            this.extras = new HashMap<String, String>();
        }

        @Override
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getMin() {
            return MSG_TYPE;
        }

        @Override
        public void marshall(ProtocolPacket packet) {
            // Layout: anchorId, then the extras map, which is empty unless a caller adds entries.
            PacketBuilder builder = new PacketBuilder();
            builder.push(anchorId);
            MarshalHelper.marshallMap(builder, extras);
            packet.setPayload(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
        }

    }

    public static class AnchorTagRsp implements EntMessage {

        public static final Uint32 SERVICE_ID = AnchorTagServiceType.SERVICE_ID;
        public static final Uint32 MSG_TYPE = AnchorTagMsgType.TAG_RSP;

        public Uint32 resultCode;
        public List<String> anchorTags;
        public List<String> userTags;
        public Uint32 tagIndex;
        public Map<String, String> extras;

        public AnchorTagRsp() {
            this.resultCode = new Uint32(0);
            this.anchorTags = new ArrayList<String>();
            this.userTags = new ArrayList<String>();
            this.tagIndex = new Uint32(0);
            this.extras = new HashMap<String, String>();
        }

        @Override
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getMin() {
            return MSG_TYPE;
        }

        @Override
        public void marshall(ProtocolPacket packet) {
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            // Layout: resultCode, the anchor tags vector, the user tags vector, tagIndex, then the
            // extras map. AnchorTagCoreImpl splits anchorTags into pages of eight.
            BaseUnpacker unpacker = new BaseUnpacker(packet.getPayload());
            resultCode = unpacker.popUint32();
            UnmarshalHelper.unmarshallVector(unpacker, anchorTags);
            UnmarshalHelper.unmarshallVector(unpacker, userTags);
            tagIndex = unpacker.popUint32();
            UnmarshalHelper.unmarshallMap(unpacker, extras);
        }

    }

    /**
     * Returned by getMax of all four messages; AnchorTagCoreImpl matches incoming responses
     * against it.
     */
    public static final class AnchorTagServiceType {
        public static final Uint32 SERVICE_ID = new Uint32(7110);
    }

    /**
     * Values returned by getMin; each response type is paired with the request type just before
     * it.
     */
    public static class AnchorTagMsgType {
        public static final Uint32 TAG_INPUT_REQ = new Uint32(1100);
        public static final Uint32 TAG_INPUT_RSP = new Uint32(1101);
        public static final Uint32 TAG_REQ = new Uint32(1102);
        public static final Uint32 TAG_RSP = new Uint32(1103);
    }

}
