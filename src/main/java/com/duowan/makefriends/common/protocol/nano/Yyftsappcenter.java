/*
 * Defines the wire messages of an app-center protocol for the protobuf nano runtime. FtsAppCenter
 * is the envelope: it always carries platform, channel and user identity, plus any non-null
 * request, response or notice sub-message at that message's own field number. Each class resets
 * itself through clear() in its constructor. A class with fields writes the present ones in
 * ascending field-number order and repeats exactly those conditions in computeSerializedSize, so
 * length prefixes match the bytes. mergeFrom rebuilds state by dispatching on raw tags and
 * skipping tags it does not know. Optional scalars track presence in a private bitField that only
 * parsing sets, and integer fields used as enums keep a value only when it is in an accepted set.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Acts only as a namespace: it holds the nested message classes and the constant interfaces and
 * declares no methods, so every type is reached as Yyftsappcenter.X.
 */
public interface Yyftsappcenter {
        /**
         * Envelope message whose payload slots are independent nullable fields rather than a
         * oneof. Nothing here stops several payloads from being set at once; writeTo emits every
         * non-null one, and mergeFrom fills whichever ones the input carries.
         */
        public static final class FtsAppCenter extends MessageNano {

    /**
     * Presence bits for this message's optional scalars; only bit 0x1 is used, for playTimestamp.
     * mergeFrom sets it when it reads tag 80, and clear() resets it to zero.
     */
    private int bitField;
        /**
         * Field 1, written on every call even when zero, because it has no presence check. A zero
         * value still costs 2 bytes: a one-byte tag and a one-byte varint.
         */
        public int platformId;
        
        /**
         * Field 2, written without a presence check like platformId. Values up to 127 encode in
         * one varint byte, so the field then takes 2 bytes in total.
         */
        public int channelId;
        
        /**
         * Field 3 as an unsigned 64-bit varint. A negative long is written as its two's-complement
         * bit pattern, which takes the full 10 varint bytes, and readUInt64 reads the same bits
         * back.
         */
        public long userId;
        
        /**
         * Field 4, a nested FriendCommon.PlatformInfo message, written only when non-null.
         * mergeFrom creates it the first time tag 34 appears and merges any later occurrence into
         * that same instance.
         */
        public FriendCommon.PlatformInfo platformInfo;
        
        /**
         * Field 10, kept private. Presence comes from bit 0x1 of bitField rather than from the
         * value, so a parsed timestamp of 0 is still written back out.
         */
        private long playTimestamp;
        
        /**
         * Field 20, a broadcast payload. Its tag is 20<<3|2 = 162, which is above 127, so the tag
         * alone takes two varint bytes on the wire.
         */
        public AppCenterBroadcast broadcast;
        
        /**
         * Fields 51 to 58 are request/response pairs: each request sits at an odd number and its
         * response at the next even number (51/52, 53/54, 55/56, 57/58).
         */
        public Yyftsappcenter.GetAppListReq appListReq;
        
        public Yyftsappcenter.GetAppListResp appListResp;
        
        public Yyftsappcenter.SetAppStatusReq setStatusReq;
        
        public Yyftsappcenter.SetAppStatusResp setStatusResp;
        
        public Yyftsappcenter.GetMatchLightScreenshotsReq lightScreenshotsReq;
        
        public Yyftsappcenter.GetMatchLightScreenshotsResp lightScreenshotsResp;
        
        public Yyftsappcenter.AddMatchLightScreenshotsReq addScreenshotsReq;
        
        public Yyftsappcenter.AddMatchLightScreenshotsResp addScreenshotsResp;
        
        /**
         * Fields 70 to 76 continue the pairing: read request 70 and response 71, a notice at 72,
         * then the pairs 73/74 and 75/76.
         */
        public Yyftsappcenter.ReadAppMessageReq readMessageReq;
        
        public Yyftsappcenter.ReadAppMessageResp readMessageResp;
        
        public Yyftsappcenter.NewAppMessageNotice newMessageNotice;
        
        public Yyftsappcenter.GetGodInfoReq godInfoReq;
        
        public Yyftsappcenter.GetGodInfoResp godInfoResp;
        
        public Yyftsappcenter.AddPlayNumReq addPlayNumReq;
        
        public Yyftsappcenter.AddPlayNumResp addPlayNumResp;
        
        /**
         * Fields 91 to 97 cover the bottle status, bottle info and bottle chat pairs (91/92,
         * 93/94, 95/96), plus a chat notice at 97.
         */
        public Yyftsappcenter.GetMyBottleStatusReq myBottleStatusReq;
        
        public Yyftsappcenter.GetMyBottleStatusResp myBottleStatusResp;
        
        public Yyftsappcenter.GetDriftBottleInfoReq driftBottleInfoReq;
        
        public Yyftsappcenter.GetDriftBottleInfoResp driftBottleInfoResp;
        
        public Yyftsappcenter.ChatInDriftBottleReq chatInDriftBottleReq;
        
        public Yyftsappcenter.ChatInDriftBottleResp chatInDriftBottleResp;
        
        public Yyftsappcenter.ChatNotice chatNotice;
        
        /**
         * The play-module configuration pair sits at fields 105 and 106, the highest field numbers
         * in the envelope. Their tags are 842 and 850.
         */
        public Yyftsappcenter.GetPlayModuleCfgReq playModuleCfgReq;
        
        public Yyftsappcenter.GetPlayModuleCfgResp playModuleCfgResp;
        
