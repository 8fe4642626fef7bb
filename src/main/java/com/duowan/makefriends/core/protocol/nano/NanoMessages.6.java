package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.g;
import com.google.protobuf.nano.k;
import com.google.protobuf.nano.n;

import java.io.IOException;

// Nested message types for quad-integer, toggle and array payloads.
public interface NanoMessages {

    /**
     * Message with four optional int fields. Bits 1, 2, 4 and 8 of bitField0 record which fields
     * are present, and only present fields are written or counted.
     */
    public final static class QuadIntMessage extends k {
        /**
         * Zero-length array shared by all callers. It is volatile so that the double-checked lock
         * in emptyArray publishes it to other threads.
         */
        private static volatile QuadIntMessage[] cachedArray;
        private int bitField0;
        private int intOne;
        private int intTwo;
        private int intThree;
        private int intFour;

        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        /**
         * Lazily creates one shared empty array. The second null check inside the lock stops two
         * racing threads from each creating one.
         */
        public static QuadIntMessage[] emptyArray() {
            if (cachedArray == null) {
                synchronized (g.hk) {
                    if (cachedArray == null) {
                        cachedArray = new QuadIntMessage[0];
                    }
                }
            }
            return cachedArray;
        }

        public int getIntOne() {
            return this.intOne;
        }

        /**
         * Setting marks the field present even when the value is 0. So setIntOne(0) still writes
         * field 1, unlike a field that was never set.
         */
        public final QuadIntMessage setIntOne(int intOne) {
            this.intOne = intOne;
            this.bitField0 |= 1;
            return this;
        }

        public final boolean hasIntOne() {
            return (this.bitField0 & 1) != 0;
        }

        public final QuadIntMessage clearIntOne() {
            this.intOne = 0;
            // -2 is ~1, so this clears only bit 0. The other clear methods use -3, -5 and -9,
            // which are ~2, ~4 and ~8.
            this.bitField0 &= -2;
            return this;
        }

        public int getIntTwo() {
            return this.intTwo;
        }

        public final QuadIntMessage setIntTwo(int intTwo) {
            this.intTwo = intTwo;
            this.bitField0 |= 2;
            return this;
        }

        public final boolean hasIntTwo() {
            return (this.bitField0 & 2) != 0;
        }

        public final QuadIntMessage clearIntTwo() {
            this.intTwo = 0;
            this.bitField0 &= -3;
            return this;
        }

        public int getIntThree() {
            return this.intThree;
        }

        public final QuadIntMessage setIntThree(int intThree) {
            this.intThree = intThree;
            this.bitField0 |= 4;
            return this;
        }

        public final boolean hasIntThree() {
            return (this.bitField0 & 4) != 0;
        }

        public final QuadIntMessage clearIntThree() {
            this.intThree = 0;
            this.bitField0 &= -5;
            return this;
        }

        public int getIntFour() {
            return this.intFour;
        }

        public final QuadIntMessage setIntFour(int intFour) {
            this.intFour = intFour;
            this.bitField0 |= 8;
            return this;
        }

        public final boolean hasIntFour() {
            return (this.bitField0 & 8) != 0;
        }

        public final QuadIntMessage clearIntFour() {
            this.intFour = 0;
            this.bitField0 &= -9;
            return this;
        }

        public QuadIntMessage() {
            clear();
        }

        /**
         * The single reset point. The constructor calls it, so a new message starts with every
         * field absent and zero.
         */
        public QuadIntMessage clear() {
            this.bitField0 = 0;
            this.intOne = 0;
            this.intTwo = 0;
            this.intThree = 0;
            this.intFour = 0;
            this.il = -1;
            return this;
        }

        /**
         * Fields are written in field-number order, and only when their presence bit is set. el
         * must check the same bits, or the computed size and the written bytes will disagree.
         */
        @Override
        public void em(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.ba(1, this.intOne);
            }
            if ((this.bitField0 & 2) != 0) {
                output.ba(2, this.intTwo);
            }
            if ((this.bitField0 & 4) != 0) {
                output.ba(3, this.intThree);
            }
            if ((this.bitField0 & 8) != 0) {
                output.ba(4, this.intFour);
            }
            // The superclass part is written after the known fields.
            super.em(output);
        }

