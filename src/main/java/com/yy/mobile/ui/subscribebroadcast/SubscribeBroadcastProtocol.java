/*
 * Defines the subscribe-broadcast request and response messages exchanged with the server under
 * one shared service id and separate request and response command ids. The request puts its string
 * fields into a JSON object and writes that JSON as a single string into the packet. The response
 * reads one string from the packet and parses it into an info object. register() must run before
 * the two classes can be paired by the registry.
 */
package com.yy.mobile.ui.subscribebroadcast;

import com.google.gson.JsonObject;
import com.yy.mobile.util.json.JsonHelper2;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.EntMessage;

import java.io.Serializable;

/**
 * 客户端与服务器的协议接口.
 */
public class SubscribeBroadcastProtocol {

	/**
	 * Both message classes take their service id from here, so the request and the response share
	 * it.
	 */
	public final static class SubscribeBroadcastBaseUri {
		public final static Uint32 serviceId = new Uint32(5000);
	}

	/**
	 * The request and response use different command ids under that same service id.
	 */
	public static class SubscribeBroadcastCmds {
		public final static Uint32 reqCommandId = new Uint32(1044);

		public final static Uint32 rspCommandId = new Uint32(1045);
	}

	/**
	 * Pairs the request class with its response class in the registry; call this once before
	 * sending.
	 */
	public static void register() {
		EntProtocolRegistry.register(SubscribeBroadcastReq.class, PMobileSubscribeBroadcastRsp.class);
	}

	public static class SubscribeBroadcastReq implements EntMessage {
		public final static Uint32 serviceId = SubscribeBroadcastBaseUri.serviceId;
		public final static Uint32 commandId = SubscribeBroadcastCmds.reqCommandId;

		public String idolUid = "";
		public String fansUid = "";
		public String fansNick = "";
		public String idolNick = "";
		public String nobellevel = "";
		public String source = "";
		public String extInfo = "";

		/**
		 * The same JsonObject is reused on each marshall, and addProperty replaces existing keys,
		 * so marshalling twice writes the current field values.
		 */
		public JsonObject json = new JsonObject();

		@Override
		public void marshall(ProtocolPacket outPacket) {
			PacketBuilder builder = new PacketBuilder();
			json.addProperty("idolUid", idolUid);
			json.addProperty("fansUid", fansUid);
			json.addProperty("fansNick", fansNick);
			json.addProperty("idolNick", idolNick);
			json.addProperty("nobellevel", nobellevel);
			json.addProperty("source", source);
			json.addProperty("extInfo", extInfo);
			// The whole payload is one packed string holding all seven fields, empty strings
			// included.
			builder.pushString(json.toString());

			outPacket.setData(builder.toBytes());
		}

		@Override
		public void unmarshall(ProtocolPacket inPacket) {
		}

		/**
		 * getMax and getMin return the service id and the command id, and together they identify
		 * this message.
		 */
		@Override
		public Uint32 getMax() {
			return serviceId;
		}

		@Override
		public Uint32 getMin() {
			return commandId;
		}
	}

	public static class PMobileSubscribeBroadcastRsp implements EntMessage {

		public final static Uint32 serviceId = SubscribeBroadcastBaseUri.serviceId;
		public final static Uint32 commandId = SubscribeBroadcastCmds.rspCommandId;

		/**
		 * Holds the parsed response fields, which are the request fields without source.
		 */
		public static class SubscribeBroadcastInfo implements Serializable {
			public String idolUid;
			public String fansUid;
			public String fansNick;
			public String idolNick;
			public String nobellevel;
			public String extInfo;
		}

		public SubscribeBroadcastInfo info = new SubscribeBroadcastInfo();

		@Override
		public void marshall(ProtocolPacket outPacket) {
		}

		@Override
		public void unmarshall(ProtocolPacket inPacket) {
			BaseUnpacker dataUnpacker = new BaseUnpacker(inPacket.getData());
			String json = dataUnpacker.popString();

			// Replaces the default info with the parsed object, so any field missing from the JSON
			// is left null.
			info = JsonHelper2.fromJson(json, SubscribeBroadcastInfo.class);
		}

		@Override
		public Uint32 getMax() {
			return serviceId;
		}

		@Override
		public Uint32 getMin() {
			return commandId;
		}
	}
}
