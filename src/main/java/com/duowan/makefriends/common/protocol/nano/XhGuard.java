package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holder for the nested message classes below. Each one encodes and decodes its own fields in the
 * protobuf wire format.
 */
public interface XhGuard
{
    /**
     * Message with an int64 price (field 1) and a string desc (field 2). Each field's presence is
     * tracked separately from its value.
     */
    public static final class GuardFormWolvesTeamPriceNotify extends MessageNano
    {
        /**
         * Bit 1 marks price as present and bit 2 marks desc. Only readFrom sets them here, and
         * clear() resets them.
         */
        private int _has_bits;
        private long price;
        private String desc;

        public GuardFormWolvesTeamPriceNotify()
        {
            clear();
        }

        /**
         * Delegates to readFrom without clearing first. Scalars present in the input overwrite
         * current values; repeated fields are appended.
         */
        public MessageNano mergeFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            return readFrom(codedinputbytebuffernano);
        }

        public GuardFormWolvesTeamPriceNotify clear()
        {
            _has_bits = 0;
            price = 0L;
            desc = "";
            // Resets the cached size held by MessageNano so a stale length is not reused after the
            // fields change.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedoutputbytebuffernano)
            throws IOException
        {
            // Presence, not value, decides output. A price of 0 read from the input is still
            // written back.
            if ((_has_bits & 1) != 0)
            {
                codedoutputbytebuffernano.writeInt64(1, price);
            }
            if ((_has_bits & 2) != 0)
            {
                codedoutputbytebuffernano.writeString(2, desc);
            }
            super.writeTo(codedoutputbytebuffernano);
        }

        /**
         * Must count exactly the bytes writeTo emits, under the same presence checks. The output
         * is sized from this value.
         */
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if ((_has_bits & 1) != 0)
            {
                i += CodedOutputByteBufferNano.computeInt64Size(1, price);
            }
            if ((_has_bits & 2) != 0)
            {
                i += CodedOutputByteBufferNano.computeStringSize(2, desc);
            }
            return i;
        }