        /**
         * Adds to the superclass size exactly the fields that em writes.
         */
        @Override
        protected int el() {
            int size = super.el();
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.ck(1, this.intOne);
            }
            if ((this.bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.ck(2, this.intTwo);
            }
            if ((this.bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.ck(3, this.intThree);
            }
            if ((this.bitField0 & 8) != 0) {
                // Field 4 is the last one, so its size is added and returned directly. The total
                // is the same as falling through.
                return size + CodedOutputByteBufferNano.ck(4, this.intFour);
            }
            return size;
        }

        /**
         * Reads tags until one of the return cases is reached. A field that appears more than once
         * keeps the last value read and stays marked present.
         */
        public QuadIntMessage mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    // 0 is never a valid protobuf tag, so it ends the loop.
                    case 0:
                        return this;
                    // Case labels are protobuf wire tags, (field << 3) | wire type. For example 8
                    // = (1 << 3) | 0, which is field 1 as a varint, and 32 = (4 << 3) | 0.
                    case 8:
                        this.intOne = input.k();
                        this.bitField0 |= 1;
                        break;
                    case 16:
                        this.intTwo = input.k();
                        this.bitField0 |= 2;
                        break;
                    case 24:
                        this.intThree = input.k();
                        this.bitField0 |= 4;
                        break;
                    case 32:
                        this.intFour = input.k();
                        this.bitField0 |= 8;
                        break;
                    // Any tag not listed goes to n.js. Parsing continues when it returns true and
                    // stops, returning this message, when it returns false.
                    default:
                        if (n.js(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static QuadIntMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new QuadIntMessage(), data);
        }

        /**
         * Always merges into a fresh instance, so no earlier state carries over.
         */
        public static QuadIntMessage parseFrom(a input) throws IOException {
            return new QuadIntMessage().mergeFrom(input);
        }
    }

    /**
     * Message with a single optional boolean as field 1 (tag 8). Bit 1 of bitField0 records
     * whether it is present, so an explicit false is still written.
     */
    public final static class ToggleMessageA extends k {
        private static volatile ToggleMessageA[] cachedArray;
        private int bitField0;
        private boolean flag;

        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        public static ToggleMessageA[] emptyArray() {
            if (cachedArray == null) {
                synchronized (g.hk) {
                    if (cachedArray == null) {
                        cachedArray = new ToggleMessageA[0];
                    }
                }
            }
            return cachedArray;
        }

        public boolean getFlag() {
            return this.flag;
        }

        public final ToggleMessageA setFlag(boolean flag) {
            this.flag = flag;
            this.bitField0 |= 1;
            return this;
        }

        public final boolean hasFlag() {
            return (this.bitField0 & 1) != 0;
        }

        public final ToggleMessageA clearFlag() {
            this.flag = false;
            this.bitField0 &= -2;
            return this;
        }

        public ToggleMessageA() {
            clear();
        }

        public ToggleMessageA clear() {
            this.bitField0 = 0;
            this.flag = false;
            this.il = -1;
            return this;
        }

        @Override
        public void em(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.bd(1, this.flag);
            }
            super.em(output);
        }

        @Override
        protected int el() {
            int size = super.el();
            // Only one field, so its size is added and returned here.
            if ((this.bitField0 & 1) != 0) {
                return size + CodedOutputByteBufferNano.cn(1, this.flag);
            }
            return size;
        }

        public ToggleMessageA mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.flag = input.n();
                        this.bitField0 |= 1;
                        break;
                    default:
                        if (n.js(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static ToggleMessageA parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new ToggleMessageA(), data);
        }

