/*
 * Defines the binary message types for one multiplayer game protocol, each a MessageNano subclass
 * nested in the XhGuard interface, followed by groups of integer constants. Every message works
 * the same way: the constructor calls clear() or reset() to set defaults and mark the size cache
 * stale, writeTo emits fields in ascending field-number order, computeSerializedSize adds up the
 * same bytes, and mergeFrom forwards to a tag-dispatch loop that runs until tag 0. Optional
 * scalars carry a presence bit in a private int, so writeTo emits only fields that a parse has
 * filled in. Repeated fields are written unpacked but read in both unpacked and packed form, and
 * each parse appends to the existing array. GuardPlayProto is the envelope: it carries a message
 * type, a header, a sequence number and a code, plus one nullable slot per request, response,
 * broadcast or notify message, with field numbers from 100 to 493.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;


/**
 * Serves only as a namespace. Member types declared in an interface are implicitly public and
 * static, so the classes below that are declared without those modifiers still need no enclosing
 * instance and can be created anywhere as new XhGuard.SomeMessage().
 */
public interface XhGuard
{
    /**
     * Carries an optional int64 price as field 1 and an optional string desc as field 2.
     * GuardPlayProto holds one instance in its field 493 slot, formWolvesTeamPriceNotify.
     */
    public static final class GuardFormWolvesTeamPriceNotify extends MessageNano
    {
        /**
         * Presence mask: bit 1 marks price as received and bit 2 marks desc. readFrom sets a bit
         * whenever its field arrives, and writeTo and computeSerializedSize test the same bits. A
         * price of 0 that was received is therefore sent again, while a price that never arrived
         * is left out even though both hold 0.
         */
        private int _has_bits;
        private long price;
        private String desc;

        /**
         * Runs clear() so a new instance starts with no presence bits, a zero price, an empty desc
         * and a stale size cache.
         */
        public GuardFormWolvesTeamPriceNotify()
        {
            clear();
        }

        /**
         * The entry point the nano runtime calls to parse bytes into this object. It forwards to
         * readFrom and returns the same instance, so any field the input does not mention keeps
         * its current value and presence bit.
         */
        public MessageNano mergeFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            return readFrom(codedinputbytebuffernano);
        }

