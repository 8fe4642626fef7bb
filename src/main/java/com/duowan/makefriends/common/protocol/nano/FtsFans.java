/*
 * Encodes and decodes the protobuf-nano messages of a fans and subscription protocol. One
 * envelope, FtsFansProto, carries an int uri, an optional FtsCommon.PHeader, and request or
 * response bodies, each of which is its own MessageNano subclass. Every class pairs writeTo with
 * computeSerializedSize, so the size the library reserves matches the bytes written, and forwards
 * mergeFrom to a readFrom loop that dispatches on raw wire tags until end of input or an end-group
 * tag. Most bodies guard their scalar fields with a private hasBits mask, so a field is written
 * only after readFrom or a setter has marked it present. Each constructor calls clear() first to
 * set defaults and reset cachedSize.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace: it holds the relation constants and every message class as nested
 * static types, so callers refer to them as FtsFans.PFansSubscribeReq and so on.
 */
public interface FtsFans
{
	/**
	 * Relation codes read into PFansSubscribeRes.status and PFansQueryRelationRes.relations. Their
	 * readFrom switches list exactly these four constants, so a value outside 1 to 4 on the wire
	 * is consumed and dropped instead of stored. A new code added here also needs a case in each
	 * of those switches, or it will be discarded on read.
	 */
	public static interface FtsFansRelation 
	{
	  public static final int kFtsFansEach = 1; 
	  public static final int kFtsFansAfansB = 2; 
	  public static final int kFtsFansBfansA = 3; 
	  /**
	   * Highest code, so the accepted range is the contiguous 1 to 4; each fits in one varint
	   * byte.
	   */
	  public static final int kFtsFansNone = 4; 
	}
	
	/**
	 * Envelope message: uri in field 1, an optional header in field 2, and request/response
	 * bodies in fields 100 to 121. Only the bodies that are non-null are written.
	 */
	public static final class FtsFansProto extends MessageNano {
        /**
         * clear() sets 1 and writeTo emits this unconditionally as field 1, so every encoded
         * envelope carries an id even when no body is set.
         */
        public int uri;
        /**
         * When non-null, written as embedded message field 2; on read it arrives as tag 18, which
         * is (2 << 3) | 2.
         */
        public FtsCommon.PHeader header;
        /**
         * Declaration order pairs each call's Req and Res on consecutive field numbers, for
         * example subscribeReq on 100 and subscribeRes on 101. The bodies are independent fields,
         * so readFrom fills each one whose tag arrives, and a message carrying several bodies
         * keeps all of them.
         */
        public PFansSubscribeReq subscribeReq;
        public PFansSubscribeRes subscribeRes;
        public PFansUnsubscribeReq unsubscribeReq;
        public PFansUnsubscribeRes unsubscribeRes;
        public PFansCallFansReq callFansReq;
        public PFansCallFansRes callFansRes;
        public PFansQuerySubscribeReq querySubscribeReq;
        public PFansQuerySubscribeRes querySubscribeRes;
        public PFansQueryFansReq queryFansReq;
        public PFansQueryFansRes queryFansRes;
        public PFansQueryFansCountReq queryFansCountReq;
        public PFansQueryFansCountRes queryFansCountRes;
        public PFansQueryRelationReq queryRelationReq;
        public PFansQueryRelationRes queryRelationRes;
        public PFansGetRoomListReq getRoomListReq;
        public PFansGetRoomListRes getRoomListRes;
        public PFansGetRecommendUserReq getRecommendUserReq;
        public PFansGetRecommendUserRes getRecommendUserRes;
        public PFansGetUserRoomInfoReq getUserRoomInfoReq;
        public PFansGetUserRoomInfoRes getUserRoomInfoRes;
        public PFansGetAllFansInfoReq getAllFansInfoReq;
        public PFansGetAllFansInfoRes getAllFansInfoRes;
        