        public static ToggleMessageA parseFrom(a input) throws IOException {
            return new ToggleMessageA().mergeFrom(input);
        }
    }

    /**
     * Same layout and wire format as ToggleMessageA: one optional boolean as field 1, tag 8.
     */
    public final static class ToggleMessageB extends k {
        private static volatile ToggleMessageB[] cachedArray;
        private int bitField0;
        private boolean flag;

        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        public static ToggleMessageB[] emptyArray() {
            if (cachedArray == null) {
                synchronized (g.hk) {
                    if (cachedArray == null) {
                        cachedArray = new ToggleMessageB[0];
                    }
                }
            }
            return cachedArray;
        }

        public boolean getFlag() {
            return this.flag;
        }

        public final ToggleMessageB setFlag(boolean flag) {
            this.flag = flag;
            this.bitField0 |= 1;
            return this;
        }

        public final boolean hasFlag() {
            return (this.bitField0 & 1) != 0;
        }

        public final ToggleMessageB clearFlag() {
            this.flag = false;
            this.bitField0 &= -2;
            return this;
        }

        public ToggleMessageB() {
            clear();
        }

        public ToggleMessageB clear() {
            this.bitField0 = 0;
            this.flag = false;
            this.il = -1;
            return this;
        }

        @Override
        public void em(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.bd(1, this.flag);
            }
            super.em(output);
        }

        @Override
        protected int el() {
            int size = super.el();
            if ((this.bitField0 & 1) != 0) {
                return size + CodedOutputByteBufferNano.cn(1, this.flag);
            }
            return size;
        }

        public ToggleMessageB mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.flag = input.n();
                        this.bitField0 |= 1;
                        break;
                    default:
                        if (n.js(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static ToggleMessageB parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new ToggleMessageB(), data);
        }

        public static ToggleMessageB parseFrom(a input) throws IOException {
            return new ToggleMessageB().mergeFrom(input);
        }
    }

    /**
     * Same layout and wire format as ToggleMessageA: one optional boolean as field 1, tag 8.
     */
    public final static class ToggleMessageC extends k {
        private static volatile ToggleMessageC[] cachedArray;
        private int bitField0;
        private boolean flag;

        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        public static ToggleMessageC[] emptyArray() {
            if (cachedArray == null) {
                synchronized (g.hk) {
                    if (cachedArray == null) {
                        cachedArray = new ToggleMessageC[0];
                    }
                }
            }
            return cachedArray;
        }

        public boolean getFlag() {
            return this.flag;
        }

        public final ToggleMessageC setFlag(boolean flag) {
            this.flag = flag;
            this.bitField0 |= 1;
            return this;
        }

        public final boolean hasFlag() {
            return (this.bitField0 & 1) != 0;
        }

        public final ToggleMessageC clearFlag() {
            this.flag = false;
            this.bitField0 &= -2;
            return this;
        }

        public ToggleMessageC() {
            clear();
        }

        public ToggleMessageC clear() {
            this.bitField0 = 0;
            this.flag = false;
            this.il = -1;
            return this;
        }

        @Override
        public void em(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.bd(1, this.flag);
            }
            super.em(output);
        }

        @Override
        protected int el() {
            int size = super.el();
            if ((this.bitField0 & 1) != 0) {
                return size + CodedOutputByteBufferNano.cn(1, this.flag);
            }
            return size;
        }

        public ToggleMessageC mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.flag = input.n();
                        this.bitField0 |= 1;
                        break;
                    default:
                        if (n.js(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static ToggleMessageC parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new ToggleMessageC(), data);
        }

        public static ToggleMessageC parseFrom(a input) throws IOException {
            return new ToggleMessageC().mergeFrom(input);
        }
    }

    /**
     * Message with an always-present int (field 1), an optional long (field 4) and repeated fields
     * 2, 3, 5 and 6. Only the long has a presence bit. The repeated fields are public arrays that
     * callers may set directly, including to null.
     */
    public final static class ArrayMessage extends k {
        private static volatile ArrayMessage[] cachedArray;
        private int bitField0;
        private long longValue;
        /**
         * Public and without a presence bit, so field 1 is always written, even as 0.
         */
        public int firstInt;
        public int[] secondInts;
        public int[] thirdInts;
        public Item[] items;
        public int[] fourthInts;

        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        public static ArrayMessage[] emptyArray() {
            if (cachedArray == null) {
                synchronized (g.hk) {
                    if (cachedArray == null) {
                        cachedArray = new ArrayMessage[0];
                    }
                }
            }
            return cachedArray;
        }

        public long getLongValue() {
            return this.longValue;
        }

        public final ArrayMessage setLongValue(long longValue) {
            this.longValue = longValue;
            this.bitField0 |= 1;
            return this;
        }

        public final boolean hasLongValue() {
            return (this.bitField0 & 1) != 0;
        }

        public final ArrayMessage clearLongValue() {
            this.longValue = 0;
            this.bitField0 &= -2;
            return this;
        }

        public ArrayMessage() {
            clear();
        }

        /**
         * Repeated fields reset to shared empty arrays rather than null. Code below still accepts
         * null, because the fields are public.
         */
        public ArrayMessage clear() {
            this.bitField0 = 0;
            this.firstInt = 0;
            this.secondInts = n.jh;
            this.thirdInts = n.jh;
            this.longValue = 0;
            this.items = Item.emptyArray();
            this.fourthInts = n.jh;
            this.il = -1;
            return this;
        }

        @Override
        public void em(CodedOutputByteBufferNano output) throws IOException {
            // Written unconditionally, matching the unconditional size term in el.
            output.ba(1, this.firstInt);
            // Each element is written with its own tag, one after another. A null or empty array
            // writes nothing.
            if (this.secondInts != null && this.secondInts.length > 0) {
                for (int i = 0; i < this.secondInts.length; i++) {
                    output.ba(2, this.secondInts[i]);
                }
            }
            if (this.thirdInts != null && this.thirdInts.length > 0) {
                for (int i2 = 0; i2 < this.thirdInts.length; i2++) {
                    output.ba(3, this.thirdInts[i2]);
                }
            }
            if ((this.bitField0 & 1) != 0) {
                output.ay(4, this.longValue);
            }
            // Null entries are skipped here and in el alike. Changing one without the other breaks
            // the size and output agreement.
            if (this.items != null && this.items.length > 0) {
                for (int i3 = 0; i3 < this.items.length; i3++) {
                    Item element = this.items[i3];
                    if (element != null) {
                        output.bg(5, element);
                    }
                }
            }
            if (this.fourthInts != null && this.fourthInts.length > 0) {
                for (int i4 = 0; i4 < this.fourthInts.length; i4++) {
                    output.ba(6, this.fourthInts[i4]);
                }
            }
            super.em(output);
        }

        @Override
        protected int el() {
            // Field 1 is always counted, because em always writes it.
            int size = super.el() + CodedOutputByteBufferNano.ck(1, this.firstInt);
            if (this.secondInts != null && this.secondInts.length > 0) {
                int intSize = 0;
                for (int i : this.secondInts) {
                    intSize += CodedOutputByteBufferNano.dc(i);
                }
                // Adds one byte per element for its tag. Tags 16, 24 and 48 are all below 128, so
                // each fits in one varint byte. Three elements cost 3 tag bytes plus the bytes of
                // their values.
                size = size + intSize + (this.secondInts.length * 1);
            }
            if (this.thirdInts != null && this.thirdInts.length > 0) {
                int intSize2 = 0;
                for (int i2 : this.thirdInts) {
                    intSize2 += CodedOutputByteBufferNano.dc(i2);
                }
                size = size + intSize2 + (this.thirdInts.length * 1);
            }
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.ci(4, this.longValue);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i3 = 0; i3 < this.items.length; i3++) {
                    Item element = this.items[i3];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.cq(5, element);
                    }
                }
            }
            if (this.fourthInts == null || this.fourthInts.length <= 0) {
                return size;
            }
            int intSize3 = 0;
            for (int i4 : this.fourthInts) {
                intSize3 += CodedOutputByteBufferNano.dc(i4);
            }
            return size + intSize3 + (this.fourthInts.length * 1);
        }

        /**
         * Repeated fields append to whatever the arrays already hold rather than replacing them. A
         * second merge therefore accumulates, and a null array counts as length 0.
         */
        public ArrayMessage mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // No presence bit. A repeated field-1 tag simply overwrites the value.
                        this.firstInt = input.k();
                        break;
                    // Tag 16 is field 2 with one value per tag. The array is grown by the count
                    // from n.jt, and the old contents are copied to the front.
                    case 16:
                        int arrayLength = n.jt(input, 16);
                        int i = this.secondInts == null ? 0 : this.secondInts.length;
                        int[] iArr = new int[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.secondInts, 0, iArr, 0, i);
                        }
                        // Between values this calls the same input.c() the outer loop uses for the
                        // tag. The last value is read after the loop, so the tag that follows the
                        // run is left for the outer switch.
                        while (i < iArr.length - 1) {
                            iArr[i] = input.k();
                            input.c();
                            i++;
                        }
                        iArr[i] = input.k();
                        this.secondInts = iArr;
                        break;
                    case 18:
                        // Packed encoding: count the values first, then rewind and read them.
                        int limit = input.ah(input.y());
                        int arrayLength2 = 0;
                        int startPos = input.al();
                        while (input.aj() > 0) {
                            input.k();
                            arrayLength2++;
                        }
                        // Rewinding to startPos lets the second pass read exactly the arrayLength2
                        // values that were counted.
                        input.an(startPos);
                        int i2 = this.secondInts == null ? 0 : this.secondInts.length;
                        int[] iArr2 = new int[(i2 + arrayLength2)];
                        if (i2 != 0) {
                            System.arraycopy(this.secondInts, 0, iArr2, 0, i2);
                        }
                        while (i2 < iArr2.length) {
                            iArr2[i2] = input.k();
                            i2++;
                        }
                        this.secondInts = iArr2;
                        input.ai(limit);
                        break;
                    // Same as case 16, for field 3 (tag 24 = (3 << 3) | 0).
                    case 24:
                        int arrayLength3 = n.jt(input, 24);
                        int i3 = this.thirdInts == null ? 0 : this.thirdInts.length;
                        int[] iArr3 = new int[(i3 + arrayLength3)];
                        if (i3 != 0) {
                            System.arraycopy(this.thirdInts, 0, iArr3, 0, i3);
                        }
                        while (i3 < iArr3.length - 1) {
                            iArr3[i3] = input.k();
                            input.c();
                            i3++;
                        }
                        iArr3[i3] = input.k();
                        this.thirdInts = iArr3;
                        break;
                    // Same as case 18, for field 3 in packed form (26 = (3 << 3) | 2).
                    case 26:
                        int limit2 = input.ah(input.y());
                        int arrayLength4 = 0;
                        int startPos2 = input.al();
                        while (input.aj() > 0) {
                            input.k();
                            arrayLength4++;
                        }
                        input.an(startPos2);
                        int i4 = this.thirdInts == null ? 0 : this.thirdInts.length;
                        int[] iArr4 = new int[(i4 + arrayLength4)];
                        if (i4 != 0) {
                            System.arraycopy(this.thirdInts, 0, iArr4, 0, i4);
                        }
                        while (i4 < iArr4.length) {
                            iArr4[i4] = input.k();
                            i4++;
                        }
                        this.thirdInts = iArr4;
                        input.ai(limit2);
                        break;
                    // Tag 32 is field 4 as a varint. Only this field sets a presence bit.
                    case 32:
                        this.longValue = input.i();
                        this.bitField0 |= 1;
                        break;
                    // Tag 42 is field 5 with wire type 2, so each Item arrives as its own
                    // length-delimited block. Every slot gets a new Item before being read into,
                    // so no entry is left null.
                    case 42:
                        int arrayLength5 = n.jt(input, 42);
                        int i5 = this.items == null ? 0 : this.items.length;
                        Item[] newArray = new Item[(i5 + arrayLength5)];
                        if (i5 != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i5);
                        }
                        while (i5 < newArray.length - 1) {
                            newArray[i5] = new Item();
                            input.q(newArray[i5]);
                            input.c();
                            i5++;
                        }
                        newArray[i5] = new Item();
                        input.q(newArray[i5]);
                        this.items = newArray;
                        break;
                    // Same as case 16, for field 6 (48 = (6 << 3) | 0).
                    case 48:
                        int arrayLength6 = n.jt(input, 48);
                        int i6 = this.fourthInts == null ? 0 : this.fourthInts.length;
                        int[] iArr5 = new int[(i6 + arrayLength6)];
                        if (i6 != 0) {
                            System.arraycopy(this.fourthInts, 0, iArr5, 0, i6);
                        }
                        while (i6 < iArr5.length - 1) {
                            iArr5[i6] = input.k();
                            input.c();
                            i6++;
                        }
                        iArr5[i6] = input.k();
                        this.fourthInts = iArr5;
                        break;
                    // Same as case 18, for field 6 in packed form (50 = (6 << 3) | 2).
                    case 50:
                        int limit3 = input.ah(input.y());
                        int arrayLength7 = 0;
                        int startPos3 = input.al();
                        while (input.aj() > 0) {
                            input.k();
                            arrayLength7++;
                        }
                        input.an(startPos3);
                        int i7 = this.fourthInts == null ? 0 : this.fourthInts.length;
                        int[] iArr6 = new int[(i7 + arrayLength7)];
                        if (i7 != 0) {
                            System.arraycopy(this.fourthInts, 0, iArr6, 0, i7);
                        }
                        while (i7 < iArr6.length) {
                            iArr6[i7] = input.k();
                            i7++;
                        }
                        this.fourthInts = iArr6;
                        input.ai(limit3);
                        break;
                    default:
                        if (n.js(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static ArrayMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new ArrayMessage(), data);
        }

        public static ArrayMessage parseFrom(a input) throws IOException {
            return new ArrayMessage().mergeFrom(input);
        }
    }

}
