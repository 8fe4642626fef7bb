package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Small-room messages of the Fts services: create, join, leave, seats, queue, room info, themes, roles and the room lists.
 */
public interface FtsRoom {

    public static final class PRoomTabInfo extends MessageNano {
        private static volatile PRoomTabInfo[] _emptyArray;

        public static PRoomTabInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRoomTabInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int tabId;
        public String tabName;

        public PRoomTabInfo() {
            clear();
        }

        public PRoomTabInfo clear() {
            tabId = 0;
            tabName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tabId != 0) {
                output.writeInt32(1, this.tabId);
            }
            if (!this.tabName.equals("")) {
                output.writeString(2, this.tabName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tabId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.tabId);
            }
            if (!this.tabName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.tabName);
            }
            return size;
        }

        @Override
        public PRoomTabInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.tabId = input.readInt32();
                    break;
                }
                case 18: {
                    this.tabName = input.readString();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomTabListReq extends MessageNano {
        private static volatile PGetRoomTabListReq[] _emptyArray;

        public static PGetRoomTabListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomTabListReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PGetRoomTabListReq() {
            clear();
        }

        public PGetRoomTabListReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PGetRoomTabListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomTabListRes extends MessageNano {
        private static volatile PGetRoomTabListRes[] _emptyArray;

        public static PGetRoomTabListRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomTabListRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PRoomTabInfo[] tabs;

        public PGetRoomTabListRes() {
            clear();
        }

        public PGetRoomTabListRes clear() {
            tabs = PRoomTabInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tabs != null && this.tabs.length > 0) {
                for (int i = 0; i < this.tabs.length; i++) {
                    if (this.tabs[i] != null) {
                        output.writeMessage(1, this.tabs[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tabs != null && this.tabs.length > 0) {
                for (int i = 0; i < this.tabs.length; i++) {
                    if (this.tabs[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.tabs[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetRoomTabListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.tabs == null ? 0 : this.tabs.length;
                    PRoomTabInfo[] newArray = new PRoomTabInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.tabs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PRoomTabInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PRoomTabInfo();
                    input.readMessage(newArray[i]);
                    this.tabs = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PRoomRecommendInfo extends MessageNano {
        private static volatile PRoomRecommendInfo[] _emptyArray;

        public static PRoomRecommendInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRoomRecommendInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long id;
        public FtsCommon.RoomId roomId;
        public String mainTitle;
        public String subTitle;
        public String url;

        public PRoomRecommendInfo() {
            clear();
        }

        public PRoomRecommendInfo clear() {
            id = 0L;
            roomId = null;
            mainTitle = "";
            subTitle = "";
            url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (this.roomId != null) {
                output.writeMessage(2, this.roomId);
            }
            if (!this.mainTitle.equals("")) {
                output.writeString(3, this.mainTitle);
            }
            if (!this.subTitle.equals("")) {
                output.writeString(4, this.subTitle);
            }
            if (!this.url.equals("")) {
                output.writeString(5, this.url);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.roomId);
            }
            if (!this.mainTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.mainTitle);
            }
            if (!this.subTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.subTitle);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.url);
            }
            return size;
        }

        @Override
        public PRoomRecommendInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.id = input.readInt64();
                    break;
                }
                case 18: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 26: {
                    this.mainTitle = input.readString();
                    break;
                }
                case 34: {
                    this.subTitle = input.readString();
                    break;
                }
                case 42: {
                    this.url = input.readString();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomListByTabReq extends MessageNano {
        private static volatile PGetRoomListByTabReq[] _emptyArray;

        public static PGetRoomListByTabReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomListByTabReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int tabId;
        private int tabOrderId;
        private int nextRoomTime;
        private int provinceIndex;
        private int cityIndex;

        public PGetRoomListByTabReq() {
            clear();
        }

        public int getTabId() {
            return tabId;
        }

        public PGetRoomListByTabReq setTabId(int value) {
            this.tabId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTabId() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getTabOrderId() {
            return tabOrderId;
        }

        public PGetRoomListByTabReq setTabOrderId(int value) {
            this.tabOrderId = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasTabOrderId() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getNextRoomTime() {
            return nextRoomTime;
        }

        public PGetRoomListByTabReq setNextRoomTime(int value) {
            this.nextRoomTime = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasNextRoomTime() {
            return (bitField0_ & 0x4) != 0;
        }

        public int getProvinceIndex() {
            return provinceIndex;
        }

        public PGetRoomListByTabReq setProvinceIndex(int value) {
            this.provinceIndex = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasProvinceIndex() {
            return (bitField0_ & 0x8) != 0;
        }

        public int getCityIndex() {
            return cityIndex;
        }

        public PGetRoomListByTabReq setCityIndex(int value) {
            this.cityIndex = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasCityIndex() {
            return (bitField0_ & 0x10) != 0;
        }

        public PGetRoomListByTabReq clear() {
            bitField0_ = 0;
            tabId = 0;
            tabOrderId = 0;
            nextRoomTime = 0;
            provinceIndex = 0;
            cityIndex = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.tabId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.tabOrderId);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(3, this.nextRoomTime);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeInt32(4, this.provinceIndex);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeInt32(5, this.cityIndex);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.tabId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.tabOrderId);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.nextRoomTime);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.provinceIndex);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.cityIndex);
            }
            return size;
        }

        @Override
        public PGetRoomListByTabReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.tabId = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.tabOrderId = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.nextRoomTime = input.readInt32();
                    bitField0_ |= 0x4;
                    break;
                }
                case 32: {
                    this.provinceIndex = input.readInt32();
                    bitField0_ |= 0x8;
                    break;
                }
                case 40: {
                    this.cityIndex = input.readInt32();
                    bitField0_ |= 0x10;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomListByTabRes extends MessageNano {
        private static volatile PGetRoomListByTabRes[] _emptyArray;

        public static PGetRoomListByTabRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomListByTabRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] uids;
        public PRoomRecommendInfo[] recommendInfos;

        public PGetRoomListByTabRes() {
            clear();
        }

        public PGetRoomListByTabRes clear() {
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            recommendInfos = PRoomRecommendInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(1, this.uids[i]);
                }
            }
            if (this.recommendInfos != null && this.recommendInfos.length > 0) {
                for (int i = 0; i < this.recommendInfos.length; i++) {
                    if (this.recommendInfos[i] != null) {
                        output.writeMessage(2, this.recommendInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, this.uids[i]);
                }
            }
            if (this.recommendInfos != null && this.recommendInfos.length > 0) {
                for (int i = 0; i < this.recommendInfos.length; i++) {
                    if (this.recommendInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, this.recommendInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetRoomListByTabRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                    break;
                }
                case 10: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.uids = newArray;
                    input.popLimit(limit);
                    break;
                }
                case 18: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.recommendInfos == null ? 0 : this.recommendInfos.length;
                    PRoomRecommendInfo[] newArray = new PRoomRecommendInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.recommendInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PRoomRecommendInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PRoomRecommendInfo();
                    input.readMessage(newArray[i]);
                    this.recommendInfos = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomInfoByVidReq extends MessageNano {
        private static volatile PGetRoomInfoByVidReq[] _emptyArray;

        public static PGetRoomInfoByVidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomInfoByVidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] vids;

        public PGetRoomInfoByVidReq() {
            clear();
        }

        public PGetRoomInfoByVidReq clear() {
            vids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vids != null && this.vids.length > 0) {
                for (int i = 0; i < this.vids.length; i++) {
                    output.writeInt64(1, this.vids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vids != null && this.vids.length > 0) {
                for (int i = 0; i < this.vids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, this.vids[i]);
                }
            }
            return size;
        }

        @Override
        public PGetRoomInfoByVidReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.vids == null ? 0 : this.vids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.vids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.vids = newArray;
                    break;
                }
                case 10: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.vids == null ? 0 : this.vids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.vids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.vids = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomInfoByVidRes extends MessageNano {
        private static volatile PGetRoomInfoByVidRes[] _emptyArray;

        public static PGetRoomInfoByVidRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomInfoByVidRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomInfo[] roomInfos;

        public PGetRoomInfoByVidRes() {
            clear();
        }

        public PGetRoomInfoByVidRes clear() {
            roomInfos = FtsCommon.RoomInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomInfos != null && this.roomInfos.length > 0) {
                for (int i = 0; i < this.roomInfos.length; i++) {
                    if (this.roomInfos[i] != null) {
                        output.writeMessage(1, this.roomInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomInfos != null && this.roomInfos.length > 0) {
                for (int i = 0; i < this.roomInfos.length; i++) {
                    if (this.roomInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetRoomInfoByVidRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.roomInfos == null ? 0 : this.roomInfos.length;
                    FtsCommon.RoomInfo[] newArray = new FtsCommon.RoomInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.roomInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FtsCommon.RoomInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new FtsCommon.RoomInfo();
                    input.readMessage(newArray[i]);
                    this.roomInfos = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomInfoReq extends MessageNano {
        private static volatile PGetRoomInfoReq[] _emptyArray;

        public static PGetRoomInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomId[] roomIds;

        public PGetRoomInfoReq() {
            clear();
        }

        public PGetRoomInfoReq clear() {
            roomIds = FtsCommon.RoomId.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomIds != null && this.roomIds.length > 0) {
                for (int i = 0; i < this.roomIds.length; i++) {
                    if (this.roomIds[i] != null) {
                        output.writeMessage(1, this.roomIds[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomIds != null && this.roomIds.length > 0) {
                for (int i = 0; i < this.roomIds.length; i++) {
                    if (this.roomIds[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomIds[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetRoomInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.roomIds == null ? 0 : this.roomIds.length;
                    FtsCommon.RoomId[] newArray = new FtsCommon.RoomId[i + length];
                    if (i != 0) {
                        System.arraycopy(this.roomIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FtsCommon.RoomId();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new FtsCommon.RoomId();
                    input.readMessage(newArray[i]);
                    this.roomIds = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomInfoRes extends MessageNano {
        private static volatile PGetRoomInfoRes[] _emptyArray;

        public static PGetRoomInfoRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomInfoRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomInfo[] roomInfo;

        public PGetRoomInfoRes() {
            clear();
        }

        public PGetRoomInfoRes clear() {
            roomInfo = FtsCommon.RoomInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomInfo != null && this.roomInfo.length > 0) {
                for (int i = 0; i < this.roomInfo.length; i++) {
                    if (this.roomInfo[i] != null) {
                        output.writeMessage(1, this.roomInfo[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomInfo != null && this.roomInfo.length > 0) {
                for (int i = 0; i < this.roomInfo.length; i++) {
                    if (this.roomInfo[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomInfo[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetRoomInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.roomInfo == null ? 0 : this.roomInfo.length;
                    FtsCommon.RoomInfo[] newArray = new FtsCommon.RoomInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.roomInfo, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FtsCommon.RoomInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new FtsCommon.RoomInfo();
                    input.readMessage(newArray[i]);
                    this.roomInfo = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomInfoByUidReq extends MessageNano {
        private static volatile PGetRoomInfoByUidReq[] _emptyArray;

        public static PGetRoomInfoByUidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomInfoByUidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] uids;

        public PGetRoomInfoByUidReq() {
            clear();
        }

        public PGetRoomInfoByUidReq clear() {
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(1, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, this.uids[i]);
                }
            }
            return size;
        }

        @Override
        public PGetRoomInfoByUidReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                    break;
                }
                case 10: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.uids = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomInfoByUidRes extends MessageNano {
        private static volatile PGetRoomInfoByUidRes[] _emptyArray;

        public static PGetRoomInfoByUidRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomInfoByUidRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomInfo[] roomInfos;

        public PGetRoomInfoByUidRes() {
            clear();
        }

        public PGetRoomInfoByUidRes clear() {
            roomInfos = FtsCommon.RoomInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomInfos != null && this.roomInfos.length > 0) {
                for (int i = 0; i < this.roomInfos.length; i++) {
                    if (this.roomInfos[i] != null) {
                        output.writeMessage(1, this.roomInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomInfos != null && this.roomInfos.length > 0) {
                for (int i = 0; i < this.roomInfos.length; i++) {
                    if (this.roomInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetRoomInfoByUidRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.roomInfos == null ? 0 : this.roomInfos.length;
                    FtsCommon.RoomInfo[] newArray = new FtsCommon.RoomInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.roomInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FtsCommon.RoomInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new FtsCommon.RoomInfo();
                    input.readMessage(newArray[i]);
                    this.roomInfos = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetNewHotRoomListReq extends MessageNano {
        private static volatile PGetNewHotRoomListReq[] _emptyArray;

        public static PGetNewHotRoomListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetNewHotRoomListReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PGetNewHotRoomListReq() {
            clear();
        }

        public PGetNewHotRoomListReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PGetNewHotRoomListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetNewHotRoomListRes extends MessageNano {
        private static volatile PGetNewHotRoomListRes[] _emptyArray;

        public static PGetNewHotRoomListRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetNewHotRoomListRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String url;
        public long[] uids;

        public PGetNewHotRoomListRes() {
            clear();
        }

        public PGetNewHotRoomListRes clear() {
            url = "";
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(2, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.uids[i]);
                }
            }
            return size;
        }

        @Override
        public PGetNewHotRoomListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.url = input.readString();
                    break;
                }
                case 16: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                    break;
                }
                case 18: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.uids = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PRecommendHostInfo extends MessageNano {
        private static volatile PRecommendHostInfo[] _emptyArray;

        public static PRecommendHostInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRecommendHostInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public String mainTitle;
        public String image;
        public String subTitle;
        public int status;
        public FtsCommon.RoomId roomId;
        public int gender;
        public String info;
        public String url;

        public PRecommendHostInfo() {
            clear();
        }

        public PRecommendHostInfo clear() {
            uid = 0L;
            mainTitle = "";
            image = "";
            subTitle = "";
            status = 0;
            roomId = null;
            gender = 0;
            info = "";
            url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (!this.mainTitle.equals("")) {
                output.writeString(2, this.mainTitle);
            }
            if (!this.image.equals("")) {
                output.writeString(3, this.image);
            }
            if (!this.subTitle.equals("")) {
                output.writeString(4, this.subTitle);
            }
            if (this.status != 0) {
                output.writeInt32(5, this.status);
            }
            if (this.roomId != null) {
                output.writeMessage(6, this.roomId);
            }
            if (this.gender != 0) {
                output.writeInt32(7, this.gender);
            }
            if (!this.info.equals("")) {
                output.writeString(8, this.info);
            }
            if (!this.url.equals("")) {
                output.writeString(9, this.url);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.mainTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.mainTitle);
            }
            if (!this.image.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.image);
            }
            if (!this.subTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.subTitle);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.status);
            }
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.roomId);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.gender);
            }
            if (!this.info.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.info);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.url);
            }
            return size;
        }

        @Override
        public PRecommendHostInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    break;
                }
                case 18: {
                    this.mainTitle = input.readString();
                    break;
                }
                case 26: {
                    this.image = input.readString();
                    break;
                }
                case 34: {
                    this.subTitle = input.readString();
                    break;
                }
                case 40: {
                    this.status = input.readInt32();
                    break;
                }
                case 50: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 56: {
                    this.gender = input.readInt32();
                    break;
                }
                case 66: {
                    this.info = input.readString();
                    break;
                }
                case 74: {
                    this.url = input.readString();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRecommendHostRoomListReq extends MessageNano {
        private static volatile PGetRecommendHostRoomListReq[] _emptyArray;

        public static PGetRecommendHostRoomListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRecommendHostRoomListReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PGetRecommendHostRoomListReq() {
            clear();
        }

        public PGetRecommendHostRoomListReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PGetRecommendHostRoomListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRecommendHostRoomListRes extends MessageNano {
        private static volatile PGetRecommendHostRoomListRes[] _emptyArray;

        public static PGetRecommendHostRoomListRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRecommendHostRoomListRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int time;
        public PRecommendHostInfo[] recommendedList;

        public PGetRecommendHostRoomListRes() {
            clear();
        }

        public PGetRecommendHostRoomListRes clear() {
            time = 0;
            recommendedList = PRecommendHostInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.time != 0) {
                output.writeInt32(1, this.time);
            }
            if (this.recommendedList != null && this.recommendedList.length > 0) {
                for (int i = 0; i < this.recommendedList.length; i++) {
                    if (this.recommendedList[i] != null) {
                        output.writeMessage(2, this.recommendedList[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.time != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.time);
            }
            if (this.recommendedList != null && this.recommendedList.length > 0) {
                for (int i = 0; i < this.recommendedList.length; i++) {
                    if (this.recommendedList[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, this.recommendedList[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetRecommendHostRoomListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.time = input.readInt32();
                    break;
                }
                case 18: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.recommendedList == null ? 0 : this.recommendedList.length;
                    PRecommendHostInfo[] newArray = new PRecommendHostInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.recommendedList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PRecommendHostInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PRecommendHostInfo();
                    input.readMessage(newArray[i]);
                    this.recommendedList = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PUserChangeSeatReq extends MessageNano {
        private static volatile PUserChangeSeatReq[] _emptyArray;

        public static PUserChangeSeatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserChangeSeatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public FtsCommon.RoomId roomId;
        private int oldSeat;
        private int newSeat;
        private int round;

        public PUserChangeSeatReq() {
            clear();
        }

        public int getOldSeat() {
            return oldSeat;
        }

        public PUserChangeSeatReq setOldSeat(int value) {
            this.oldSeat = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasOldSeat() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getNewSeat() {
            return newSeat;
        }

        public PUserChangeSeatReq setNewSeat(int value) {
            this.newSeat = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasNewSeat() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getRound() {
            return round;
        }

        public PUserChangeSeatReq setRound(int value) {
            this.round = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasRound() {
            return (bitField0_ & 0x4) != 0;
        }

        public PUserChangeSeatReq clear() {
            bitField0_ = 0;
            roomId = null;
            oldSeat = 0;
            newSeat = 0;
            round = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(2, this.oldSeat);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(3, this.newSeat);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(4, this.round);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.oldSeat);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.newSeat);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.round);
            }
            return size;
        }

        @Override
        public PUserChangeSeatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 16: {
                    this.oldSeat = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 24: {
                    this.newSeat = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 32: {
                    this.round = input.readInt32();
                    bitField0_ |= 0x4;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PUserChangeSeatRes extends MessageNano {
        private static volatile PUserChangeSeatRes[] _emptyArray;

        public static PUserChangeSeatRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserChangeSeatRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomId roomId;
        public int oldSeat;
        public int newSeat;
        public FtsCommon.SeatUserInfo[] seatUsers;
        public byte[] token;

        public PUserChangeSeatRes() {
            clear();
        }

        public PUserChangeSeatRes clear() {
            roomId = null;
            oldSeat = 0;
            newSeat = 0;
            seatUsers = FtsCommon.SeatUserInfo.emptyArray();
            token = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if (this.oldSeat != 0) {
                output.writeInt32(2, this.oldSeat);
            }
            if (this.newSeat != 0) {
                output.writeInt32(3, this.newSeat);
            }
            if (this.seatUsers != null && this.seatUsers.length > 0) {
                for (int i = 0; i < this.seatUsers.length; i++) {
                    if (this.seatUsers[i] != null) {
                        output.writeMessage(4, this.seatUsers[i]);
                    }
                }
            }
            if (!java.util.Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.token);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if (this.oldSeat != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.oldSeat);
            }
            if (this.newSeat != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.newSeat);
            }
            if (this.seatUsers != null && this.seatUsers.length > 0) {
                for (int i = 0; i < this.seatUsers.length; i++) {
                    if (this.seatUsers[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, this.seatUsers[i]);
                    }
                }
            }
            if (!java.util.Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.token);
            }
            return size;
        }

        @Override
        public PUserChangeSeatRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 16: {
                    this.oldSeat = input.readInt32();
                    break;
                }
                case 24: {
                    this.newSeat = input.readInt32();
                    break;
                }
                case 34: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.seatUsers == null ? 0 : this.seatUsers.length;
                    FtsCommon.SeatUserInfo[] newArray = new FtsCommon.SeatUserInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.seatUsers, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FtsCommon.SeatUserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new FtsCommon.SeatUserInfo();
                    input.readMessage(newArray[i]);
                    this.seatUsers = newArray;
                    break;
                }
                case 42: {
                    this.token = input.readBytes();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PUserLoginRoomReq extends MessageNano {
        private static volatile PUserLoginRoomReq[] _emptyArray;

        public static PUserLoginRoomReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserLoginRoomReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public FtsCommon.RoomId roomId;
        private String password;
        private int joinChannel;
        private int channelVersion;
        private boolean isAttention;
        private int joinHallSubType;

        public PUserLoginRoomReq() {
            clear();
        }

        public String getPassword() {
            return password;
        }

        public PUserLoginRoomReq setPassword(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.password = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPassword() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getJoinChannel() {
            return joinChannel;
        }

        public PUserLoginRoomReq setJoinChannel(int value) {
            this.joinChannel = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasJoinChannel() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getChannelVersion() {
            return channelVersion;
        }

        public PUserLoginRoomReq setChannelVersion(int value) {
            this.channelVersion = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasChannelVersion() {
            return (bitField0_ & 0x4) != 0;
        }

        public boolean getIsAttention() {
            return isAttention;
        }

        public PUserLoginRoomReq setIsAttention(boolean value) {
            this.isAttention = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasIsAttention() {
            return (bitField0_ & 0x8) != 0;
        }

        public int getJoinHallSubType() {
            return joinHallSubType;
        }

        public PUserLoginRoomReq setJoinHallSubType(int value) {
            this.joinHallSubType = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasJoinHallSubType() {
            return (bitField0_ & 0x10) != 0;
        }

        public PUserLoginRoomReq clear() {
            bitField0_ = 0;
            roomId = null;
            password = "";
            joinChannel = 0;
            channelVersion = 0;
            isAttention = false;
            joinHallSubType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(2, this.password);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(3, this.joinChannel);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(4, this.channelVersion);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeBool(5, this.isAttention);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeInt32(6, this.joinHallSubType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.password);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.joinChannel);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.channelVersion);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.isAttention);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.joinHallSubType);
            }
            return size;
        }

        @Override
        public PUserLoginRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 18: {
                    this.password = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 24: {
                    this.joinChannel = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 32: {
                    this.channelVersion = input.readInt32();
                    bitField0_ |= 0x4;
                    break;
                }
                case 40: {
                    this.isAttention = input.readBool();
                    bitField0_ |= 0x8;
                    break;
                }
                case 48: {
                    this.joinHallSubType = input.readInt32();
                    bitField0_ |= 0x10;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PUserLoginRoomRes extends MessageNano {
        private static volatile PUserLoginRoomRes[] _emptyArray;

        public static PUserLoginRoomRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserLoginRoomRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomInfo roomInfo;
        public byte[] token;
        public boolean firstTimeLoginMyRoom;
        public long interval;
        public long timeout;
        public long timestamp;

        public PUserLoginRoomRes() {
            clear();
        }

        public PUserLoginRoomRes clear() {
            roomInfo = null;
            token = WireFormatNano.EMPTY_BYTES;
            firstTimeLoginMyRoom = false;
            interval = 0L;
            timeout = 0L;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomInfo != null) {
                output.writeMessage(1, this.roomInfo);
            }
            if (!java.util.Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.token);
            }
            if (this.firstTimeLoginMyRoom != false) {
                output.writeBool(3, this.firstTimeLoginMyRoom);
            }
            if (this.interval != 0L) {
                output.writeInt64(4, this.interval);
            }
            if (this.timeout != 0L) {
                output.writeInt64(5, this.timeout);
            }
            if (this.timestamp != 0L) {
                output.writeInt64(6, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomInfo);
            }
            if (!java.util.Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.token);
            }
            if (this.firstTimeLoginMyRoom != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.firstTimeLoginMyRoom);
            }
            if (this.interval != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.interval);
            }
            if (this.timeout != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.timeout);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.timestamp);
            }
            return size;
        }

        @Override
        public PUserLoginRoomRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomInfo == null) {
                        this.roomInfo = new FtsCommon.RoomInfo();
                    }
                    input.readMessage(this.roomInfo);
                    break;
                }
                case 18: {
                    this.token = input.readBytes();
                    break;
                }
                case 24: {
                    this.firstTimeLoginMyRoom = input.readBool();
                    break;
                }
                case 32: {
                    this.interval = input.readInt64();
                    break;
                }
                case 40: {
                    this.timeout = input.readInt64();
                    break;
                }
                case 48: {
                    this.timestamp = input.readInt64();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PHeartbeatReq extends MessageNano {
        private static volatile PHeartbeatReq[] _emptyArray;

        public static PHeartbeatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PHeartbeatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public FtsCommon.RoomId roomId;
        private int interval;

        public PHeartbeatReq() {
            clear();
        }

        public int getInterval() {
            return interval;
        }

        public PHeartbeatReq setInterval(int value) {
            this.interval = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasInterval() {
            return (bitField0_ & 0x1) != 0;
        }

        public PHeartbeatReq clear() {
            bitField0_ = 0;
            roomId = null;
            interval = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(2, this.interval);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.interval);
            }
            return size;
        }

        @Override
        public PHeartbeatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 16: {
                    this.interval = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PUserLogoutRoomReq extends MessageNano {
        private static volatile PUserLogoutRoomReq[] _emptyArray;

        public static PUserLogoutRoomReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserLogoutRoomReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public FtsCommon.RoomId roomId;
        private boolean leaveFlag;

        public PUserLogoutRoomReq() {
            clear();
        }

        public boolean getLeaveFlag() {
            return leaveFlag;
        }

        public PUserLogoutRoomReq setLeaveFlag(boolean value) {
            this.leaveFlag = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasLeaveFlag() {
            return (bitField0_ & 0x1) != 0;
        }

        public PUserLogoutRoomReq clear() {
            bitField0_ = 0;
            roomId = null;
            leaveFlag = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeBool(2, this.leaveFlag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.leaveFlag);
            }
            return size;
        }

        @Override
        public PUserLogoutRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 16: {
                    this.leaveFlag = input.readBool();
                    bitField0_ |= 0x1;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PSeatsInfoBroadcast extends MessageNano {
        private static volatile PSeatsInfoBroadcast[] _emptyArray;

        public static PSeatsInfoBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSeatsInfoBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomId roomId;
        public FtsCommon.SeatUserInfo[] seatUserInfos;
        public int seatIndex;
        public long uid;
        public int seatStatus;
        public int micStatus;
        public long operatorUid;

        public PSeatsInfoBroadcast() {
            clear();
        }

        public PSeatsInfoBroadcast clear() {
            roomId = null;
            seatUserInfos = FtsCommon.SeatUserInfo.emptyArray();
            seatIndex = 0;
            uid = 0L;
            seatStatus = 0;
            micStatus = 0;
            operatorUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if (this.seatUserInfos != null && this.seatUserInfos.length > 0) {
                for (int i = 0; i < this.seatUserInfos.length; i++) {
                    if (this.seatUserInfos[i] != null) {
                        output.writeMessage(2, this.seatUserInfos[i]);
                    }
                }
            }
            if (this.seatIndex != 0) {
                output.writeInt32(3, this.seatIndex);
            }
            if (this.uid != 0L) {
                output.writeInt64(4, this.uid);
            }
            if (this.seatStatus != 0) {
                output.writeInt32(5, this.seatStatus);
            }
            if (this.micStatus != 0) {
                output.writeInt32(6, this.micStatus);
            }
            if (this.operatorUid != 0L) {
                output.writeInt64(7, this.operatorUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if (this.seatUserInfos != null && this.seatUserInfos.length > 0) {
                for (int i = 0; i < this.seatUserInfos.length; i++) {
                    if (this.seatUserInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, this.seatUserInfos[i]);
                    }
                }
            }
            if (this.seatIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.seatIndex);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.uid);
            }
            if (this.seatStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.seatStatus);
            }
            if (this.micStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.micStatus);
            }
            if (this.operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.operatorUid);
            }
            return size;
        }

        @Override
        public PSeatsInfoBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 18: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.seatUserInfos == null ? 0 : this.seatUserInfos.length;
                    FtsCommon.SeatUserInfo[] newArray = new FtsCommon.SeatUserInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.seatUserInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FtsCommon.SeatUserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new FtsCommon.SeatUserInfo();
                    input.readMessage(newArray[i]);
                    this.seatUserInfos = newArray;
                    break;
                }
                case 24: {
                    this.seatIndex = input.readInt32();
                    break;
                }
                case 32: {
                    this.uid = input.readInt64();
                    break;
                }
                case 40: {
                    this.seatStatus = input.readInt32();
                    break;
                }
                case 48: {
                    this.micStatus = input.readInt32();
                    break;
                }
                case 56: {
                    this.operatorUid = input.readInt64();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PUserAutoSeatNotify extends MessageNano {
        private static volatile PUserAutoSeatNotify[] _emptyArray;

        public static PUserAutoSeatNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserAutoSeatNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] token;

        public PUserAutoSeatNotify() {
            clear();
        }

        public PUserAutoSeatNotify clear() {
            token = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.token);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.token);
            }
            return size;
        }

        @Override
        public PUserAutoSeatNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.token = input.readBytes();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PUserInOutRoomBroadcast extends MessageNano {
        private static volatile PUserInOutRoomBroadcast[] _emptyArray;

        public static PUserInOutRoomBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserInOutRoomBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private boolean inOrOut;
        private boolean inRoom;
        private boolean kickedOut;
        private int userCount;
        private int userRole;
        private boolean isJoin;
        private int curCount;
        private boolean kicked;
        public FtsCommon.UserGrownInfo userGrownInfo;

        public PUserInOutRoomBroadcast() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PUserInOutRoomBroadcast setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public boolean getInOrOut() {
            return inOrOut;
        }

        public PUserInOutRoomBroadcast setInOrOut(boolean value) {
            this.inOrOut = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasInOrOut() {
            return (bitField0_ & 0x2) != 0;
        }

        public boolean getInRoom() {
            return inRoom;
        }

        public PUserInOutRoomBroadcast setInRoom(boolean value) {
            this.inRoom = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasInRoom() {
            return (bitField0_ & 0x4) != 0;
        }

        public boolean getKickedOut() {
            return kickedOut;
        }

        public PUserInOutRoomBroadcast setKickedOut(boolean value) {
            this.kickedOut = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasKickedOut() {
            return (bitField0_ & 0x8) != 0;
        }

        public int getUserCount() {
            return userCount;
        }

        public PUserInOutRoomBroadcast setUserCount(int value) {
            this.userCount = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasUserCount() {
            return (bitField0_ & 0x10) != 0;
        }

        public int getUserRole() {
            return userRole;
        }

        public PUserInOutRoomBroadcast setUserRole(int value) {
            this.userRole = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasUserRole() {
            return (bitField0_ & 0x20) != 0;
        }

        public boolean getIsJoin() {
            return isJoin;
        }

        public PUserInOutRoomBroadcast setIsJoin(boolean value) {
            this.isJoin = value;
            bitField0_ |= 0x40;
            return this;
        }

        public boolean hasIsJoin() {
            return (bitField0_ & 0x40) != 0;
        }

        public int getCurCount() {
            return curCount;
        }

        public PUserInOutRoomBroadcast setCurCount(int value) {
            this.curCount = value;
            bitField0_ |= 0x80;
            return this;
        }

        public boolean hasCurCount() {
            return (bitField0_ & 0x80) != 0;
        }

        public boolean getKicked() {
            return kicked;
        }

        public PUserInOutRoomBroadcast setKicked(boolean value) {
            this.kicked = value;
            bitField0_ |= 0x100;
            return this;
        }

        public boolean hasKicked() {
            return (bitField0_ & 0x100) != 0;
        }

        public PUserInOutRoomBroadcast clear() {
            bitField0_ = 0;
            uid = 0L;
            inOrOut = false;
            inRoom = false;
            kickedOut = false;
            userCount = 0;
            userRole = 0;
            isJoin = false;
            curCount = 0;
            kicked = false;
            userGrownInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBool(2, this.inOrOut);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeBool(3, this.inRoom);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeBool(4, this.kickedOut);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeInt32(5, this.userCount);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeInt32(6, this.userRole);
            }
            if ((bitField0_ & 0x40) != 0) {
                output.writeBool(7, this.isJoin);
            }
            if ((bitField0_ & 0x80) != 0) {
                output.writeInt32(8, this.curCount);
            }
            if ((bitField0_ & 0x100) != 0) {
                output.writeBool(9, this.kicked);
            }
            if (this.userGrownInfo != null) {
                output.writeMessage(10, this.userGrownInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.inOrOut);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.inRoom);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.kickedOut);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.userCount);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.userRole);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.isJoin);
            }
            if ((bitField0_ & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.curCount);
            }
            if ((bitField0_ & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.kicked);
            }
            if (this.userGrownInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.userGrownInfo);
            }
            return size;
        }

        @Override
        public PUserInOutRoomBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.inOrOut = input.readBool();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.inRoom = input.readBool();
                    bitField0_ |= 0x4;
                    break;
                }
                case 32: {
                    this.kickedOut = input.readBool();
                    bitField0_ |= 0x8;
                    break;
                }
                case 40: {
                    this.userCount = input.readInt32();
                    bitField0_ |= 0x10;
                    break;
                }
                case 48: {
                    this.userRole = input.readInt32();
                    bitField0_ |= 0x20;
                    break;
                }
                case 56: {
                    this.isJoin = input.readBool();
                    bitField0_ |= 0x40;
                    break;
                }
                case 64: {
                    this.curCount = input.readInt32();
                    bitField0_ |= 0x80;
                    break;
                }
                case 72: {
                    this.kicked = input.readBool();
                    bitField0_ |= 0x100;
                    break;
                }
                case 82: {
                    if (this.userGrownInfo == null) {
                        this.userGrownInfo = new FtsCommon.UserGrownInfo();
                    }
                    input.readMessage(this.userGrownInfo);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PRoomInfoUpdatedBroadcast extends MessageNano {
        private static volatile PRoomInfoUpdatedBroadcast[] _emptyArray;

        public static PRoomInfoUpdatedBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRoomInfoUpdatedBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomInfo roomInfo;

        public PRoomInfoUpdatedBroadcast() {
            clear();
        }

        public PRoomInfoUpdatedBroadcast clear() {
            roomInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomInfo != null) {
                output.writeMessage(1, this.roomInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomInfo);
            }
            return size;
        }

        @Override
        public PRoomInfoUpdatedBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomInfo == null) {
                        this.roomInfo = new FtsCommon.RoomInfo();
                    }
                    input.readMessage(this.roomInfo);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PChangeRoomTemplateBroadcast extends MessageNano {
        private static volatile PChangeRoomTemplateBroadcast[] _emptyArray;

        public static PChangeRoomTemplateBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PChangeRoomTemplateBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomId roomId;

        public PChangeRoomTemplateBroadcast() {
            clear();
        }

        public PChangeRoomTemplateBroadcast clear() {
            roomId = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            return size;
        }

        @Override
        public PChangeRoomTemplateBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PEnterRoomQueueReq extends MessageNano {
        private static volatile PEnterRoomQueueReq[] _emptyArray;

        public static PEnterRoomQueueReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PEnterRoomQueueReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int seat;

        public PEnterRoomQueueReq() {
            clear();
        }

        public int getSeat() {
            return seat;
        }

        public PEnterRoomQueueReq setSeat(int value) {
            this.seat = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSeat() {
            return (bitField0_ & 0x1) != 0;
        }

        public PEnterRoomQueueReq clear() {
            bitField0_ = 0;
            seat = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.seat);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.seat);
            }
            return size;
        }

        @Override
        public PEnterRoomQueueReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.seat = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PExitRoomQueueReq extends MessageNano {
        private static volatile PExitRoomQueueReq[] _emptyArray;

        public static PExitRoomQueueReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PExitRoomQueueReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PExitRoomQueueReq() {
            clear();
        }

        public PExitRoomQueueReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PExitRoomQueueReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomQueueReq extends MessageNano {
        private static volatile PGetRoomQueueReq[] _emptyArray;

        public static PGetRoomQueueReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomQueueReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PGetRoomQueueReq() {
            clear();
        }

        public PGetRoomQueueReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PGetRoomQueueReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomQueueRes extends MessageNano {
        private static volatile PGetRoomQueueRes[] _emptyArray;

        public static PGetRoomQueueRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomQueueRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] uids;

        public PGetRoomQueueRes() {
            clear();
        }

        public PGetRoomQueueRes clear() {
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(1, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, this.uids[i]);
                }
            }
            return size;
        }

        @Override
        public PGetRoomQueueRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                    break;
                }
                case 10: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.uids = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PRoomQueueBroadcast extends MessageNano {
        private static volatile PRoomQueueBroadcast[] _emptyArray;

        public static PRoomQueueBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRoomQueueBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int operationType;
        public long[] uids;

        public PRoomQueueBroadcast() {
            clear();
        }

        public PRoomQueueBroadcast clear() {
            operationType = 0;
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.operationType != 0) {
                output.writeInt32(1, this.operationType);
            }
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(2, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.operationType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.operationType);
            }
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.uids[i]);
                }
            }
            return size;
        }

        @Override
        public PRoomQueueBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.operationType = input.readInt32();
                    break;
                }
                case 16: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                    break;
                }
                case 18: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.uids = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomSafeModeReq extends MessageNano {
        private static volatile PGetRoomSafeModeReq[] _emptyArray;

        public static PGetRoomSafeModeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomSafeModeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long ssid;

        public PGetRoomSafeModeReq() {
            clear();
        }

        public long getSsid() {
            return ssid;
        }

        public PGetRoomSafeModeReq setSsid(long value) {
            this.ssid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSsid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PGetRoomSafeModeReq clear() {
            bitField0_ = 0;
            ssid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.ssid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.ssid);
            }
            return size;
        }

        @Override
        public PGetRoomSafeModeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.ssid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomSafeModeRes extends MessageNano {
        private static volatile PGetRoomSafeModeRes[] _emptyArray;

        public static PGetRoomSafeModeRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomSafeModeRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long ssid;
        private boolean safeMode;

        public PGetRoomSafeModeRes() {
            clear();
        }

        public long getSsid() {
            return ssid;
        }

        public PGetRoomSafeModeRes setSsid(long value) {
            this.ssid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSsid() {
            return (bitField0_ & 0x1) != 0;
        }

        public boolean getSafeMode() {
            return safeMode;
        }

        public PGetRoomSafeModeRes setSafeMode(boolean value) {
            this.safeMode = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSafeMode() {
            return (bitField0_ & 0x2) != 0;
        }

        public PGetRoomSafeModeRes clear() {
            bitField0_ = 0;
            ssid = 0L;
            safeMode = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.ssid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBool(2, this.safeMode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.ssid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.safeMode);
            }
            return size;
        }

        @Override
        public PGetRoomSafeModeRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.ssid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.safeMode = input.readBool();
                    bitField0_ |= 0x2;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class RoomRoleInfo extends MessageNano {
        private static volatile RoomRoleInfo[] _emptyArray;

        public static RoomRoleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomRoleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        public int smallRoomRole;

        public RoomRoleInfo() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public RoomRoleInfo setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public RoomRoleInfo clear() {
            bitField0_ = 0;
            uid = 0L;
            smallRoomRole = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.smallRoomRole != 0) {
                output.writeInt32(2, this.smallRoomRole);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.smallRoomRole != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.smallRoomRole);
            }
            return size;
        }

        @Override
        public RoomRoleInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.smallRoomRole = input.readInt32();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomRoleReq extends MessageNano {
        private static volatile PGetRoomRoleReq[] _emptyArray;

        public static PGetRoomRoleReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomRoleReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomId roomid;

        public PGetRoomRoleReq() {
            clear();
        }

        public PGetRoomRoleReq clear() {
            roomid = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomid != null) {
                output.writeMessage(1, this.roomid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomid != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomid);
            }
            return size;
        }

        @Override
        public PGetRoomRoleReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomid == null) {
                        this.roomid = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomid);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomRoleRes extends MessageNano {
        private static volatile PGetRoomRoleRes[] _emptyArray;

        public static PGetRoomRoleRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomRoleRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomRoleInfo[] roomRoles;

        public PGetRoomRoleRes() {
            clear();
        }

        public PGetRoomRoleRes clear() {
            roomRoles = RoomRoleInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomRoles != null && this.roomRoles.length > 0) {
                for (int i = 0; i < this.roomRoles.length; i++) {
                    if (this.roomRoles[i] != null) {
                        output.writeMessage(1, this.roomRoles[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomRoles != null && this.roomRoles.length > 0) {
                for (int i = 0; i < this.roomRoles.length; i++) {
                    if (this.roomRoles[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomRoles[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetRoomRoleRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.roomRoles == null ? 0 : this.roomRoles.length;
                    RoomRoleInfo[] newArray = new RoomRoleInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.roomRoles, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RoomRoleInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new RoomRoleInfo();
                    input.readMessage(newArray[i]);
                    this.roomRoles = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PRoomRoleChangeBroadcast extends MessageNano {
        private static volatile PRoomRoleChangeBroadcast[] _emptyArray;

        public static PRoomRoleChangeBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRoomRoleChangeBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomRoleInfo[] roomRoles;

        public PRoomRoleChangeBroadcast() {
            clear();
        }

        public PRoomRoleChangeBroadcast clear() {
            roomRoles = RoomRoleInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomRoles != null && this.roomRoles.length > 0) {
                for (int i = 0; i < this.roomRoles.length; i++) {
                    if (this.roomRoles[i] != null) {
                        output.writeMessage(1, this.roomRoles[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomRoles != null && this.roomRoles.length > 0) {
                for (int i = 0; i < this.roomRoles.length; i++) {
                    if (this.roomRoles[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomRoles[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PRoomRoleChangeBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.roomRoles == null ? 0 : this.roomRoles.length;
                    RoomRoleInfo[] newArray = new RoomRoleInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.roomRoles, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RoomRoleInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new RoomRoleInfo();
                    input.readMessage(newArray[i]);
                    this.roomRoles = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRandomRoomReq extends MessageNano {
        private static volatile PGetRandomRoomReq[] _emptyArray;

        public static PGetRandomRoomReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRandomRoomReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String type;

        public PGetRandomRoomReq() {
            clear();
        }

        public String getType() {
            return type;
        }

        public PGetRandomRoomReq setType(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.type = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasType() {
            return (bitField0_ & 0x1) != 0;
        }

        public PGetRandomRoomReq clear() {
            bitField0_ = 0;
            type = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.type);
            }
            return size;
        }

        @Override
        public PGetRandomRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.type = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRandomRoomRes extends MessageNano {
        private static volatile PGetRandomRoomRes[] _emptyArray;

        public static PGetRandomRoomRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRandomRoomRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomId roomId;
        public long count;

        public PGetRandomRoomRes() {
            clear();
        }

        public PGetRandomRoomRes clear() {
            roomId = null;
            count = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if (this.count != 0L) {
                output.writeInt64(2, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if (this.count != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.count);
            }
            return size;
        }

        @Override
        public PGetRandomRoomRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 16: {
                    this.count = input.readInt64();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PUserCreateRoomReq extends MessageNano {
        private static volatile PUserCreateRoomReq[] _emptyArray;

        public static PUserCreateRoomReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserCreateRoomReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String name;

        public PUserCreateRoomReq() {
            clear();
        }

        public String getName() {
            return name;
        }

        public PUserCreateRoomReq setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.name = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasName() {
            return (bitField0_ & 0x1) != 0;
        }

        public PUserCreateRoomReq clear() {
            bitField0_ = 0;
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            return size;
        }

        @Override
        public PUserCreateRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.name = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PUserCreateRoomRes extends MessageNano {
        private static volatile PUserCreateRoomRes[] _emptyArray;

        public static PUserCreateRoomRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserCreateRoomRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomInfo roomInfo;

        public PUserCreateRoomRes() {
            clear();
        }

        public PUserCreateRoomRes clear() {
            roomInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomInfo != null) {
                output.writeMessage(1, this.roomInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomInfo);
            }
            return size;
        }

        @Override
        public PUserCreateRoomRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomInfo == null) {
                        this.roomInfo = new FtsCommon.RoomInfo();
                    }
                    input.readMessage(this.roomInfo);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PSetRoomTemplateReq extends MessageNano {
        private static volatile PSetRoomTemplateReq[] _emptyArray;

        public static PSetRoomTemplateReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSetRoomTemplateReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long template;
        public long[] gangUpGameIds;

        public PSetRoomTemplateReq() {
            clear();
        }

        public long getTemplate() {
            return template;
        }

        public PSetRoomTemplateReq setTemplate(long value) {
            this.template = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTemplate() {
            return (bitField0_ & 0x1) != 0;
        }

        public PSetRoomTemplateReq clear() {
            bitField0_ = 0;
            template = 0L;
            gangUpGameIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.template);
            }
            if (this.gangUpGameIds != null && this.gangUpGameIds.length > 0) {
                for (int i = 0; i < this.gangUpGameIds.length; i++) {
                    output.writeInt64(2, this.gangUpGameIds[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.template);
            }
            if (this.gangUpGameIds != null && this.gangUpGameIds.length > 0) {
                for (int i = 0; i < this.gangUpGameIds.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.gangUpGameIds[i]);
                }
            }
            return size;
        }

        @Override
        public PSetRoomTemplateReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.template = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.gangUpGameIds == null ? 0 : this.gangUpGameIds.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gangUpGameIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.gangUpGameIds = newArray;
                    break;
                }
                case 18: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.gangUpGameIds == null ? 0 : this.gangUpGameIds.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.gangUpGameIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.gangUpGameIds = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PSetRoomTemplateRes extends MessageNano {
        private static volatile PSetRoomTemplateRes[] _emptyArray;

        public static PSetRoomTemplateRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSetRoomTemplateRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long template;
        public long[] gangUpGameIds;

        public PSetRoomTemplateRes() {
            clear();
        }

        public PSetRoomTemplateRes clear() {
            template = 0L;
            gangUpGameIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.template != 0L) {
                output.writeInt64(1, this.template);
            }
            if (this.gangUpGameIds != null && this.gangUpGameIds.length > 0) {
                for (int i = 0; i < this.gangUpGameIds.length; i++) {
                    output.writeInt64(2, this.gangUpGameIds[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.template != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.template);
            }
            if (this.gangUpGameIds != null && this.gangUpGameIds.length > 0) {
                for (int i = 0; i < this.gangUpGameIds.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.gangUpGameIds[i]);
                }
            }
            return size;
        }

        @Override
        public PSetRoomTemplateRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.template = input.readInt64();
                    break;
                }
                case 16: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.gangUpGameIds == null ? 0 : this.gangUpGameIds.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gangUpGameIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.gangUpGameIds = newArray;
                    break;
                }
                case 18: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.gangUpGameIds == null ? 0 : this.gangUpGameIds.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.gangUpGameIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.gangUpGameIds = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomParticipantReq extends MessageNano {
        private static volatile PGetRoomParticipantReq[] _emptyArray;

        public static PGetRoomParticipantReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomParticipantReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public FtsCommon.RoomId roomId;
        private int offset;
        private int limit;

        public PGetRoomParticipantReq() {
            clear();
        }

        public int getOffset() {
            return offset;
        }

        public PGetRoomParticipantReq setOffset(int value) {
            this.offset = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasOffset() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getLimit() {
            return limit;
        }

        public PGetRoomParticipantReq setLimit(int value) {
            this.limit = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasLimit() {
            return (bitField0_ & 0x2) != 0;
        }

        public PGetRoomParticipantReq clear() {
            bitField0_ = 0;
            roomId = null;
            offset = 0;
            limit = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(2, this.offset);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(3, this.limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.offset);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.limit);
            }
            return size;
        }

        @Override
        public PGetRoomParticipantReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 16: {
                    this.offset = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 24: {
                    this.limit = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomParticipantRes extends MessageNano {
        private static volatile PGetRoomParticipantRes[] _emptyArray;

        public static PGetRoomParticipantRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomParticipantRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.ParticipantInfo[] participantInfos;

        public PGetRoomParticipantRes() {
            clear();
        }

        public PGetRoomParticipantRes clear() {
            participantInfos = FtsCommon.ParticipantInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.participantInfos != null && this.participantInfos.length > 0) {
                for (int i = 0; i < this.participantInfos.length; i++) {
                    if (this.participantInfos[i] != null) {
                        output.writeMessage(1, this.participantInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.participantInfos != null && this.participantInfos.length > 0) {
                for (int i = 0; i < this.participantInfos.length; i++) {
                    if (this.participantInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.participantInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetRoomParticipantRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.participantInfos == null ? 0 : this.participantInfos.length;
                    FtsCommon.ParticipantInfo[] newArray = new FtsCommon.ParticipantInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.participantInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FtsCommon.ParticipantInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new FtsCommon.ParticipantInfo();
                    input.readMessage(newArray[i]);
                    this.participantInfos = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PUpdateRoomInfoReq extends MessageNano {
        private static volatile PUpdateRoomInfoReq[] _emptyArray;

        public static PUpdateRoomInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUpdateRoomInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public FtsCommon.RoomId roomId;
        private String name;
        private String subject;
        private String introduction;
        private boolean locked;
        private String password;
        private String location;
        public FtsCommon.Label[] labels;

        public PUpdateRoomInfoReq() {
            clear();
        }

        public String getName() {
            return name;
        }

        public PUpdateRoomInfoReq setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.name = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasName() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getSubject() {
            return subject;
        }

        public PUpdateRoomInfoReq setSubject(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.subject = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSubject() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getIntroduction() {
            return introduction;
        }

        public PUpdateRoomInfoReq setIntroduction(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.introduction = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasIntroduction() {
            return (bitField0_ & 0x4) != 0;
        }

        public boolean getLocked() {
            return locked;
        }

        public PUpdateRoomInfoReq setLocked(boolean value) {
            this.locked = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasLocked() {
            return (bitField0_ & 0x8) != 0;
        }

        public String getPassword() {
            return password;
        }

        public PUpdateRoomInfoReq setPassword(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.password = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasPassword() {
            return (bitField0_ & 0x10) != 0;
        }

        public String getLocation() {
            return location;
        }

        public PUpdateRoomInfoReq setLocation(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.location = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasLocation() {
            return (bitField0_ & 0x20) != 0;
        }

        public PUpdateRoomInfoReq clear() {
            bitField0_ = 0;
            roomId = null;
            name = "";
            subject = "";
            introduction = "";
            locked = false;
            password = "";
            location = "";
            labels = FtsCommon.Label.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(2, this.name);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(3, this.subject);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(4, this.introduction);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeBool(5, this.locked);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeString(6, this.password);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeString(7, this.location);
            }
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    if (this.labels[i] != null) {
                        output.writeMessage(8, this.labels[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.subject);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.introduction);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.locked);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.password);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.location);
            }
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    if (this.labels[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, this.labels[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PUpdateRoomInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 26: {
                    this.subject = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 34: {
                    this.introduction = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 40: {
                    this.locked = input.readBool();
                    bitField0_ |= 0x8;
                    break;
                }
                case 50: {
                    this.password = input.readString();
                    bitField0_ |= 0x10;
                    break;
                }
                case 58: {
                    this.location = input.readString();
                    bitField0_ |= 0x20;
                    break;
                }
                case 66: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int i = this.labels == null ? 0 : this.labels.length;
                    FtsCommon.Label[] newArray = new FtsCommon.Label[i + length];
                    if (i != 0) {
                        System.arraycopy(this.labels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FtsCommon.Label();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new FtsCommon.Label();
                    input.readMessage(newArray[i]);
                    this.labels = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PUpdateRoomInfoRes extends MessageNano {
        private static volatile PUpdateRoomInfoRes[] _emptyArray;

        public static PUpdateRoomInfoRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUpdateRoomInfoRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomInfo roomInfo;

        public PUpdateRoomInfoRes() {
            clear();
        }

        public PUpdateRoomInfoRes clear() {
            roomInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomInfo != null) {
                output.writeMessage(1, this.roomInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomInfo);
            }
            return size;
        }

        @Override
        public PUpdateRoomInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomInfo == null) {
                        this.roomInfo = new FtsCommon.RoomInfo();
                    }
                    input.readMessage(this.roomInfo);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGameGangUpGameInfo extends MessageNano {
        private static volatile PGameGangUpGameInfo[] _emptyArray;

        public static PGameGangUpGameInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGameGangUpGameInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long gameId;
        public String gameName;
        public String gameIcon;
        public String gameDesc;
        public String gameUrl;
        public int sortIndex;
        public int gameType;
        /** Text of the room tag for this game. */
        public String tagText;
        /** Colour of that tag, "#RRGGBB". */
        public String tagColor;

        public PGameGangUpGameInfo() {
            clear();
        }

        public PGameGangUpGameInfo clear() {
            gameId = 0L;
            gameName = "";
            gameIcon = "";
            gameDesc = "";
            gameUrl = "";
            sortIndex = 0;
            gameType = 0;
            tagText = "";
            tagColor = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gameId != 0L) {
                output.writeInt64(1, this.gameId);
            }
            if (!this.gameName.equals("")) {
                output.writeString(2, this.gameName);
            }
            if (!this.gameIcon.equals("")) {
                output.writeString(3, this.gameIcon);
            }
            if (!this.gameDesc.equals("")) {
                output.writeString(4, this.gameDesc);
            }
            if (!this.gameUrl.equals("")) {
                output.writeString(5, this.gameUrl);
            }
            if (this.sortIndex != 0) {
                output.writeInt32(6, this.sortIndex);
            }
            if (this.gameType != 0) {
                output.writeInt32(7, this.gameType);
            }
            if (!this.tagText.equals("")) {
                output.writeString(8, this.tagText);
            }
            if (!this.tagColor.equals("")) {
                output.writeString(9, this.tagColor);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.gameId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.gameId);
            }
            if (!this.gameName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gameName);
            }
            if (!this.gameIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.gameIcon);
            }
            if (!this.gameDesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.gameDesc);
            }
            if (!this.gameUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.gameUrl);
            }
            if (this.sortIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.sortIndex);
            }
            if (this.gameType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.gameType);
            }
            if (!this.tagText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.tagText);
            }
            if (!this.tagColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.tagColor);
            }
            return size;
        }

        @Override
        public PGameGangUpGameInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.gameId = input.readInt64();
                    break;
                }
                case 18: {
                    this.gameName = input.readString();
                    break;
                }
                case 26: {
                    this.gameIcon = input.readString();
                    break;
                }
                case 34: {
                    this.gameDesc = input.readString();
                    break;
                }
                case 42: {
                    this.gameUrl = input.readString();
                    break;
                }
                case 48: {
                    this.sortIndex = input.readInt32();
                    break;
                }
                case 56: {
                    this.gameType = input.readInt32();
                    break;
                }
                case 66: {
                    this.tagText = input.readString();
                    break;
                }
                case 74: {
                    this.tagColor = input.readString();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGameGangUpListInfo extends MessageNano {
        private static volatile PGameGangUpListInfo[] _emptyArray;

        public static PGameGangUpListInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGameGangUpListInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String title;
        public long categoryId;
        public String iconUrl;
        public PGameGangUpGameInfo[] gangUpGameInfos;

        public PGameGangUpListInfo() {
            clear();
        }

        public PGameGangUpListInfo clear() {
            title = "";
            categoryId = 0L;
            iconUrl = "";
            gangUpGameInfos = PGameGangUpGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (this.categoryId != 0L) {
                output.writeInt64(2, this.categoryId);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(3, this.iconUrl);
            }
            if (this.gangUpGameInfos != null && this.gangUpGameInfos.length > 0) {
                for (int i = 0; i < this.gangUpGameInfos.length; i++) {
                    if (this.gangUpGameInfos[i] != null) {
                        output.writeMessage(4, this.gangUpGameInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (this.categoryId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.categoryId);
            }
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.iconUrl);
            }
            if (this.gangUpGameInfos != null && this.gangUpGameInfos.length > 0) {
                for (int i = 0; i < this.gangUpGameInfos.length; i++) {
                    if (this.gangUpGameInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, this.gangUpGameInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGameGangUpListInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.title = input.readString();
                    break;
                }
                case 16: {
                    this.categoryId = input.readInt64();
                    break;
                }
                case 26: {
                    this.iconUrl = input.readString();
                    break;
                }
                case 34: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.gangUpGameInfos == null ? 0 : this.gangUpGameInfos.length;
                    PGameGangUpGameInfo[] newArray = new PGameGangUpGameInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gangUpGameInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PGameGangUpGameInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PGameGangUpGameInfo();
                    input.readMessage(newArray[i]);
                    this.gangUpGameInfos = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGameGangUpGetConfigReq extends MessageNano {
        private static volatile PGameGangUpGetConfigReq[] _emptyArray;

        public static PGameGangUpGetConfigReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGameGangUpGetConfigReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PGameGangUpGetConfigReq() {
            clear();
        }

        public PGameGangUpGetConfigReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PGameGangUpGetConfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGameGangUpGetConfigRes extends MessageNano {
        private static volatile PGameGangUpGetConfigRes[] _emptyArray;

        public static PGameGangUpGetConfigRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGameGangUpGetConfigRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PGameGangUpListInfo[] gangUpListInfos;

        public PGameGangUpGetConfigRes() {
            clear();
        }

        public PGameGangUpGetConfigRes clear() {
            gangUpListInfos = PGameGangUpListInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gangUpListInfos != null && this.gangUpListInfos.length > 0) {
                for (int i = 0; i < this.gangUpListInfos.length; i++) {
                    if (this.gangUpListInfos[i] != null) {
                        output.writeMessage(1, this.gangUpListInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.gangUpListInfos != null && this.gangUpListInfos.length > 0) {
                for (int i = 0; i < this.gangUpListInfos.length; i++) {
                    if (this.gangUpListInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.gangUpListInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGameGangUpGetConfigRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.gangUpListInfos == null ? 0 : this.gangUpListInfos.length;
                    PGameGangUpListInfo[] newArray = new PGameGangUpListInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gangUpListInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PGameGangUpListInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PGameGangUpListInfo();
                    input.readMessage(newArray[i]);
                    this.gangUpListInfos = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRandomNameReq extends MessageNano {
        private static volatile PGetRandomNameReq[] _emptyArray;

        public static PGetRandomNameReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRandomNameReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int offset;
        private int limit;

        public PGetRandomNameReq() {
            clear();
        }

        public int getOffset() {
            return offset;
        }

        public PGetRandomNameReq setOffset(int value) {
            this.offset = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasOffset() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getLimit() {
            return limit;
        }

        public PGetRandomNameReq setLimit(int value) {
            this.limit = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasLimit() {
            return (bitField0_ & 0x2) != 0;
        }

        public PGetRandomNameReq clear() {
            bitField0_ = 0;
            offset = 0;
            limit = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.offset);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.offset);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.limit);
            }
            return size;
        }

        @Override
        public PGetRandomNameReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.offset = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.limit = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRandomNameRes extends MessageNano {
        private static volatile PGetRandomNameRes[] _emptyArray;

        public static PGetRandomNameRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRandomNameRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] randomNames;

        public PGetRandomNameRes() {
            clear();
        }

        public PGetRandomNameRes clear() {
            randomNames = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.randomNames != null && this.randomNames.length > 0) {
                for (int i = 0; i < this.randomNames.length; i++) {
                    if (this.randomNames[i] != null) {
                        output.writeString(1, this.randomNames[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.randomNames != null && this.randomNames.length > 0) {
                for (int i = 0; i < this.randomNames.length; i++) {
                    if (this.randomNames[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, this.randomNames[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetRandomNameRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.randomNames == null ? 0 : this.randomNames.length;
                    String[] newArray = new String[i + length];
                    if (i != 0) {
                        System.arraycopy(this.randomNames, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.randomNames = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PKickUserOutRoomReq extends MessageNano {
        private static volatile PKickUserOutRoomReq[] _emptyArray;

        public static PKickUserOutRoomReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKickUserOutRoomReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomId roomId;
        public long[] uids;

        public PKickUserOutRoomReq() {
            clear();
        }

        public PKickUserOutRoomReq clear() {
            roomId = null;
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(2, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.uids[i]);
                }
            }
            return size;
        }

        @Override
        public PKickUserOutRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 16: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                    break;
                }
                case 18: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.uids = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomPasswordReq extends MessageNano {
        private static volatile PGetRoomPasswordReq[] _emptyArray;

        public static PGetRoomPasswordReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomPasswordReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PGetRoomPasswordReq() {
            clear();
        }

        public PGetRoomPasswordReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PGetRoomPasswordReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomPasswordRes extends MessageNano {
        private static volatile PGetRoomPasswordRes[] _emptyArray;

        public static PGetRoomPasswordRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomPasswordRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String password;

        public PGetRoomPasswordRes() {
            clear();
        }

        public PGetRoomPasswordRes clear() {
            password = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.password.equals("")) {
                output.writeString(1, this.password);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.password);
            }
            return size;
        }

        @Override
        public PGetRoomPasswordRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.password = input.readString();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PSetRoomPasswordReq extends MessageNano {
        private static volatile PSetRoomPasswordReq[] _emptyArray;

        public static PSetRoomPasswordReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSetRoomPasswordReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String password;

        public PSetRoomPasswordReq() {
            clear();
        }

        public String getPassword() {
            return password;
        }

        public PSetRoomPasswordReq setPassword(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.password = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPassword() {
            return (bitField0_ & 0x1) != 0;
        }

        public PSetRoomPasswordReq clear() {
            bitField0_ = 0;
            password = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.password);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.password);
            }
            return size;
        }

        @Override
        public PSetRoomPasswordReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.password = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PSetRoomPasswordRes extends MessageNano {
        private static volatile PSetRoomPasswordRes[] _emptyArray;

        public static PSetRoomPasswordRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSetRoomPasswordRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String password;

        public PSetRoomPasswordRes() {
            clear();
        }

        public PSetRoomPasswordRes clear() {
            password = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.password.equals("")) {
                output.writeString(1, this.password);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.password);
            }
            return size;
        }

        @Override
        public PSetRoomPasswordRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.password = input.readString();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PRoomThemeInfo extends MessageNano {
        private static volatile PRoomThemeInfo[] _emptyArray;

        public static PRoomThemeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRoomThemeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int themeId;
        public int themeType;
        public int templateType;
        public String rate;
        public String bgIcon;
        public String bgName;
        public String bgUrl;
        public String lableName;
        public String lableUrl;
        public String seatIcon;
        public long expireTimestamp;
        public boolean isUsing;

        public PRoomThemeInfo() {
            clear();
        }

        public PRoomThemeInfo clear() {
            themeId = 0;
            themeType = 0;
            templateType = 0;
            rate = "";
            bgIcon = "";
            bgName = "";
            bgUrl = "";
            lableName = "";
            lableUrl = "";
            seatIcon = "";
            expireTimestamp = 0L;
            isUsing = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.themeId != 0) {
                output.writeInt32(1, this.themeId);
            }
            if (this.themeType != 0) {
                output.writeInt32(2, this.themeType);
            }
            if (this.templateType != 0) {
                output.writeInt32(3, this.templateType);
            }
            if (!this.rate.equals("")) {
                output.writeString(4, this.rate);
            }
            if (!this.bgIcon.equals("")) {
                output.writeString(5, this.bgIcon);
            }
            if (!this.bgName.equals("")) {
                output.writeString(6, this.bgName);
            }
            if (!this.bgUrl.equals("")) {
                output.writeString(7, this.bgUrl);
            }
            if (!this.lableName.equals("")) {
                output.writeString(8, this.lableName);
            }
            if (!this.lableUrl.equals("")) {
                output.writeString(9, this.lableUrl);
            }
            if (!this.seatIcon.equals("")) {
                output.writeString(10, this.seatIcon);
            }
            if (this.expireTimestamp != 0L) {
                output.writeInt64(11, this.expireTimestamp);
            }
            if (this.isUsing != false) {
                output.writeBool(12, this.isUsing);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.themeId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.themeId);
            }
            if (this.themeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.themeType);
            }
            if (this.templateType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.templateType);
            }
            if (!this.rate.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.rate);
            }
            if (!this.bgIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.bgIcon);
            }
            if (!this.bgName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.bgName);
            }
            if (!this.bgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.bgUrl);
            }
            if (!this.lableName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.lableName);
            }
            if (!this.lableUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.lableUrl);
            }
            if (!this.seatIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.seatIcon);
            }
            if (this.expireTimestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, this.expireTimestamp);
            }
            if (this.isUsing != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.isUsing);
            }
            return size;
        }

        @Override
        public PRoomThemeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.themeId = input.readInt32();
                    break;
                }
                case 16: {
                    this.themeType = input.readInt32();
                    break;
                }
                case 24: {
                    this.templateType = input.readInt32();
                    break;
                }
                case 34: {
                    this.rate = input.readString();
                    break;
                }
                case 42: {
                    this.bgIcon = input.readString();
                    break;
                }
                case 50: {
                    this.bgName = input.readString();
                    break;
                }
                case 58: {
                    this.bgUrl = input.readString();
                    break;
                }
                case 66: {
                    this.lableName = input.readString();
                    break;
                }
                case 74: {
                    this.lableUrl = input.readString();
                    break;
                }
                case 82: {
                    this.seatIcon = input.readString();
                    break;
                }
                case 88: {
                    this.expireTimestamp = input.readInt64();
                    break;
                }
                case 96: {
                    this.isUsing = input.readBool();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PSetRoomThemeReq extends MessageNano {
        private static volatile PSetRoomThemeReq[] _emptyArray;

        public static PSetRoomThemeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSetRoomThemeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int templateType;
        public int themeId;
        public int themeType;

        public PSetRoomThemeReq() {
            clear();
        }

        public PSetRoomThemeReq clear() {
            templateType = 0;
            themeId = 0;
            themeType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.templateType != 0) {
                output.writeInt32(1, this.templateType);
            }
            if (this.themeId != 0) {
                output.writeInt32(2, this.themeId);
            }
            if (this.themeType != 0) {
                output.writeInt32(3, this.themeType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.templateType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.templateType);
            }
            if (this.themeId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.themeId);
            }
            if (this.themeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.themeType);
            }
            return size;
        }

        @Override
        public PSetRoomThemeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.templateType = input.readInt32();
                    break;
                }
                case 16: {
                    this.themeId = input.readInt32();
                    break;
                }
                case 24: {
                    this.themeType = input.readInt32();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomThemeReq extends MessageNano {
        private static volatile PGetRoomThemeReq[] _emptyArray;

        public static PGetRoomThemeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomThemeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private String screenRate;

        public PGetRoomThemeReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PGetRoomThemeReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getScreenRate() {
            return screenRate;
        }

        public PGetRoomThemeReq setScreenRate(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.screenRate = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasScreenRate() {
            return (bitField0_ & 0x2) != 0;
        }

        public PGetRoomThemeReq clear() {
            bitField0_ = 0;
            uid = 0L;
            screenRate = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.screenRate);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.screenRate);
            }
            return size;
        }

        @Override
        public PGetRoomThemeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.screenRate = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomThemeRes extends MessageNano {
        private static volatile PGetRoomThemeRes[] _emptyArray;

        public static PGetRoomThemeRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomThemeRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String theme;

        public PGetRoomThemeRes() {
            clear();
        }

        public PGetRoomThemeRes clear() {
            theme = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.theme.equals("")) {
                output.writeString(1, this.theme);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.theme.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.theme);
            }
            return size;
        }

        @Override
        public PGetRoomThemeRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.theme = input.readString();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomThemeListReq extends MessageNano {
        private static volatile PGetRoomThemeListReq[] _emptyArray;

        public static PGetRoomThemeListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomThemeListReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PGetRoomThemeListReq() {
            clear();
        }

        public PGetRoomThemeListReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PGetRoomThemeListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PGetRoomThemeListRes extends MessageNano {
        private static volatile PGetRoomThemeListRes[] _emptyArray;

        public static PGetRoomThemeListRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetRoomThemeListRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PRoomThemeInfo[] themeInfos;

        public PGetRoomThemeListRes() {
            clear();
        }

        public PGetRoomThemeListRes clear() {
            themeInfos = PRoomThemeInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.themeInfos != null && this.themeInfos.length > 0) {
                for (int i = 0; i < this.themeInfos.length; i++) {
                    if (this.themeInfos[i] != null) {
                        output.writeMessage(1, this.themeInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.themeInfos != null && this.themeInfos.length > 0) {
                for (int i = 0; i < this.themeInfos.length; i++) {
                    if (this.themeInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.themeInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetRoomThemeListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.themeInfos == null ? 0 : this.themeInfos.length;
                    PRoomThemeInfo[] newArray = new PRoomThemeInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.themeInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PRoomThemeInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PRoomThemeInfo();
                    input.readMessage(newArray[i]);
                    this.themeInfos = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PSetRoomThemeBroadcast extends MessageNano {
        private static volatile PSetRoomThemeBroadcast[] _emptyArray;

        public static PSetRoomThemeBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSetRoomThemeBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PRoomThemeInfo[] themeInfos;

        public PSetRoomThemeBroadcast() {
            clear();
        }

        public PSetRoomThemeBroadcast clear() {
            themeInfos = PRoomThemeInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.themeInfos != null && this.themeInfos.length > 0) {
                for (int i = 0; i < this.themeInfos.length; i++) {
                    if (this.themeInfos[i] != null) {
                        output.writeMessage(1, this.themeInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.themeInfos != null && this.themeInfos.length > 0) {
                for (int i = 0; i < this.themeInfos.length; i++) {
                    if (this.themeInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.themeInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PSetRoomThemeBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.themeInfos == null ? 0 : this.themeInfos.length;
                    PRoomThemeInfo[] newArray = new PRoomThemeInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.themeInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PRoomThemeInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PRoomThemeInfo();
                    input.readMessage(newArray[i]);
                    this.themeInfos = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PMasterSetSeatStatusReq extends MessageNano {
        private static volatile PMasterSetSeatStatusReq[] _emptyArray;

        public static PMasterSetSeatStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PMasterSetSeatStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public FtsCommon.RoomId roomId;
        private int seatIndex;
        private int seatStatus;
        private int micStatus;

        public PMasterSetSeatStatusReq() {
            clear();
        }

        public int getSeatIndex() {
            return seatIndex;
        }

        public PMasterSetSeatStatusReq setSeatIndex(int value) {
            this.seatIndex = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSeatIndex() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getSeatStatus() {
            return seatStatus;
        }

        public PMasterSetSeatStatusReq setSeatStatus(int value) {
            this.seatStatus = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSeatStatus() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getMicStatus() {
            return micStatus;
        }

        public PMasterSetSeatStatusReq setMicStatus(int value) {
            this.micStatus = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasMicStatus() {
            return (bitField0_ & 0x4) != 0;
        }

        public PMasterSetSeatStatusReq clear() {
            bitField0_ = 0;
            roomId = null;
            seatIndex = 0;
            seatStatus = 0;
            micStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(2, this.seatIndex);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(3, this.seatStatus);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(4, this.micStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.seatIndex);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.seatStatus);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.micStatus);
            }
            return size;
        }

        @Override
        public PMasterSetSeatStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 16: {
                    this.seatIndex = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 24: {
                    this.seatStatus = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 32: {
                    this.micStatus = input.readInt32();
                    bitField0_ |= 0x4;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PMasterSetSeatStatusRes extends MessageNano {
        private static volatile PMasterSetSeatStatusRes[] _emptyArray;

        public static PMasterSetSeatStatusRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PMasterSetSeatStatusRes[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PMasterSetSeatStatusRes() {
            clear();
        }

        public PMasterSetSeatStatusRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PMasterSetSeatStatusRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PSetSeatUserStatusReq extends MessageNano {
        private static volatile PSetSeatUserStatusReq[] _emptyArray;

        public static PSetSeatUserStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSetSeatUserStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public FtsCommon.RoomId roomId;
        private long uid;
        private int status;

        public PSetSeatUserStatusReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PSetSeatUserStatusReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getStatus() {
            return status;
        }

        public PSetSeatUserStatusReq setStatus(int value) {
            this.status = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasStatus() {
            return (bitField0_ & 0x2) != 0;
        }

        public PSetSeatUserStatusReq clear() {
            bitField0_ = 0;
            roomId = null;
            uid = 0L;
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(2, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(3, this.status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
            }
            return size;
        }

        @Override
        public PSetSeatUserStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 16: {
                    this.uid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 24: {
                    this.status = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PSetSeatUserStatusRes extends MessageNano {
        private static volatile PSetSeatUserStatusRes[] _emptyArray;

        public static PSetSeatUserStatusRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSetSeatUserStatusRes[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PSetSeatUserStatusRes() {
            clear();
        }

        public PSetSeatUserStatusRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PSetSeatUserStatusRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class PMasterChangeSeatReq extends MessageNano {
        private static volatile PMasterChangeSeatReq[] _emptyArray;

        public static PMasterChangeSeatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PMasterChangeSeatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public FtsCommon.RoomId roomId;
        private int seatIndex;
        private long uid;
        private int sex;

        public PMasterChangeSeatReq() {
            clear();
        }

        public int getSeatIndex() {
            return seatIndex;
        }

        public PMasterChangeSeatReq setSeatIndex(int value) {
            this.seatIndex = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSeatIndex() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getUid() {
            return uid;
        }

        public PMasterChangeSeatReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getSex() {
            return sex;
        }

        public PMasterChangeSeatReq setSex(int value) {
            this.sex = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasSex() {
            return (bitField0_ & 0x4) != 0;
        }

        public PMasterChangeSeatReq clear() {
            bitField0_ = 0;
            roomId = null;
            seatIndex = 0;
            uid = 0L;
            sex = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(2, this.seatIndex);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(3, this.uid);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(4, this.sex);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.seatIndex);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.uid);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.sex);
            }
            return size;
        }

        @Override
        public PMasterChangeSeatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 16: {
                    this.seatIndex = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 24: {
                    this.uid = input.readInt64();
                    bitField0_ |= 0x2;
                    break;
                }
                case 32: {
                    this.sex = input.readInt32();
                    bitField0_ |= 0x4;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final class FtsRoomProto extends MessageNano {
        private static volatile FtsRoomProto[] _emptyArray;

        public static FtsRoomProto[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FtsRoomProto[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int uri;
        public FtsCommon.PHeader header;
        public PUserCreateRoomReq createRoomReq;
        public PUserCreateRoomRes createRoomRes;
        public PUserLoginRoomReq userLoginRoomReq;
        public PUserLoginRoomRes userLoginRoomRes;
        public PUserLogoutRoomReq userLogoutRoomReq;
        public PGetRoomInfoReq getRoomInfoReq;
        public PGetRoomInfoRes getRoomInfoRes;
        public PUpdateRoomInfoReq updateRoomInfoReq;
        public PUpdateRoomInfoRes updateRoomInfoRes;
        public PGetRoomParticipantReq getRoomParticipantReq;
        public PGetRoomParticipantRes getRoomParticipantRes;
        public PUserChangeSeatReq userChangeSeatReq;
        public PUserChangeSeatRes userChangeSeatRes;
        public PSetSeatUserStatusReq setSeatUserStatusReq;
        public PSetSeatUserStatusRes setSeatUserStatusRes;
        public PKickUserOutRoomReq kickUserOutRoomReq;
        public PHeartbeatReq heartbeatReq;
        public PGetRandomNameReq getRandomNameReq;
        public PGetRandomNameRes getRandomNameRes;
        public PGetRoomInfoByUidReq getRoomInfoByUidReq;
        public PGetRoomInfoByUidRes getRoomInfoByUidRes;
        public PGetRoomInfoByVidReq getRoomInfoByVidReq;
        public PGetRoomInfoByVidRes getRoomInfoByVidRes;
        public PMasterChangeSeatReq masterChangeSeatReq;
        public PMasterSetSeatStatusReq masterSetSeatStatusReq;
        public PMasterSetSeatStatusRes masterSetSeatStatusRes;
        public PGetRoomPasswordReq getRoomPasswordReq;
        public PGetRoomPasswordRes getRoomPasswordRes;
        public PSetRoomPasswordReq setRoomPasswordReq;
        public PSetRoomPasswordRes setRoomPasswordRes;
        public PEnterRoomQueueReq enterRoomQueueReq;
        public PExitRoomQueueReq exitRoomQueueReq;
        public PGetRoomQueueReq getRoomQueueReq;
        public PGetRoomQueueRes getRoomQueueRes;
        public PUserInOutRoomBroadcast userInOutRoomBroadcast;
        public PSetRoomTemplateReq setRoomTemplateReq;
        public PSetRoomTemplateRes setRoomTemplateRes;
        public PGetRoomThemeReq getRoomThemeReq;
        public PGetRoomThemeRes getRoomThemeRes;
        public PGetRoomSafeModeReq getRoomSafeModeReq;
        public PGetRoomSafeModeRes getRoomSafeModeRes;
        public PGetRoomListByTabReq getRoomListByTabReq;
        public PGetRoomListByTabRes getRoomListByTabRes;
        public PGetRoomTabListReq getRoomTabListReq;
        public PGetRoomTabListRes getRoomTabListRes;
        public PGameGangUpGetConfigReq gameGangUpGetConfigReq;
        public PGameGangUpGetConfigRes gameGangUpGetConfigRes;
        public PGetRecommendHostRoomListReq getRecommendHostRoomListReq;
        public PGetRecommendHostRoomListRes getRecommendHostRoomListRes;
        public PGetNewHotRoomListReq getNewHotRoomListReq;
        public PGetNewHotRoomListRes getNewHotRoomListRes;
        public PGetRoomThemeListReq getRoomThemeListReq;
        public PGetRoomThemeListRes getRoomThemeListRes;
        public PSetRoomThemeReq setRoomThemeReq;
        public PGetRandomRoomReq getRandomRoomReq;
        public PGetRandomRoomRes getRandomRoomRes;
        public PRoomInfoUpdatedBroadcast roomInfoUpdatedBroadcast;
        public PChangeRoomTemplateBroadcast changeRoomTemplateBroadcast;
        public PSeatsInfoBroadcast seatsInfoBroadcast;
        public PRoomQueueBroadcast roomQueueBroadcast;
        public PUserAutoSeatNotify userAutoSeatNotify;
        public PSetRoomThemeBroadcast setRoomThemeBroadcast;
        public PGetRoomRoleReq getRoomRoleReq;
        public PGetRoomRoleRes getRoomRoleRes;
        public PRoomRoleChangeBroadcast roomRoleChangeBroadcast;

        public FtsRoomProto() {
            clear();
        }

        public FtsRoomProto clear() {
            uri = 0;
            header = null;
            createRoomReq = null;
            createRoomRes = null;
            userLoginRoomReq = null;
            userLoginRoomRes = null;
            userLogoutRoomReq = null;
            getRoomInfoReq = null;
            getRoomInfoRes = null;
            updateRoomInfoReq = null;
            updateRoomInfoRes = null;
            getRoomParticipantReq = null;
            getRoomParticipantRes = null;
            userChangeSeatReq = null;
            userChangeSeatRes = null;
            setSeatUserStatusReq = null;
            setSeatUserStatusRes = null;
            kickUserOutRoomReq = null;
            heartbeatReq = null;
            getRandomNameReq = null;
            getRandomNameRes = null;
            getRoomInfoByUidReq = null;
            getRoomInfoByUidRes = null;
            getRoomInfoByVidReq = null;
            getRoomInfoByVidRes = null;
            masterChangeSeatReq = null;
            masterSetSeatStatusReq = null;
            masterSetSeatStatusRes = null;
            getRoomPasswordReq = null;
            getRoomPasswordRes = null;
            setRoomPasswordReq = null;
            setRoomPasswordRes = null;
            enterRoomQueueReq = null;
            exitRoomQueueReq = null;
            getRoomQueueReq = null;
            getRoomQueueRes = null;
            userInOutRoomBroadcast = null;
            setRoomTemplateReq = null;
            setRoomTemplateRes = null;
            getRoomThemeReq = null;
            getRoomThemeRes = null;
            getRoomSafeModeReq = null;
            getRoomSafeModeRes = null;
            getRoomListByTabReq = null;
            getRoomListByTabRes = null;
            getRoomTabListReq = null;
            getRoomTabListRes = null;
            gameGangUpGetConfigReq = null;
            gameGangUpGetConfigRes = null;
            getRecommendHostRoomListReq = null;
            getRecommendHostRoomListRes = null;
            getNewHotRoomListReq = null;
            getNewHotRoomListRes = null;
            getRoomThemeListReq = null;
            getRoomThemeListRes = null;
            setRoomThemeReq = null;
            getRandomRoomReq = null;
            getRandomRoomRes = null;
            roomInfoUpdatedBroadcast = null;
            changeRoomTemplateBroadcast = null;
            seatsInfoBroadcast = null;
            roomQueueBroadcast = null;
            userAutoSeatNotify = null;
            setRoomThemeBroadcast = null;
            getRoomRoleReq = null;
            getRoomRoleRes = null;
            roomRoleChangeBroadcast = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uri != 0) {
                output.writeInt32(1, this.uri);
            }
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if (this.createRoomReq != null) {
                output.writeMessage(10, this.createRoomReq);
            }
            if (this.createRoomRes != null) {
                output.writeMessage(11, this.createRoomRes);
            }
            if (this.userLoginRoomReq != null) {
                output.writeMessage(12, this.userLoginRoomReq);
            }
            if (this.userLoginRoomRes != null) {
                output.writeMessage(13, this.userLoginRoomRes);
            }
            if (this.userLogoutRoomReq != null) {
                output.writeMessage(14, this.userLogoutRoomReq);
            }
            if (this.getRoomInfoReq != null) {
                output.writeMessage(16, this.getRoomInfoReq);
            }
            if (this.getRoomInfoRes != null) {
                output.writeMessage(17, this.getRoomInfoRes);
            }
            if (this.updateRoomInfoReq != null) {
                output.writeMessage(18, this.updateRoomInfoReq);
            }
            if (this.updateRoomInfoRes != null) {
                output.writeMessage(19, this.updateRoomInfoRes);
            }
            if (this.getRoomParticipantReq != null) {
                output.writeMessage(22, this.getRoomParticipantReq);
            }
            if (this.getRoomParticipantRes != null) {
                output.writeMessage(23, this.getRoomParticipantRes);
            }
            if (this.userChangeSeatReq != null) {
                output.writeMessage(24, this.userChangeSeatReq);
            }
            if (this.userChangeSeatRes != null) {
                output.writeMessage(25, this.userChangeSeatRes);
            }
            if (this.setSeatUserStatusReq != null) {
                output.writeMessage(26, this.setSeatUserStatusReq);
            }
            if (this.setSeatUserStatusRes != null) {
                output.writeMessage(27, this.setSeatUserStatusRes);
            }
            if (this.kickUserOutRoomReq != null) {
                output.writeMessage(28, this.kickUserOutRoomReq);
            }
            if (this.heartbeatReq != null) {
                output.writeMessage(32, this.heartbeatReq);
            }
            if (this.getRandomNameReq != null) {
                output.writeMessage(38, this.getRandomNameReq);
            }
            if (this.getRandomNameRes != null) {
                output.writeMessage(39, this.getRandomNameRes);
            }
            if (this.getRoomInfoByUidReq != null) {
                output.writeMessage(40, this.getRoomInfoByUidReq);
            }
            if (this.getRoomInfoByUidRes != null) {
                output.writeMessage(41, this.getRoomInfoByUidRes);
            }
            if (this.getRoomInfoByVidReq != null) {
                output.writeMessage(44, this.getRoomInfoByVidReq);
            }
            if (this.getRoomInfoByVidRes != null) {
                output.writeMessage(45, this.getRoomInfoByVidRes);
            }
            if (this.masterChangeSeatReq != null) {
                output.writeMessage(46, this.masterChangeSeatReq);
            }
            if (this.masterSetSeatStatusReq != null) {
                output.writeMessage(48, this.masterSetSeatStatusReq);
            }
            if (this.masterSetSeatStatusRes != null) {
                output.writeMessage(49, this.masterSetSeatStatusRes);
            }
            if (this.getRoomPasswordReq != null) {
                output.writeMessage(53, this.getRoomPasswordReq);
            }
            if (this.getRoomPasswordRes != null) {
                output.writeMessage(54, this.getRoomPasswordRes);
            }
            if (this.setRoomPasswordReq != null) {
                output.writeMessage(55, this.setRoomPasswordReq);
            }
            if (this.setRoomPasswordRes != null) {
                output.writeMessage(56, this.setRoomPasswordRes);
            }
            if (this.enterRoomQueueReq != null) {
                output.writeMessage(57, this.enterRoomQueueReq);
            }
            if (this.exitRoomQueueReq != null) {
                output.writeMessage(59, this.exitRoomQueueReq);
            }
            if (this.getRoomQueueReq != null) {
                output.writeMessage(63, this.getRoomQueueReq);
            }
            if (this.getRoomQueueRes != null) {
                output.writeMessage(64, this.getRoomQueueRes);
            }
            if (this.userInOutRoomBroadcast != null) {
                output.writeMessage(65, this.userInOutRoomBroadcast);
            }
            if (this.setRoomTemplateReq != null) {
                output.writeMessage(66, this.setRoomTemplateReq);
            }
            if (this.setRoomTemplateRes != null) {
                output.writeMessage(67, this.setRoomTemplateRes);
            }
            if (this.getRoomThemeReq != null) {
                output.writeMessage(74, this.getRoomThemeReq);
            }
            if (this.getRoomThemeRes != null) {
                output.writeMessage(75, this.getRoomThemeRes);
            }
            if (this.getRoomSafeModeReq != null) {
                output.writeMessage(78, this.getRoomSafeModeReq);
            }
            if (this.getRoomSafeModeRes != null) {
                output.writeMessage(79, this.getRoomSafeModeRes);
            }
            if (this.getRoomListByTabReq != null) {
                output.writeMessage(80, this.getRoomListByTabReq);
            }
            if (this.getRoomListByTabRes != null) {
                output.writeMessage(81, this.getRoomListByTabRes);
            }
            if (this.getRoomTabListReq != null) {
                output.writeMessage(82, this.getRoomTabListReq);
            }
            if (this.getRoomTabListRes != null) {
                output.writeMessage(83, this.getRoomTabListRes);
            }
            if (this.gameGangUpGetConfigReq != null) {
                output.writeMessage(102, this.gameGangUpGetConfigReq);
            }
            if (this.gameGangUpGetConfigRes != null) {
                output.writeMessage(103, this.gameGangUpGetConfigRes);
            }
            if (this.getRecommendHostRoomListReq != null) {
                output.writeMessage(113, this.getRecommendHostRoomListReq);
            }
            if (this.getRecommendHostRoomListRes != null) {
                output.writeMessage(114, this.getRecommendHostRoomListRes);
            }
            if (this.getNewHotRoomListReq != null) {
                output.writeMessage(115, this.getNewHotRoomListReq);
            }
            if (this.getNewHotRoomListRes != null) {
                output.writeMessage(116, this.getNewHotRoomListRes);
            }
            if (this.getRoomThemeListReq != null) {
                output.writeMessage(117, this.getRoomThemeListReq);
            }
            if (this.getRoomThemeListRes != null) {
                output.writeMessage(118, this.getRoomThemeListRes);
            }
            if (this.setRoomThemeReq != null) {
                output.writeMessage(119, this.setRoomThemeReq);
            }
            if (this.getRandomRoomReq != null) {
                output.writeMessage(123, this.getRandomRoomReq);
            }
            if (this.getRandomRoomRes != null) {
                output.writeMessage(124, this.getRandomRoomRes);
            }
            if (this.roomInfoUpdatedBroadcast != null) {
                output.writeMessage(5201, this.roomInfoUpdatedBroadcast);
            }
            if (this.changeRoomTemplateBroadcast != null) {
                output.writeMessage(5202, this.changeRoomTemplateBroadcast);
            }
            if (this.seatsInfoBroadcast != null) {
                output.writeMessage(5203, this.seatsInfoBroadcast);
            }
            if (this.roomQueueBroadcast != null) {
                output.writeMessage(5206, this.roomQueueBroadcast);
            }
            if (this.userAutoSeatNotify != null) {
                output.writeMessage(5207, this.userAutoSeatNotify);
            }
            if (this.setRoomThemeBroadcast != null) {
                output.writeMessage(5214, this.setRoomThemeBroadcast);
            }
            if (this.getRoomRoleReq != null) {
                output.writeMessage(14024, this.getRoomRoleReq);
            }
            if (this.getRoomRoleRes != null) {
                output.writeMessage(14025, this.getRoomRoleRes);
            }
            if (this.roomRoleChangeBroadcast != null) {
                output.writeMessage(14026, this.roomRoleChangeBroadcast);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uri != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
            }
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if (this.createRoomReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.createRoomReq);
            }
            if (this.createRoomRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.createRoomRes);
            }
            if (this.userLoginRoomReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.userLoginRoomReq);
            }
            if (this.userLoginRoomRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.userLoginRoomRes);
            }
            if (this.userLogoutRoomReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.userLogoutRoomReq);
            }
            if (this.getRoomInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, this.getRoomInfoReq);
            }
            if (this.getRoomInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(17, this.getRoomInfoRes);
            }
            if (this.updateRoomInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(18, this.updateRoomInfoReq);
            }
            if (this.updateRoomInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(19, this.updateRoomInfoRes);
            }
            if (this.getRoomParticipantReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(22, this.getRoomParticipantReq);
            }
            if (this.getRoomParticipantRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(23, this.getRoomParticipantRes);
            }
            if (this.userChangeSeatReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(24, this.userChangeSeatReq);
            }
            if (this.userChangeSeatRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(25, this.userChangeSeatRes);
            }
            if (this.setSeatUserStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(26, this.setSeatUserStatusReq);
            }
            if (this.setSeatUserStatusRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27, this.setSeatUserStatusRes);
            }
            if (this.kickUserOutRoomReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28, this.kickUserOutRoomReq);
            }
            if (this.heartbeatReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(32, this.heartbeatReq);
            }
            if (this.getRandomNameReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(38, this.getRandomNameReq);
            }
            if (this.getRandomNameRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(39, this.getRandomNameRes);
            }
            if (this.getRoomInfoByUidReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(40, this.getRoomInfoByUidReq);
            }
            if (this.getRoomInfoByUidRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(41, this.getRoomInfoByUidRes);
            }
            if (this.getRoomInfoByVidReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(44, this.getRoomInfoByVidReq);
            }
            if (this.getRoomInfoByVidRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(45, this.getRoomInfoByVidRes);
            }
            if (this.masterChangeSeatReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(46, this.masterChangeSeatReq);
            }
            if (this.masterSetSeatStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(48, this.masterSetSeatStatusReq);
            }
            if (this.masterSetSeatStatusRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(49, this.masterSetSeatStatusRes);
            }
            if (this.getRoomPasswordReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(53, this.getRoomPasswordReq);
            }
            if (this.getRoomPasswordRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(54, this.getRoomPasswordRes);
            }
            if (this.setRoomPasswordReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(55, this.setRoomPasswordReq);
            }
            if (this.setRoomPasswordRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(56, this.setRoomPasswordRes);
            }
            if (this.enterRoomQueueReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(57, this.enterRoomQueueReq);
            }
            if (this.exitRoomQueueReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(59, this.exitRoomQueueReq);
            }
            if (this.getRoomQueueReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(63, this.getRoomQueueReq);
            }
            if (this.getRoomQueueRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(64, this.getRoomQueueRes);
            }
            if (this.userInOutRoomBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(65, this.userInOutRoomBroadcast);
            }
            if (this.setRoomTemplateReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(66, this.setRoomTemplateReq);
            }
            if (this.setRoomTemplateRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(67, this.setRoomTemplateRes);
            }
            if (this.getRoomThemeReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(74, this.getRoomThemeReq);
            }
            if (this.getRoomThemeRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(75, this.getRoomThemeRes);
            }
            if (this.getRoomSafeModeReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(78, this.getRoomSafeModeReq);
            }
            if (this.getRoomSafeModeRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79, this.getRoomSafeModeRes);
            }
            if (this.getRoomListByTabReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(80, this.getRoomListByTabReq);
            }
            if (this.getRoomListByTabRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(81, this.getRoomListByTabRes);
            }
            if (this.getRoomTabListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82, this.getRoomTabListReq);
            }
            if (this.getRoomTabListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83, this.getRoomTabListRes);
            }
            if (this.gameGangUpGetConfigReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(102, this.gameGangUpGetConfigReq);
            }
            if (this.gameGangUpGetConfigRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(103, this.gameGangUpGetConfigRes);
            }
            if (this.getRecommendHostRoomListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(113, this.getRecommendHostRoomListReq);
            }
            if (this.getRecommendHostRoomListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(114, this.getRecommendHostRoomListRes);
            }
            if (this.getNewHotRoomListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(115, this.getNewHotRoomListReq);
            }
            if (this.getNewHotRoomListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(116, this.getNewHotRoomListRes);
            }
            if (this.getRoomThemeListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(117, this.getRoomThemeListReq);
            }
            if (this.getRoomThemeListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(118, this.getRoomThemeListRes);
            }
            if (this.setRoomThemeReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(119, this.setRoomThemeReq);
            }
            if (this.getRandomRoomReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(123, this.getRandomRoomReq);
            }
            if (this.getRandomRoomRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(124, this.getRandomRoomRes);
            }
            if (this.roomInfoUpdatedBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5201, this.roomInfoUpdatedBroadcast);
            }
            if (this.changeRoomTemplateBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5202, this.changeRoomTemplateBroadcast);
            }
            if (this.seatsInfoBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5203, this.seatsInfoBroadcast);
            }
            if (this.roomQueueBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5206, this.roomQueueBroadcast);
            }
            if (this.userAutoSeatNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5207, this.userAutoSeatNotify);
            }
            if (this.setRoomThemeBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5214, this.setRoomThemeBroadcast);
            }
            if (this.getRoomRoleReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14024, this.getRoomRoleReq);
            }
            if (this.getRoomRoleRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14025, this.getRoomRoleRes);
            }
            if (this.roomRoleChangeBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14026, this.roomRoleChangeBroadcast);
            }
            return size;
        }

        @Override
        public FtsRoomProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uri = input.readInt32();
                    break;
                }
                case 18: {
                    if (this.header == null) {
                        this.header = new FtsCommon.PHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                case 82: {
                    if (this.createRoomReq == null) {
                        this.createRoomReq = new PUserCreateRoomReq();
                    }
                    input.readMessage(this.createRoomReq);
                    break;
                }
                case 90: {
                    if (this.createRoomRes == null) {
                        this.createRoomRes = new PUserCreateRoomRes();
                    }
                    input.readMessage(this.createRoomRes);
                    break;
                }
                case 98: {
                    if (this.userLoginRoomReq == null) {
                        this.userLoginRoomReq = new PUserLoginRoomReq();
                    }
                    input.readMessage(this.userLoginRoomReq);
                    break;
                }
                case 106: {
                    if (this.userLoginRoomRes == null) {
                        this.userLoginRoomRes = new PUserLoginRoomRes();
                    }
                    input.readMessage(this.userLoginRoomRes);
                    break;
                }
                case 114: {
                    if (this.userLogoutRoomReq == null) {
                        this.userLogoutRoomReq = new PUserLogoutRoomReq();
                    }
                    input.readMessage(this.userLogoutRoomReq);
                    break;
                }
                case 130: {
                    if (this.getRoomInfoReq == null) {
                        this.getRoomInfoReq = new PGetRoomInfoReq();
                    }
                    input.readMessage(this.getRoomInfoReq);
                    break;
                }
                case 138: {
                    if (this.getRoomInfoRes == null) {
                        this.getRoomInfoRes = new PGetRoomInfoRes();
                    }
                    input.readMessage(this.getRoomInfoRes);
                    break;
                }
                case 146: {
                    if (this.updateRoomInfoReq == null) {
                        this.updateRoomInfoReq = new PUpdateRoomInfoReq();
                    }
                    input.readMessage(this.updateRoomInfoReq);
                    break;
                }
                case 154: {
                    if (this.updateRoomInfoRes == null) {
                        this.updateRoomInfoRes = new PUpdateRoomInfoRes();
                    }
                    input.readMessage(this.updateRoomInfoRes);
                    break;
                }
                case 178: {
                    if (this.getRoomParticipantReq == null) {
                        this.getRoomParticipantReq = new PGetRoomParticipantReq();
                    }
                    input.readMessage(this.getRoomParticipantReq);
                    break;
                }
                case 186: {
                    if (this.getRoomParticipantRes == null) {
                        this.getRoomParticipantRes = new PGetRoomParticipantRes();
                    }
                    input.readMessage(this.getRoomParticipantRes);
                    break;
                }
                case 194: {
                    if (this.userChangeSeatReq == null) {
                        this.userChangeSeatReq = new PUserChangeSeatReq();
                    }
                    input.readMessage(this.userChangeSeatReq);
                    break;
                }
                case 202: {
                    if (this.userChangeSeatRes == null) {
                        this.userChangeSeatRes = new PUserChangeSeatRes();
                    }
                    input.readMessage(this.userChangeSeatRes);
                    break;
                }
                case 210: {
                    if (this.setSeatUserStatusReq == null) {
                        this.setSeatUserStatusReq = new PSetSeatUserStatusReq();
                    }
                    input.readMessage(this.setSeatUserStatusReq);
                    break;
                }
                case 218: {
                    if (this.setSeatUserStatusRes == null) {
                        this.setSeatUserStatusRes = new PSetSeatUserStatusRes();
                    }
                    input.readMessage(this.setSeatUserStatusRes);
                    break;
                }
                case 226: {
                    if (this.kickUserOutRoomReq == null) {
                        this.kickUserOutRoomReq = new PKickUserOutRoomReq();
                    }
                    input.readMessage(this.kickUserOutRoomReq);
                    break;
                }
                case 258: {
                    if (this.heartbeatReq == null) {
                        this.heartbeatReq = new PHeartbeatReq();
                    }
                    input.readMessage(this.heartbeatReq);
                    break;
                }
                case 306: {
                    if (this.getRandomNameReq == null) {
                        this.getRandomNameReq = new PGetRandomNameReq();
                    }
                    input.readMessage(this.getRandomNameReq);
                    break;
                }
                case 314: {
                    if (this.getRandomNameRes == null) {
                        this.getRandomNameRes = new PGetRandomNameRes();
                    }
                    input.readMessage(this.getRandomNameRes);
                    break;
                }
                case 322: {
                    if (this.getRoomInfoByUidReq == null) {
                        this.getRoomInfoByUidReq = new PGetRoomInfoByUidReq();
                    }
                    input.readMessage(this.getRoomInfoByUidReq);
                    break;
                }
                case 330: {
                    if (this.getRoomInfoByUidRes == null) {
                        this.getRoomInfoByUidRes = new PGetRoomInfoByUidRes();
                    }
                    input.readMessage(this.getRoomInfoByUidRes);
                    break;
                }
                case 354: {
                    if (this.getRoomInfoByVidReq == null) {
                        this.getRoomInfoByVidReq = new PGetRoomInfoByVidReq();
                    }
                    input.readMessage(this.getRoomInfoByVidReq);
                    break;
                }
                case 362: {
                    if (this.getRoomInfoByVidRes == null) {
                        this.getRoomInfoByVidRes = new PGetRoomInfoByVidRes();
                    }
                    input.readMessage(this.getRoomInfoByVidRes);
                    break;
                }
                case 370: {
                    if (this.masterChangeSeatReq == null) {
                        this.masterChangeSeatReq = new PMasterChangeSeatReq();
                    }
                    input.readMessage(this.masterChangeSeatReq);
                    break;
                }
                case 386: {
                    if (this.masterSetSeatStatusReq == null) {
                        this.masterSetSeatStatusReq = new PMasterSetSeatStatusReq();
                    }
                    input.readMessage(this.masterSetSeatStatusReq);
                    break;
                }
                case 394: {
                    if (this.masterSetSeatStatusRes == null) {
                        this.masterSetSeatStatusRes = new PMasterSetSeatStatusRes();
                    }
                    input.readMessage(this.masterSetSeatStatusRes);
                    break;
                }
                case 426: {
                    if (this.getRoomPasswordReq == null) {
                        this.getRoomPasswordReq = new PGetRoomPasswordReq();
                    }
                    input.readMessage(this.getRoomPasswordReq);
                    break;
                }
                case 434: {
                    if (this.getRoomPasswordRes == null) {
                        this.getRoomPasswordRes = new PGetRoomPasswordRes();
                    }
                    input.readMessage(this.getRoomPasswordRes);
                    break;
                }
                case 442: {
                    if (this.setRoomPasswordReq == null) {
                        this.setRoomPasswordReq = new PSetRoomPasswordReq();
                    }
                    input.readMessage(this.setRoomPasswordReq);
                    break;
                }
                case 450: {
                    if (this.setRoomPasswordRes == null) {
                        this.setRoomPasswordRes = new PSetRoomPasswordRes();
                    }
                    input.readMessage(this.setRoomPasswordRes);
                    break;
                }
                case 458: {
                    if (this.enterRoomQueueReq == null) {
                        this.enterRoomQueueReq = new PEnterRoomQueueReq();
                    }
                    input.readMessage(this.enterRoomQueueReq);
                    break;
                }
                case 474: {
                    if (this.exitRoomQueueReq == null) {
                        this.exitRoomQueueReq = new PExitRoomQueueReq();
                    }
                    input.readMessage(this.exitRoomQueueReq);
                    break;
                }
                case 506: {
                    if (this.getRoomQueueReq == null) {
                        this.getRoomQueueReq = new PGetRoomQueueReq();
                    }
                    input.readMessage(this.getRoomQueueReq);
                    break;
                }
                case 514: {
                    if (this.getRoomQueueRes == null) {
                        this.getRoomQueueRes = new PGetRoomQueueRes();
                    }
                    input.readMessage(this.getRoomQueueRes);
                    break;
                }
                case 522: {
                    if (this.userInOutRoomBroadcast == null) {
                        this.userInOutRoomBroadcast = new PUserInOutRoomBroadcast();
                    }
                    input.readMessage(this.userInOutRoomBroadcast);
                    break;
                }
                case 530: {
                    if (this.setRoomTemplateReq == null) {
                        this.setRoomTemplateReq = new PSetRoomTemplateReq();
                    }
                    input.readMessage(this.setRoomTemplateReq);
                    break;
                }
                case 538: {
                    if (this.setRoomTemplateRes == null) {
                        this.setRoomTemplateRes = new PSetRoomTemplateRes();
                    }
                    input.readMessage(this.setRoomTemplateRes);
                    break;
                }
                case 594: {
                    if (this.getRoomThemeReq == null) {
                        this.getRoomThemeReq = new PGetRoomThemeReq();
                    }
                    input.readMessage(this.getRoomThemeReq);
                    break;
                }
                case 602: {
                    if (this.getRoomThemeRes == null) {
                        this.getRoomThemeRes = new PGetRoomThemeRes();
                    }
                    input.readMessage(this.getRoomThemeRes);
                    break;
                }
                case 626: {
                    if (this.getRoomSafeModeReq == null) {
                        this.getRoomSafeModeReq = new PGetRoomSafeModeReq();
                    }
                    input.readMessage(this.getRoomSafeModeReq);
                    break;
                }
                case 634: {
                    if (this.getRoomSafeModeRes == null) {
                        this.getRoomSafeModeRes = new PGetRoomSafeModeRes();
                    }
                    input.readMessage(this.getRoomSafeModeRes);
                    break;
                }
                case 642: {
                    if (this.getRoomListByTabReq == null) {
                        this.getRoomListByTabReq = new PGetRoomListByTabReq();
                    }
                    input.readMessage(this.getRoomListByTabReq);
                    break;
                }
                case 650: {
                    if (this.getRoomListByTabRes == null) {
                        this.getRoomListByTabRes = new PGetRoomListByTabRes();
                    }
                    input.readMessage(this.getRoomListByTabRes);
                    break;
                }
                case 658: {
                    if (this.getRoomTabListReq == null) {
                        this.getRoomTabListReq = new PGetRoomTabListReq();
                    }
                    input.readMessage(this.getRoomTabListReq);
                    break;
                }
                case 666: {
                    if (this.getRoomTabListRes == null) {
                        this.getRoomTabListRes = new PGetRoomTabListRes();
                    }
                    input.readMessage(this.getRoomTabListRes);
                    break;
                }
                case 818: {
                    if (this.gameGangUpGetConfigReq == null) {
                        this.gameGangUpGetConfigReq = new PGameGangUpGetConfigReq();
                    }
                    input.readMessage(this.gameGangUpGetConfigReq);
                    break;
                }
                case 826: {
                    if (this.gameGangUpGetConfigRes == null) {
                        this.gameGangUpGetConfigRes = new PGameGangUpGetConfigRes();
                    }
                    input.readMessage(this.gameGangUpGetConfigRes);
                    break;
                }
                case 906: {
                    if (this.getRecommendHostRoomListReq == null) {
                        this.getRecommendHostRoomListReq = new PGetRecommendHostRoomListReq();
                    }
                    input.readMessage(this.getRecommendHostRoomListReq);
                    break;
                }
                case 914: {
                    if (this.getRecommendHostRoomListRes == null) {
                        this.getRecommendHostRoomListRes = new PGetRecommendHostRoomListRes();
                    }
                    input.readMessage(this.getRecommendHostRoomListRes);
                    break;
                }
                case 922: {
                    if (this.getNewHotRoomListReq == null) {
                        this.getNewHotRoomListReq = new PGetNewHotRoomListReq();
                    }
                    input.readMessage(this.getNewHotRoomListReq);
                    break;
                }
                case 930: {
                    if (this.getNewHotRoomListRes == null) {
                        this.getNewHotRoomListRes = new PGetNewHotRoomListRes();
                    }
                    input.readMessage(this.getNewHotRoomListRes);
                    break;
                }
                case 938: {
                    if (this.getRoomThemeListReq == null) {
                        this.getRoomThemeListReq = new PGetRoomThemeListReq();
                    }
                    input.readMessage(this.getRoomThemeListReq);
                    break;
                }
                case 946: {
                    if (this.getRoomThemeListRes == null) {
                        this.getRoomThemeListRes = new PGetRoomThemeListRes();
                    }
                    input.readMessage(this.getRoomThemeListRes);
                    break;
                }
                case 954: {
                    if (this.setRoomThemeReq == null) {
                        this.setRoomThemeReq = new PSetRoomThemeReq();
                    }
                    input.readMessage(this.setRoomThemeReq);
                    break;
                }
                case 986: {
                    if (this.getRandomRoomReq == null) {
                        this.getRandomRoomReq = new PGetRandomRoomReq();
                    }
                    input.readMessage(this.getRandomRoomReq);
                    break;
                }
                case 994: {
                    if (this.getRandomRoomRes == null) {
                        this.getRandomRoomRes = new PGetRandomRoomRes();
                    }
                    input.readMessage(this.getRandomRoomRes);
                    break;
                }
                case 41610: {
                    if (this.roomInfoUpdatedBroadcast == null) {
                        this.roomInfoUpdatedBroadcast = new PRoomInfoUpdatedBroadcast();
                    }
                    input.readMessage(this.roomInfoUpdatedBroadcast);
                    break;
                }
                case 41618: {
                    if (this.changeRoomTemplateBroadcast == null) {
                        this.changeRoomTemplateBroadcast = new PChangeRoomTemplateBroadcast();
                    }
                    input.readMessage(this.changeRoomTemplateBroadcast);
                    break;
                }
                case 41626: {
                    if (this.seatsInfoBroadcast == null) {
                        this.seatsInfoBroadcast = new PSeatsInfoBroadcast();
                    }
                    input.readMessage(this.seatsInfoBroadcast);
                    break;
                }
                case 41650: {
                    if (this.roomQueueBroadcast == null) {
                        this.roomQueueBroadcast = new PRoomQueueBroadcast();
                    }
                    input.readMessage(this.roomQueueBroadcast);
                    break;
                }
                case 41658: {
                    if (this.userAutoSeatNotify == null) {
                        this.userAutoSeatNotify = new PUserAutoSeatNotify();
                    }
                    input.readMessage(this.userAutoSeatNotify);
                    break;
                }
                case 41714: {
                    if (this.setRoomThemeBroadcast == null) {
                        this.setRoomThemeBroadcast = new PSetRoomThemeBroadcast();
                    }
                    input.readMessage(this.setRoomThemeBroadcast);
                    break;
                }
                case 112194: {
                    if (this.getRoomRoleReq == null) {
                        this.getRoomRoleReq = new PGetRoomRoleReq();
                    }
                    input.readMessage(this.getRoomRoleReq);
                    break;
                }
                case 112202: {
                    if (this.getRoomRoleRes == null) {
                        this.getRoomRoleRes = new PGetRoomRoleRes();
                    }
                    input.readMessage(this.getRoomRoleRes);
                    break;
                }
                case 112210: {
                    if (this.roomRoleChangeBroadcast == null) {
                        this.roomRoleChangeBroadcast = new PRoomRoleChangeBroadcast();
                    }
                    input.readMessage(this.roomRoleChangeBroadcast);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static FtsRoomProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FtsRoomProto(), data);
        }
    }
}
