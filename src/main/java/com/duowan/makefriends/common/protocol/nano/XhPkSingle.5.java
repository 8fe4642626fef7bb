package com.duowan.makefriends.common.protocol.nano;

/**
 * 单打互动，包括心跳
 * 
 * Interface containing {@code nano} style message classes.
 */
public interface XhPkSingle
{


    /**
     * Response with no fields of its own. Inside the envelope, a non-null instance is the whole
     * signal. Any fields present in the input are skipped.
     */
    public static final class PKH5GameStartReportRes extends com.google.protobuf.nano.MessageNano
    {

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKH5GameStartReportRes()
        {
            super();
            // Goes through clear so that construction and reuse start from the same state.
            clear();
        }
        public PKH5GameStartReportRes clear()
        {
            // No fields to reset; only the cached size is marked unknown.
            cachedSize = -1;
            return this;
        }

        public PKH5GameStartReportRes readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    // A tag of 0 means the input is exhausted.
                    case 0:
                        return this;
                    default:
                    {
                        // Every field is unknown to this class and is skipped. A false return
                        // means an end-group tag was reached, which ends the message.
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request with no fields. Any input is read and discarded, so fields added by the peer do not
     * break parsing.
     */
    public static final class PKSingleGetPKBindSingleGameListReq extends com.google.protobuf.nano.MessageNano
    {

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleGetPKBindSingleGameListReq()
        {
            super();
            clear();
        }
        public PKSingleGetPKBindSingleGameListReq clear()
        {
            cachedSize = -1;
            return this;
        }

        public PKSingleGetPKBindSingleGameListReq readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request with no fields. Its presence in the envelope is the whole message.
     */
    public static final class PKSingleGetRedPacketXXLGameResultReq extends com.google.protobuf.nano.MessageNano
    {

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleGetRedPacketXXLGameResultReq()
        {
            super();
            clear();
        }
        public PKSingleGetRedPacketXXLGameResultReq clear()
        {
            cachedSize = -1;
            return this;
        }

        public PKSingleGetRedPacketXXLGameResultReq readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Response with no fields. Any input is skipped until the end of data.
     */
    public static final class PKSingleStartRedPacketMomentRes extends com.google.protobuf.nano.MessageNano
    {

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleStartRedPacketMomentRes()
        {
            super();
            clear();
        }
        public PKSingleStartRedPacketMomentRes clear()
        {
            cachedSize = -1;
            return this;
        }

        public PKSingleStartRedPacketMomentRes readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request with no fields. Parsing discards whatever arrives.
     */
    public static final class PKSingleGetRedPacketXXLGameCountReq extends com.google.protobuf.nano.MessageNano
    {

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleGetRedPacketXXLGameCountReq()
        {
            super();
            clear();
        }
        public PKSingleGetRedPacketXXLGameCountReq clear()
        {
            cachedSize = -1;
            return this;
        }

        public PKSingleGetRedPacketXXLGameCountReq readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request with no fields. A non-null instance in the envelope is the request.
     */
    public static final class PKSingleGetRedPacketXXLConfigReq extends com.google.protobuf.nano.MessageNano
    {

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleGetRedPacketXXLConfigReq()
        {
            super();
            clear();
        }
        public PKSingleGetRedPacketXXLConfigReq clear()
        {
            cachedSize = -1;
            return this;
        }

        public PKSingleGetRedPacketXXLConfigReq readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Notification carrying an id that is always sent, plus an optional message string.
     */
    public static final class PKSingleForceExitNotify extends com.google.protobuf.nano.MessageNano
    {

        /**
         * Written even when 0, so a receiver cannot tell an absent id from id 0.
         */
        public long id;

        /**
         * Bit 0x1 records that message (field 2) was received.
         */
        private int bitField0_;

        private java.lang.String message;

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleForceExitNotify()
        {
            super();
            clear();
        }
        /**
         * Resets to id 0, an empty message and no presence bits, and marks the cached size as
         * unknown.
         */
        public PKSingleForceExitNotify clear()
        {
            bitField0_ = 0;
            id = 0L;
            message = "";
            cachedSize = -1;
            return this;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException
        {
            // id has no presence bit and is always written, even when it is 0. With id 0 this
            // costs a one-byte tag and a one-byte value; a negative id takes 10 value bytes.
            output.writeInt64(1, id);
            // message is written only when bit 0x1 is set. clear resets the bit, and within this
            // class only readFrom sets it.
            if (((bitField0_ & 0x00000001) != 0))
            {
                output.writeString(2, message);
            }
            super.writeTo(output);
        }
        @java.lang.Override
        protected int computeSerializedSize()
        {
            // Starts from the base class total and then adds the same fields that writeTo emits,
            // under the same conditions.
            int size = super.computeSerializedSize();
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(1, id);
            if (((bitField0_ & 0x00000001) != 0))
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, message);
            }
            return size;
        }

        public PKSingleForceExitNotify readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    // readTag returns 0 at the end of the input, which ends the message.
                    case 0:
                        return this;
                    // Unknown tags are consumed and discarded. parseUnknownField returns false on
                    // an end-group tag, which also ends this message.
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0. If the tag appears
                    // twice, the later value overwrites the earlier one. The position of default
                    // among the cases does not affect matching.
                    case 8:
                    {
                        id = input.readInt64();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2. Reading
                    // it sets presence bit 0x1, so writeTo sends the message back out even when
                    // the text is empty.
                    case 18:
                    {
                        message = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Response whose two fields are both optional. Each one is tracked by its own presence bit.
     */
    public static final class PKSingleJoinGameRes extends com.google.protobuf.nano.MessageNano
    {

        /**
         * Bit 0x1 marks success as present and bit 0x2 marks code. Each field is written only when
         * its own bit is set.
         */
        private int bitField0_;

        private boolean success;

        private int code;

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleJoinGameRes()
        {
            super();
            clear();
        }
        /**
         * Clears both presence bits, so neither field is written until it is read again.
         */
        public PKSingleJoinGameRes clear()
        {
            bitField0_ = 0;
            success = false;
            code = 0;
            cachedSize = -1;
            return this;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException
        {
            // This message has no field 1; success is field 2. If neither bit is set, the message
            // serializes to zero bytes. A false success or a zero code is sent only when it was
            // actually received.
            if (((bitField0_ & 0x00000001) != 0))
            {
                output.writeBool(2, success);
            }
            if (((bitField0_ & 0x00000002) != 0))
            {
                output.writeInt32(3, code);
            }
            super.writeTo(output);
        }
        @java.lang.Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // A present success always costs 2 bytes: the tag 16 and a one-byte value.
            if (((bitField0_ & 0x00000001) != 0))
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(2, success);
            }
            // A negative code is sign-extended to 64 bits and costs 10 value bytes, 11 with the
            // tag. Example: code 7 costs 2 bytes.
            if (((bitField0_ & 0x00000002) != 0))
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(3, code);
            }
            return size;
        }

        public PKSingleJoinGameRes readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Tag 16 is field 2 as a varint: 2 << 3 | 0.
                    case 16:
                    {
                        success = input.readBool();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 24 is field 3 as a varint: 3 << 3 | 0.
                    case 24:
                    {
                        code = input.readInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request with a bool that is always sent and an optional message string.
     */
    public static final class PKSingleJoinGameReq extends com.google.protobuf.nano.MessageNano
    {

        public boolean enabled;

        /**
         * Bit 0x1 records that message (field 2) was received.
         */
        private int bitField0_;

        private java.lang.String message;

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleJoinGameReq()
        {
            super();
            clear();
        }
        public PKSingleJoinGameReq clear()
        {
            bitField0_ = 0;
            enabled = false;
            message = "";
            cachedSize = -1;
            return this;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException
        {
            // enabled has no presence bit, so even false costs 2 bytes: tag 8 and value 0.
            output.writeBool(1, enabled);
            // message follows only when bit 0x1 is set. After clear it is left out, even though it
            // holds the empty string.
            if (((bitField0_ & 0x00000001) != 0))
            {
                output.writeString(2, message);
            }
            super.writeTo(output);
        }
        @java.lang.Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // Always counted, matching the unconditional write of enabled.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(1, enabled);
            if (((bitField0_ & 0x00000001) != 0))
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, message);
            }
            return size;
        }

        public PKSingleJoinGameReq readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint. readBool treats any nonzero varint as true.
                    case 8:
                    {
                        enabled = input.readBool();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. Setting the bit lets the received text
                    // round-trip through writeTo.
                    case 18:
                    {
                        message = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }
    /**
     * Heartbeat response with no fields. An empty instance in envelope field 101 costs 3 bytes.
     */
    public static final class PKSingleHeartbeatRes extends com.google.protobuf.nano.MessageNano
    {

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleHeartbeatRes()
        {
            super();
            clear();
        }
        public PKSingleHeartbeatRes clear()
        {
            cachedSize = -1;
            return this;
        }

        public PKSingleHeartbeatRes readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

	}

    /**
     * Heartbeat request with no fields. An empty instance in envelope field 100 costs 3 bytes.
     */
    public static final class PKSingleHeartbeatReq extends com.google.protobuf.nano.MessageNano
    {

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleHeartbeatReq()
        {
            super();
            clear();
        }
        public PKSingleHeartbeatReq clear()
        {
            cachedSize = -1;
            return this;
        }

        public PKSingleHeartbeatReq readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

	}

    /**
     * Envelope for single-player messages. It holds a command type, an optional header and detail,
     * and one nullable slot per request or response type. Every non-null slot is written under its
     * own field number.
     */
    public static final class PKSingleGameProto extends com.google.protobuf.nano.MessageNano
    {

        public int commandType;                                       // 命令字
        public XhCommon.WerwolfPHeader header;                                      // 协议头
        private java.lang.String detail;

        // 心跳
        public PKSingleHeartbeatReq heartbeatReq;

        public PKSingleHeartbeatRes heartbeatRes;

        public PKSingleJoinGameReq joinGameReq;                              // 加入游戏请求

        public PKSingleJoinGameRes joinGameRes;

        public PKSingleForceExitNotify forceExitNotify;

        public PKSingleGetRedPacketXXLConfigReq redPacketXXLConfigReq;

        public PKSingleGetRedPacketXXLConfigRes redPacketXXLConfigRes;

        public PKSingleGetRedPacketXXLGameCountReq redPacketXXLGameCountReq;

        public PKSingleGetRedPacketXXLGameCountRes redPacketXXLGameCountRes;

        public PKSingleStartRedPacketMomentReq startRedPacketMomentReq;

        public PKSingleStartRedPacketMomentRes startRedPacketMomentRes;

        public PKSingleRedPacketXXLStatusReportReq redPacketXXLStatusReportReq;

        public PKSingleRedPacketXXLStatusReportRes redPacketXXLStatusReportRes;

        public PKSingleGetRedPacketXXLGameResultReq redPacketXXLGameResultReq;

        public PKSingleGetRedPacketXXLGameResultRes redPacketXXLGameResultRes;

        public PKSingleGetPKBindSingleGameListReq pkBindSingleGameListReq;

        public PKSingleGetPKBindSingleGameListRes pkBindSingleGameListRes;

        public PKSingleGetMiddlePageInfoReq middlePageInfoReq;

        public PKSingleGetMiddlePageInfoRes middlePageInfoRes;

        public PKSameScreenGameReportReq sameScreenGameReportReq;

        public PKSameScreenGameReportRes sameScreenGameReportRes;

        public PKSingleGetScoreWeekRankListReq scoreWeekRankListReq;

        public PKSingleGetScoreWeekRankListRes scoreWeekRankListRes;

        public PKSingleGetGameTitleListReq gameTitleListReq;

        public PKSingleGetGameTitleListRes gameTitleListRes;

        public PKSingleGetBreakingRecordListReq breakingRecordListReq;

        public PKSingleGetBreakingRecordListRes breakingRecordListRes;

        public PKSingleGetCurrentPlayerCountReq currentPlayerCountReq;

        public PKSingleGetCurrentPlayerCountRes currentPlayerCountRes;

        public PKSingleGameResultFinalReportReq gameResultFinalReportReq;

        public PKSingleGameResultFinalReportRes gameResultFinalReportRes;

        public PKSingleGameResultProgressiveReportReq gameResultProgressiveReportReq;

        public PKSingleGameResultProgressiveReportRes gameResultProgressiveReportRes;

        public PKSingleGetWeekRankSiblingReq weekRankSiblingReq;

        public PKSingleGetWeekRankSiblingRes weekRankSiblingRes;

        public PKSingleGetGameUrlReq gameUrlReq;

        public PKSingleGetGameUrlRes gameUrlRes;

        public PKSingleShareGameReq shareGameReq;

        public PKSingleShareGameRes shareGameRes;

        public PKH5GameStartReportReq h5GameStartReportReq;

        public PKH5GameStartReportRes h5GameStartReportRes;

        public PKH5GameExitReportReq h5GameExitReportReq;

        public PKH5GameExitReportRes h5GameExitReportRes;

        /**
         * Delegates to readFrom without clearing first. Merging into a used instance therefore
         * keeps the values of fields that are absent from the new input.
         */
        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }
        /**
         * Presence bits for optional scalar fields. In this class only bit 0x1 is used, for
         * detail.
         */
        private int bitField0_;

        /**
         * Parses a complete byte array into a new envelope. Malformed or truncated data raises
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static PKSingleGameProto parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
        {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new PKSingleGameProto(), data);
        }


        public PKSingleGameProto()
        {
            super();
            clear();
        }
        /**
         * Resets every field to its default so one instance can be reused. Sub-messages are
         * dropped by reference, not cleared in place, so other holders of those objects still see
         * their contents.
         */
        public PKSingleGameProto clear()
        {
            bitField0_ = 0;
            // Unlike the other numeric fields in this file, the command type resets to 1 rather
            // than 0. writeTo always sends it, so a freshly cleared envelope still carries command
            // 1 on the wire.
            commandType = 1;
            header = null;
            detail = "";
            heartbeatReq = null;
            heartbeatRes = null;
            joinGameReq = null;
            joinGameRes = null;
            forceExitNotify = null;
            redPacketXXLConfigReq = null;
            redPacketXXLConfigRes = null;
            redPacketXXLGameCountReq = null;
            redPacketXXLGameCountRes = null;
            startRedPacketMomentReq = null;
            startRedPacketMomentRes = null;
            redPacketXXLStatusReportReq = null;
            redPacketXXLStatusReportRes = null;
            redPacketXXLGameResultReq = null;
            redPacketXXLGameResultRes = null;
            pkBindSingleGameListReq = null;
            pkBindSingleGameListRes = null;
            middlePageInfoReq = null;
            middlePageInfoRes = null;
            sameScreenGameReportReq = null;
            sameScreenGameReportRes = null;
            scoreWeekRankListReq = null;
            scoreWeekRankListRes = null;
            gameTitleListReq = null;
            gameTitleListRes = null;
            breakingRecordListReq = null;
            breakingRecordListRes = null;
            currentPlayerCountReq = null;
            currentPlayerCountRes = null;
            gameResultFinalReportReq = null;
            gameResultFinalReportRes = null;
            gameResultProgressiveReportReq = null;
            gameResultProgressiveReportRes = null;
            weekRankSiblingReq = null;
            weekRankSiblingRes = null;
            gameUrlReq = null;
            gameUrlRes = null;
            shareGameReq = null;
            shareGameRes = null;
            h5GameStartReportReq = null;
            h5GameStartReportRes = null;
            h5GameExitReportReq = null;
            h5GameExitReportRes = null;
            // -1 marks the cached serialized size as unknown, so the next size request recomputes
            // it after the reset.
            cachedSize = -1;
            return this;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException
        {
            // Fields are written in ascending field number: 1 to 3 for the envelope itself, then
            // 100/101 heartbeat, 200/201 join, 300 force exit, 400 to 433, and 450 to 453.
            // computeSerializedSize must test the same conditions for the same fields. Otherwise
            // the length recorded for an enclosing message will not match the bytes written.
            output.writeInt32(1, commandType);
            if (header != null)
            {
                output.writeMessage(2, header);
            }
            // detail is written only when presence bit 0x1 is set. clear drops the bit, so after
            // clear an empty detail is left out entirely rather than sent as an empty string.
            if (((bitField0_ & 0x00000001) != 0))
            {
                output.writeString(3, detail);
            }
            // Each payload is written only when its reference is non-null. An empty body such as
            // the heartbeat request still produces a tag and a zero length. So setting
            // heartbeatReq to a new instance is enough to put a heartbeat into the envelope.
            if (heartbeatReq != null)
            {
                output.writeMessage(100, heartbeatReq);
            }
            if (heartbeatRes != null)
            {
                output.writeMessage(101, heartbeatRes);
            }
            if (joinGameReq != null)
            {
                output.writeMessage(200, joinGameReq);
            }
            if (joinGameRes != null)
            {
                output.writeMessage(201, joinGameRes);
            }
            if (forceExitNotify != null)
            {
                output.writeMessage(300, forceExitNotify);
            }
            if (redPacketXXLConfigReq != null)
            {
                output.writeMessage(400, redPacketXXLConfigReq);
            }
            if (redPacketXXLConfigRes != null)
            {
                output.writeMessage(401, redPacketXXLConfigRes);
            }
            if (redPacketXXLGameCountReq != null)
            {
                output.writeMessage(402, redPacketXXLGameCountReq);
            }
            if (redPacketXXLGameCountRes != null)
            {
                output.writeMessage(403, redPacketXXLGameCountRes);
            }
            if (startRedPacketMomentReq != null)
            {
                output.writeMessage(404, startRedPacketMomentReq);
            }
            if (startRedPacketMomentRes != null)
            {
                output.writeMessage(405, startRedPacketMomentRes);
            }
            if (redPacketXXLStatusReportReq != null)
            {
                output.writeMessage(406, redPacketXXLStatusReportReq);
            }
            if (redPacketXXLStatusReportRes != null)
            {
                output.writeMessage(407, redPacketXXLStatusReportRes);
            }
            if (redPacketXXLGameResultReq != null)
            {
                output.writeMessage(408, redPacketXXLGameResultReq);
            }
            if (redPacketXXLGameResultRes != null)
            {
                output.writeMessage(409, redPacketXXLGameResultRes);
            }
            if (pkBindSingleGameListReq != null)
            {
                output.writeMessage(410, pkBindSingleGameListReq);
            }
            if (pkBindSingleGameListRes != null)
            {
                output.writeMessage(411, pkBindSingleGameListRes);
            }
            if (middlePageInfoReq != null)
            {
                output.writeMessage(412, middlePageInfoReq);
            }
            if (middlePageInfoRes != null)
            {
                output.writeMessage(413, middlePageInfoRes);
            }
            if (sameScreenGameReportReq != null)
            {
                output.writeMessage(414, sameScreenGameReportReq);
            }
            if (sameScreenGameReportRes != null)
            {
                output.writeMessage(415, sameScreenGameReportRes);
            }
            if (scoreWeekRankListReq != null)
            {
                output.writeMessage(416, scoreWeekRankListReq);
            }
            if (scoreWeekRankListRes != null)
            {
                output.writeMessage(417, scoreWeekRankListRes);
            }
            if (gameTitleListReq != null)
            {
                output.writeMessage(418, gameTitleListReq);
            }
            if (gameTitleListRes != null)
            {
                output.writeMessage(419, gameTitleListRes);
            }
            if (breakingRecordListReq != null)
            {
                output.writeMessage(420, breakingRecordListReq);
            }
            if (breakingRecordListRes != null)
            {
                output.writeMessage(421, breakingRecordListRes);
            }
            if (currentPlayerCountReq != null)
            {
                output.writeMessage(422, currentPlayerCountReq);
            }
            if (currentPlayerCountRes != null)
            {
                output.writeMessage(423, currentPlayerCountRes);
            }
            if (gameResultFinalReportReq != null)
            {
                output.writeMessage(424, gameResultFinalReportReq);
            }
            if (gameResultFinalReportRes != null)
            {
                output.writeMessage(425, gameResultFinalReportRes);
            }
            if (gameResultProgressiveReportReq != null)
            {
                output.writeMessage(426, gameResultProgressiveReportReq);
            }
            if (gameResultProgressiveReportRes != null)
            {
                output.writeMessage(427, gameResultProgressiveReportRes);
            }
            if (weekRankSiblingReq != null)
            {
                output.writeMessage(428, weekRankSiblingReq);
            }
            if (weekRankSiblingRes != null)
            {
                output.writeMessage(429, weekRankSiblingRes);
            }
            if (gameUrlReq != null)
            {
                output.writeMessage(430, gameUrlReq);
            }
            if (gameUrlRes != null)
            {
                output.writeMessage(431, gameUrlRes);
            }
            if (shareGameReq != null)
            {
                output.writeMessage(432, shareGameReq);
            }
            if (shareGameRes != null)
            {
                output.writeMessage(433, shareGameRes);
            }
            if (h5GameStartReportReq != null)
            {
                output.writeMessage(450, h5GameStartReportReq);
            }
            if (h5GameStartReportRes != null)
            {
                output.writeMessage(451, h5GameStartReportRes);
            }
            if (h5GameExitReportReq != null)
            {
                output.writeMessage(452, h5GameExitReportReq);
            }
            if (h5GameExitReportRes != null)
            {
                output.writeMessage(453, h5GameExitReportRes);
            }
            // The base class output goes after the declared fields.
            super.writeTo(output);
        }
        @java.lang.Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // commandType has no presence check, so it is always counted. With the default 1 that
            // is one tag byte plus one value byte. A negative value is sign-extended and takes 10
            // value bytes.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(1, commandType);
            if (header != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(2, header);
            }
            // Same presence test as in writeTo; the two must stay identical.
            if (((bitField0_ & 0x00000001) != 0))
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, detail);
            }
            if (heartbeatReq != null)
            {
                // Field numbers above 15 need a two-byte tag. Example: field 100 as a message
                // gives tag 100 << 3 | 2 = 802, which is a two-byte varint. Add one byte for
                // length 0, and an empty heartbeat request costs 3 bytes.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(100, heartbeatReq);
            }
            if (heartbeatRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(101, heartbeatRes);
            }
            if (joinGameReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(200, joinGameReq);
            }
            if (joinGameRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(201, joinGameRes);
            }
            if (forceExitNotify != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(300, forceExitNotify);
            }
            if (redPacketXXLConfigReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(400, redPacketXXLConfigReq);
            }
            if (redPacketXXLConfigRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(401, redPacketXXLConfigRes);
            }
            if (redPacketXXLGameCountReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(402, redPacketXXLGameCountReq);
            }
            if (redPacketXXLGameCountRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(403, redPacketXXLGameCountRes);
            }
            if (startRedPacketMomentReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(404, startRedPacketMomentReq);
            }
            if (startRedPacketMomentRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(405, startRedPacketMomentRes);
            }
            if (redPacketXXLStatusReportReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(406, redPacketXXLStatusReportReq);
            }
            if (redPacketXXLStatusReportRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(407, redPacketXXLStatusReportRes);
            }
            if (redPacketXXLGameResultReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(408, redPacketXXLGameResultReq);
            }
            if (redPacketXXLGameResultRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(409, redPacketXXLGameResultRes);
            }
            if (pkBindSingleGameListReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(410, pkBindSingleGameListReq);
            }
            if (pkBindSingleGameListRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(411, pkBindSingleGameListRes);
            }
            if (middlePageInfoReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(412, middlePageInfoReq);
            }
            if (middlePageInfoRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(413, middlePageInfoRes);
            }
            if (sameScreenGameReportReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(414, sameScreenGameReportReq);
            }
            if (sameScreenGameReportRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(415, sameScreenGameReportRes);
            }
            if (scoreWeekRankListReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(416, scoreWeekRankListReq);
            }
            if (scoreWeekRankListRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(417, scoreWeekRankListRes);
            }
            if (gameTitleListReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(418, gameTitleListReq);
            }
            if (gameTitleListRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(419, gameTitleListRes);
            }
            if (breakingRecordListReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(420, breakingRecordListReq);
            }
            if (breakingRecordListRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(421, breakingRecordListRes);
            }
            if (currentPlayerCountReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(422, currentPlayerCountReq);
            }
            if (currentPlayerCountRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(423, currentPlayerCountRes);
            }
            if (gameResultFinalReportReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(424, gameResultFinalReportReq);
            }
            if (gameResultFinalReportRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(425, gameResultFinalReportRes);
            }
            if (gameResultProgressiveReportReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(426, gameResultProgressiveReportReq);
            }
            if (gameResultProgressiveReportRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(427, gameResultProgressiveReportRes);
            }
            if (weekRankSiblingReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(428, weekRankSiblingReq);
            }
            if (weekRankSiblingRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(429, weekRankSiblingRes);
            }
            if (gameUrlReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(430, gameUrlReq);
            }
            if (gameUrlRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(431, gameUrlRes);
            }
            if (shareGameReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(432, shareGameReq);
            }
            if (shareGameRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(433, shareGameRes);
            }
            if (h5GameStartReportReq != null)
            {
                // Field 450 gives tag 450 << 3 | 2 = 3602. That is still a two-byte varint because
                // it is below 16384, so an empty start report also costs 3 bytes.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(450, h5GameStartReportReq);
            }
            if (h5GameStartReportRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(451, h5GameStartReportRes);
            }
            if (h5GameExitReportReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(452, h5GameExitReportReq);
            }
            if (h5GameExitReportRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(453, h5GameExitReportRes);
            }
            return size;
        }
    }

    /**
     * Response with no fields. An empty instance in envelope field 453 costs 3 bytes.
     */
    public static final class PKH5GameExitReportRes extends com.google.protobuf.nano.MessageNano
    {

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKH5GameExitReportRes()
        {
            super();
            clear();
        }
        public PKH5GameExitReportRes clear()
        {
            cachedSize = -1;
            return this;
        }

        public PKH5GameExitReportRes readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    // A tag of 0 means the input is exhausted.
                    case 0:
                        return this;
                    default:
                    {
                        // Any field that arrives is skipped. A false return means an end-group
                        // tag, which stops reading.
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

	}
}