		/**
		 * MessageNano's static mergeFrom and CodedInputByteBufferNano.readMessage call into here,
		 * so all decoding goes through readFrom. That merges into the current state rather than
		 * resetting it, so call clear() first when reusing an instance.
		 */
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}
		/**
		 * clear() runs before any parse, giving uri its default of 1 and every body null.
		 */
		public FtsFansProto()
		{
			clear();
		}
		/**
		 * Builds a fresh envelope and lets MessageNano.mergeFrom drive readFrom over the whole
		 * array; a malformed array is reported by throwing InvalidProtocolBufferNanoException
		 * rather than by returning a value.
		 */
		public static FtsFansProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
	        return MessageNano.mergeFrom(new FtsFansProto(), data);
	    }
		
		/**
		 * Returns the envelope to a reusable state: uri back to its default, the header and every
		 * body dropped, and the returned this allows chaining.
		 */
		public FtsFansProto clear() {
            // 1 is also in readFrom's accepted id list, so a default envelope encodes and decodes
            // back to the same uri.
            uri = 1;
            header = null;
            subscribeReq = null;
            subscribeRes = null;
            unsubscribeReq = null;
            unsubscribeRes = null;
            callFansReq = null;
            callFansRes = null;
            querySubscribeReq = null;
            querySubscribeRes = null;
            queryFansReq = null;
            queryFansRes = null;
            queryFansCountReq = null;
            queryFansCountRes = null;
            queryRelationReq = null;
            queryRelationRes = null;
            getRoomListReq = null;
            getRoomListRes = null;
            getRecommendUserReq = null;
            getRecommendUserRes = null;
            getUserRoomInfoReq = null;
            getUserRoomInfoRes = null;
            getAllFansInfoReq = null;
            getAllFansInfoRes = null;
        	// -1 marks the cached size as unknown, so the next getSerializedSize call recomputes
        	// it instead of reusing a size measured before the reset.
        	cachedSize = -1;
            return this;
		}
		
		/**
		 * Writes fields in ascending number order: uri, header, then the bodies on 100 to 121. It
		 * must stay in step with computeSerializedSize, because the library sizes buffers and
		 * length prefixes from that method; a field written here but not counted there produces a
		 * length that does not match the bytes.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Always written, so even the default uri of 1 costs two bytes: the tag byte 8 and one
			// varint byte for the value.
			output.writeInt32(1, this.uri);
			if (this.header != null)
			{
				output.writeMessage(2, this.header);
			}
			// Each body is framed as a length-delimited embedded message. Field numbers of 100 and
			// above need a two-byte tag: field 100 with wire type 2 gives 100 × 8 + 2 = 802, which
			// is above 127 and so takes two varint bytes.
			if (this.subscribeReq != null)
			{
				output.writeMessage(100, this.subscribeReq);
			}
			if (this.subscribeRes != null)
			{
				output.writeMessage(101, this.subscribeRes);
			}
			if (this.unsubscribeReq != null)
			{
				output.writeMessage(102, this.unsubscribeReq);
			}
			if (this.unsubscribeRes != null)
			{
				output.writeMessage(103, this.unsubscribeRes);
			}
			if (this.callFansReq != null)
			{
				output.writeMessage(104, this.callFansReq);
			}
			if (this.callFansRes != null)
			{
				output.writeMessage(105, this.callFansRes);
			}
			if (this.querySubscribeReq != null)
			{
				output.writeMessage(106, this.querySubscribeReq);
			}
			if (this.querySubscribeRes != null)
			{
				output.writeMessage(107, this.querySubscribeRes);
			}
			if (this.queryFansReq != null)
			{
				output.writeMessage(108, this.queryFansReq);
			}
			if (this.queryFansRes != null)
			{
				output.writeMessage(109, this.queryFansRes);
			}
			if (this.queryFansCountReq != null)
			{
				output.writeMessage(110, this.queryFansCountReq);
			}
			if (this.queryFansCountRes != null)
			{
				output.writeMessage(111, this.queryFansCountRes);
			}
			if (this.queryRelationReq != null)
			{
				output.writeMessage(112, this.queryRelationReq);
			}
			if (this.queryRelationRes != null)
			{
				output.writeMessage(113, this.queryRelationRes);
			}
			if (this.getRoomListReq != null)
			{
				output.writeMessage(114, this.getRoomListReq);
			}
			if (this.getRoomListRes != null)
			{
				output.writeMessage(115, this.getRoomListRes);
			}
			if (this.getRecommendUserReq != null)
			{
				output.writeMessage(116, this.getRecommendUserReq);
			}
			if (this.getRecommendUserRes != null)
			{
				output.writeMessage(117, this.getRecommendUserRes);
			}
			if (this.getUserRoomInfoReq != null)
			{
				output.writeMessage(118, this.getUserRoomInfoReq);
			}
			if (this.getUserRoomInfoRes != null)
			{
				output.writeMessage(119, this.getUserRoomInfoRes);
			}
			if (this.getAllFansInfoReq != null)
			{
				output.writeMessage(120, this.getAllFansInfoReq);
			}
			if (this.getAllFansInfoRes != null)
			{
				output.writeMessage(121, this.getAllFansInfoRes);
			}
			
			// Kept last, so whatever the base class adds follows every known field.
			super.writeTo(output);
		}
		
		/**
		 * Mirrors writeTo branch for branch: starts from the base size, adds the always-present
		 * uri, then each non-null header or body with its tag and length prefix. Example: uri 1
		 * alone sizes to 2 bytes; adding a header whose own size is 5 adds 1 tag byte, 1 length
		 * byte and 5, giving 9 bytes in all.
		 */
		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
			output += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
			if (this.header != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
			}
			if (this.subscribeReq != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(100, this.subscribeReq);
			}
			if (this.subscribeRes != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(101, this.subscribeRes);
			}
			if (this.unsubscribeReq != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(102, this.unsubscribeReq);
			}
			if (this.unsubscribeRes != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(103, this.unsubscribeRes);
			}
			if (this.callFansReq != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(104, this.callFansReq);
			}
			if (this.callFansRes != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(105, this.callFansRes);
			}
			if (this.querySubscribeReq != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(106, this.querySubscribeReq);
			}
			if (this.querySubscribeRes != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(107, this.querySubscribeRes);
			}
			if (this.queryFansReq != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(108, this.queryFansReq);
			}
			if (this.queryFansRes != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(109, this.queryFansRes);
			}
			if (this.queryFansCountReq != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(110, this.queryFansCountReq);
			}
			if (this.queryFansCountRes != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(111, this.queryFansCountRes);
			}
			if (this.queryRelationReq != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(112, this.queryRelationReq);
			}
			if (this.queryRelationRes != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(113, this.queryRelationRes);
			}
			if (this.getRoomListReq != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(114, this.getRoomListReq);
			}
			if (this.getRoomListRes != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(115, this.getRoomListRes);
			}
			if (this.getRecommendUserReq != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(116, this.getRecommendUserReq);
			}
			if (this.getRecommendUserRes != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(117, this.getRecommendUserRes);
			}
			if (this.getUserRoomInfoReq != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(118, this.getUserRoomInfoReq);
			}
			if (this.getUserRoomInfoRes != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(119, this.getUserRoomInfoRes);
			}
			if (this.getAllFansInfoReq != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(120, this.getAllFansInfoReq);
			}
			if (this.getAllFansInfoRes != null)
			{
				output += CodedOutputByteBufferNano.computeMessageSize(121, this.getAllFansInfoRes);
			}
			
			return output;
		}
		
		/**
		 * Loops over tags until readTag returns 0 or parseUnknownField reports an end-group tag.
		 * Each expected tag is (field << 3) | wire type, so 8 is field 1 as a varint, 18 is field
		 * 2 length-delimited, and 802 to 970 step by 8 through fields 100 to 121. A message field
		 * seen twice merges into the same object rather than replacing it.
		 */
		public FtsFansProto readFrom(CodedInputByteBufferNano input) throws IOException{
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    // readTag returns 0 at the end of the input or of the current length limit,
                    // which is how a complete buffer ends the loop.
                    case 0:
                        return this;
                    case 8: {
                        // The value is read before filtering, so the stream stays aligned on the
                        // next tag even when the id is discarded.
                        int d = input.readInt32();
                        // only known message ids are taken over
                        switch(d) {
                            // Only ids in this list are stored. Any other value is read and
                            // dropped, and uri keeps what it held before: 1 after clear, or
                            // the value from an earlier merge.
                            case 1:
                            case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19:
                            case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: case 29:
                            case 30: case 31: case 32: case 33: case 34: case 35: case 36: case 37: case 38: case 39:
                            case 40: case 41: case 42: case 43: case 44: case 45: case 46: case 47: case 48: case 49:
                            case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
                            case 63: case 64: case 65: case 66: case 67: case 68: case 69: case 70: case 71: case 72:
                            case 73: case 74: case 75: case 76: case 77: case 78: case 79: case 80: case 81: case 82:
                            case 83:
                            case 90: case 91: case 92: case 93: case 94: case 95: case 96: case 97: case 98: case 99:
                            case 100: case 101: case 102: case 103: case 104: case 105: case 106: case 107: case 108: case 109:
                            case 110: case 111: case 112: case 113: case 114: case 115: case 116: case 117: case 118: case 119:
                            case 120: case 121: case 122: case 123: case 124:
                            case 5201: case 5202: case 5203: case 5204: case 5205: case 5206: case 5207: case 5208: case 5209: case 5210:
                            case 5212: case 5213: case 5214:
                            case 6001: case 6002: case 6003: case 6004: case 6005: case 6006: case 6007: case 6008:
                            case 6101: case 6102:
                            case 6201: case 6202: case 6203: case 6204:
                            case 6301:
                            case 6401: case 6402: case 6403: case 6404: case 6405: case 6406: case 6407: case 6408: case 6409: case 6410:
                            case 6411: case 6412: case 6413: case 6414: case 6415: case 6416:
                            case 6501: case 6502: case 6503: case 6504: case 6505: case 6506: case 6507: case 6508:
                            case 6561: case 6562: case 6563: case 6564:
                            case 6581: case 6582: case 6583: case 6584:
                            case 6601: case 6602:
                            case 6651: case 6652: case 6653: case 6654:
                            case 7001:
                            case 7500: case 7501: case 7502: case 7503: case 7504: case 7505: case 7506: case 7507: case 7508: case 7509:
                            case 7510: case 7511: case 7512:
                            case 7600: case 7601: case 7602: case 7603: case 7604: case 7605: case 7606: case 7607: case 7608: case 7609:
                            case 7610: case 7611: case 7612:
                            case 7701:
                            case 8000: case 8001: case 8002: case 8003: case 8004: case 8005: case 8006:
                            case 8100: case 8101:
                            case 8200: case 8201: case 8202: case 8203: case 8204: case 8205: case 8206: case 8207: case 8208: case 8209:
                            case 8210: case 8211: case 8212: case 8213: case 8214: case 8215: case 8216: case 8217: case 8218:
                            case 8300: case 8301: case 8302: case 8303: case 8304: case 8305: case 8306: case 8307: case 8308: case 8309:
                            case 8310: case 8311: case 8312: case 8313: case 8314: case 8315: case 8316: case 8317: case 8318: case 8319:
                            case 8320: case 8321: case 8322: case 8323: case 8324: case 8325: case 8326: case 8327: case 8328: case 8329:
                            case 8330: case 8331: case 8332: case 8333: case 8334: case 8335:
                            case 9000: case 9001: case 9002: case 9003: case 9004: case 9005: case 9006: case 9007: case 9008: case 9009:
                            case 9010: case 9011: case 9012: case 9013: case 9014: case 9015: case 9016: case 9017: case 9018: case 9019:
                            case 10000: case 10001: case 10002: case 10003: case 10004: case 10005: case 10006: case 10007: case 10008: case 10009:
                            case 10010: case 10011: case 10012: case 10013: case 10014: case 10015: case 10016: case 10017: case 10018: case 10019:
                            case 10020: case 10021:
                            case 11000: case 11001: case 11002: case 11003: case 11004: case 11005:
                            case 12000: case 12001: case 12002: case 12003: case 12004: case 12005:
                            case 12101: case 12102: case 12103: case 12104:
                            case 12130:
                            case 13000: case 13001: case 13002: case 13003:
                            case 14000: case 14001: case 14002: case 14003: case 14004: case 14005: case 14006: case 14007: case 14008: case 14009:
                            case 14010: case 14011: case 14012: case 14013: case 14014: case 14015: case 14016: case 14017: case 14018:
                            case 14020: case 14021: case 14022: case 14023: case 14024: case 14025: case 14026: case 14027: case 14028: case 14029:
                            case 14030: case 14031: case 14032: case 14033: case 14034: case 14035: case 14036: case 14037: case 14038: case 14039:
                            case 14040: case 14041: case 14042:
                            case 14045: case 14046: case 14047: case 14048: case 14049: case 14050:
                            case 14200: case 14201: case 14202: case 14203: case 14204:
                            case 14206: case 14207: case 14208: case 14209:
                            case 14220: case 14221: case 14222: case 14223: case 14224: case 14225: case 14226:
                            case 15001: case 15002: case 15003: case 15004:
                            case 16001: case 16002: case 16003: case 16004: case 16005:
                            case 17001: case 17002: case 17003: case 17004: case 17005: case 17006: case 17007: case 17008: case 17009: case 17010:
                            case 17011: case 17012: case 17013: case 17014: case 17015: case 17016: case 17017: case 17018:
                            case 99901: case 99902:
	                        	// Only reached for listed ids; break leaves the inner switch and
	                        	// the continue after it resumes the tag loop.
	                        	this.uri = d;
	                            break;
                        }
                        continue;
                    }
                    // Creates the header only on first sight and otherwise reuses it, so a second
                    // field-2 occurrence merges into the existing header instead of replacing it.
                    case 18: {
                    	if (this.header == null)
                    	{
                    		this.header = new FtsCommon.PHeader();
                    	}
                        // readMessage reads the length prefix, limits the nested read to that many
                        // bytes and merges them into header, leaving the stream just after the
                        // embedded message.
                        input.readMessage(this.header);
                        continue;
                    }
                    // The same create-if-null then merge pattern repeats for every body through
                    // tag 970; tag 802 is field 100 with wire type 2.
                    case 802: {
                    	if (this.subscribeReq == null)
                    	{
                    		this.subscribeReq = new PFansSubscribeReq();
                    	}
                        input.readMessage(this.subscribeReq);
                        continue;
                    }
                    // Field 101; in this range the odd field numbers hold the Res types and the
                    // even ones the Req types.
                    case 810: {
                    	if (this.subscribeRes == null)
                    	{
                    		this.subscribeRes = new PFansSubscribeRes();
                    	}
                        input.readMessage(this.subscribeRes);
                        continue;
                    }
                    case 818: {
                    	if (this.unsubscribeReq == null)
                    	{
                    		this.unsubscribeReq = new PFansUnsubscribeReq();
                    	}
                        input.readMessage(this.unsubscribeReq);
                        continue;
                    }
                    case 826: {
                    	if (this.unsubscribeRes == null)
                    	{
                    		this.unsubscribeRes = new PFansUnsubscribeRes();
                    	}
                        input.readMessage(this.unsubscribeRes);
                        continue;
                    }
                    case 834: {
                    	if (this.callFansReq == null)
                    	{
                    		this.callFansReq = new PFansCallFansReq();
                    	}
                        input.readMessage(this.callFansReq);
                        continue;
                    }
                    case 842: {
                    	if (this.callFansRes == null)
                    	{
                    		this.callFansRes = new PFansCallFansRes();
                    	}
                        input.readMessage(this.callFansRes);
                        continue;
                    }
                    case 850: {
                    	if (this.querySubscribeReq == null)
                    	{
                    		this.querySubscribeReq = new PFansQuerySubscribeReq();
                    	}
                        input.readMessage(this.querySubscribeReq);
                        continue;
                    }
                    case 858: {
                    	if (this.querySubscribeRes == null)
                    	{
                    		this.querySubscribeRes = new PFansQuerySubscribeRes();
                    	}
                        input.readMessage(this.querySubscribeRes);
                        continue;
                    }
                    case 866: {
                    	if (this.queryFansReq == null)
                    	{
                    		this.queryFansReq = new PFansQueryFansReq();
                    	}
                        input.readMessage(this.queryFansReq);
                        continue;
                    }
                    case 874: {
                    	if (this.queryFansRes == null)
                    	{
                    		this.queryFansRes = new PFansQueryFansRes();
                    	}
                        input.readMessage(this.queryFansRes);
                        continue;
                    }
                    case 882: {
                    	if (this.queryFansCountReq == null)
                    	{
                    		this.queryFansCountReq = new PFansQueryFansCountReq();
                    	}
                        input.readMessage(this.queryFansCountReq);
                        continue;
                    }
                    case 890: {
                    	if (this.queryFansCountRes == null)
                    	{
                    		this.queryFansCountRes = new PFansQueryFansCountRes();
                    	}
                        input.readMessage(this.queryFansCountRes);
                        continue;
                    }
                    case 898: {
                    	if (this.queryRelationReq == null)
                    	{
                    		this.queryRelationReq = new PFansQueryRelationReq();
                    	}
                        input.readMessage(this.queryRelationReq);
                        continue;
                    }
                    case 906: {
                    	if (this.queryRelationRes == null)
                    	{
                    		this.queryRelationRes = new PFansQueryRelationRes();
                    	}
                        input.readMessage(this.queryRelationRes);
                        continue;
                    }
                    case 914: {
                    	if (this.getRoomListReq == null)
                    	{
                    		this.getRoomListReq = new PFansGetRoomListReq();
                    	}
                        input.readMessage(this.getRoomListReq);
                        continue;
                    }
                    case 922: {
                    	if (this.getRoomListRes == null)
                    	{
                    		this.getRoomListRes = new PFansGetRoomListRes();
                    	}
                        input.readMessage(this.getRoomListRes);
                        continue;
                    }
                    case 930: {
                    	if (this.getRecommendUserReq == null)
                    	{
                    		this.getRecommendUserReq = new PFansGetRecommendUserReq();
                    	}
                        input.readMessage(this.getRecommendUserReq);
                        continue;
                    }
                    case 938: {
                    	if (this.getRecommendUserRes == null)
                    	{
                    		this.getRecommendUserRes = new PFansGetRecommendUserRes();
                    	}
                        input.readMessage(this.getRecommendUserRes);
                        continue;
                    }
                    case 946: {
                    	if (this.getUserRoomInfoReq == null)
                    	{
                    		this.getUserRoomInfoReq = new PFansGetUserRoomInfoReq();
                    	}
                        input.readMessage(this.getUserRoomInfoReq);
                        continue;
                    }
                    case 954: {
                    	if (this.getUserRoomInfoRes == null)
                    	{
                    		this.getUserRoomInfoRes = new PFansGetUserRoomInfoRes();
                    	}
                        input.readMessage(this.getUserRoomInfoRes);
                        continue;
                    }
                    case 962: {
                    	if (this.getAllFansInfoReq == null)
                    	{
                    		this.getAllFansInfoReq = new PFansGetAllFansInfoReq();
                    	}
                        input.readMessage(this.getAllFansInfoReq);
                        continue;
                    }
                    // Last known body: 121 × 8 + 2 = 970.
                    case 970: {
                    	if (this.getAllFansInfoRes == null)
                    	{
                    		this.getAllFansInfoRes = new PFansGetAllFansInfoRes();
                    	}
                        input.readMessage(this.getAllFansInfoRes);
                        continue;
                    }
                    // Unknown tags are skipped by the library. A known field number with an
                    // unexpected wire type, such as field 100 sent as a varint (tag 800), also
                    // lands here and is skipped. A false result means an end-group tag, which ends
                    // this read.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }
                        continue;
                    }
                }
            }

		}
	}
	
	/**
	 * Single-field request: a uid written as uint64 field 1 only when bit 1 of hasBits is set.
	 */
	public static final class PFansSubscribeReq extends MessageNano
	{	
		public PFansSubscribeReq() {
            clear();
        }
		
		/**
		 * Presence mask in which bit 1 marks uid as set. writeTo and computeSerializedSize consult
		 * it, so a uid of 0 read from the wire is still written back, while an untouched default
		 * is left out.
		 */
		private int hasBits;
		
        private long uid;
        
        @Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        /**
         * Clearing the mask along with the value stops a reused instance from sending an old uid
         * again.
         */
        public PFansSubscribeReq clear() {
            hasBits = 0;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * A uid of 300 costs the tag byte 8 plus two varint bytes, 3 bytes in all; a uid of 0 with
         * its bit set still costs 2.
         */
        @Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if((hasBits & 1) != 0) {
                output.writeUInt64(1, uid);
            }
            
            super.writeTo(output);
        }

        @Override
		protected int computeSerializedSize() {
            int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            return output;
        }

        /**
         * Tag 8 is field 1 as a varint; if it occurs more than once, each occurrence overwrites
         * uid and the last one wins.
         */
        public PFansSubscribeReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readUInt64();
                        hasBits |= 1;
                        continue;
                    }
                    default: {
                        // False only for an end-group tag, which ends the read of this nested
                        // message and hands control back to the caller's readMessage.
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
        }	
	}
	
	/**
	 * Response with uid (field 1, uint64), code (field 2, uint32) and status (field 3, int32
	 * relation code). Bits 1, 2 and 4 of hasBits mark which of them are present.
	 */
	public static final class PFansSubscribeRes extends MessageNano
	{
		public PFansSubscribeRes()
		{
			clear();
		}
		
		/**
		 * Bit 1 is uid, bit 2 is code and bit 4 is status; each bit is set only by the matching
		 * case in readFrom.
		 */
		private int hasBits;
		
		private long uid;
		
		private int code;
		
		private int status;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansSubscribeRes clear() {
	        hasBits = 0;
	        uid = 0L;
	        code = 0;
	        // The default status is 1, the first relation code, but with bit 4 cleared it is not
	        // written until readFrom accepts a status.
	        status = 1;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, uid);
            }
			if((hasBits & 2) != 0) {
                // code goes out as an unsigned varint; values below 128 take one byte after the
                // tag.
                output.writeUInt32(2, code);
            }
			if((hasBits & 4) != 0) {
                // The accepted status values 1 to 4 each fit in one varint byte, so a present
                // status costs two bytes.
                output.writeInt32(3, status);
            }
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            if((hasBits & 2) != 0) {
                output += CodedOutputByteBufferNano.computeUInt32Size(2, code);
            }
            if((hasBits & 4) != 0) {
                output += CodedOutputByteBufferNano.computeInt32Size(3, status);
            }
            return output;
		}

		/**
		 * Tags 8, 16 and 24 are fields 1, 2 and 3, all varints; each accepted value sets its own
		 * bit, so re-encoding a parsed response writes back the same fields.
		 */
		public PFansSubscribeRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readUInt64();
                        hasBits |= 1;
                        continue;
                    }
                    case 16: {
                    	code = input.readUInt32();
                        hasBits |= 2;
                        continue;
                    }
                    // Reads the value, then stores it and sets bit 4 only when it is one of the
                    // four relation codes. Any other value, for example 7, is consumed and
                    // dropped, leaving status and its bit as they were, so an earlier valid status
                    // survives a later invalid one.
                    case 24: {
                    	int d = input.readInt32();
                        switch(d) {
                            case FtsFansRelation.kFtsFansEach :
                            case FtsFansRelation.kFtsFansAfansB :
                            case FtsFansRelation.kFtsFansBfansA :
                            case FtsFansRelation.kFtsFansNone :
                                status = d;
                                hasBits |= 4;
                                break;
                        }
                        continue;
                    }
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
		}
	}
	
	/**
	 * Same layout as PFansSubscribeReq: one uint64 uid in field 1, guarded by bit 1.
	 */
	public static final class PFansUnsubscribeReq extends MessageNano
	{
		public PFansUnsubscribeReq()
		{
			clear();
		}

		private int hasBits;
		
		private long uid;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		/**
		 * Resets both the uid and its presence bit, so a cleared request encodes with no uid
		 * field.
		 */
		public PFansUnsubscribeReq clear() {
	        hasBits = 0;
	        uid = 0L;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, uid);
            }
			
			super.writeTo(output);		
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            return output;
		}	
		
		/**
		 * Tag 8 sets uid and its presence bit; other tags are skipped, so extra fields from a peer
		 * do not fail the parse.
		 */
		public PFansUnsubscribeReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readUInt64();
                        hasBits |= 1;
                        continue;
                    }
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
		}
	}
	
	/**
	 * Response carrying uid (field 1, uint64) and code (field 2, uint32), each guarded by its own
	 * bit, 1 and 2.
	 */
	public static final class PFansUnsubscribeRes extends MessageNano
	{
		public PFansUnsubscribeRes()
		{
			clear();
		}

		private int hasBits;
		
		private long uid;
		
		private int code;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansUnsubscribeRes clear() {
	        hasBits = 0;
	        uid = 0L;
	        code = 0;
	        cachedSize = -1;
	        return this;
		}
		
		/**
		 * Writes uid before code, the same order in which computeSerializedSize counts them.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, uid);
            }
			if((hasBits & 2) != 0) {
                output.writeUInt32(2, code);
            }
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            if((hasBits & 2) != 0) {
                output += CodedOutputByteBufferNano.computeUInt32Size(2, code);
            }
            return output;
		}

		public PFansUnsubscribeRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readUInt64();
                        hasBits |= 1;
                        continue;
                    }
                    // Tag 16 is field 2 as a varint, (2 << 3) | 0.
                    case 16: {
                    	code = input.readUInt32();
                        hasBits |= 2;
                        continue;
                    }
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
		}
	}
	
	/**
	 * Request with four string fields numbered 1 to 4, each length-delimited and tracked by bits
	 * 1, 2, 4 and 8 of hasBits.
	 */
	public static final class PFansCallFansReq extends MessageNano
	{
		public PFansCallFansReq()
		{
			clear();
		}

		private int hasBits;
		
		private String name;
		
		private String avatarUrl;
		
		private String icon;
		
		private String extra;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		/**
		 * Strings reset to empty rather than null, so the writers never receive null for these
		 * fields; the bits, not emptiness, decide what is written.
		 */
		public PFansCallFansReq clear() {
	        hasBits = 0;
	        name = "";
	        avatarUrl = "";
	        icon = "";
	        extra = "";
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                // A string with its bit set is written even when empty, costing a tag byte and a
                // zero length byte.
                output.writeString(1, name);
            }
			if((hasBits & 2) != 0) {
                output.writeString(2, avatarUrl);
            }
			if((hasBits & 4) != 0) {
                output.writeString(3, icon);
            }
			if((hasBits & 8) != 0) {
                output.writeString(4, extra);
            }
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            // Each present string contributes a tag, a length varint and its UTF-8 bytes; for
            // example name "abc" with bit 1 set adds 1 + 1 + 3 = 5 bytes.
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if((hasBits & 2) != 0) {
                output += CodedOutputByteBufferNano.computeStringSize(2, avatarUrl);
            }
            if((hasBits & 4) != 0) {
                output += CodedOutputByteBufferNano.computeStringSize(3, icon);
            }
            if((hasBits & 8) != 0) {
                output += CodedOutputByteBufferNano.computeStringSize(4, extra);
            }
            return output;	
		}

		public PFansCallFansReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    // Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2; a later
                    // occurrence of the same field replaces the earlier string and keeps its bit
                    // set.
                    case 10: {
                        name = input.readString();
                        hasBits |= 1;
                        continue;
                    }
                    case 18: {
                    	avatarUrl = input.readString();
                        hasBits |= 2;
                        continue;
                    }
                    case 26: {
                    	icon = input.readString();
                        hasBits |= 4;
                        continue;
                    }
                    case 34: {
                    	extra = input.readString();
                        hasBits |= 8;
                        continue;
                    }
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
		}
	}
	
	/**
	 * Carries no fields of its own. writeTo and computeSerializedSize are those of the base class,
	 * and readFrom only skips whatever fields arrive.
	 */
	public static final class PFansCallFansRes extends MessageNano
	{
		public PFansCallFansRes()
		{
			clear();
		}

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		/**
		 * With no fields to reset, clearing only marks the cached size as unknown.
		 */
		public PFansCallFansRes clear() {
	        cachedSize = -1;
	        return this;
		}

		/**
		 * Consumes the message body by skipping every tag until the end of input or an end-group
		 * tag.
		 */
		public PFansCallFansRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
		}
	}
	
	/**
	 * Paged query: uid and offset as uint64 (fields 1 and 2) and limit as signed int64 (field 3),
	 * guarded by bits 1, 2 and 4.
	 */
	public static final class PFansQuerySubscribeReq extends MessageNano
	{
		public PFansQuerySubscribeReq()
		{
			clear();
		}
		
		private int hasBits;
		
		private long uid;
		
		private long offset;
		
		private long limit;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		/**
		 * Zeroes the values and the mask, so after clearing, offset and limit are absent rather
		 * than sent as zero.
		 */
		public PFansQuerySubscribeReq clear() {
	        hasBits = 0;
	        uid = 0L;
	        offset = 0L;
	        limit = 0L;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, uid);
            }
			if((hasBits & 2) != 0) {
                output.writeUInt64(2, offset);
            }
			if((hasBits & 4) != 0) {
                // limit uses int64, so a negative limit encodes as a ten-byte varint, while small
                // positive limits take one byte.
                output.writeInt64(3, limit);
            }
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            if((hasBits & 2) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(2, offset);
            }
            if((hasBits & 4) != 0) {
                output += CodedOutputByteBufferNano.computeInt64Size(3, limit);
            }
            return output;	
		}

		/**
		 * Fields 1 to 3 are read as plain varints; the unsigned and signed 64-bit reads decode the
		 * same bits into a Java long.
		 */
		public PFansQuerySubscribeReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readUInt64();
                        hasBits |= 1;
                        continue;
                    }
                    case 16: {
                    	offset = input.readUInt64();
                        hasBits |= 2;
                        continue;
                    }
                    case 24: {
                    	limit = input.readInt64();
                        hasBits |= 4;
                        continue;
                    }
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
		}
	}
	
	/**
	 * Response with a uint64 total (field 1) and a repeated uint64 uid list (field 2). readFrom
	 * accepts the list either as one tag per element or as a packed block, and appends either form
	 * to what uids already holds; writeTo emits one tag per element.
	 */
	public static final class PFansQuerySubscribeRes extends MessageNano
	{
		public PFansQuerySubscribeRes()
		{
			clear();
		}

		private int hasBits;
		
		/**
		 * Guarded by bit 1. uids has no bit: its length alone decides whether field 2 is written.
		 */
		private long total;
		
		/**
		 * clear() assigns the library's shared empty long array; the write paths still check for
		 * null because the field is public and callers may assign it.
		 */
		public long[] uids; //订阅用户
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansQuerySubscribeRes clear() {
	        hasBits = 0;
	        total = 0L;
	        uids = WireFormatNano.EMPTY_LONG_ARRAY;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, total);
            }
			// One tag 16 per element, so three uids cost three tag bytes plus their varints.
			if(this.uids != null && this.uids.length > 0)
         	{
         		for (int i = 0;i < uids.length;i++)
         		{
         			output.writeUInt64(2, uids[i]);
         		}
         	}
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, total);
            }
            if(this.uids != null && this.uids.length > 0)
         	{
         		// Counts only the varint values here, then adds one byte per element for tag 16,
         		// which fits in a single byte. Example: uids {1, 300} give 1 + 2 value bytes plus
         		// 2 tag bytes, 5 in all.
         		int dataSize = 0;
         		for (int i = 0;i < uids.length;i++)
         		{
         			dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(uids[i]);
         		}
         		
         		output = output + dataSize + 1 * uids.length;
         	}
            return output;
		}

		public PFansQuerySubscribeRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                
                switch(type) {
	                case 0:
	                    return this;
	                    
	                // break only leaves the switch; the enclosing while then reads the next tag,
	                // the same as continue.
	                case 8: 
	                {
	                	total = input.readUInt64();
	                    hasBits |= 1;
	                    break;
	                }
	                // One-tag-per-element run: the library counts how many consecutive tag-16
	                // fields start here, including the one whose tag was just read, and rewinds,
	                // so the array grows once for the whole run. Each loop pass reads a value and
	                // then swallows the next tag, known to be 16.
	                case 16: 
	                {
	                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
	                    int i = uids == null ? 0 : uids.length;
	                    // Example: with 2 uids already held and a run of 3, newArray has length 5;
	                    // indices 2 and 3 are read with a trailing readTag, index 4 without.
	                    long[] newArray = new long[i + arrayLength];
	                    if (i != 0)
	                        System.arraycopy(uids, 0, newArray, 0, i);
	                    for (; i < newArray.length - 1; i++) {
	                    	newArray[i] = input.readUInt64();
	                        input.readTag();
	                    }
	                    
	                    // The last element is read without a following readTag, leaving the next,
	                    // different tag for the main loop to read.
	                    newArray[i] = input.readUInt64();
	                    uids = newArray;
	                    break;
	                }
	                // Packed form: field 2 as one length-delimited block of varints. The block is
	                // scanned once to count elements, rewound and read again into an array of the
	                // right size, all under a pushed limit so no read runs past the block.
	                case 18: 
	                {
	                	int byteLimit = input.pushLimit(input.readRawVarint32());
	                    // Start of the block's contents, saved so rewindToPosition can return
	                    // there after counting.
	                    int byteSize = input.getPosition();
	                    int arrayLength = 0;
	                    while(input.getBytesUntilLimit() > 0) {
	                    	input.readUInt64();
	                        arrayLength++;
	                    }
	                    
	                    // Rewinding to byteSize makes the second pass read the same varints the
	                    // first pass counted.
	                    input.rewindToPosition(byteSize);
	                    int i = uids == null ? 0 : uids.length;
	                    long[] newArray = new long[i + arrayLength];
	                    if (i != 0)
	                        System.arraycopy(uids, 0, newArray, 0, i);
	                    // Exactly arrayLength reads end at the block's end, since the count came
	                    // from the same bytes.
	                    for (; i < newArray.length; i++)
	                    	newArray[i] = input.readUInt64();
	                    
	                    uids = newArray;
	                    // Restores the outer limit saved by pushLimit; without it the rest of the
	                    // message would read as end of input.
	                    input.popLimit(byteLimit);
	                    break;
	                }
	                default: 
	                {
	                    if(!WireFormatNano.parseUnknownField(input, type)) {
	                        return this;
	                    }              
	                    continue;
	                }
            }
            
        }
			
		}
	}
	
	
	/**
	 * Same wire layout and presence bits as PFansQuerySubscribeReq: uid, offset and limit in
	 * fields 1 to 3.
	 */
	public static final class PFansQueryFansReq extends MessageNano
	{
		public PFansQueryFansReq()
		{
			clear();
		}

		private int hasBits;
		
		private long uid;
		
		private long offset;
		
		private long limit;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansQueryFansReq clear() {
	        hasBits = 0;
	        uid = 0L;
	        offset = 0L;
	        limit = 0L;
	        cachedSize = -1;
	        return this;
		}
		
		/**
		 * uid and offset go out as uint64 and limit as int64, each only when its bit is set; a
		 * cleared request writes only the base class output.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, uid);
            }
			if((hasBits & 2) != 0) {
                output.writeUInt64(2, offset);
            }
			if((hasBits & 4) != 0) {
                output.writeInt64(3, limit);
            }
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            if((hasBits & 2) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(2, offset);
            }
            if((hasBits & 4) != 0) {
                output += CodedOutputByteBufferNano.computeInt64Size(3, limit);
            }
            return output;	
		}

		/**
		 * Tags 8, 16 and 24 are fields 1, 2 and 3 as varints; each sets its own bit, so writeTo
		 * re-emits only the fields that arrived.
		 */
		public PFansQueryFansReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readUInt64();
                        hasBits |= 1;
                        continue;
                    }
                    case 16: {
                    	offset = input.readUInt64();
                        hasBits |= 2;
                        continue;
                    }
                    case 24: {
                    	limit = input.readInt64();
                        hasBits |= 4;
                        continue;
                    }
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
		}
	}
	
	/**
	 * Same layout and decoding as PFansQuerySubscribeRes: total in field 1, uids in field 2, read
	 * one-per-tag or packed and appended to any existing contents.
	 */
	public static final class PFansQueryFansRes extends MessageNano
	{
		public PFansQueryFansRes()
		{
			clear();
		}

		private int hasBits;
		
		private long total;
		
		public long[] uids; //订阅用户
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		/**
		 * uids goes back to the shared empty array; readFrom never writes into that array but
		 * builds new ones, so the shared instance stays empty.
		 */
		public PFansQueryFansRes clear() {
	        hasBits = 0;
	        total = 0L;
	        uids = WireFormatNano.EMPTY_LONG_ARRAY;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, total);
            }
			if(this.uids != null && this.uids.length > 0)
         	{
         		for (int i = 0;i < uids.length;i++)
         		{
         			output.writeUInt64(2, uids[i]);
         		}
         	}
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, total);
            }
            if(this.uids != null && this.uids.length > 0)
         	{
         		int dataSize = 0;
         		for (int i = 0;i < uids.length;i++)
         		{
         			dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(uids[i]);
         		}
         		
         		// One tag byte per element plus each value's varint length; an empty array adds
         		// nothing because this branch is skipped.
         		output = output + dataSize + 1 * uids.length;
         	}
            return output;
		}

		public PFansQueryFansRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                
                switch(type) {
	                case 0:
	                    return this;
	                    
	                case 8: 
	                {
	                	total = input.readUInt64();
	                    hasBits |= 1;
	                    break;
	                }
	                case 16: 
	                {
	                    // Counts the run of tag-16 elements, starting with the one whose tag was
	                    // just read, before any value is consumed.
	                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
	                    int i = uids == null ? 0 : uids.length;
	                    long[] newArray = new long[i + arrayLength];
	                    if (i != 0)
	                        System.arraycopy(uids, 0, newArray, 0, i);
	                    for (; i < newArray.length - 1; i++) {
	                    	newArray[i] = input.readUInt64();
	                        input.readTag();
	                    }
	                    
	                    newArray[i] = input.readUInt64();
	                    uids = newArray;
	                    break;
	                }
	                case 18: 
	                {
	                	// The packed block's length prefix becomes a temporary limit, so
	                	// getBytesUntilLimit reaches 0 exactly at its end.
	                	int byteLimit = input.pushLimit(input.readRawVarint32());
	                    int byteSize = input.getPosition();
	                    int arrayLength = 0;
	                    while(input.getBytesUntilLimit() > 0) {
	                    	input.readUInt64();
	                        arrayLength++;
	                    }
	                    
	                    input.rewindToPosition(byteSize);
	                    int i = uids == null ? 0 : uids.length;
	                    long[] newArray = new long[i + arrayLength];
	                    if (i != 0)
	                        System.arraycopy(uids, 0, newArray, 0, i);
	                    for (; i < newArray.length; i++)
	                    	newArray[i] = input.readUInt64();
	                    
	                    uids = newArray;
	                    input.popLimit(byteLimit);
	                    break;
	                }
	                default: 
	                {
	                    if(!WireFormatNano.parseUnknownField(input, type)) {
	                        return this;
	                    }              
	                    continue;
	                }
          }
          
      }
			
		}
	}
	
	/**
	 * One uint64 uid in field 1, guarded by bit 1.
	 */
	public static final class PFansQueryFansCountReq extends MessageNano
	{
		public PFansQueryFansCountReq()
		{
			clear();
		}

		private int hasBits;
		
		private long uid;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansQueryFansCountReq clear() {
	        hasBits = 0;
	        uid = 0L;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, uid);
            }
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            return output;	
		}

		/**
		 * Reads uid from tag 8 and sets bit 1; any other tag is skipped.
		 */
		public PFansQueryFansCountReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readUInt64();
                        hasBits |= 1;
                        continue;
                    }
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
		}
	}
	
	/**
	 * Two uint64 counters, fansCount (field 1) and friendCount (field 2), with presence bits 1 and
	 * 2.
	 */
	public static final class PFansQueryFansCountRes extends MessageNano
	{
		public PFansQueryFansCountRes()
		{
			clear();
		}

		private int hasBits;
		
		private long fansCount;
		
		private long friendCount;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansQueryFansCountRes clear() {
	        hasBits = 0;
	        fansCount = 0L;
	        friendCount = 0L;
	        cachedSize = -1;
	        return this;
		}
		
		/**
		 * A count of 0 read from the wire still has its bit set and is written back; only counters
		 * never set are left out.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, fansCount);
            }
			
			if((hasBits & 2) != 0) {
                output.writeUInt64(2, friendCount);
            }
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, fansCount);
            }
            if((hasBits & 2) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(2, friendCount);
            }
            return output;	
		}

		public PFansQueryFansCountRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    // Tag 8 fills fansCount and tag 16 friendCount; a repeated occurrence
                    // overwrites, so the last one wins.
                    case 8: {
                    	fansCount = input.readUInt64();
                        hasBits |= 1;
                        continue;
                    }
                    case 16: {
                    	friendCount = input.readUInt64();
                        hasBits |= 2;
                        continue;
                    }
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
		}
	}
	
	/**
	 * Request carrying a uint64 uid (field 1, bit 1) and a repeated uint64 uid list (field 2),
	 * decoded like the uid lists above: one-per-tag runs or a packed block, appended to any
	 * existing entries.
	 */
	public static final class PFansQueryRelationReq extends MessageNano{
		public PFansQueryRelationReq()
		{
			clear();
		}

		private int hasBits;
		
		private long uid;
		
		/**
		 * Public and, after clear(), the shared empty array; its length alone decides whether
		 * field 2 is written.
		 */
		public long[] uids;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansQueryRelationReq clear() {
	        hasBits = 0;
	        uid = 0L;
	        uids = WireFormatNano.EMPTY_LONG_ARRAY;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, uid);
            }
			// Written as one tag 16 per element, although readFrom also accepts the packed form.
			if(this.uids != null && this.uids.length > 0)
         	{
         		for (int i = 0;i < uids.length;i++)
         		{
         			output.writeUInt64(2, uids[i]);
         		}
         	}
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            if(this.uids != null && this.uids.length > 0)
         	{
         		int dataSize = 0;
         		for (int i = 0;i < uids.length;i++)
         		{
         			dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(uids[i]);
         		}
         		
         		// One byte per element covers tag 16; for example 4 small uids size to 4 value
         		// bytes plus 4 tag bytes.
         		output = output + dataSize + 1 * uids.length;
         	}
            return output;
		}

		public PFansQueryRelationReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                
                switch(type) {
	                case 0:
	                    return this;
	                    
	                // Tag 8 is the single uid on field 1, kept apart from the list on field 2.
	                case 8: 
	                {
	                	uid = input.readUInt64();
	                    hasBits |= 1;
	                    break;
	                }
	                // Grows the array once per run; the inner loop consumes the repeated tag
	                // between elements and leaves the tag after the run for the outer loop.
	                case 16: 
	                {
	                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
	                    int i = uids == null ? 0 : uids.length;
	                    long[] newArray = new long[i + arrayLength];
	                    if (i != 0)
	                        System.arraycopy(uids, 0, newArray, 0, i);
	                    for (; i < newArray.length - 1; i++) {
	                    	newArray[i] = input.readUInt64();
	                        input.readTag();
	                    }
	                    
	                    newArray[i] = input.readUInt64();
	                    uids = newArray;
	                    break;
	                }
	                case 18: 
	                {
	                	// Two passes over the packed block: count with the limit in place, rewind
	                	// to the saved start, then fill.
	                	int byteLimit = input.pushLimit(input.readRawVarint32());
	                    int byteSize = input.getPosition();
	                    int arrayLength = 0;
	                    while(input.getBytesUntilLimit() > 0) {
	                    	input.readUInt64();
	                        arrayLength++;
	                    }
	                    
	                    input.rewindToPosition(byteSize);
	                    int i = uids == null ? 0 : uids.length;
	                    long[] newArray = new long[i + arrayLength];
	                    if (i != 0)
	                        System.arraycopy(uids, 0, newArray, 0, i);
	                    for (; i < newArray.length; i++)
	                    	newArray[i] = input.readUInt64();
	                    
	                    uids = newArray;
	                    input.popLimit(byteLimit);
	                    break;
	                }
	                default: 
	                {
	                    if(!WireFormatNano.parseUnknownField(input, type)) {
	                        return this;
	                    }              
	                    continue;
	                }
            }
            
        }
			
		}
	}
	
	/**
	 * Response with a uid (field 1, bit 1) and a list of relation codes (field 2, int32). Reading
	 * keeps only codes 1 to 4 from FtsFansRelation and drops the rest, so relations can end up
	 * shorter than the number of values sent.
	 */
	public static final class PFansQueryRelationRes extends MessageNano{
		public PFansQueryRelationRes()
		{
			clear();
		}

		private int hasBits;
		
		private long uid;
		
		public int[] relations;			//与传入用户的关系列表
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansQueryRelationRes clear() {
	        hasBits = 0;
	        uid = 0L;
	        // clear() sets the shared empty int array, so relations is non-null until a caller
	        // assigns otherwise.
	        relations = WireFormatNano.EMPTY_INT_ARRAY;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, uid);
            }
			// Each code is written with its own tag 16, as held in the array, without the range
			// check that readFrom applies.
			if(this.relations != null && this.relations.length > 0)
         	{
         		for (int i = 0;i < this.relations.length;i++)
         		{
         			output.writeInt32(2, this.relations[i]);
         		}
         	}
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            if(this.relations != null && this.relations.length > 0)
         	{
         		int dataSize = 0;
         		for (int i = 0;i < this.relations.length;i++)
         		{
         			// Codes 1 to 4 take one value byte each, so a list of 3 codes adds 3 value
         			// bytes plus 3 tag bytes, 6 in all.
         			dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.relations[i]);
         		}
         		
         		output = output + dataSize + 1 * this.relations.length;
         	}
            return output;
		}

		public PFansQueryRelationRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                
                switch(type) {
	                case 0:
	                    return this;
	                    
	                case 8: 
	                {
	                	uid = input.readUInt64();
	                    hasBits |= 1;
	                    break;
	                }
	                // One-per-tag run: every element of the run is read and checked, but only
	                // accepted codes are copied, with i counting them. The readTag before each
	                // element except the first consumes the repeated tag 16.
	                case 16: 
                    {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int[] newArray = new int[arrayLength];
                    int i = 0;
                    for (int index = 0; index < arrayLength; ++index) {
                        if (index != 0)
                            input.readTag();
                        int value = input.readInt32();
                        switch (value) {
                            case FtsFansRelation.kFtsFansEach :
								case FtsFansRelation.kFtsFansAfansB :
								case FtsFansRelation.kFtsFansBfansA :
								case FtsFansRelation.kFtsFansNone :
                                newArray[i++] = value;
                                break;
                            default:
                            	break;
                        }
                    }
                    
                    // Nothing is stored when the whole run was rejected. If relations was empty
                    // and every value was accepted, the scratch array is adopted as is; otherwise
                    // a new array of j + i joins the old contents with the accepted prefix.
                    // Example: existing {1} and run {2, 9, 4} give i = 2 and relations {1, 2, 4}.
                    if (i != 0) {
                        int j = relations == null ? 0 : relations.length;
                        if (j == 0 && i == newArray.length) {
                            relations = newArray;
                            continue;
                        }
                        
                        int[] newArray2 = new int[j + i];
                        if (j != 0)
                        	System.arraycopy(relations, 0, newArray2, 0, j);
                        System.arraycopy(newArray, 0, newArray2, j, i);
                        relations = newArray2;
                    }
                   
                    continue;
                }

	                // Packed block: the first pass counts only accepted codes. If there are none,
	                // the block stays consumed, no rewind happens and relations is unchanged;
	                // otherwise it rewinds and a second pass copies accepted codes after the
	                // existing ones, so k ends at the old length plus the count.
	                case 18: 
	                {
	                	int byteLimit = input.pushLimit(input.readRawVarint32());
	                    int byteSize = input.getPosition();
	                    int arrayLength = 0;
	                    while(input.getBytesUntilLimit() > 0) {
	                        switch (input.readInt32()) {
	                            case FtsFansRelation.kFtsFansEach :
									case FtsFansRelation.kFtsFansAfansB :
									case FtsFansRelation.kFtsFansBfansA :
									case FtsFansRelation.kFtsFansNone :
	                                arrayLength++;
	                                break;
	                            default:
	                            	break;
	                        }
	                        
	                    }
	                    
	                    if(arrayLength != 0) {
	                        input.rewindToPosition(byteSize);
	                        int k = relations == null ? 0 : relations.length;
	                        int[] newArray = new int[k + arrayLength];
	                        if (k != 0)
	                        	System.arraycopy(relations, 0, newArray, 0, k);
	                        // Runs until the limit rather than to arrayLength, because rejected
	                        // values in the block must still be read past.
	                        for (; input.getBytesUntilLimit() > 0;)
	                        {
	                            int type0 = input.readInt32();
	                            switch (type0) {
		                            case FtsFansRelation.kFtsFansEach :
										case FtsFansRelation.kFtsFansAfansB :
										case FtsFansRelation.kFtsFansBfansA :
										case FtsFansRelation.kFtsFansNone :
		                                newArray[k++] = type0;
		                                break;
		                            default:
		                            	break;
	                            }
	                        }
	                        
	                        relations = newArray;
	                    }
	                   
	                    // Popped on both paths, so the outer message resumes after the block
	                    // whether or not anything was kept.
	                    input.popLimit(byteLimit);
	                    break;
	                }
	                default: 
	                {
	                    if(!WireFormatNano.parseUnknownField(input, type)) {
	                        return this;
	                    }              
	                    continue;
	                }
          }
          
      }
			
		}
	}
	
	/**
	 * Paged request with uid, offset and limit as signed int64 fields 1 to 3 and presence bits 1,
	 * 2 and 4. Its setters assign the value and its bit together, so a field becomes part of the
	 * output only once it has been set.
	 */
	public static final class PFansGetRoomListReq extends MessageNano{
		public PFansGetRoomListReq()
		{
			clear();
		}

		private int hasBits;
		
		private long uid;
		
		private long offset;
		
		private long limit;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		/**
		 * Example: new PFansGetRoomListReq().setUid(5).setLimit(20) sets bits 1 and 4, so writeTo
		 * emits fields 1 and 3 and leaves offset out.
		 */
		public PFansGetRoomListReq setUid(long uid)
		{
			this.uid = uid;
			this.hasBits |= 1;
			return this;
		}
		
		public PFansGetRoomListReq setOffset(long offset)
		{
			this.offset = offset;
			this.hasBits |= 2;
			return this;
		}
		
		public PFansGetRoomListReq setLimit(long limit)
		{
			this.limit = limit;
			this.hasBits |= 4;
			return this;
		}
		
		/**
		 * Also clears the bits set by the setters, so a cleared request writes no fields.
		 */
		public PFansGetRoomListReq clear() {
	        hasBits = 0;
	        uid = 0L;
	        offset = 0L;
	        limit = 0L;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                // Written with writeInt64 and read back with readInt64, both plain varints, so a
                // value round-trips with its bit pattern unchanged.
                output.writeInt64(1, uid);
            }
			
			if((hasBits & 2) != 0) {
                output.writeInt64(2, offset);
            }
			
			if((hasBits & 4) != 0) {
                output.writeInt64(3, limit);
            }
			
			super.writeTo(output);			
		}

		/**
		 * Each present field costs one tag byte plus its varint; the request from
		 * setUid(5).setLimit(20) sizes to 2 + 2 = 4 bytes.
		 */
		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            }
            if((hasBits & 2) != 0) {
                output += CodedOutputByteBufferNano.computeInt64Size(2, offset);
            }
            if((hasBits & 4) != 0) {
                output += CodedOutputByteBufferNano.computeInt64Size(3, limit);
            }
            return output;
		}

		/**
		 * Tags 8, 16 and 24 map to fields 1, 2 and 3; each read also sets the bit, so a parsed
		 * request re-encodes the same fields.
		 */
		public PFansGetRoomListReq readFrom(CodedInputByteBufferNano input) throws IOException {
			 while(true) {
	                final int type = input.readTag();
	                switch(type) {
	                    case 0:
	                        return this;
	                    case 8: {
	                        uid = input.readInt64();
	                        hasBits |= 1;
	                        continue;
	                    }
	                    case 16: {
	                    	offset = input.readInt64();
	                        hasBits |= 2;
	                        continue;
	                    }
	                    case 24: {
	                    	limit = input.readInt64();
	                        hasBits |= 4;
	                        continue;
	                    }
	                    default: {
	                        if(!WireFormatNano.parseUnknownField(input, type)) {
	                            return this;
	                        }              
	                        continue;
	                    }
	                }
	            }
		}
	}
	
	/**
	 * Response with total, offset and timestamp as int64 fields 1 to 3 (bits 1, 2 and 4) and a
	 * repeated embedded PUserRoomInfo list in field 4. Getters expose the scalars read-only;
	 * roomInfos is public.
	 */
	public static final class PFansGetRoomListRes extends MessageNano{
		public PFansGetRoomListRes()
		{
			clear();
		}

		private int hasBits;
		
		private long total;   //所有个数
		
		private long offset;
		
		private long timestamp;
		
		public PUserRoomInfo[] roomInfos;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		
		/**
		 * Returns the stored value whether or not bit 1 is set, so a response without field 1
		 * reads as 0.
		 */
		public long getTotal() {
			return total;
		}


		public long getOffset() {
			return offset;
		}

		public long getTimestamp() {
			return timestamp;
		}

		public PFansGetRoomListRes clear() {
	        hasBits = 0;
	        total = 0L;
	        offset = 0L;
	        timestamp = 0L;
	        // Uses the shared zero-length array from PUserRoomInfo.emptyArray(), so clearing does
	        // not allocate.
	        roomInfos = PUserRoomInfo.emptyArray();
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeInt64(1, total);
            }
			
			if((hasBits & 2) != 0) {
                output.writeInt64(2, offset);
            }
			
			if((hasBits & 4) != 0) {
                output.writeInt64(3, timestamp);
            }
			
			// Null slots in the public array are skipped, so the written count can be smaller than
			// roomInfos.length; each entry is a length-delimited message under tag 34.
			if(this.roomInfos != null && this.roomInfos.length > 0)
         	{
         		for (int i = 0;i < roomInfos.length;i++)
         		{
         			PUserRoomInfo info = roomInfos[i];
         			if (info != null)
         			{
         				output.writeMessage(4, info);
         			}
         		}
         	}
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeInt64Size(1, total);
            }
            if((hasBits & 2) != 0) {
                output += CodedOutputByteBufferNano.computeInt64Size(2, offset);
            }
            if((hasBits & 4) != 0) {
                output += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
            }
            
            // Skips null slots exactly as writeTo does, keeping the size in step with the bytes
            // written.
            if(this.roomInfos != null && this.roomInfos.length > 0)
         	{
         		for (int i = 0;i < roomInfos.length;i++)
         		{
         			PUserRoomInfo info = roomInfos[i];
         			if (info != null)
         			{
         				output += CodedOutputByteBufferNano.computeMessageSize(4, info);
         			}
         		}
         	}
            
            return output;
		}

		public PFansGetRoomListRes readFrom(CodedInputByteBufferNano input) throws IOException {
			 while(true) {
	                final int type = input.readTag();
	                switch(type) {
	                    case 0:
	                        return this;
	                    case 8: {
	                        total = input.readInt64();
	                        hasBits |= 1;
	                        continue;
	                    }
	                    case 16: {
	                    	offset = input.readInt64();
	                        hasBits |= 2;
	                        continue;
	                    }
	                    case 24: {
	                    	timestamp = input.readInt64();
	                        hasBits |= 4;
	                        continue;
	                    }
	                    // Tag 34 is field 4 with wire type 2. The run of consecutive tag-34
	                    // entries is counted up front and the array grown once; each element is a
	                    // new PUserRoomInfo filled by readMessage, with readTag between elements
	                    // consuming the repeated tag. Entries from earlier runs stay ahead of the
	                    // new ones.
	                    case 34:
	                    {
	                    	int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
	                    	int totalLength = this.roomInfos == null ? 0 : this.roomInfos.length;
	                    	PUserRoomInfo[] newArray = new PUserRoomInfo[totalLength + arrayLength];
	                    	if (totalLength != 0)
	                        {
	                            System.arraycopy(this.roomInfos, 0, newArray, 0, totalLength);
	                        }
	                    	
	                    	// Example: with 1 entry held, a run of 2 gives length 3; slot 1 is
	                    	// read with a trailing readTag, slot 2 after the loop.
	                    	for (; totalLength < newArray.length - 1; totalLength++) {
	                    		newArray[totalLength] = new PUserRoomInfo();
	                            input.readMessage(newArray[totalLength]);
	                            input.readTag();
	                        }
	                    	
	                    	newArray[totalLength] = new PUserRoomInfo();
	                        input.readMessage(newArray[totalLength]);
	                        this.roomInfos = newArray;
	                        continue;
	                    }
	                    default: {
	                        if(!WireFormatNano.parseUnknownField(input, type)) {
	                            return this;
	                        }              
	                        continue;
	                    }
	                }
	            }
		}
	}
	
	/**
	 * Pairs a PFansUserStatus (field 1) with a FtsCommon.RoomInfo (field 2), each optional and
	 * written only when non-null; it is the element type of the two room-list responses.
	 */
	public static final class PUserRoomInfo extends MessageNano{
		/**
		 * Lazily built zero-length array shared by every caller of emptyArray(); volatile, so a
		 * thread that sees it non-null also sees the finished array.
		 */
		private static volatile PUserRoomInfo[] cachedArray;
		
		/**
		 * Double-checked initialisation under the library's LAZY_INIT_LOCK: the outer check avoids
		 * locking once the array exists, and the inner one stops two threads that both saw null
		 * from each creating one.
		 */
		public static PUserRoomInfo[] emptyArray()
        {
            if(cachedArray == null)
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(cachedArray == null)
                        cachedArray = new PUserRoomInfo[0];
                }
            return cachedArray;
        }
		
		public PUserRoomInfo()
		{
			clear();
		}

		public PFansUserStatus status;
		
		public FtsCommon.RoomInfo roomInfo;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		/**
		 * Drops both sub-messages; presence here is the null check, not a bit mask.
		 */
		public PUserRoomInfo clear() {
	        status = null;
	        roomInfo = null;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if(this.status != null)
         	{
				output.writeMessage(1, this.status);
         	}
         	
         	if(this.roomInfo != null)
         	{
         		output.writeMessage(2, this.roomInfo);
         	}
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if(this.status != null)
         	{
         		output += CodedOutputByteBufferNano.computeMessageSize(1, this.status);
         	}
         	
         	if(this.roomInfo != null)
         	{
         		output += CodedOutputByteBufferNano.computeMessageSize(2, this.roomInfo);
         	}
            
            return output;
		}

		/**
		 * Tags 10 and 18 are fields 1 and 2 as embedded messages; an existing sub-message is
		 * merged into, so split occurrences combine.
		 */
		public PUserRoomInfo readFrom(CodedInputByteBufferNano input) throws IOException {
			 while(true) {
	                final int type = input.readTag();
	                switch(type) {
	                    case 0:
	                        return this;
	                    case 10: {
	                    	if (this.status == null)
	                    	{
	                    		this.status = new PFansUserStatus();
	                    	}
	                        input.readMessage(this.status);
	                        continue;
	                    }
	                    case 18: {
	                    	if (this.roomInfo == null)
	                    	{
	                    		this.roomInfo = new FtsCommon.RoomInfo();
	                    	}
	                        input.readMessage(this.roomInfo);
	                        continue;
	                    }
	                    
	                    default: {
	                        if(!WireFormatNano.parseUnknownField(input, type)) {
	                            return this;
	                        }              
	                        continue;
	                    }
	                }
	            }
		}
	}
	
	/**
	 * Empty request: it has no fields, so it encodes to whatever the base class writes, and
	 * readFrom only skips.
	 */
	public static final class PFansGetRecommendUserReq extends MessageNano{
		public PFansGetRecommendUserReq()
		{
			clear();
		}

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansGetRecommendUserReq clear() {
	        cachedSize = -1;
	        return this;
		}

		public PFansGetRecommendUserReq readFrom(CodedInputByteBufferNano input) throws IOException {
			 while(true) {
	                final int type = input.readTag();
	                switch(type) {
	                    case 0:
	                        return this;
	                    default: {
	                        if(!WireFormatNano.parseUnknownField(input, type)) {
	                            return this;
	                        }              
	                        continue;
	                    }
	                }
	            }
		}
	}
	
	/**
	 * Element of the recommendation list: uint64 uid in field 1 (bit 1) and string reason in field
	 * 4 (bit 2); fields 2 and 3 have no case in readFrom and would be skipped as unknown.
	 */
	public static final class PFansRecommendUser extends MessageNano{
		/**
		 * Same lazy shared empty array scheme as PUserRoomInfo, used to initialise
		 * PFansGetRecommendUserRes.users.
		 */
		private static volatile PFansRecommendUser[] cachedArray;
		
		public static PFansRecommendUser[] emptyArray()
        {
            if(cachedArray == null)
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(cachedArray == null)
                        cachedArray = new PFansRecommendUser[0];
                }
            return cachedArray;
        }
		
		public PFansRecommendUser()
		{
			clear();
		}
		
		/**
		 * Bit 1 marks uid and bit 2 reason; the bit values do not follow field numbers, since
		 * reason is field 4.
		 */
		private int hasBits;
		
		private long uid;
		
		private String reason;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansRecommendUser clear() {
	        hasBits = 0;
	        uid = 0L;
	        reason = "";
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			 if((hasBits & 1) != 0) {
	                output.writeUInt64(1, uid);
	            }
	            if((hasBits & 2) != 0) {
	                // Field 4 as a string, tag 34; an empty reason with bit 2 set still costs two
	                // bytes.
	                output.writeString(4, reason);
	            }
	            
	            super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            if((hasBits & 2) != 0) {
                output += CodedOutputByteBufferNano.computeStringSize(4, reason);
            }
            return output;
		}

		public PFansRecommendUser readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readUInt64();
                        hasBits |= 1;
                        continue;
                    }
                    // Tag 34 is field 4 with wire type 2, matching what writeTo emits.
                    case 34: {
                    	reason = input.readString();
                        hasBits |= 2;
                        continue;
                    }
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
		}
	}
	
	/**
	 * List of PFansRecommendUser as repeated embedded field 1. Null entries are skipped on write,
	 * and reading appends each run of tag-10 entries after what users already holds.
	 */
	public static final class PFansGetRecommendUserRes extends MessageNano{
		public PFansGetRecommendUserRes()
		{
			clear();
		}
		
		/**
		 * Public; clear() sets the shared empty array, so it is non-null unless a caller assigns
		 * null.
		 */
		public PFansRecommendUser[] users;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansGetRecommendUserRes clear() {
			users = PFansRecommendUser.emptyArray();
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Writes each non-null user as tag 10, a length prefix and its own encoding.
			if(this.users != null && this.users.length > 0)
         	{
         		for (int i = 0;i < users.length;i++)
         		{
         			PFansRecommendUser info = users[i];
         			if (info != null)
         			{
         				output.writeMessage(1, info);
         			}
         		}
         	}
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            
			if(this.users != null && this.users.length > 0)
	     	{
	     		for (int i = 0;i < users.length;i++)
	     		{
	     			PFansRecommendUser info = users[i];
	     			if (info != null)
	     			{
	     				output += CodedOutputByteBufferNano.computeMessageSize(1, info);
	     			}
	     		}
	     	}
            
            return output;
		}

		public PFansGetRecommendUserRes readFrom(CodedInputByteBufferNano input) throws IOException {
			 while(true) {
	                final int type = input.readTag();
	                switch(type) {
	                    case 0:
	                        return this;
	                    case 10:
	                    {
	                    	// Counts the run of consecutive tag-10 entries, allocates old length
	                    	// plus run length, and copies the old entries first.
	                    	int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
	                    	int totalLength = this.users == null ? 0 : this.users.length;
	                    	PFansRecommendUser[] newArray = new PFansRecommendUser[totalLength + arrayLength];
	                    	if (totalLength != 0)
	                        {
	                            System.arraycopy(this.users, 0, newArray, 0, totalLength);
	                        }
	                    	
	                    	for (; totalLength < newArray.length - 1; totalLength ++) {
	                    		newArray[totalLength] = new PFansRecommendUser();
	                            input.readMessage(newArray[totalLength]);
	                            input.readTag();
	                        }
	                    	
	                    	// The last entry of the run is read without a trailing readTag, so the
	                    	// tag after the run is left for the main loop.
	                    	newArray[totalLength] = new PFansRecommendUser();
	                        input.readMessage(newArray[totalLength]);
	                        this.users = newArray;
	                        continue;
	                    }
	                    default: {
	                        if(!WireFormatNano.parseUnknownField(input, type)) {
	                            return this;
	                        }              
	                        continue;
	                    }
	                }
	            }
		}
	}
	
	/**
	 * Its only field is a repeated uint64 uid list in field 1, accepted one-per-tag (tag 8) or
	 * packed (tag 10) and written one-per-tag.
	 */
	public static final class PFansGetUserRoomInfoReq extends MessageNano{
		public PFansGetUserRoomInfoReq()
		{
			clear();
		}

		public long[] uids;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansGetUserRoomInfoReq clear() {
	        uids = WireFormatNano.EMPTY_LONG_ARRAY;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if(this.uids != null && this.uids.length > 0)
         	{
         		for (int i = 0;i < uids.length;i++)
         		{
         			output.writeUInt64(1, uids[i]);
         		}
         	}
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if(this.uids != null && this.uids.length > 0)
         	{
         		int dataSize = 0;
         		for (int i = 0;i < uids.length;i++)
         		{
         			dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(uids[i]);
         		}
         		
         		// The tag for field 1 as a varint is 8, one byte, hence one extra byte per
         		// element; uids {7, 128} size to 1 + 2 value bytes plus 2 tag bytes, 5 in all.
         		output = output + dataSize + 1 * uids.length;
         	}
            return output;	
		}

		public PFansGetUserRoomInfoReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                
                switch(type) {
	                case 0:
	                    return this;
	                    
	                // One-per-tag run under tag 8; same grow-once-per-run scheme as the field-2
	                // lists, with 8 passed as the tag to count.
	                case 8: 
	                {
	                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
	                    int i = uids == null ? 0 : uids.length;
	                    long[] newArray = new long[i + arrayLength];
	                    if (i != 0)
	                        System.arraycopy(uids, 0, newArray, 0, i);
	                    for (; i < newArray.length - 1; i++) {
	                    	newArray[i] = input.readUInt64();
	                        input.readTag();
	                    }
	                    
	                    newArray[i] = input.readUInt64();
	                    uids = newArray;
	                    break;
	                }
	                // Packed block under tag 10: counted, rewound and read inside its own limit,
	                // then the outer limit is restored.
	                case 10: 
	                {
	                	int byteLimit = input.pushLimit(input.readRawVarint32());
	                    int byteSize = input.getPosition();
	                    int arrayLength = 0;
	                    while(input.getBytesUntilLimit() > 0) {
	                    	input.readUInt64();
	                        arrayLength++;
	                    }
	                    
	                    input.rewindToPosition(byteSize);
	                    int i = uids == null ? 0 : uids.length;
	                    long[] newArray = new long[i + arrayLength];
	                    if (i != 0)
	                        System.arraycopy(uids, 0, newArray, 0, i);
	                    for (; i < newArray.length; i++)
	                    	newArray[i] = input.readUInt64();
	                    
	                    uids = newArray;
	                    input.popLimit(byteLimit);
	                    break;
	                }
	                default: 
	                {
	                    if(!WireFormatNano.parseUnknownField(input, type)) {
	                        return this;
	                    }              
	                    continue;
	                }
	            }
            
            }
		}
	}
	
	/**
	 * List of PUserRoomInfo in repeated embedded field 1 (tag 10), appended run by run on read,
	 * with null entries skipped on write.
	 */
	public static final class PFansGetUserRoomInfoRes extends MessageNano{
		public PFansGetUserRoomInfoRes()
		{
			clear();
		}

		
		public PUserRoomInfo[] roomInfos;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansGetUserRoomInfoRes clear() {
	        roomInfos = PUserRoomInfo.emptyArray();
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			
			if(this.roomInfos != null && this.roomInfos.length > 0)
         	{
         		for (int i = 0;i < roomInfos.length;i++)
         		{
         			PUserRoomInfo info = roomInfos[i];
         			if (info != null)
         			{
         				output.writeMessage(1, info);
         			}
         		}
         	}
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            
            if(this.roomInfos != null && this.roomInfos.length > 0)
         	{
         		for (int i = 0;i < roomInfos.length;i++)
         		{
         			PUserRoomInfo info = roomInfos[i];
         			if (info != null)
         			{
         				output += CodedOutputByteBufferNano.computeMessageSize(1, info);
         			}
         		}
         	}
            
            return output;
		}

		public PFansGetUserRoomInfoRes readFrom(CodedInputByteBufferNano input) throws IOException {
			 while(true) {
	                final int type = input.readTag();
	                switch(type) {
	                    case 0:
	                        return this;
	                    
	                    case 10:
	                    {
	                    	// Here the list sits in field 1, so the tag is 10, whereas
	                    	// PFansGetRoomListRes keeps its list in field 4 under tag 34.
	                    	int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
	                    	int totalLength = this.roomInfos == null ? 0 : this.roomInfos.length;
	                    	PUserRoomInfo[] newArray = new PUserRoomInfo[totalLength + arrayLength];
	                    	if (totalLength != 0)
	                        {
	                            System.arraycopy(this.roomInfos, 0, newArray, 0, totalLength);
	                        }
	                    	
	                    	// Between elements the loop consumes the repeated tag 10; the final
	                    	// element after the loop leaves the following tag for the main loop.
	                    	for (; totalLength < newArray.length - 1; totalLength ++) {
	                    		newArray[totalLength] = new PUserRoomInfo();
	                            input.readMessage(newArray[totalLength]);
	                            input.readTag();
	                        }
	                    	
	                    	newArray[totalLength] = new PUserRoomInfo();
	                        input.readMessage(newArray[totalLength]);
	                        this.roomInfos = newArray;
	                        continue;
	                    }
	                    default: {
	                        if(!WireFormatNano.parseUnknownField(input, type)) {
	                            return this;
	                        }              
	                        continue;
	                    }
	                }
	            }
		}
	}
	
	/**
	 * Per-user counters: uid (field 1, uint64) and fansCount, followCount and subscribeCount
	 * (fields 2 to 4, int64), with bits 1, 2, 4 and 8. Getters return the stored values regardless
	 * of presence, so a missing counter reads as 0.
	 */
	public static final class PFansUserStatus extends MessageNano{
		public PFansUserStatus()
		{
			clear();
		}
		
		private int hasBits;
		
		private long uid;
		
		private long fansCount;
		
		private long followCount;
		
		private long subscribeCount;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		
		/**
		 * Plain accessor; it does not consult hasBits.
		 */
		public long getUid() {
			return uid;
		}


		public long getFansCount() {
			return fansCount;
		}


		public long getFollowCount() {
			return followCount;
		}


		public long getSubscribeCount() {
			return subscribeCount;
		}


		public PFansUserStatus clear() {
	        hasBits = 0;
	        uid = 0L;
	        fansCount = 0L;
	        followCount = 0L;
	        subscribeCount = 0L;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, uid);
            }
			
			if((hasBits & 2) != 0) {
                output.writeInt64(2, fansCount);
            }
			
			if((hasBits & 4) != 0) {
                output.writeInt64(3, followCount);
            }
			
			// Bit 8 pairs with field 4; the bit values double while the field numbers step by one.
			if((hasBits & 8) != 0) {
                output.writeInt64(4, subscribeCount);
            }
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            if((hasBits & 2) != 0) {
                output += CodedOutputByteBufferNano.computeInt64Size(2, fansCount);
            }
            if((hasBits & 4) != 0) {
                output += CodedOutputByteBufferNano.computeInt64Size(3, followCount);
            }
            if((hasBits & 8) != 0) {
                output += CodedOutputByteBufferNano.computeInt64Size(4, subscribeCount);
            }
            return output;	
		}

		public PFansUserStatus readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readUInt64();
                        hasBits |= 1;
                        continue;
                    }
                    case 16: {
                    	fansCount = input.readInt64();
                        hasBits |= 2;
                        continue;
                    }
                    case 24: {
                    	followCount = input.readInt64();
                        hasBits |= 4;
                        continue;
                    }
                    // Tag 32 is field 4 as a varint, (4 << 3) | 0.
                    case 32: {
                    	subscribeCount = input.readInt64();
                        hasBits |= 8;
                        continue;
                    }
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
		}
	}
	
	/**
	 * Paged request shaped like PFansQueryFansReq: uid and offset as uint64 and limit as int64 in
	 * fields 1 to 3, with bits 1, 2 and 4.
	 */
	public static final class PFansGetAllFansInfoReq extends MessageNano
	{
		public PFansGetAllFansInfoReq()
		{
			clear();
		}

		private int hasBits;
		
		private long uid;
		
		private long offset;
		
		private long limit;
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansGetAllFansInfoReq clear() {
	        hasBits = 0;
	        uid = 0L;
	        offset = 0L;
	        limit = 0L;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if((hasBits & 1) != 0) {
                output.writeUInt64(1, uid);
            }
			if((hasBits & 2) != 0) {
                output.writeUInt64(2, offset);
            }
			
			if((hasBits & 4) != 0) {
				output.writeInt64(3, limit);
            }
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            if((hasBits & 1) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            
            if((hasBits & 2) != 0) {
                output += CodedOutputByteBufferNano.computeUInt64Size(2, offset);
            }
            
            if((hasBits & 4) != 0) {
                output += CodedOutputByteBufferNano.computeInt64Size(3, limit);
            }
            return output;	
		}

		/**
		 * Tags 8, 16 and 24 fill uid, offset and limit and set bits 1, 2 and 4; anything else is
		 * skipped.
		 */
		public PFansGetAllFansInfoReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                switch(type) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readUInt64();
                        hasBits |= 1;
                        continue;
                    }
                    case 16: {
                    	offset = input.readUInt64();
                        hasBits |= 2;
                        continue;
                    }
                    case 24: {
                    	limit = input.readInt64();
                        hasBits |= 4;
                        continue;
                    }
                    default: {
                        if(!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }              
                        continue;
                    }
                }
            }
		}
	}
	
	/**
	 * Carries only a uint64 uid list in field 1, read from one-per-tag runs under tag 8 or packed
	 * blocks under tag 10, and written one-per-tag.
	 */
	public static final class PFansGetAllFansInfoRes extends MessageNano
	{
		public PFansGetAllFansInfoRes()
		{
			clear();
		}

		
		
		public long[] uids; //订阅用户
		
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return this.readFrom(input);
		}

		public PFansGetAllFansInfoRes clear() {
	        
			// Resets to the shared empty array; readFrom replaces it with fresh arrays and never
			// writes into it.
			uids = WireFormatNano.EMPTY_LONG_ARRAY;
	        cachedSize = -1;
	        return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			
			if(this.uids != null && this.uids.length > 0)
         	{
         		for (int i = 0;i < uids.length;i++)
         		{
         			output.writeUInt64(1, uids[i]);
         		}
         	}
			
			super.writeTo(output);			
		}

		@Override
		protected int computeSerializedSize() {
			int output = super.computeSerializedSize();
            
            if(this.uids != null && this.uids.length > 0)
         	{
         		int dataSize = 0;
         		for (int i = 0;i < uids.length;i++)
         		{
         			dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(uids[i]);
         		}
         		
         		// One tag byte per element plus each varint; an empty array adds nothing because
         		// this branch is skipped.
         		output = output + dataSize + 1 * uids.length;
         	}
            return output;
		}

		public PFansGetAllFansInfoRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
                final int type = input.readTag();
                
                switch(type) {
	                case 0:
	                    return this;
	                    
	                // Grows by the run length counted by the library, keeping the earlier entries
	                // at the front.
	                case 8: 
	                {
	                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
	                    int i = uids == null ? 0 : uids.length;
	                    long[] newArray = new long[i + arrayLength];
	                    if (i != 0)
	                        System.arraycopy(uids, 0, newArray, 0, i);
	                    for (; i < newArray.length - 1; i++) {
	                    	newArray[i] = input.readUInt64();
	                        input.readTag();
	                    }
	                    
	                    newArray[i] = input.readUInt64();
	                    uids = newArray;
	                    break;
	                }
	                // Count pass and fill pass over the same packed bytes; rewindToPosition
	                // returns to byteSize, the start saved just after the length prefix.
	                case 10: 
	                {
	                	int byteLimit = input.pushLimit(input.readRawVarint32());
	                    int byteSize = input.getPosition();
	                    int arrayLength = 0;
	                    while(input.getBytesUntilLimit() > 0) {
	                    	input.readUInt64();
	                        arrayLength++;
	                    }
	                    
	                    input.rewindToPosition(byteSize);
	                    int i = uids == null ? 0 : uids.length;
	                    long[] newArray = new long[i + arrayLength];
	                    if (i != 0)
	                        System.arraycopy(uids, 0, newArray, 0, i);
	                    for (; i < newArray.length; i++)
	                    	newArray[i] = input.readUInt64();
	                    
	                    uids = newArray;
	                    // Must follow the fill pass so the outer message resumes right after the
	                    // block.
	                    input.popLimit(byteLimit);
	                    break;
	                }
	                default: 
	                {
	                    if(!WireFormatNano.parseUnknownField(input, type)) {
	                        return this;
	                    }              
	                    continue;
	                }
				}
            
			}
		}
	}
	
}
