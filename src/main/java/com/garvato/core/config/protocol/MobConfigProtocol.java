/*
 * Defines the request, response and broadcast messages of one exchange. All three share a single
 * command id and are told apart by subtype. register() hands the three classes to the ProtosMapper
 * for ServiceSetupHelper.ENT_SERVICE. Each message's marshall writes its fields into a
 * PacketBuilder in a fixed order, and unmarshall reads them back with a BaseUnpacker in that same
 * order. That order is the wire format, so both ends of the link must agree on it.
 */
package com.garvato.core.config.protocol;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.PackHelper;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.UnpackHelper;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.garvato.core.ServiceSetupHelper;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.ent.v2.ProtosMapper;

import java.util.HashMap;
import java.util.Map;

public class MobConfigProtocol {
    /**
     * Passes all three classes in one call; a message class left out of this call is not given to
     * the mapper.
     */
    public static void register() {
        ProtosMapper.forServiceApp(ServiceSetupHelper.ENT_SERVICE).register(MobConfigRequestMsg.class, MobConfigResponseMsg.class, MobConfigBroadcastMsg.class);
    }

    /**
     * getMax of every message returns this id, so a packet is matched to a class by this value
     * together with the subtype from getMin.
     */
    public static final class MobConfigCmd {
        public static final Uint32 CMD_ID = new Uint32(3314);
    }

    /**
     * Subtype 1 is the request, 2 the response and 3 the broadcast, all under the same command id.
     */
    public static final class MobConfigSubTypes {
        public static final Uint32 REQUEST_SUBTYPE = new Uint32(1);
        public static final Uint32 RESPONSE_SUBTYPE = new Uint32(2);
        public static final Uint32 BROADCAST_SUBTYPE = new Uint32(3);
    }

    public static final class MobConfigModes {
        public static final String MODE_ALL = "all";
        public static final String MODE_NEWEST = "newest";
    }



    public static class MobConfigRequestMsg implements EntMessage {
        public String bssCode;
        public Int64 bssVersion;
        public String bssMode;
        public String version;
        public String client;
        public String osVersion;
        public String market;
        public String net;
        public String isp;
        public String model;
        /**
         * Starts as an empty map rather than null, so unmarshall has a map to put entries into and
         * marshall has one to pack when the caller adds nothing.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMax() {
            return MobConfigCmd.CMD_ID;
        }

        @Override
        public Uint32 getMin() {
            return MobConfigSubTypes.REQUEST_SUBTYPE;
        }

        @Override
        public void marshall(ProtocolPacket target) {
            PacketBuilder builder = new PacketBuilder();
            builder.pushString(this.bssCode);
            builder.pushInt64(this.bssVersion);
            builder.pushString(this.bssMode);
            builder.pushString(this.version);
            builder.pushString(this.client);
            builder.pushString(this.osVersion);
            builder.pushString(this.market);
            builder.pushString(this.net);
            builder.pushString(this.isp);
            builder.pushString(this.model);
            PackHelper.packStringMap(builder, this.extendInfo);
            target.setBytes(builder.toBytes());
        }

        @Override
        public void unmarshall(ProtocolPacket bytes) {
            BaseUnpacker s = new BaseUnpacker(bytes.getBytes());
            this.bssCode = s.popString();
            this.bssVersion = s.popInt64();
            this.bssMode = s.popString();
            this.version = s.popString();
            this.client = s.popString();
            this.osVersion = s.popString();
            this.market = s.popString();
            this.net = s.popString();
            this.isp = s.popString();
            this.model = s.popString();
            // The return value is unused and the field's own map is passed in, so the entries go
            // into the map this object already holds.
            UnpackHelper.unpackStringMap(s, this.extendInfo);
        }

        @Override
        public String toString() {
            return "MobConfigRequestMsg{bssCode='" + this.bssCode + '\'' + ", bssVersion=" + this.bssVersion + ", bssMode='" + this.bssMode + '\'' + ", version='" + this.version + '\'' + ", client='" + this.client + '\'' + ", osVersion='" + this.osVersion + '\'' + ", market='" + this.market + '\'' + ", net='" + this.net + '\'' + ", isp='" + this.isp + '\'' + ", model='" + this.model + '\'' + ", extendInfo=" + this.extendInfo + '}';
        }
    }

    /**
     * The result code comes first, then bssCode, bssVersion and bssMode in the same order as in
     * the request, then three string maps.
     */
    public static class MobConfigResponseMsg implements EntMessage {
        public Uint32 result;
        public String bssCode;
        public Int64 bssVersion;
        public String bssMode;
        public Map<String, String> configs = new HashMap<>();
        public Map<String, String> deletes = new HashMap<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMax() {
            return MobConfigCmd.CMD_ID;
        }

        @Override
        public Uint32 getMin() {
            return MobConfigSubTypes.RESPONSE_SUBTYPE;
        }

        @Override
        public void marshall(ProtocolPacket target) {
            PacketBuilder builder = new PacketBuilder();
            builder.pushUint32(this.result);
            builder.pushString(this.bssCode);
            builder.pushInt64(this.bssVersion);
            builder.pushString(this.bssMode);
            PackHelper.packStringMap(builder, this.configs);
            PackHelper.packStringMap(builder, this.deletes);
            PackHelper.packStringMap(builder, this.extendInfo);
            target.setBytes(builder.toBytes());
        }

        @Override
        public void unmarshall(ProtocolPacket bytes) {
            BaseUnpacker s = new BaseUnpacker(bytes.getBytes());
            this.result = s.popUint32();
            this.bssCode = s.popString();
            this.bssVersion = s.popInt64();
            this.bssMode = s.popString();
            // The three maps are read in the order they were packed; swapping two of these lines
            // would put configs entries into deletes.
            UnpackHelper.unpackStringMap(s, this.configs);
            UnpackHelper.unpackStringMap(s, this.deletes);
            UnpackHelper.unpackStringMap(s, this.extendInfo);
        }

        @Override
        public String toString() {
            return "MobConfigResponseMsg{result=" + this.result + ", bssCode='" + this.bssCode + '\'' + ", bssVersion=" + this.bssVersion + ", bssMode='" + this.bssMode + '\'' + ", configs=" + this.configs + ", deletes=" + this.deletes + ", extendInfo=" + this.extendInfo + '}';
        }
    }

    public static class MobConfigBroadcastMsg implements EntMessage {
        public String bssCode;
        public Int64 bssVersion;
        public Uint32 interval;

        @Override
        public Uint32 getMax() {
            return MobConfigCmd.CMD_ID;
        }

        @Override
        public Uint32 getMin() {
            return MobConfigSubTypes.BROADCAST_SUBTYPE;
        }

        @Override
        public void marshall(ProtocolPacket target) {
            PacketBuilder builder = new PacketBuilder();
            builder.pushString(this.bssCode);
            builder.pushInt64(this.bssVersion);
            builder.pushUint32(this.interval);
            target.setBytes(builder.toBytes());
        }

        @Override
        public void unmarshall(ProtocolPacket bytes) {
            BaseUnpacker s = new BaseUnpacker(bytes.getBytes());
            this.bssCode = s.popString();
            this.bssVersion = s.popInt64();
            this.interval = s.popUint32();
        }

        @Override
        public String toString() {
            return "MobConfigBroadcastMsg{bssCode='" + this.bssCode + '\'' + ", bssVersion=" + this.bssVersion + ", interval=" + this.interval + '}';
        }
    }
}