      /**
       * Runs clear() so that a new instance starts with zero scalars, null payloads, no presence
       * bits and an invalid size cache.
       */
      public FtsAppCenter() {
      clear();
        }
        /**
         * Resets every field and returns this, so calls can be chained. Sub-message references are
         * set to null rather than cleared in place, so any other holder of the old objects keeps
         * their contents. Clearing bitField means playTimestamp is no longer written until it is
         * parsed again.
         */
        public FtsAppCenter clear() {
      bitField = 0;
      platformId = 0;
      channelId = 0;
      userId = 0l;
      platformInfo = null;
      playTimestamp = 0l;
      broadcast = null;
      appListReq = null;
      appListResp = null;
      setStatusReq = null;
      setStatusResp = null;
      lightScreenshotsReq = null;
      lightScreenshotsResp = null;
      addScreenshotsReq = null;
      addScreenshotsResp = null;
      readMessageReq = null;
      readMessageResp = null;
      newMessageNotice = null;
      godInfoReq = null;
      godInfoResp = null;
      addPlayNumReq = null;
      addPlayNumResp = null;
      myBottleStatusReq = null;
      myBottleStatusResp = null;
      driftBottleInfoReq = null;
      driftBottleInfoResp = null;
      chatInDriftBottleReq = null;
      chatInDriftBottleResp = null;
      chatNotice = null;
      playModuleCfgReq = null;
      playModuleCfgResp = null;
      // A cachedSize of -1 tells MessageNano that the cached size is stale, so the next
      // getSerializedSize call runs computeSerializedSize again instead of returning an old
      // length.
      cachedSize = -1;
      return this;
        }
        /**
         * Writes fields in ascending field-number order. Every condition here must match
         * computeSerializedSize exactly, because a parent's writeMessage writes the length prefix
         * from the computed size and then calls this method. A mismatch would make the prefix
         * disagree with the bytes that follow it.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Unconditional, so a receiver always sees field 1, even with value 0.
      output.writeUInt32(1, this.platformId);
      output.writeUInt32(2, this.channelId);
      // Written as uint64 with no presence check. A userId of 0 adds 2 bytes, and a negative one
      // adds 11 (one tag byte and ten varint bytes).
      output.writeUInt64(3, this.userId);
      // The null check is the presence rule for sub-messages. An empty but non-null PlatformInfo
      // is still written, as tag 34 followed by a zero length byte.
      if (this.platformInfo != null) {
        output.writeMessage(4, this.platformInfo);
      }
      // Tests the presence bit instead of comparing with zero, so a parsed value of 0 survives a
      // parse-and-write round trip.
      if ((bitField & 0x00000001) != 0) {
            output.writeUInt64(10, this.playTimestamp);
        }
      // Each payload block below follows the same rule: write the payload only when its reference
      // is non-null, at its fixed field number.
      if (this.broadcast != null) {
        output.writeMessage(20, this.broadcast);
      }
      if (this.appListReq != null) {
        output.writeMessage(51, this.appListReq);
      }
      if (this.appListResp != null) {
        output.writeMessage(52, this.appListResp);
      }
      if (this.setStatusReq != null) {
        output.writeMessage(53, this.setStatusReq);
      }
      if (this.setStatusResp != null) {
        output.writeMessage(54, this.setStatusResp);
      }
      if (this.lightScreenshotsReq != null) {
        output.writeMessage(55, this.lightScreenshotsReq);
      }
      if (this.lightScreenshotsResp != null) {
        output.writeMessage(56, this.lightScreenshotsResp);
      }
      if (this.addScreenshotsReq != null) {
        output.writeMessage(57, this.addScreenshotsReq);
      }
      if (this.addScreenshotsResp != null) {
        output.writeMessage(58, this.addScreenshotsResp);
      }
      if (this.readMessageReq != null) {
        output.writeMessage(70, this.readMessageReq);
      }
      if (this.readMessageResp != null) {
        output.writeMessage(71, this.readMessageResp);
      }
      if (this.newMessageNotice != null) {
        output.writeMessage(72, this.newMessageNotice);
      }
      if (this.godInfoReq != null) {
        output.writeMessage(73, this.godInfoReq);
      }
      if (this.godInfoResp != null) {
        output.writeMessage(74, this.godInfoResp);
      }
      if (this.addPlayNumReq != null) {
        output.writeMessage(75, this.addPlayNumReq);
      }
      if (this.addPlayNumResp != null) {
        output.writeMessage(76, this.addPlayNumResp);
      }
      if (this.myBottleStatusReq != null) {
        output.writeMessage(91, this.myBottleStatusReq);
      }
      if (this.myBottleStatusResp != null) {
        output.writeMessage(92, this.myBottleStatusResp);
      }
      if (this.driftBottleInfoReq != null) {
        output.writeMessage(93, this.driftBottleInfoReq);
      }
      if (this.driftBottleInfoResp != null) {
        output.writeMessage(94, this.driftBottleInfoResp);
      }
      if (this.chatInDriftBottleReq != null) {
        output.writeMessage(95, this.chatInDriftBottleReq);
      }
      if (this.chatInDriftBottleResp != null) {
        output.writeMessage(96, this.chatInDriftBottleResp);
      }
      if (this.chatNotice != null) {
        output.writeMessage(97, this.chatNotice);
      }
      if (this.playModuleCfgReq != null) {
        output.writeMessage(105, this.playModuleCfgReq);
      }
      if (this.playModuleCfgResp != null) {
        output.writeMessage(106, this.playModuleCfgResp);
      }
      // Kept last, after every field. The MessageNano base writeTo adds nothing of its own, so
      // output order is decided by the calls above.
      super.writeTo(output);
        }
        /**
         * Returns the exact byte count that writeTo produces, by adding each field's tag, length
         * and value sizes under the same conditions writeTo uses.
         */
        @Override
        protected int computeSerializedSize() {
            // Starts from the base size, which MessageNano gives as zero, so the total is the sum
            // of the additions below.
            int size = super.computeSerializedSize();
      // Example: platformId 0 adds 1 tag byte plus 1 value byte, which is 2. A platformId of 300
      // adds 1 plus 2, which is 3, because 300 needs two 7-bit varint groups.
      size += CodedOutputByteBufferNano.computeUInt32Size(1, this.platformId);
      size += CodedOutputByteBufferNano.computeUInt32Size(2, this.channelId);
      // Example: userId 1 adds 2 bytes, and userId 200 adds 3, since 200 is above 127 and needs a
      // second varint byte.
      size += CodedOutputByteBufferNano.computeUInt64Size(3, this.userId);
      // Must stay in step with the null check in writeTo. computeMessageSize calls the child's
      // getSerializedSize, which also refreshes the child's cached size before writeTo uses it.
      if (this.platformInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.platformInfo);
      }
      // Same presence test as writeTo. Testing playTimestamp != 0 here instead would undercount
      // whenever a zero timestamp had been parsed.
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(10, this.playTimestamp);
      }
      if (this.broadcast != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(20, this.broadcast);
      }
      // For field 51 and above the tag is at least 410, so computeMessageSize counts two tag
      // bytes, plus the length varint and the child's body.
      if (this.appListReq != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(51, this.appListReq);
      }
      if (this.appListResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(52, this.appListResp);
      }
      if (this.setStatusReq != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(53, this.setStatusReq);
      }
      if (this.setStatusResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(54, this.setStatusResp);
      }
      if (this.lightScreenshotsReq != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(55, this.lightScreenshotsReq);
      }
      if (this.lightScreenshotsResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(56, this.lightScreenshotsResp);
      }
      if (this.addScreenshotsReq != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(57, this.addScreenshotsReq);
      }
      if (this.addScreenshotsResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(58, this.addScreenshotsResp);
      }
      if (this.readMessageReq != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(70, this.readMessageReq);
      }
      if (this.readMessageResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(71, this.readMessageResp);
      }
      if (this.newMessageNotice != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(72, this.newMessageNotice);
      }
      if (this.godInfoReq != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(73, this.godInfoReq);
      }
      if (this.godInfoResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(74, this.godInfoResp);
      }
      if (this.addPlayNumReq != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(75, this.addPlayNumReq);
      }
      if (this.addPlayNumResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(76, this.addPlayNumResp);
      }
      if (this.myBottleStatusReq != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(91, this.myBottleStatusReq);
      }
      if (this.myBottleStatusResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(92, this.myBottleStatusResp);
      }
      if (this.driftBottleInfoReq != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(93, this.driftBottleInfoReq);
      }
      if (this.driftBottleInfoResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(94, this.driftBottleInfoResp);
      }
      if (this.chatInDriftBottleReq != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(95, this.chatInDriftBottleReq);
      }
      if (this.chatInDriftBottleResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(96, this.chatInDriftBottleResp);
      }
      if (this.chatNotice != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(97, this.chatNotice);
      }
      if (this.playModuleCfgReq != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(105, this.playModuleCfgReq);
      }
      if (this.playModuleCfgResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(106, this.playModuleCfgResp);
      }
            // The total for an envelope with only default scalars and no payloads is 6: three
            // fields of 2 bytes each.
            return size;
        }
        /**
         * Merges fields from the input into the current state instead of replacing it.
         * Sub-messages present before the call are merged into, not swapped out, so call clear()
         * first when reusing an instance for a fresh message.
         */
        @Override
        public FtsAppCenter mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Loops one tag at a time until the input or the current limit runs out. readTag then
            // returns 0 and the message is complete.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // Tag 0 marks the end of input or of the enclosing length limit, so returning here
                // ends this message cleanly.
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped by parseUnknownField. It returns false only for an
                    // end-group tag, which also ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 with wire type 0 (varint): 1<<3|0 = 8. Tags 16 and 24 below
                // follow the same pattern for fields 2 and 3.
                case 8: {
                    this.platformId = input.readUInt32();
                    break;
                }
                case 16: {
                    this.channelId = input.readUInt32();
                    break;
                }
                case 24: {
                    this.userId = input.readUInt64();
                    break;
                }
                // Tag 34 is field 4 with wire type 2 (length-delimited): 4<<3|2 = 34. Creating the
                // message only when it is null lets repeated occurrences merge into one object, as
                // the protobuf merge rules require.
                case 34: {
                    if (this.platformInfo == null) {
                        this.platformInfo = new FriendCommon.PlatformInfo();
                    }
                    input.readMessage(this.platformInfo);
                    break;
                }
                // Tag 80 is 10<<3|0. Setting the bit right after the read is what makes writeTo
                // and computeSerializedSize include the timestamp later.
                case 80: {
                    this.playTimestamp = input.readUInt64();
                    bitField |= 0x00000001;
                    break;
                }
                // Tag 162 is 20<<3|2, the broadcast payload, merged into any existing instance.
                case 162: {
                    if (this.broadcast == null) {
                        this.broadcast = new AppCenterBroadcast();
                    }
                    input.readMessage(this.broadcast);
                    break;
                }
                // Tag 410 is 51<<3|2. From here on each payload tag is its field number times 8
                // plus 2, so 418 is field 52, 426 is field 53, and so on.
                case 410: {
                    if (this.appListReq == null) {
                        this.appListReq = new Yyftsappcenter.GetAppListReq();
                    }
                    input.readMessage(this.appListReq);
                    break;
                }
                case 418: {
                    if (this.appListResp == null) {
                        this.appListResp = new Yyftsappcenter.GetAppListResp();
                    }
                    input.readMessage(this.appListResp);
                    break;
                }
                case 426: {
                    if (this.setStatusReq == null) {
                        this.setStatusReq = new Yyftsappcenter.SetAppStatusReq();
                    }
                    input.readMessage(this.setStatusReq);
                    break;
                }
                case 434: {
                    if (this.setStatusResp == null) {
                        this.setStatusResp = new Yyftsappcenter.SetAppStatusResp();
                    }
                    input.readMessage(this.setStatusResp);
                    break;
                }
                case 442: {
                    if (this.lightScreenshotsReq == null) {
                        this.lightScreenshotsReq = new Yyftsappcenter.GetMatchLightScreenshotsReq();
                    }
                    input.readMessage(this.lightScreenshotsReq);
                    break;
                }
                case 450: {
                    if (this.lightScreenshotsResp == null) {
                        this.lightScreenshotsResp = new Yyftsappcenter.GetMatchLightScreenshotsResp();
                    }
                    input.readMessage(this.lightScreenshotsResp);
                    break;
                }
                case 458: {
                    if (this.addScreenshotsReq == null) {
                        this.addScreenshotsReq = new Yyftsappcenter.AddMatchLightScreenshotsReq();
                    }
                    input.readMessage(this.addScreenshotsReq);
                    break;
                }
                case 466: {
                    if (this.addScreenshotsResp == null) {
                        this.addScreenshotsResp = new Yyftsappcenter.AddMatchLightScreenshotsResp();
                    }
                    input.readMessage(this.addScreenshotsResp);
                    break;
                }
                // Tag 562 is 70<<3|2, the first tag of the 70–76 group.
                case 562: {
                    if (this.readMessageReq == null) {
                        this.readMessageReq = new Yyftsappcenter.ReadAppMessageReq();
                    }
                    input.readMessage(this.readMessageReq);
                    break;
                }
                case 570: {
                    if (this.readMessageResp == null) {
                        this.readMessageResp = new Yyftsappcenter.ReadAppMessageResp();
                    }
                    input.readMessage(this.readMessageResp);
                    break;
                }
                case 578: {
                    if (this.newMessageNotice == null) {
                        this.newMessageNotice = new Yyftsappcenter.NewAppMessageNotice();
                    }
                    input.readMessage(this.newMessageNotice);
                    break;
                }
                case 586: {
                    if (this.godInfoReq == null) {
                        this.godInfoReq = new Yyftsappcenter.GetGodInfoReq();
                    }
                    input.readMessage(this.godInfoReq);
                    break;
                }
                case 594: {
                    if (this.godInfoResp == null) {
                        this.godInfoResp = new Yyftsappcenter.GetGodInfoResp();
                    }
                    input.readMessage(this.godInfoResp);
                    break;
                }
                case 602: {
                    if (this.addPlayNumReq == null) {
                        this.addPlayNumReq = new Yyftsappcenter.AddPlayNumReq();
                    }
                    input.readMessage(this.addPlayNumReq);
                    break;
                }
                case 610: {
                    if (this.addPlayNumResp == null) {
                        this.addPlayNumResp = new Yyftsappcenter.AddPlayNumResp();
                    }
                    input.readMessage(this.addPlayNumResp);
                    break;
                }
                // Tag 730 is 91<<3|2 = 728+2, the first tag of the 91–97 group.
                case 730: {
                    if (this.myBottleStatusReq == null) {
                        this.myBottleStatusReq = new Yyftsappcenter.GetMyBottleStatusReq();
                    }
                    input.readMessage(this.myBottleStatusReq);
                    break;
                }
                case 738: {
                    if (this.myBottleStatusResp == null) {
                        this.myBottleStatusResp = new Yyftsappcenter.GetMyBottleStatusResp();
                    }
                    input.readMessage(this.myBottleStatusResp);
                    break;
                }
                case 746: {
                    if (this.driftBottleInfoReq == null) {
                        this.driftBottleInfoReq = new Yyftsappcenter.GetDriftBottleInfoReq();
                    }
                    input.readMessage(this.driftBottleInfoReq);
                    break;
                }
                case 754: {
                    if (this.driftBottleInfoResp == null) {
                        this.driftBottleInfoResp = new Yyftsappcenter.GetDriftBottleInfoResp();
                    }
                    input.readMessage(this.driftBottleInfoResp);
                    break;
                }
                case 762: {
                    if (this.chatInDriftBottleReq == null) {
                        this.chatInDriftBottleReq = new Yyftsappcenter.ChatInDriftBottleReq();
                    }
                    input.readMessage(this.chatInDriftBottleReq);
                    break;
                }
                case 770: {
                    if (this.chatInDriftBottleResp == null) {
                        this.chatInDriftBottleResp = new Yyftsappcenter.ChatInDriftBottleResp();
                    }
                    input.readMessage(this.chatInDriftBottleResp);
                    break;
                }
                case 778: {
                    if (this.chatNotice == null) {
                        this.chatNotice = new Yyftsappcenter.ChatNotice();
                    }
                    input.readMessage(this.chatNotice);
                    break;
                }
                // Tag 842 is 105<<3|2 = 840+2. The case at tag 850 below is field 106.
                case 842: {
                    if (this.playModuleCfgReq == null) {
                        this.playModuleCfgReq = new Yyftsappcenter.GetPlayModuleCfgReq();
                    }
                    input.readMessage(this.playModuleCfgReq);
                    break;
                }
                case 850: {
                    if (this.playModuleCfgResp == null) {
                        this.playModuleCfgResp = new Yyftsappcenter.GetPlayModuleCfgResp();
                    }
                    input.readMessage(this.playModuleCfgResp);
                    break;
                }
                }
            }
        }
    }

        /**
         * Wraps one MatchLightsInfo at field 1, and adds nothing when that field is null. An empty
         * instance encodes to zero bytes.
         */
        public static final class AppCenterBroadcast extends MessageNano {
        
        /**
         * The single payload, written at tag 10 only when non-null.
         */
        public Yyftsappcenter.MatchLightsInfo info;
        
      public AppCenterBroadcast() {
      clear();
        }
        /**
         * Drops the reference to any previous info and marks the size cache stale.
         */
        public AppCenterBroadcast clear() {
      info = null;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
            return size;
        }
        /**
         * A tag of 10 with an info already present merges into that info, so two info fields in
         * one input combine into one object.
         */
        @Override
        public AppCenterBroadcast mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is 1<<3|2, field 1 as a length-delimited sub-message.
                case 10: {
                    if (this.info == null) {
                        this.info = new Yyftsappcenter.MatchLightsInfo();
                    }
                    input.readMessage(this.info);
                    break;
                }
                }
            }
        }
    }

        /**
         * Thirteen optional fields with presence bits, read into private fields. Strings use
         * writeString and readString, which encode and decode UTF-8.
         */
        public static final class MatchLightsInfo extends MessageNano {
        /**
         * A shared zero-length array. The field is volatile so that a thread which sees it
         * non-null also sees it fully built, and a zero-length array has nothing in it to modify.
         */
        private static volatile MatchLightsInfo[] _emptyArray;
        /**
         * Lazy init with double-checked locking on the library-wide InternalNano.LAZY_INIT_LOCK.
         * The second null check inside the lock stops two racing threads from each creating an
         * array, so every caller gets the same instance.
         */
        public static MatchLightsInfo[] emptyArray() {
                if (_emptyArray == null) {
                        synchronized (
                                InternalNano.LAZY_INIT_LOCK) {
                                if (_emptyArray == null) {
                                        _emptyArray = new MatchLightsInfo[0];
                                }
                        }
                }
                return _emptyArray;
        }

    /**
     * Bit k-1 marks field k: name field 1 uses 0x1, level field 2 uses 0x2, and so on up to url
     * field 13, which uses 0x1000 (1<<12).
     */
    private int bitField;
        private String name;
        
        private int level;
        
        private String iconUrl;
        
        private int sex;
        
        private String title;
        
        private int rank;
        
        private String desc;
        
        private int count;
        
        private long startTime;
        
        private long endTime;
        
        private int width;
        
        private int height;
        
        private String url;
        
      public MatchLightsInfo() {
      clear();
        }
        /**
         * Resets strings to "" rather than null and all numbers to 0, and clears every presence
         * bit, so writeTo emits nothing until fields are parsed again.
         */
        public MatchLightsInfo clear() {
      bitField = 0;
      name = "";
      level = 0;
      iconUrl = "";
      sex = 0;
      title = "";
      rank = 0;
      desc = "";
      count = 0;
      startTime = 0l;
      endTime = 0l;
      width = 0;
      height = 0;
      url = "";
      cachedSize = -1;
      return this;
        }
        /**
         * Writes only the fields whose presence bit is set, so a parsed "" or 0 is still written,
         * while a field never parsed is left out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField & 0x00000001) != 0) {
            output.writeString(1, this.name);
        }
      if ((bitField & 0x00000002) != 0) {
            output.writeUInt32(2, this.level);
        }
      if ((bitField & 0x00000004) != 0) {
            output.writeString(3, this.iconUrl);
        }
      if ((bitField & 0x00000008) != 0) {
            output.writeUInt32(4, this.sex);
        }
      if ((bitField & 0x00000010) != 0) {
            output.writeString(5, this.title);
        }
      if ((bitField & 0x00000020) != 0) {
            output.writeUInt32(6, this.rank);
        }
      if ((bitField & 0x00000040) != 0) {
            output.writeString(7, this.desc);
        }
      if ((bitField & 0x00000080) != 0) {
            output.writeUInt32(8, this.count);
        }
      if ((bitField & 0x00000100) != 0) {
            output.writeUInt64(9, this.startTime);
        }
      if ((bitField & 0x00000200) != 0) {
            output.writeUInt64(10, this.endTime);
        }
      if ((bitField & 0x00000400) != 0) {
            output.writeUInt32(11, this.width);
        }
      if ((bitField & 0x00000800) != 0) {
            output.writeUInt32(12, this.height);
        }
      if ((bitField & 0x00001000) != 0) {
            output.writeString(13, this.url);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            // Example: with only level 5 present, the size is 2 (tag 16 and one value byte). With
            // a name "ab" also present, add 1 tag, 1 length and 2 bytes, for 6 in total.
            int size = super.computeSerializedSize();
      // computeStringSize counts the tag, the varint length of the UTF-8 bytes and the bytes
      // themselves. A character outside ASCII therefore adds more than one byte.
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
      }
      if ((bitField & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.level);
      }
      if ((bitField & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.iconUrl);
      }
      if ((bitField & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.sex);
      }
      if ((bitField & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
      }
      if ((bitField & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.rank);
      }
      if ((bitField & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.desc);
      }
      if ((bitField & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.count);
      }
      if ((bitField & 0x00000100) != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(9, this.startTime);
      }
      if ((bitField & 0x00000200) != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(10, this.endTime);
      }
      if ((bitField & 0x00000400) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(11, this.width);
      }
      if ((bitField & 0x00000800) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(12, this.height);
      }
      if ((bitField & 0x00001000) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.url);
      }
            return size;
        }
        /**
         * Parses scalar fields in any order. A repeated field number simply overwrites the earlier
         * value, and its bit stays set.
         */
        @Override
        public MatchLightsInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, length-delimited. The bit set after the read is the only
                // thing that makes writeTo emit the name.
                case 10: {
                    this.name = input.readString();
                    bitField |= 0x00000001;
                    break;
                }
                case 16: {
                    this.level = input.readUInt32();
                    bitField |= 0x00000002;
                    break;
                }
                case 26: {
                    this.iconUrl = input.readString();
                    bitField |= 0x00000004;
                    break;
                }
                case 32: {
                    this.sex = input.readUInt32();
                    bitField |= 0x00000008;
                    break;
                }
                case 42: {
                    this.title = input.readString();
                    bitField |= 0x00000010;
                    break;
                }
                case 48: {
                    this.rank = input.readUInt32();
                    bitField |= 0x00000020;
                    break;
                }
                case 58: {
                    this.desc = input.readString();
                    bitField |= 0x00000040;
                    break;
                }
                case 64: {
                    this.count = input.readUInt32();
                    bitField |= 0x00000080;
                    break;
                }
                // Tags 72 and 80 read fields 9 and 10 as 64-bit varints into the time fields.
                case 72: {
                    this.startTime = input.readUInt64();
                    bitField |= 0x00000100;
                    break;
                }
                case 80: {
                    this.endTime = input.readUInt64();
                    bitField |= 0x00000200;
                    break;
                }
                case 88: {
                    this.width = input.readUInt32();
                    bitField |= 0x00000400;
                    break;
                }
                case 96: {
                    this.height = input.readUInt32();
                    bitField |= 0x00000800;
                    break;
                }
                // Tag 106 is 13<<3|2, the last field. Its bit 0x1000 is the highest one this class
                // uses.
                case 106: {
                    this.url = input.readString();
                    bitField |= 0x00001000;
                    break;
                }
                }
            }
        }
    }

        /**
         * Has no fields. Without writeTo and computeSerializedSize overrides it uses the
         * MessageNano base versions, so it encodes to zero bytes, and mergeFrom skips every tag it
         * sees.
         */
        public static final class GetAppListReq extends MessageNano {

  public GetAppListReq() {
      clear();
        }
        /**
         * Only the size cache needs resetting, since there are no fields.
         */
        public GetAppListReq clear() {
      cachedSize = -1;
      return this;
        }
        @Override
        public GetAppListReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Any tag except 0 goes to the default branch and is skipped, so extra fields sent by
            // a peer are tolerated and dropped.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

        /**
         * A response with a header at field 1 and a list of AppInfo entries at field 2, each
         * written as its own length-delimited record.
         */
        public static final class GetAppListResp extends MessageNano {
        
        public ResponseHeader header;
        
        /**
         * Never null after clear(), though writeTo and computeSerializedSize still check for null
         * because the field is public and can be reassigned.
         */
        public AppInfo[] apps;
        
      public GetAppListResp() {
      clear();
        }
        public GetAppListResp clear() {
      header = null;
      // Uses the shared zero-length array rather than allocating a new one, so clearing many
      // instances creates no garbage.
      apps = AppInfo.emptyArray();
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.header != null) {
        output.writeMessage(1, this.header);
      }
      // Null elements inside the array are skipped both here and in computeSerializedSize, so the
      // two stay consistent. A null element is simply missing from the output.
      if (this.apps != null && this.apps.length > 0) {
            for (int i = 0; i < this.apps.length; i++) {
                AppInfo element = this.apps[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.header != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
      }
      // Example: two AppInfo entries, each with only appId 300 present, have a 3-byte body each.
      // That adds 1 tag, 1 length and 3 bytes per entry, so 10 bytes in total.
      if (this.apps != null && this.apps.length > 0) {
            for (int i = 0; i < this.apps.length; i++) {
                AppInfo element = this.apps[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
            return size;
        }
        /**
         * Header merges into any existing instance, and apps entries are appended to the current
         * array, so parsing twice without clear() doubles the list.
         */
        @Override
        public GetAppListResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.header == null) {
                        this.header = new ResponseHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Tag 18 is 2<<3|2. getRepeatedFieldArrayLength looks ahead, counts how many
                // consecutive tag-18 records begin here, this one included, and rewinds, so the
                // array can be sized once.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Existing entries are kept in front. Example: 2 current apps plus 3
                    // consecutive records in the input gives a new array of length 5.
                    int i = this.apps == null ? 0 : this.apps.length;
                    AppInfo[] newArray = new AppInfo[i + arrayLength];
                    // Skips the copy when there is nothing to keep, including when apps was set to
                    // null.
                    if (i != 0) {
                        System.arraycopy(this.apps, 0, newArray, 0, i);
                    }
                    // Fills every slot except the last. In the example it fills indices 2 and 3,
                    // and the last line of the block fills index 4.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new AppInfo();
                        input.readMessage(newArray[i]);
                        // Consumes the tag that precedes the next record. It must be 18, because
                        // the look-ahead counted those records as consecutive.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new AppInfo();
                    input.readMessage(newArray[i]);
                    // Assigns the new array instead of writing into the old one, so a caller still
                    // holding the previous array sees its old contents.
                    this.apps = newArray;
                    break;
                }
                }
            }
        }
    }

        /**
         * A request carrying only a repeated AppInfo list at field 1. An empty list encodes to
         * zero bytes.
         */
        public static final class SetAppStatusReq extends MessageNano {
        
        public AppInfo[] apps;
        
      public SetAppStatusReq() {
      clear();
        }
        public SetAppStatusReq clear() {
      apps = AppInfo.emptyArray();
      cachedSize = -1;
      return this;
        }
        /**
         * Writes each non-null entry as a separate tag-10 record, in array order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.apps != null && this.apps.length > 0) {
            for (int i = 0; i < this.apps.length; i++) {
                AppInfo element = this.apps[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.apps != null && this.apps.length > 0) {
            for (int i = 0; i < this.apps.length; i++) {
                AppInfo element = this.apps[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
            return size;
        }
        @Override
        public SetAppStatusReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is 1<<3|2. The block follows the same append pattern as GetAppListResp,
                // with 10 in place of 18.
                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.apps == null ? 0 : this.apps.length;
                    AppInfo[] newArray = new AppInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.apps, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new AppInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new AppInfo();
                    input.readMessage(newArray[i]);
                    this.apps = newArray;
                    break;
                }
                }
            }
        }
    }

        /**
         * Same layout as GetAppListResp: header at field 1 and repeated AppInfo at field 2, with
         * the same append-on-merge behavior.
         */
        public static final class SetAppStatusResp extends MessageNano {
        
        public ResponseHeader header;
        
        public AppInfo[] apps;
        
      public SetAppStatusResp() {
      clear();
        }
        /**
         * Reset apps to the shared empty array so that writeTo emits no entries until new ones are
         * set or parsed.
         */
        public SetAppStatusResp clear() {
      header = null;
      apps = AppInfo.emptyArray();
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.header != null) {
        output.writeMessage(1, this.header);
      }
      if (this.apps != null && this.apps.length > 0) {
            for (int i = 0; i < this.apps.length; i++) {
                AppInfo element = this.apps[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.header != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
      }
      if (this.apps != null && this.apps.length > 0) {
            for (int i = 0; i < this.apps.length; i++) {
                AppInfo element = this.apps[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
            return size;
        }
        /**
         * Tag 10 merges the header and tag 18 appends apps. Both add to existing state rather than
         * replacing it.
         */
        @Override
        public SetAppStatusResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.header == null) {
                        this.header = new ResponseHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Look-ahead count, copy, fill, then one final read without consuming a tag, the
                // same sequence as the other repeated-message fields.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.apps == null ? 0 : this.apps.length;
                    AppInfo[] newArray = new AppInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.apps, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new AppInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new AppInfo();
                    input.readMessage(newArray[i]);
                    this.apps = newArray;
                    break;
                }
                }
            }
        }
    }

        /**
         * Another field-less request. It encodes to zero bytes through the MessageNano base
         * methods and skips every incoming tag.
         */
        public static final class GetMatchLightScreenshotsReq extends MessageNano {

  public GetMatchLightScreenshotsReq() {
      clear();
        }
        public GetMatchLightScreenshotsReq clear() {
      cachedSize = -1;
      return this;
        }
        @Override
        public GetMatchLightScreenshotsReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

        /**
         * Response holding a header and a repeated MatchLightsInfo list at field 2.
         */
        public static final class GetMatchLightScreenshotsResp extends MessageNano {
        
        public ResponseHeader header;
        
        /**
         * Never null after clear(), because clear() assigns MatchLightsInfo.emptyArray(), a single
         * shared zero-length instance.
         */
        public Yyftsappcenter.MatchLightsInfo[] lights;
        
      public GetMatchLightScreenshotsResp() {
      clear();
        }
        public GetMatchLightScreenshotsResp clear() {
      header = null;
      lights = Yyftsappcenter.MatchLightsInfo.emptyArray();
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.header != null) {
        output.writeMessage(1, this.header);
      }
      // Null entries are left out of the output, matching the size calculation below.
      if (this.lights != null && this.lights.length > 0) {
            for (int i = 0; i < this.lights.length; i++) {
                Yyftsappcenter.MatchLightsInfo element = this.lights[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.header != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
      }
      if (this.lights != null && this.lights.length > 0) {
            for (int i = 0; i < this.lights.length; i++) {
                Yyftsappcenter.MatchLightsInfo element = this.lights[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
            return size;
        }
        @Override
        public GetMatchLightScreenshotsResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.header == null) {
                        this.header = new ResponseHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Tag 18 appends records to lights. Example: an empty list plus one record gives
                // an array of length 1, and that single record is read by the final readMessage
                // without any loop step.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.lights == null ? 0 : this.lights.length;
                    Yyftsappcenter.MatchLightsInfo[] newArray = new Yyftsappcenter.MatchLightsInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.lights, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Yyftsappcenter.MatchLightsInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Yyftsappcenter.MatchLightsInfo();
                    input.readMessage(newArray[i]);
                    this.lights = newArray;
                    break;
                }
                }
            }
        }
    }

        /**
         * Five optional unsigned scalars at fields 1 to 5, each with a presence bit, and two
         * optional MatchLightGuest sub-messages at fields 6 and 7 whose presence is their non-null
         * state.
         */
        public static final class AddMatchLightScreenshotsReq extends MessageNano {

    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark id, width, height, offsetX and offsetY, matching field
     * numbers 1 to 5.
     */
    private int bitField;
        private int id;
        
        private int width;
        
        private int height;
        
        private int offsetX;
        
        private int offsetY;
        
        /**
         * Field 6. The guest and the target share the MatchLightGuest type but are separate
         * fields, and each merges independently.
         */
        public Yyftsappcenter.MatchLightGuest guest;
        
        public Yyftsappcenter.MatchLightGuest target;
        
      public AddMatchLightScreenshotsReq() {
      clear();
        }
        /**
         * Clears the five presence bits and drops both guest references.
         */
        public AddMatchLightScreenshotsReq clear() {
      bitField = 0;
      id = 0;
      width = 0;
      height = 0;
      offsetX = 0;
      offsetY = 0;
      guest = null;
      target = null;
      cachedSize = -1;
      return this;
        }
        /**
         * Scalars come first in bit order, then guest and target when non-null, which keeps the
         * output in ascending field-number order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField & 0x00000001) != 0) {
            output.writeUInt32(1, this.id);
        }
      if ((bitField & 0x00000002) != 0) {
            output.writeUInt32(2, this.width);
        }
      if ((bitField & 0x00000004) != 0) {
            output.writeUInt32(3, this.height);
        }
      if ((bitField & 0x00000008) != 0) {
            // offsetX and offsetY are ints written as uint32. A negative offset is written as its
            // 32-bit pattern in a 5-byte varint, and readUInt32 gives back the same int.
            output.writeUInt32(4, this.offsetX);
        }
      if ((bitField & 0x00000010) != 0) {
            output.writeUInt32(5, this.offsetY);
        }
      if (this.guest != null) {
        output.writeMessage(6, this.guest);
      }
      if (this.target != null) {
        output.writeMessage(7, this.target);
      }
      super.writeTo(output);
        }
        /**
         * Must test exactly the same bits and null checks as writeTo, so that a parent's length
         * prefix for this message is correct.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.id);
      }
      if ((bitField & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.width);
      }
      if ((bitField & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.height);
      }
      if ((bitField & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.offsetX);
      }
      if ((bitField & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.offsetY);
      }
      if (this.guest != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.guest);
      }
      if (this.target != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.target);
      }
            return size;
        }
        /**
         * Tags 8 to 40 are the varint scalars of fields 1 to 5. Tags 50 and 58 are the
         * length-delimited guest and target.
         */
        @Override
        public AddMatchLightScreenshotsReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is 1<<3|0. Each scalar case stores the value and then sets its own bit, so
                // presence follows what was actually read.
                case 8: {
                    this.id = input.readUInt32();
                    bitField |= 0x00000001;
                    break;
                }
                case 16: {
                    this.width = input.readUInt32();
                    bitField |= 0x00000002;
                    break;
                }
                case 24: {
                    this.height = input.readUInt32();
                    bitField |= 0x00000004;
                    break;
                }
                case 32: {
                    this.offsetX = input.readUInt32();
                    bitField |= 0x00000008;
                    break;
                }
                case 40: {
                    this.offsetY = input.readUInt32();
                    bitField |= 0x00000010;
                    break;
                }
                // Tag 50 is 6<<3|2, the guest. A second guest record merges into the first rather
                // than replacing it.
                case 50: {
                    if (this.guest == null) {
                        this.guest = new Yyftsappcenter.MatchLightGuest();
                    }
                    input.readMessage(this.guest);
                    break;
                }
                case 58: {
                    if (this.target == null) {
                        this.target = new Yyftsappcenter.MatchLightGuest();
                    }
                    input.readMessage(this.target);
                    break;
                }
                }
            }
        }
    }

        /**
         * Carries the same payload as AddMatchLightScreenshotsReq, moved up by one field number
         * because the header takes field 1. The id is at field 2, and the guest and target are at
         * 7 and 8.
         */
        public static final class AddMatchLightScreenshotsResp extends MessageNano {

    /**
     * The bits still run 0x1 to 0x10 for id through offsetY, so bit 1<<(k-2) marks field k here.
     * It is not aligned with the field numbers as it is in the request.
     */
    private int bitField;
        public ResponseHeader header;
        
        private int id;
        
        private int width;
        
        private int height;
        
        private int offsetX;
        
        private int offsetY;
        
        public Yyftsappcenter.MatchLightGuest guest;
        
        public Yyftsappcenter.MatchLightGuest target;
        
      public AddMatchLightScreenshotsResp() {
      clear();
        }
        public AddMatchLightScreenshotsResp clear() {
      bitField = 0;
      header = null;
      id = 0;
      width = 0;
      height = 0;
      offsetX = 0;
      offsetY = 0;
      guest = null;
      target = null;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.header != null) {
        output.writeMessage(1, this.header);
      }
      // Field 2 is guarded by bit 0x1. When editing, change the field number and the bit together
      // by this offset, not by the request's mapping.
      if ((bitField & 0x00000001) != 0) {
            output.writeUInt32(2, this.id);
        }
      if ((bitField & 0x00000002) != 0) {
            output.writeUInt32(3, this.width);
        }
      if ((bitField & 0x00000004) != 0) {
            output.writeUInt32(4, this.height);
        }
      if ((bitField & 0x00000008) != 0) {
            output.writeUInt32(5, this.offsetX);
        }
      if ((bitField & 0x00000010) != 0) {
            output.writeUInt32(6, this.offsetY);
        }
      if (this.guest != null) {
        output.writeMessage(7, this.guest);
      }
      if (this.target != null) {
        output.writeMessage(8, this.target);
      }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.header != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
      }
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.id);
      }
      if ((bitField & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.width);
      }
      if ((bitField & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.height);
      }
      if ((bitField & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.offsetX);
      }
      if ((bitField & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.offsetY);
      }
      if (this.guest != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.guest);
      }
      if (this.target != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.target);
      }
            return size;
        }
        /**
         * Tag 10 is the header, tags 16 to 48 are the scalars of fields 2 to 6, and tags 58 and 66
         * are the guest and target.
         */
        @Override
        public AddMatchLightScreenshotsResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.header == null) {
                        this.header = new ResponseHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Tag 16 is 2<<3|0, the id in this response, whereas in the request tag 16 is the
                // width.
                case 16: {
                    this.id = input.readUInt32();
                    bitField |= 0x00000001;
                    break;
                }
                case 24: {
                    this.width = input.readUInt32();
                    bitField |= 0x00000002;
                    break;
                }
                case 32: {
                    this.height = input.readUInt32();
                    bitField |= 0x00000004;
                    break;
                }
                case 40: {
                    this.offsetX = input.readUInt32();
                    bitField |= 0x00000008;
                    break;
                }
                case 48: {
                    this.offsetY = input.readUInt32();
                    bitField |= 0x00000010;
                    break;
                }
                // Tag 58 is 7<<3|2, the guest. The case for tag 66 below is 8<<3|2, the target.
                case 58: {
                    if (this.guest == null) {
                        this.guest = new Yyftsappcenter.MatchLightGuest();
                    }
                    input.readMessage(this.guest);
                    break;
                }
                case 66: {
                    if (this.target == null) {
                        this.target = new Yyftsappcenter.MatchLightGuest();
                    }
                    input.readMessage(this.target);
                    break;
                }
                }
            }
        }
    }

        /**
         * Eight optional scalar and string fields, each with a presence bit. sex is the only
         * enum-like field, and it keeps only the values 0 and 1.
         */
        public static final class MatchLightGuest extends MessageNano {

    /**
     * Bits 0x1 to 0x80 mark fields 1 to 8 in declaration order, from uid through score.
     */
    private int bitField;
        private int uid;
        
        private int sex;
        
        private int age;
        
        private String nickname;
        
        private String avatar;
        
        private int level;
        
        private int rank;
        
        private int score;
        
      public MatchLightGuest() {
      clear();
        }
        /**
         * Clears all eight bits, so a cleared guest encodes to zero bytes even though it still
         * occupies a parent's field when non-null.
         */
        public MatchLightGuest clear() {
      bitField = 0;
      uid = 0;
      sex = 0;
      age = 0;
      nickname = "";
      avatar = "";
      level = 0;
      rank = 0;
      score = 0;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField & 0x00000001) != 0) {
            output.writeUInt32(1, this.uid);
        }
      if ((bitField & 0x00000002) != 0) {
            // sex uses writeInt32 while its neighbours use writeUInt32. A negative int would take
            // 10 bytes here instead of 5, though only 0 and 1 are kept on parse.
            output.writeInt32(2, this.sex);
        }
      if ((bitField & 0x00000004) != 0) {
            output.writeUInt32(3, this.age);
        }
      if ((bitField & 0x00000008) != 0) {
            output.writeString(4, this.nickname);
        }
      if ((bitField & 0x00000010) != 0) {
            output.writeString(5, this.avatar);
        }
      if ((bitField & 0x00000020) != 0) {
            output.writeUInt32(6, this.level);
        }
      if ((bitField & 0x00000040) != 0) {
            output.writeUInt32(7, this.rank);
        }
      if ((bitField & 0x00000080) != 0) {
            output.writeUInt32(8, this.score);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
      }
      if ((bitField & 0x00000002) != 0) {
        // Uses computeInt32Size to match the writeInt32 call above. Using a uint32 size here would
        // miscount negative values.
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.sex);
      }
      if ((bitField & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.age);
      }
      if ((bitField & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.nickname);
      }
      if ((bitField & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.avatar);
      }
      if ((bitField & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.level);
      }
      if ((bitField & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.rank);
      }
      if ((bitField & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.score);
      }
            return size;
        }
        /**
         * Merges scalar fields in any order. Later values overwrite earlier ones, except for sex,
         * which ignores values outside its accepted set.
         */
        @Override
        public MatchLightGuest mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.uid = input.readUInt32();
                    bitField |= 0x00000001;
                    break;
                }
                // Tag 16 is 2<<3|0. The value is always consumed from the input, but it is stored
                // only when it is 0 or 1.
                case 16: {
                    int value = input.readInt32();
                    // Example: reading 2 leaves sex at its previous value (0 after clear) and
                    // leaves bit 0x2 unset, so the unknown value is not written back out.
                    switch (value) {
                        case 0:
                    case 1:
                        this.sex = value;
                        bitField |= 0x00000002;
                        break;
                    }
                    break;
                }
                case 24: {
                    this.age = input.readUInt32();
                    bitField |= 0x00000004;
                    break;
                }
                case 34: {
                    this.nickname = input.readString();
                    bitField |= 0x00000008;
                    break;
                }
                case 42: {
                    this.avatar = input.readString();
                    bitField |= 0x00000010;
                    break;
                }
                case 48: {
                    this.level = input.readUInt32();
                    bitField |= 0x00000020;
                    break;
                }
                case 56: {
                    this.rank = input.readUInt32();
                    bitField |= 0x00000040;
                    break;
                }
                case 64: {
                    this.score = input.readUInt32();
                    bitField |= 0x00000080;
                    break;
                }
                }
            }
        }
    }

        /**
         * Holds a repeated int field of AppId values at field 1. writeTo sends one tag-8 record
         * per value, and mergeFrom accepts both that unpacked form and the packed form at tag 10.
         */
        public static final class ReadAppMessageReq extends MessageNano {
        
        /**
         * May contain any int when set directly, because only parsing applies the 300–304 filter.
         * writeTo sends whatever is in the array.
         */
        public int[] appIds;
        
      public ReadAppMessageReq() {
      clear();
        }
        public ReadAppMessageReq clear() {
      // A shared zero-length int array from the library, so clearing allocates nothing.
      appIds = WireFormatNano.EMPTY_INT_ARRAY;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Unpacked: the tag is repeated before each value instead of one length-prefixed block.
      if (this.appIds != null && this.appIds.length > 0) {
            for (int i = 0; i < this.appIds.length; i++) {
                output.writeInt32(1, this.appIds[i]);
            }
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.appIds != null && this.appIds.length > 0) {
            // Adds up the varint bytes of the values alone, then adds the tag bytes separately
            // below.
            int dataSize = 0;
            for (int i = 0; i < this.appIds.length; i++) {
                dataSize += CodedOutputByteBufferNano
                    .computeInt32SizeNoTag(this.appIds[i]);
            }
            size += dataSize;
            // One byte per tag because tag 8 is below 128. Example: {300, 301} gives a data size
            // of 2+2, plus 2 tag bytes, for 6.
            size += 1 * this.appIds.length;
        }
            return size;
        }
        @Override
        public ReadAppMessageReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is 1<<3|0, the unpacked form. The look-ahead counts consecutive tag-8
                // values so the scratch array can be allocated once.
                case 8: {
                    // Only known AppId values are kept.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    // Sized for the worst case in which every value is accepted, so validCount can
                    // never run past the end.
                    int[] validValues = new int[arrayLength];
                    int validCount = 0;
                    for (int j = 0; j < arrayLength; j++) {
                        // The outer loop has already read the first tag. Each later value needs
                        // its own tag consumed before readInt32.
                        if (j != 0) {
                            input.readTag();
                        }
                        int value = input.readInt32();
                        // Example: input 300, 999, 302 gives validValues {300, 302, 0} with
                        // validCount 2, and 999 is dropped.
                        switch (value) {
                        case 300:
                        case 301:
                        case 302:
                        case 303:
                        case 304:
                            validValues[validCount++] = value;
                            break;
                        }
                    }
                    // When no value is accepted, the existing array is left untouched and no
                    // allocation happens.
                    if (validCount != 0) {
                        int i = this.appIds == null ? 0 : this.appIds.length;
                        // Adopts the scratch array directly when there is nothing to append to and
                        // no value was dropped, so it has no unused trailing slots. In every other
                        // case the values are copied into an exactly sized array.
                        if (i == 0 && validCount == validValues.length) {
                            this.appIds = validValues;
                        } else {
                            int[] newArray = new int[i + validCount];
                            if (i != 0) {
                                System.arraycopy(this.appIds, 0, newArray, 0, i);
                            }
                            // Appends only the first validCount entries. In the example that is
                            // {300, 302}, placed after any existing values.
                            System.arraycopy(validValues, 0, newArray, i, validCount);
                            this.appIds = newArray;
                        }
                    }
                    break;
                }
                // Tag 10 is 1<<3|2, the packed form, in which one length prefix covers all the
                // values back to back.
                case 10: {
                    int length = input.readRawVarint32();
                    // Confines reads to the packed bytes, so getBytesUntilLimit reaches 0 at the
                    // end of this field and not at the end of the whole message.
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    // Remembers where the values start so that the second pass can re-read them
                    // after counting.
                    int startPos = input.getPosition();
                    // First pass: counts only the accepted values, so the new array is sized
                    // exactly. Example: packed 300, 5, 304 gives a count of 2.
                    while (input.getBytesUntilLimit() > 0) {
                        switch (input.readInt32()) {
                        case 300:
                        case 301:
                        case 302:
                        case 303:
                        case 304:
                            arrayLength++;
                            break;
                        }
                    }
                    if (arrayLength != 0) {
                        // The rewind is needed only when something will be stored. If nothing was
                        // accepted, the first pass has already consumed the bytes up to the limit.
                        input.rewindToPosition(startPos);
                        int i = this.appIds == null ? 0 : this.appIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.appIds, 0, newArray, 0, i);
                        }
                        // Second pass over the same bytes, copying the accepted values after the
                        // existing ones. In the example the result is {..., 300, 304}.
                        while (input.getBytesUntilLimit() > 0) {
                            int value = input.readInt32();
                            switch (value) {
                            case 300:
                            case 301:
                            case 302:
                            case 303:
                            case 304:
                                newArray[i++] = value;
                                break;
                            }
                        }
                        this.appIds = newArray;
                    }
                    // Restores the outer limit in both branches. Leaving it pushed would make the
                    // outer loop stop at this field's end.
                    input.popLimit(limit);
                    break;
                }
                }
            }
        }
    }

        /**
         * Same AppId list handling as ReadAppMessageReq, moved to field 2 with a header at field
         * 1. The unpacked tag is 16 and the packed tag is 18.
         */
        public static final class ReadAppMessageResp extends MessageNano {
        
        public ResponseHeader header;
        
        /**
         * Filtered to 300–304 only when parsed. Values assigned directly are written unchanged.
         */
        public int[] appIds;
        
      public ReadAppMessageResp() {
      clear();
        }
        public ReadAppMessageResp clear() {
      header = null;
      appIds = WireFormatNano.EMPTY_INT_ARRAY;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.header != null) {
        output.writeMessage(1, this.header);
      }
      // Each value is written with tag 16, unpacked, so the 1-byte-per-tag count in
      // computeSerializedSize holds.
      if (this.appIds != null && this.appIds.length > 0) {
            for (int i = 0; i < this.appIds.length; i++) {
                output.writeInt32(2, this.appIds[i]);
            }
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.header != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
      }
      if (this.appIds != null && this.appIds.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.appIds.length; i++) {
                dataSize += CodedOutputByteBufferNano
                    .computeInt32SizeNoTag(this.appIds[i]);
            }
            size += dataSize;
            // Tag 16 is also below 128, so each value again adds one tag byte.
            size += 1 * this.appIds.length;
        }
            return size;
        }
        @Override
        public ReadAppMessageResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.header == null) {
                        this.header = new ResponseHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Tag 16 is 2<<3|0, the unpacked form. The filter, scratch array and reuse rule
                // work as in ReadAppMessageReq.
                case 16: {
                    // Only known AppId values are kept.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int[] validValues = new int[arrayLength];
                    int validCount = 0;
                    for (int j = 0; j < arrayLength; j++) {
                        if (j != 0) {
                            input.readTag();
                        }
                        int value = input.readInt32();
                        switch (value) {
                        case 300:
                        case 301:
                        case 302:
                        case 303:
                        case 304:
                            validValues[validCount++] = value;
                            break;
                        }
                    }
                    if (validCount != 0) {
                        int i = this.appIds == null ? 0 : this.appIds.length;
                        if (i == 0 && validCount == validValues.length) {
                            this.appIds = validValues;
                        } else {
                            int[] newArray = new int[i + validCount];
                            if (i != 0) {
                                System.arraycopy(this.appIds, 0, newArray, 0, i);
                            }
                            System.arraycopy(validValues, 0, newArray, i, validCount);
                            this.appIds = newArray;
                        }
                    }
                    break;
                }
                // Tag 18 is 2<<3|2, the packed form. It uses the same two passes with a pushed
                // limit and a rewind.
                case 18: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        switch (input.readInt32()) {
                        case 300:
                        case 301:
                        case 302:
                        case 303:
                        case 304:
                            arrayLength++;
                            break;
                        }
                    }
                    if (arrayLength != 0) {
                        input.rewindToPosition(startPos);
                        int i = this.appIds == null ? 0 : this.appIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.appIds, 0, newArray, 0, i);
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            int value = input.readInt32();
                            switch (value) {
                            case 300:
                            case 301:
                            case 302:
                            case 303:
                            case 304:
                                newArray[i++] = value;
                                break;
                            }
                        }
                        this.appIds = newArray;
                    }
                    input.popLimit(limit);
                    break;
                }
                }
            }
        }
    }

        /**
         * A notice carrying only a repeated AppInfo list at field 1, with no header.
         */
        public static final class NewAppMessageNotice extends MessageNano {
        
        /**
         * Never null after clear(). Entries parsed with tag 10 are appended after existing ones.
         */
        public AppInfo[] apps;
        
      public NewAppMessageNotice() {
      clear();
        }
        /**
         * Resets the list to the shared empty array, so writeTo emits no records.
         */
        public NewAppMessageNotice clear() {
      apps = AppInfo.emptyArray();
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.apps != null && this.apps.length > 0) {
            for (int i = 0; i < this.apps.length; i++) {
                AppInfo element = this.apps[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.apps != null && this.apps.length > 0) {
            for (int i = 0; i < this.apps.length; i++) {
                AppInfo element = this.apps[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
            return size;
        }
        @Override
        public NewAppMessageNotice mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is 1<<3|2. The block follows the same look-ahead and append sequence as
                // the other AppInfo lists.
                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.apps == null ? 0 : this.apps.length;
                    AppInfo[] newArray = new AppInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.apps, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new AppInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new AppInfo();
                    input.readMessage(newArray[i]);
                    this.apps = newArray;
                    break;
                }
                }
            }
        }
    }

        /**
         * A request with one enum-like field that keeps only the values 1 to 4 on parse.
         */
        public static final class GetGodInfoReq extends MessageNano {

    /**
     * Bit 0x1 marks godType as present. It is set only when an accepted value is read.
     */
    private int bitField;
        /**
         * Defaults to 1 rather than 0, but the default alone is never written, because writeTo
         * checks the bit and not the value.
         */
        private int godType;
        
      public GetGodInfoReq() {
      clear();
        }
        public GetGodInfoReq clear() {
      bitField = 0;
      // Reset to 1, the lowest accepted value, so the field never holds an out-of-range default.
      godType = 1;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Written with writeInt32, so the size below must use computeInt32Size to match.
      if ((bitField & 0x00000001) != 0) {
            output.writeInt32(1, this.godType);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.godType);
      }
            return size;
        }
        @Override
        public GetGodInfoReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is 1<<3|0. A value outside 1–4 is read and discarded. Example: reading 7
                // leaves godType at 1 and the bit unset.
                case 8: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.godType = value;
                        bitField |= 0x00000001;
                        break;
                    }
                    break;
                }
                }
            }
        }
    }

        /**
         * A response combining a header and a GodInfo sub-message, whose presence is their
         * non-null state, with five optional scalars that have presence bits.
         */
        public static final class GetGodInfoResp extends MessageNano {

    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark godType, enabled, name, score and rank. They skip the
     * header and godInfo, so they do not follow the field numbers.
     */
    private int bitField;
        public ResponseHeader header;
        
        private int godType;
        
        private boolean enabled;
        
        public GodInfo godInfo;
        
        private String name;
        
        private int score;
        
        private int rank;
        
      public GetGodInfoResp() {
      clear();
        }
        public GetGodInfoResp clear() {
      bitField = 0;
      header = null;
      // Same default of 1 as in the request, and likewise not written until a parsed value sets
      // bit 0x1.
      godType = 1;
      enabled = false;
      godInfo = null;
      name = "";
      score = 0;
      rank = 0;
      cachedSize = -1;
      return this;
        }
        /**
         * The output order is 1 header, 2 godType, 3 enabled, 4 godInfo, 5 name, 6 score, 7 rank,
         * interleaving bit-guarded and null-guarded fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.header != null) {
        output.writeMessage(1, this.header);
      }
      if ((bitField & 0x00000001) != 0) {
            output.writeInt32(2, this.godType);
        }
      // A parsed false is still written, because presence comes from bit 0x2. A bool field takes 2
      // bytes: the tag and one byte.
      if ((bitField & 0x00000002) != 0) {
            output.writeBool(3, this.enabled);
        }
      if (this.godInfo != null) {
        output.writeMessage(4, this.godInfo);
      }
      if ((bitField & 0x00000004) != 0) {
            output.writeString(5, this.name);
        }
      if ((bitField & 0x00000008) != 0) {
            output.writeUInt32(6, this.score);
        }
      if ((bitField & 0x00000010) != 0) {
            output.writeUInt32(7, this.rank);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.header != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
      }
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.godType);
      }
      if ((bitField & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
      }
      if (this.godInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.godInfo);
      }
      if ((bitField & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
      }
      if ((bitField & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.score);
      }
      if ((bitField & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.rank);
      }
            return size;
        }
        /**
         * Merges fields in any order. godType keeps only the values 1 to 4, and godInfo merges
         * into any existing instance.
         */
        @Override
        public GetGodInfoResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.header == null) {
                        this.header = new ResponseHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Tag 16 is 2<<3|0. The same 1–4 filter as GetGodInfoReq applies, and rejected
                // values leave godType and its bit unchanged.
                case 16: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.godType = value;
                        bitField |= 0x00000001;
                        break;
                    }
                    break;
                }
                // Tag 24 is 3<<3|0. readBool treats any nonzero varint as true.
                case 24: {
                    this.enabled = input.readBool();
                    bitField |= 0x00000002;
                    break;
                }
                // Tag 34 is 4<<3|2. godInfo is created when first seen and merged into afterwards.
                case 34: {
                    if (this.godInfo == null) {
                        this.godInfo = new GodInfo();
                    }
                    input.readMessage(this.godInfo);
                    break;
                }
                case 42: {
                    this.name = input.readString();
                    bitField |= 0x00000004;
                    break;
                }
                case 48: {
                    this.score = input.readUInt32();
                    bitField |= 0x00000008;
                    break;
                }
                case 56: {
                    this.rank = input.readUInt32();
                    bitField |= 0x00000010;
                    break;
                }
                }
            }
        }
    }

        /**
         * Scalars with presence bits plus a repeated GodTitleInfo list. title and subTitle keep
         * only 1 to 3, the values named in GodTitle.
         */
        public static final class GodInfo extends MessageNano {

    /**
     * Bits 0x1 to 0x10 mark title, score, subTitle, rank and count, fields 1 to 5. The list at
     * field 6 has no bit.
     */
    private int bitField;
        /**
         * Field 6 is declared first but written last, since writeTo goes by field number and not
         * by declaration order.
         */
        public GodTitleInfo[] titleInfos;
        
        private int title;
        
        private int score;
        
        private int subTitle;
        
        private int rank;
        
        private int count;
        
      public GodInfo() {
      clear();
        }
        public GodInfo clear() {
      bitField = 0;
      // title and subTitle reset to 1, which is GodTitle.kGodOfBest, the lowest accepted value.
      // Neither is written until parsed.
      title = 1;
      score = 0;
      subTitle = 1;
      rank = 0;
      count = 0;
      titleInfos = GodTitleInfo.emptyArray();
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField & 0x00000001) != 0) {
            output.writeInt32(1, this.title);
        }
      if ((bitField & 0x00000002) != 0) {
            output.writeUInt32(2, this.score);
        }
      if ((bitField & 0x00000004) != 0) {
            output.writeInt32(3, this.subTitle);
        }
      if ((bitField & 0x00000008) != 0) {
            output.writeUInt32(4, this.rank);
        }
      if ((bitField & 0x00000010) != 0) {
            output.writeUInt32(5, this.count);
        }
      // Null entries in titleInfos are skipped in writeTo and in computeSerializedSize alike.
      if (this.titleInfos != null && this.titleInfos.length > 0) {
            for (int i = 0; i < this.titleInfos.length; i++) {
                GodTitleInfo element = this.titleInfos[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.title);
      }
      if ((bitField & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.score);
      }
      if ((bitField & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.subTitle);
      }
      if ((bitField & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.rank);
      }
      if ((bitField & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.count);
      }
      if (this.titleInfos != null && this.titleInfos.length > 0) {
            for (int i = 0; i < this.titleInfos.length; i++) {
                GodTitleInfo element = this.titleInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
            return size;
        }
        /**
         * Tags 8 and 24 run the 1–3 filter. The case for tag 50 appends list entries after any
         * existing ones.
         */
        @Override
        public GodInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is 1<<3|0. Example: reading 4 is rejected, so title stays 1 with bit 0x1
                // unset.
                case 8: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                    case 2:
                    case 3:
                        this.title = value;
                        bitField |= 0x00000001;
                        break;
                    }
                    break;
                }
                case 16: {
                    this.score = input.readUInt32();
                    bitField |= 0x00000002;
                    break;
                }
                // Tag 24 is 3<<3|0, subTitle, which uses the same 1–3 filter and its own bit 0x4.
                case 24: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                    case 2:
                    case 3:
                        this.subTitle = value;
                        bitField |= 0x00000004;
                        break;
                    }
                    break;
                }
                case 32: {
                    this.rank = input.readUInt32();
                    bitField |= 0x00000008;
                    break;
                }
                case 40: {
                    this.count = input.readUInt32();
                    bitField |= 0x00000010;
                    break;
                }
                // Tag 50 is 6<<3|2. The look-ahead counts consecutive tag-50 records, and the
                // array grows by that count once.
                case 50: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = this.titleInfos == null ? 0 : this.titleInfos.length;
                    GodTitleInfo[] newArray = new GodTitleInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.titleInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GodTitleInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new GodTitleInfo();
                    input.readMessage(newArray[i]);
                    this.titleInfos = newArray;
                    break;
                }
                }
            }
        }
    }

        /**
         * One entry of GodInfo.titleInfos: a title filtered to 1–3 plus four unsigned counters,
         * each with a presence bit.
         */
        public static final class GodTitleInfo extends MessageNano {
        /**
         * A shared zero-length array for clear() in GodInfo, initialized once under the library
         * lock with a volatile read.
         */
        private static volatile GodTitleInfo[] _emptyArray;
        public static GodTitleInfo[] emptyArray() {
                if (_emptyArray == null) {
                        synchronized (
                                InternalNano.LAZY_INIT_LOCK) {
                                if (_emptyArray == null) {
                                        _emptyArray = new GodTitleInfo[0];
                                }
                        }
                }
                return _emptyArray;
        }

    /**
     * Bits 0x1 to 0x10 mark title, score, rank, count and total, fields 1 to 5.
     */
    private int bitField;
        private int title;
        
        private int score;
        
        private int rank;
        
        private int count;
        
        private int total;
        
      public GodTitleInfo() {
      clear();
        }
        public GodTitleInfo clear() {
      bitField = 0;
      // Defaults to 1 like GodInfo.title, and is not emitted until a parsed value sets bit 0x1.
      title = 1;
      score = 0;
      rank = 0;
      count = 0;
      total = 0;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField & 0x00000001) != 0) {
            output.writeInt32(1, this.title);
        }
      if ((bitField & 0x00000002) != 0) {
            output.writeUInt32(2, this.score);
        }
      if ((bitField & 0x00000004) != 0) {
            output.writeUInt32(3, this.rank);
        }
      if ((bitField & 0x00000008) != 0) {
            output.writeUInt32(4, this.count);
        }
      if ((bitField & 0x00000010) != 0) {
            output.writeUInt32(5, this.total);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.title);
      }
      if ((bitField & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.score);
      }
      if ((bitField & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.rank);
      }
      if ((bitField & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.count);
      }
      if ((bitField & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.total);
      }
            return size;
        }
        @Override
        public GodTitleInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is 1<<3|0. Values outside 1–3 are consumed and discarded without touching
                // title or the bit.
                case 8: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                    case 2:
                    case 3:
                        this.title = value;
                        bitField |= 0x00000001;
                        break;
                    }
                    break;
                }
                case 16: {
                    this.score = input.readUInt32();
                    bitField |= 0x00000002;
                    break;
                }
                case 24: {
                    this.rank = input.readUInt32();
                    bitField |= 0x00000004;
                    break;
                }
                case 32: {
                    this.count = input.readUInt32();
                    bitField |= 0x00000008;
                    break;
                }
                case 40: {
                    this.total = input.readUInt32();
                    bitField |= 0x00000010;
                    break;
                }
                }
            }
        }
    }

        /**
         * A single optional unsigned count at field 1. It encodes to zero bytes until a parsed
         * value sets the bit.
         */
        public static final class AddPlayNumReq extends MessageNano {

    private int bitField;
        /**
         * Written as uint32 when bit 0x1 is set. Example: 200 takes 3 bytes, the tag plus two
         * varint bytes.
         */
        private int playNum;
        
      public AddPlayNumReq() {
      clear();
        }
        public AddPlayNumReq clear() {
      bitField = 0;
      playNum = 0;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField & 0x00000001) != 0) {
            output.writeUInt32(1, this.playNum);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.playNum);
      }
            return size;
        }
        @Override
        public AddPlayNumReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is 1<<3|0. Any uint32 is accepted, since there is no range filter.
                case 8: {
                    this.playNum = input.readUInt32();
                    bitField |= 0x00000001;
                    break;
                }
                }
            }
        }
    }

        /**
         * Carries only a ResponseHeader at field 1, and encodes to zero bytes when it is null.
         */
        public static final class AddPlayNumResp extends MessageNano {
        
        public ResponseHeader header;
        
      public AddPlayNumResp() {
      clear();
        }
        public AddPlayNumResp clear() {
      header = null;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.header != null) {
        output.writeMessage(1, this.header);
      }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.header != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
      }
            return size;
        }
        @Override
        public AddPlayNumResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is 1<<3|2. The header merges into any existing instance.
                case 10: {
                    if (this.header == null) {
                        this.header = new ResponseHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                }
            }
        }
    }

        /**
         * Field-less request. It uses the MessageNano base sizes and writes, which give zero
         * bytes, and skips every tag.
         */
        public static final class GetMyBottleStatusReq extends MessageNano {

  public GetMyBottleStatusReq() {
      clear();
        }
        public GetMyBottleStatusReq clear() {
      cachedSize = -1;
      return this;
        }
        @Override
        public GetMyBottleStatusReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

        /**
         * A header plus four unsigned counters with presence bits. None of the counters are
         * range-checked on parse.
         */
        public static final class GetMyBottleStatusResp extends MessageNano {

    /**
     * Bits 0x1 to 0x8 mark count, maxCount, sentCount and receivedCount, which are fields 2 to 5,
     * one above their bit order.
     */
    private int bitField;
        public ResponseHeader header;
        
        private int count;
        
        private int maxCount;
        
        private int sentCount;
        
        private int receivedCount;
        
      public GetMyBottleStatusResp() {
      clear();
        }
        public GetMyBottleStatusResp clear() {
      bitField = 0;
      header = null;
      count = 0;
      maxCount = 0;
      sentCount = 0;
      receivedCount = 0;
      cachedSize = -1;
      return this;
        }
        /**
         * Header at field 1 first, then the counters at fields 2 to 5 when their bits are set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.header != null) {
        output.writeMessage(1, this.header);
      }
      if ((bitField & 0x00000001) != 0) {
            output.writeUInt32(2, this.count);
        }
      if ((bitField & 0x00000002) != 0) {
            output.writeUInt32(3, this.maxCount);
        }
      if ((bitField & 0x00000004) != 0) {
            output.writeUInt32(4, this.sentCount);
        }
      if ((bitField & 0x00000008) != 0) {
            output.writeUInt32(5, this.receivedCount);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.header != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
      }
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
      }
      if ((bitField & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.maxCount);
      }
      if ((bitField & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.sentCount);
      }
      if ((bitField & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.receivedCount);
      }
            return size;
        }
        /**
         * Tags 16, 24, 32 and 40 are fields 2 to 5 as varints, and each sets the bit that writeTo
         * checks.
         */
        @Override
        public GetMyBottleStatusResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.header == null) {
                        this.header = new ResponseHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                case 16: {
                    this.count = input.readUInt32();
                    bitField |= 0x00000001;
                    break;
                }
                case 24: {
                    this.maxCount = input.readUInt32();
                    bitField |= 0x00000002;
                    break;
                }
                case 32: {
                    this.sentCount = input.readUInt32();
                    bitField |= 0x00000004;
                    break;
                }
                case 40: {
                    this.receivedCount = input.readUInt32();
                    bitField |= 0x00000008;
                    break;
                }
                }
            }
        }
    }

        /**
         * One optional uint32 at field 1. Unlike the enum-like fields in this set, type is stored
         * whatever its value.
         */
        public static final class GetDriftBottleInfoReq extends MessageNano {

    private int bitField;
        private int type;
        
      public GetDriftBottleInfoReq() {
      clear();
        }
        public GetDriftBottleInfoReq clear() {
      bitField = 0;
      type = 0;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField & 0x00000001) != 0) {
            output.writeUInt32(1, this.type);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
      }
            return size;
        }
        @Override
        public GetDriftBottleInfoReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is 1<<3|0. The value is stored as read and bit 0x1 is set, with no value
                // filter.
                case 8: {
                    this.type = input.readUInt32();
                    bitField |= 0x00000001;
                    break;
                }
                }
            }
        }
    }

        /**
         * A header plus seven optional scalars. bottleStatus keeps only 0 and 1, and the two
         * 64-bit fields are times encoded as uint64.
         */
        public static final class GetDriftBottleInfoResp extends MessageNano {

    /**
     * Bits 0x1 to 0x40 mark bottleStatus, count, total, remaining, isFull, lastTime and nextTime,
     * fields 2 to 8.
     */
    private int bitField;
        public ResponseHeader header;
        
        private int bottleStatus;
        
        private int count;
        
        private int total;
        
        private int remaining;
        
        /**
         * Presence is by bit 0x10, so a parsed false is written back as 2 bytes.
         */
        private boolean isFull;
        
        private long lastTime;
        
        private long nextTime;
        
      public GetDriftBottleInfoResp() {
      clear();
        }
        public GetDriftBottleInfoResp clear() {
      bitField = 0;
      header = null;
      bottleStatus = 0;
      count = 0;
      total = 0;
      remaining = 0;
      isFull = false;
      lastTime = 0l;
      nextTime = 0l;
      cachedSize = -1;
      return this;
        }
        /**
         * Field order is 1 header, then 2 to 8 in bit order. The size calculation below must keep
         * the same checks.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.header != null) {
        output.writeMessage(1, this.header);
      }
      if ((bitField & 0x00000001) != 0) {
            output.writeInt32(2, this.bottleStatus);
        }
      if ((bitField & 0x00000002) != 0) {
            output.writeUInt32(3, this.count);
        }
      if ((bitField & 0x00000004) != 0) {
            output.writeUInt32(4, this.total);
        }
      if ((bitField & 0x00000008) != 0) {
            output.writeUInt32(5, this.remaining);
        }
      if ((bitField & 0x00000010) != 0) {
            output.writeBool(6, this.isFull);
        }
      if ((bitField & 0x00000020) != 0) {
            output.writeUInt64(7, this.lastTime);
        }
      if ((bitField & 0x00000040) != 0) {
            output.writeUInt64(8, this.nextTime);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.header != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
      }
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.bottleStatus);
      }
      if ((bitField & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.count);
      }
      if ((bitField & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.total);
      }
      if ((bitField & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.remaining);
      }
      if ((bitField & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, this.isFull);
      }
      if ((bitField & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(7, this.lastTime);
      }
      if ((bitField & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(8, this.nextTime);
      }
            return size;
        }
        @Override
        public GetDriftBottleInfoResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.header == null) {
                        this.header = new ResponseHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Tag 16 is 2<<3|0. Only 0 and 1 are stored. Example: reading 3 leaves
                // bottleStatus at 0 and bit 0x1 unset.
                case 16: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                    case 1:
                        this.bottleStatus = value;
                        bitField |= 0x00000001;
                        break;
                    }
                    break;
                }
                case 24: {
                    this.count = input.readUInt32();
                    bitField |= 0x00000002;
                    break;
                }
                case 32: {
                    this.total = input.readUInt32();
                    bitField |= 0x00000004;
                    break;
                }
                case 40: {
                    this.remaining = input.readUInt32();
                    bitField |= 0x00000008;
                    break;
                }
                case 48: {
                    this.isFull = input.readBool();
                    bitField |= 0x00000010;
                    break;
                }
                // Tags 56 and 64 are fields 7 and 8, read with readUInt64 so that all 64 bits of
                // the value survive.
                case 56: {
                    this.lastTime = input.readUInt64();
                    bitField |= 0x00000020;
                    break;
                }
                case 64: {
                    this.nextTime = input.readUInt64();
                    bitField |= 0x00000040;
                    break;
                }
                }
            }
        }
    }

        /**
         * Two optional fields: a uint32 type and a UTF-8 string content, each with its own
         * presence bit.
         */
        public static final class ChatInDriftBottleReq extends MessageNano {

    private int bitField;
        /**
         * Stored as read without a range check, even though BottleType names only the values 0 and
         * 1.
         */
        private int bottleType;
        
        private String content;
        
      public ChatInDriftBottleReq() {
      clear();
        }
        public ChatInDriftBottleReq clear() {
      bitField = 0;
      bottleType = 0;
      content = "";
      cachedSize = -1;
      return this;
        }
        /**
         * The content is written only when bit 0x2 is set, so an unparsed "" default is left out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField & 0x00000001) != 0) {
            output.writeUInt32(1, this.bottleType);
        }
      if ((bitField & 0x00000002) != 0) {
            output.writeString(2, this.content);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.bottleType);
      }
      if ((bitField & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
      }
            return size;
        }
        @Override
        public ChatInDriftBottleReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.bottleType = input.readUInt32();
                    bitField |= 0x00000001;
                    break;
                }
                // Tag 18 is 2<<3|2. readString decodes the length-prefixed bytes as UTF-8.
                case 18: {
                    this.content = input.readString();
                    bitField |= 0x00000002;
                    break;
                }
                }
            }
        }
    }

        /**
         * A header plus an optional message string and an optional uint32 status. Bits 0x1 and 0x2
         * mark the string and the status.
         */
        public static final class ChatInDriftBottleResp extends MessageNano {

    private int bitField;
        public ResponseHeader header;
        
        private String message;
        
        private int status;
        
      public ChatInDriftBottleResp() {
      clear();
        }
        public ChatInDriftBottleResp clear() {
      bitField = 0;
      header = null;
      message = "";
      status = 0;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.header != null) {
        output.writeMessage(1, this.header);
      }
      if ((bitField & 0x00000001) != 0) {
            output.writeString(2, this.message);
        }
      if ((bitField & 0x00000002) != 0) {
            output.writeUInt32(3, this.status);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.header != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
      }
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
      }
      if ((bitField & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.status);
      }
            return size;
        }
        @Override
        public ChatInDriftBottleResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.header == null) {
                        this.header = new ResponseHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Tag 18 is 2<<3|2, the message string. Tag 24 below is 3<<3|0, the status.
                case 18: {
                    this.message = input.readString();
                    bitField |= 0x00000001;
                    break;
                }
                case 24: {
                    this.status = input.readUInt32();
                    bitField |= 0x00000002;
                    break;
                }
                }
            }
        }
    }

        /**
         * A notice with the same layout as ChatInDriftBottleReq: uint32 type at field 1 and string
         * content at field 2, each with a presence bit.
         */
        public static final class ChatNotice extends MessageNano {

    private int bitField;
        private int type;
        
        private String content;
        
      public ChatNotice() {
      clear();
        }
        public ChatNotice clear() {
      bitField = 0;
      type = 0;
      content = "";
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField & 0x00000001) != 0) {
            output.writeUInt32(1, this.type);
        }
      if ((bitField & 0x00000002) != 0) {
            output.writeString(2, this.content);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
      }
      if ((bitField & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
      }
            return size;
        }
        @Override
        public ChatNotice mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is 1<<3|0. Any value is stored, and bit 0x1 is set.
                case 8: {
                    this.type = input.readUInt32();
                    bitField |= 0x00000001;
                    break;
                }
                case 18: {
                    this.content = input.readString();
                    bitField |= 0x00000002;
                    break;
                }
                }
            }
        }
    }

        /**
         * Field-less request that encodes to zero bytes and ignores every incoming tag.
         */
        public static final class GetPlayModuleCfgReq extends MessageNano {

  public GetPlayModuleCfgReq() {
      clear();
        }
        public GetPlayModuleCfgReq clear() {
      cachedSize = -1;
      return this;
        }
        @Override
        public GetPlayModuleCfgReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

        /**
         * Carries only a ResponseHeader at field 1, which is written when non-null and merged on
         * repeat.
         */
        public static final class GetPlayModuleCfgResp extends MessageNano {
        
        public ResponseHeader header;
        
      public GetPlayModuleCfgResp() {
      clear();
        }
        public GetPlayModuleCfgResp clear() {
      header = null;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.header != null) {
        output.writeMessage(1, this.header);
      }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if (this.header != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
      }
            return size;
        }
        @Override
        public GetPlayModuleCfgResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.header == null) {
                        this.header = new ResponseHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                }
            }
        }
    }

        /**
         * Ten optional fields describing one app entry. appId keeps only AppId values (300–304),
         * status keeps only AppStatus values (0 and 1), and the rest are stored as read.
         */
        public static final class AppInfo extends MessageNano {
        /**
         * A shared zero-length array that the lists in the response and notice classes use as
         * their cleared value.
         */
        private static volatile AppInfo[] _emptyArray;
        public static AppInfo[] emptyArray() {
                if (_emptyArray == null) {
                        synchronized (
                                InternalNano.LAZY_INIT_LOCK) {
                                if (_emptyArray == null) {
                                        _emptyArray = new AppInfo[0];
                                }
                        }
                }
                return _emptyArray;
        }

    /**
     * Bits 0x1 to 0x200 mark fields 1 to 10 in declaration order, from appId through priority.
     */
    private int bitField;
        private int appId;
        
        private String name;
        
        private String url;
        
        private int status;
        
        private String title;
        
        private String desc;
        
        private String packageName;
        
        private String version;
        
        private int order;
        
        private int priority;
        
      public AppInfo() {
      clear();
        }
        /**
         * Clears all ten presence bits, so a cleared AppInfo encodes to zero bytes even though
         * appId holds 300.
         */
        public AppInfo clear() {
      bitField = 0;
      // Defaults to 300, AppId.kAppCamera, the lowest accepted value. It is not written until a
      // parsed appId sets bit 0x1.
      appId = 300;
      name = "";
      url = "";
      status = 0;
      title = "";
      desc = "";
      packageName = "";
      version = "";
      order = 0;
      priority = 0;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if ((bitField & 0x00000001) != 0) {
            // Example: appId 304 gives 1 tag byte plus 2 varint bytes, 3 bytes in all, because 304
            // is above 127.
            output.writeInt32(1, this.appId);
        }
      if ((bitField & 0x00000002) != 0) {
            output.writeString(2, this.name);
        }
      if ((bitField & 0x00000004) != 0) {
            output.writeString(3, this.url);
        }
      if ((bitField & 0x00000008) != 0) {
            // status uses writeInt32, and the size calculation matches with computeInt32Size.
            output.writeInt32(4, this.status);
        }
      if ((bitField & 0x00000010) != 0) {
            output.writeString(5, this.title);
        }
      if ((bitField & 0x00000020) != 0) {
            output.writeString(6, this.desc);
        }
      if ((bitField & 0x00000040) != 0) {
            output.writeString(7, this.packageName);
        }
      if ((bitField & 0x00000080) != 0) {
            output.writeString(8, this.version);
        }
      if ((bitField & 0x00000100) != 0) {
            output.writeUInt32(9, this.order);
        }
      if ((bitField & 0x00000200) != 0) {
            output.writeUInt32(10, this.priority);
        }
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      if ((bitField & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.appId);
      }
      if ((bitField & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      }
      if ((bitField & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
      }
      if ((bitField & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.status);
      }
      if ((bitField & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
      }
      if ((bitField & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.desc);
      }
      if ((bitField & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.packageName);
      }
      if ((bitField & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.version);
      }
      if ((bitField & 0x00000100) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.order);
      }
      if ((bitField & 0x00000200) != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(10, this.priority);
      }
            return size;
        }
        /**
         * Merges fields in any order. appId and status are filtered, while strings and the uint32
         * fields order and priority are stored as read.
         */
        @Override
        public AppInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is 1<<3|0. Example: reading 299 is rejected, so appId stays at its
                // previous value and the bit is not set.
                case 8: {
                    int value = input.readInt32();
                    switch (value) {
                        case 300:
                    case 301:
                    case 302:
                    case 303:
                    case 304:
                        this.appId = value;
                        bitField |= 0x00000001;
                        break;
                    }
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    bitField |= 0x00000002;
                    break;
                }
                case 26: {
                    this.url = input.readString();
                    bitField |= 0x00000004;
                    break;
                }
                // Tag 32 is 4<<3|0. Only 0 (kAppOpen) and 1 (kAppClose) are stored.
                case 32: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                    case 1:
                        this.status = value;
                        bitField |= 0x00000008;
                        break;
                    }
                    break;
                }
                case 42: {
                    this.title = input.readString();
                    bitField |= 0x00000010;
                    break;
                }
                case 50: {
                    this.desc = input.readString();
                    bitField |= 0x00000020;
                    break;
                }
                case 58: {
                    this.packageName = input.readString();
                    bitField |= 0x00000040;
                    break;
                }
                case 66: {
                    this.version = input.readString();
                    bitField |= 0x00000080;
                    break;
                }
                case 72: {
                    this.order = input.readUInt32();
                    bitField |= 0x00000100;
                    break;
                }
                case 80: {
                    this.priority = input.readUInt32();
                    bitField |= 0x00000200;
                    break;
                }
                }
            }
        }
    }

        /**
         * Shared response header with a single code at field 1 and no presence bit.
         */
        public static final class ResponseHeader extends MessageNano {
        
        /**
         * Always written, even when zero, so every non-null header adds at least 2 bytes to its
         * parent's body.
         */
        public int code;
        
      public ResponseHeader() {
      clear();
        }
        /**
         * Resets code to 0. A cleared header therefore still encodes as 2 bytes, not as empty.
         */
        public ResponseHeader clear() {
      code = 0;
      cachedSize = -1;
      return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Unconditional write. Example: code 0 gives 2 bytes, and code 1000 gives 3, since 1000
      // needs two varint bytes.
      output.writeUInt32(1, this.code);
      super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
      // Mirrors the unconditional write above, so the size is never smaller than 2.
      size += CodedOutputByteBufferNano.computeUInt32Size(1, this.code);
            return size;
        }
        @Override
        public ResponseHeader mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is 1<<3|0. Any uint32 is accepted as the code.
                case 8: {
                    this.code = input.readUInt32();
                    break;
                }
                }
            }
        }
    }

        /**
         * Names the five values that AppInfo.appId and the appIds lists keep on parse. A value
         * outside 300–304 is dropped there.
         */
        public interface AppId {
    /**
     * 300 is also AppInfo's reset value for appId.
     */
    public static final int kAppCamera = 300;
    public static final int kAppDriftBottle = 301;
    public static final int kAppVideoChat = 302;
    public static final int kAppNewLove = 303;
    public static final int kAppGod = 304;
    }

        /**
         * Names the two values AppInfo.status accepts on parse. 0 is also its reset value.
         */
        public interface AppStatus {
    public static final int kAppOpen = 0;
    public static final int kAppClose = 1;
    }

        /**
         * Names the values 1 to 3 that GodInfo.title, GodInfo.subTitle and GodTitleInfo.title
         * keep. GetGodInfoReq and GetGodInfoResp accept one more value, 4, for godType.
         */
        public interface GodTitle {
    public static final int kGodOfBest = 1;
    public static final int kGodOfPopular = 2;
    public static final int kGodOfRich = 3;
    }

        /**
         * Two named values, 0 and 1. ChatInDriftBottleReq.bottleType is read as a plain uint32
         * with no check against them.
         */
        public interface BottleType {
    public static final int kBottleEmpty = 0;
    public static final int kBottleUserInfo = 1;
    }

        /**
         * Packet numbers grouped by feature, with each request immediately followed by its
         * response. The groups are 3201–3207 for app list, status and read, 3261–3264 for
         * screenshots, 3280–3283 for god info and play count, 3301–3307 for bottles, 3321–3322 for
         * play-module config, and 3500 for the broadcast.
         */
        public interface PacketType {
    /**
     * Zero is set aside as the invalid value, so a zero packet type never matches any real
     * message.
     */
    public static final int kInvalid_Protocol = 0;
    public static final int kGetAppListReq = 3201;
    public static final int kGetAppListResp = 3202;
    public static final int kSetAppStatusReq = 3203;
    public static final int kSetAppStatusResp = 3204;
    public static final int kReadAppMessageReq = 3205;
    public static final int kReadAppMessageResp = 3206;
    public static final int kNewAppMessageNotice = 3207;
    /**
     * The screenshot packets start a new block at 3261, leaving a gap after the app messages that
     * end at 3207.
     */
    public static final int kGetMatchLightScreenshotsReq = 3261;
    public static final int kGetMatchLightScreenshotsResp = 3262;
    public static final int kAddMatchLightScreenshotsReq = 3263;
    public static final int kAddMatchLightScreenshotsResp = 3264;
    /**
     * 3280 and 3281 are the god info pair, and 3282 and 3283 the play count pair.
     */
    public static final int kGetGodInfoReq = 3280;
    public static final int kGetGodInfoResp = 3281;
    public static final int kAddPlayNumReq = 3282;
    public static final int kAddPlayNumResp = 3283;
    /**
     * The bottle block runs 3301–3307: three request/response pairs and then the chat notice at
     * 3307.
     */
    public static final int kGetMyBottleStatusReq = 3301;
    public static final int kGetMyBottleStatusResp = 3302;
    public static final int kGetDriftBottleInfoReq = 3303;
    public static final int kGetDriftBottleInfoResp = 3304;
    public static final int kChatInDriftBottleReq = 3305;
    public static final int kChatInDriftBottleResp = 3306;
    public static final int kChatNotice = 3307;
    public static final int kGetPlayModuleCfgReq = 3321;
    public static final int kGetPlayModuleCfgResp = 3322;
    /**
     * The broadcast has no request partner, so it stands alone at 3500.
     */
    public static final int kAppCenterBroadcast = 3500;
    }

}