        public GuardFormWolvesTeamPriceNotify readFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            do
            {
                // readTag returns 0 at the end of the input. An empty buffer therefore leaves
                // every field at its clear() default.
                int i = codedinputbytebuffernano.readTag();
                switch (i)
                {
                case 0: // '\0'
                    return this;

                // Each tag is (field number << 3) | wire type. Here 8 is field 1 as a varint and
                // 18 is field 2 as length-delimited. Every other tag goes to the default branch.
                case 8: // '\b'
                    price = codedinputbytebuffernano.readInt64();
                    _has_bits |= 1;
                    break;

                case 18: // '\022'
                    desc = codedinputbytebuffernano.readString();
                    _has_bits |= 2;
                    break;

                default:
                    // Unknown fields are skipped. A false result ends parsing early with the
                    // fields read so far.
                    if (!WireFormatNano.parseUnknownField(codedinputbytebuffernano, i))
                    {
                        return this;
                    }
                    break;
                }
            } while (true);
        }
    }

    /**
     * Message with an int64 teamId (field 1) and a repeated int64 memberIds (field 2). writeTo
     * emits one tag per element.
     */
    public static final class GuardFormWolvesTeamNotify extends MessageNano
    {
        private int _has_bits;
        private long teamId;
        /**
         * Public and assignable. A null value is treated like an empty array by writeTo and
         * computeSerializedSize, and as zero existing elements when decoding.
         */
        public long memberIds[];

        public GuardFormWolvesTeamNotify()
        {
            clear();
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            return readFrom(codedinputbytebuffernano);
        }

        public GuardFormWolvesTeamNotify clear()
        {
            _has_bits = 0;
            teamId = 0L;
            memberIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedoutputbytebuffernano)
            throws IOException
        {
            if ((_has_bits & 1) != 0)
            {
                codedoutputbytebuffernano.writeInt64(1, teamId);
            }
            // An empty array writes nothing for field 2, so the receiver sees no members.
            if (memberIds != null && memberIds.length > 0)
            {
                for (int i = 0; i < memberIds.length; i++)
                {
                    codedoutputbytebuffernano.writeInt64(2, memberIds[i]);
                }

            }
            super.writeTo(codedoutputbytebuffernano);
        }

        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if ((_has_bits & 1) != 0)
            {
                i += CodedOutputByteBufferNano.computeInt64Size(1, teamId);
            }
            if (memberIds != null && memberIds.length > 0)
            {
                int j = 0;
                for (int k = 0; k < memberIds.length;)
                {
                    j += CodedOutputByteBufferNano.computeInt64SizeNoTag(memberIds[k]);

                    k++;
                }

                // Tag 16 fits in one varint byte, so each element adds one tag byte. Example: {1,
                // 300} costs 1 + 2 value bytes plus 2 tag bytes, 5 in total.
                i = i + j + 1 * memberIds.length;
            }
            return i;
        }

        public GuardFormWolvesTeamNotify readFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            do
            {
                int i = codedinputbytebuffernano.readTag();
                switch (i)
                {
                case 0: // '\0'
                    return this;

                case 8: // '\b'
                    teamId = codedinputbytebuffernano.readInt64();
                    _has_bits |= 1;
                    break;

                case 16: // '\020'
                    // Counts the run of consecutive tag-16 entries, including the one already
                    // read, so j is at least 1. The position is left just after the current tag.
                    int j = WireFormatNano.getRepeatedFieldArrayLength(codedinputbytebuffernano, 16);
                    long al[];
                    int l;
                    if (memberIds == null)
                    {
                        l = 0;
                    } else
                    {
                        l = memberIds.length;
                    }
                    // The new array holds the existing elements plus the j counted here. Its last
                    // slot is filled after the loop.
                    al = new long[j + l];
                    if (l != 0)
                    {
                        System.arraycopy(memberIds, 0, al, 0, l);
                    }
                    // Every element except the last is followed by a tag that
                    // getRepeatedFieldArrayLength has already counted as 16, so it is consumed
                    // here. The tag after the last element is left for the outer readTag.
                    for (; l < al.length - 1; l++)
                    {
                        al[l] = codedinputbytebuffernano.readInt64();
                        codedinputbytebuffernano.readTag();
                    }

                    al[l] = codedinputbytebuffernano.readInt64();
                    memberIds = al;
                    break;

                // Packed form of field 2: one length prefix, then back-to-back varints. writeTo
                // never emits this, but it is accepted so either encoding decodes.
                case 18: // '\022'
                    // pushLimit returns the previous limit. It must be restored by popLimit after
                    // the values are read, or later fields would be cut off at this length.
                    int k = codedinputbytebuffernano.pushLimit(codedinputbytebuffernano.readRawVarint32());
                    int i1 = codedinputbytebuffernano.getPosition();
                    int j1 = 0;
                    // The first pass counts the varints inside the limit so the array can be sized
                    // exactly. A zero length gives j1 = 0 and leaves the array contents unchanged.
                    while (codedinputbytebuffernano.getBytesUntilLimit() > 0) 
                    {
                        codedinputbytebuffernano.readInt64();
                        j1++;
                    }
                    // Returns to the first varint for the second pass, which stores the values.
                    codedinputbytebuffernano.rewindToPosition(i1);
                    long al1[];
                    int k1;
                    if (memberIds == null)
                    {
                        k1 = 0;
                    } else
                    {
                        k1 = memberIds.length;
                    }
                    // Decoded values are appended after any existing elements rather than
                    // replacing them. Merging two inputs concatenates their lists.
                    al1 = new long[k1 + j1];
                    if (k1 != 0)
                    {
                        System.arraycopy(memberIds, 0, al1, 0, k1);
                    }
                    for (; k1 < al1.length; k1++)
                    {
                        al1[k1] = codedinputbytebuffernano.readInt64();
                    }

                    memberIds = al1;
                    codedinputbytebuffernano.popLimit(k);
                    break;

                default:
                    if (!WireFormatNano.parseUnknownField(codedinputbytebuffernano, i))
                    {
                        return this;
                    }
                    break;
                }
            } while (true);
        }
    }

    /**
     * Message with a single bool ok (field 1), written only when bit 1 is set.
     */
    public static final class GuardFetchFormWolvesTeamRes extends MessageNano
    {
        private int _has_bits;
        private boolean ok;

        public GuardFetchFormWolvesTeamRes()
        {
            clear();
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            return readFrom(codedinputbytebuffernano);
        }

        public GuardFetchFormWolvesTeamRes clear()
        {
            _has_bits = 0;
            ok = false;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedoutputbytebuffernano)
            throws IOException
        {
            if ((_has_bits & 1) != 0)
            {
                codedoutputbytebuffernano.writeBool(1, ok);
            }
            super.writeTo(codedoutputbytebuffernano);
        }

        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if ((_has_bits & 1) != 0)
            {
                i += CodedOutputByteBufferNano.computeBoolSize(1, ok);
            }
            return i;
        }

        public GuardFetchFormWolvesTeamRes readFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            do
            {
                int i = codedinputbytebuffernano.readTag();
                switch (i)
                {
                case 0: // '\0'
                    return this;

                case 8: // '\b'
                    ok = codedinputbytebuffernano.readBool();
                    _has_bits |= 1;
                    break;

                default:
                    if (!WireFormatNano.parseUnknownField(codedinputbytebuffernano, i))
                    {
                        return this;
                    }
                    break;
                }
            } while (true);
        }
    }

    /**
     * Message with a bytes payload (field 1) and a repeated int64 teamIds (field 2). teamIds
     * decodes the same way as memberIds above.
     */
    public static final class GuardFetchFormWolvesTeamReq extends MessageNano
    {
        private int _has_bits;
        private byte payload[];
        public long teamIds[];

        public GuardFetchFormWolvesTeamReq()
        {
            clear();
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            return readFrom(codedinputbytebuffernano);
        }

        public GuardFetchFormWolvesTeamReq clear()
        {
            _has_bits = 0;
            // Empty by default. It is written only once a decoded payload has set bit 1.
            payload = WireFormatNano.EMPTY_BYTES;
            teamIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedoutputbytebuffernano)
            throws IOException
        {
            if ((_has_bits & 1) != 0)
            {
                codedoutputbytebuffernano.writeBytes(1, payload);
            }
            if (teamIds != null && teamIds.length > 0)
            {
                for (int i = 0; i < teamIds.length; i++)
                {
                    codedoutputbytebuffernano.writeInt64(2, teamIds[i]);
                }

            }
            super.writeTo(codedoutputbytebuffernano);
        }

        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if ((_has_bits & 1) != 0)
            {
                i += CodedOutputByteBufferNano.computeBytesSize(1, payload);
            }
            if (teamIds != null && teamIds.length > 0)
            {
                int j = 0;
                for (int k = 0; k < teamIds.length;)
                {
                    j += CodedOutputByteBufferNano.computeInt64SizeNoTag(teamIds[k]);

                    k++;
                }

                // Tag 16 is one byte, so each id adds 1 byte beyond its varint size.
                i = i + j + 1 * teamIds.length;
            }
            return i;
        }

        public GuardFetchFormWolvesTeamReq readFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            do
            {
                int i = codedinputbytebuffernano.readTag();
                switch (i)
                {
                case 0: // '\0'
                    return this;

                // 10 is field 1, length-delimited.
                case 10: // '\n'
                    payload = codedinputbytebuffernano.readBytes();
                    _has_bits |= 1;
                    break;

                // Unpacked run of field 2. The array grows by the counted run and the loop reads
                // tags as for memberIds.
                case 16: // '\020'
                    int j = WireFormatNano.getRepeatedFieldArrayLength(codedinputbytebuffernano, 16);
                    long al[];
                    int l;
                    if (teamIds == null)
                    {
                        l = 0;
                    } else
                    {
                        l = teamIds.length;
                    }
                    al = new long[j + l];
                    if (l != 0)
                    {
                        System.arraycopy(teamIds, 0, al, 0, l);
                    }
                    for (; l < al.length - 1; l++)
                    {
                        al[l] = codedinputbytebuffernano.readInt64();
                        codedinputbytebuffernano.readTag();
                    }

                    al[l] = codedinputbytebuffernano.readInt64();
                    teamIds = al;
                    break;

                // Packed field 2. Values are counted, rewound and then read, and are appended to
                // any existing teamIds.
                case 18: // '\022'
                    int k = codedinputbytebuffernano.pushLimit(codedinputbytebuffernano.readRawVarint32());
                    int i1 = codedinputbytebuffernano.getPosition();
                    int j1 = 0;
                    while (codedinputbytebuffernano.getBytesUntilLimit() > 0) 
                    {
                        codedinputbytebuffernano.readInt64();
                        j1++;
                    }
                    codedinputbytebuffernano.rewindToPosition(i1);
                    long al1[];
                    int k1;
                    if (teamIds == null)
                    {
                        k1 = 0;
                    } else
                    {
                        k1 = teamIds.length;
                    }
                    al1 = new long[k1 + j1];
                    if (k1 != 0)
                    {
                        System.arraycopy(teamIds, 0, al1, 0, k1);
                    }
                    for (; k1 < al1.length; k1++)
                    {
                        al1[k1] = codedinputbytebuffernano.readInt64();
                    }

                    teamIds = al1;
                    codedinputbytebuffernano.popLimit(k);
                    break;

                default:
                    if (!WireFormatNano.parseUnknownField(codedinputbytebuffernano, i))
                    {
                        return this;
                    }
                    break;
                }
            } while (true);
        }
    }

    /**
     * Message with a single int64 roleId (field 1), written only when bit 1 is set.
     */
    public static final class GuardFetchRoleRes extends MessageNano
    {
        private int _has_bits;
        private long roleId;

        public GuardFetchRoleRes()
        {
            clear();
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            return readFrom(codedinputbytebuffernano);
        }

        public GuardFetchRoleRes clear()
        {
            _has_bits = 0;
            roleId = 0L;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedoutputbytebuffernano)
            throws IOException
        {
            if ((_has_bits & 1) != 0)
            {
                codedoutputbytebuffernano.writeInt64(1, roleId);
            }
            super.writeTo(codedoutputbytebuffernano);
        }

        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if ((_has_bits & 1) != 0)
            {
                i += CodedOutputByteBufferNano.computeInt64Size(1, roleId);
            }
            return i;
        }

        public GuardFetchRoleRes readFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            do
            {
                int i = codedinputbytebuffernano.readTag();
                switch (i)
                {
                case 0: // '\0'
                    return this;

                case 8: // '\b'
                    roleId = codedinputbytebuffernano.readInt64();
                    _has_bits |= 1;
                    break;

                default:
                    if (!WireFormatNano.parseUnknownField(codedinputbytebuffernano, i))
                    {
                        return this;
                    }
                    break;
                }
            } while (true);
        }
    }

    /**
     * Message with roleId (field 1), a bytes payload (field 2) and a forceRefresh bool (field 3).
     * Bits 1, 2 and 4 mark them present.
     */
    public static final class GuardFetchRoleReq extends MessageNano
    {
        private int _has_bits;
        private long roleId;
        private byte payload[];
        private boolean forceRefresh;

        public GuardFetchRoleReq()
        {
            clear();
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            return readFrom(codedinputbytebuffernano);
        }

        public GuardFetchRoleReq clear()
        {
            _has_bits = 0;
            roleId = 0L;
            payload = WireFormatNano.EMPTY_BYTES;
            forceRefresh = false;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedoutputbytebuffernano)
            throws IOException
        {
            if ((_has_bits & 1) != 0)
            {
                codedoutputbytebuffernano.writeInt64(1, roleId);
            }
            if ((_has_bits & 2) != 0)
            {
                codedoutputbytebuffernano.writeBytes(2, payload);
            }
            if ((_has_bits & 4) != 0)
            {
                // A decoded false still has its bit set, so it is written back as false rather
                // than omitted.
                codedoutputbytebuffernano.writeBool(3, forceRefresh);
            }
            super.writeTo(codedoutputbytebuffernano);
        }

        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if ((_has_bits & 1) != 0)
            {
                i += CodedOutputByteBufferNano.computeInt64Size(1, roleId);
            }
            if ((_has_bits & 2) != 0)
            {
                i += CodedOutputByteBufferNano.computeBytesSize(2, payload);
            }
            if ((_has_bits & 4) != 0)
            {
                i += CodedOutputByteBufferNano.computeBoolSize(3, forceRefresh);
            }
            return i;
        }

        public GuardFetchRoleReq readFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            do
            {
                int i = codedinputbytebuffernano.readTag();
                switch (i)
                {
                case 0: // '\0'
                    return this;

                case 8: // '\b'
                    roleId = codedinputbytebuffernano.readInt64();
                    _has_bits |= 1;
                    break;

                case 18: // '\022'
                    payload = codedinputbytebuffernano.readBytes();
                    _has_bits |= 2;
                    break;

                // 24 is field 3 as a varint.
                case 24: // '\030'
                    forceRefresh = codedinputbytebuffernano.readBool();
                    _has_bits |= 4;
                    break;

                default:
                    if (!WireFormatNano.parseUnknownField(codedinputbytebuffernano, i))
                    {
                        return this;
                    }
                    break;
                }
            } while (true);
        }
    }

    /**
     * Message with nine optional fields. Field n uses presence bit 1 << (n - 1), from 0x1 for
     * roleId to 0x100 for avatarUrl.
     */
    public static final class GuardRoleCard extends MessageNano
    {
        private int _has_bits;
        private long roleId;
        private long level;
        private long exp;
        private long gold;
        private long diamond;
        private long rank;
        private String nickname;
        private boolean online;
        private String avatarUrl;
        /**
         * Shared zero-length array, created on first use. volatile makes the fully built array
         * visible to threads that skip the lock.
         */
        private static volatile GuardRoleCard _emptyArray[];

        /**
         * Double-checked lazy init. The lock is shared across nano messages, and the second null
         * check stops two threads from both creating an array.
         */
        public static GuardRoleCard[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new GuardRoleCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GuardRoleCard()
        {
            clear();
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            return readFrom(codedinputbytebuffernano);
        }

        public GuardRoleCard clear()
        {
            _has_bits = 0;
            roleId = 0L;
            level = 0L;
            exp = 0L;
            gold = 0L;
            diamond = 0L;
            rank = 0L;
            nickname = "";
            online = false;
            avatarUrl = "";
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedoutputbytebuffernano)
            throws IOException
        {
            if ((_has_bits & 1) != 0)
            {
                codedoutputbytebuffernano.writeInt64(1, roleId);
            }
            if ((_has_bits & 2) != 0)
            {
                codedoutputbytebuffernano.writeInt64(2, level);
            }
            if ((_has_bits & 4) != 0)
            {
                codedoutputbytebuffernano.writeInt64(3, exp);
            }
            if ((_has_bits & 8) != 0)
            {
                codedoutputbytebuffernano.writeInt64(4, gold);
            }
            // Presence masks continue past 8 fields. A new field would take 0x200; the int has
            // room for 32 flags.
            if ((_has_bits & 0x10) != 0)
            {
                codedoutputbytebuffernano.writeInt64(5, diamond);
            }
            if ((_has_bits & 0x20) != 0)
            {
                codedoutputbytebuffernano.writeInt64(6, rank);
            }
            if ((_has_bits & 0x40) != 0)
            {
                codedoutputbytebuffernano.writeString(7, nickname);
            }
            if ((_has_bits & 0x80) != 0)
            {
                codedoutputbytebuffernano.writeBool(8, online);
            }
            if ((_has_bits & 0x100) != 0)
            {
                codedoutputbytebuffernano.writeString(9, avatarUrl);
            }
            super.writeTo(codedoutputbytebuffernano);
        }

        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if ((_has_bits & 1) != 0)
            {
                i += CodedOutputByteBufferNano.computeInt64Size(1, roleId);
            }
            if ((_has_bits & 2) != 0)
            {
                i += CodedOutputByteBufferNano.computeInt64Size(2, level);
            }
            if ((_has_bits & 4) != 0)
            {
                i += CodedOutputByteBufferNano.computeInt64Size(3, exp);
            }
            if ((_has_bits & 8) != 0)
            {
                i += CodedOutputByteBufferNano.computeInt64Size(4, gold);
            }
            if ((_has_bits & 0x10) != 0)
            {
                i += CodedOutputByteBufferNano.computeInt64Size(5, diamond);
            }
            if ((_has_bits & 0x20) != 0)
            {
                i += CodedOutputByteBufferNano.computeInt64Size(6, rank);
            }
            if ((_has_bits & 0x40) != 0)
            {
                i += CodedOutputByteBufferNano.computeStringSize(7, nickname);
            }
            if ((_has_bits & 0x80) != 0)
            {
                i += CodedOutputByteBufferNano.computeBoolSize(8, online);
            }
            if ((_has_bits & 0x100) != 0)
            {
                i += CodedOutputByteBufferNano.computeStringSize(9, avatarUrl);
            }
            return i;
        }

        public GuardRoleCard readFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            do
            {
                int i = codedinputbytebuffernano.readTag();
                switch (i)
                {
                case 0: // '\0'
                    return this;

                case 8: // '\b'
                    roleId = codedinputbytebuffernano.readInt64();
                    _has_bits |= 1;
                    break;

                case 16: // '\020'
                    level = codedinputbytebuffernano.readInt64();
                    _has_bits |= 2;
                    break;

                case 24: // '\030'
                    exp = codedinputbytebuffernano.readInt64();
                    _has_bits |= 4;
                    break;

                case 32: // ' '
                    gold = codedinputbytebuffernano.readInt64();
                    _has_bits |= 8;
                    break;

                case 40: // '('
                    diamond = codedinputbytebuffernano.readInt64();
                    _has_bits |= 0x10;
                    break;

                case 48: // '0'
                    rank = codedinputbytebuffernano.readInt64();
                    _has_bits |= 0x20;
                    break;

                // 58 is field 7, length-delimited (7 << 3 | 2).
                case 58: // ':'
                    nickname = codedinputbytebuffernano.readString();
                    _has_bits |= 0x40;
                    break;

                // 64 is field 8 as a varint, holding online.
                case 64: // '@'
                    online = codedinputbytebuffernano.readBool();
                    _has_bits |= 0x80;
                    break;

                // 74 is field 9, length-delimited (9 << 3 | 2).
                case 74: // 'J'
                    avatarUrl = codedinputbytebuffernano.readString();
                    _has_bits |= 0x100;
                    break;

                default:
                    if (!WireFormatNano.parseUnknownField(codedinputbytebuffernano, i))
                    {
                        return this;
                    }
                    break;
                }
            } while (true);
        }
    }

    /**
     * Message with a repeated GuardRoleCard list (field 2) and an int64 timestamp (field 3). No
     * field 1 is written or read.
     */
    public static final class GuardCardNotify extends MessageNano
    {
        private int _has_bits;
        /**
         * Public and may be null or hold null entries. Both are skipped when writing and sizing.
         */
        public GuardRoleCard cards[];
        private long timestamp;

        public GuardCardNotify()
        {
            clear();
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            return readFrom(codedinputbytebuffernano);
        }

        public GuardCardNotify clear()
        {
            _has_bits = 0;
            cards = GuardRoleCard.emptyArray();
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedoutputbytebuffernano)
            throws IOException
        {
            // Null entries are skipped here and in computeSerializedSize alike, so the computed
            // size still matches the bytes written.
            if (cards != null && cards.length > 0)
            {
                for (int i = 0; i < cards.length; i++)
                {
                    GuardRoleCard guardrolecard = cards[i];
                    if (guardrolecard != null)
                    {
                        codedoutputbytebuffernano.writeMessage(2, guardrolecard);
                    }
                }

            }
            if ((_has_bits & 1) != 0)
            {
                codedoutputbytebuffernano.writeInt64(3, timestamp);
            }
            super.writeTo(codedoutputbytebuffernano);
        }

        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (cards != null && cards.length > 0)
            {
                for (int j = 0; j < cards.length; j++)
                {
                    GuardRoleCard guardrolecard = cards[j];
                    if (guardrolecard != null)
                    {
                        // Includes the tag, the length prefix and the card's own encoded size.
                        i += CodedOutputByteBufferNano.computeMessageSize(2, guardrolecard);
                    }
                }

            }
            if ((_has_bits & 1) != 0)
            {
                i += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
            }
            return i;
        }

        public GuardCardNotify readFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            do
            {
                int i = codedinputbytebuffernano.readTag();
                switch (i)
                {
                case 0: // '\0'
                    return this;

                // Cards are always written as separate tag-18 entries, one per card. Consecutive
                // entries are decoded together as a run.
                case 18: // '\022'
                    // Counts the consecutive tag-18 cards, including the current one. The new
                    // array holds the existing cards plus that many.
                    int j = WireFormatNano.getRepeatedFieldArrayLength(codedinputbytebuffernano, 18);
                    GuardRoleCard aguardrolecard[];
                    int l;
                    if (cards == null)
                    {
                        l = 0;
                    } else
                    {
                        l = cards.length;
                    }
                    aguardrolecard = new GuardRoleCard[j + l];
                    if (l != 0)
                    {
                        System.arraycopy(cards, 0, aguardrolecard, 0, l);
                    }
                    // Each element gets a new GuardRoleCard. readMessage reads its length prefix
                    // and limits parsing to that many bytes. The tag after each card except the
                    // last is consumed here.
                    for (; l < aguardrolecard.length - 1; l++)
                    {
                        aguardrolecard[l] = new GuardRoleCard();
                        codedinputbytebuffernano.readMessage(aguardrolecard[l]);
                        codedinputbytebuffernano.readTag();
                    }

                    // The last card's following tag is left for the outer readTag, as in the int64
                    // lists.
                    aguardrolecard[l] = new GuardRoleCard();
                    codedinputbytebuffernano.readMessage(aguardrolecard[l]);
                    cards = aguardrolecard;
                    break;

                // 24 is field 3 as a varint.
                case 24: // '\030'
                    timestamp = codedinputbytebuffernano.readInt64();
                    _has_bits |= 1;
                    break;

                default:
                    if (!WireFormatNano.parseUnknownField(codedinputbytebuffernano, i))
                    {
                        return this;
                    }
                    break;
                }
            } while (true);
        }
    }

}
