package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

// Nested protobuf nano message types, each with its fields, accessors and parsing helpers.
public interface NanoMessages {

    /**
     * Message with no fields. Every nonzero tag falls to the default branch, so any input that
     * reaches tag 0 or a false js result yields an empty message.
     */
    final class EmptyResponse extends MessageNano {
        private static volatile EmptyResponse[] cachedArray;

        @Override // MessageNano
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        /**
         * Double-checked lazy init. The volatile field lets threads that skip the lock see the
         * finished array, and every caller gets the same zero-length instance.
         */
        public static EmptyResponse[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.hk) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyResponse[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyResponse() {
            reset();
        }

        public EmptyResponse reset() {
            il = -1;
            return this;
        }

        public EmptyResponse readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 0 ends the loop. Any other tag goes to WireFormatNano.js, and the loop goes
                // on only while that returns true.
                int tag = input.c();
                switch (tag) {
                    case 0:
                        break;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            break;
                        } else {
                            continue;
                        }
                }
                return this;
            }
        }

        /**
         * Parsing starts from a fresh instance, so nothing carries over from earlier messages.
         * This path declares InvalidProtocolBufferNanoException, while fromStream passes on
         * IOException.
         */
        public static EmptyResponse fromBytes(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyResponse(), data);
        }

        /**
         * Reading starts at the stream's current position and ends at tag 0 or when js returns
         * false. The caller keeps ownership of the stream.
         */
        public static EmptyResponse fromStream(CodedInputByteBufferNano input) throws IOException {
            return new EmptyResponse().readFields(input);
        }
    }

    /**
     * Single optional string on field 1, with presence held in bit 1 of hasBits.
     */
    final class NameMessage extends MessageNano {
        private static volatile NameMessage[] cachedArray;
        private int hasBits;
        private String name;

        @Override // MessageNano
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static NameMessage[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.hk) {
                    if (cachedArray == null) {
                        cachedArray = new NameMessage[0];
                    }
                }
            }
            return cachedArray;
        }

        public String getName() {
            return this.name;
        }

        public NameMessage setName(String name) {
            // Null is rejected, so name is never null. An empty string is accepted and, once set,
            // is still written, because presence comes from the bit, not the value.
            if (name == null) {
                throw new NullPointerException();
            }
            this.name = name;
            this.hasBits |= 1;
            return this;
        }

        /**
         * This separates "never set or cleared" from "explicitly set to the default". getName
         * alone returns "" in both cases.
         */
        public boolean hasName() {
            return (this.hasBits & 1) != 0;
        }

        public NameMessage clearName() {
            this.name = "";
            // -2 is every bit except 1, so only name's bit is cleared: 0b1 & -2 = 0. The value
            // goes back to "" rather than null.
            this.hasBits &= -2;
            return this;
        }

        public NameMessage() {
            reset();
        }

        /**
         * The constructor runs this. Afterwards no field is present and the string holds "", so
         * getName is safe to call on a fresh instance.
         */
        public NameMessage reset() {
            this.hasBits = 0;
            this.name = "";
            this.il = -1;
            return this;
        }

        @Override // MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only a set bit writes the field, so a message built with no setters has nothing of
            // its own to write.
            if ((this.hasBits & 1) != 0) {
                output.writeString(1, this.name);
            }
            super.writeTo(output);
        }

        @Override // MessageNano
        protected int el() {
            int size = super.el();
            return (this.hasBits & 1) != 0 ? size + CodedOutputByteBufferNano.computeStringSize(1, this.name) : size;
        }

        public NameMessage readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        break;
                    // 10 = (1 << 3) | 2, which is field 1, length-delimited, matching
                    // writeString(1, ...).
                    case 10:
                        this.name = input.o();
                        this.hasBits |= 1;
                        continue;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static NameMessage fromBytes(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NameMessage(), data);
        }

        public static NameMessage fromStream(CodedInputByteBufferNano input) throws IOException {
            return new NameMessage().readFields(input);
        }
    }

    /**
     * count is field 1 (bit 1, tag 8) and active is field 2 (bit 2, tag 16). Each has its own bit,
     * so either may be present without the other.
     */
    final class CountFlag extends MessageNano {
        private static volatile CountFlag[] cachedArray;
        private int count;
        private int hasBits;
        private boolean active;

        @Override // MessageNano
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static CountFlag[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.hk) {
                    if (cachedArray == null) {
                        cachedArray = new CountFlag[0];
                    }
                }
            }
            return cachedArray;
        }

        public int getCount() {
            return this.count;
        }

        public CountFlag setCount(int count) {
            this.count = count;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasCount() {
            return (this.hasBits & 1) != 0;
        }

        public CountFlag clearCount() {
            this.count = 0;
            this.hasBits &= -2;
            return this;
        }

        public boolean isActive() {
            return this.active;
        }

        public CountFlag setActive(boolean active) {
            this.active = active;
            this.hasBits |= 2;
            return this;
        }

        public boolean hasActive() {
            return (this.hasBits & 2) != 0;
        }

        public CountFlag clearActive() {
            this.active = false;
            // -3 keeps every bit except 2. For example, hasBits 3 & -3 = 1, so count stays
            // present.
            this.hasBits &= -3;
            return this;
        }

        public CountFlag() {
            reset();
        }

        public CountFlag reset() {
            this.hasBits = 0;
            this.count = 0;
            this.active = false;
            this.il = -1;
            return this;
        }

        @Override // MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.ba(1, this.count);
            }
            if ((this.hasBits & 2) != 0) {
                output.writeBool(2, this.active);
            }
            super.writeTo(output);
        }

        @Override // MessageNano
        protected int el() {
            int size = super.el();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.ck(1, this.count);
            }
            return (this.hasBits & 2) != 0 ? size + CodedOutputByteBufferNano.computeBoolSize(2, this.active) : size;
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 as varints. Each read also sets its presence bit, so a
         * parsed zero or false still reports present.
         */
        public CountFlag readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.count = input.k();
                        this.hasBits |= 1;
                        continue;
                    case 16:
                        this.active = input.n();
                        this.hasBits |= 2;
                        continue;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static CountFlag fromBytes(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CountFlag(), data);
        }

        public static CountFlag fromStream(CodedInputByteBufferNano input) throws IOException {
            return new CountFlag().readFields(input);
        }
    }

    /**
     * Message with no fields, handled exactly like EmptyResponse. Only tag 0 or a false js result
     * ends reading.
     */
    final class EmptyRequest2 extends MessageNano {
        private static volatile EmptyRequest2[] cachedArray;

        @Override // MessageNano
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static EmptyRequest2[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.hk) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyRequest2[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyRequest2() {
            reset();
        }

        public EmptyRequest2 reset() {
            this.il = -1;
            return this;
        }

        public EmptyRequest2 readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        break;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            break;
                        } else {
                            continue;
                        }
                }
                return this;
            }
        }

        public static EmptyRequest2 fromBytes(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyRequest2(), data);
        }

        public static EmptyRequest2 fromStream(CodedInputByteBufferNano input) throws IOException {
            return new EmptyRequest2().readFields(input);
        }
    }

    /**
     * One optional bool on field 1, tag 8 = (1 << 3) | 0, with presence in bit 1.
     */
    final class ToggleMessage extends MessageNano {
        private static volatile ToggleMessage[] cachedArray;
        private int hasBits;
        private boolean active;

        @Override // MessageNano
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static ToggleMessage[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.hk) {
                    if (cachedArray == null) {
                        cachedArray = new ToggleMessage[0];
                    }
                }
            }
            return cachedArray;
        }

        public boolean isActive() {
            return this.active;
        }

        /**
         * Setting false still marks the field present, and writeTo then writes it.
         */
        public ToggleMessage setActive(boolean active) {
            this.active = active;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasActive() {
            return (this.hasBits & 1) != 0;
        }

        public ToggleMessage clearActive() {
            this.active = false;
            this.hasBits &= -2;
            return this;
        }

        public ToggleMessage() {
            reset();
        }

        public ToggleMessage reset() {
            this.hasBits = 0;
            this.active = false;
            this.il = -1;
            return this;
        }

        @Override // MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeBool(1, this.active);
            }
            super.writeTo(output);
        }

        @Override // MessageNano
        protected int el() {
            int size = super.el();
            return (this.hasBits & 1) != 0 ? size + CodedOutputByteBufferNano.computeBoolSize(1, this.active) : size;
        }

        public ToggleMessage readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.active = input.n();
                        this.hasBits |= 1;
                        continue;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static ToggleMessage fromBytes(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ToggleMessage(), data);
        }

        public static ToggleMessage fromStream(CodedInputByteBufferNano input) throws IOException {
            return new ToggleMessage().readFields(input);
        }
    }

    /**
     * One optional bool on field 1 with presence in bit 1, the same layout as ToggleMessage.
     */
    final class FlagHolder extends MessageNano {
        private static volatile FlagHolder[] cachedArray;
        private int hasBits;
        private boolean flag;

        @Override // MessageNano
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static FlagHolder[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.hk) {
                    if (cachedArray == null) {
                        cachedArray = new FlagHolder[0];
                    }
                }
            }
            return cachedArray;
        }

        public boolean getFlag() {
            return this.flag;
        }

        public FlagHolder setFlag(boolean flag) {
            this.flag = flag;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasFlag() {
            return (this.hasBits & 1) != 0;
        }

        /**
         * -2 clears only bit 1, so hasFlag becomes false and getFlag returns false.
         */
        public FlagHolder clearFlag() {
            this.flag = false;
            this.hasBits &= -2;
            return this;
        }

        public FlagHolder() {
            reset();
        }

        public FlagHolder reset() {
            this.hasBits = 0;
            this.flag = false;
            this.il = -1;
            return this;
        }

        @Override // MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeBool(1, this.flag);
            }
            super.writeTo(output);
        }

        @Override // MessageNano
        protected int el() {
            int size = super.el();
            return (this.hasBits & 1) != 0 ? size + CodedOutputByteBufferNano.computeBoolSize(1, this.flag) : size;
        }

        public FlagHolder readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.flag = input.n();
                        this.hasBits |= 1;
                        continue;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static FlagHolder fromBytes(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlagHolder(), data);
        }

        public static FlagHolder fromStream(CodedInputByteBufferNano input) throws IOException {
            return new FlagHolder().readFields(input);
        }
    }

    /**
     * Same layout as CountFlag: level on field 1 (bit 1, tag 8) and enabled on field 2 (bit 2, tag
     * 16).
     */
    final class LevelState extends MessageNano {
        private static volatile LevelState[] cachedArray;
        private int hasBits;
        private int level;
        private boolean enabled;

        @Override // MessageNano
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static LevelState[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.hk) {
                    if (cachedArray == null) {
                        cachedArray = new LevelState[0];
                    }
                }
            }
            return cachedArray;
        }

        public int getLevel() {
            return this.level;
        }

        public LevelState setLevel(int level) {
            this.level = level;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasLevel() {
            return (this.hasBits & 1) != 0;
        }

        public LevelState clearLevel() {
            this.level = 0;
            this.hasBits &= -2;
            return this;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public LevelState setEnabled(boolean enabled) {
            this.enabled = enabled;
            this.hasBits |= 2;
            return this;
        }

        public boolean hasEnabled() {
            return (this.hasBits & 2) != 0;
        }

        public LevelState clearEnabled() {
            this.enabled = false;
            // -3 clears only enabled's bit, so a present level stays present.
            this.hasBits &= -3;
            return this;
        }

        public LevelState() {
            reset();
        }

        public LevelState reset() {
            this.hasBits = 0;
            this.level = 0;
            this.enabled = false;
            this.il = -1;
            return this;
        }

        @Override // MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.ba(1, this.level);
            }
            if ((this.hasBits & 2) != 0) {
                output.writeBool(2, this.enabled);
            }
            super.writeTo(output);
        }

        @Override // MessageNano
        protected int el() {
            int size = super.el();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.ck(1, this.level);
            }
            return (this.hasBits & 2) != 0 ? size + CodedOutputByteBufferNano.computeBoolSize(2, this.enabled) : size;
        }

        /**
         * A field absent from the input keeps its current value and bit, because this loop never
         * resets first.
         */
        public LevelState readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.level = input.k();
                        this.hasBits |= 1;
                        continue;
                    case 16:
                        this.enabled = input.n();
                        this.hasBits |= 2;
                        continue;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static LevelState fromBytes(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LevelState(), data);
        }

        public static LevelState fromStream(CodedInputByteBufferNano input) throws IOException {
            return new LevelState().readFields(input);
        }
    }

    /**
     * Seven optional fields. Each setter sets one presence bit, and writeTo emits only the fields
     * whose bit is set.
     */
    final class UserProfile extends MessageNano {
        private static volatile UserProfile[] cachedArray;
        private int code;
        /**
         * Presence bits are 1 code, 2 title, 4 subtitle, 8 url, 16 note, 32 timestamp and 64
         * level. They follow field numbers 1 to 7, not the order the fields are declared above.
         */
        private int hasBits;
        private String title;
        private String subtitle;
        private String url;
        private String note;
        private int level;
        private long timestamp;

        @Override // MessageNano
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static UserProfile[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.hk) {
                    if (cachedArray == null) {
                        cachedArray = new UserProfile[0];
                    }
                }
            }
            return cachedArray;
        }

        public int getCode() {
            return this.code;
        }

        public UserProfile setCode(int code) {
            this.code = code;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasCode() {
            return (this.hasBits & 1) != 0;
        }

        public UserProfile clearCode() {
            this.code = 0;
            this.hasBits &= -2;
            return this;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Null is rejected here, as in the subtitle, url and note setters, so the string getters
         * never return null.
         */
        public UserProfile setTitle(String title) {
            if (title == null) {
                throw new NullPointerException();
            }
            this.title = title;
            this.hasBits |= 2;
            return this;
        }

        public boolean hasTitle() {
            return (this.hasBits & 2) != 0;
        }

        public UserProfile clearTitle() {
            this.title = "";
            this.hasBits &= -3;
            return this;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public UserProfile setSubtitle(String subtitle) {
            if (subtitle == null) {
                throw new NullPointerException();
            }
            this.subtitle = subtitle;
            this.hasBits |= 4;
            return this;
        }

        public boolean hasSubtitle() {
            return (this.hasBits & 4) != 0;
        }

        public UserProfile clearSubtitle() {
            this.subtitle = "";
            this.hasBits &= -5;
            return this;
        }

        public String getUrl() {
            return this.url;
        }

        public UserProfile setUrl(String url) {
            if (url == null) {
                throw new NullPointerException();
            }
            this.url = url;
            this.hasBits |= 8;
            return this;
        }

        public boolean hasUrl() {
            return (this.hasBits & 8) != 0;
        }

        public UserProfile clearUrl() {
            this.url = "";
            this.hasBits &= -9;
            return this;
        }

        public String getNote() {
            return this.note;
        }

        public UserProfile setNote(String note) {
            if (note == null) {
                throw new NullPointerException();
            }
            this.note = note;
            this.hasBits |= 16;
            return this;
        }

        public boolean hasNote() {
            return (this.hasBits & 16) != 0;
        }

        public UserProfile clearNote() {
            this.note = "";
            this.hasBits &= -17;
            return this;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public UserProfile setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            this.hasBits |= 32;
            return this;
        }

        public boolean hasTimestamp() {
            return (this.hasBits & 32) != 0;
        }

        public UserProfile clearTimestamp() {
            this.timestamp = 0;
            this.hasBits &= -33;
            return this;
        }

        public int getLevel() {
            return this.level;
        }

        public UserProfile setLevel(int level) {
            this.level = level;
            this.hasBits |= 64;
            return this;
        }

        public boolean hasLevel() {
            return (this.hasBits & 64) != 0;
        }

        public UserProfile clearLevel() {
            this.level = 0;
            // -65 in two's complement is every bit except 64, so only level's bit drops. For
            // example, hasBits 0x7F becomes 0x3F and the other six fields stay present.
            this.hasBits &= -65;
            return this;
        }

        public UserProfile() {
            reset();
        }

        /**
         * The constructor runs this. Afterwards no bit is set, strings hold "" and numbers hold 0.
         */
        public UserProfile reset() {
            this.hasBits = 0;
            this.code = 0;
            this.title = "";
            this.subtitle = "";
            this.url = "";
            this.note = "";
            this.timestamp = 0L;
            this.level = 0;
            this.il = -1;
            return this;
        }

        @Override // MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.ba(1, this.code);
            }
            if ((this.hasBits & 2) != 0) {
                output.writeString(2, this.title);
            }
            if ((this.hasBits & 4) != 0) {
                output.writeString(3, this.subtitle);
            }
            if ((this.hasBits & 8) != 0) {
                output.writeString(4, this.url);
            }
            if ((this.hasBits & 16) != 0) {
                output.writeString(5, this.note);
            }
            if ((this.hasBits & 32) != 0) {
                // The timestamp is written only when bit 32 is set, so 0L by default is never sent
                // unless set explicitly.
                output.az(6, this.timestamp);
            }
            if ((this.hasBits & 64) != 0) {
                output.ba(7, this.level);
            }
            super.writeTo(output);
        }

        /**
         * This adds exactly the terms writeTo writes, under the same bit tests and field numbers.
         * Change the two together or they will disagree.
         */
        @Override // MessageNano
        protected int el() {
            int size = super.el();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.ck(1, this.code);
            }
            if ((this.hasBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if ((this.hasBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.subtitle);
            }
            if ((this.hasBits & 8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
            }
            if ((this.hasBits & 16) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.note);
            }
            if ((this.hasBits & 32) != 0) {
                size += CodedOutputByteBufferNano.cj(6, this.timestamp);
            }
            return (this.hasBits & 64) != 0 ? size + CodedOutputByteBufferNano.ck(7, this.level) : size;
        }

        /**
         * Tags are (field number << 3) | wire type. 8 and 56 are fields 1 and 7 as varints, 48 is
         * field 6 as a varint, and 18, 26, 34 and 42 are fields 2 to 5 length-delimited (2 << 3 |
         * 2 = 18). Each case must match the field number writeTo uses. If a field appears twice,
         * the last value wins.
         */
        public UserProfile readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.code = input.k();
                        this.hasBits |= 1;
                        continue;
                    case 18:
                        this.title = input.o();
                        this.hasBits |= 2;
                        continue;
                    case 26:
                        this.subtitle = input.o();
                        this.hasBits |= 4;
                        continue;
                    case 34:
                        this.url = input.o();
                        this.hasBits |= 8;
                        continue;
                    case 42:
                        this.note = input.o();
                        this.hasBits |= 16;
                        continue;
                    case 48:
                        // Reading field 6 sets bit 32, so a parsed timestamp of 0 still reports
                        // present.
                        this.timestamp = input.j();
                        this.hasBits |= 32;
                        continue;
                    case 56:
                        this.level = input.k();
                        this.hasBits |= 64;
                        continue;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static UserProfile fromBytes(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserProfile(), data);
        }

        public static UserProfile fromStream(CodedInputByteBufferNano input) throws IOException {
            return new UserProfile().readFields(input);
        }
    }

    /**
     * This message has no presence bits. Its fields are public and assigned directly, so nothing
     * records whether a value was set or read.
     */
    final class TimedCounter extends MessageNano {
        private static volatile TimedCounter[] cachedArray;
        public long timeMillis;
        public int count;

        @Override // MessageNano
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static TimedCounter[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.hk) {
                    if (cachedArray == null) {
                        cachedArray = new TimedCounter[0];
                    }
                }
            }
            return cachedArray;
        }

        public TimedCounter() {
            reset();
        }

        public TimedCounter reset() {
            this.timeMillis = 0;
            this.count = 0;
            this.il = -1;
            return this;
        }

        @Override // MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both fields are always written, zero included, unlike the other messages in this
            // file, which skip absent fields.
            output.ay(1, this.timeMillis);
            output.ba(2, this.count);
            super.writeTo(output);
        }

        @Override // MessageNano
        protected int el() {
            return super.el() + CodedOutputByteBufferNano.ci(1, this.timeMillis) + CodedOutputByteBufferNano.ck(2, this.count);
        }

        /**
         * A field missing from the input leaves the current value untouched. On a fresh instance
         * that is 0, indistinguishable from an explicit 0.
         */
        public TimedCounter readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        break;
                    // 8 = (1 << 3) | 0 is field 1 as a varint, and 16 is field 2 as a varint,
                    // matching writeTo.
                    case 8:
                        this.timeMillis = input.i();
                        continue;
                    case 16:
                        this.count = input.k();
                        continue;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static TimedCounter fromBytes(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimedCounter(), data);
        }

        public static TimedCounter fromStream(CodedInputByteBufferNano input) throws IOException {
            return new TimedCounter().readFields(input);
        }
    }
}
