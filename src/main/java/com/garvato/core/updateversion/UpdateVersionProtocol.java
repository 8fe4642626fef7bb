/*
 * Defines the wire messages for the version check and registers the request with its response
 * type. CheckUpdateRequest is only sent, so it writes its fields. CheckUpdateResponse is only
 * received, so it reads its fields. Both use the same service id, and their message ids tell them
 * apart, which is how UpdateVersionCoreImpl matches incoming messages.
 */
package com.garvato.core.updateversion;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.UnmarshalHelper;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class UpdateVersionProtocol {

    /**
     * 注册协议
     */
    public static void registerProtocols() {
        // Links the request class to its response class so incoming packets can be turned into
        // CheckUpdateResponse objects.
        EntProtocolRegistry.register(CheckUpdateRequest.class, CheckUpdateResponse.class);
    }

    public static final class UpdateServiceIds {
        public static final Uint32 serviceId = new Uint32(3110);
    }

    /**
     * The request and response use different message ids under one service id. Handlers compare
     * getMin against these values.
     */
    public static class UpdateVersionMessageIds {
        public static final Uint32 checkRequestId = new Uint32(304);
        public static final Uint32 checkResponseId = new Uint32(305);
    }

    public static class CheckUpdateRequest implements EntMessage {
        public static final Uint32 serviceId = UpdateServiceIds.serviceId;
        public static final Uint32 messageId = UpdateVersionMessageIds.checkRequestId;
        /**
         * Both fields start non-null, so marshall can write them even when the caller sets only
         * currentVersion.
         */
        public String currentVersion = "";
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {
            PacketBuilder packetBuilder = new PacketBuilder();
            packetBuilder.pushString(currentVersion);
            MarshalHelper.marshalMap(packetBuilder, extendInfo);
            packet.setData(packetBuilder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {

        }

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return messageId;
        }

        @Override
        public String toString() {
            return "PCheckUpdateReq{" +
                    "currentVersion=" + currentVersion +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class CheckUpdateResponse implements EntMessage {
        /**
         * Holds the same value as CheckUpdateRequest.serviceId under a different field name.
         * getMax returns it.
         */
        public static final Uint32 serviceType = UpdateServiceIds.serviceId;
        public static final Uint32 messageId = UpdateVersionMessageIds.checkResponseId;
        /**
         * Stays 0 until unmarshall replaces it with the value read from the packet.
         */
        public Uint32 result = new Uint32(0);
        public String currentVersion;
        public boolean needUpdate;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket packet) {

        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            // Fields must be read in the sender's order: result, currentVersion, needUpdate, then
            // the extendInfo map. Reordering these reads would shift every later field.
            BaseUnpacker baseUnpacker = new BaseUnpacker(packet.getData());
            result = baseUnpacker.popUint32();
            currentVersion = baseUnpacker.popString();
            needUpdate=baseUnpacker.popBool();
            // Entries are added to the existing map instead of a new one, so anything already in
            // extendInfo is kept alongside them.
            UnmarshalHelper.unmarshalMap(baseUnpacker, extendInfo);
        }

        @Override
        public Uint32 getMax() {
            return serviceType;
        }

        @Override
        public Uint32 getMin() {
            return messageId;
        }

        @Override
        public String toString() {
            return "PCheckUpdateRsp{" +
                "result=" + result +
                ", currentVersion=" + currentVersion +
                ", needUpdate=" + needUpdate +
                ", extendInfo=" + extendInfo +
                '}';
        }
    }
}