        /**
         * Restores every default and returns this for chaining. Setting cachedSize to -1 marks the
         * cached byte count as stale, so a later size query recomputes it instead of reusing a
         * figure from the old contents.
         */
        public GuardFormWolvesTeamPriceNotify clear()
        {
            _has_bits = 0;
            price = 0L;
            desc = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Emits only the fields whose presence bit is set, in ascending field-number order, which
         * is the same order computeSerializedSize adds them. The two methods must stay in step,
         * because a parent message writes this size as the length prefix before calling writeTo.
         */
        public void writeTo(CodedOutputByteBufferNano codedoutputbytebuffernano)
            throws IOException
        {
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
         * Adds up the bytes writeTo will produce. Example: price 100 with bit 1 set costs one tag
         * byte plus one varint byte, and desc "ab" with bit 2 set costs a tag, a length byte and
         * two bytes, giving 2 + 4 = 6 in total. A negative price would cost 11 bytes for its
         * field, because int64 varints of negative values always take ten bytes.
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

        /**
         * Reads tag/value pairs until readTag returns 0, which happens at the end of the buffer or
         * at the limit pushed by an enclosing readMessage. Each known tag overwrites its field and
         * sets its bit, so a field repeated in the stream keeps its last value.
         */
        public GuardFormWolvesTeamPriceNotify readFrom(CodedInputByteBufferNano codedinputbytebuffernano)
            throws IOException
        {
            do
            {
                int i = codedinputbytebuffernano.readTag();
                switch (i)
                {
                case 0: // '\0'
                    return this;

                // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a plain varint holding the
                // price.
                case 8: // '\b'
                    price = codedinputbytebuffernano.readInt64();
                    _has_bits |= 1;
                    break;

                // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), a length prefix followed by the
                // UTF-8 bytes of desc.
                case 18: // '\022'
                    desc = codedinputbytebuffernano.readString();
                    _has_bits |= 2;
                    break;

                default:
                    // Unknown tags are skipped, so extra fields from a newer sender are ignored
                    // and not kept. parseUnknownField returns false only on an end-group tag,
                    // which ends this message early with whatever was read so far.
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
     * Carries an optional int64 teamId as field 1 and a repeated int64 list memberIds as field 2.
     * The list has no presence bit, so an empty array simply means nothing is written.
     * GuardPlayProto holds this message in its field 492 slot.
     */
    public static final class GuardFormWolvesTeamNotify extends MessageNano
    {
        private int _has_bits;
        private long teamId;
        /**
         * Public, and replaced by a new, longer array on every parse run instead of being changed
         * in place. A reference taken before a merge therefore still shows the old contents
         * afterwards.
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

        /**
         * The default is the shared empty long array rather than null, so callers can read length
         * without a null check. writeTo and computeSerializedSize still guard against null in case
         * a caller assigns one.
         */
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
            // Repeated values are written unpacked: each element gets its own field 2 tag followed
            // by its varint. Null and zero-length arrays write nothing at all.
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
            // Sums the varint length of each element, then adds one tag byte per element, because
            // field 2's tag fits in a single byte. Example: memberIds {7, 200} costs 1 + 2 data
            // bytes plus 2 tag bytes, 5 in total.
            if (memberIds != null && memberIds.length > 0)
            {
                int j = 0;
                for (int k = 0; k < memberIds.length;)
                {
                    j += CodedOutputByteBufferNano.computeInt64SizeNoTag(memberIds[k]);

                    k++;
                }

                // The factor 1 is the tag size per element. A field number of 16 or more would
                // need a two-byte tag and a factor of 2, so this line changes if the field is
                // renumbered.
                i = i + j + 1 * memberIds.length;
            }
            return i;
        }

        /**
         * Accepts field 2 in both wire encodings: tag 16 carries one varint per tag, and tag 18
         * carries a packed, length-prefixed run. Values from either form are appended to memberIds
         * in the order they arrive.
         */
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
                    // getRepeatedFieldArrayLength looks ahead, counts how many consecutive values
                    // share tag 16 (including the one just tagged), then moves the stream back to
                    // where it was. This lets the array be sized once for the whole run.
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
                    // The new array holds the old values plus the incoming ones. A second run of
                    // tag 16 later in the stream, or a second mergeFrom call, therefore extends
                    // the list instead of replacing it.
                    al = new long[j + l];
                    if (l != 0)
                    {
                        System.arraycopy(memberIds, 0, al, 0, l);
                    }
                    // Reads every value but the last, consuming the repeated tag that follows each
                    // one. With 1 existing and 3 incoming values, the array has length 4, this
                    // loop fills indices 1 and 2, and index 3 is left for the line below.
                    for (; l < al.length - 1; l++)
                    {
                        al[l] = codedinputbytebuffernano.readInt64();
                        codedinputbytebuffernano.readTag();
                    }

                    // The last value is read without consuming a tag, so the outer loop's readTag
                    // sees whichever field comes next.
                    al[l] = codedinputbytebuffernano.readInt64();
                    memberIds = al;
                    break;

                case 18: // '\022'
                    // Packed form: the varint read first is the byte length of the run. pushLimit
                    // confines later reads to that many bytes and returns the outer limit, which
                    // popLimit restores once the values are read.
                    int k = codedinputbytebuffernano.pushLimit(codedinputbytebuffernano.readRawVarint32());
                    int i1 = codedinputbytebuffernano.getPosition();
                    int j1 = 0;
                    // The first pass only counts values, because a byte length does not tell how
                    // many varints it holds. For example, the bytes 05 AC 02 decode to 5 and 300,
                    // giving a count of 2 from 3 bytes.
                    while (codedinputbytebuffernano.getBytesUntilLimit() > 0) 
                    {
                        codedinputbytebuffernano.readInt64();
                        j1++;
                    }
                    // Rewinds to the start of the run, so the second pass reads the same values
                    // into an array sized from the count.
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
                    // The outer limit has to be restored after the packed values are read. If it
                    // were not, later fields of the enclosing message would stop at the end of
                    // this run and the outer loop would see tag 0 too early.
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
     * Holds a single optional bool ok as field 1. When bit 1 is set it is written as tag 8
     * followed by one byte, 0 or 1. GuardPlayProto holds it in its field 491 slot.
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

        /**
         * Clears ok and its presence bit, so a reused instance writes nothing until a parse sets
         * the bit again.
         */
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
                // computeBoolSize for field 1 is always 2 bytes, one tag byte and one value byte,
                // so this message is either 0 or 2 bytes long.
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

                // Tag 8 is field 1 as a varint. readBool treats any nonzero varint as true, so a
                // sender writing 2 still yields ok == true.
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
     * A request carrying an optional byte payload as field 1 and a repeated int64 list teamIds as
     * field 2. teamIds is read in packed or unpacked form and always written unpacked.
     * GuardPlayProto holds it in its field 490 slot.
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
            // payload starts as the shared zero-length array. While bit 1 is clear it is not
            // written. If bit 1 is set with an empty payload, it is written as tag 10 followed by
            // a length of 0.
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
                // writeBytes emits tag 10, then the payload length as a varint, then the raw
                // bytes, so the receiver can skip or read the field without knowing its contents.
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
                // Example: a 3-byte payload costs 1 tag byte, 1 length byte and 3 data bytes, 5 in
                // total. A 200-byte payload needs a two-byte length varint, so it costs 203.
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

                // As in GuardFormWolvesTeamNotify, one tag byte per element is added to the summed
                // varint lengths. Example: teamIds {1, 2, 3} costs 3 + 3 = 6 bytes.
                i = i + j + 1 * teamIds.length;
            }
            return i;
        }

        /**
         * Same parse flow as GuardFormWolvesTeamNotify.readFrom, with the bytes field payload in
         * place of the scalar teamId.
         */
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

                case 10: // '\n'
                    // Tag 10 is field 1 with wire type 2. A later occurrence of field 1 replaces
                    // the earlier payload rather than joining the two.
                    payload = codedinputbytebuffernano.readBytes();
                    _has_bits |= 1;
                    break;

                case 16: // '\020'
                    // Unpacked run of teamIds: the count covers the current value plus every
                    // directly following value with tag 16.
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

                case 18: // '\022'
                    // Packed run of teamIds: the bytes are counted under a pushed limit, the
                    // stream is rewound, the values are read a second time into the enlarged
                    // array, and the outer limit is restored.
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
     * Returns one optional int64 roleId as field 1. GuardPlayProto holds it in its field 482 slot,
     * fetchRoleRes.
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
                // Example: roleId 300 costs one tag byte and a two-byte varint (AC 02), 3 bytes in
                // total. roleId 0 with the bit set still costs 2.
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
     * Asks for a role with an optional roleId (field 1), payload bytes (field 2) and a
     * forceRefresh flag (field 3), each guarded by its own presence bit. GuardPlayProto holds it
     * in its field 481 slot.
     */
    public static final class GuardFetchRoleReq extends MessageNano
    {
        /**
         * Bit 1 guards roleId, bit 2 payload and bit 4 forceRefresh. The bits follow field order,
         * so field n uses bit 1 << (n - 1).
         */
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
                // forceRefresh costs a fixed 2 bytes when present. With all three fields set,
                // roleId 1 and a 4-byte payload, the total is 2 + 6 + 2 = 10.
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

                // Tag 18 here is field 2 read as bytes. It is the same tag value that carries a
                // string in GuardFormWolvesTeamPriceNotify: the wire form is identical, and only
                // the choice of readBytes or readString differs.
                case 18: // '\022'
                    payload = codedinputbytebuffernano.readBytes();
                    _has_bits |= 2;
                    break;

                // Tag 24 is field 3 as a varint (3 << 3 | 0), read as a bool.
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
     * Describes one role card with nine optional fields: six int64 counters, two strings and a
     * bool. In this file it appears only inside GuardCardNotify's cards list, and emptyArray
     * supplies that list's default.
     */
    public static final class GuardRoleCard extends MessageNano
    {
        /**
         * Bits 1 through 0x100 map to fields 1 through 9 in order. The int has room for 32 such
         * bits.
         */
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
         * Shared zero-length array. It is volatile so that a thread seeing it non-null also sees a
         * fully built array.
         */
        private static volatile GuardRoleCard _emptyArray[];

        /**
         * Builds the shared empty array lazily with double-checked locking. The unlocked null test
         * keeps the common path free of locking, and the second test inside the lock stops two
         * threads that both saw null from each installing a separate array.
         */
        public static GuardRoleCard[] emptyArray()
        {
            if (_emptyArray == null)
            {
                // InternalNano.LAZY_INIT_LOCK is one lock object that the nano runtime uses for
                // lazy initialisation, so other message types that build their empty arrays
                // contend on the same lock.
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
            // Both strings reset to the empty string rather than null, so writeString and
            // computeStringSize never receive null after clear.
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
            // The bit values switch to hexadecimal here but keep doubling: 0x10 is 16 (field 5),
            // 0x20 is 32, 0x40 is 64, 0x80 is 128, and 0x100 is 256 for field 9.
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

        /**
         * Example: with only roleId 5 and online true set, the size is 2 + 2 = 4 bytes. Adding
         * nickname "abc" adds a tag, a length byte and three bytes, 5 more, for 9.
         */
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

        /**
         * Tags are field << 3 | wire type: 8, 16, 24, 32, 40 and 48 are varint fields 1 to 6, 58
         * is string field 7, 64 is bool field 8, and 74 is string field 9.
         */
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

                // 58 = 7 << 3 | 2, a length-prefixed string, stored as nickname.
                case 58: // ':'
                    nickname = codedinputbytebuffernano.readString();
                    _has_bits |= 0x40;
                    break;

                case 64: // '@'
                    online = codedinputbytebuffernano.readBool();
                    _has_bits |= 0x80;
                    break;

                // 74 = 9 << 3 | 2, the second length-prefixed string, stored as avatarUrl.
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
     * Pushes a list of GuardRoleCard messages as repeated field 2 and an optional int64 timestamp
     * as field 3. No field 1 is read or written. GuardPlayProto holds it in its field 480 slot.
     */
    public static final class GuardCardNotify extends MessageNano
    {
        private int _has_bits;
        /**
         * Public, and replaced by a longer array on every parse run. Null entries are allowed and
         * are skipped on write.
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
            // Each non-null card is written as tag 18, its serialized length, and then its bytes.
            // Null slots are dropped without notice, so the receiver may see fewer cards than the
            // array has slots.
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
                        // computeMessageSize covers the tag, the length prefix and the card's own
                        // size. Example: a card with only roleId 5 set is 2 bytes, so it costs 1 +
                        // 1 + 2 = 4 here.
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

                case 18: // '\022'
                    // Counts the consecutive tag-18 entries, so all cards in one run are parsed
                    // into a single enlarged array.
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
                    for (; l < aguardrolecard.length - 1; l++)
                    {
                        // A new card is created for each element. readMessage reads its length
                        // prefix, confines parsing to that many bytes, and fills the card through
                        // its mergeFrom.
                        aguardrolecard[l] = new GuardRoleCard();
                        codedinputbytebuffernano.readMessage(aguardrolecard[l]);
                        // Consumes the tag 18 that introduces the next card in the same run.
                        codedinputbytebuffernano.readTag();
                    }

                    // The final card of the run is read without consuming a tag, so the outer loop
                    // reads whatever follows.
                    aguardrolecard[l] = new GuardRoleCard();
                    codedinputbytebuffernano.readMessage(aguardrolecard[l]);
                    cards = aguardrolecard;
                    break;

                // Tag 24 is field 3, timestamp, which sets bit 1 so it is written again on output.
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
  /**
   * A request with one optional bytes field, data, as field 1. Like most classes below, it is
   * declared without public, but as a member of an interface it is still public and static.
   * GuardPlayProto holds it in its field 470 slot.
   */
  final static class GuardRoomStarReq extends
      MessageNano {
    // bit 0: data is set
    private int bitField;
    /**
     * Written as tag 10, a length, and the bytes, only when bit 0 of bitField is set. The default
     * is the shared empty array.
     */
    private byte[] data;
    public GuardRoomStarReq() {
      clear();
    }
    /**
     * Called by the constructor. It returns this so a caller can reset and reuse an instance in
     * one expression.
     */
    public GuardRoomStarReq clear() {
      bitField = 0;
      data = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField & 1) != 0) {
        output.writeBytes(1, this.data);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField & 1) != 0) {
        // Example: 10 bytes of data cost 1 tag byte, 1 length byte and 10 data bytes, 12 in total.
        size += CodedOutputByteBufferNano
            .computeBytesSize(1, this.data);
      }
      return size;
    }
    /**
     * Parse loop: tag 10 stores data and sets bit 0, tag 0 ends the message, and any other tag is
     * skipped. mergeFrom simply forwards here.
     */
    public GuardRoomStarReq mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 10 = 1 << 3 | 2, field 1 with a length prefix.
          case 10: {
            this.data = input.readBytes();
            bitField |= 1;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
  /**
   * An empty response. It overrides neither writeTo nor computeSerializedSize, so it writes no
   * fields of its own, and parsing skips every field it meets. GuardPlayProto holds it in its
   * field 471 slot.
   */
  final static class GuardRoomStarRes extends
      MessageNano {
    public GuardRoomStarRes() {
      clear();
    }
    public GuardRoomStarRes clear() {
      cachedSize = -1;
      return this;
    }
    /**
     * The loop stops only at tag 0 or on an end-group tag. Every other tag goes to
     * parseUnknownField and is thrown away.
     */
    public GuardRoomStarRes mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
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
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }

  /**
   * Carries only a repeated int32 list, missionIds, as field 1. It is read from unpacked tag 8 or
   * packed tag 10 and always written unpacked. GuardPlayProto holds it in its field 305 slot.
   */
  final static class GuardMissionDisagreeNotify extends
      MessageNano {
    /**
     * No presence bit: an empty array means nothing is sent, and every parse run appends to what
     * is already there.
     */
    public int[] missionIds;
    public GuardMissionDisagreeNotify() {
      clear();
    }
    public GuardMissionDisagreeNotify clear() {
      missionIds = WireFormatNano.EMPTY_INT_ARRAY;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.missionIds != null && this.missionIds.length > 0) {
        for (int i = 0; i < this.missionIds.length; i++) {
          // Negative ids are sign-extended to 64 bits by writeInt32, so each one takes ten bytes
          // plus its tag.
          output.writeInt32(1, this.missionIds[i]);
        }
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.missionIds != null && this.missionIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.missionIds.length; i++) {
          // Example: {1, 128, -1} costs 1 + 2 + 10 = 13 data bytes. With three tag bytes the field
          // totals 16.
          dataSize += CodedOutputByteBufferNano
            .computeInt32SizeNoTag(this.missionIds[i]);
        }
        size += dataSize;
        size += 1 * this.missionIds.length;
      }
      return size;
    }
    public GuardMissionDisagreeNotify mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 unpacked, one varint per tag.
          case 8: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 8);
            int i = this.missionIds == null ? 0 : this.missionIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.missionIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readInt32();
            this.missionIds = newArray;
            break;
          }
          // Tag 10 is the same field 1 packed into a single length-prefixed run.
          case 10: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              // Values are decoded here only to count them. The results are thrown away and read
              // again after the rewind.
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.missionIds == null ? 0 : this.missionIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.missionIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.missionIds = newArray;
            input.popLimit(limit);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }


  /**
   * Combines an optional int32 state (field 1, bit 0 of bitField) with a repeated int32 list,
   * roleIds (field 2). GuardStageBroadcast embeds it as its field 6.
   */
  final static class GuardRoleNotify extends
      MessageNano {
    /**
     * Extended on every parse run of field 2, whether the run is packed or not, and reset to the
     * shared empty array by clear.
     */
    public int[] roleIds;
    // bit 0: state is set
    private int bitField;
    private int state;
    public GuardRoleNotify() {
      clear();
    }
    public GuardRoleNotify clear() {
      bitField = 0;
      state = 0;
      roleIds = WireFormatNano.EMPTY_INT_ARRAY;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Field 1 is written before field 2, so the output follows ascending field numbers. Readers
      // accept fields in any order.
      if ((bitField & 1) != 0) {
        output.writeInt32(1, this.state);
      }
      if (this.roleIds != null && this.roleIds.length > 0) {
        for (int i = 0; i < this.roleIds.length; i++) {
          output.writeInt32(2, this.roleIds[i]);
        }
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField & 1) != 0) {
        // Example: state 3 with its bit set adds 2 bytes, and roleIds {10, 20} adds 2 data bytes
        // plus 2 tag bytes, 6 in total.
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.state);
      }
      if (this.roleIds != null && this.roleIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.roleIds.length; i++) {
          dataSize += CodedOutputByteBufferNano
            .computeInt32SizeNoTag(this.roleIds[i]);
        }
        size += dataSize;
        size += 1 * this.roleIds.length;
      }
      return size;
    }
    public GuardRoleNotify mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 sets state and its bit, so the state is written again by writeTo.
          case 8: {
            this.state = input.readInt32();
            bitField |= 1;
            break;
          }
          // Tag 16 is field 2 unpacked, sized by counting the following tag-16 values.
          case 16: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 16);
            int i = this.roleIds == null ? 0 : this.roleIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.roleIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readInt32();
            this.roleIds = newArray;
            break;
          }
          // Tag 18 is field 2 packed. The values are counted, the stream is rewound, and the
          // values are appended after any existing role ids.
          case 18: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.roleIds == null ? 0 : this.roleIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.roleIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.roleIds = newArray;
            input.popLimit(limit);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
  /**
   * A like request with optional int32 type (field 1), uint64 targetUid (field 2) and int32
   * likeType (field 3), each guarded by a bit of bitField. GuardPlayProto holds it in its field
   * 460 slot.
   */
  final static class GuardLikeReq extends
      MessageNano {
    // bits 0..2: type, targetUid, likeType are set
    private int bitField;
    private int type;
    /**
     * Stored in a signed long but sent as uint64. The varint bytes are the same as for int64, so a
     * value with the top bit set still round-trips through readUInt64 to the same long.
     */
    private long targetUid;
    private int likeType;
    public GuardLikeReq() {
      clear();
    }
    public GuardLikeReq clear() {
      bitField = 0;
      type = 0;
      targetUid = 0L;
      likeType = 0;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField & 1) != 0) {
        output.writeInt32(1, this.type);
      }
      if ((bitField & 2) != 0) {
        // Example: targetUid 1000 costs a tag byte and a two-byte varint. Any value with the top
        // bit set costs ten bytes.
        output.writeUInt64(2, this.targetUid);
      }
      if ((bitField & 4) != 0) {
        output.writeInt32(3, this.likeType);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField & 1) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.type);
      }
      if ((bitField & 2) != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt64Size(2, this.targetUid);
      }
      if ((bitField & 4) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, this.likeType);
      }
      return size;
    }
    /**
     * Tags 8, 16 and 24 are the three varint fields. Each read sets its bit, so the value is
     * written again by writeTo.
     */
    public GuardLikeReq mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.type = input.readInt32();
            bitField |= 1;
            break;
          }
          case 16: {
            this.targetUid = input.readUInt64();
            bitField |= 2;
            break;
          }
          case 24: {
            this.likeType = input.readInt32();
            bitField |= 4;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
  /**
   * A like response carrying optional totalLikes (uint64 field 1), message (string field 2) and
   * success (bool field 3). GuardPlayProto holds it in its field 461 slot.
   */
  final static class GuardLikeRes extends
      MessageNano {
    // bits 0..2: totalLikes, message, success are set
    private int bitField;
    private long totalLikes;
    /**
     * Starts as the empty string, so writeString never receives null after clear.
     */
    private String message;
    private boolean success;
    public GuardLikeRes() {
      clear();
    }
    public GuardLikeRes clear() {
      bitField = 0;
      totalLikes = 0L;
      message = "";
      success = false;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField & 1) != 0) {
        output.writeUInt64(1, this.totalLikes);
      }
      if ((bitField & 2) != 0) {
        output.writeString(2, this.message);
      }
      if ((bitField & 4) != 0) {
        output.writeBool(3, this.success);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField & 1) != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt64Size(1, this.totalLikes);
      }
      if ((bitField & 2) != 0) {
        // computeStringSize counts UTF-8 bytes, not Java chars. A message of two Chinese
        // characters costs 6 data bytes plus a tag byte and a length byte.
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.message);
      }
      if ((bitField & 4) != 0) {
        size += CodedOutputByteBufferNano
            .computeBoolSize(3, this.success);
      }
      return size;
    }
    public GuardLikeRes mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.totalLikes = input.readUInt64();
            bitField |= 1;
            break;
          }
          // Tag 18 is the string field 2. A later occurrence replaces the earlier text.
          case 18: {
            this.message = input.readString();
            bitField |= 2;
            break;
          }
          case 24: {
            this.success = input.readBool();
            bitField |= 4;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
  /**
   * A broadcast with five optional numeric fields: int32 likeCount, rank and level at fields 1, 2
   * and 5, and uint64 timestamp and expireTime at fields 3 and 4. GuardPlayProto holds it in its
   * field 462 slot.
   */
  final static class GuardLikeBroadcast extends
      MessageNano {
    // bits 0..4: likeCount, rank, timestamp, expireTime, level are set
    private int bitField;
    private int likeCount;
    private int rank;
    private long timestamp;
    private long expireTime;
    private int level;
    public GuardLikeBroadcast() {
      clear();
    }
    public GuardLikeBroadcast clear() {
      bitField = 0;
      likeCount = 0;
      rank = 0;
      timestamp = 0L;
      expireTime = 0L;
      level = 0;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField & 1) != 0) {
        output.writeInt32(1, this.likeCount);
      }
      if ((bitField & 2) != 0) {
        output.writeInt32(2, this.rank);
      }
      if ((bitField & 4) != 0) {
        // timestamp and expireTime use uint64 encoding on write and are read back with readUInt64
        // on tags 24 and 32.
        output.writeUInt64(3, this.timestamp);
      }
      if ((bitField & 8) != 0) {
        output.writeUInt64(4, this.expireTime);
      }
      if ((bitField & 0x10) != 0) {
        output.writeInt32(5, this.level);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField & 1) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.likeCount);
      }
      if ((bitField & 2) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.rank);
      }
      if ((bitField & 4) != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt64Size(3, this.timestamp);
      }
      if ((bitField & 8) != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt64Size(4, this.expireTime);
      }
      if ((bitField & 0x10) != 0) {
        // 0x10 is the fifth bit and guards level at field 5.
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.level);
      }
      return size;
    }
    public GuardLikeBroadcast mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.likeCount = input.readInt32();
            bitField |= 1;
            break;
          }
          case 16: {
            this.rank = input.readInt32();
            bitField |= 2;
            break;
          }
          case 24: {
            this.timestamp = input.readUInt64();
            bitField |= 4;
            break;
          }
          case 32: {
            this.expireTime = input.readUInt64();
            bitField |= 8;
            break;
          }
          // Tag 40 is field 5 (5 << 3).
          case 40: {
            this.level = input.readInt32();
            bitField |= 0x10;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
  /**
   * A request with no fields. Nested in GuardPlayProto at field 452, it still costs a two-byte tag
   * plus a one-byte zero length.
   */
  final static class GuardGetRoundsInfoReq extends
      MessageNano {
    public GuardGetRoundsInfoReq() {
      clear();
    }
    public GuardGetRoundsInfoReq clear() {
      cachedSize = -1;
      return this;
    }
    /**
     * Every tag other than 0 is skipped, so extra fields from a peer are read past and dropped.
     */
    public GuardGetRoundsInfoReq mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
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
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
  /**
   * A response with a repeated int32 list, roundIds, as field 9 and a repeated GuardMissionResult
   * list, missions, as field 10. Fields 1 to 8 are not used. GuardPlayProto holds it in its field
   * 453 slot.
   */
  final static class GuardGetRoundsInfoRes extends
      MessageNano {
    public int[] roundIds;
    /**
     * Null elements are skipped on write and in the size. The default is the shared array from
     * GuardMissionResult.emptyArray.
     */
    public GuardMissionResult[] missions;
    public GuardGetRoundsInfoRes() {
      clear();
    }
    public GuardGetRoundsInfoRes clear() {
      roundIds = WireFormatNano.EMPTY_INT_ARRAY;
      missions = GuardMissionResult.emptyArray();
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.roundIds != null && this.roundIds.length > 0) {
        for (int i = 0; i < this.roundIds.length; i++) {
          // Field 9 still has a one-byte tag (72), so computeSerializedSize counts one tag byte
          // per id.
          output.writeInt32(9, this.roundIds[i]);
        }
      }
      if (this.missions != null && this.missions.length > 0) {
        for (int i = 0; i < this.missions.length; i++) {
          GuardMissionResult element = this.missions[i];
          if (element != null) {
            output.writeMessage(10, element);
          }
        }
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.roundIds != null && this.roundIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.roundIds.length; i++) {
          dataSize += CodedOutputByteBufferNano
            .computeInt32SizeNoTag(this.roundIds[i]);
        }
        size += dataSize;
        // Example: roundIds {1, 2, 3} costs 3 data bytes plus 3 tag bytes, 6 in total.
        size += 1 * this.roundIds.length;
      }
      if (this.missions != null && this.missions.length > 0) {
        for (int i = 0; i < this.missions.length; i++) {
          GuardMissionResult element = this.missions[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
              .computeMessageSize(10, element);
          }
        }
      }
      return size;
    }
    public GuardGetRoundsInfoRes mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 72 = 9 << 3, field 9 unpacked.
          case 72: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 72);
            int i = this.roundIds == null ? 0 : this.roundIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.roundIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readInt32();
            this.roundIds = newArray;
            break;
          }
          // 74 = 9 << 3 | 2, field 9 packed into one run.
          case 74: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.roundIds == null ? 0 : this.roundIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.roundIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.roundIds = newArray;
            input.popLimit(limit);
            break;
          }
          // 82 = 10 << 3 | 2, one GuardMissionResult per tag. A run of several results is parsed
          // into one enlarged array.
          case 82: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 82);
            int i = this.missions == null ? 0 : this.missions.length;
            GuardMissionResult[] newArray = new GuardMissionResult[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.missions, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              // Each GuardMissionResult constructor runs clear, so outcome starts at 1 before the
              // element's bytes are read.
              newArray[i] = new GuardMissionResult();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new GuardMissionResult();
            input.readMessage(newArray[i]);
            this.missions = newArray;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }

    /**
     * A stage-information response: a nested GuardStageBroadcast at field 1, seven optional
     * int32/bool scalars, and repeated lists of mission ids, seat ids, mission results and int64
     * session ids. Field 9 is not used. GuardPlayProto holds it in its field 451 slot.
     */
    final class GuardGetStageInfoRes extends MessageNano {
        /**
         * A nullable nested message at field 1: null means absent, and a parse merges into an
         * existing instance rather than replacing it.
         */
        public GuardStageBroadcast stage;
        public int[] missionIds;
        public int[] seatIds;
        public GuardMissionResult[] missions;
        public long[] sessionIds;
        /**
         * Bits 0x1 to 0x40 guard stageId, totalStages, currentStage, elapsedSeconds,
         * remainingSeconds, finished and mode. They follow declaration order, not field numbers,
         * so bit 0x10 guards field 7 and bit 0x20 guards field 11.
         */
        private int hasBits;
        private int stageId;
        private int totalStages;
        private int currentStage;
        private int elapsedSeconds;
        private int remainingSeconds;
        private boolean finished;
        private int mode;

        /**
         * Forwards to mergeFields and returns this instance, merged with whatever the input
         * contained.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardGetStageInfoRes() {
            clear();
        }

        /**
         * Scalars reset to zero or false, lists to shared empty arrays, and stage to null, so a
         * cleared response writes nothing.
         */
        public GuardGetStageInfoRes clear() {
            hasBits = 0;
            stage = null;
            stageId = 0;
            totalStages = 0;
            currentStage = 0;
            elapsedSeconds = 0;
            missionIds = WireFormatNano.EMPTY_INT_ARRAY;
            remainingSeconds = 0;
            seatIds = WireFormatNano.EMPTY_INT_ARRAY;
            missions = GuardMissionResult.emptyArray();
            finished = false;
            sessionIds = WireFormatNano.EMPTY_LONG_ARRAY;
            mode = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 13 in ascending order, mixing the bit-guarded scalars with the
         * repeated lists. Field 9 never appears.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (stage != null) {
                // Written as tag 10, a length, and the stage's own bytes.
                output.writeMessage(1, stage);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(2, stageId);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt32(3, totalStages);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeInt32(4, currentStage);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeInt32(5, elapsedSeconds);
            }
            if (missionIds != null && missionIds.length > 0) {
                for (int i = 0; i < missionIds.length; i++) {
                    // Unpacked: each mission id gets its own tag 48.
                    output.writeInt32(6, missionIds[i]);
                }
            }
            if ((hasBits & 0x00000010) != 0) {
                output.writeInt32(7, remainingSeconds);
            }
            if (seatIds != null && seatIds.length > 0) {
                for (int i = 0; i < seatIds.length; i++) {
                    output.writeInt32(8, seatIds[i]);
                }
            }
            if (missions != null && missions.length > 0) {
                for (int i = 0; i < missions.length; i++) {
                    GuardMissionResult element = missions[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if ((hasBits & 0x00000020) != 0) {
                output.writeBool(11, finished);
            }
            if (sessionIds != null && sessionIds.length > 0) {
                for (int i = 0; i < sessionIds.length; i++) {
                    // Each session id is written as int64 under tag 96.
                    output.writeInt64(12, sessionIds[i]);
                }
            }
            if ((hasBits & 0x00000040) != 0) {
                output.writeInt32(13, mode);
            }
            super.writeTo(output);
        }

        /**
         * Example: with only stageId 2 and mode 1 set, the size is 2 + 2 = 4 bytes. A null stage
         * and empty lists add nothing.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (stage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, stage);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, stageId);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, totalStages);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, currentStage);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, elapsedSeconds);
            }
            if (missionIds != null && missionIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < missionIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(missionIds[i]);
                }
                size += dataSize;
                // One tag byte per mission id, since field 6's tag fits one byte.
                size += 1 * missionIds.length;
            }
            if ((hasBits & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, remainingSeconds);
            }
            if (seatIds != null && seatIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < seatIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(seatIds[i]);
                }
                size += dataSize;
                size += 1 * seatIds.length;
            }
            if (missions != null && missions.length > 0) {
                for (int i = 0; i < missions.length; i++) {
                    GuardMissionResult element = missions[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if ((hasBits & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, finished);
            }
            if (sessionIds != null && sessionIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < sessionIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(sessionIds[i]);
                }
                size += dataSize;
                // Field 12's tag is still one byte, so one byte per session id is added to the
                // varint lengths.
                size += 1 * sessionIds.length;
            }
            if ((hasBits & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, mode);
            }
            return size;
        }

        /**
         * Dispatches on tags for fields 1 to 13 except 9. Repeated fields accept both encodings
         * and append.
         */
        public GuardGetStageInfoRes mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // The default branch is listed first, but a Java switch selects by value, so
                    // the known tags below still reach their own cases.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1. stage is created only when it is null, so repeated
                    // occurrences merge into one object.
                    case 10: {
                        if (this.stage == null) {
                            this.stage = new GuardStageBroadcast();
                        }
                        input.readMessage(this.stage);
                        break;
                    }
                    // Tags 16, 24, 32 and 40 are int32 fields 2 to 5, each setting its own bit
                    // from 0x1 to 0x8.
                    case 16: {
                        this.stageId = input.readInt32();
                        this.hasBits |= 0x00000001;
                        break;
                    }
                    case 24: {
                        this.totalStages = input.readInt32();
                        this.hasBits |= 0x00000002;
                        break;
                    }
                    case 32: {
                        this.currentStage = input.readInt32();
                        this.hasBits |= 0x00000004;
                        break;
                    }
                    case 40: {
                        this.elapsedSeconds = input.readInt32();
                        this.hasBits |= 0x00000008;
                        break;
                    }
                    // 48 = 6 << 3: missionIds unpacked.
                    case 48: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        int i = this.missionIds == null ? 0 : this.missionIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.missionIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.missionIds = newArray;
                        break;
                    }
                    // 50 = 6 << 3 | 2: missionIds packed.
                    case 50: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int totalSize = 0;
                        // Despite its name, this holds the stream position at the start of the
                        // packed run, which rewindToPosition returns to after counting.
                        int bytesUntilLimit = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            totalSize++;
                        }
                        input.rewindToPosition(bytesUntilLimit);
                        int i = this.missionIds == null ? 0 : this.missionIds.length;
                        int[] newArray = new int[i + totalSize];
                        if (i != 0) {
                            System.arraycopy(this.missionIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.missionIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // 56 is field 7, remainingSeconds, guarded by bit 0x10.
                    case 56: {
                        this.remainingSeconds = input.readInt32();
                        this.hasBits |= 0x00000010;
                        break;
                    }
                    // 64 = 8 << 3: seatIds unpacked.
                    case 64: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
                        int i = this.seatIds == null ? 0 : this.seatIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.seatIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.seatIds = newArray;
                        break;
                    }
                    // 66 = 8 << 3 | 2: seatIds packed.
                    case 66: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int totalSize = 0;
                        int bytesUntilLimit = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            totalSize++;
                        }
                        input.rewindToPosition(bytesUntilLimit);
                        int i = this.seatIds == null ? 0 : this.seatIds.length;
                        int[] newArray = new int[i + totalSize];
                        if (i != 0) {
                            System.arraycopy(this.seatIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.seatIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // 82 = 10 << 3 | 2: field 10, one mission result per tag.
                    case 82: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i = this.missions == null ? 0 : this.missions.length;
                        GuardMissionResult[] newArray = new GuardMissionResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.missions, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GuardMissionResult();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GuardMissionResult();
                        input.readMessage(newArray[i]);
                        this.missions = newArray;
                        break;
                    }
                    // 88 is field 11, finished, guarded by bit 0x20.
                    case 88: {
                        this.finished = input.readBool();
                        this.hasBits |= 0x00000020;
                        break;
                    }
                    // 96 = 12 << 3: sessionIds unpacked as int64.
                    case 96: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                        int i = this.sessionIds == null ? 0 : this.sessionIds.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sessionIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.sessionIds = newArray;
                        break;
                    }
                    // 98 = 12 << 3 | 2: sessionIds packed. Counting uses readInt64, so multi-byte
                    // values are stepped over correctly.
                    case 98: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int totalSize = 0;
                        int bytesUntilLimit = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            totalSize++;
                        }
                        input.rewindToPosition(bytesUntilLimit);
                        int i = this.sessionIds == null ? 0 : this.sessionIds.length;
                        long[] newArray = new long[i + totalSize];
                        if (i != 0) {
                            System.arraycopy(this.sessionIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.sessionIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // 104 = 13 << 3: mode, guarded by bit 0x40. Its tag still fits one byte
                    // because 104 is below 128.
                    case 104: {
                        this.mode = input.readInt32();
                        this.hasBits |= 0x00000040;
                        break;
                    }
                }
            }
        }
    }

    /**
     * An empty request. Its initialiser is named reset rather than clear, and it overrides neither
     * writeTo nor computeSerializedSize. GuardPlayProto holds it in its field 450 slot.
     */
    final class GuardGetStageInfoReq extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardGetStageInfoReq() {
            reset();
        }

        public GuardGetStageInfoReq reset() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every nonzero tag is skipped, so this request ignores any content a peer adds.
         */
        public GuardGetStageInfoReq mergeFields(CodedInputByteBufferNano input) throws IOException {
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
     * Reports player status: an optional int32 state as field 1 under bit 0x1, a repeated int32
     * list seatIds as field 2, and a repeated GuardPlayerInfo list players as field 3.
     * GuardPlayProto holds it in its field 310 slot.
     */
    final class GuardPlayerStatusBroadcast extends MessageNano {
        public int[] seatIds;
        public GuardPlayerInfo[] players;
        private int hasBits;
        private int state;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardPlayerStatusBroadcast() {
            clear();
        }

        public GuardPlayerStatusBroadcast clear() {
            hasBits = 0;
            state = 0;
            seatIds = WireFormatNano.EMPTY_INT_ARRAY;
            // GuardPlayerInfo.emptyArray supplies a shared zero-length default.
            players = GuardPlayerInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(1, state);
            }
            if (seatIds != null && seatIds.length > 0) {
                for (int i = 0; i < seatIds.length; i++) {
                    output.writeInt32(2, seatIds[i]);
                }
            }
            // Each non-null player is written as tag 26 with a length prefix. Null entries are
            // skipped.
            if (players != null && players.length > 0) {
                for (int i = 0; i < players.length; i++) {
                    GuardPlayerInfo element = players[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, state);
            }
            if (seatIds != null && seatIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < seatIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(seatIds[i]);
                }
                size += dataSize;
                size += 1 * seatIds.length;
            }
            if (players != null && players.length > 0) {
                for (int i = 0; i < players.length; i++) {
                    GuardPlayerInfo element = players[i];
                    if (element != null) {
                        // computeMessageSize includes each player's tag and length prefix.
                        // Example: a player with only id 7 set costs 1 + 1 + 2 = 4.
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        public GuardPlayerStatusBroadcast mergeFields(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 sets state and bit 0x1.
                    case 8: {
                        this.state = input.readInt32();
                        this.hasBits |= 0x00000001;
                        break;
                    }
                    // Tag 16 is seatIds unpacked.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.seatIds == null ? 0 : this.seatIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.seatIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.seatIds = newArray;
                        break;
                    }
                    // Tag 18 is seatIds packed.
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int totalSize = 0;
                        int bytesUntilLimit = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            totalSize++;
                        }
                        input.rewindToPosition(bytesUntilLimit);
                        int i = this.seatIds == null ? 0 : this.seatIds.length;
                        int[] newArray = new int[i + totalSize];
                        if (i != 0) {
                            System.arraycopy(this.seatIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.seatIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // 26 = 3 << 3 | 2: one GuardPlayerInfo per tag, each read into a new instance.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.players == null ? 0 : this.players.length;
                        GuardPlayerInfo[] newArray = new GuardPlayerInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.players, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GuardPlayerInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GuardPlayerInfo();
                        input.readMessage(newArray[i]);
                        this.players = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A reply carrying an optional seat as field 2. Field 1 is neither written nor read, so a peer
     * that sends field 1 has it skipped. GuardPlayProto holds it in its field 411 slot.
     */
    final class GuardChangeSeatRes extends MessageNano {
        private int hasBits;
        private int seat;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardChangeSeatRes() {
            clear();
        }

        public GuardChangeSeatRes clear() {
            hasBits = 0;
            seat = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                // Written under field number 2, matching tag 16 in mergeFields.
                output.writeInt32(2, seat);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, seat);
            }
            return size;
        }

        public GuardChangeSeatRes mergeFields(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 16 = 2 << 3.
                    case 16: {
                        this.seat = input.readInt32();
                        this.hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A request with a single int32 seat as field 1 and no presence bit, so it is always written.
     * GuardPlayProto holds it in its field 410 slot.
     */
    final class GuardChangeSeatReq extends MessageNano {
        public int seat;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardChangeSeatReq() {
            clear();
        }

        public GuardChangeSeatReq clear() {
            seat = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Always written, even when seat is 0: a default request is two bytes, tag 8 followed
            // by 0.
            output.writeInt32(1, seat);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, seat);
            return size;
        }

        public GuardChangeSeatReq mergeFields(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 sets seat. No bit records whether it arrived.
                    case 8: {
                        this.seat = input.readInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Announces a new master with masterUid (uint64 field 1) and masterSeat (int32 field 2), both
     * always written. GuardPlayProto holds it in its field 311 slot.
     */
    final class GuardMasterChangeBroadcast extends MessageNano {
        public long masterUid;
        public int masterSeat;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardMasterChangeBroadcast() {
            clear();
        }

        public GuardMasterChangeBroadcast clear() {
            masterUid = 0L;
            masterSeat = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: masterUid 1 and masterSeat 3 serialise as tag 8, 1, tag 16, 3, four bytes
            // in total.
            output.writeUInt64(1, masterUid);
            output.writeInt32(2, masterSeat);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt64Size(1, masterUid);
            size += CodedOutputByteBufferNano.computeInt32Size(2, masterSeat);
            return size;
        }

        public GuardMasterChangeBroadcast mergeFields(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 is masterUid and tag 16 is masterSeat. Neither sets a bit.
                    case 8: {
                        this.masterUid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.masterSeat = input.readInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * A general notice with an int32 code, four strings, an int64 timestamp and an int32 count at
     * fields 1 to 7. GuardPlayProto holds a list of these at field 320.
     */
    final class GuardCommonNotify extends MessageNano {
        /**
         * Shared empty array handed out by emptyArray. It is volatile so the lazily built array is
         * seen fully by other threads.
         */
        private static volatile GuardCommonNotify[] _emptyArray;
        /**
         * Bits 0x1 to 0x40 map to fields 1 to 7 in order.
         */
        private int hasBits;
        private int code;
        private java.lang.String firstText;
        private java.lang.String secondText;
        private java.lang.String thirdText;
        private java.lang.String fourthText;
        private long timestamp;
        private int count;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardCommonNotify() {
            clear();
        }

        /**
         * Double-checked: the second null test inside the lock stops two racing threads from each
         * installing their own array, so after the first call every caller receives the same
         * instance.
         */
        public static GuardCommonNotify[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GuardCommonNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * All four strings reset to empty rather than null.
         */
        public GuardCommonNotify clear() {
            hasBits = 0;
            code = 0;
            firstText = "";
            secondText = "";
            thirdText = "";
            fourthText = "";
            timestamp = 0L;
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(1, this.code);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeString(2, this.firstText);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeString(3, this.secondText);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeString(4, this.thirdText);
            }
            if ((hasBits & 0x00000010) != 0) {
                output.writeString(5, this.fourthText);
            }
            if ((hasBits & 0x00000020) != 0) {
                // timestamp goes out as signed int64 under tag 48. A negative value would take ten
                // bytes.
                output.writeInt64(6, this.timestamp);
            }
            if ((hasBits & 0x00000040) != 0) {
                output.writeInt32(7, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.firstText);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.secondText);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.thirdText);
            }
            if ((hasBits & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.fourthText);
            }
            if ((hasBits & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.timestamp);
            }
            if ((hasBits & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.count);
            }
            return size;
        }

        /**
         * Every known tag sets its bit. Unknown tags are skipped, and tag 0 ends the notice.
         */
        public GuardCommonNotify mergeFields(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.code = input.readInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    // Tags 18, 26, 34 and 42 are the length-delimited fields 2 to 5, the four
                    // strings.
                    case 18: {
                        this.firstText = input.readString();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        this.secondText = input.readString();
                        hasBits |= 0x00000004;
                        break;
                    }
                    case 34: {
                        this.thirdText = input.readString();
                        hasBits |= 0x00000008;
                        break;
                    }
                    case 42: {
                        this.fourthText = input.readString();
                        hasBits |= 0x00000010;
                        break;
                    }
                    // 48 and 56 are varint fields 6 and 7.
                    case 48: {
                        this.timestamp = input.readInt64();
                        hasBits |= 0x00000020;
                        break;
                    }
                    case 56: {
                        this.count = input.readInt32();
                        hasBits |= 0x00000040;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A broadcast with an optional int32 code (field 1) and an optional bool enabled (field 2).
     * GuardPlayProto holds it in its field 422 slot.
     */
    final class GuardInterposeBroadcast extends MessageNano {
        private int hasBits;
        private int code;
        private boolean enabled;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardInterposeBroadcast() {
            clear();
        }

        public GuardInterposeBroadcast clear() {
            hasBits = 0;
            code = 0;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(1, this.code);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeBool(2, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if ((hasBits & 0x00000002) != 0) {
                // With both fields set, the size is 2 bytes for the bool plus a tag byte and 1 to
                // 10 varint bytes for code. Example: code 5 gives 2 + 2 = 4.
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.enabled);
            }
            return size;
        }

        public GuardInterposeBroadcast mergeFields(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.code = input.readInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        this.enabled = input.readBool();
                        hasBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A single optional bool, success, at field 1. GuardPlayProto holds it in its field 421 slot.
     */
    final class GuardInterposeRes extends MessageNano {
        private int hasBits;
        private boolean success;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardInterposeRes() {
            clear();
        }

        public GuardInterposeRes clear() {
            hasBits = 0;
            success = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeBool(1, this.success);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.success);
            }
            return size;
        }

        public GuardInterposeRes mergeFields(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.success = input.readBool();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A single optional bool, enabled, at field 1, sent only when bit 0x1 is set. GuardPlayProto
     * holds it in its field 420 slot.
     */
    final class GuardInterposeReq extends MessageNano {
        private int hasBits;
        private boolean enabled;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardInterposeReq() {
            clear();
        }

        public GuardInterposeReq clear() {
            hasBits = 0;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeBool(1, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }
            return size;
        }

        public GuardInterposeReq mergeFields(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.enabled = input.readBool();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * An empty response with a reset initialiser. It writes no fields of its own. GuardPlayProto
     * holds it in its field 441 slot.
     */
    final class GuardMasterKickRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardMasterKickRes() {
            reset();
        }

        public GuardMasterKickRes reset() {
            cachedSize = -1;
            return this;
        }

        public GuardMasterKickRes mergeFields(
                CodedInputByteBufferNano input) throws IOException {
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
     * A kick request with an optional int32 code (field 1) and an optional bool notifyOthers
     * (field 2). GuardPlayProto holds it in its field 440 slot.
     */
    final class GuardMasterKickReq extends MessageNano {
        private int hasBits;
        private int code;
        private boolean notifyOthers;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardMasterKickReq() {
            clear();
        }

        public GuardMasterKickReq clear() {
            hasBits = 0;
            code = 0;
            notifyOthers = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(1, this.code);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeBool(2, this.notifyOthers);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if ((hasBits & 0x00000002) != 0) {
                // notifyOthers adds a fixed 2 bytes when present.
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.notifyOthers);
            }
            return size;
        }

        public GuardMasterKickReq mergeFields(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.code = input.readInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        this.notifyOthers = input.readBool();
                        hasBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Carries one optional string, message, as field 1 under tag 10. GuardPlayProto holds it in
     * its field 442 slot.
     */
    final class GuardUserKickedNotify extends MessageNano {
        private int hasBits;
        private java.lang.String message;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardUserKickedNotify() {
            clear();
        }

        public GuardUserKickedNotify clear() {
            hasBits = 0;
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                // Example: message "ok" costs a tag byte, a length byte and 2 bytes, 4 in total.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.message);
            }
            return size;
        }

        public GuardUserKickedNotify mergeFields(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.message = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * An empty exit response. GuardPlayProto holds it in its field 171 slot.
     */
    final class GuardExitGameRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardExitGameRes() {
            clear();
        }

        public GuardExitGameRes clear() {
            cachedSize = -1;
            return this;
        }

        public GuardExitGameRes mergeFields(
                CodedInputByteBufferNano input) throws IOException {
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
     * An exit request with four optional int32 fields, uid, type, reason and seconds, at fields 1
     * to 4, guarded by bits 0x1 to 0x8. GuardPlayProto holds it in its field 170 slot.
     */
    final class GuardExitGameReq extends MessageNano {
        private int hasBits;
        private int uid;
        private int type;
        private int reason;
        private int seconds;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardExitGameReq() {
            clear();
        }

        public GuardExitGameReq clear() {
            hasBits = 0;
            uid = 0;
            type = 0;
            reason = 0;
            seconds = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // uid is written with writeInt32, so a negative value takes ten bytes plus the tag.
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(1, this.uid);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt32(2, this.type);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeInt32(3, this.reason);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeInt32(4, this.seconds);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uid);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.reason);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.seconds);
            }
            return size;
        }

        public GuardExitGameReq mergeFields(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tags 8, 16, 24 and 32 are fields 1 to 4 in order, each setting the matching
                    // bit.
                    case 8: {
                        this.uid = input.readInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        this.reason = input.readInt32();
                        hasBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        this.seconds = input.readInt32();
                        hasBits |= 0x00000008;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A broadcast with one optional bool, stopped, at field 1. GuardPlayProto holds it in its
     * field 432 slot.
     */
    final class GuardStopMicBroadcast extends MessageNano {
        private int hasBits;
        private boolean stopped;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardStopMicBroadcast() {
            clear();
        }

        public GuardStopMicBroadcast clear() {
            hasBits = 0;
            stopped = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeBool(1, this.stopped);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.stopped);
            }
            return size;
        }

        public GuardStopMicBroadcast mergeFields(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.stopped = input.readBool();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A response with one optional bool, success, at field 1. GuardPlayProto holds it in its field
     * 431 slot.
     */
    final class GuardStopMicRes extends MessageNano {
        private int hasBits;
        private boolean success;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardStopMicRes() {
            clear();
        }

        public GuardStopMicRes clear() {
            hasBits = 0;
            success = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeBool(1, this.success);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.success);
            }
            return size;
        }

        public GuardStopMicRes mergeFields(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.success = input.readBool();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A request with one optional bool, enabled, at field 1. GuardPlayProto holds it in its field
     * 430 slot.
     */
    final class GuardStopMicReq extends MessageNano {
        private int hasBits;
        private boolean enabled;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardStopMicReq() {
            clear();
        }

        public GuardStopMicReq clear() {
            hasBits = 0;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeBool(1, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }
            return size;
        }

        public GuardStopMicReq mergeFields(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.enabled = input.readBool();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * The final game result: resultCode (field 1, always sent), repeated int32 lists seatIds,
     * deadIndexes and survivorIds at fields 2, 3 and 6, an optional uint64 timeStamp at field 4,
     * and a repeated GuardMissionResult list, missions, at field 5. GuardStageBroadcast embeds it
     * as field 14.
     */
    public final class GuardGameResult extends MessageNano {
        public int resultCode;
        public int[] seatIds;
        public int[] deadIndexes;
        public GuardMissionResult[] missions;
        public int[] survivorIds;

        /**
         * Only bit 0x1 is used, for timeStamp.
         */
        private int flag0;
        private long timeStamp;

        public GuardGameResult() {
            clear();
        }

        public GuardGameResult clear() {
            flag0 = 0;
            resultCode = 0;
            seatIds = WireFormatNano.EMPTY_INT_ARRAY;
            deadIndexes = WireFormatNano.EMPTY_INT_ARRAY;
            timeStamp = 0L;
            missions = GuardMissionResult.emptyArray();
            survivorIds = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // resultCode has no presence bit, so 0 is sent too, as tag 8 followed by a zero byte.
            output.writeInt32(1, this.resultCode);
            if (this.seatIds != null && this.seatIds.length > 0) {
                for (int i1 = 0; i1 < this.seatIds.length; i1++) {
                    output.writeInt32(2, this.seatIds[i1]);
                }
            }
            if (this.deadIndexes != null && this.deadIndexes.length > 0) {
                for (int i1 = 0; i1 < this.deadIndexes.length; i1++) {
                    output.writeInt32(3, this.deadIndexes[i1]);
                }
            }
            // timeStamp is sent only after a parse has set bit 0x1.
            if ((this.flag0 & 0x1) != 0) {
                output.writeUInt64(4, this.timeStamp);
            }
            if (this.missions != null && this.missions.length > 0) {
                for (int i1 = 0; i1 < this.missions.length; i1++) {
                    GuardMissionResult element = this.missions[i1];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.survivorIds != null && this.survivorIds.length > 0) {
                for (int i1 = 0; i1 < this.survivorIds.length; i1++) {
                    output.writeInt32(6, this.survivorIds[i1]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a cleared result costs 2 bytes for resultCode. Adding seatIds {1, 2} adds
            // 4, for 6.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
            if (this.seatIds != null && this.seatIds.length > 0) {
                int dataSize = 0;
                for (int i1 = 0; i1 < this.seatIds.length; i1++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.seatIds[i1]);
                }
                size += dataSize;
                size += 1 * this.seatIds.length;
            }
            if (this.deadIndexes != null && this.deadIndexes.length > 0) {
                int dataSize = 0;
                for (int i1 = 0; i1 < this.deadIndexes.length; i1++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.deadIndexes[i1]);
                }
                size += dataSize;
                size += 1 * this.deadIndexes.length;
            }
            if ((this.flag0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.timeStamp);
            }
            if (this.missions != null && this.missions.length > 0) {
                for (int i1 = 0; i1 < this.missions.length; i1++) {
                    GuardMissionResult element = this.missions[i1];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.survivorIds != null && this.survivorIds.length > 0) {
                int dataSize = 0;
                for (int i1 = 0; i1 < this.survivorIds.length; i1++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.survivorIds[i1]);
                }
                size += dataSize;
                size += 1 * this.survivorIds.length;
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Loops while tags are nonzero. Reaching the end of the input or limit leaves the while
         * loop and returns this.
         */
        public GuardGameResult readFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8:
                        this.resultCode = input.readInt32();
                        break;
                    // Tag 16 is seatIds unpacked.
                    case 16:
                        int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i2 = this.seatIds == null ? 0 : this.seatIds.length;
                        int[] newArray = new int[i2 + arraySize];
                        if (i2 != 0) {
                            System.arraycopy(this.seatIds, 0, newArray, 0, i2);
                        }
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = input.readInt32();
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = input.readInt32();
                        this.seatIds = newArray;
                        break;
                    // Tag 18 is seatIds packed.
                    case 18:
                        int length = input.readRawVarint32();
                        int oldLimit = input.pushLimit(length);
                        int count = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count++;
                        }
                        input.rewindToPosition(startPos);
                        int oldSize = this.seatIds == null ? 0 : this.seatIds.length;
                        int[] newArray2 = new int[oldSize + count];
                        if (oldSize != 0) {
                            System.arraycopy(this.seatIds, 0, newArray2, 0, oldSize);
                        }
                        while (oldSize < newArray2.length) {
                            newArray2[oldSize] = input.readInt32();
                            oldSize++;
                        }
                        this.seatIds = newArray2;
                        input.popLimit(oldLimit);
                        break;
                    // Tags 24 and 26 are deadIndexes, field 3, unpacked and packed.
                    case 24:
                        int arraySize2 = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i3 = this.deadIndexes == null ? 0 : this.deadIndexes.length;
                        int[] newArray3 = new int[i3 + arraySize2];
                        if (i3 != 0) {
                            System.arraycopy(this.deadIndexes, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = input.readInt32();
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = input.readInt32();
                        this.deadIndexes = newArray3;
                        break;
                    case 26:
                        int length2 = input.readRawVarint32();
                        int oldLimit2 = input.pushLimit(length2);
                        int count2 = 0;
                        int startPos2 = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count2++;
                        }
                        input.rewindToPosition(startPos2);
                        int oldSize2 = this.deadIndexes == null ? 0 : this.deadIndexes.length;
                        int[] newArray4 = new int[oldSize2 + count2];
                        if (oldSize2 != 0) {
                            System.arraycopy(this.deadIndexes, 0, newArray4, 0, oldSize2);
                        }
                        while (oldSize2 < newArray4.length) {
                            newArray4[oldSize2] = input.readInt32();
                            oldSize2++;
                        }
                        this.deadIndexes = newArray4;
                        input.popLimit(oldLimit2);
                        break;
                    // Tag 32 is timeStamp, uint64 field 4, which sets bit 0x1.
                    case 32:
                        this.timeStamp = input.readUInt64();
                        this.flag0 |= 0x1;
                        break;
                    // 42 = 5 << 3 | 2: the missions list.
                    case 42:
                        int arraySize3 = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i4 = this.missions == null ? 0 : this.missions.length;
                        GuardMissionResult[] newArray5 = new GuardMissionResult[i4 + arraySize3];
                        if (i4 != 0) {
                            System.arraycopy(this.missions, 0, newArray5, 0, i4);
                        }
                        while (i4 < newArray5.length - 1) {
                            // Each new GuardMissionResult starts with outcome 1 from its clear
                            // before its bytes are merged in.
                            newArray5[i4] = new GuardMissionResult();
                            input.readMessage(newArray5[i4]);
                            input.readTag();
                            i4++;
                        }
                        newArray5[i4] = new GuardMissionResult();
                        input.readMessage(newArray5[i4]);
                        this.missions = newArray5;
                        break;
                    // Tags 48 and 50 are survivorIds, field 6, unpacked and packed.
                    case 48:
                        int arraySize4 = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        int i5 = this.survivorIds == null ? 0 : this.survivorIds.length;
                        int[] newArray6 = new int[i5 + arraySize4];
                        if (i5 != 0) {
                            System.arraycopy(this.survivorIds, 0, newArray6, 0, i5);
                        }
                        while (i5 < newArray6.length - 1) {
                            newArray6[i5] = input.readInt32();
                            input.readTag();
                            i5++;
                        }
                        newArray6[i5] = input.readInt32();
                        this.survivorIds = newArray6;
                        break;
                    case 50:
                        int length3 = input.readRawVarint32();
                        int oldLimit3 = input.pushLimit(length3);
                        int count3 = 0;
                        int startPos3 = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count3++;
                        }
                        input.rewindToPosition(startPos3);
                        int oldSize3 = this.survivorIds == null ? 0 : this.survivorIds.length;
                        int[] newArray7 = new int[oldSize3 + count3];
                        if (oldSize3 != 0) {
                            System.arraycopy(this.survivorIds, 0, newArray7, 0, oldSize3);
                        }
                        while (oldSize3 < newArray7.length) {
                            newArray7[oldSize3] = input.readInt32();
                            oldSize3++;
                        }
                        this.survivorIds = newArray7;
                        input.popLimit(oldLimit3);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }
    }

    /**
     * One mission's result: outcome (field 1, limited to 1, 2 or 3), optional firstValue,
     * secondValue and extraValue at fields 2, 3 and 6, a repeated voterIds list at field 4, and
     * sequence at field 5.
     */
    public final class GuardMissionResult extends MessageNano {
        private static volatile GuardMissionResult[] _emptyArray;
        /**
         * Defaults to 1 after clear and is always written.
         */
        public int outcome;

        private int firstValue;
        private int secondValue;
        private int extraValue;
        public int[] voterIds;
        public int sequence;

        /**
         * Bit 0x1 guards firstValue, 0x2 secondValue and 0x4 extraValue. sequence and outcome have
         * no bit.
         */
        private int flag0;

        public static GuardMissionResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GuardMissionResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GuardMissionResult() {
            clear();
        }

        public GuardMissionResult clear() {
            flag0 = 0;
            // A nonzero default: a freshly cleared result serialises outcome as 1, and an incoming
            // outcome outside 1 to 3 leaves this value in place.
            outcome = 1;
            firstValue = 0;
            secondValue = 0;
            voterIds = WireFormatNano.EMPTY_INT_ARRAY;
            sequence = 0;
            extraValue = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // outcome is sent unconditionally, so even an untouched result costs two bytes for
            // field 1 and two for field 5.
            output.writeInt32(1, this.outcome);
            if ((this.flag0 & 0x1) != 0) {
                output.writeInt32(2, this.firstValue);
            }
            if ((this.flag0 & 0x2) != 0) {
                output.writeInt32(3, this.secondValue);
            }
            if (this.voterIds != null && this.voterIds.length > 0) {
                for (int i1 = 0; i1 < this.voterIds.length; i1++) {
                    output.writeInt32(4, this.voterIds[i1]);
                }
            }
            // sequence is always written, even when it is 0.
            output.writeInt32(5, this.sequence);
            if ((this.flag0 & 0x4) != 0) {
                output.writeInt32(6, this.extraValue);
            }
            super.writeTo(output);
        }

        /**
         * Example: a cleared result with voterIds {4, 9} costs 2 (outcome) + 2 (ids) + 2 (tags) +
         * 2 (sequence) = 8 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.outcome);
            if ((this.flag0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.firstValue);
            }
            if ((this.flag0 & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.secondValue);
            }
            if (this.voterIds != null && this.voterIds.length > 0) {
                int dataSize = 0;
                for (int i1 = 0; i1 < this.voterIds.length; i1++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.voterIds[i1]);
                }
                size += dataSize;
                size += 1 * this.voterIds.length;
            }
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.sequence);
            if ((this.flag0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.extraValue);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardMissionResult readFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8:
                        // Only known outcome values are accepted; others are ignored
                        int value = input.readInt32();
                        // Example: an incoming 2 replaces outcome. An incoming 7 is read and
                        // consumed but dropped, so outcome stays at 1 or at whatever an earlier
                        // tag 8 stored.
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                                this.outcome = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 16:
                        this.firstValue = input.readInt32();
                        this.flag0 |= 0x1;
                        break;
                    case 24:
                        this.secondValue = input.readInt32();
                        this.flag0 |= 0x2;
                        break;
                    // Tags 32 and 34 are voterIds, field 4, unpacked and packed.
                    case 32:
                        int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int i2 = this.voterIds == null ? 0 : this.voterIds.length;
                        int[] newArray = new int[i2 + arraySize];
                        if (i2 != 0) {
                            System.arraycopy(this.voterIds, 0, newArray, 0, i2);
                        }
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = input.readInt32();
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = input.readInt32();
                        this.voterIds = newArray;
                        break;
                    case 34:
                        int length = input.readRawVarint32();
                        int oldLimit = input.pushLimit(length);
                        int count = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count++;
                        }
                        input.rewindToPosition(startPos);
                        int oldSize = this.voterIds == null ? 0 : this.voterIds.length;
                        int[] newArray2 = new int[oldSize + count];
                        if (oldSize != 0) {
                            System.arraycopy(this.voterIds, 0, newArray2, 0, oldSize);
                        }
                        while (oldSize < newArray2.length) {
                            newArray2[oldSize] = input.readInt32();
                            oldSize++;
                        }
                        this.voterIds = newArray2;
                        input.popLimit(oldLimit);
                        break;
                    // Tag 40 is sequence, stored without a bit.
                    case 40:
                        this.sequence = input.readInt32();
                        break;
                    // Tag 48 is extraValue, field 6, which sets bit 0x4.
                    case 48:
                        this.extraValue = input.readInt32();
                        this.flag0 |= 0x4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }
    }

    /**
     * An empty response. The readFrom loop skips every tag until tag 0 or an end-group tag.
     * GuardPlayProto holds it in its field 161 slot.
     */
    public final class GuardMissionVoteRes extends MessageNano {

        public GuardMissionVoteRes() {
            clear();
        }

        public GuardMissionVoteRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardMissionVoteRes readFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }
    }

    /**
     * Carries one int32 vote at field 1, always written. GuardPlayProto holds it in its field 160
     * slot.
     */
    public final class GuardMissionVoteReq extends MessageNano {
        public int vote;

        public GuardMissionVoteReq() {
            clear();
        }

        public GuardMissionVoteReq clear() {
            vote = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.vote);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Always at least 2 bytes, tag 8 plus a one-byte 0. A negative vote costs 11.
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.vote);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardMissionVoteReq readFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8:
                        this.vote = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }
    }

    /**
     * A member-vote outcome: agreed (bool field 1) and voteCount (int32 field 4), both always
     * written, plus repeated int32 lists voteMemberIds, candidateIds and abstainMemberIds at
     * fields 2, 3 and 5. GuardStageBroadcast embeds it as field 12.
     */
    public static final class GuardMemberVoteResult extends MessageNano {
        public boolean agreed;
        public int[] voteMemberIds;
        public int[] candidateIds;
        public int voteCount;
        public int[] abstainMemberIds;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardMemberVoteResult() { clear(); }
        public GuardMemberVoteResult clear() {
            agreed = false;
            voteMemberIds = WireFormatNano.EMPTY_INT_ARRAY;
            candidateIds = WireFormatNano.EMPTY_INT_ARRAY;
            voteCount = 0;
            abstainMemberIds = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // agreed and voteCount are always written, so false and 0 are sent as explicit fields.
            output.writeBool(1, agreed);
            if (voteMemberIds != null && voteMemberIds.length > 0) {
                for (int i = 0; i < voteMemberIds.length; i++) output.writeInt32(2, voteMemberIds[i]);
            }
            if (candidateIds != null && candidateIds.length > 0) {
                for (int i = 0; i < candidateIds.length; i++) output.writeInt32(3, candidateIds[i]);
            }
            output.writeInt32(4, voteCount);
            if (abstainMemberIds != null && abstainMemberIds.length > 0) {
                for (int i = 0; i < abstainMemberIds.length; i++) output.writeInt32(5, abstainMemberIds[i]);
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            // Example: a cleared result with voteMemberIds {3} costs 2 (agreed) + 2 (list) + 2
            // (voteCount) = 6 bytes.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeBoolSize(1, agreed);
            if (voteMemberIds != null && voteMemberIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < voteMemberIds.length; i++) dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(voteMemberIds[i]);
                size += dataSize + 1 * voteMemberIds.length;
            }
            if (candidateIds != null && candidateIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < candidateIds.length; i++) dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(candidateIds[i]);
                size += dataSize + 1 * candidateIds.length;
            }
            size += CodedOutputByteBufferNano.computeInt32Size(4, voteCount);
            if (abstainMemberIds != null && abstainMemberIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < abstainMemberIds.length; i++) dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(abstainMemberIds[i]);
                size += dataSize + 1 * abstainMemberIds.length;
            }
            return size;
        }
        /**
         * Breaks out on tag 0 and returns this. Repeated fields append across both encodings.
         */
        public GuardMemberVoteResult readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                switch (tag) {
                    // Tag 8 is agreed and tag 32 below is voteCount. Neither sets a bit.
                    case 8: agreed = input.readBool(); break;
                    // Tags 16 and 18 are voteMemberIds.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = voteMemberIds == null ? 0 : voteMemberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(voteMemberIds, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; ++i) { newArray[i] = input.readInt32(); input.readTag(); }
                        newArray[i] = input.readInt32();
                        voteMemberIds = newArray;
                        break;
                    }
                    case 18: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) { input.readInt32(); arrayLength++; }
                        input.rewindToPosition(pos);
                        int i = voteMemberIds == null ? 0 : voteMemberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(voteMemberIds, 0, newArray, 0, i);
                        for (; i < newArray.length; ++i) newArray[i] = input.readInt32();
                        voteMemberIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tags 24 and 26 are candidateIds, field 3.
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i = candidateIds == null ? 0 : candidateIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(candidateIds, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; ++i) { newArray[i] = input.readInt32(); input.readTag(); }
                        newArray[i] = input.readInt32();
                        candidateIds = newArray;
                        break;
                    }
                    case 26: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) { input.readInt32(); arrayLength++; }
                        input.rewindToPosition(pos);
                        int i = candidateIds == null ? 0 : candidateIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(candidateIds, 0, newArray, 0, i);
                        for (; i < newArray.length; ++i) newArray[i] = input.readInt32();
                        candidateIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 32: voteCount = input.readInt32(); break;
                    // Tags 40 and 42 are abstainMemberIds, field 5.
                    case 40: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int i = abstainMemberIds == null ? 0 : abstainMemberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(abstainMemberIds, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; ++i) { newArray[i] = input.readInt32(); input.readTag(); }
                        newArray[i] = input.readInt32();
                        abstainMemberIds = newArray;
                        break;
                    }
                    case 42: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) { input.readInt32(); arrayLength++; }
                        input.rewindToPosition(pos);
                        int i = abstainMemberIds == null ? 0 : abstainMemberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(abstainMemberIds, 0, newArray, 0, i);
                        for (; i < newArray.length; ++i) newArray[i] = input.readInt32();
                        abstainMemberIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
                        break;
                }
            }
            return this;
        }
    }

    /**
     * An empty response. GuardPlayProto holds it in its field 151 slot.
     */
    public static final class GuardMemberVoteRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardMemberVoteRes() { clear(); }
        public GuardMemberVoteRes clear() { cachedSize = -1; return this; }
        /**
         * No switch here: every nonzero tag goes straight to parseUnknownField.
         */
        public GuardMemberVoteRes readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * A member-vote request carrying an int32 targetId at field 1, always written. GuardPlayProto
     * holds it in its field 150 slot.
     */
    public static final class GuardMemberVoteReq extends MessageNano {
        public int targetId;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardMemberVoteReq() { clear(); }
        public GuardMemberVoteReq clear() { targetId = 0; cachedSize = -1; return this; }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, targetId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, targetId);
            return size;
        }
        public GuardMemberVoteReq readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                switch (tag) {
                    case 8: targetId = input.readInt32(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
                        break;
                }
            }
            return this;
        }
    }

    /**
     * An empty response. GuardPlayProto holds it in its field 141 slot.
     */
    public static final class GuardCaptainEditMembersDoneRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardCaptainEditMembersDoneRes() { clear(); }
        public GuardCaptainEditMembersDoneRes clear() { cachedSize = -1; return this; }
        public GuardCaptainEditMembersDoneRes readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * A request with a repeated int32 list, memberIds, at field 1 and an optional bool, finished,
     * at field 2. GuardPlayProto holds it in its field 140 slot.
     */
    public static final class GuardCaptainEditMembersDoneReq extends MessageNano {
        public int[] memberIds;  // repeated field
        private int bitField0_;  // presence bits of the optional bool field
        private boolean finished;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardCaptainEditMembersDoneReq() { clear(); }
        public GuardCaptainEditMembersDoneReq clear() {
            bitField0_ = 0;
            memberIds = WireFormatNano.EMPTY_INT_ARRAY;
            finished = false;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // memberIds are written unpacked under tag 8, and finished under tag 16 only when bit
            // 1 is set.
            if (memberIds != null && memberIds.length > 0) {
                for (int i = 0; i < memberIds.length; i++) output.writeInt32(1, memberIds[i]);
            }
            if ((bitField0_ & 1) != 0) { output.writeBool(2, finished); }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (memberIds != null && memberIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < memberIds.length; i++) dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(memberIds[i]);
                // Example: memberIds {1, 2} plus finished true costs 2 + 2 + 2 = 6 bytes.
                size += dataSize + 1 * memberIds.length;
            }
            if ((bitField0_ & 1) != 0) { size += CodedOutputByteBufferNano.computeBoolSize(2, finished); }
            return size;
        }
        public GuardCaptainEditMembersDoneReq readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                switch (tag) {
                    // Tags 8 and 10 are memberIds unpacked and packed. Tag 16 below is finished,
                    // which sets bit 1.
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = memberIds == null ? 0 : memberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(memberIds, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; ++i) { newArray[i] = input.readInt32(); input.readTag(); }
                        newArray[i] = input.readInt32();
                        memberIds = newArray;
                        break;
                    }
                    case 10: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) { input.readInt32(); arrayLength++; }
                        input.rewindToPosition(pos);
                        int i = memberIds == null ? 0 : memberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(memberIds, 0, newArray, 0, i);
                        for (; i < newArray.length; ++i) newArray[i] = input.readInt32();
                        memberIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 16: finished = input.readBool(); bitField0_ |= 1; break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
                        break;
                }
            }
            return this;
        }
    }

    /**
     * An empty heartbeat response. GuardPlayProto holds it in its field 401 slot.
     */
    public static final class GuardHeartbeatRes extends MessageNano {
        public GuardHeartbeatRes() { clear(); }
        public GuardHeartbeatRes clear() { cachedSize = -1; return this; }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
        public GuardHeartbeatRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * An empty heartbeat request. GuardPlayProto holds it in its field 400 slot.
     */
    public static final class GuardHeartbeatReq extends MessageNano {
        public GuardHeartbeatReq() { clear(); }
        public GuardHeartbeatReq clear() { cachedSize = -1; return this; }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
        public GuardHeartbeatReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * An empty response. GuardPlayProto holds it in its field 131 slot.
     */
    public static final class GuardSpeakDoneRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardSpeakDoneRes() { clear(); }
        public GuardSpeakDoneRes clear() { cachedSize = -1; return this; }
        public GuardSpeakDoneRes readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * An empty request. GuardPlayProto holds it in its field 130 slot.
     */
    public static final class GuardSpeakDoneReq extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardSpeakDoneReq() { clear(); }
        public GuardSpeakDoneReq clear() { cachedSize = -1; return this; }
        public GuardSpeakDoneReq readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * An empty response. GuardPlayProto holds it in its field 121 slot.
     */
    public static final class GuardCaptainChooseMembersRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardCaptainChooseMembersRes() { clear(); }
        public GuardCaptainChooseMembersRes clear() { cachedSize = -1; return this; }
        public GuardCaptainChooseMembersRes readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * A request with a repeated int32 list, memberIds, at field 1 and an optional bool,
     * autoChoose, at field 2. GuardPlayProto holds it in its field 120 slot.
     */
    public static final class GuardCaptainChooseMembersReq extends MessageNano {
        public int[] memberIds;  // repeated field
        private int bitField0_;  // presence bits of the optional bool field
        private boolean autoChoose;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardCaptainChooseMembersReq() { clear(); }
        public GuardCaptainChooseMembersReq clear() {
            bitField0_ = 0;
            memberIds = WireFormatNano.EMPTY_INT_ARRAY;
            autoChoose = false;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (memberIds != null && memberIds.length > 0) {
                for (int i = 0; i < memberIds.length; i++) output.writeInt32(1, memberIds[i]);
            }
            if ((bitField0_ & 1) != 0) { output.writeBool(2, autoChoose); }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (memberIds != null && memberIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < memberIds.length; i++) dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(memberIds[i]);
                size += dataSize + 1 * memberIds.length;
            }
            if ((bitField0_ & 1) != 0) { size += CodedOutputByteBufferNano.computeBoolSize(2, autoChoose); }
            return size;
        }
        public GuardCaptainChooseMembersReq readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                switch (tag) {
                    // Tags 8 and 10 are memberIds unpacked and packed. Tag 16 below is autoChoose,
                    // which sets bit 1.
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = memberIds == null ? 0 : memberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(memberIds, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; ++i) { newArray[i] = input.readInt32(); input.readTag(); }
                        newArray[i] = input.readInt32();
                        memberIds = newArray;
                        break;
                    }
                    case 10: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) { input.readInt32(); arrayLength++; }
                        input.rewindToPosition(pos);
                        int i = memberIds == null ? 0 : memberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(memberIds, 0, newArray, 0, i);
                        for (; i < newArray.length; ++i) newArray[i] = input.readInt32();
                        memberIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 16: autoChoose = input.readBool(); bitField0_ |= 1; break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
                        break;
                }
            }
            return this;
        }
    }
    /**
     * A join response with ten optional fields: int32 id, count, index, level and score, bools
     * flag and enabled, and strings name, title and description at fields 1 to 10, guarded by bits
     * 1 to 512. GuardPlayProto holds it in its field 101 slot.
     */
    final class GuardJoinGameRes extends MessageNano {
        /**
         * Bit 1 << (n - 1) guards field n, written here in decimal: 16 is field 5 and 512 is field
         * 10.
         */
        private int bitField;
        private int id;
        private boolean flag;
        private int count;
        private int index;
        private String name;
        private boolean enabled;
        private String title;
        private String description;
        private int level;
        private int score;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardJoinGameRes() {
            clear();
        }

        public GuardJoinGameRes clear() {
            bitField = 0;
            id = 0;
            flag = false;
            count = 0;
            index = 0;
            name = "";
            enabled = false;
            title = "";
            description = "";
            level = 0;
            score = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 1) != 0) {
                output.writeInt32(1, id);
            }
            if ((bitField & 2) != 0) {
                output.writeBool(2, flag);
            }
            if ((bitField & 4) != 0) {
                output.writeInt32(3, count);
            }
            if ((bitField & 8) != 0) {
                output.writeInt32(4, index);
            }
            if ((bitField & 16) != 0) {
                output.writeString(5, name);
            }
            if ((bitField & 32) != 0) {
                output.writeBool(6, enabled);
            }
            if ((bitField & 64) != 0) {
                output.writeString(7, title);
            }
            if ((bitField & 128) != 0) {
                output.writeString(8, description);
            }
            if ((bitField & 256) != 0) {
                output.writeInt32(9, level);
            }
            if ((bitField & 512) != 0) {
                output.writeInt32(10, score);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, id);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, flag);
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, count);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, index);
            }
            if ((bitField & 16) != 0) {
                // name is written as tag 42 and UTF-8 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(5, name);
            }
            if ((bitField & 32) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, enabled);
            }
            if ((bitField & 64) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, title);
            }
            if ((bitField & 128) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, description);
            }
            if ((bitField & 256) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, level);
            }
            if ((bitField & 512) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, score);
            }
            return size;
        }

        /**
         * Tags 42, 58 and 66 are the string fields 5, 7 and 8. Tag 80 = 10 << 3 is score.
         */
        public GuardJoinGameRes readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        id = input.readInt32();
                        bitField |= 1;
                        break;
                    case 16:
                        flag = input.readBool();
                        bitField |= 2;
                        break;
                    case 24:
                        count = input.readInt32();
                        bitField |= 4;
                        break;
                    case 32:
                        index = input.readInt32();
                        bitField |= 8;
                        break;
                    case 42:
                        name = input.readString();
                        bitField |= 16;
                        break;
                    case 48:
                        enabled = input.readBool();
                        bitField |= 32;
                        break;
                    case 58:
                        title = input.readString();
                        bitField |= 64;
                        break;
                    case 66:
                        description = input.readString();
                        bitField |= 128;
                        break;
                    case 72:
                        level = input.readInt32();
                        bitField |= 256;
                        break;
                    case 80:
                        score = input.readInt32();
                        bitField |= 512;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * A join request. enabled, at field 1, is public and always written. seatId, count, index,
     * data, force and timestamp, at fields 2 to 7, are optional under bits 1 to 32. GuardPlayProto
     * holds it in its field 100 slot.
     */
    final class GuardJoinGameReq extends MessageNano {
        /**
         * Offset by one from the field numbers: bit 1 is field 2 and bit 32 is field 7, because
         * field 1 has no bit.
         */
        private int bitField;
        public boolean enabled;
        private int seatId;
        private int count;
        private int index;
        private byte[] data;
        private boolean force;
        private long timestamp;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardJoinGameReq() {
            clear();
        }

        public GuardJoinGameReq clear() {
            bitField = 0;
            enabled = false;
            seatId = 0;
            count = 0;
            index = 0;
            data = WireFormatNano.EMPTY_BYTES;
            force = false;
            timestamp = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // enabled is always written, so a default request starts with tag 8 followed by 0.
            output.writeBool(1, enabled);
            if ((bitField & 1) != 0) {
                output.writeInt32(2, seatId);
            }
            if ((bitField & 2) != 0) {
                output.writeInt32(3, count);
            }
            if ((bitField & 4) != 0) {
                output.writeInt32(4, index);
            }
            if ((bitField & 8) != 0) {
                output.writeBytes(5, data);
            }
            if ((bitField & 16) != 0) {
                output.writeBool(6, force);
            }
            if ((bitField & 32) != 0) {
                output.writeInt64(7, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a default request costs 2 bytes. Adding seatId 3 with its bit set adds 2,
            // for 4.
            size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, seatId);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, count);
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, index);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, data);
            }
            if ((bitField & 16) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, force);
            }
            if ((bitField & 32) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, timestamp);
            }
            return size;
        }

        public GuardJoinGameReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // enabled is stored without any bit.
                    case 8:
                        enabled = input.readBool();
                        break;
                    case 16:
                        seatId = input.readInt32();
                        bitField |= 1;
                        break;
                    case 24:
                        count = input.readInt32();
                        bitField |= 2;
                        break;
                    case 32:
                        index = input.readInt32();
                        bitField |= 4;
                        break;
                    // 42 = 5 << 3 | 2: data as bytes.
                    case 42:
                        data = input.readBytes();
                        bitField |= 8;
                        break;
                    case 48:
                        force = input.readBool();
                        bitField |= 16;
                        break;
                    // 56 = 7 << 3: timestamp as int64.
                    case 56:
                        timestamp = input.readInt64();
                        bitField |= 32;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * A ready request with one bool, ready, at field 1, always written. GuardPlayProto holds it in
     * its field 110 slot.
     */
    final class GuardReadyReq extends MessageNano {
        public boolean ready;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardReadyReq() {
            clear();
        }

        public GuardReadyReq clear() {
            ready = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeBool(1, ready);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size + CodedOutputByteBufferNano.computeBoolSize(1, ready);
        }

        /**
         * An if/else instead of a switch: tag 8 reads ready, and any other nonzero tag is skipped.
         */
        public GuardReadyReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    ready = input.readBool();
                }
            }
        }
    }

    /**
     * An empty ready response. GuardPlayProto holds it in its field 111 slot.
     */
    final class GuardReadyRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardReadyRes() {
            clear();
        }

        public GuardReadyRes clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * do/while form: each nonzero tag is skipped, and the loop repeats while parseUnknownField
         * returns true. The final return is reached only on an end-group tag.
         */
        public GuardReadyRes readFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(input, tag));
            return this;
        }
    }

    /**
     * A speaker entry with four optional int32 fields, seat, index, duration and flag, at fields 1
     * to 4, guarded by bits 1 to 8. GuardStageBroadcast embeds it as field 10.
     */
    final class GuardSpeaker extends MessageNano {
        private int bitField;
        private int seat;
        private int index;
        private int duration;
        private int flag;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardSpeaker() {
            clear();
        }

        public GuardSpeaker clear() {
            bitField = 0;
            seat = 0;
            index = 0;
            duration = 0;
            flag = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 1) != 0) {
                output.writeInt32(1, seat);
            }
            if ((bitField & 2) != 0) {
                output.writeInt32(2, index);
            }
            if ((bitField & 4) != 0) {
                output.writeInt32(3, duration);
            }
            if ((bitField & 8) != 0) {
                output.writeInt32(4, flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, seat);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, index);
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, duration);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, flag);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24 and 32 are fields 1 to 4, each setting the matching bit.
         */
        public GuardSpeaker readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        seat = input.readInt32();
                        bitField |= 1;
                        break;
                    case 16:
                        index = input.readInt32();
                        bitField |= 2;
                        break;
                    case 24:
                        duration = input.readInt32();
                        bitField |= 4;
                        break;
                    case 32:
                        flag = input.readInt32();
                        bitField |= 8;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * A per-player entry with an optional uint64 id, int32 level and score, and bools online and
     * vip at fields 1 to 5. Lists of these appear in GuardPlayerStatusBroadcast and
     * GuardStageBroadcast.
     */
    final class GuardPlayerInfo extends MessageNano {
        /**
         * Holds the shared empty array handed out by emptyArray.
         */
        private static volatile GuardPlayerInfo[] cache;
        private int bitField;
        private long id;
        private int level;
        private boolean online;
        private int score;
        private boolean vip;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static GuardPlayerInfo[] emptyArray() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new GuardPlayerInfo[0];
                    }
                }
            }
            return cache;
        }

        public GuardPlayerInfo() {
            clear();
        }

        public GuardPlayerInfo clear() {
            bitField = 0;
            id = 0;
            level = 0;
            online = false;
            score = 0;
            vip = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 1) != 0) {
                // id goes out as uint64 under tag 8.
                output.writeUInt64(1, id);
            }
            if ((bitField & 2) != 0) {
                output.writeInt32(2, level);
            }
            if ((bitField & 4) != 0) {
                output.writeBool(3, online);
            }
            if ((bitField & 8) != 0) {
                output.writeInt32(4, score);
            }
            if ((bitField & 16) != 0) {
                output.writeBool(5, vip);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, level);
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, online);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, score);
            }
            if ((bitField & 16) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, vip);
            }
            return size;
        }

        /**
         * An if/else chain. Tag 40 (vip, field 5) is handled by the final else, which is reached
         * only when the tag equals 40 after the unknown-tag test.
         */
        public GuardPlayerInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    id = input.readUInt64();
                    bitField |= 1;
                } else if (tag == 16) {
                    level = input.readInt32();
                    bitField |= 2;
                } else if (tag == 24) {
                    online = input.readBool();
                    bitField |= 4;
                } else if (tag == 32) {
                    score = input.readInt32();
                    bitField |= 8;
                } else if (tag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    vip = input.readBool();
                    bitField |= 16;
                }
            }
        }
    }

    /**
     * Team setup with int32 teamId, leaderSeat and size at fields 1 to 3, all always written with
     * no presence bits. GuardStageBroadcast holds it at field 8.
     */
    final class GuardMakeTeam extends MessageNano {
        public int teamId;
        public int leaderSeat;
        public int size;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardMakeTeam() {
            clear();
        }

        public GuardMakeTeam clear() {
            teamId = 0;
            leaderSeat = 0;
            size = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A cleared team still writes six bytes: three one-byte tags, each followed by a zero.
            output.writeInt32(1, teamId);
            output.writeInt32(2, leaderSeat);
            output.writeInt32(3, size);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local size shadows the field of the same name, so this.size below is needed to
            // reach the field. Writing size there would add the running total instead.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, teamId);
            size += CodedOutputByteBufferNano.computeInt32Size(2, leaderSeat);
            return size + CodedOutputByteBufferNano.computeInt32Size(3, this.size);
        }

        public GuardMakeTeam readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    teamId = input.readInt32();
                } else if (tag == 16) {
                    leaderSeat = input.readInt32();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // size here is the field, since no local of that name is in scope in this
                    // method.
                    size = input.readInt32();
                }
            }
        }
    }

    /**
     * A stage summary with optional int32 stageIndex, totalStages, startTime and endTime at fields
     * 1, 2, 4 and 5, and a repeated string list, names, at field 3. GuardStageBroadcast holds it
     * at field 1.
     */
    final class GuardStageInfo extends MessageNano {
        /**
         * Bits 1, 2, 4 and 8 guard fields 1, 2, 4 and 5. names at field 3 has no bit, so bit 4
         * guards field 4.
         */
        private int bitField;
        private int stageIndex;
        private int totalStages;
        /**
         * Null entries are allowed and are skipped in both writeTo and the size.
         */
        public String[] names;
        private int startTime;
        private int endTime;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardStageInfo() {
            clear();
        }

        public GuardStageInfo clear() {
            bitField = 0;
            stageIndex = 0;
            totalStages = 0;
            // EMPTY_STRING_ARRAY is a shared zero-length default, so nothing is written for names
            // after clear.
            names = WireFormatNano.EMPTY_STRING_ARRAY;
            startTime = 0;
            endTime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 1) != 0) {
                output.writeInt32(1, stageIndex);
            }
            if ((bitField & 2) != 0) {
                output.writeInt32(2, totalStages);
            }
            if (names != null && names.length > 0) {
                for (String element : names) {
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            if ((bitField & 4) != 0) {
                output.writeInt32(4, startTime);
            }
            if ((bitField & 8) != 0) {
                output.writeInt32(5, endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, stageIndex);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, totalStages);
            }
            if (names != null && names.length > 0) {
                // dataCount counts only non-null names, so tag bytes are added only for strings
                // that are actually written. Example: {"a", null, "bc"} costs 2 + 3 data bytes and
                // 2 tag bytes, 7 in total.
                int dataCount = 0;
                int dataSize = 0;
                for (String element : names) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, startTime);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, endTime);
            }
            return size;
        }

        public GuardStageInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    stageIndex = input.readInt32();
                    bitField |= 1;
                } else if (tag == 16) {
                    totalStages = input.readInt32();
                    bitField |= 2;
                } else if (tag == 26) {
                    // Strings arrive only unpacked, each under its own tag 26, because
                    // length-delimited values cannot be packed.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = names == null ? 0 : names.length;
                    String[] newArray = new String[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(names, 0, newArray, 0, i);
                    }
                    // The same read-then-consume-tag loop as the int lists, with readString in
                    // place of readInt32.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readString();
                    names = newArray;
                } else if (tag == 32) {
                    startTime = input.readInt32();
                    bitField |= 4;
                } else if (tag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    endTime = input.readInt32();
                    bitField |= 8;
                }
            }
        }
    }

    /**
     * The main stage broadcast. It carries stage info, a player list, the stage index, an enabled
     * flag, role, team and speaker messages, seat and vote id lists, member-vote and mission
     * results, a game result and a stage value. Fields 5 and 7 are not used. GuardPlayProto holds
     * it at field 300, and GuardGetStageInfoRes nests it at field 1.
     */
    public static final class GuardStageBroadcast extends MessageNano {
        public GuardStageInfo stageInfo;
        public GuardPlayerInfo[] players;
        /**
         * Always written at field 3, even when it is 0.
         */
        public int stageIndex;
        /**
         * Field 4, sent only when bit 0x1 of bitField is set.
         */
        private boolean enabled;
        public GuardRoleNotify roleNotify;
        public GuardMakeTeam makeTeam;
        public int[] seatIds;
        public GuardSpeaker speaker;
        public int[] voteIds;
        public GuardMemberVoteResult memberVoteResult;
        public GuardMissionResult[] missionResults;
        public GuardGameResult gameResult;
        /**
         * Field 15, guarded by bit 0x2.
         */
        private int stageValue;
        /**
         * Bit 0x1 guards enabled and bit 0x2 guards stageValue. The nested messages use null for
         * absence instead.
         */
        private int bitField;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public GuardStageBroadcast() {
            reset();
        }

        /**
         * The initialiser is named reset. It sets nested messages to null and lists to shared
         * empty arrays.
         */
        public GuardStageBroadcast reset() {
            bitField = 0;
            stageInfo = null;
            players = GuardPlayerInfo.emptyArray();
            stageIndex = 0;
            enabled = false;
            roleNotify = null;
            makeTeam = null;
            seatIds = WireFormatNano.EMPTY_INT_ARRAY;
            speaker = null;
            voteIds = WireFormatNano.EMPTY_INT_ARRAY;
            memberVoteResult = null;
            missionResults = GuardMissionResult.emptyArray();
            gameResult = null;
            stageValue = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in ascending number order. Fields 5 and 7 are not used.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (stageInfo != null) {
                output.writeMessage(1, stageInfo);
            }
            if (players != null && players.length > 0) {
                for (int i = 0; i < players.length; i++) {
                    GuardPlayerInfo player = players[i];
                    if (player != null) {
                        output.writeMessage(2, player);
                    }
                }
            }
            // stageIndex is written unconditionally, as tag 24 followed by its varint.
            output.writeInt32(3, stageIndex);
            if ((bitField & 0x1) != 0) {
                output.writeBool(4, enabled);
            }
            if (roleNotify != null) {
                output.writeMessage(6, roleNotify);
            }
            if (makeTeam != null) {
                output.writeMessage(8, makeTeam);
            }
            if (seatIds != null && seatIds.length > 0) {
                for (int j = 0; j < seatIds.length; j++) {
                    output.writeInt32(9, seatIds[j]);
                }
            }
            if (speaker != null) {
                output.writeMessage(10, speaker);
            }
            if (voteIds != null && voteIds.length > 0) {
                for (int k = 0; k < voteIds.length; k++) {
                    output.writeInt32(11, voteIds[k]);
                }
            }
            if (memberVoteResult != null) {
                output.writeMessage(12, memberVoteResult);
            }
            if (missionResults != null && missionResults.length > 0) {
                for (int l = 0; l < missionResults.length; l++) {
                    GuardMissionResult missionResult = missionResults[l];
                    if (missionResult != null) {
                        output.writeMessage(13, missionResult);
                    }
                }
            }
            if (gameResult != null) {
                output.writeMessage(14, gameResult);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt32(15, stageValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: a reset broadcast costs 2 bytes for stageIndex. Adding seatIds {1, 2} adds
            // 4, for 6.
            int i = super.computeSerializedSize();
            if (stageInfo != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(1, stageInfo);
            }
            if (players != null && players.length > 0) {
                for (int j = 0; j < players.length; j++) {
                    GuardPlayerInfo player = players[j];
                    if (player != null) {
                        i += CodedOutputByteBufferNano.computeMessageSize(2, player);
                    }
                }
            }
            i += CodedOutputByteBufferNano.computeInt32Size(3, stageIndex);
            if ((bitField & 0x1) != 0) {
                i += CodedOutputByteBufferNano.computeBoolSize(4, enabled);
            }
            if (roleNotify != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(6, roleNotify);
            }
            if (makeTeam != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(8, makeTeam);
            }
            if (seatIds != null && seatIds.length > 0) {
                int k = 0;
                for (int l = 0; l < seatIds.length; l++) {
                    k += CodedOutputByteBufferNano.computeInt32SizeNoTag(seatIds[l]);
                }

                i += k;
                i += 1 * seatIds.length;
            }
            if (speaker != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(10, speaker);
            }
            if (voteIds != null && voteIds.length > 0) {
                int i1 = 0;
                for (int j1 = 0; j1 < voteIds.length; j1++) {
                    i1 += CodedOutputByteBufferNano.computeInt32SizeNoTag(voteIds[j1]);
                }

                i += i1;
                i += 1 * voteIds.length;
            }
            if (memberVoteResult != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(12, memberVoteResult);
            }
            if (missionResults != null && missionResults.length > 0) {
                for (int k1 = 0; k1 < missionResults.length; k1++) {
                    GuardMissionResult missionResult = missionResults[k1];
                    if (missionResult != null) {
                        i += CodedOutputByteBufferNano.computeMessageSize(13, missionResult);
                    }
                }
            }
            if (gameResult != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(14, gameResult);
            }
            if ((bitField & 0x2) != 0) {
                i += CodedOutputByteBufferNano.computeInt32Size(15, stageValue);
            }
            return i;
        }

        /**
         * Dispatches on tags for fields 1 to 15 except 5 and 7. Nested messages merge into
         * existing instances, and lists append.
         */
        public GuardStageBroadcast parseFields(
                CodedInputByteBufferNano input) throws IOException {
            do {
                int tag = input.readTag();
                switch (tag) {
                    case 0: // '\0'
                        return this;

                    // Tag 10 is field 1. stageInfo is created only if it is absent, so later
                    // occurrences merge into it.
                    case 10: // '\n'
                        if (stageInfo == null) {
                            stageInfo = new GuardStageInfo();
                        }
                        input.readMessage(stageInfo);
                        break;

                    // Tag 18 is players, one GuardPlayerInfo per tag.
                    case 18: { // '\022'
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int index = players != null ? players.length : 0;
                        GuardPlayerInfo[] newPlayers = new GuardPlayerInfo[index + arrayLength];
                        if (index != 0) {
                            System.arraycopy(players, 0, newPlayers, 0, index);
                        }
                        for (; index < newPlayers.length - 1; index++) {
                            newPlayers[index] = new GuardPlayerInfo();
                            input.readMessage(newPlayers[index]);
                            input.readTag();
                        }

                        newPlayers[index] = new GuardPlayerInfo();
                        input.readMessage(newPlayers[index]);
                        players = newPlayers;
                        break;
                    }

                    // Tag 24 is stageIndex, stored without a bit.
                    case 24: // '\030'
                        stageIndex = input.readInt32();
                        break;

                    // Tag 32 is enabled, which sets bit 1.
                    case 32: // ' '
                        enabled = input.readBool();
                        bitField |= 1;
                        break;

                    // 50 = 6 << 3 | 2: roleNotify.
                    case 50: // '2'
                        if (roleNotify == null) {
                            roleNotify = new GuardRoleNotify();
                        }
                        input.readMessage(roleNotify);
                        break;

                    // 66 = 8 << 3 | 2: makeTeam.
                    case 66: // 'B'
                        if (makeTeam == null) {
                            makeTeam = new GuardMakeTeam();
                        }
                        input.readMessage(makeTeam);
                        break;

                    // 72 = 9 << 3: seatIds unpacked.
                    case 72: { // 'H'
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int index = seatIds != null ? seatIds.length : 0;
                        int[] newSeatIds = new int[index + arrayLength];
                        if (index != 0) {
                            System.arraycopy(seatIds, 0, newSeatIds, 0, index);
                        }
                        for (; index < newSeatIds.length - 1; index++) {
                            newSeatIds[index] = input.readInt32();
                            input.readTag();
                        }

                        newSeatIds[index] = input.readInt32();
                        seatIds = newSeatIds;
                        break;
                    }

                    // 74 = 9 << 3 | 2: seatIds packed, appended after any seats already read from
                    // tag 72.
                    case 74: { // 'J'
                        // Packed encoding: count the values first, then read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int position = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count++;
                        }
                        input.rewindToPosition(position);
                        int index = seatIds != null ? seatIds.length : 0;
                        int[] newSeatIds = new int[index + count];
                        if (index != 0) {
                            System.arraycopy(seatIds, 0, newSeatIds, 0, index);
                        }
                        for (; index < newSeatIds.length; index++) {
                            newSeatIds[index] = input.readInt32();
                        }

                        seatIds = newSeatIds;
                        input.popLimit(limit);
                        break;
                    }

                    // 82 = 10 << 3 | 2: speaker.
                    case 82: // 'R'
                        if (speaker == null) {
                            speaker = new GuardSpeaker();
                        }
                        input.readMessage(speaker);
                        break;

                    // 88 = 11 << 3: voteIds unpacked.
                    case 88: { // 'X'
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                        int index = voteIds != null ? voteIds.length : 0;
                        int[] newVoteIds = new int[index + arrayLength];
                        if (index != 0) {
                            System.arraycopy(voteIds, 0, newVoteIds, 0, index);
                        }
                        for (; index < newVoteIds.length - 1; index++) {
                            newVoteIds[index] = input.readInt32();
                            input.readTag();
                        }

                        newVoteIds[index] = input.readInt32();
                        voteIds = newVoteIds;
                        break;
                    }

                    // 90 = 11 << 3 | 2: voteIds packed.
                    case 90: { // 'Z'
                        // Packed encoding: count the values first, then read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int position = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count++;
                        }
                        input.rewindToPosition(position);
                        int index = voteIds != null ? voteIds.length : 0;
                        int[] newVoteIds = new int[index + count];
                        if (index != 0) {
                            System.arraycopy(voteIds, 0, newVoteIds, 0, index);
                        }
                        for (; index < newVoteIds.length; index++) {
                            newVoteIds[index] = input.readInt32();
                        }

                        voteIds = newVoteIds;
                        input.popLimit(limit);
                        break;
                    }

                    // 98 = 12 << 3 | 2: memberVoteResult, merged into any existing instance.
                    case 98: // 'b'
                        if (memberVoteResult == null) {
                            memberVoteResult = new GuardMemberVoteResult();
                        }
                        input.readMessage(memberVoteResult);
                        break;

                    // 106 = 13 << 3 | 2: missionResults, with a new GuardMissionResult per tag.
                    case 106: { // 'j'
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        int index = missionResults != null ? missionResults.length : 0;
                        GuardMissionResult[] newMissionResults = new GuardMissionResult[index + arrayLength];
                        if (index != 0) {
                            System.arraycopy(missionResults, 0, newMissionResults, 0, index);
                        }
                        for (; index < newMissionResults.length - 1; index++) {
                            newMissionResults[index] = new GuardMissionResult();
                            input.readMessage(newMissionResults[index]);
                            input.readTag();
                        }

                        newMissionResults[index] = new GuardMissionResult();
                        input.readMessage(newMissionResults[index]);
                        missionResults = newMissionResults;
                        break;
                    }

                    // 114 = 14 << 3 | 2: gameResult.
                    case 114: // 'r'
                        if (gameResult == null) {
                            gameResult = new GuardGameResult();
                        }
                        input.readMessage(gameResult);
                        break;

                    // 120 = 15 << 3: stageValue, which sets bit 2. 120 is still below 128, so its
                    // tag is one byte.
                    case 120: // 'x'
                        stageValue = input.readInt32();
                        bitField |= 2;
                        break;

                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            } while (true);
        }
    }

    /**
     * Lists watcher ids as a repeated int64 field 1 and an optional int32 count at field 2 under
     * bit 0x1. GuardPlayProto holds it in its field 105 slot.
     */
    public static final class GuardWatcherBroadcast extends MessageNano {
        public long[] watcherIds;
        private int count;
        private int bitField;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public GuardWatcherBroadcast() {
            reset();
        }

        public GuardWatcherBroadcast reset() {
            bitField = 0;
            watcherIds = WireFormatNano.EMPTY_LONG_ARRAY;
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (watcherIds != null && watcherIds.length > 0) {
                for (int i = 0; i < watcherIds.length; i++) {
                    output.writeInt64(1, watcherIds[i]);
                }
            }
            if ((bitField & 0x1) != 0) {
                output.writeInt32(2, count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (watcherIds != null && watcherIds.length > 0) {
                int j = 0;
                // Example: watcherIds {1, 1000} costs 1 + 2 data bytes plus 2 tag bytes, 5 in
                // total.
                for (int k = 0; k < watcherIds.length; k++) {
                    j += CodedOutputByteBufferNano.computeInt64SizeNoTag(watcherIds[k]);
                }

                i += j;
                i += 1 * watcherIds.length;
            }
            if ((bitField & 0x1) != 0) {
                i += CodedOutputByteBufferNano.computeInt32Size(2, count);
            }
            return i;
        }

        public GuardWatcherBroadcast parseFields(
                CodedInputByteBufferNano input) throws IOException {
            do {
                int tag = input.readTag();
                switch (tag) {
                    // Unknown tags break out of the switch and reach parseUnknownField below. The
                    // known cases end with continue, so they skip that call.
                    default:
                        break;

                    case 0: // '\0'
                        return this;

                    // Tag 8 is watcherIds unpacked.
                    case 8: // '\b'
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int index = watcherIds != null ? watcherIds.length : 0;
                        long[] newIds = new long[index + arrayLength];
                        if (index != 0) {
                            System.arraycopy(watcherIds, 0, newIds, 0, index);
                        }
                        for (; index < newIds.length - 1; index++) {
                            newIds[index] = input.readInt64();
                            input.readTag();
                        }

                        newIds[index] = input.readInt64();
                        watcherIds = newIds;
                        continue;

                    // 10 = 1 << 3 | 2: watcherIds packed.
                    case 10: // '\n'
                        // Packed encoding: count the values first, then read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int position = input.getPosition();
                        int packedCount = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            packedCount++;
                        }
                        input.rewindToPosition(position);
                        int packedIndex = watcherIds != null ? watcherIds.length : 0;
                        long[] packedIds = new long[packedIndex + packedCount];
                        if (packedIndex != 0) {
                            System.arraycopy(watcherIds, 0, packedIds, 0, packedIndex);
                        }
                        for (; packedIndex < packedIds.length; packedIndex++) {
                            packedIds[packedIndex] = input.readInt64();
                        }

                        watcherIds = packedIds;
                        input.popLimit(limit);
                        continue;

                    // Tag 16 is count, which sets bit 1.
                    case 16: // '\020'
                        count = input.readInt32();
                        bitField |= 1;
                        continue;
                }
                // Reached only from the default branch.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } while (true);
        }
    }

    /**
     * A response with an optional bool autoJoin (field 1, bit 0x1) and an optional int32 joinType
     * (field 2, bit 0x2). GuardPlayProto holds it in its field 103 slot.
     */
    public static final class GuardChangeJoinTypeRes extends MessageNano {
        private boolean autoJoin;
        private int joinType;
        private int bitField;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public GuardChangeJoinTypeRes() {
            reset();
        }

        public GuardChangeJoinTypeRes reset() {
            bitField = 0;
            autoJoin = false;
            joinType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x1) != 0) {
                output.writeBool(1, autoJoin);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt32(2, joinType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if ((bitField & 0x1) != 0) {
                i += CodedOutputByteBufferNano.computeBoolSize(1, autoJoin);
            }
            if ((bitField & 0x2) != 0) {
                i += CodedOutputByteBufferNano.computeInt32Size(2, joinType);
            }
            return i;
        }

        public GuardChangeJoinTypeRes parseFields(
                CodedInputByteBufferNano input) throws IOException {
            do {
                int tag = input.readTag();
                switch (tag) {
                    // As in GuardWatcherBroadcast, default breaks out to parseUnknownField while
                    // known tags continue the loop.
                    default:
                        break;

                    case 0: // '\0'
                        return this;

                    case 8: // '\b'
                        autoJoin = input.readBool();
                        bitField |= 1;
                        continue;

                    case 16: // '\020'
                        joinType = input.readInt32();
                        bitField |= 2;
                        continue;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } while (true);
        }
    }

    /**
     * A request with one optional bool, autoJoin, at field 1 under bit 0x1. GuardPlayProto holds
     * it in its field 102 slot.
     */
    public static final class GuardChangeJoinTypeReq extends MessageNano {
        private boolean autoJoin;
        private int bitField;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public GuardChangeJoinTypeReq() {
            reset();
        }

        public GuardChangeJoinTypeReq reset() {
            bitField = 0;
            autoJoin = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x1) != 0) {
                output.writeBool(1, autoJoin);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if ((bitField & 0x1) != 0) {
                i += CodedOutputByteBufferNano.computeBoolSize(1, autoJoin);
            }
            return i;
        }

        public GuardChangeJoinTypeReq parseFields(
                CodedInputByteBufferNano input) throws IOException {
            do {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        break;

                    case 0: // '\0'
                        return this;

                    case 8: // '\b'
                        autoJoin = input.readBool();
                        bitField |= 1;
                        continue;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } while (true);
        }
    }

  /**
   * The envelope: msgType, header, sequence and code at fields 1 to 4, then one nullable slot per
   * message type at fields 100 to 493, plus the repeated commonNotifies at 320.
   */
  public static final class GuardPlayProto extends
      MessageNano {

    /**
     * Defaults to 1. mergeFields stores an incoming value only if it is in the accepted list, and
     * writeTo always sends it.
     */
    public int msgType;

    /**
     * A nullable header at field 2, written only when set. Parsing merges into an existing
     * instance.
     */
    public XhCommon.WerwolfPHeader header;

    /**
     * uint64 field 3, always written.
     */
    public long sequence;

    /**
     * int32 field 4, always written.
     */
    public int code;

    /**
     * Field 100. Each message slot below is null when absent, and each has its own field number,
     * shown in writeTo.
     */
    public GuardJoinGameReq joinGameReq;

    public GuardJoinGameRes joinGameRes;

    public GuardChangeJoinTypeReq changeJoinTypeReq;

    public GuardChangeJoinTypeRes changeJoinTypeRes;

    public GuardWatcherBroadcast watcherBroadcast;

    public GuardReadyReq readyReq;

    public GuardReadyRes readyRes;

    public GuardCaptainChooseMembersReq captainChooseMembersReq;

    public GuardCaptainChooseMembersRes captainChooseMembersRes;

    public GuardSpeakDoneReq speakDoneReq;

    public GuardSpeakDoneRes speakDoneRes;

    public GuardCaptainEditMembersDoneReq captainEditMembersDoneReq;

    public GuardCaptainEditMembersDoneRes captainEditMembersDoneRes;

    public GuardMemberVoteReq memberVoteReq;

    public GuardMemberVoteRes memberVoteRes;

    public GuardMissionVoteReq missionVoteReq;

    public GuardMissionVoteRes missionVoteRes;

    public GuardExitGameReq exitGameReq;

    public GuardExitGameRes exitGameRes;

    public GuardStageBroadcast stageBroadcast;

    public GuardMissionDisagreeNotify missionDisagreeNotify;

    public GuardPlayerStatusBroadcast playerStatusBroadcast;

    public GuardMasterChangeBroadcast masterChangeBroadcast;

    /**
     * Field 320, the only repeated slot. It defaults to a shared empty array.
     */
    public GuardCommonNotify[] commonNotifies;

    public GuardHeartbeatReq heartbeatReq;

    public GuardHeartbeatRes heartbeatRes;

    public GuardChangeSeatReq changeSeatReq;

    public GuardChangeSeatRes changeSeatRes;

    public GuardInterposeReq interposeReq;

    public GuardInterposeRes interposeRes;

    public GuardInterposeBroadcast interposeBroadcast;

    public GuardStopMicReq stopMicReq;
    public GuardStopMicRes stopMicRes;
    public GuardStopMicBroadcast stopMicBroadcast;
    public GuardMasterKickReq masterKickReq;
    public GuardMasterKickRes masterKickRes;
    public GuardUserKickedNotify userKickedNotify;
    public GuardGetStageInfoReq getStageInfoReq;
    public GuardGetStageInfoRes getStageInfoRes;

    public GuardGetRoundsInfoReq getRoundsInfoReq;

    public GuardGetRoundsInfoRes getRoundsInfoRes;
    
    public GuardLikeReq likeReq;

    public GuardLikeRes likeRes;

    public GuardLikeBroadcast likeBroadcast;

    public GuardRoomStarReq roomStarReq;

    public GuardRoomStarRes roomStarRes;
    
    public GuardCardNotify cardNotify;
    
    public GuardFetchRoleReq fetchRoleReq;
    public GuardFetchRoleRes fetchRoleRes;

    public GuardFetchFormWolvesTeamReq fetchFormWolvesTeamReq;
    public GuardFetchFormWolvesTeamRes fetchFormWolvesTeamRes;
    public GuardFormWolvesTeamNotify formWolvesTeamNotify;
    public GuardFormWolvesTeamPriceNotify formWolvesTeamPriceNotify;

    public GuardPlayProto() {
      clear();
    }

    /**
     * Resets msgType to 1 and every slot to null, except commonNotifies, which becomes the shared
     * empty array.
     */
    public GuardPlayProto clear() {
      msgType = 1;
      header = null;
      sequence = 0L;
      code = 0;
      joinGameReq = null;
      joinGameRes = null;
      changeJoinTypeReq = null;
      changeJoinTypeRes = null;
      
      watcherBroadcast = null;
      readyReq = null;
      readyRes = null;
      captainChooseMembersReq = null;
      captainChooseMembersRes = null;
      speakDoneReq = null;
      speakDoneRes = null;
      captainEditMembersDoneReq = null;
      captainEditMembersDoneRes = null;
      memberVoteReq = null;
      memberVoteRes = null;
      missionVoteReq = null;
      missionVoteRes = null;

      
      exitGameReq = null;
      exitGameRes = null;

      stageBroadcast = null;
      missionDisagreeNotify = null;
      playerStatusBroadcast = null;
      masterChangeBroadcast = null;

      commonNotifies = GuardCommonNotify.emptyArray();

      heartbeatReq = null;
      heartbeatRes = null;
      changeSeatReq = null;
      changeSeatRes = null;
      interposeReq = null;
      interposeRes = null;
      interposeBroadcast = null;
      stopMicReq = null;
      stopMicRes = null;
      stopMicBroadcast = null;

      masterKickReq = null;
      masterKickRes = null;
      userKickedNotify = null;

      getStageInfoReq = null;
      getStageInfoRes = null;
      
      getRoundsInfoReq = null;
      getRoundsInfoRes = null;
      likeReq = null;
      likeRes = null;
      likeBroadcast = null;
      roomStarReq = null;
      roomStarRes = null;
      
      cardNotify = null;
      
      fetchRoleReq = null;
      fetchRoleRes = null; 

      fetchFormWolvesTeamReq = null;
      fetchFormWolvesTeamRes = null;
      formWolvesTeamNotify = null;
      formWolvesTeamPriceNotify = null;

      cachedSize = -1;
      return this;
    }

    /**
     * Writes the four header fields first, then each non-null slot in ascending field number, from
     * 100 to 493.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A cleared envelope still writes msgType 1, sequence 0 and code 0: 2 + 2 + 2 = 6 bytes.
      output.writeInt32(1, this.msgType);
      if (this.header != null) {
        output.writeMessage(2, this.header);
      }
      output.writeUInt64(3, this.sequence);
      output.writeInt32(4, this.code);

      if (this.joinGameReq != null) {
        // Field 100 takes a two-byte tag, since 100 << 3 | 2 = 802 is above 127.
        output.writeMessage(100, this.joinGameReq);
      }
      if (this.joinGameRes != null) {
        output.writeMessage(101, this.joinGameRes);
      }
      if (this.changeJoinTypeReq != null) {
        output.writeMessage(102, this.changeJoinTypeReq);
      }
      if (this.changeJoinTypeRes != null) {
        output.writeMessage(103, this.changeJoinTypeRes);
      }

      if (this.watcherBroadcast != null) {
        output.writeMessage(105, this.watcherBroadcast);
      }

      if (this.readyReq != null) {
        output.writeMessage(110, this.readyReq);
      }
      if (this.readyRes != null) {
        output.writeMessage(111, this.readyRes);
      }

      if (this.captainChooseMembersReq != null) {
        output.writeMessage(120, this.captainChooseMembersReq);
      }
      if (this.captainChooseMembersRes != null) {
        output.writeMessage(121, this.captainChooseMembersRes);
      }

      if (this.speakDoneReq != null) {
        output.writeMessage(130, this.speakDoneReq);
      }
      if (this.speakDoneRes != null) {
        output.writeMessage(131, this.speakDoneRes);
      }

      if (this.captainEditMembersDoneReq != null) {
        output.writeMessage(140, this.captainEditMembersDoneReq);
      }
      if (this.captainEditMembersDoneRes != null) {
        output.writeMessage(141, this.captainEditMembersDoneRes);
      }

      if (this.memberVoteReq != null) {
        output.writeMessage(150, this.memberVoteReq);
      }
      if (this.memberVoteRes != null) {
        output.writeMessage(151, this.memberVoteRes);
      }

      if (this.missionVoteReq != null) {
        output.writeMessage(160, this.missionVoteReq);
      }
      if (this.missionVoteRes != null) {
        output.writeMessage(161, this.missionVoteRes);
      }

      if (this.exitGameReq != null) {
        output.writeMessage(170, this.exitGameReq);
      }
      if (this.exitGameRes != null) {
        output.writeMessage(171, this.exitGameRes);
      }

      if (this.stageBroadcast != null) {
        // Field 300 gives tag 2402, still two bytes. Every slot field here stays below 2048, so
        // none needs a three-byte tag.
        output.writeMessage(300, this.stageBroadcast);
      }

      if (this.missionDisagreeNotify != null) {
        output.writeMessage(305, this.missionDisagreeNotify);
      }

      if (this.playerStatusBroadcast != null) {
        output.writeMessage(310, this.playerStatusBroadcast);
      }

      if (this.masterChangeBroadcast != null) {
        output.writeMessage(311, this.masterChangeBroadcast);
      }

      // Each non-null notice is written as its own field 320 entry. Null slots are skipped.
      if (this.commonNotifies != null && this.commonNotifies.length > 0) {
        for (int i = 0; i < this.commonNotifies.length; i++) {
          GuardCommonNotify element = this.commonNotifies[i];
          if (element != null) {
            output.writeMessage(320, element);
          }
        }
      }

      if (this.heartbeatReq != null) {
        output.writeMessage(400, this.heartbeatReq);
      }
      if (this.heartbeatRes != null) {
        output.writeMessage(401, this.heartbeatRes);
      }

      if (this.changeSeatReq != null) {
        output.writeMessage(410, this.changeSeatReq);
      }
      if (this.changeSeatRes != null) {
        output.writeMessage(411, this.changeSeatRes);
      }

      if (this.interposeReq != null) {
        output.writeMessage(420, this.interposeReq);
      }
      if (this.interposeRes != null) {
        output.writeMessage(421, this.interposeRes);
      }
      if (this.interposeBroadcast != null) {
        output.writeMessage(422, this.interposeBroadcast);
      }

      if (this.stopMicReq != null) {
        output.writeMessage(430, this.stopMicReq);
      }
      if (this.stopMicRes != null) {
        output.writeMessage(431, this.stopMicRes);
      }
      if (this.stopMicBroadcast != null) {
        output.writeMessage(432, this.stopMicBroadcast);
      }

      if (this.masterKickReq != null) {
        output.writeMessage(440, this.masterKickReq);
      }
      if (this.masterKickRes != null) {
        output.writeMessage(441, this.masterKickRes);
      }
      if (this.userKickedNotify != null) {
        output.writeMessage(442, this.userKickedNotify);
      }

      if (this.getStageInfoReq != null) {
        output.writeMessage(450, this.getStageInfoReq);
      }
      if (this.getStageInfoRes != null) {
        output.writeMessage(451, this.getStageInfoRes);
      }
      if (this.getRoundsInfoReq != null) {
    	  output.writeMessage(452, this.getRoundsInfoReq);  
      }
      if (this.getRoundsInfoRes != null) {
    	    output.writeMessage(453, this.getRoundsInfoRes);  
      }
      
      
      
      if (this.likeReq != null) {
	    output.writeMessage(460, this.likeReq);
	  }
	  if (this.likeRes != null) {
	    output.writeMessage(461, this.likeRes);
	  }
	  if (this.likeBroadcast != null) {
	    output.writeMessage(462, this.likeBroadcast);
	  }
	  if (this.roomStarReq != null) {
	    output.writeMessage(470, this.roomStarReq);
	  }
	  if (this.roomStarRes != null) {
	    output.writeMessage(471, this.roomStarRes);
	  }
	  
	  if (this.cardNotify != null) {
		  output.writeMessage(480, this.cardNotify);
	  } 
	  if (this.fetchRoleReq != null) {
		  output.writeMessage(481, this.fetchRoleReq);
	  }
	  if (this.fetchRoleRes != null) {
		  output.writeMessage(482, this.fetchRoleRes);
	  }
      
      if (this.fetchFormWolvesTeamReq != null) {
        output.writeMessage(490, this.fetchFormWolvesTeamReq);
      }
      if (this.fetchFormWolvesTeamRes != null) {
        output.writeMessage(491, this.fetchFormWolvesTeamRes);
      }
      if (this.formWolvesTeamNotify != null) {
        output.writeMessage(492, this.formWolvesTeamNotify);
      }
      if (this.formWolvesTeamPriceNotify != null) {
        output.writeMessage(493, this.formWolvesTeamPriceNotify);
      }
	  
      super.writeTo(output);
    }

    /**
     * Must add exactly what writeTo emits. A slot added to one method but not the other would
     * corrupt the length prefix when this envelope's size is used.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(
          1, this.msgType);

      if (this.header != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, this.header);
      }

      // sequence uses uint64 sizing, so a negative long costs ten bytes.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(3, this.sequence);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(4, this.code);

      if (this.joinGameReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(100, this.joinGameReq);
      }
      if (this.joinGameRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(101, this.joinGameRes);
      }
      if (this.changeJoinTypeReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(102, this.changeJoinTypeReq);
      }
      if (this.changeJoinTypeRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(103, this.changeJoinTypeRes);
      }
      if (this.watcherBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(105, this.watcherBroadcast);
      }
      if (this.readyReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(110, this.readyReq);
      }
      if (this.readyRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(111, this.readyRes);
      }
      if (this.captainChooseMembersReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(120, this.captainChooseMembersReq);
      }
      if (this.captainChooseMembersRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(121, this.captainChooseMembersRes);
      }
      if (this.speakDoneReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(130, this.speakDoneReq);
      }
      if (this.speakDoneRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(131, this.speakDoneRes);
      }
      if (this.captainEditMembersDoneReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(140, this.captainEditMembersDoneReq);
      }
      if (this.captainEditMembersDoneRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(141, this.captainEditMembersDoneRes);
      }
      if (this.memberVoteReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(150, this.memberVoteReq);
      }
      if (this.memberVoteRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(151, this.memberVoteRes);
      }
      if (this.missionVoteReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(160, this.missionVoteReq);
      }
      if (this.missionVoteRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(161, this.missionVoteRes);
      }
      if (this.exitGameReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(170, this.exitGameReq);
      }
      if (this.exitGameRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(171, this.exitGameRes);
      }
      if (this.stageBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(300, this.stageBroadcast);
      }
      if (this.missionDisagreeNotify != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(305, this.missionDisagreeNotify);
      }
      if (this.playerStatusBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(310, this.playerStatusBroadcast);
      }
      if (this.masterChangeBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(311, this.masterChangeBroadcast);
      }
      // Adds the size of each non-null notice under field 320.
      if (this.commonNotifies != null && this.commonNotifies.length > 0) {
        for (int i = 0; i < this.commonNotifies.length; i++) {
          GuardCommonNotify element = this.commonNotifies[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(320, element);
          }
        }
      }
      if (this.heartbeatReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(400, this.heartbeatReq);
      }
      if (this.heartbeatRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(401, this.heartbeatRes);
      }
      if (this.changeSeatReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(410, this.changeSeatReq);
      }
      if (this.changeSeatRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(411, this.changeSeatRes);
      }
      if (this.interposeReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(420, this.interposeReq);
      }
      if (this.interposeRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(421, this.interposeRes);
      }
      if (this.interposeBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(422, this.interposeBroadcast);
      }
      if (this.stopMicReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(430, this.stopMicReq);
      }
      if (this.stopMicRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(431, this.stopMicRes);
      }
      if (this.stopMicBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(432, this.stopMicBroadcast);
      }
      if (this.masterKickReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(440, this.masterKickReq);
      }
      if (this.masterKickRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(441, this.masterKickRes);
      }
      if (this.userKickedNotify != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(442, this.userKickedNotify);
      }
      if (this.getStageInfoReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(450, this.getStageInfoReq);
      }
      if (this.getStageInfoRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(451, this.getStageInfoRes);
      }
      if (this.getRoundsInfoReq != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(452, this.getRoundsInfoReq);
      }
      if (this.getRoundsInfoRes != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(453, this.getRoundsInfoRes);
      }
  	  if (this.likeReq != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(460, likeReq);
	  }
	  if (this.likeRes != null) {
	    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(461, likeRes);
	  }
	  if (this.likeBroadcast != null) {
	    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(462, likeBroadcast);
	  }
	  if (this.roomStarReq != null) {
	    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(470, roomStarReq);
	  }
	  if (this.roomStarRes != null) {
	    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(471, roomStarRes);
	  }
	  
	  if (this.cardNotify != null) {
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(480, cardNotify);
	  } 
	  if (this.fetchRoleReq != null) {
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(481, fetchRoleReq);
	  }
	  if (this.fetchRoleRes != null) {
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(482, fetchRoleRes);
	  }
      
      
      
      if (this.fetchFormWolvesTeamReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(490, this.fetchFormWolvesTeamReq);
      }
      if (this.fetchFormWolvesTeamRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(491, this.fetchFormWolvesTeamRes);
      }
      if (this.formWolvesTeamNotify != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(492, this.formWolvesTeamNotify);
      }
      if (this.formWolvesTeamPriceNotify != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(493, this.formWolvesTeamPriceNotify);
      }
      
      return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return mergeFields(input);
    }

    /**
     * Reads the envelope. Each slot tag is field << 3 | 2, so field 100 arrives as 802 and field
     * 493 as 3946. Nested slots are created on first sight and merged into afterwards.
     */
    public GuardPlayProto mergeFields(CodedInputByteBufferNano $i) throws IOException {

      while (true) {
        int tag = $i.readTag();
        switch (tag) {
          case 0:
            return this;
          // The default branch is listed first, but the switch selects by value, so it is still
          // only a fallback.
          default: {
            if (!WireFormatNano.parseUnknownField($i, tag)) {
              return this;
            }

            break;
          }

          // Tag 8 is msgType. The value is always consumed, even when it is then discarded.
          case 8:
            int type = $i.readInt32();
            // only known message types are stored; others are skipped
            switch (type) {
              // The accepted values are listed as plain numbers. A value not listed here leaves
              // msgType at its prior value, 1 after clear.
              case 17100: case 17101:
              case 17300: case 17301: case 17302:
              case 17306: case 17307: case 17308: case 17309: case 17310: case 17311: case 17312:
              case 17320: case 17321: case 17322: case 17323:
              case 17330: case 17331:
              case 17335: case 17336:
              case 17401: case 17402: case 17403: case 17404: case 17405: case 17406: case 17407: case 17408:
              case 17430: case 17431: case 17432:
              case 17501: case 17502: case 17503: case 17504: case 17505: case 17506: case 17507: case 17508:
              case 17509: case 17510: case 17511:
              case 17520: case 17521: case 17522: case 17523: case 17524: case 17525: case 17526: case 17527:
              case 17528:
              case 17551: case 17552: case 17553:
              case 17560: case 17561:
              case 17601: case 17602: case 17603: case 17604: case 17605:
              case 17651: case 17652: case 17653: case 17654: case 17655:
              case 17700: case 17701: case 17702: case 17703: case 17704: case 17705: case 17706:
              case 17899: case 17900: case 17901: case 17902: case 17903: case 17904: case 17905: case 17906:
              case 17907:
              case 18200: case 18201: case 18202: case 18203: case 18204: case 18205: case 18206:
              case 18208: case 18209:
              case 18211: case 18212: case 18213: case 18214: case 18215: case 18216: case 18217: case 18218:
              case 18219: case 18220: case 18221: case 18222: case 18223: case 18224: case 18225: case 18226:
              case 18227: case 18228: case 18229: case 18230: case 18231: case 18232: case 18233:
              case 19001: case 19002: case 19003: case 19004: case 19005: case 19006: case 19007: case 19008:
              case 19009: case 19010: case 19011: case 19012: case 19013: case 19014: case 19015: case 19016:
              case 19017: case 19018: case 19019: case 19020: case 19021: case 19022: case 19023: case 19024:
              case 19025: case 19026: case 19027: case 19028: case 19029: case 19030: case 19031: case 19032:
              case 19033: case 19034: case 19035: case 19036: case 19037: case 19038: case 19039: case 19040:
              case 19041: case 19042: case 19043: case 19044: case 19045: case 19046: case 19047:
              case 19101: case 19102:
              case 19111: case 19112: case 19113: case 19114: case 19115: case 19116: case 19117: case 19118:
              case 19119: case 19120:
              case 19131: case 19132: case 19133: case 19134: case 19135:
              case 19201: case 19202: case 19203: case 19204: case 19205: case 19206: case 19207: case 19208:
              case 19209: case 19210:
              case 19213: case 19214: case 19215: case 19216: case 19217: case 19218: case 19219: case 19220:
              case 19221: case 19222: case 19223: case 19224: case 19225:
              case 19316: case 19317:
              case 19322: case 19323:
              case 19340: case 19341:
              case 19350: case 19351:
              case 19360: case 19361: case 19362: case 19363:
              case 21000: case 21001: case 21002: case 21003: case 21004: case 21005: case 21006: case 21007:
              case 21008: case 21009: case 21010: case 21011:
              case 22000: case 22001: case 22002: case 22003: case 22004: case 22005: case 22006: case 22007:
              case 22008: case 22009:
              case 23000: case 23001: case 23002: case 23003: case 23004: case 23005: case 23006: case 23007:
              case 23008: case 23009:
              case 23019: case 23020: case 23021: case 23022: case 23023: case 23024: case 23025:
              case 24000: case 24001: case 24002: case 24003: case 24004: case 24005: case 24006: case 24007:
              case 24008: case 24009: case 24010: case 24011: case 24012:
              case 25049: case 25050: case 25051: case 25052: case 25053: case 25054: case 25055: case 25056:
              case 25057: case 25058: case 25059:
              case 26000: case 26001: case 26002: case 26003: case 26004: case 26005: case 26006: case 26007:
              case 26008: case 26009: case 26010: case 26011: case 26012: case 26013: case 26014: case 26015:
              case 26016: case 26017:
              case 26100: case 26101: case 26102: case 26103: case 26104: case 26105: case 26106: case 26107:
              case 26108: case 26109: case 26110: case 26111: case 26112: case 26113: case 26114: case 26115:
              case 26116:
              case 26118: case 26119: case 26120: case 26121: case 26122: case 26123: case 26124: case 26125:
              case 26126: case 26127: case 26128: case 26129: case 26130:
              case 27000: case 27001: case 27002: case 27003: case 27004: case 27005: case 27006:
              case 27008: case 27009: case 27010: case 27011: case 27012: case 27013: case 27014: case 27015:
              case 27016: case 27017: case 27018: case 27019: case 27020: case 27021: case 27022: case 27023:
              case 27024: case 27025: case 27026: case 27027: case 27028: case 27029: case 27030: case 27031:
              case 27032: case 27033: case 27034: case 27035: case 27036: case 27037: case 27038:
              case 28000: case 28001: case 28002: case 28003: case 28004: case 28005: case 28006: case 28007:
              case 28008: case 28009: case 28010: case 28011: case 28012: case 28013: case 28014: case 28015:
              case 28016: case 28017: case 28018: case 28019:
              case 28030: case 28031: case 28032: case 28033: case 28034: case 28035: case 28036: case 28037:
              case 28038:
              case 28200: case 28201: case 28202: case 28203: case 28204: case 28205: case 28206: case 28207:
              case 28208: case 28209: case 28210: case 28211: case 28212: case 28213:
              case 28300: case 28301: case 28302: case 28303: case 28304: case 28305: case 28306: case 28307:
              case 28308: case 28309:
              case 28500: case 28501: case 28502: case 28503: case 28504: case 28505: case 28506: case 28507:
              case 28508: case 28509: case 28510: case 28511: case 28512: case 28513: case 28514: case 28515:
              case 28516: case 28517: case 28518: case 28519: case 28520:
              case 37001: case 37002: case 37003:
              case 37101: case 37102:
              case 37201: case 37202:
              case 37301: case 37302:
              case 37308: case 37309: case 37310: case 37311:
              case 37501: case 37502: case 37503: case 37504:
              case 37601: case 37602: case 37603: case 37604: case 37605:
              case 37701: case 37702: case 37703:
              case 37801: case 37802:
              case 37901: case 37902: case 37903: case 37904: case 37905: case 37906: case 37907: case 37908:
              case 38101: case 38102: case 38103:
              case 38201: case 38202: case 38203:
              case 38401: case 38402: case 38403:
              case 38501: case 38502: case 38503: case 38504: case 38505: case 38506:
              case 38601: case 38602:
              case 38701: case 38702:
              case 38801: case 38802: case 38803:
              case 47001: case 47002:
              case 47101: case 47102: case 47103: case 47104:
              case 47201: case 47202:
              case 47211: case 47212:
              case 47301: case 47302: case 47303: case 47304:
              case 47401: case 47402: case 47403: case 47404: case 47405:
              case 47501: case 47502:
              case 47601: case 47602:
              case 47701: case 47702:
              case 48001: case 48002:
              case 48101: case 48102: case 48103: case 48104:
              case 48201: case 48202: case 48203:
              case 48301: case 48302: case 48303: case 48304:
              case 48401: case 48402: case 48403:
              case 48501: case 48502:
              case 48511: case 48512:
              case 48521: case 48522: case 48523:
              case 50001: case 50002: case 50003: case 50004: case 50005: case 50006: case 50007: case 50008:
              case 50009: case 50010: case 50011: case 50012: case 50013: case 50014: case 50015: case 50016:
              case 50017: case 50018: case 50019: case 50020: case 50021: case 50022: case 50023: case 50024:
              case 50025: case 50026:
              case 50100: case 50101: case 50102: case 50103: case 50104: case 50105: case 50106: case 50107:
              case 50108:
              case 50110: case 50111: case 50112: case 50113: case 50114: case 50115: case 50116: case 50117:
              case 50118: case 50119: case 50120: case 50121: case 50122: case 50123: case 50124: case 50125:
              case 50126: case 50127: case 50128: case 50129:
              case 50200: case 50201: case 50202: case 50203: case 50204: case 50205: case 50206: case 50207:
              case 50208: case 50209: case 50210: case 50211: case 50212: case 50213: case 50214: case 50215:
              case 50216: case 50217:
              case 50300: case 50301: case 50302: case 50303: case 50304: case 50305: case 50306: case 50307:
              case 50308: case 50309: case 50310: case 50311: case 50312: case 50313: case 50314: case 50315:
              case 50316: case 50317: case 50318: case 50319: case 50320: case 50321: case 50322:
              case 50400: case 50401: case 50402: case 50403: case 50404: case 50405: case 50406:
              case 50500: case 50501: case 50502: case 50503: case 50504:
              case 50600: case 50601: case 50602: case 50603: case 50604: case 50605: case 50606: case 50607:
              case 50608: case 50609: case 50610: case 50611: case 50612: case 50613: case 50614: case 50615:
              case 51300: case 51301: case 51302: case 51303: case 51304: case 51305: case 51306: case 51307:
              case 51308:
              case 70001: case 70002: case 70003: case 70004: case 70005: case 70006: case 70007: case 70008:
              case 70009: case 70010: case 70011: case 70012: case 70013: case 70014:
              case 70017: case 70018: case 70019: case 70020: case 70021: case 70022: case 70023: case 70024:
              case 70025: case 70026:
              case 70101: case 70102: case 70103: case 70104: case 70105: case 70106: case 70107:
              case 72001: case 72002: case 72003: case 72004: case 72005: case 72006: case 72007: case 72008:
              case 72009: case 72010: case 72011: case 72012: case 72013: case 72014: case 72015: case 72016:
              case 72017: case 72018: case 72019: case 72020: case 72021: case 72022: case 72023: case 72024:
              case 72025: case 72026: case 72027: case 72028: case 72029: case 72030: case 72031: case 72032:
              case 72033: case 72034: case 72035: case 72036: case 72037: case 72038: case 72039: case 72040:
              case 72041: case 72042: case 72043: case 72044: case 72045: case 72046: case 72047: case 72048:
              case 72049: case 72050: case 72051: case 72052: case 72053: case 72054: case 72055: case 72056:
              case 72057: case 72058: case 72059: case 72060: case 72061: case 72062: case 72063: case 72064:
              case 72065: case 72066: case 72067: case 72068: case 72069: case 72070: case 72071: case 72072:
              case 72073: case 72074: case 72075: case 72076: case 72077: case 72078: case 72079: case 72080:
              case 72081: case 72082: case 72083: case 72084: case 72085: case 72086: case 72087: case 72088:
              case 72089: case 72090: case 72091: case 72092:
              case 72099: case 72100: case 72101: case 72102: case 72103: case 72104: case 72105: case 72106:
              case 72107: case 72108: case 72109: case 72110: case 72111: case 72112: case 72113: case 72114:
              case 72115: case 72116: case 72117: case 72118: case 72119: case 72120: case 72121: case 72122:
              case 72123:
              case 73001: case 73002: case 73003: case 73004: case 73005: case 73006: case 73007: case 73008:
              case 73009: case 73010: case 73011: case 73012: case 73013: case 73014: case 73015: case 73016:
              case 73017: case 73018:
              case 74001: case 74002: case 74003: case 74004: case 74005: case 74006: case 74007: case 74008:
              case 74009: case 74010: case 74011: case 74012: case 74013: case 74014: case 74015: case 74016:
              case 74017: case 74018: case 74019: case 74020: case 74021: case 74022: case 74023: case 74024:
              case 74025: case 74026: case 74027: case 74028: case 74029: case 74030: case 74031: case 74032:
              case 74100: case 74101: case 74102: case 74103: case 74104: case 74105:
              case 74108: case 74109: case 74110: case 74111: case 74112: case 74113: case 74114: case 74115:
              case 74116: case 74117:
              case 75001: case 75002: case 75003: case 75004: case 75005: case 75006:
              case 75031: case 75032:
              case 75101: case 75102:
              case 75201: case 75202:
              case 75301: case 75302: case 75303: case 75304: case 75305: case 75306: case 75307: case 75308:
              case 75309: case 75310:
              case 76001: case 76002:
              case 76101: case 76102:
              case 76301: case 76302: case 76303: case 76304: case 76305: case 76306: case 76307: case 76308:
              case 76309: case 76310: case 76311: case 76312: case 76313: case 76314: case 76315: case 76316:
              case 76317: case 76318: case 76319: case 76320: case 76321: case 76322: case 76323: case 76324:
              case 76325: case 76326: case 76327: case 76328: case 76329: case 76330: case 76331: case 76332:
              case 76333: case 76334:
              case 76401: case 76402: case 76403: case 76404:
              case 77001: case 77002: case 77003:
              case 78001: case 78002: case 78003:
              case 79001: case 79002: case 79003: case 79004:
              case 79007: case 79008: case 79009: case 79010: case 79011: case 79012: case 79013: case 79014:
              case 79019: case 79020: case 79021: case 79022: case 79023: case 79024: case 79025: case 79026:
              case 79027: case 79028: case 79029: case 79030:
              case 80101: case 80102:
              case 80201: case 80202: case 80203: case 80204:
              case 81001: case 81002: case 81003: case 81004: case 81005: case 81006:
              case 82001: case 82002: case 82003: case 82004: case 82005: case 82006: case 82007: case 82008:
              case 82009: case 82010: case 82011: case 82012: case 82013: case 82014: case 82015: case 82016:
              case 82017:
              case 83001: case 83002: case 83003: case 83004: case 83005: case 83006: case 83007: case 83008:
              case 83009: case 83010: case 83011: case 83012: case 83013: case 83014: case 83015: case 83016:
              case 83017: case 83018:
              case 84001: case 84002: case 84003: case 84004: case 84005: case 84006: case 84007: case 84008:
              case 84009: case 84010: case 84011: case 84012: case 84013: case 84014: case 84015: case 84016:
              case 84017: case 84018: case 84019: case 84020:
              case 85001: case 85002: case 85003: case 85004: case 85005: case 85006: case 85007: case 85008:
              case 85009: case 85010: case 85011: case 85012: case 85013: case 85014:
              case 85101: case 85102:
              case 87001: case 87002:
              // 1, the cleared default, is accepted too, so an envelope written straight after
              // clear parses back with the same msgType.
              case 1:
              case 17001: case 17003: case 17005: case 17007:
              case 17333: case 17345: case 17351: case 17555: case 17607: case 17657: case 17999:
              case 23011: case 23013: case 23015: case 23017:
              case 37401: case 38301:
              case 47011: case 47021: case 47031: case 47041:
              case 60001: case 75401: case 76201: case 80001: case 83301: case 86001:

                // Reached only by fall-through from the accepted cases. Any other value skips this
                // assignment.
                this.msgType = type;
                break;
            }

            // Leaves the outer switch. The break above only left the inner one.
            break;
          // Tag 18 is the header, field 2, created if absent and merged.
          case 18:
            if (this.header == null)
              this.header = new XhCommon.WerwolfPHeader();

            $i.readMessage(this.header);
            break;
          // Tag 24 is sequence, read as uint64.
          case 24:
            this.sequence = $i.readUInt64();
            break;
          // Tag 32 is code.
          case 32:
            this.code = $i.readInt32();
            break;
          // 802 = 100 << 3 | 2: joinGameReq.
          case 802:
            if (this.joinGameReq == null)
              this.joinGameReq = new GuardJoinGameReq();

            $i.readMessage(this.joinGameReq);
            break;
          // 810 = 101 << 3 | 2: joinGameRes.
          case 810:
            if (this.joinGameRes == null)
              this.joinGameRes = new GuardJoinGameRes();

            $i.readMessage(this.joinGameRes);
            break;
          // 818 = 102 << 3 | 2: changeJoinTypeReq.
          case 818:
            if (this.changeJoinTypeReq == null)
              this.changeJoinTypeReq = new GuardChangeJoinTypeReq();

            $i.readMessage(this.changeJoinTypeReq);
            break;
          // 826 = 103 << 3 | 2: changeJoinTypeRes.
          case 826:
            if (this.changeJoinTypeRes == null)
              this.changeJoinTypeRes = new GuardChangeJoinTypeRes();

            $i.readMessage(this.changeJoinTypeRes);
            break;
          // 842 = 105 << 3 | 2: watcherBroadcast.
          case 842:
            if (this.watcherBroadcast == null)
              this.watcherBroadcast = new GuardWatcherBroadcast();

            $i.readMessage(this.watcherBroadcast);
            break;
          // 882 = 110 << 3 | 2: readyReq.
          case 882:
            if (this.readyReq == null)
              this.readyReq = new GuardReadyReq();

            $i.readMessage(this.readyReq);
            break;
          // 890 = 111 << 3 | 2: readyRes.
          case 890:
            if (this.readyRes == null)
              this.readyRes = new GuardReadyRes();

            $i.readMessage(this.readyRes);
            break;
          // 962 = 120 << 3 | 2: captainChooseMembersReq.
          case 962:
            if (this.captainChooseMembersReq == null)
              this.captainChooseMembersReq = new GuardCaptainChooseMembersReq();

            $i.readMessage(this.captainChooseMembersReq);
            break;
          // 970 = 121 << 3 | 2: captainChooseMembersRes.
          case 970:
            if (this.captainChooseMembersRes == null)
              this.captainChooseMembersRes = new GuardCaptainChooseMembersRes();

            $i.readMessage(this.captainChooseMembersRes);
            break;
          // 1042 = 130 << 3 | 2: speakDoneReq.
          case 1042:
            if (this.speakDoneReq == null)
              this.speakDoneReq = new GuardSpeakDoneReq();

            $i.readMessage(this.speakDoneReq);
            break;
          // 1050 = 131 << 3 | 2: speakDoneRes.
          case 1050:
            if (this.speakDoneRes == null)
              this.speakDoneRes = new GuardSpeakDoneRes();

            $i.readMessage(this.speakDoneRes);
            break;
          // 1122 = 140 << 3 | 2: captainEditMembersDoneReq.
          case 1122:
            if (this.captainEditMembersDoneReq == null)
              this.captainEditMembersDoneReq = new GuardCaptainEditMembersDoneReq();

            $i.readMessage(this.captainEditMembersDoneReq);
            break;
          // 1130 = 141 << 3 | 2: captainEditMembersDoneRes.
          case 1130:
            if (this.captainEditMembersDoneRes == null)
              this.captainEditMembersDoneRes = new GuardCaptainEditMembersDoneRes();

            $i.readMessage(this.captainEditMembersDoneRes);
            break;
          // 1202 = 150 << 3 | 2: memberVoteReq.
          case 1202:
            if (this.memberVoteReq == null)
              this.memberVoteReq = new GuardMemberVoteReq();

            $i.readMessage(this.memberVoteReq);
            break;
          // 1210 = 151 << 3 | 2: memberVoteRes.
          case 1210:
            if (this.memberVoteRes == null)
              this.memberVoteRes = new GuardMemberVoteRes();

            $i.readMessage(this.memberVoteRes);
            break;
          // 1282 = 160 << 3 | 2: missionVoteReq.
          case 1282:
            if (this.missionVoteReq == null)
              this.missionVoteReq = new GuardMissionVoteReq();

            $i.readMessage(this.missionVoteReq);
            break;
          // 1290 = 161 << 3 | 2: missionVoteRes.
          case 1290:
            if (this.missionVoteRes == null)
              this.missionVoteRes = new GuardMissionVoteRes();

            $i.readMessage(this.missionVoteRes);
            break;
          // 1362 = 170 << 3 | 2: exitGameReq.
          case 1362:
            if (this.exitGameReq == null)
              this.exitGameReq = new GuardExitGameReq();

            $i.readMessage(this.exitGameReq);
            break;
          // 1370 = 171 << 3 | 2: exitGameRes.
          case 1370:
            if (this.exitGameRes == null)
              this.exitGameRes = new GuardExitGameRes();

            $i.readMessage(this.exitGameRes);
            break;
          // 2402 = 300 << 3 | 2: stageBroadcast.
          case 2402:
            if (this.stageBroadcast == null)
              this.stageBroadcast = new GuardStageBroadcast();

            $i.readMessage(this.stageBroadcast);
            break;
          // 2442 = 305 << 3 | 2: missionDisagreeNotify.
          case 2442:
            if (this.missionDisagreeNotify == null)
              this.missionDisagreeNotify = new GuardMissionDisagreeNotify();

            $i.readMessage(this.missionDisagreeNotify);
            break;
          // 2482 = 310 << 3 | 2: playerStatusBroadcast.
          case 2482:
            if (this.playerStatusBroadcast == null) {
              this.playerStatusBroadcast = new GuardPlayerStatusBroadcast();
            }
            $i.readMessage(this.playerStatusBroadcast);
            break;
          // 2490 = 311 << 3 | 2: masterChangeBroadcast.
          case 2490:
            if (this.masterChangeBroadcast == null) {
              this.masterChangeBroadcast = new GuardMasterChangeBroadcast();
            }
            $i.readMessage(this.masterChangeBroadcast);
            break;
          // 2562 = 320 << 3 | 2: commonNotifies, appended as a list. The count uses the same tag,
          // so a run of notices fills one array.
          case 2562:
            int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength($i, 2562);

            int i = this.commonNotifies == null ? 0 : this.commonNotifies.length;
            GuardCommonNotify[] notifys = new GuardCommonNotify[repeatedFieldArrayLength + i];
            if (i != 0) {
              System.arraycopy(this.commonNotifies, 0, notifys, 0, i);
            }

            // A while loop with an explicit increment: it reads each notice and consumes the next
            // 2562 tag, except after the last one.
            while (i < notifys.length - 1) {
              notifys[i] = new GuardCommonNotify();
              $i.readMessage(notifys[i]);
              $i.readTag();
              ++i;
            }

            notifys[i] = new GuardCommonNotify();
            $i.readMessage(notifys[i]);
            this.commonNotifies = notifys;
            break;
          // 3202 = 400 << 3 | 2: heartbeatReq.
          case 3202:
            if (this.heartbeatReq == null)
              this.heartbeatReq = new GuardHeartbeatReq();

            $i.readMessage(this.heartbeatReq);
            break;
          // 3210 = 401 << 3 | 2: heartbeatRes.
          case 3210:
            if (this.heartbeatRes == null)
              this.heartbeatRes = new GuardHeartbeatRes();

            $i.readMessage(this.heartbeatRes);
            break;
          // 3282 = 410 << 3 | 2: changeSeatReq.
          case 3282:
            if (this.changeSeatReq == null)
              this.changeSeatReq = new GuardChangeSeatReq();

            $i.readMessage(this.changeSeatReq);
            break;
          // 3290 = 411 << 3 | 2: changeSeatRes.
          case 3290:
            if (this.changeSeatRes == null)
              this.changeSeatRes = new GuardChangeSeatRes();

            $i.readMessage(this.changeSeatRes);
            break;
          // 3362 = 420 << 3 | 2: interposeReq.
          case 3362:
            if (this.interposeReq == null) {
              this.interposeReq = new GuardInterposeReq();
            }
            $i.readMessage(this.interposeReq);
            break;
          // 3370 = 421 << 3 | 2: interposeRes.
          case 3370:
            if (this.interposeRes == null) {
              this.interposeRes = new GuardInterposeRes();
            }
            $i.readMessage(this.interposeRes);
            break;
          // 3378 = 422 << 3 | 2: interposeBroadcast.
          case 3378:
            if (this.interposeBroadcast == null) {
              this.interposeBroadcast = new GuardInterposeBroadcast();
            }
            $i.readMessage(this.interposeBroadcast);
            break;
          // 3442 = 430 << 3 | 2: stopMicReq.
          case 3442:
            if (this.stopMicReq == null) {
              this.stopMicReq = new GuardStopMicReq();
            }
            $i.readMessage(this.stopMicReq);
            break;
          // 3450 = 431 << 3 | 2: stopMicRes.
          case 3450:
            if (this.stopMicRes == null) {
              this.stopMicRes = new GuardStopMicRes();
            }
            $i.readMessage(this.stopMicRes);
            break;
          // 3458 = 432 << 3 | 2: stopMicBroadcast.
          case 3458:
            if (this.stopMicBroadcast == null) {
              this.stopMicBroadcast = new GuardStopMicBroadcast();
            }
            $i.readMessage(this.stopMicBroadcast);
            break;
          // 3522 = 440 << 3 | 2: masterKickReq.
          case 3522:
            if (this.masterKickReq == null) {
              this.masterKickReq = new GuardMasterKickReq();
            }
            $i.readMessage(this.masterKickReq);
            break;
          // 3530 = 441 << 3 | 2: masterKickRes.
          case 3530:
            if (this.masterKickRes == null) {
              this.masterKickRes = new GuardMasterKickRes();
            }
            $i.readMessage(this.masterKickRes);
            break;
          // 3538 = 442 << 3 | 2: userKickedNotify.
          case 3538:
            if (this.userKickedNotify == null) {
              this.userKickedNotify = new GuardUserKickedNotify();
            }
            $i.readMessage(this.userKickedNotify);
            break;
          // 3602 = 450 << 3 | 2: getStageInfoReq.
          case 3602:
            if (this.getStageInfoReq == null) {
              this.getStageInfoReq = new GuardGetStageInfoReq();
            }

            $i.readMessage(this.getStageInfoReq);
            break;
          // 3610 = 451 << 3 | 2: getStageInfoRes.
          case 3610:
            if (this.getStageInfoRes == null) {
              this.getStageInfoRes = new GuardGetStageInfoRes();
            }

            $i.readMessage(this.getStageInfoRes);
            break;
          // 3618 = 452 << 3 | 2: getRoundsInfoReq.
          case 3618:
            if (this.getRoundsInfoReq == null) {
              this.getRoundsInfoReq = new GuardGetRoundsInfoReq();
            }

            $i.readMessage(this.getRoundsInfoReq);
            break;
          // 3626 = 453 << 3 | 2: getRoundsInfoRes.
          case 3626:
            if (this.getRoundsInfoRes == null) {
              this.getRoundsInfoRes = new GuardGetRoundsInfoRes();
            }

            $i.readMessage(this.getRoundsInfoRes);
            break;
          // 3682 = 460 << 3 | 2: likeReq.
          case 3682:
            if (this.likeReq == null) {
              this.likeReq = new GuardLikeReq();
            }

            $i.readMessage(this.likeReq);
            break;
          // 3690 = 461 << 3 | 2: likeRes.
          case 3690:
            if (this.likeRes == null) {
              this.likeRes = new GuardLikeRes();
            }

            $i.readMessage(this.likeRes);
            break;
          // 3698 = 462 << 3 | 2: likeBroadcast.
          case 3698:
            if (this.likeBroadcast == null) {
              this.likeBroadcast = new GuardLikeBroadcast();
            }
            $i.readMessage(this.likeBroadcast);
            break;

          // 3762 = 470 << 3 | 2: roomStarReq.
          case 3762:
            if (this.roomStarReq == null) {
              this.roomStarReq = new GuardRoomStarReq();
            }
            $i.readMessage(this.roomStarReq);
            break;
          // 3770 = 471 << 3 | 2: roomStarRes.
          case 3770:
            if (this.roomStarRes == null) {
              this.roomStarRes = new GuardRoomStarRes();
            }
            $i.readMessage(this.roomStarRes);
            break;
          // 3842 = 480 << 3 | 2: cardNotify.
          case 3842:
            if (this.cardNotify == null) {
              this.cardNotify = new GuardCardNotify();
            }
            $i.readMessage(this.cardNotify);
            break;
          // 3850 = 481 << 3 | 2: fetchRoleReq.
          case 3850:
            if (this.fetchRoleReq == null) {
              this.fetchRoleReq = new GuardFetchRoleReq();
            }
            $i.readMessage(this.fetchRoleReq);
            break;
          // 3858 = 482 << 3 | 2: fetchRoleRes.
          case 3858:
            if (this.fetchRoleRes == null) {
              this.fetchRoleRes = new GuardFetchRoleRes();
            }
            $i.readMessage(this.fetchRoleRes);
            break;
          // 3922 = 490 << 3 | 2: fetchFormWolvesTeamReq.
          case 3922:
            if (this.fetchFormWolvesTeamReq == null) {
              this.fetchFormWolvesTeamReq = new GuardFetchFormWolvesTeamReq();
            }
            $i.readMessage(this.fetchFormWolvesTeamReq);
            break;

          // 3930 = 491 << 3 | 2: fetchFormWolvesTeamRes.
          case 3930:
            if (this.fetchFormWolvesTeamRes == null) {
              this.fetchFormWolvesTeamRes = new GuardFetchFormWolvesTeamRes();
            }
            $i.readMessage(this.fetchFormWolvesTeamRes);
            break;
          // 3938 = 492 << 3 | 2: formWolvesTeamNotify.
          case 3938:
            if (this.formWolvesTeamNotify == null) {
              this.formWolvesTeamNotify = new GuardFormWolvesTeamNotify();
            }
            $i.readMessage(this.formWolvesTeamNotify);
            break;
          // 3946 = 493 << 3 | 2: formWolvesTeamPriceNotify.
          case 3946:
            if (this.formWolvesTeamPriceNotify == null) {
              this.formWolvesTeamPriceNotify = new GuardFormWolvesTeamPriceNotify();
            }
            $i.readMessage(this.formWolvesTeamPriceNotify);
            break;


        }
      }
    }
  }

    /**
     * A constant holder. Interface fields are implicitly public static final, so these ints are
     * compile-time constants copied into the code that uses them.
     */
    interface GuardPlayerStatusChangeType {
        // 玩家在线状态改变通知
        int GuardPlayerStatusChangeOnOffline = 1;
    }

    /**
     * Five consecutive values, 1 to 5.
     */
    interface GuardToastType {
        // 通用提示
        int GuardToastTypeIconCommon = 1;

        // 信息
        int GuardToastTypeIconInfo = 2;

        // ok 图标
        int GuardToastTypeIconOk = 3;

        // error 图标
        int GuardToastTypeIconError = 4;

        // 警告 感叹号
        int GuardToastTypeIconWarning = 5;
    }

    /**
     * The values are 1, 2, 4 and 6. They are not consecutive, so no range check covers exactly
     * this set.
     */
    interface GuardCommonNotifyType {
        // toast通知
        int GuardNotifyTypeToast = 1;

        // 公屏
        int GuardNotifyTypePublicScreen = 2;

        // 私屏
        int GuardNotifyTypePrivateScreen = 4;

        // 系统语音提醒通知
        int GuardNotifyTypeVoice = 6;
    }

    /**
     * Two values, 1 and 2.
     */
    interface GuardGameResultType {
        // 好人胜利
        int GuardMissionResultGoodWin = 1;

        // 狼人胜利
        int GuardMissionResultWolfWin = 2;
    }
    /**
     * Values 1 to 3 match the outcome numbers that GuardMissionResult.readFrom accepts, and 1
     * matches the outcome default set by its clear.
     */
    interface GuardMissionStatus {
        // 任务进行中
        int GuardMissionStatusInProgress = 1;

        // 任务成功
        int GuardMissionStatusSucc = 2;

        // 任务失败
        int GuardMissionStatusFail = 3;
    }
    /**
     * Starts at 0, unlike most of the sets here.
     */
    interface GuardVoteResultType {
        // 尚未投票
        int GuardVoteNone = 0;

        // 同意
        int GuardVoteAgree = 1;

        // 不同意
        int GuardVoteDisagree = 2;
    }

    /**
     * Values 1, 2 and 3. Numerically, 3 equals 1 | 2.
     */
    interface GuardJoinType {
        // 参与玩家
        int GuardJoinTypePlayer = 1;

        // 参与观众
        int GuardJoinTypeWatcher = 2;

        // 玩游戏以及成为观众
        int GuardJoinTypePlayerOrWatcher = 3;
    }

    /**
     * Five consecutive values, 1 to 5.
     */
    interface GuardFromType {
        // 快速匹配
        int GuardFromTypeRandomMatch = 1;

        // 找人玩
        int GuardFromTypeSearch = 2;

        // 邀请
        int GuardFromTypeInvite = 3;

        // 附近
        int GuardFromTypeNearby = 4;

        // 好友、群、最近玩
        int GuardFromTypeFriend = 5;
    }

    /**
     * A single value, 1.
     */
    interface GuardSpeakType {
        // 讨论阶段
        int GurdSpeakTypeDiscuss = 1;
    }

    /**
     * Values 0 to 2.
     */
    interface GuardRole {
        // 非玩家
        int GuardRoleNone = 0;

        // 狼人
        int GuardRoleWolf = 1;

        // 村民
        int GuardRoleVillager = 2;
    }
    /**
     * Values 0, 1, 2 and 4. No name is defined for 3.
     */
    interface GuardPlayerStatus {
        // 无玩家
        int GuardPlayerStatusNoPlayer = 0;

        // 未准备
        int GuardPlayerStatusNotReady = 1;

        // 准备
        int GuardPlayerStatusReady = 2;

        // 大多数情况的默认玩家状态
        int GuardPlayerStatusNormal = 4;
    }
    /**
     * Values run from 1 to 18, but declaration order differs from numeric order:
     * GuardStageCaptainEditMembers is 9 and is declared before GuardStageSpeak, which is 8.
     */
    interface GuardStage {
        // 准备(玩家确认游戏开始)阶段
        int GuardStageReady = 1;

        // 游戏开始 女神阶段
        int GuardStagePreStart = 2;

        // 分配角色阶段
        int GuardStageInitRole = 3;

        // 游戏正式开始 女神阶段
        int GuardStageStart = 4;

        // 任务队长确认阶段
        int GuardStageInitCaptain = 5;

        // 任务队长初始队员选择阶段
        int GuardStageCaptainInitialMembers = 6;

        // 公布初始队员 阶段
        int GuardStagePubInitialMembers = 7;

        // 队长编辑队员阶段
        int GuardStageCaptainEditMembers = 9;

        // 发言阶段 - 实为讨论
        int GuardStageSpeak = 8;

        // 公布最终队员、投票 阶段
        int GuardStagePubFinalMemberAndVote = 10;

        // 队员投票结果 阶段
        int GuardStageMemberVoteResult = 11;

        // 换队长结果 阶段
        int GuardStageSwithCaptain = 12;

        // 开始任务投票 阶段
        int GuardStageStartMissionVote = 13;

        // 任务投票结果 阶段
        int GuardStageMissionResult = 14;

        // 女神相关阶段
        int GuardStageGoddessArrive = 15;

        // 游戏结束
        int GuardStageFinish = 16;

        // 游戏创建 至 游戏开始前
        int GuardStageBeforeStart = 17;

        // 狼人集合阶段
        int GuardStageWolvesGroup = 18;
    }
}
