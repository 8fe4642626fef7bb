package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/*
 * Nested protobuf nano message classes covering number, array, flag and
 * payload messages with their parsing, serialization and size logic.
 */
public interface NanoMessages {

	/**
	 * Optional number as field 1 and optional text as field 2.
	 */
	public final static class NumberTextMessage extends MessageNano {
		/**
		 * One shared zero-length array per class, created under the library's lazy-init lock.
		 * volatile makes the double-checked read see the finished array.
		 */
		private static volatile NumberTextMessage[] emptyCache;
		public static NumberTextMessage[] emptyArray() {
			if (emptyCache == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) emptyCache = new NumberTextMessage[0];
				}
			}
			return emptyCache;
		}

		/**
		 * Bit 1 marks number and bit 2 marks text; the has and clear methods read and reset these
		 * bits.
		 */
		private int presenceBits;
		private long number;
		private String text;

		public long getNumber() {
			return number;
		}
		public NumberTextMessage setNumber(long value) {
			number = value;
			presenceBits |= 1;
			return this;
		}
		public boolean hasNumber() {
			return (presenceBits & 1) != 0;
		}
		public NumberTextMessage clearNumber() {
			number = 0L;
			presenceBits &= ~0x1;
			return this;
		}

		public String getText() {
			return text;
		}
		/**
		 * Null is rejected. clearText unsets the field instead, restoring "" and dropping the
		 * presence bit.
		 */
		public NumberTextMessage setText(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			text = value;
			presenceBits |= 2;
			return this;
		}
		public boolean hasText() {
			return (presenceBits & 2) != 0;
		}
		public NumberTextMessage clearText() {
			text = "";
			presenceBits &= ~0x2;
			return this;
		}

		/**
		 * clear() sets every field to its default, so a new message has no field present.
		 */
		public NumberTextMessage() {
			clear();
		}
		public NumberTextMessage clear() {
			presenceBits = 0;
			number = 0L;
			text = "";
			// -1 marks the serialized size as not yet computed, so a cleared message is measured
			// again.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// A field is written only when its presence bit is set. A field explicitly set to 0 or
			// "" is still sent, and a cleared one is not.
			if ((presenceBits & 1) != 0) {
				output.writeInt64(1, number);
			}
			if ((presenceBits & 2) != 0) {
				output.writeString(2, text);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Must test the same presence bits as writeTo. A field added to one and not the other
			// makes the computed size disagree with the bytes written.
			int size = super.computeSerializedSize();
			if ((presenceBits & 1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, number);
			}
			if ((presenceBits & 2) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(2, text);
			}
			return size;
		}

		public NumberTextMessage merge(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				// Tag 8 is field 1 as a varint and 18 is field 2 length-delimited. A field that
				// appears again overwrites the earlier value. Tag 0 ends parsing.
				switch (tag) {
					case 0: return this;
					default: {
						// Unknown fields are skipped. parseUnknownField returns false on an
						// end-group tag, which stops parsing and keeps the fields read so far.
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						number = input.readInt64();
						presenceBits |= 1;
						break;
					}
					case 18: {
						text = input.readString();
						presenceBits |= 2;
						break;
					}
				}
			}
		}

		/**
		 * Malformed bytes raise InvalidProtocolBufferNanoException.
		 */
		public static NumberTextMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new NumberTextMessage(), data);
		}

		/**
		 * Reads from the stream's current position until tag 0 or an end-group tag.
		 */
		public static NumberTextMessage parseFromStream(CodedInputByteBufferNano input) throws IOException {
			return new NumberTextMessage().merge(input);
		}

		/**
		 * Routes the generic MessageNano entry points through merge.
		 */
		@Override
		public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
			return merge(input);
		}
	}
	
	
	/**
	 * Optional number as field 1 and repeated numbers as field 2. Field 2 is accepted in unpacked
	 * and packed form and written one element at a time.
	 */
	public final static class NumberArrayMessage extends MessageNano {
		private static volatile NumberArrayMessage[] emptyCache;
		public static NumberArrayMessage[] emptyArray() {
			if (emptyCache == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) emptyCache = new NumberArrayMessage[0];
				}
			}
			return emptyCache;
		}

		/**
		 * Only number has a presence bit; for numbers, an empty or null array means absent.
		 */
		private int presenceBits;
		private long number;
		public long[] numbers;

		public long getNumber() {
			return number;
		}
		public NumberArrayMessage setNumber(long value) {
			number = value;
			presenceBits |= 1;
			return this;
		}
		public boolean hasNumber() {
			return (presenceBits & 1) != 0;
		}
		public NumberArrayMessage clearNumber() {
			number = 0L;
			presenceBits &= ~0x1;
			return this;
		}

		public NumberArrayMessage() {
			clear();
		}
		public NumberArrayMessage clear() {
			presenceBits = 0;
			number = 0L;
			numbers = WireFormatNano.EMPTY_LONG_ARRAY;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((presenceBits & 1) != 0) {
				output.writeInt64(1, number);
			}
			// A null or empty numbers array writes nothing for field 2. The field is public, so
			// callers may leave it null.
			if (numbers != null && numbers.length > 0) {
				for (int i = 0; i < numbers.length; ++i) {
					output.writeInt64(2, numbers[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((presenceBits & 1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, number);
			}
			if (numbers != null && numbers.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < numbers.length; ++i) {
					dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(numbers[i]);
				}
				size += dataSize;
				// Adds one tag byte per element, because tag 16 fits in a single byte; writeTo
				// calls az once per element. Three numbers add 3 bytes plus their data sizes.
				size += 1 * numbers.length;
			}
			return size;
		}

		public NumberArrayMessage merge(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						number = input.readInt64();
						presenceBits |= 1;
						break;
					}
					case 16: {
						// Reads field 2 in unpacked form (tag 16 = field 2 << 3 | varint).
						// arrayLength counts the tag already read plus the identical tags that
						// follow directly, so it is at least 1 and the new array always has a last
						// slot. Numbers already stored are kept and the new ones are appended.
						final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
						final int i = numbers == null ? 0 : numbers.length;
						final long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(numbers, 0, newArray, 0, i);
						}
						// input.readTag() is called only between elements. The last element is read
						// after the loop without that call, so the next pass of the outer loop
						// starts at whatever follows the run. Example: 2 stored numbers and a run
						// of 3 give length 5; indices 2 and 3 are filled here and index 4 below.
						for (int j = i; j < newArray.length - 1; ++j) {
							newArray[j] = input.readInt64();
							input.readTag();
						}
						newArray[newArray.length - 1] = input.readInt64();
						numbers = newArray;
						break;
					}
					case 18: {
						// packed encoding: count the elements first, then read them
						int count = 0;
						// Tag 18 is field 2 in packed form. byteLimit is passed back to input.ai
						// once the values are read, and startPos lets the second pass reread the
						// bytes the first pass only counted.
						final int byteLimit = input.pushLimit(input.readRawVarint32());
						final int startPos = input.getPosition();
						while (input.getBytesUntilLimit() > 0) {
							input.readInt64();
							count++;
						}
						input.rewindToPosition(startPos);
						// Packed values are appended too: 2 stored numbers plus 3 packed values
						// give an array of 5.
						int j = numbers == null ? 0 : numbers.length;
						final long[] newArray = new long[count + j];
						if (j != 0) {
							System.arraycopy(numbers, 0, newArray, 0, j);
						}
						for (; j < newArray.length; ++j) {
							newArray[j] = input.readInt64();
						}
						numbers = newArray;
						input.popLimit(byteLimit);
						break;
					}
				}
			}
		}

		public static NumberArrayMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new NumberArrayMessage(), data);
		}

		public static NumberArrayMessage parseFromStream(CodedInputByteBufferNano input) throws IOException {
			return new NumberArrayMessage().merge(input);
		}

		@Override
		public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
			return merge(input);
		}
	}

	/**
	 * Optional boolean flag as field 1 (tag 8).
	 */
	public final static class FlagMessage extends MessageNano {
		private static volatile FlagMessage[] emptyCache;
		public static FlagMessage[] emptyArray() {
			if (emptyCache == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) emptyCache = new FlagMessage[0];
				}
			}
			return emptyCache;
		}

		private int presenceBits;
		private boolean flag;

		public boolean getFlag() {
			return flag;
		}
		public FlagMessage setFlag(boolean value) {
			flag = value;
			presenceBits |= 1;
			return this;
		}
		public boolean hasFlag() {
			return (presenceBits & 1) != 0;
		}
		public FlagMessage clearFlag() {
			flag = false;
			presenceBits &= ~0x1;
			return this;
		}

		public FlagMessage() {
			clear();
		}
		public FlagMessage clear() {
			presenceBits = 0;
			flag = false;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((presenceBits & 1) != 0) {
				output.writeBool(1, flag);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((presenceBits & 1) != 0) {
				size += CodedOutputByteBufferNano.computeBoolSize(1, flag);
			}
			return size;
		}

		public FlagMessage merge(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						flag = input.readBool();
						presenceBits |= 1;
						break;
					}
				}
			}
		}

		public static FlagMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new FlagMessage(), data);
		}

		public static FlagMessage parseFromStream(CodedInputByteBufferNano input) throws IOException {
			return new FlagMessage().merge(input);
		}

		@Override
		public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
			return merge(input);
		}
	}

	
	/**
	 * Optional payload bytes as field 1 (tag 10) and repeated numbers as field 2, parsed the same
	 * way as NumberArrayMessage.numbers.
	 */
	public final static class PayloadNumbersMessage extends MessageNano {
		private static volatile PayloadNumbersMessage[] emptyCache;
		public static PayloadNumbersMessage[] emptyArray() {
			if (emptyCache == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) emptyCache = new PayloadNumbersMessage[0];
				}
			}
			return emptyCache;
		}

		private int presenceBits;
		private byte[] payload;
		public long[] numbers;

		/**
		 * Returns the stored array itself, so changes to it alter what is written.
		 */
		public byte[] getPayload() {
			return payload;
		}
		/**
		 * The array is kept by reference, not copied. Null is rejected; clearPayload unsets the
		 * field.
		 */
		public PayloadNumbersMessage setPayload(byte[] value) {
			if (value == null) {
				throw new NullPointerException();
			}
			payload = value;
			presenceBits |= 1;
			return this;
		}
		public boolean hasPayload() {
			return (presenceBits & 1) != 0;
		}
		public PayloadNumbersMessage clearPayload() {
			payload = WireFormatNano.EMPTY_BYTES;
			presenceBits &= ~0x1;
			return this;
		}

		public PayloadNumbersMessage() {
			clear();
		}
		public PayloadNumbersMessage clear() {
			presenceBits = 0;
			payload = WireFormatNano.EMPTY_BYTES;
			numbers = WireFormatNano.EMPTY_LONG_ARRAY;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((presenceBits & 1) != 0) {
				output.writeBytes(1, payload);
			}
			if (numbers != null && numbers.length > 0) {
				for (int i = 0; i < numbers.length; ++i) {
					output.writeInt64(2, numbers[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((presenceBits & 1) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(1, payload);
			}
			if (numbers != null && numbers.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < numbers.length; ++i) {
					dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(numbers[i]);
				}
				size += dataSize;
				// One tag byte per element, as in NumberArrayMessage: three numbers add 3 bytes
				// plus their data sizes.
				size += 1 * numbers.length;
			}
			return size;
		}

		public PayloadNumbersMessage merge(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					// Tag 10 is field 1 length-delimited; a later payload replaces an earlier one.
					case 10: {
						payload = input.readBytes();
						presenceBits |= 1;
						break;
					}
					case 16: {
						// Unpacked field 2, with the same appending and last-element handling as
						// NumberArrayMessage.
						final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
						final int i = numbers == null ? 0 : numbers.length;
						final long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(numbers, 0, newArray, 0, i);
						}
						for (int j = i; j < newArray.length - 1; ++j) {
							newArray[j] = input.readInt64();
							input.readTag();
						}
						newArray[newArray.length - 1] = input.readInt64();
						numbers = newArray;
						break;
					}
					case 18: {
						// packed encoding: count the elements first, then read them
						int count = 0;
						// Packed field 2, counted and then read in two passes, appending to any
						// stored numbers.
						final int byteLimit = input.pushLimit(input.readRawVarint32());
						final int startPos = input.getPosition();
						while (input.getBytesUntilLimit() > 0) {
							input.readInt64();
							count++;
						}
						input.rewindToPosition(startPos);
						int j = numbers == null ? 0 : numbers.length;
						final long[] newArray = new long[count + j];
						if (j != 0) {
							System.arraycopy(numbers, 0, newArray, 0, j);
						}
						for (; j < newArray.length; ++j) {
							newArray[j] = input.readInt64();
						}
						numbers = newArray;
						input.popLimit(byteLimit);
						break;
					}
				}
			}
		}

		public static PayloadNumbersMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new PayloadNumbersMessage(), data);
		}

		public static PayloadNumbersMessage parseFromStream(CodedInputByteBufferNano input) throws IOException {
			return new PayloadNumbersMessage().merge(input);
		}

		@Override
		public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
			return merge(input);
		}
	}
	
	/**
	 * Single optional number as field 1 (tag 8).
	 */
	public final static class NumberMessage extends MessageNano {
		private static volatile NumberMessage[] emptyCache;
		public static NumberMessage[] emptyArray() {
			if (emptyCache == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) emptyCache = new NumberMessage[0];
				}
			}
			return emptyCache;
		}

		private int presenceBits;
		private long number;

		public long getNumber() {
			return number;
		}
		public NumberMessage setNumber(long value) {
			number = value;
			presenceBits |= 1;
			return this;
		}
		public boolean hasNumber() {
			return (presenceBits & 1) != 0;
		}
		public NumberMessage clearNumber() {
			number = 0L;
			presenceBits &= ~0x1;
			return this;
		}
		public NumberMessage() {
			clear();
		}
		public NumberMessage clear() {
			presenceBits = 0;
			number = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((presenceBits & 1) != 0) {
				output.writeInt64(1, number);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((presenceBits & 1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, number);
			}
			return size;
		}

		public NumberMessage merge(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						number = input.readInt64();
						presenceBits |= 1;
						break;
					}
				}
			}
		}

		public static NumberMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new NumberMessage(), data);
		}

		public static NumberMessage parseFromStream(CodedInputByteBufferNano input) throws IOException {
			return new NumberMessage().merge(input);
		}

		@Override
		public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
			return merge(input);
		}
	}
	
	/**
	 * Optional number as field 1, payload as field 2 and flag as field 3.
	 */
	public final static class NumberPayloadFlagMessage extends MessageNano {
		private static volatile NumberPayloadFlagMessage[] emptyCache;
		public static NumberPayloadFlagMessage[] emptyArray() {
			if (emptyCache == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) emptyCache = new NumberPayloadFlagMessage[0];
				}
			}
			return emptyCache;
		}

		/**
		 * Bit 1 marks number, bit 2 payload and bit 4 flag. writeTo and computeSerializedSize test
		 * the same bits, so they must change together.
		 */
		private int presenceBits;
		private long number;
		private byte[] payload;
		private boolean flag;

		public long getNumber() {
			return number;
		}
		public NumberPayloadFlagMessage setNumber(long value) {
			number = value;
			presenceBits |= 1;
			return this;
		}
		public boolean hasNumber() {
			return (presenceBits & 1) != 0;
		}
		public NumberPayloadFlagMessage clearNumber() {
			number = 0L;
			presenceBits &= ~0x1;
			return this;
		}

		public byte[] getPayload() {
			return payload;
		}
		/**
		 * Stored by reference without copying; null is rejected.
		 */
		public NumberPayloadFlagMessage setPayload(byte[] value) {
			if (value == null) {
				throw new NullPointerException();
			}
			payload = value;
			presenceBits |= 2;
			return this;
		}
		public boolean hasPayload() {
			return (presenceBits & 2) != 0;
		}
		public NumberPayloadFlagMessage clearPayload() {
			payload = WireFormatNano.EMPTY_BYTES;
			presenceBits &= ~0x2;
			return this;
		}

		public boolean getFlag() {
			return flag;
		}
		public NumberPayloadFlagMessage setFlag(boolean value) {
			flag = value;
			presenceBits |= 4;
			return this;
		}
		public boolean hasFlag() {
			return (presenceBits & 4) != 0;
		}
		public NumberPayloadFlagMessage clearFlag() {
			flag = false;
			presenceBits &= ~0x4;
			return this;
		}

		public NumberPayloadFlagMessage() {
			clear();
		}
		public NumberPayloadFlagMessage clear() {
			presenceBits = 0;
			number = 0L;
			payload = WireFormatNano.EMPTY_BYTES;
			flag = false;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((presenceBits & 1) != 0) {
				output.writeInt64(1, number);
			}
			if ((presenceBits & 2) != 0) {
				output.writeBytes(2, payload);
			}
			if ((presenceBits & 4) != 0) {
				output.writeBool(3, flag);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((presenceBits & 1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, number);
			}
			if ((presenceBits & 2) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, payload);
			}
			if ((presenceBits & 4) != 0) {
				size += CodedOutputByteBufferNano.computeBoolSize(3, flag);
			}
			return size;
		}

		public NumberPayloadFlagMessage merge(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				// Tags 8, 18 and 24 are fields 1, 2 and 3. Tag 18 is length-delimited and the
				// other two are varints.
				switch (tag) {
					case 0: return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						number = input.readInt64();
						presenceBits |= 1;
						break;
					}
					case 18: {
						payload = input.readBytes();
						presenceBits |= 2;
						break;
					}
					case 24: {
						flag = input.readBool();
						presenceBits |= 4;
						break;
					}
				}
			}
		}

		public static NumberPayloadFlagMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new NumberPayloadFlagMessage(), data);
		}

		public static NumberPayloadFlagMessage parseFromStream(CodedInputByteBufferNano input) throws IOException {
			return new NumberPayloadFlagMessage().merge(input);
		}

		@Override
		public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
			return merge(input);
		}
	}

	final class MetricsRecord extends MessageNano {
		private static volatile MetricsRecord[] _emptyArray;
		private long firstLong;          // field 1
		private long secondLong;         // field 2
		private long thirdLong;          // field 3
		private long fourthLong;         // field 4
		private long fifthLong;          // field 5
		private long sixthLong;          // field 6
		private String text;             // field 7
		private boolean flag;            // field 8
		private String label;            // field 9

		/**
		 * One bit per field in field order: 0x1 for field 1 up to 0x100 for field 9. Setters and
		 * mergeFrom set a bit, clear methods and reset drop it.
		 */
		private int presenceBits;


		/**
		 * Lazily creates a single zero-length array. The volatile field lets the double-checked
		 * lock publish it, and with no slots to write, one instance serves every empty message.
		 */
		public static MetricsRecord[] getArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new MetricsRecord[0];
					}
				}
			}
			return _emptyArray;
		}

		public long getFirstLong() { return firstLong; }
		public MetricsRecord setFirstLong(long v) { this.firstLong = v; presenceBits |= 0x1; return this; }
		public boolean hasFirstLong() { return (presenceBits & 0x1) != 0; }
		public MetricsRecord clearFirstLong() { this.firstLong = 0L; presenceBits &= ~0x1; return this; }

		public long getSecondLong() { return secondLong; }
		public MetricsRecord setSecondLong(long v) { this.secondLong = v; presenceBits |= 0x2; return this; }
		public boolean hasSecondLong() { return (presenceBits & 0x2) != 0; }
		public MetricsRecord clearSecondLong() { this.secondLong = 0L; presenceBits &= ~0x2; return this; }

		public long getThirdLong() { return thirdLong; }
		public MetricsRecord setThirdLong(long v) { this.thirdLong = v; presenceBits |= 0x4; return this; }
		public boolean hasThirdLong() { return (presenceBits & 0x4) != 0; }
		public MetricsRecord clearThirdLong() { this.thirdLong = 0L; presenceBits &= ~0x4; return this; }

		public long getFourthLong() { return fourthLong; }
		public MetricsRecord setFourthLong(long v) { this.fourthLong = v; presenceBits |= 0x8; return this; }
		public boolean hasFourthLong() { return (presenceBits & 0x8) != 0; }
		public MetricsRecord clearFourthLong() { this.fourthLong = 0L; presenceBits &= ~0x8; return this; }

		public long getFifthLong() { return fifthLong; }
		public MetricsRecord setFifthLong(long v) { this.fifthLong = v; presenceBits |= 0x10; return this; }
		public boolean hasFifthLong() { return (presenceBits & 0x10) != 0; }
		public MetricsRecord clearFifthLong() { this.fifthLong = 0L; presenceBits &= ~0x10; return this; }

		public long getSixthLong() { return sixthLong; }
		public MetricsRecord setSixthLong(long v) { this.sixthLong = v; presenceBits |= 0x20; return this; }
		public boolean hasSixthLong() { return (presenceBits & 0x20) != 0; }
		public MetricsRecord clearSixthLong() { this.sixthLong = 0L; presenceBits &= ~0x20; return this; }

		public String getText() { return text; }
		/**
		 * Null is refused with NullPointerException, while clearText leaves an empty string, so
		 * text is never null after construction.
		 */
		public MetricsRecord setText(String v) { if (v == null) throw new NullPointerException(); this.text = v; presenceBits |= 0x40; return this; }
		public boolean hasText() { return (presenceBits & 0x40) != 0; }
		public MetricsRecord clearText() { this.text = ""; presenceBits &= ~0x40; return this; }

		public boolean getFlag() { return flag; }
		public MetricsRecord setFlag(boolean v) { this.flag = v; presenceBits |= 0x80; return this; }
		public boolean hasFlag() { return (presenceBits & 0x80) != 0; }
		public MetricsRecord clearFlag() { this.flag = false; presenceBits &= ~0x80; return this; }

		public String getLabel() { return label; }
		/**
		 * Null is refused here as well. A cleared label is the empty string and has no presence
		 * bit.
		 */
		public MetricsRecord setLabel(String v) { if (v == null) throw new NullPointerException(); this.label = v; presenceBits |= 0x100; return this; }
		public boolean hasLabel() { return (presenceBits & 0x100) != 0; }
		public MetricsRecord clearLabel() { this.label = ""; presenceBits &= ~0x100; return this; }

		public MetricsRecord() {
			reset();
		}

		/**
		 * Returns every field to its default and drops all presence bits. The constructor relies
		 * on this for its initial state.
		 */
		public MetricsRecord reset() {
			presenceBits = 0;
			firstLong = 0L;
			secondLong = 0L;
			thirdLong = 0L;
			fourthLong = 0L;
			fifthLong = 0L;
			sixthLong = 0L;
			text = "";
			flag = false;
			label = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// A field is written only when its presence bit is set, so a field set to 0 is still
			// sent and a cleared one is not.
			if ((presenceBits & 0x1) != 0) output.writeInt64(1, firstLong);
			if ((presenceBits & 0x2) != 0) output.writeInt64(2, secondLong);
			if ((presenceBits & 0x4) != 0) output.writeInt64(3, thirdLong);
			if ((presenceBits & 0x8) != 0) output.writeInt64(4, fourthLong);
			if ((presenceBits & 0x10) != 0) output.writeInt64(5, fifthLong);
			if ((presenceBits & 0x20) != 0) output.writeInt64(6, sixthLong);
			if ((presenceBits & 0x40) != 0) output.writeString(7, text);
			if ((presenceBits & 0x80) != 0) output.writeBool(8, flag);
			if ((presenceBits & 0x100) != 0) output.writeString(9, label);
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// This must test the same presence bits as em, or the size will disagree with the
			// bytes written.
			int size = super.computeSerializedSize();
			if ((presenceBits & 0x1) != 0) size += CodedOutputByteBufferNano.computeInt64Size(1, firstLong);
			if ((presenceBits & 0x2) != 0) size += CodedOutputByteBufferNano.computeInt64Size(2, secondLong);
			if ((presenceBits & 0x4) != 0) size += CodedOutputByteBufferNano.computeInt64Size(3, thirdLong);
			if ((presenceBits & 0x8) != 0) size += CodedOutputByteBufferNano.computeInt64Size(4, fourthLong);
			if ((presenceBits & 0x10) != 0) size += CodedOutputByteBufferNano.computeInt64Size(5, fifthLong);
			if ((presenceBits & 0x20) != 0) size += CodedOutputByteBufferNano.computeInt64Size(6, sixthLong);
			if ((presenceBits & 0x40) != 0) size += CodedOutputByteBufferNano.computeStringSize(7, text);
			if ((presenceBits & 0x80) != 0) size += CodedOutputByteBufferNano.computeBoolSize(8, flag);
			if ((presenceBits & 0x100) != 0) size += CodedOutputByteBufferNano.computeStringSize(9, label);
			return size;
		}

		public MetricsRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					// Tag 0 ends the message and returns the fields read so far. mergeFrom never
					// resets first, so scalars read later overwrite earlier values.
					case 0: return this;
					// Tags are the field number shifted left by 3 plus the wire type: 8 is field 1
					// varint, 58 is field 7 length-delimited (7 << 3 | 2), and 74 is field 9
					// length-delimited.
					case 8:
						firstLong = input.readInt64();
						presenceBits |= 0x1;
						break;
					case 16:
						secondLong = input.readInt64();
						presenceBits |= 0x2;
						break;
					case 24:
						thirdLong = input.readInt64();
						presenceBits |= 0x4;
						break;
					case 32:
						fourthLong = input.readInt64();
						presenceBits |= 0x8;
						break;
					case 40:
						fifthLong = input.readInt64();
						presenceBits |= 0x10;
						break;
					case 48:
						sixthLong = input.readInt64();
						presenceBits |= 0x20;
						break;
					case 58:
						text = input.readString();
						presenceBits |= 0x40;
						break;
					case 64:
						flag = input.readBool();
						presenceBits |= 0x80;
						break;
					case 74:
						label = input.readString();
						presenceBits |= 0x100;
						break;
					default:
						// Any other tag is passed to WireFormatNano.parseUnknownField, and a false result ends parsing with
						// what has been read.
						if (!WireFormatNano.parseUnknownField(input, tag)) return this;
				}
			}
		}

		/**
		 * Each call parses into a fresh instance, so no earlier state is merged in.
		 */
		public static MetricsRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new MetricsRecord(), data);
		}
		public static MetricsRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new MetricsRecord().mergeFrom(input);
		}
	}

	/**
	 * Holds repeated records under field 2 and one long under field 3; there is no field 1.
	 */
	final class MetricsBatch extends MessageNano {
		private static volatile MetricsBatch[] _emptyArray;
		public MetricsRecord[] items;    // field 2, repeated
		private long value;             // field 3

		private int presenceBits;


		public static MetricsBatch[] getArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new MetricsBatch[0];
					}
				}
			}
			return _emptyArray;
		}

		public long getValue() { return value; }
		public MetricsBatch setValue(long v) { this.value = v; presenceBits |= 0x1; return this; }
		public boolean hasValue() { return (presenceBits & 0x1) != 0; }
		public MetricsBatch clearValue() { this.value = 0L; presenceBits &= ~0x1; return this; }

		public MetricsBatch() {
			reset();
		}

		public MetricsBatch reset() {
			presenceBits = 0;
			// Starts from the shared empty array, so items is non-null after reset until assigned
			// otherwise.
			items = MetricsRecord.getArray();
			value = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Null entries in items are skipped here and in el, so the computed size still matches
			// the bytes written.
			if (items != null && items.length > 0) {
				for (int i = 0; i < items.length; i++) {
					MetricsRecord e = items[i];
					if (e != null) output.writeMessage(2, e);
				}
			}
			if ((presenceBits & 0x1) != 0) output.writeInt64(3, value);
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (items != null && items.length > 0) {
				for (int i = 0; i < items.length; i++) {
					MetricsRecord e = items[i];
					if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(2, e);
				}
			}
			if ((presenceBits & 0x1) != 0) size += CodedOutputByteBufferNano.computeInt64Size(3, value);
			return size;
		}

		public MetricsBatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: return this;
					// Appends to items rather than replacing it, so field 2 runs spread across the
					// stream accumulate. For example, 2 existing items and arrayLength 3 give a
					// 5-slot array with new records at indices 2 to 4.
					case 18: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
						int count = items == null ? 0 : items.length;
						MetricsRecord[] newArr = new MetricsRecord[count + arrayLength];
						if (count != 0) System.arraycopy(items, 0, newArr, 0, count);
						// Every element but the last is followed by a tag read whose result is
						// dropped. The last has none, so the tag after the run is left for the
						// while loop. With arrayLength 1 this loop is skipped.
						for (; count < newArr.length - 1; count++) {
							newArr[count] = new MetricsRecord();
							input.readMessage(newArr[count]);
							input.readTag();
						}
						newArr[count] = new MetricsRecord();
						input.readMessage(newArr[count]);
						items = newArr;
						break;
					}
					case 24:
						value = input.readInt64();
						presenceBits |= 0x1;
						break;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) return this;
				}
			}
		}

		public static MetricsBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new MetricsBatch(), data);
		}
		public static MetricsBatch parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new MetricsBatch().mergeFrom(input);
		}
	}

	/**
	 * Has no fields. Every tag except 0 is handed to WireFormatNano.parseUnknownField, and nothing is written beyond what MessageNano
	 * itself writes.
	 */
	final class EmptyMessage5 extends MessageNano {
		private static volatile EmptyMessage5[] _emptyArray;


		public static EmptyMessage5[] getArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new EmptyMessage5[0];
					}
				}
			}
			return _emptyArray;
		}

		public EmptyMessage5() {
			clear();
		}

		public EmptyMessage5 clear() {
			cachedSize = -1;
			return this;
		}

		public EmptyMessage5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) return this;
				}
			}
		}

		public static EmptyMessage5 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new EmptyMessage5(), data);
		}
		public static EmptyMessage5 parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new EmptyMessage5().mergeFrom(input);
		}
	}

	final class BytesWrapper extends MessageNano {
		private static volatile BytesWrapper[] _emptyArray;
		private byte[] data;  // field 1

		private int presenceBits;


		public static BytesWrapper[] getArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new BytesWrapper[0];
					}
				}
			}
			return _emptyArray;
		}

		public byte[] getData() { return data; }
		/**
		 * The array is stored as given, not copied, so later changes to the caller's array appear
		 * in the message.
		 */
		public BytesWrapper setData(byte[] v) { if (v == null) throw new NullPointerException(); this.data = v; presenceBits |= 0x1; return this; }
		public boolean hasData() { return (presenceBits & 0x1) != 0; }
		public BytesWrapper clearData() { this.data = WireFormatNano.EMPTY_BYTES; presenceBits &= ~0x1; return this; }

		public BytesWrapper() {
			reset();
		}

		public BytesWrapper reset() {
			presenceBits = 0;
			data = WireFormatNano.EMPTY_BYTES;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((presenceBits & 0x1) != 0) output.writeBytes(1, data);
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((presenceBits & 0x1) != 0) size += CodedOutputByteBufferNano.computeBytesSize(1, data);
			return size;
		}

		public BytesWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: return this;
					case 10:
						// A later field 1 replaces the whole array instead of appending to it.
						data = input.readBytes();
						presenceBits |= 0x1;
						break;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) return this;
				}
			}
		}

		public static BytesWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new BytesWrapper(), data);
		}
		public static BytesWrapper parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new BytesWrapper().mergeFrom(input);
		}
	}

	/**
	 * Field 1 is a single int and field 2 a repeated int list that grows with every run read.
	 */
	final class IntValuesWrapper extends MessageNano {
		private static volatile IntValuesWrapper[] _emptyArray;
		private int value;    // field 1
		public int[] values;   // field 2, repeated

		private int presenceBits;


		public static IntValuesWrapper[] getArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new IntValuesWrapper[0];
					}
				}
			}
			return _emptyArray;
		}

		public int getValue() { return value; }
		public IntValuesWrapper setValue(int v) { this.value = v; presenceBits |= 0x1; return this; }
		public boolean hasValue() { return (presenceBits & 0x1) != 0; }
		public IntValuesWrapper clearValue() { this.value = 0; presenceBits &= ~0x1; return this; }

		public IntValuesWrapper() {
			reset();
		}

		public IntValuesWrapper reset() {
			presenceBits = 0;
			value = 0;
			values = WireFormatNano.EMPTY_INT_ARRAY;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((presenceBits & 0x1) != 0) output.writeInt32(1, value);
			if (values != null && values.length > 0) {
				for (int i = 0; i < values.length; i++) {
					output.writeInt32(2, values[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((presenceBits & 0x1) != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, value);
			if (values != null && values.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < values.length; i++) {
					dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(values[i]);
				}
				// Each element is written separately under field 2, so one tag byte is added per
				// element; tag 16 fits in a single varint byte. For example, 3 values add 3 bytes
				// on top of dataSize.
				size += dataSize + 1 * values.length;
			}
			return size;
		}

		public IntValuesWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: return this;
					case 8:
						value = input.readInt32();
						presenceBits |= 0x1;
						break;
					case 16: {
						// Field 2 is accepted here unpacked (tag 16) and packed (tag 18). Both
						// append to the same values array, but em always writes it unpacked.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
						int count = values == null ? 0 : values.length;
						int[] newArr = new int[count + arrayLength];
						if (count != 0) System.arraycopy(values, 0, newArr, 0, count);
						// With arrayLength 1 the loop is skipped and only the final value is read.
						// The dropped tag reads keep the tag after the run for the while loop.
						for (; count < newArr.length - 1; count++) {
							newArr[count] = input.readInt32();
							input.readTag();
						}
						newArr[count] = input.readInt32();
						values = newArr;
						break;
					}
					case 18: {
						// packed encoding: count the values first, then rewind and read them
						int limit = input.pushLimit(input.readRawVarint32());
						int startPos = input.getPosition();
						int valCount = 0;
						while (input.getBytesUntilLimit() > 0) { input.readInt32(); valCount++; }
						input.rewindToPosition(startPos);
						int count = values == null ? 0 : values.length;
						int[] newArr = new int[count + valCount];
						if (count != 0) System.arraycopy(values, 0, newArr, 0, count);
						// Unlike the unpacked case, there is no tag between packed values, so all
						// valCount entries are read in one loop.
						for (; count < newArr.length; count++) {
							newArr[count] = input.readInt32();
						}
						values = newArr;
						input.popLimit(limit);
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) return this;
				}
			}
		}

		public static IntValuesWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new IntValuesWrapper(), data);
		}
		public static IntValuesWrapper parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new IntValuesWrapper().mergeFrom(input);
		}
	}

	final class IntArrayMessage extends MessageNano {
		private static volatile IntArrayMessage[] _emptyArray;
		public int[] values;   // field 1, repeated


		public static IntArrayMessage[] getArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new IntArrayMessage[0];
					}
				}
			}
			return _emptyArray;
		}

		public IntArrayMessage() {
			reset();
		}

		public IntArrayMessage reset() {
			values = WireFormatNano.EMPTY_INT_ARRAY;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (values != null && values.length > 0) {
				for (int i = 0; i < values.length; i++) {
					output.writeInt32(1, values[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (values != null && values.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < values.length; i++) {
					dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(values[i]);
				}
				// One tag byte per element, as tag 8 fits in a single varint byte.
				size += dataSize + 1 * values.length;
			}
			return size;
		}

		public IntArrayMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: return this;
					case 8: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
						int count = values == null ? 0 : values.length;
						int[] newArr = new int[count + arrayLength];
						if (count != 0) System.arraycopy(values, 0, newArr, 0, count);
						// Same pattern as MetricsBatch: a tag read between values, none after the
						// last.
						for (; count < newArr.length - 1; count++) {
							newArr[count] = input.readInt32();
							input.readTag();
						}
						newArr[count] = input.readInt32();
						values = newArr;
						break;
					}
					case 10: {
						// packed encoding: count the values first, then rewind and read them
						int limit = input.pushLimit(input.readRawVarint32());
						int startPos = input.getPosition();
						int valCount = 0;
						while (input.getBytesUntilLimit() > 0) { input.readInt32(); valCount++; }
						input.rewindToPosition(startPos);
						int count = values == null ? 0 : values.length;
						int[] newArr = new int[count + valCount];
						if (count != 0) System.arraycopy(values, 0, newArr, 0, count);
						for (; count < newArr.length; count++) {
							newArr[count] = input.readInt32();
						}
						values = newArr;
						input.popLimit(limit);
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) return this;
				}
			}
		}

		public static IntArrayMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new IntArrayMessage(), data);
		}
		public static IntArrayMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new IntArrayMessage().mergeFrom(input);
		}
	}

    /**
     * Five optional scalar fields, numbered 1 to 5 on the wire. Bit n-1 of presenceBits records
     * whether field n was set or parsed. Only fields with their bit set are serialized, so a field
     * set to 0 through its setter is still written, while one never set is left out.
     */
    static final class StatusInfo extends MessageNano {
        /**
         * One shared zero-length array, created lazily. The volatile field together with the
         * second null check under the library lock keeps it to a single instance across threads.
         */
        private static volatile StatusInfo[] cachedEmptyArray;
        private int presenceBits;
        private int code;
        private int level;
        private long startTime;
        private long endTime;
        private int count;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static StatusInfo[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new StatusInfo[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public int getCode() {
            return code;
        }

        public StatusInfo setCode(int code) {
            this.code = code;
            presenceBits |= 1;
            return this;
        }

        public boolean hasCode() {
            return (presenceBits & 1) != 0;
        }

        public StatusInfo clearCode() {
            code = 0;
            // -2 is ~1, every bit except bit 0, so only the code flag is cleared and the other
            // presence flags stay. The same pattern follows with -3, -5, -9 and -17 for bits 1 to
            // 4.
            presenceBits &= -2;
            return this;
        }

        public int getLevel() {
            return level;
        }

        public StatusInfo setLevel(int level) {
            this.level = level;
            presenceBits |= 2;
            return this;
        }

        public boolean hasLevel() {
            return (presenceBits & 2) != 0;
        }

        public StatusInfo clearLevel() {
            level = 0;
            presenceBits &= -3;
            return this;
        }

        public long getStartTime() {
            return startTime;
        }

        public StatusInfo setStartTime(long startTime) {
            this.startTime = startTime;
            presenceBits |= 4;
            return this;
        }

        public boolean hasStartTime() {
            return (presenceBits & 4) != 0;
        }

        public StatusInfo clearStartTime() {
            startTime = 0L;
            presenceBits &= -5;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        public StatusInfo setEndTime(long endTime) {
            this.endTime = endTime;
            presenceBits |= 8;
            return this;
        }

        public boolean hasEndTime() {
            return (presenceBits & 8) != 0;
        }

        public StatusInfo clearEndTime() {
            endTime = 0L;
            presenceBits &= -9;
            return this;
        }

        public int getCount() {
            return count;
        }

        public StatusInfo setCount(int count) {
            this.count = count;
            presenceBits |= 16;
            return this;
        }

        public boolean hasCount() {
            return (presenceBits & 16) != 0;
        }

        public StatusInfo clearCount() {
            count = 0;
            presenceBits &= -17;
            return this;
        }

        public StatusInfo() {
            reset();
        }

        public StatusInfo reset() {
            presenceBits = 0;
            code = 0;
            level = 0;
            startTime = 0L;
            endTime = 0L;
            count = 0;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.writeInt32(1, code);
            }
            if ((presenceBits & 2) != 0) {
                output.writeInt32(2, level);
            }
            if ((presenceBits & 4) != 0) {
                output.writeUInt64(3, startTime);
            }
            if ((presenceBits & 8) != 0) {
                output.writeUInt64(4, endTime);
            }
            if ((presenceBits & 16) != 0) {
                output.writeInt32(5, count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each branch here must match its branch in writeTo, in both field number and presence
            // test. A mismatch would make the reported size disagree with the bytes actually
            // written.
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            }
            if ((presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, level);
            }
            if ((presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, startTime);
            }
            if ((presenceBits & 8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, endTime);
            }
            if ((presenceBits & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, count);
            }
            return size;
        }

        public StatusInfo readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 cannot belong to a real field, since field numbers start at 1. It
                    // ends the loop and keeps the fields read so far.
                    case 0:
                        return this;
                    // A tag is field number << 3 | wire type, so 8, 16, 24, 32 and 40 are fields 1
                    // to 5, all varints (type 0). Reading overwrites the current value, so when a
                    // field appears twice the last one wins.
                    case 8:
                        code = input.readInt32();
                        presenceBits |= 1;
                        break;
                    case 16:
                        level = input.readInt32();
                        presenceBits |= 2;
                        break;
                    case 24:
                        startTime = input.readUInt64();
                        presenceBits |= 4;
                        break;
                    case 32:
                        endTime = input.readUInt64();
                        presenceBits |= 8;
                        break;
                    case 40:
                        count = input.readInt32();
                        presenceBits |= 16;
                        break;
                    // Any other tag is handed to the library to skip, including a known field that
                    // arrives with another wire type, and its data is not kept in this object. A
                    // false result, as for an end-group tag, stops parsing.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses into a fresh instance. Malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static StatusInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatusInfo(), data);
        }

        /**
         * Reads from the stream's current position until the loop in readFields stops, into a
         * fresh instance.
         */
        public static StatusInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatusInfo().readFields(input);
        }
    }

    /**
     * Fields 1 to 3 use the same presence-bit scheme as StatusInfo: timestamp at bit 0, label at
     * bit 1, enabled at bit 2.
     */
    final class NamedValue extends MessageNano {
        private static volatile NamedValue[] cachedEmptyArray;
        private int presenceBits;
        private long timestamp;
        private String label;
        private boolean enabled;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static NamedValue[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new NamedValue[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public NamedValue setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            presenceBits |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (presenceBits & 1) != 0;
        }

        public NamedValue clearTimestamp() {
            timestamp = 0L;
            presenceBits &= -2;
            return this;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Null is refused with a NullPointerException, and reset and clearLabel store an empty
         * string, so neither the setter nor the clearing paths leave label null.
         */
        public NamedValue setLabel(String label) {
            if (label == null) {
                throw new NullPointerException();
            }
            this.label = label;
            presenceBits |= 2;
            return this;
        }

        public boolean hasLabel() {
            return (presenceBits & 2) != 0;
        }

        public NamedValue clearLabel() {
            label = "";
            presenceBits &= -3;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public NamedValue setEnabled(boolean enabled) {
            this.enabled = enabled;
            presenceBits |= 4;
            return this;
        }

        public boolean hasEnabled() {
            return (presenceBits & 4) != 0;
        }

        public NamedValue clearEnabled() {
            enabled = false;
            presenceBits &= -5;
            return this;
        }

        public NamedValue() {
            reset();
        }

        public NamedValue reset() {
            presenceBits = 0;
            timestamp = 0L;
            label = "";
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.writeUInt64(1, timestamp);
            }
            if ((presenceBits & 2) != 0) {
                output.writeString(2, label);
            }
            if ((presenceBits & 4) != 0) {
                output.writeBool(3, enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, timestamp);
            }
            if ((presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, label);
            }
            if ((presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, enabled);
            }
            return size;
        }

        public NamedValue readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        timestamp = input.readUInt64();
                        presenceBits |= 1;
                        break;
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the length-delimited form a
                    // string needs.
                    case 18:
                        label = input.readString();
                        presenceBits |= 2;
                        break;
                    case 24:
                        enabled = input.readBool();
                        presenceBits |= 4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static NamedValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NamedValue(), data);
        }

        public static NamedValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NamedValue().readFields(input);
        }
    }

    /**
     * Uses the same presence-bit scheme: kind at bit 0 (field 1), size at bit 1 (field 2),
     * priority at bit 2 (field 3).
     */
    final class CounterInfo extends MessageNano {
        private static volatile CounterInfo[] cachedEmptyArray;
        private int presenceBits;
        private int kind;
        private long size;
        private int priority;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static CounterInfo[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new CounterInfo[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public int getKind() {
            return kind;
        }

        public CounterInfo setKind(int kind) {
            this.kind = kind;
            presenceBits |= 1;
            return this;
        }

        public boolean hasKind() {
            return (presenceBits & 1) != 0;
        }

        public CounterInfo clearKind() {
            kind = 0;
            presenceBits &= -2;
            return this;
        }

        public long getSize() {
            return size;
        }

        public CounterInfo setSize(long size) {
            this.size = size;
            presenceBits |= 2;
            return this;
        }

        public boolean hasSize() {
            return (presenceBits & 2) != 0;
        }

        public CounterInfo clearSize() {
            size = 0L;
            presenceBits &= -3;
            return this;
        }

        public int getPriority() {
            return priority;
        }

        public CounterInfo setPriority(int priority) {
            this.priority = priority;
            presenceBits |= 4;
            return this;
        }

        public boolean hasPriority() {
            return (presenceBits & 4) != 0;
        }

        public CounterInfo clearPriority() {
            priority = 0;
            presenceBits &= -5;
            return this;
        }

        public CounterInfo() {
            reset();
        }

        public CounterInfo reset() {
            presenceBits = 0;
            kind = 0;
            size = 0L;
            priority = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.writeInt32(1, kind);
            }
            if ((presenceBits & 2) != 0) {
                output.writeUInt64(2, size);
            }
            if ((presenceBits & 4) != 0) {
                output.writeInt32(3, priority);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
            }
            if ((presenceBits & 2) != 0) {
                // The local variable size shadows the field, so the field has to be reached as
                // this.size here.
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.size);
            }
            if ((presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, priority);
            }
            return size;
        }

        public CounterInfo readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        kind = input.readInt32();
                        presenceBits |= 1;
                        break;
                    case 16:
                        size = input.readUInt64();
                        presenceBits |= 2;
                        break;
                    case 24:
                        priority = input.readInt32();
                        presenceBits |= 4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static CounterInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CounterInfo(), data);
        }

        public static CounterInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CounterInfo().readFields(input);
        }
    }

    final class RouteList extends MessageNano {
        private static volatile RouteList[] cachedEmptyArray;
        public int[] ruleIds;
        public Item[] routes;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static RouteList[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new RouteList[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public RouteList() {
            reset();
        }

        /**
         * Shared zero-length arrays are used instead of null, so a fresh message has empty,
         * non-null arrays. readFields replaces them with new copies and never writes into them.
         */
        public RouteList reset() {
            ruleIds = WireFormatNano.EMPTY_INT_ARRAY;
            routes = Item.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Item element;
            // The array fields are public and may be set to null or hold null elements. Both cases
            // are skipped here and in computeSerializedSize, so the size and the written bytes
            // stay in step. Each ruleId goes out as a separate call with field number 9, matching
            // the one tag per value counted in the size.
            if (ruleIds != null && ruleIds.length > 0) {
                for (int i = 0; i < ruleIds.length; i++) {
                    output.writeInt32(9, ruleIds[i]);
                }
            }
            if (routes != null && routes.length > 0) {
                for (int i = 0; i < routes.length; i++) {
                    element = routes[i];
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
            // Field 9 with wire type 0 gives tag 72, which is below 128 and so encodes in one
            // byte. That is what makes the per-value tag cost below exactly 1: three values add 3
            // tag bytes on top of their data.
            if (ruleIds != null && ruleIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ruleIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(ruleIds[i]);
                }
                // One tag byte per repeated value.
                size = size + dataSize + ruleIds.length * 1;
            }
            if (routes != null && routes.length > 0) {
                for (int i = 0; i < routes.length; i++) {
                    Item element = routes[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            return size;
        }

        public RouteList readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 72:
                        // Tag 72 is field 9 with wire type 0 (9 << 3 | 0), the unpacked form. The
                        // library call counts how many times this tag repeats in a row, so
                        // arrayLength is at least 1 and the final slot written after the loop is
                        // always in bounds.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        // New values go after any already present, so repeated merges and a mix of
                        // packed and unpacked runs build up one array. A null array counts as
                        // empty.
                        int i = ruleIds == null ? 0 : ruleIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(ruleIds, 0, newArray, 0, i);
                        }
                        // Between elements the loop makes the same call the outer loop uses to
                        // fetch a tag, which steps over each repeated tag 72. The last element is
                        // read after the loop so that the tag following the run is left for the
                        // outer switch.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readInt32();
                        ruleIds = newArray;
                        break;
                    // Tag 74 is field 9 with wire type 2 (9 << 3 | 2).
                    case 74:
                        // Packed form of field 9: count the values first, then rewind and read them.
                        int length = input.pushLimit(input.readRawVarint32());
                        int arrayLength2 = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count++;
                        }
                        input.rewindToPosition(arrayLength2);
                        // The same append rule holds as in the unpacked case: earlier values keep
                        // their positions and the counted ones follow them.
                        int i2 = ruleIds == null ? 0 : ruleIds.length;
                        int[] newArray2 = new int[i2 + count];
                        if (i2 != 0) {
                            System.arraycopy(ruleIds, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length) {
                            newArray2[i2] = input.readInt32();
                            i2++;
                        }
                        ruleIds = newArray2;
                        input.popLimit(length);
                        break;
                    // Tag 82 is field 10 with wire type 2 (10 << 3 | 2), each element a
                    // length-delimited Item. This uses the same counting and appending as tag 72,
                    // with a fresh Item in every new slot.
                    case 82:
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i3 = routes == null ? 0 : routes.length;
                        Item[] newArray3 = new Item[i3 + arrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(routes, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = new Item();
                            input.readMessage(newArray3[i3]);
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = new Item();
                        input.readMessage(newArray3[i3]);
                        routes = newArray3;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RouteList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RouteList(), data);
        }

        public static RouteList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RouteList().readFields(input);
        }
    }

    /**
     * Declares no fields, so every tag read is skipped. Because writeTo and computeSerializedSize
     * are not overridden, only what MessageNano itself produces is written.
     */
    final class EmptyMessage2 extends MessageNano {
        private static volatile EmptyMessage2[] cachedEmptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static EmptyMessage2[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new EmptyMessage2[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public EmptyMessage2() {
            clear();
        }

        /**
         * Named clear rather than reset, unlike the other messages here. It only marks the cached
         * size as stale.
         */
        public EmptyMessage2 clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessage2 readFields(CodedInputByteBufferNano input) throws IOException {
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

        public static EmptyMessage2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessage2(), data);
        }

        public static EmptyMessage2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessage2().readFields(input);
        }
    }

    /**
     * Message with one optional sub-message, optional scalars tracked by presence bits, and
     * repeated int32, int64 and message fields. Repeated scalars are written one tag per value but
     * are read in either the per-value or the packed form.
     */
    final class ItemList extends MessageNano {

        private static volatile ItemList[] emptyCache;

        // Field 1, optional message.
        public Header2 header;

        // Field 2, optional int32.
        private int score;

        // Field 3, optional int32.
        private int rank;

        // Field 4, optional int32.
        private int level;

        // Field 5, optional int32.
        private int status;

        // Field 6, repeated int32.
        public int[] ids;

        // Field 7, optional int32.
        private int type;

        // Field 8, repeated int32.
        public int[] tags;

        // Field 10, repeated message.
        public Item[] items;

        // Field 11, optional bool.
        private boolean enabled;

        // Field 12, repeated int64.
        public long[] timestamps;

        // Field 13, optional int32.
        private int limit;

        // Presence bits of the optional scalar fields.
        private int bitField0;

        public static ItemList[] getEmptyCache() {
            // Double-checked lazy creation. The volatile field makes the shared zero-length array
            // visible to all threads once it is assigned, and the lock is taken only while the
            // array is null.
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ItemList[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getScore() {
            return score;
        }

        public ItemList setScore(int score) {
            this.score = score;
            // Presence bits: 1 score, 2 rank, 4 level, 8 status, 16 type, 32 enabled, 64 limit.
            // Each setter, clearer, writeTo, computeSerializedSize and mergeFrom case must use the
            // same bit.
            bitField0 |= 1;
            return this;
        }

        public boolean hasScore() {
            return (bitField0 & 1) != 0;
        }

        public ItemList clearScore() {
            score = 0;
            bitField0 &= ~1;
            return this;
        }

        public int getRank() {
            return rank;
        }

        public ItemList setRank(int rank) {
            this.rank = rank;
            bitField0 |= 2;
            return this;
        }

        public boolean hasRank() {
            return (bitField0 & 2) != 0;
        }

        public ItemList clearRank() {
            rank = 0;
            bitField0 &= ~2;
            return this;
        }

        public int getLevel() {
            return level;
        }

        public ItemList setLevel(int level) {
            this.level = level;
            bitField0 |= 4;
            return this;
        }

        public boolean hasLevel() {
            return (bitField0 & 4) != 0;
        }

        public ItemList clearLevel() {
            level = 0;
            bitField0 &= ~4;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public ItemList setStatus(int status) {
            this.status = status;
            bitField0 |= 8;
            return this;
        }

        public boolean hasStatus() {
            return (bitField0 & 8) != 0;
        }

        public ItemList clearStatus() {
            status = 0;
            bitField0 &= ~8;
            return this;
        }

        public int getType() {
            return type;
        }

        public ItemList setType(int type) {
            this.type = type;
            bitField0 |= 16;
            return this;
        }

        public boolean hasType() {
            return (bitField0 & 16) != 0;
        }

        public ItemList clearType() {
            type = 0;
            bitField0 &= ~16;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public ItemList setEnabled(boolean enabled) {
            this.enabled = enabled;
            bitField0 |= 32;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0 & 32) != 0;
        }

        public ItemList clearEnabled() {
            enabled = false;
            bitField0 &= ~32;
            return this;
        }

        public int getLimit() {
            return limit;
        }

        public ItemList setLimit(int limit) {
            this.limit = limit;
            bitField0 |= 64;
            return this;
        }

        public boolean hasLimit() {
            return (bitField0 & 64) != 0;
        }

        public ItemList clearLimit() {
            limit = 0;
            bitField0 &= ~64;
            return this;
        }

        public ItemList() {
            reset();
        }

        public ItemList reset() {
            // Clearing bitField0 makes every optional scalar count as absent again, so none of
            // them is written.
            bitField0 = 0;
            header = null;
            score = 0;
            rank = 0;
            level = 0;
            status = 0;
            ids = WireFormatNano.EMPTY_INT_ARRAY;
            type = 0;
            tags = WireFormatNano.EMPTY_INT_ARRAY;
            items = Item.getEmptyArray();
            enabled = false;
            timestamps = WireFormatNano.EMPTY_LONG_ARRAY;
            limit = 0;
            // -1 marks the cached serialized size as unknown, so the next size request recomputes
            // it after the fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            // Optional scalars are written only when their presence bit is set. setScore(0)
            // therefore still writes a zero, but a field left at its reset value writes nothing.
            if ((bitField0 & 1) != 0) {
                output.writeInt32(2, score);
            }
            if ((bitField0 & 2) != 0) {
                output.writeInt32(3, rank);
            }
            if ((bitField0 & 4) != 0) {
                output.writeInt32(4, level);
            }
            if ((bitField0 & 8) != 0) {
                output.writeInt32(5, status);
            }
            if (ids != null && ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    output.writeInt32(6, ids[i]);
                }
            }
            if ((bitField0 & 16) != 0) {
                output.writeInt32(7, type);
            }
            if (tags != null && tags.length > 0) {
                for (int i2 = 0; i2 < tags.length; i2++) {
                    output.writeInt32(8, tags[i2]);
                }
            }
            if (items != null && items.length > 0) {
                for (int i3 = 0; i3 < items.length; i3++) {
                    Item item = items[i3];
                    // Null slots in items are skipped, so they add neither bytes nor elements.
                    // computeSerializedSize skips them the same way.
                    if (item != null) {
                        output.writeMessage(10, item);
                    }
                }
            }
            if ((bitField0 & 32) != 0) {
                output.writeBool(11, enabled);
            }
            if (timestamps != null && timestamps.length > 0) {
                for (int i4 = 0; i4 < timestamps.length; i4++) {
                    output.writeInt64(12, timestamps[i4]);
                }
            }
            if ((bitField0 & 64) != 0) {
                output.writeInt32(13, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must count exactly what writeTo writes, in the same cases and with the same skipped
            // null items. Otherwise the cached size and the emitted bytes disagree.
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, score);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, rank);
            }
            if ((bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, level);
            }
            if ((bitField0 & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, status);
            }
            if (ids != null && ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ids.length; i++) {
                    // computeInt32SizeNoTag counts a negative int32 as 10 bytes, because it is
                    // sign-extended to 64 bits on the wire. -1 costs 10 bytes while 1 costs 1.
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(ids[i]);
                }
                // Each element carries its own tag, and the tag of field 6 (48) fits in one varint
                // byte. That gives the "* 1". Example: ids = {1, 300} gives data 1 + 2 = 3 bytes
                // plus 2 tag bytes, 5 in total. This must match writeTo, which writes one tag per
                // element.
                size = size + dataSize + (ids.length * 1);
            }
            if ((bitField0 & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, type);
            }
            if (tags != null && tags.length > 0) {
                int dataSize2 = 0;
                for (int i2 = 0; i2 < tags.length; i2++) {
                    dataSize2 += CodedOutputByteBufferNano.computeInt32SizeNoTag(tags[i2]);
                }
                size = size + dataSize2 + (tags.length * 1);
            }
            if (items != null && items.length > 0) {
                for (int i3 = 0; i3 < items.length; i3++) {
                    Item item = items[i3];
                    if (item != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, item);
                    }
                }
            }
            if ((bitField0 & 32) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, enabled);
            }
            if (timestamps != null && timestamps.length > 0) {
                int dataSize3 = 0;
                for (int i4 = 0; i4 < timestamps.length; i4++) {
                    // A negative int64 also counts as 10 bytes. Tag 96 (field 12) fits in one
                    // byte, hence the "* 1".
                    dataSize3 += CodedOutputByteBufferNano.computeInt64SizeNoTag(timestamps[i4]);
                }
                size = size + dataSize3 + (timestamps.length * 1);
            }
            if ((bitField0 & 64) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, limit);
            }
            return size;
        }

        @Override
        public ItemList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has no more bytes, which ends this message.
                    case 0:
                        return this;
                    case 10: {
                        // A repeated header field is merged into the existing Header2 rather than
                        // replacing it, following protobuf's merge rule for singular messages.
                        if (header == null) {
                            header = new Header2();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16:
                        score = input.readInt32();
                        bitField0 |= 1;
                        break;
                    case 24:
                        rank = input.readInt32();
                        bitField0 |= 2;
                        break;
                    case 32:
                        level = input.readInt32();
                        bitField0 |= 4;
                        break;
                    case 40:
                        status = input.readInt32();
                        bitField0 |= 8;
                        break;
                    case 48: {
                        // The count includes the tag just read, so it is at least 1. That is why
                        // the read after the loop always has a slot. The library looks ahead
                        // through consecutive tag-48 entries and then rewinds, so the values are
                        // still unread here.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        int[] oldArray = ids;
                        int length = oldArray == null ? 0 : oldArray.length;
                        // Repeated values from the stream are appended to any ids already present,
                        // not substituted for them. Merging twice concatenates the values, and
                        // reset() is the way to start from an empty array.
                        int[] newArray = new int[(arrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length);
                        }
                        // Every element except the last is read here, and readTag() consumes the
                        // repeated tag 48 that comes before the next element. The last element is
                        // read after the loop without a readTag(), so the outer loop's readTag()
                        // sees the tag of the following field. Moving the readTag() call would
                        // skip or misread a field.
                        while (length < newArray.length - 1) {
                            newArray[length] = input.readInt32();
                            input.readTag();
                            length++;
                        }
                        newArray[length] = input.readInt32();
                        ids = newArray;
                        break;
                    }
                    // Tag 50 is field 6 with wire type 2, which is the packed form of the same ids
                    // field. writeTo never emits it, but parsing accepts both forms. The local
                    // limit is the previous limit returned by pushLimit, not the limit field.
                    case 50: {
                        // Packed encoding: count the values first, then read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength2 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength2++;
                        }
                        // Counting consumed the packed bytes. Rewinding to startPos lets the
                        // second pass read the same values into the new array.
                        input.rewindToPosition(startPos);
                        int[] oldArray = ids;
                        int length2 = oldArray == null ? 0 : oldArray.length;
                        int[] newArray = new int[(arrayLength2 + length2)];
                        if (length2 != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length2);
                        }
                        while (length2 < newArray.length) {
                            newArray[length2] = input.readInt32();
                            length2++;
                        }
                        ids = newArray;
                        // Restores the enclosing limit only after all packed values are read.
                        // Popping it earlier would let reads run past this field's length.
                        input.popLimit(limit);
                        break;
                    }
                    case 56:
                        type = input.readInt32();
                        bitField0 |= 16;
                        break;
                    case 64: {
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
                        int[] oldArray = tags;
                        int length3 = oldArray == null ? 0 : oldArray.length;
                        int[] newArray = new int[(arrayLength3 + length3)];
                        if (length3 != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length3);
                        }
                        while (length3 < newArray.length - 1) {
                            newArray[length3] = input.readInt32();
                            input.readTag();
                            length3++;
                        }
                        newArray[length3] = input.readInt32();
                        tags = newArray;
                        break;
                    }
                    case 66: {
                        // Packed encoding: count the values first, then read them.
                        int limit2 = input.pushLimit(input.readRawVarint32());
                        int startPos2 = input.getPosition();
                        int arrayLength4 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength4++;
                        }
                        input.rewindToPosition(startPos2);
                        int[] oldArray = tags;
                        int length4 = oldArray == null ? 0 : oldArray.length;
                        int[] newArray = new int[(arrayLength4 + length4)];
                        if (length4 != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length4);
                        }
                        while (length4 < newArray.length) {
                            newArray[length4] = input.readInt32();
                            length4++;
                        }
                        tags = newArray;
                        input.popLimit(limit2);
                        break;
                    }
                    case 82: {
                        int arrayLength5 = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        Item[] oldItems = items;
                        int length5 = oldItems == null ? 0 : oldItems.length;
                        Item[] newItems = new Item[(arrayLength5 + length5)];
                        if (length5 != 0) {
                            System.arraycopy(oldItems, 0, newItems, 0, length5);
                        }
                        // Same look-ahead pattern as ids, with tag 82 (field 10,
                        // length-delimited). Each element is a fresh Item filled from its own
                        // length-prefixed bytes.
                        while (length5 < newItems.length - 1) {
                            newItems[length5] = new Item();
                            input.readMessage(newItems[length5]);
                            input.readTag();
                            length5++;
                        }
                        newItems[length5] = new Item();
                        input.readMessage(newItems[length5]);
                        items = newItems;
                        break;
                    }
                    case 88:
                        enabled = input.readBool();
                        bitField0 |= 32;
                        break;
                    case 96: {
                        int arrayLength6 = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                        long[] oldArray = timestamps;
                        int length6 = oldArray == null ? 0 : oldArray.length;
                        long[] newArray = new long[(arrayLength6 + length6)];
                        if (length6 != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length6);
                        }
                        while (length6 < newArray.length - 1) {
                            newArray[length6] = input.readInt64();
                            input.readTag();
                            length6++;
                        }
                        newArray[length6] = input.readInt64();
                        timestamps = newArray;
                        break;
                    }
                    case 98: {
                        // Packed encoding: count the values first, then read them.
                        int limit3 = input.pushLimit(input.readRawVarint32());
                        int startPos3 = input.getPosition();
                        int arrayLength7 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength7++;
                        }
                        input.rewindToPosition(startPos3);
                        long[] oldArray = timestamps;
                        int length7 = oldArray == null ? 0 : oldArray.length;
                        long[] newArray = new long[(arrayLength7 + length7)];
                        if (length7 != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length7);
                        }
                        while (length7 < newArray.length) {
                            newArray[length7] = input.readInt64();
                            length7++;
                        }
                        timestamps = newArray;
                        input.popLimit(limit3);
                        break;
                    }
                    case 104:
                        limit = input.readInt32();
                        bitField0 |= 64;
                        break;
                    // Unknown tags, including field 9 and any wire type not handled above, are
                    // skipped. parseUnknownField returns false on an end-group tag, which stops
                    // this message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Malformed data raises InvalidProtocolBufferNanoException. The result is a new message,
         * never one shared between calls.
         */
        public static ItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ItemList(), data);
        }

        /**
         * Reads from the stream's current position until a zero tag or an end-group tag.
         */
        public static ItemList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ItemList().mergeFrom(input);
        }
    }

    /**
     * Message with no fields. Parsing skips everything, and writing emits nothing of its own.
     */
    final class EmptyMessage3 extends MessageNano {

        private static volatile EmptyMessage3[] emptyCache;

        public static EmptyMessage3[] getEmptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new EmptyMessage3[0];
                    }
                }
            }
            return emptyCache;
        }

        public EmptyMessage3() {
            clear();
        }

        public EmptyMessage3 clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every non-zero tag is handed to parseUnknownField. No field is stored.
         */
        @Override
        public EmptyMessage3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static EmptyMessage3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessage3(), data);
        }

        public static EmptyMessage3 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessage3().mergeFrom(input);
        }
    }

    /**
     * Message with one optional count, repeated ids and repeated Entry messages. Its read and size
     * rules are the same as in ItemList.
     */
    final class EntryList extends MessageNano {

        private static volatile EntryList[] emptyCache;

        // Field 1, optional int32.
        private int count;

        // Field 2, repeated int32.
        public int[] ids;

        // Field 3, repeated message.
        public Entry[] entries;

        // Presence bits of the optional scalar fields.
        private int bitField0;

        public static EntryList[] getEmptyCache() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new EntryList[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getCount() {
            return count;
        }

        public EntryList setCount(int count) {
            this.count = count;
            bitField0 |= 1;
            return this;
        }

        public boolean hasCount() {
            return (bitField0 & 1) != 0;
        }

        public EntryList clearCount() {
            count = 0;
            bitField0 &= ~1;
            return this;
        }

        public EntryList() {
            reset();
        }

        public EntryList reset() {
            bitField0 = 0;
            count = 0;
            ids = WireFormatNano.EMPTY_INT_ARRAY;
            entries = Entry.getEmptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt32(1, count);
            }
            if (ids != null && ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    output.writeInt32(2, ids[i]);
                }
            }
            if (entries != null && entries.length > 0) {
                for (int i2 = 0; i2 < entries.length; i2++) {
                    Entry entry = entries[i2];
                    if (entry != null) {
                        output.writeMessage(3, entry);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, count);
            }
            if (ids != null && ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(ids[i]);
                }
                // Field 2's tag (16) is one byte, so each id adds one tag byte to its value size.
                size = size + dataSize + (ids.length * 1);
            }
            if (entries != null && entries.length > 0) {
                for (int i2 = 0; i2 < entries.length; i2++) {
                    Entry entry = entries[i2];
                    if (entry != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, entry);
                    }
                }
            }
            return size;
        }

        @Override
        public EntryList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        count = input.readInt32();
                        bitField0 |= 1;
                        break;
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int[] oldArray = ids;
                        int length = oldArray == null ? 0 : oldArray.length;
                        int[] newArray = new int[(arrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length);
                        }
                        // Same look-ahead read as ItemList ids. The tag-16 entries after the first
                        // are consumed inside the loop, never after the last element.
                        while (length < newArray.length - 1) {
                            newArray[length] = input.readInt32();
                            input.readTag();
                            length++;
                        }
                        newArray[length] = input.readInt32();
                        ids = newArray;
                        break;
                    }
                    case 18: {
                        // Packed encoding: count the values first, then read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength2 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength2++;
                        }
                        input.rewindToPosition(startPos);
                        int[] oldArray = ids;
                        int length2 = oldArray == null ? 0 : oldArray.length;
                        int[] newArray = new int[(arrayLength2 + length2)];
                        if (length2 != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length2);
                        }
                        while (length2 < newArray.length) {
                            newArray[length2] = input.readInt32();
                            length2++;
                        }
                        ids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 26 is field 3, length-delimited. Each Entry is newly created, and the
                    // entries are appended after any already present.
                    case 26: {
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        Entry[] oldEntries = entries;
                        int length3 = oldEntries == null ? 0 : oldEntries.length;
                        Entry[] newEntries = new Entry[(arrayLength3 + length3)];
                        if (length3 != 0) {
                            System.arraycopy(oldEntries, 0, newEntries, 0, length3);
                        }
                        while (length3 < newEntries.length - 1) {
                            newEntries[length3] = new Entry();
                            input.readMessage(newEntries[length3]);
                            input.readTag();
                            length3++;
                        }
                        newEntries[length3] = new Entry();
                        input.readMessage(newEntries[length3]);
                        entries = newEntries;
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

        public static EntryList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EntryList(), data);
        }

        public static EntryList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EntryList().mergeFrom(input);
        }
    }

    /**
     * Only field 2 is defined. Tag 8 (field 1) is treated as unknown and skipped.
     */
    final class PageRequest extends MessageNano {

        private static volatile PageRequest[] emptyCache;

        // Field 2, optional int32.
        private int pageNo;

        // Presence bits of the optional scalar fields.
        private int bitField0;

        public static PageRequest[] getEmptyCache() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new PageRequest[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getPageNo() {
            return pageNo;
        }

        public PageRequest setPageNo(int pageNo) {
            this.pageNo = pageNo;
            bitField0 |= 1;
            return this;
        }

        public boolean hasPageNo() {
            return (bitField0 & 1) != 0;
        }

        public PageRequest clearPageNo() {
            pageNo = 0;
            bitField0 &= ~1;
            return this;
        }

        public PageRequest() {
            reset();
        }

        public PageRequest reset() {
            bitField0 = 0;
            pageNo = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt32(2, pageNo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                // Example: pageNo = 5 adds 1 tag byte + 1 value byte = 2. An unset pageNo adds
                // nothing.
                return size + CodedOutputByteBufferNano.computeInt32Size(2, pageNo);
            }
            return size;
        }

        @Override
        public PageRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 16 is field 2 as a varint.
                if (tag == 16) {
                    pageNo = input.readInt32();
                    bitField0 |= 1;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static PageRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PageRequest(), data);
        }

        public static PageRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PageRequest().mergeFrom(input);
        }
    }

    /**
     * Unlike the other messages, mode has no presence bit. A zero mode is written like any other
     * value.
     */
    final class ModeMessage extends MessageNano {

        private static volatile ModeMessage[] emptyCache;

        // Field 1, int32, always written.
        public int mode;

        public static ModeMessage[] getEmptyCache() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ModeMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public ModeMessage() {
            reset();
        }

        public ModeMessage reset() {
            mode = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, mode);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The size always includes mode. Example: mode = 0 costs 2 bytes (1 tag + 1 value),
            // and mode = -1 costs 11.
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, mode);
        }

        @Override
        public ModeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint. A later occurrence overwrites an earlier one.
                if (tag == 8) {
                    mode = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ModeMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModeMessage(), data);
        }

        public static ModeMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ModeMessage().mergeFrom(input);
        }
    }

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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            cachedSize = -1;
            return this;
        }

        public EmptyResponse readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 0 ends the loop. Any other tag goes to WireFormatNano.parseUnknownField, and the loop goes
                // on only while that returns true.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.cachedSize = -1;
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
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return (this.hasBits & 1) != 0 ? size + CodedOutputByteBufferNano.computeStringSize(1, this.name) : size;
        }

        public NameMessage readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    // 10 = (1 << 3) | 2, which is field 1, length-delimited, matching
                    // writeString(1, ...).
                    case 10:
                        this.name = input.readString();
                        this.hasBits |= 1;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.cachedSize = -1;
            return this;
        }

        @Override // MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeInt32(1, this.count);
            }
            if ((this.hasBits & 2) != 0) {
                output.writeBool(2, this.active);
            }
            super.writeTo(output);
        }

        @Override // MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.count);
            }
            return (this.hasBits & 2) != 0 ? size + CodedOutputByteBufferNano.computeBoolSize(2, this.active) : size;
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 as varints. Each read also sets its presence bit, so a
         * parsed zero or false still reports present.
         */
        public CountFlag readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.count = input.readInt32();
                        this.hasBits |= 1;
                        continue;
                    case 16:
                        this.active = input.readBool();
                        this.hasBits |= 2;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.cachedSize = -1;
            return this;
        }

        public EmptyRequest2 readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.cachedSize = -1;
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
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return (this.hasBits & 1) != 0 ? size + CodedOutputByteBufferNano.computeBoolSize(1, this.active) : size;
        }

        public ToggleMessage readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.active = input.readBool();
                        this.hasBits |= 1;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.cachedSize = -1;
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
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return (this.hasBits & 1) != 0 ? size + CodedOutputByteBufferNano.computeBoolSize(1, this.flag) : size;
        }

        public FlagHolder readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.flag = input.readBool();
                        this.hasBits |= 1;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.cachedSize = -1;
            return this;
        }

        @Override // MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeInt32(1, this.level);
            }
            if ((this.hasBits & 2) != 0) {
                output.writeBool(2, this.enabled);
            }
            super.writeTo(output);
        }

        @Override // MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.level);
            }
            return (this.hasBits & 2) != 0 ? size + CodedOutputByteBufferNano.computeBoolSize(2, this.enabled) : size;
        }

        /**
         * A field absent from the input keeps its current value and bit, because this loop never
         * resets first.
         */
        public LevelState readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.level = input.readInt32();
                        this.hasBits |= 1;
                        continue;
                    case 16:
                        this.enabled = input.readBool();
                        this.hasBits |= 2;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.cachedSize = -1;
            return this;
        }

        @Override // MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeInt32(1, this.code);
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
                output.writeInt64(6, this.timestamp);
            }
            if ((this.hasBits & 64) != 0) {
                output.writeInt32(7, this.level);
            }
            super.writeTo(output);
        }

        /**
         * This adds exactly the terms writeTo writes, under the same bit tests and field numbers.
         * Change the two together or they will disagree.
         */
        @Override // MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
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
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.timestamp);
            }
            return (this.hasBits & 64) != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(7, this.level) : size;
        }

        /**
         * Tags are (field number << 3) | wire type. 8 and 56 are fields 1 and 7 as varints, 48 is
         * field 6 as a varint, and 18, 26, 34 and 42 are fields 2 to 5 length-delimited (2 << 3 |
         * 2 = 18). Each case must match the field number writeTo uses. If a field appears twice,
         * the last value wins.
         */
        public UserProfile readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.code = input.readInt32();
                        this.hasBits |= 1;
                        continue;
                    case 18:
                        this.title = input.readString();
                        this.hasBits |= 2;
                        continue;
                    case 26:
                        this.subtitle = input.readString();
                        this.hasBits |= 4;
                        continue;
                    case 34:
                        this.url = input.readString();
                        this.hasBits |= 8;
                        continue;
                    case 42:
                        this.note = input.readString();
                        this.hasBits |= 16;
                        continue;
                    case 48:
                        // Reading field 6 sets bit 32, so a parsed timestamp of 0 still reports
                        // present.
                        this.timestamp = input.readInt64();
                        this.hasBits |= 32;
                        continue;
                    case 56:
                        this.level = input.readInt32();
                        this.hasBits |= 64;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.cachedSize = -1;
            return this;
        }

        @Override // MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both fields are always written, zero included, unlike the other messages in this
            // file, which skip absent fields.
            output.writeUInt64(1, this.timeMillis);
            output.writeInt32(2, this.count);
            super.writeTo(output);
        }

        @Override // MessageNano
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt64Size(1, this.timeMillis) + CodedOutputByteBufferNano.computeInt32Size(2, this.count);
        }

        /**
         * A field missing from the input leaves the current value untouched. On a fresh instance
         * that is 0, indistinguishable from an explicit 0.
         */
        public TimedCounter readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    // 8 = (1 << 3) | 0 is field 1 as a varint, and 16 is field 2 as a varint,
                    // matching writeTo.
                    case 8:
                        this.timeMillis = input.readUInt64();
                        continue;
                    case 16:
                        this.count = input.readInt32();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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

    /**
     * Message with four optional int fields. Bits 1, 2, 4 and 8 of bitField0 record which fields
     * are present, and only present fields are written or counted.
     */
    public final static class QuadIntMessage extends MessageNano {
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


        /**
         * Lazily creates one shared empty array. The second null check inside the lock stops two
         * racing threads from each creating one.
         */
        public static QuadIntMessage[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in field-number order, and only when their presence bit is set. el
         * must check the same bits, or the computed size and the written bytes will disagree.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.writeInt32(1, this.intOne);
            }
            if ((this.bitField0 & 2) != 0) {
                output.writeInt32(2, this.intTwo);
            }
            if ((this.bitField0 & 4) != 0) {
                output.writeInt32(3, this.intThree);
            }
            if ((this.bitField0 & 8) != 0) {
                output.writeInt32(4, this.intFour);
            }
            // The superclass part is written after the known fields.
            super.writeTo(output);
        }

        /**
         * Adds to the superclass size exactly the fields that em writes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.intOne);
            }
            if ((this.bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.intTwo);
            }
            if ((this.bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.intThree);
            }
            if ((this.bitField0 & 8) != 0) {
                // Field 4 is the last one, so its size is added and returned directly. The total
                // is the same as falling through.
                return size + CodedOutputByteBufferNano.computeInt32Size(4, this.intFour);
            }
            return size;
        }

        /**
         * Reads tags until one of the return cases is reached. A field that appears more than once
         * keeps the last value read and stays marked present.
         */
        public QuadIntMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 0 is never a valid protobuf tag, so it ends the loop.
                    case 0:
                        return this;
                    // Case labels are protobuf wire tags, (field << 3) | wire type. For example 8
                    // = (1 << 3) | 0, which is field 1 as a varint, and 32 = (4 << 3) | 0.
                    case 8:
                        this.intOne = input.readInt32();
                        this.bitField0 |= 1;
                        break;
                    case 16:
                        this.intTwo = input.readInt32();
                        this.bitField0 |= 2;
                        break;
                    case 24:
                        this.intThree = input.readInt32();
                        this.bitField0 |= 4;
                        break;
                    case 32:
                        this.intFour = input.readInt32();
                        this.bitField0 |= 8;
                        break;
                    // Any tag not listed goes to WireFormatNano.parseUnknownField. Parsing continues when it returns true and
                    // stops, returning this message, when it returns false.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static QuadIntMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QuadIntMessage(), data);
        }

        /**
         * Always merges into a fresh instance, so no earlier state carries over.
         */
        public static QuadIntMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new QuadIntMessage().mergeFrom(input);
        }
    }

    /**
     * Message with a single optional boolean as field 1 (tag 8). Bit 1 of bitField0 records
     * whether it is present, so an explicit false is still written.
     */
    public final static class ToggleMessageA extends MessageNano {
        private static volatile ToggleMessageA[] cachedArray;
        private int bitField0;
        private boolean flag;


        public static ToggleMessageA[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.writeBool(1, this.flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Only one field, so its size is added and returned here.
            if ((this.bitField0 & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.flag);
            }
            return size;
        }

        public ToggleMessageA mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.flag = input.readBool();
                        this.bitField0 |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static ToggleMessageA parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ToggleMessageA(), data);
        }

        public static ToggleMessageA parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ToggleMessageA().mergeFrom(input);
        }
    }

    /**
     * Same layout and wire format as ToggleMessageA: one optional boolean as field 1, tag 8.
     */
    public final static class ToggleMessageB extends MessageNano {
        private static volatile ToggleMessageB[] cachedArray;
        private int bitField0;
        private boolean flag;


        public static ToggleMessageB[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.writeBool(1, this.flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.flag);
            }
            return size;
        }

        public ToggleMessageB mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.flag = input.readBool();
                        this.bitField0 |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static ToggleMessageB parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ToggleMessageB(), data);
        }

        public static ToggleMessageB parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ToggleMessageB().mergeFrom(input);
        }
    }

    /**
     * Same layout and wire format as ToggleMessageA: one optional boolean as field 1, tag 8.
     */
    public final static class ToggleMessageC extends MessageNano {
        private static volatile ToggleMessageC[] cachedArray;
        private int bitField0;
        private boolean flag;


        public static ToggleMessageC[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.writeBool(1, this.flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.flag);
            }
            return size;
        }

        public ToggleMessageC mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.flag = input.readBool();
                        this.bitField0 |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static ToggleMessageC parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ToggleMessageC(), data);
        }

        public static ToggleMessageC parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ToggleMessageC().mergeFrom(input);
        }
    }

    /**
     * Message with an always-present int (field 1), an optional long (field 4) and repeated fields
     * 2, 3, 5 and 6. Only the long has a presence bit. The repeated fields are public arrays that
     * callers may set directly, including to null.
     */
    public final static class ArrayMessage extends MessageNano {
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


        public static ArrayMessage[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.secondInts = WireFormatNano.EMPTY_INT_ARRAY;
            this.thirdInts = WireFormatNano.EMPTY_INT_ARRAY;
            this.longValue = 0;
            this.items = Item.emptyArray();
            this.fourthInts = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written unconditionally, matching the unconditional size term in el.
            output.writeInt32(1, this.firstInt);
            // Each element is written with its own tag, one after another. A null or empty array
            // writes nothing.
            if (this.secondInts != null && this.secondInts.length > 0) {
                for (int i = 0; i < this.secondInts.length; i++) {
                    output.writeInt32(2, this.secondInts[i]);
                }
            }
            if (this.thirdInts != null && this.thirdInts.length > 0) {
                for (int i2 = 0; i2 < this.thirdInts.length; i2++) {
                    output.writeInt32(3, this.thirdInts[i2]);
                }
            }
            if ((this.bitField0 & 1) != 0) {
                output.writeUInt64(4, this.longValue);
            }
            // Null entries are skipped here and in el alike. Changing one without the other breaks
            // the size and output agreement.
            if (this.items != null && this.items.length > 0) {
                for (int i3 = 0; i3 < this.items.length; i3++) {
                    Item element = this.items[i3];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.fourthInts != null && this.fourthInts.length > 0) {
                for (int i4 = 0; i4 < this.fourthInts.length; i4++) {
                    output.writeInt32(6, this.fourthInts[i4]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Field 1 is always counted, because em always writes it.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.firstInt);
            if (this.secondInts != null && this.secondInts.length > 0) {
                int intSize = 0;
                for (int i : this.secondInts) {
                    intSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(i);
                }
                // Adds one byte per element for its tag. Tags 16, 24 and 48 are all below 128, so
                // each fits in one varint byte. Three elements cost 3 tag bytes plus the bytes of
                // their values.
                size = size + intSize + (this.secondInts.length * 1);
            }
            if (this.thirdInts != null && this.thirdInts.length > 0) {
                int intSize2 = 0;
                for (int i2 : this.thirdInts) {
                    intSize2 += CodedOutputByteBufferNano.computeInt32SizeNoTag(i2);
                }
                size = size + intSize2 + (this.thirdInts.length * 1);
            }
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.longValue);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i3 = 0; i3 < this.items.length; i3++) {
                    Item element = this.items[i3];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.fourthInts == null || this.fourthInts.length <= 0) {
                return size;
            }
            int intSize3 = 0;
            for (int i4 : this.fourthInts) {
                intSize3 += CodedOutputByteBufferNano.computeInt32SizeNoTag(i4);
            }
            return size + intSize3 + (this.fourthInts.length * 1);
        }

        /**
         * Repeated fields append to whatever the arrays already hold rather than replacing them. A
         * second merge therefore accumulates, and a null array counts as length 0.
         */
        public ArrayMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // No presence bit. A repeated field-1 tag simply overwrites the value.
                        this.firstInt = input.readInt32();
                        break;
                    // Tag 16 is field 2 with one value per tag. The array is grown by the count
                    // from WireFormatNano.getRepeatedFieldArrayLength, and the old contents are copied to the front.
                    case 16:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.secondInts == null ? 0 : this.secondInts.length;
                        int[] iArr = new int[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.secondInts, 0, iArr, 0, i);
                        }
                        // Between values this calls the same input.readTag() the outer loop uses for the
                        // tag. The last value is read after the loop, so the tag that follows the
                        // run is left for the outer switch.
                        while (i < iArr.length - 1) {
                            iArr[i] = input.readInt32();
                            input.readTag();
                            i++;
                        }
                        iArr[i] = input.readInt32();
                        this.secondInts = iArr;
                        break;
                    case 18:
                        // Packed encoding: count the values first, then rewind and read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength2 = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength2++;
                        }
                        // Rewinding to startPos lets the second pass read exactly the arrayLength2
                        // values that were counted.
                        input.rewindToPosition(startPos);
                        int i2 = this.secondInts == null ? 0 : this.secondInts.length;
                        int[] iArr2 = new int[(i2 + arrayLength2)];
                        if (i2 != 0) {
                            System.arraycopy(this.secondInts, 0, iArr2, 0, i2);
                        }
                        while (i2 < iArr2.length) {
                            iArr2[i2] = input.readInt32();
                            i2++;
                        }
                        this.secondInts = iArr2;
                        input.popLimit(limit);
                        break;
                    // Same as case 16, for field 3 (tag 24 = (3 << 3) | 0).
                    case 24:
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i3 = this.thirdInts == null ? 0 : this.thirdInts.length;
                        int[] iArr3 = new int[(i3 + arrayLength3)];
                        if (i3 != 0) {
                            System.arraycopy(this.thirdInts, 0, iArr3, 0, i3);
                        }
                        while (i3 < iArr3.length - 1) {
                            iArr3[i3] = input.readInt32();
                            input.readTag();
                            i3++;
                        }
                        iArr3[i3] = input.readInt32();
                        this.thirdInts = iArr3;
                        break;
                    // Same as case 18, for field 3 in packed form (26 = (3 << 3) | 2).
                    case 26:
                        int limit2 = input.pushLimit(input.readRawVarint32());
                        int arrayLength4 = 0;
                        int startPos2 = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength4++;
                        }
                        input.rewindToPosition(startPos2);
                        int i4 = this.thirdInts == null ? 0 : this.thirdInts.length;
                        int[] iArr4 = new int[(i4 + arrayLength4)];
                        if (i4 != 0) {
                            System.arraycopy(this.thirdInts, 0, iArr4, 0, i4);
                        }
                        while (i4 < iArr4.length) {
                            iArr4[i4] = input.readInt32();
                            i4++;
                        }
                        this.thirdInts = iArr4;
                        input.popLimit(limit2);
                        break;
                    // Tag 32 is field 4 as a varint. Only this field sets a presence bit.
                    case 32:
                        this.longValue = input.readUInt64();
                        this.bitField0 |= 1;
                        break;
                    // Tag 42 is field 5 with wire type 2, so each Item arrives as its own
                    // length-delimited block. Every slot gets a new Item before being read into,
                    // so no entry is left null.
                    case 42:
                        int arrayLength5 = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i5 = this.items == null ? 0 : this.items.length;
                        Item[] newArray = new Item[(i5 + arrayLength5)];
                        if (i5 != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i5);
                        }
                        while (i5 < newArray.length - 1) {
                            newArray[i5] = new Item();
                            input.readMessage(newArray[i5]);
                            input.readTag();
                            i5++;
                        }
                        newArray[i5] = new Item();
                        input.readMessage(newArray[i5]);
                        this.items = newArray;
                        break;
                    // Same as case 16, for field 6 (48 = (6 << 3) | 0).
                    case 48:
                        int arrayLength6 = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        int i6 = this.fourthInts == null ? 0 : this.fourthInts.length;
                        int[] iArr5 = new int[(i6 + arrayLength6)];
                        if (i6 != 0) {
                            System.arraycopy(this.fourthInts, 0, iArr5, 0, i6);
                        }
                        while (i6 < iArr5.length - 1) {
                            iArr5[i6] = input.readInt32();
                            input.readTag();
                            i6++;
                        }
                        iArr5[i6] = input.readInt32();
                        this.fourthInts = iArr5;
                        break;
                    // Same as case 18, for field 6 in packed form (50 = (6 << 3) | 2).
                    case 50:
                        int limit3 = input.pushLimit(input.readRawVarint32());
                        int arrayLength7 = 0;
                        int startPos3 = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength7++;
                        }
                        input.rewindToPosition(startPos3);
                        int i7 = this.fourthInts == null ? 0 : this.fourthInts.length;
                        int[] iArr6 = new int[(i7 + arrayLength7)];
                        if (i7 != 0) {
                            System.arraycopy(this.fourthInts, 0, iArr6, 0, i7);
                        }
                        while (i7 < iArr6.length) {
                            iArr6[i7] = input.readInt32();
                            i7++;
                        }
                        this.fourthInts = iArr6;
                        input.popLimit(limit3);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static ArrayMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ArrayMessage(), data);
        }

        public static ArrayMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ArrayMessage().mergeFrom(input);
        }
    }
    /**
     * A message with no declared fields of its own. Parsing consumes and discards whatever fields
     * arrive, so any payload sent under this type is dropped.
     */
    final class EmptyMessageA extends MessageNano {
        /**
         * Built once and shared by every caller of emptyArray. It is volatile so that a thread
         * seeing a non-null value also sees the finished array.
         */
        private static volatile EmptyMessageA[] cachedArray;

        /**
         * Delegates to mergeFields, so parsing driven through the base type and direct calls run
         * the same loop.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static EmptyMessageA[] emptyArray() {
            // The unlocked check keeps later calls from taking the shared lock. The second check,
            // made under the lock, stops two threads that both saw null from each assigning their
            // own array. Sharing one instance works because a zero-length array has no elements to
            // change.
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessageA[0];
                    }
                }
            }
            return cachedArray;
        }

        /**
         * Starts from the state clear() leaves, so a new instance and a cleared one behave the
         * same.
         */
        public EmptyMessageA() {
            clear();
        }

        /**
         * There are no fields to reset; only the size cache is invalidated.
         */
        public EmptyMessageA clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageA mergeFields(CodedInputByteBufferNano input) throws IOException {
            // No known fields: every tag is skipped until the input ends or a field cannot be skipped.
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

        /**
         * Parses a whole byte array into a new instance. Failures surface as
         * InvalidProtocolBufferNanoException rather than as a general IOException.
         */
        public static EmptyMessageA parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageA(), data);
        }

        /**
         * Reads from a stream the caller already holds and stops where mergeFields returns, so the
         * stream may still contain data afterwards.
         */
        public static EmptyMessageA parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageA().mergeFields(input);
        }
    }

    /**
     * Same shape as EmptyMessageA: no declared fields, and parsing discards everything it reads.
     */
    final class EmptyMessageB extends MessageNano {
        private static volatile EmptyMessageB[] cachedArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static EmptyMessageB[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessageB[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyMessageB() {
            clear();
        }

        public EmptyMessageB clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageB mergeFields(CodedInputByteBufferNano input) throws IOException {
            // No known fields: every tag is skipped until the input ends or a field cannot be skipped.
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

        public static EmptyMessageB parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageB(), data);
        }

        public static EmptyMessageB parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageB().mergeFields(input);
        }
    }

    /**
     * Same shape as EmptyMessageA: no declared fields, and parsing discards everything it reads.
     */
    final class EmptyMessageC extends MessageNano {
        private static volatile EmptyMessageC[] cachedArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static EmptyMessageC[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessageC[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyMessageC() {
            clear();
        }

        public EmptyMessageC clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageC mergeFields(CodedInputByteBufferNano input) throws IOException {
            // No known fields: every tag is skipped until the input ends or a field cannot be skipped.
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

        public static EmptyMessageC parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageC(), data);
        }

        public static EmptyMessageC parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageC().mergeFields(input);
        }
    }

    /**
     * This message holds a single varint field 1, tag 8.
     */
    public static final class ValueMessage extends MessageNano {
        private static volatile ValueMessage[] _emptyArray;
        public int value;

        public static ValueMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ValueMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
        public ValueMessage() {
            clear();
        }
        public ValueMessage clear() {
            value = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // value is written even when it is 0, so the encoding always contains field 1.
            output.writeInt32(1, this.value);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This mirrors writeTo: field 1 always counts toward the size.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.value);
            return size;
        }

        @Override
        public ValueMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // A repeated tag 8 overwrites value, so the last occurrence wins.
                    case 8:
                        this.value = input.readInt32();
                        break;
                }
            }
        }

        public static ValueMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ValueMessage(), data);
        }

        public static ValueMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ValueMessage().mergeFrom(input);
        }
    }

    public static final class CodeMessage extends MessageNano {
        private static volatile CodeMessage[] _emptyArray;
        public int code;

        public static CodeMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CodeMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CodeMessage() {
            clear();
        }

        public CodeMessage clear() {
            code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // code is written even when it is 0, and computeSerializedSize counts it the same way.
            output.writeInt32(1, this.code);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            return size;
        }

        @Override
        public CodeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 8:
                        // A repeated tag 8 overwrites code, so the last occurrence wins.
                        this.code = input.readInt32();
                        break;
                }
            }
        }

        public static CodeMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CodeMessage(), data);
        }

        public static CodeMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CodeMessage().mergeFrom(input);
        }
    }

    /**
     * Field numbers: flag is 1 (tag 8), firstIds is 2 (tags 16 and 18), secondIds is 3 (tags 24
     * and 26), mode is 4 (tag 32) and thirdIds is 5 (tags 40 and 42).
     */
    public static final class FlagArrayMessage extends MessageNano {
        private static volatile FlagArrayMessage[] _emptyArray;
        public boolean flag;
        public int[] firstIds;
        public int[] secondIds;
        public int mode;
        public int[] thirdIds;

        public static FlagArrayMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FlagArrayMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FlagArrayMessage() {
            clear();
        }

        public FlagArrayMessage clear() {
            flag = false;
            // Every merge into firstIds, secondIds or thirdIds builds a new array, so the shared
            // EMPTY_INT_ARRAY is only ever replaced, never written into.
            firstIds = WireFormatNano.EMPTY_INT_ARRAY;
            secondIds = WireFormatNano.EMPTY_INT_ARRAY;
            mode = 0;
            thirdIds = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // flag and mode are written every time, even when false or 0. Repeated fields are
            // written as one tagged value per element, and a null or empty array writes nothing.
            output.writeBool(1, this.flag);
            if (this.firstIds != null && this.firstIds.length > 0) {
                for (int i = 0; i < this.firstIds.length; i++) {
                    output.writeInt32(2, this.firstIds[i]);
                }
            }
            if (this.secondIds != null && this.secondIds.length > 0) {
                for (int i = 0; i < this.secondIds.length; i++) {
                    output.writeInt32(3, this.secondIds[i]);
                }
            }
            output.writeInt32(4, this.mode);
            if (this.thirdIds != null && this.thirdIds.length > 0) {
                for (int i = 0; i < this.thirdIds.length; i++) {
                    output.writeInt32(5, this.thirdIds[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This must stay in step with writeTo, covering the same fields under the same
            // conditions. Otherwise the computed size and the bytes actually written disagree.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.flag);
            if (this.firstIds != null && this.firstIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.firstIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.firstIds[i]);
                }
                size += dataSize;
                // This adds one tag byte per element, because a field number from 1 to 15 with a
                // varint type encodes its tag in a single byte (field 2 gives 16). Three ids add 3
                // on top of dataSize. A field number of 16 or above would need more than one byte,
                // and this count would come out short.
                size += 1 * this.firstIds.length;
            }
            if (this.secondIds != null && this.secondIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.secondIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.secondIds[i]);
                }
                size += dataSize;
                size += 1 * this.secondIds.length;
            }
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.mode);
            if (this.thirdIds != null && this.thirdIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.thirdIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.thirdIds[i]);
                }
                size += dataSize;
                size += 1 * this.thirdIds.length;
            }
            return size;
        }

        @Override
        public FlagArrayMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // default comes before the field cases, but Java matches cases by value, so
                    // the order has no effect; its break keeps it from falling into case 8. Any
                    // tag not handled here goes to WireFormatNano.parseUnknownField, and a false result ends
                    // parsing with the fields read so far.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.flag = input.readBool();
                        break;
                    case 16:
                        // Tag 16 is field 2 with varint wire type ((2 << 3) | 0), and tag 18 below
                        // is the same field as a length-delimited packed run. Both forms append to
                        // firstIds instead of replacing it, so merging into a non-empty message
                        // concatenates: an existing {5} plus three new values gives a four-element
                        // array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        // A null firstIds counts as empty, so merging still works after a caller
                        // has assigned null.
                        int i = this.firstIds == null ? 0 : this.firstIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.firstIds, 0, newArray, 0, i);
                        }
                        // This loop fills every slot but the last and calls input.readTag() between
                        // values. The final slot is filled after the loop, so no input.readTag() call
                        // follows the last value.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.firstIds = newArray;
                        break;
                    case 18:
                        // The old limit returned by pushLimit is kept and passed to input.ai once
                        // the values of this run have been read.
                        int byteLimit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int byteArrayLength = 0;
                        // The first loop only counts the values in the run. After
                        // input.rewindToPosition(startPos), the second loop reads that many values again, so the
                        // array is allocated once at its final size.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            byteArrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        i = this.firstIds == null ? 0 : this.firstIds.length;
                        int[] byteArray = new int[i + byteArrayLength];
                        if (i != 0) {
                            System.arraycopy(this.firstIds, 0, byteArray, 0, i);
                        }
                        for (; i < byteArray.length; i++) {
                            byteArray[i] = input.readInt32();
                        }
                        this.firstIds = byteArray;
                        input.popLimit(byteLimit);
                        break;
                    case 24:
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i2 = this.secondIds == null ? 0 : this.secondIds.length;
                        int[] newArray2 = new int[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.secondIds, 0, newArray2, 0, i2);
                        }
                        for (; i2 < newArray2.length - 1; i2++) {
                            newArray2[i2] = input.readInt32();
                            input.readTag();
                        }
                        newArray2[i2] = input.readInt32();
                        this.secondIds = newArray2;
                        break;
                    case 26:
                        int byteLimit2 = input.pushLimit(input.readRawVarint32());
                        int startPos2 = input.getPosition();
                        int byteArrayLength2 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            byteArrayLength2++;
                        }
                        input.rewindToPosition(startPos2);
                        i2 = this.secondIds == null ? 0 : this.secondIds.length;
                        int[] byteArray2 = new int[i2 + byteArrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.secondIds, 0, byteArray2, 0, i2);
                        }
                        for (; i2 < byteArray2.length; i2++) {
                            byteArray2[i2] = input.readInt32();
                        }
                        this.secondIds = byteArray2;
                        input.popLimit(byteLimit2);
                        break;
                    case 32:
                        // A repeated tag 32 overwrites mode, so the last occurrence wins.
                        this.mode = input.readInt32();
                        break;
                    case 40:
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int i3 = this.thirdIds == null ? 0 : this.thirdIds.length;
                        int[] newArray3 = new int[i3 + arrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(this.thirdIds, 0, newArray3, 0, i3);
                        }
                        for (; i3 < newArray3.length - 1; i3++) {
                            newArray3[i3] = input.readInt32();
                            input.readTag();
                        }
                        newArray3[i3] = input.readInt32();
                        this.thirdIds = newArray3;
                        break;
                    case 42:
                        int byteLimit3 = input.pushLimit(input.readRawVarint32());
                        int startPos3 = input.getPosition();
                        int byteArrayLength3 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            byteArrayLength3++;
                        }
                        input.rewindToPosition(startPos3);
                        i3 = this.thirdIds == null ? 0 : this.thirdIds.length;
                        int[] byteArray3 = new int[i3 + byteArrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(this.thirdIds, 0, byteArray3, 0, i3);
                        }
                        for (; i3 < byteArray3.length; i3++) {
                            byteArray3[i3] = input.readInt32();
                        }
                        this.thirdIds = byteArray3;
                        input.popLimit(byteLimit3);
                        break;
                }
            }
        }

        public static FlagArrayMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlagArrayMessage(), data);
        }

        public static FlagArrayMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlagArrayMessage().mergeFrom(input);
        }
    }

    public static final class BoolArrayMessage extends MessageNano {
        private static volatile BoolArrayMessage[] _emptyArray;

        public int[] values;
        /**
         * Bit 0x1 records that enabled was set or parsed. enabled is written only while this bit
         * is set, whatever its value.
         */
        private int _hasBits0;
        private boolean enabled;

        public static BoolArrayMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BoolArrayMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public BoolArrayMessage setEnabled(boolean value) {
            this.enabled = value;
            _hasBits0 |= 0x00000001;
            return this;
        }

        public boolean hasEnabled() {
            return (_hasBits0 & 0x00000001) != 0;
        }

        public BoolArrayMessage clearEnabled() {
            enabled = false;
            _hasBits0 &= ~0x00000001;
            return this;
        }
        public BoolArrayMessage() {
            clear();
        }

        public BoolArrayMessage clear() {
            // Resetting _hasBits0 here means a cleared message no longer writes enabled.
            _hasBits0 = 0;
            values = WireFormatNano.EMPTY_INT_ARRAY;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // values is written one tagged element at a time, and a null or empty array writes
            // nothing.
            if (this.values != null && this.values.length > 0) {
                for (int i = 0; i < this.values.length; i++) {
                    output.writeInt32(1, this.values[i]);
                }
            }
            if ((_hasBits0 & 0x00000001) != 0) {
                output.writeBool(2, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.values != null && this.values.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.values.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.values[i]);
                }
                size += dataSize;
                size += 1 * this.values.length;
            }
            // field presence
            if ((_hasBits0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.enabled);
            }
            return size;
        }

        @Override
        public BoolArrayMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 is field 1 in unpacked form and tag 10 is its packed form, and both
                    // append to values. Tag 16 is enabled, field 2.
                    case 8:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.values == null ? 0 : this.values.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.values = newArray;
                        break;
                    case 10:
                        int byteLimit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int byteArrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            byteArrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        i = this.values == null ? 0 : this.values.length;
                        int[] byteArray = new int[i + byteArrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, byteArray, 0, i);
                        }
                        for (; i < byteArray.length; i++) {
                            byteArray[i] = input.readInt32();
                        }
                        this.values = byteArray;
                        input.popLimit(byteLimit);
                        break;
                    case 16:
                        // A parsed enabled sets its presence bit, so a parsed false is written
                        // back out, unlike a field that was never set.
                        this.enabled = input.readBool();
                        _hasBits0 |= 0x00000001;
                        break;
                }
            }
        }

        public static BoolArrayMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolArrayMessage(), data);
        }

        public static BoolArrayMessage parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BoolArrayMessage().mergeFrom(input);
        }
    }

    public static final class EntryRecord extends MessageNano {
        private static volatile EntryRecord[] _emptyArray;
        public int kind;
        /**
         * Bit 0x1 marks count, 0x2 marks score and 0x4 marks total. Each setter and each parsed
         * tag sets its bit, and each clear method resets both the value and its bit.
         */
        private int _hasBits0;
        private int count;
        private int score;
        public int[] ids;
        public int extra;
        private int total;

        public static EntryRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EntryRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int getCount() {
            return count;
        }

        public EntryRecord setCount(int value) {
            this.count = value;
            _hasBits0 |= 0x00000001;
            return this;
        }

        public boolean hasCount() {
            return (_hasBits0 & 0x00000001) != 0;
        }

        public EntryRecord clearCount() {
            count = 0;
            _hasBits0 &= ~0x00000001;
            return this;
        }

        public int getScore() {
            return score;
        }

        public EntryRecord setScore(int value) {
            this.score = value;
            _hasBits0 |= 0x00000002;
            return this;
        }

        public boolean hasScore() {
            return (_hasBits0 & 0x00000002) != 0;
        }

        public EntryRecord clearScore() {
            score = 0;
            _hasBits0 &= ~0x00000002;
            return this;
        }

        public int getTotal() {
            return total;
        }

        public EntryRecord setTotal(int value) {
            this.total = value;
            _hasBits0 |= 0x00000004;
            return this;
        }

        public boolean hasTotal() {
            return (_hasBits0 & 0x00000004) != 0;
        }

        public EntryRecord clearTotal() {
            total = 0;
            _hasBits0 &= ~0x00000004;
            return this;
        }
        public EntryRecord() {
            clear();
        }
        public EntryRecord clear() {
            _hasBits0 = 0;
            // kind defaults to 1, not 0, and is written every time, so an untouched record still
            // puts field 1 with value 1 on the wire.
            kind = 1;
            count = 0;
            score = 0;
            ids = WireFormatNano.EMPTY_INT_ARRAY;
            extra = 0;
            total = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // kind and extra have no presence bit and are always written. count, score and total
            // are written only while their bit is set, so setCount(0) still puts a zero on the
            // wire, while a count that was never set writes nothing.
            output.writeInt32(1, this.kind);
            if ((_hasBits0 & 0x00000001) != 0) {
                output.writeInt32(2, this.count);
            }
            if ((_hasBits0 & 0x00000002) != 0) {
                output.writeInt32(3, this.score);
            }
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    output.writeInt32(4, this.ids[i]);
                }
            }
            output.writeInt32(5, this.extra);
            if ((_hasBits0 & 0x00000004) != 0) {
                output.writeInt32(6, this.total);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            // field presence
            if ((_hasBits0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            if ((_hasBits0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.score);
            }
            if (this.ids != null && this.ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.ids[i]);
                }
                size += dataSize;
                size += 1 * this.ids.length;
            }
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.extra);
            if ((_hasBits0 & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.total);
            }
            return size;
        }

        @Override
        public EntryRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // kind accepts only 1, 2 and 3. Any other value is dropped and kind keeps its
                    // previous value, so a fresh parse that carries the value 7 leaves kind at 1.
                    case 8:
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                                this.kind = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 16:
                        this.count = input.readInt32();
                        _hasBits0 |= 0x00000001;
                        break;
                    case 24:
                        this.score = input.readInt32();
                        _hasBits0 |= 0x00000002;
                        break;
                    case 32:
                        // Tag 32 is field 4 in unpacked form and tag 34 is its packed form. Both
                        // append to ids.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int i = this.ids == null ? 0 : this.ids.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.ids = newArray;
                        break;
                    case 34:
                        int byteLimit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int byteArrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            byteArrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        i = this.ids == null ? 0 : this.ids.length;
                        int[] byteArray = new int[i + byteArrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, byteArray, 0, i);
                        }
                        for (; i < byteArray.length; i++) {
                            byteArray[i] = input.readInt32();
                        }
                        this.ids = byteArray;
                        input.popLimit(byteLimit);
                        break;
                    case 40:
                        // extra has no presence bit, and the last tag 40 wins.
                        this.extra = input.readInt32();
                        break;
                    case 48:
                        this.total = input.readInt32();
                        _hasBits0 |= 0x00000004;
                        break;
                }
            }
        }

        public static EntryRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EntryRecord(), data);
        }

        public static EntryRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EntryRecord().mergeFrom(input);
        }
    }


    /**
     * Carries no fields. Any input is skipped as unknown fields and dropped, and the message
     * serializes to no bytes of its own.
     */
    public static final class EmptyMessage extends MessageNano {
        private static volatile EmptyMessage[] cachedArray;


        /**
         * Routes the library's generic merge to the typed reader below.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Double-checked lazy init. The volatile field lets the unlocked read see a fully built
         * array, and the lock is the library-wide one shared by these caches. The array has length
         * zero, so one instance can be shared by every caller.
         */
        public static EmptyMessage[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessage[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyMessage() {
            clear();
        }

        public EmptyMessage clear() {
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it.
            cachedSize = -1;
            return this;
        }

        public EmptyMessage readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is never a valid field tag, so it ends the read.
                    case 0:
                        return this;
                    default:
                        // Unknown fields are skipped, not kept. A false result ends this message
                        // here, which the library uses for the end tag of a group.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Reads the whole array into a fresh instance. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static EmptyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessage(), data);
        }

        /**
         * Reads from the stream's current position into a fresh instance, stopping at tag 0 or a
         * group end.
         */
        public static EmptyMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessage().readFrom(input);
        }
    }

    /**
     * Same shape as EmptyMessage: no fields, input skipped, nothing written.
     */
    public static final class EmptyMessage4 extends MessageNano {
        private static volatile EmptyMessage4[] cachedArray;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyMessage4[] getCachedArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessage4[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyMessage4() {
            clear();
        }

        public EmptyMessage4 clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessage4 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static EmptyMessage4 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessage4(), data);
        }

        public static EmptyMessage4 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessage4().readFrom(input);
        }
    }

    /**
     * Same shape as EmptyMessage: no fields, input skipped, nothing written.
     */
    public static final class EmptyRequest extends MessageNano {
        private static volatile EmptyRequest[] cachedArray;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyRequest[] getCachedArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyRequest[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyRequest() {
            clear();
        }

        public EmptyRequest clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyRequest readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static EmptyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyRequest(), data);
        }

        public static EmptyRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyRequest().readFrom(input);
        }
    }

    /**
     * Same shape as EmptyMessage: no fields, input skipped, nothing written.
     */
    public static final class EmptyAck extends MessageNano {
        private static volatile EmptyAck[] cachedArray;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyAck[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyAck[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyAck() {
            clear();
        }

        public EmptyAck clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyAck readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static EmptyAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyAck(), data);
        }

        public static EmptyAck parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyAck().readFrom(input);
        }
    }

    /**
     * Same shape as EmptyMessage: no fields, input skipped, nothing written.
     */
    public static final class EmptyMessageE extends MessageNano {
        private static volatile EmptyMessageE[] cachedArray;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyMessageE[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessageE[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyMessageE() {
            clear();
        }

        public EmptyMessageE clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageE readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static EmptyMessageE parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageE(), data);
        }

        public static EmptyMessageE parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageE().readFrom(input);
        }
    }

    /**
     * Repeated int field 1 (values) plus optional bool field 2 (flag), whose presence is bit 1 of
     * bitField.
     */
    public static final class PackedIntsFlag extends MessageNano {
        private static volatile PackedIntsFlag[] cachedArray;

        public int[] values;
        private boolean flag;
        private int bitField;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static PackedIntsFlag[] getCachedArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new PackedIntsFlag[0];
                    }
                }
            }
            return cachedArray;
        }

        /**
         * Returns false when unset; use hasFlag to tell unset from false.
         */
        public boolean getFlag() {
            return flag;
        }

        public PackedIntsFlag setFlag(boolean value) {
            flag = value;
            bitField |= 1;
            return this;
        }

        public boolean hasFlag() {
            return (bitField & 1) != 0;
        }

        public PackedIntsFlag clearFlag() {
            flag = false;
            // -2 is ~1 in two's complement, so only bit 0 is dropped.
            bitField = (bitField & -2);
            return this;
        }

        public PackedIntsFlag() {
            clear();
        }

        /**
         * Resets every field and presence bit, and marks the size as stale. The constructor relies
         * on this for its defaults.
         */
        public PackedIntsFlag clear() {
            bitField = 0;
            // This shared empty array is never written into, because readFrom always builds a new
            // array and assigns it.
            values = WireFormatNano.EMPTY_INT_ARRAY;
            flag = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // values is public and may be set to null by callers, so both null and empty arrays
            // write nothing.
            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    output.writeInt32(1, values[i]);
                }
            }
            if ((bitField & 1) != 0) {
                output.writeBool(2, flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (values != null && values.length > 0) {
                // Field 1 with the varint wire type has tag (1 << 3) | 0 = 8, which fits in one
                // byte. A field number above 15 needs a two-byte tag, and the per-element count
                // below would then have to change with it.
                int dataSize = 0;
                for (int anIntList1 : values) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(anIntList1);
                }
                // one tag byte per element
                size = size + dataSize + values.length * 1;
            }
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, flag);
            }
            return size;
        }

        public PackedIntsFlag readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with the varint wire type, (1 << 3) | 0. This case and the
                    // packed case below fill the same values array.
                    case 8:
                        // unpacked repeated values: read the run of consecutive tags at once
                        int arraySize1 = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        // Existing values are kept in front and the new run is appended, so field
                        // 1 accumulates across the stream rather than being replaced.
                        int i1 = values == null ? 0 : values.length;
                        // Sized as held plus new. For example, 3 held values and a run of 2 tags
                        // give a 5-element array with the new values at indexes 3 and 4.
                        int[] newArray1 = new int[i1 + arraySize1];
                        if (i1 != 0) {
                            System.arraycopy(values, 0, newArray1, 0, i1);
                        }
                        // The loop stops one short: inside a run every element but the last has
                        // another field-1 tag after it, and the final element is read below with
                        // nothing after it. Changing the bound would read one element too many or
                        // too few.
                        for (; i1 < newArray1.length - 1; i1++) {
                            newArray1[i1] = input.readInt32();
                            input.readTag();
                        }
                        newArray1[i1] = input.readInt32();
                        values = newArray1;
                        break;
                    // Tag 10 is field 1 length-delimited, (1 << 3) | 2, the packed form of the
                    // same repeated field. Packed and one-tag-per-element runs may be mixed in one
                    // message, and all of them are appended in arrival order.
                    case 10:
                        // packed values: count them first, then rewind and read them
                        int length = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arraySize2 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arraySize2++;
                        }
                        input.rewindToPosition(startPos);
                        // Appends exactly like the other case, sized by the count found above. An
                        // empty packed run still allocates a copy of equal length.
                        int i2 = values == null ? 0 : values.length;
                        int[] newArray2 = new int[i2 + arraySize2];
                        if (i2 != 0) {
                            System.arraycopy(values, 0, newArray2, 0, i2);
                        }
                        for (; i2 < newArray2.length; i2++) {
                            newArray2[i2] = input.readInt32();
                        }
                        values = newArray2;
                        input.popLimit(length);
                        break;
                    // Tag 16 is field 2 as a varint, (2 << 3) | 0. Reading it sets the presence
                    // bit just as setFlag does.
                    case 16:
                        flag = input.readBool();
                        bitField |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static PackedIntsFlag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PackedIntsFlag(), data);
        }

        public static PackedIntsFlag parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PackedIntsFlag().readFrom(input);
        }
    }

    public static final class ChannelInfo2 extends MessageNano {
        private static volatile ChannelInfo2[] cachedArray;

        private int firstNumber;
        private boolean enabled;
        private int secondNumber;
        private int thirdNumber;
        private String title;
        private boolean active;
        private String name;
        private String description;
        private int level;
        private int rank;
        /**
         * One presence bit per optional field, in declaration order: 1 firstNumber, 2 enabled, 4
         * secondNumber, 8 thirdNumber, 16 title, 32 active, 64 name, 128 description, 256 level,
         * 512 rank. A field is written only when its bit is set. A value set equal to its default
         * (0, false, "") is therefore still sent, while a cleared one is not.
         */
        private int bitField;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static ChannelInfo2[] getCachedArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new ChannelInfo2[0];
                    }
                }
            }
            return cachedArray;
        }

        /**
         * Getters return the default (0, false or "") when a field is unset. Only the has methods
         * tell an unset field from one set to its default.
         */
        public int getFirstNumber() {
            return firstNumber;
        }

        public ChannelInfo2 setFirstNumber(int value) {
            firstNumber = value;
            bitField |= 1;
            return this;
        }

        public boolean hasFirstNumber() {
            return (bitField & 1) != 0;
        }

        public ChannelInfo2 clearFirstNumber() {
            firstNumber = 0;
            // Each clear method ANDs with the complement of its own bit: -2 = ~1, -3 = ~2, -5 =
            // ~4, and so on up to -513 = ~512 for rank. Other presence bits are left untouched.
            bitField = (bitField & -2);
            return this;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public ChannelInfo2 setEnabled(boolean value) {
            enabled = value;
            bitField |= 2;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField & 2) != 0;
        }

        public ChannelInfo2 clearEnabled() {
            enabled = false;
            bitField = (bitField & -3);
            return this;
        }

        public int getSecondNumber() {
            return secondNumber;
        }

        public ChannelInfo2 setSecondNumber(int value) {
            secondNumber = value;
            bitField |= 4;
            return this;
        }

        public boolean hasSecondNumber() {
            return (bitField & 4) != 0;
        }

        public ChannelInfo2 clearSecondNumber() {
            secondNumber = 0;
            bitField = (bitField & -5);
            return this;
        }

        public int getThirdNumber() {
            return thirdNumber;
        }

        public ChannelInfo2 setThirdNumber(int value) {
            thirdNumber = value;
            bitField |= 8;
            return this;
        }

        public boolean hasThirdNumber() {
            return (bitField & 8) != 0;
        }

        public ChannelInfo2 clearThirdNumber() {
            thirdNumber = 0;
            bitField = (bitField & -9);
            return this;
        }

        public String getTitle() {
            return title;
        }

        public ChannelInfo2 setTitle(String value) {
            // Null is refused so writeTo and computeSerializedSize never see a null string. Use
            // clearTitle to unset; name and description follow the same rule.
            if (value == null) {
                throw new NullPointerException();
            }
            title = value;
            bitField |= 16;
            return this;
        }

        public boolean hasTitle() {
            return (bitField & 16) != 0;
        }

        public ChannelInfo2 clearTitle() {
            // Resets to "" rather than null, so getTitle stays non-null after clearing.
            title = "";
            bitField = (bitField & -17);
            return this;
        }

        public boolean getActive() {
            return active;
        }

        public ChannelInfo2 setActive(boolean value) {
            active = value;
            bitField |= 32;
            return this;
        }

        public boolean hasActive() {
            return (bitField & 32) != 0;
        }

        public ChannelInfo2 clearActive() {
            active = false;
            bitField = (bitField & -33);
            return this;
        }

        public String getName() {
            return name;
        }

        public ChannelInfo2 setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name = value;
            bitField |= 64;
            return this;
        }

        public boolean hasName() {
            return (bitField & 64) != 0;
        }

        public ChannelInfo2 clearName() {
            name = "";
            bitField = (bitField & -65);
            return this;
        }

        public String getDescription() {
            return description;
        }

        public ChannelInfo2 setDescription(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            description = value;
            bitField |= 128;
            return this;
        }

        public boolean hasDescription() {
            return (bitField & 128) != 0;
        }

        public ChannelInfo2 clearDescription() {
            description = "";
            bitField = (bitField & -129);
            return this;
        }

        public int getLevel() {
            return level;
        }

        public ChannelInfo2 setLevel(int value) {
            level = value;
            bitField |= 256;
            return this;
        }

        public boolean hasLevel() {
            return (bitField & 256) != 0;
        }

        public ChannelInfo2 clearLevel() {
            level = 0;
            bitField = (bitField & -257);
            return this;
        }

        public int getRank() {
            return rank;
        }

        public ChannelInfo2 setRank(int value) {
            rank = value;
            bitField |= 512;
            return this;
        }

        public boolean hasRank() {
            return (bitField & 512) != 0;
        }

        public ChannelInfo2 clearRank() {
            rank = 0;
            bitField = (bitField & -513);
            return this;
        }

        public ChannelInfo2() {
            clear();
        }

        public ChannelInfo2 clear() {
            bitField = 0;
            firstNumber = 0;
            enabled = false;
            secondNumber = 0;
            thirdNumber = 0;
            title = "";
            active = false;
            name = "";
            description = "";
            level = 0;
            rank = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are emitted in field-number order and only when their bit is set.
            // computeSerializedSize tests the same bits, and the two must agree, because the
            // output buffer is sized from the computed size.
            if ((bitField & 1) != 0) {
                output.writeInt32(1, firstNumber);
            }
            if ((bitField & 2) != 0) {
                output.writeBool(2, enabled);
            }
            if ((bitField & 4) != 0) {
                output.writeInt32(3, secondNumber);
            }
            if ((bitField & 8) != 0) {
                output.writeInt32(4, thirdNumber);
            }
            if ((bitField & 16) != 0) {
                output.writeString(5, title);
            }
            if ((bitField & 32) != 0) {
                output.writeBool(6, active);
            }
            if ((bitField & 64) != 0) {
                output.writeString(7, name);
            }
            if ((bitField & 128) != 0) {
                output.writeString(8, description);
            }
            if ((bitField & 256) != 0) {
                output.writeInt32(9, level);
            }
            if ((bitField & 512) != 0) {
                output.writeInt32(10, rank);
            }
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo field for field, including which bits gate which fields.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, firstNumber);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, enabled);
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, secondNumber);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, thirdNumber);
            }
            if ((bitField & 16) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, title);
            }
            if ((bitField & 32) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, active);
            }
            if ((bitField & 64) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, name);
            }
            if ((bitField & 128) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, description);
            }
            if ((bitField & 256) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, level);
            }
            if ((bitField & 512) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, rank);
            }
            return size;
        }

        /**
         * Merges into this instance. A field seen again overwrites the earlier value, and fields
         * absent from the input keep what they had, so call clear first to reuse a message for a
         * fresh parse.
         */
        public ChannelInfo2 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        firstNumber = input.readInt32();
                        bitField |= 1;
                        break;
                    case 16:
                        enabled = input.readBool();
                        bitField |= 2;
                        break;
                    case 24:
                        secondNumber = input.readInt32();
                        bitField |= 4;
                        break;
                    case 32:
                        thirdNumber = input.readInt32();
                        bitField |= 8;
                        break;
                    // Tag 42 is field 5 length-delimited, (5 << 3) | 2. Tags 58 and 66 below
                    // follow the same rule for fields 7 and 8.
                    case 42:
                        title = input.readString();
                        bitField |= 16;
                        break;
                    case 48:
                        active = input.readBool();
                        bitField |= 32;
                        break;
                    case 58:
                        name = input.readString();
                        bitField |= 64;
                        break;
                    case 66:
                        description = input.readString();
                        bitField |= 128;
                        break;
                    // Tag 72 is field 9 as a varint, (9 << 3) | 0. Tag 80 is field 10, (10 << 3) |
                    // 0.
                    case 72:
                        level = input.readInt32();
                        bitField |= 256;
                        break;
                    case 80:
                        rank = input.readInt32();
                        bitField |= 512;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static ChannelInfo2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelInfo2(), data);
        }

        public static ChannelInfo2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChannelInfo2().readFrom(input);
        }
    }

    public static final class MediaFrame extends MessageNano {
        private static volatile MediaFrame[] cachedArray;

        /**
         * keyFrame is public and has no presence bit. writeTo always emits it as field 1, even
         * when false, and readFrom sets it without recording presence.
         */
        public boolean keyFrame;
        private int sequenceNumber;
        private int channelCount;
        private int bitrate;
        private byte[] payload;
        private boolean endOfStream;
        private long timestampMicros;
        /**
         * Presence bits: 1 sequenceNumber, 2 channelCount, 4 bitrate, 8 payload, 16 endOfStream,
         * 32 timestampMicros. keyFrame has no bit.
         */
        private int bitField;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static MediaFrame[] getCachedArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new MediaFrame[0];
                    }
                }
            }
            return cachedArray;
        }

        public int getSequenceNumber() {
            return sequenceNumber;
        }

        public MediaFrame setSequenceNumber(int value) {
            sequenceNumber = value;
            bitField |= 1;
            return this;
        }

        public boolean hasSequenceNumber() {
            return (bitField & 1) != 0;
        }

        public MediaFrame clearSequenceNumber() {
            sequenceNumber = 0;
            // -2 = ~1 clears the sequenceNumber bit only; the other clear methods use ~2, ~4, ~8,
            // ~16 and ~32 the same way.
            bitField = (bitField & -2);
            return this;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public MediaFrame setChannelCount(int value) {
            channelCount = value;
            bitField |= 2;
            return this;
        }

        public boolean hasChannelCount() {
            return (bitField & 2) != 0;
        }

        public MediaFrame clearChannelCount() {
            channelCount = 0;
            bitField = (bitField & -3);
            return this;
        }

        public int getBitrate() {
            return bitrate;
        }

        public MediaFrame setBitrate(int value) {
            bitrate = value;
            bitField |= 4;
            return this;
        }

        public boolean hasBitrate() {
            return (bitField & 4) != 0;
        }

        public MediaFrame clearBitrate() {
            bitrate = 0;
            bitField = (bitField & -5);
            return this;
        }

        public byte[] getPayload() {
            return payload;
        }

        /**
         * The array is stored as given, not copied, so later changes by the caller show up in what
         * writeTo sends. getPayload likewise hands out the held array.
         */
        public MediaFrame setPayload(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload = value;
            bitField |= 8;
            return this;
        }

        public boolean hasPayload() {
            return (bitField & 8) != 0;
        }

        public MediaFrame clearPayload() {
            // Resets to the shared empty byte array, so getPayload is non-null after clear.
            payload = WireFormatNano.EMPTY_BYTES;
            bitField = (bitField & -9);
            return this;
        }

        public boolean getEndOfStream() {
            return endOfStream;
        }

        public MediaFrame setEndOfStream(boolean value) {
            endOfStream = value;
            bitField |= 16;
            return this;
        }

        public boolean hasEndOfStream() {
            return (bitField & 16) != 0;
        }

        public MediaFrame clearEndOfStream() {
            endOfStream = false;
            bitField = (bitField & -17);
            return this;
        }

        public long getTimestampMicros() {
            return timestampMicros;
        }

        public MediaFrame setTimestampMicros(long value) {
            timestampMicros = value;
            bitField |= 32;
            return this;
        }

        public boolean hasTimestampMicros() {
            return (bitField & 32) != 0;
        }

        public MediaFrame clearTimestampMicros() {
            timestampMicros = 0L;
            bitField = (bitField & -33);
            return this;
        }

        public MediaFrame() {
            clear();
        }

        /**
         * Also resets keyFrame, which has no presence bit to clear.
         */
        public MediaFrame clear() {
            bitField = 0;
            keyFrame = false;
            sequenceNumber = 0;
            channelCount = 0;
            bitrate = 0;
            payload = WireFormatNano.EMPTY_BYTES;
            endOfStream = false;
            timestampMicros = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written unconditionally. computeSerializedSize also counts it unconditionally, and
            // the two must stay in step.
            output.writeBool(1, keyFrame);
            if ((bitField & 1) != 0) {
                output.writeInt32(2, sequenceNumber);
            }
            if ((bitField & 2) != 0) {
                output.writeInt32(3, channelCount);
            }
            if ((bitField & 4) != 0) {
                output.writeInt32(4, bitrate);
            }
            if ((bitField & 8) != 0) {
                output.writeBytes(5, payload);
            }
            if ((bitField & 16) != 0) {
                output.writeBool(6, endOfStream);
            }
            if ((bitField & 32) != 0) {
                output.writeInt64(7, timestampMicros);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeBoolSize(1, keyFrame);
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, sequenceNumber);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, channelCount);
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, bitrate);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, payload);
            }
            if ((bitField & 16) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, endOfStream);
            }
            if ((bitField & 32) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, timestampMicros);
            }
            return size;
        }

        /**
         * Merges like the other readers: the last occurrence of a field wins, and absent fields
         * are left as they were.
         */
        public MediaFrame readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        keyFrame = input.readBool();
                        break;
                    case 16:
                        sequenceNumber = input.readInt32();
                        bitField |= 1;
                        break;
                    case 24:
                        channelCount = input.readInt32();
                        bitField |= 2;
                        break;
                    case 32:
                        bitrate = input.readInt32();
                        bitField |= 4;
                        break;
                    case 42:
                        payload = input.readBytes();
                        bitField |= 8;
                        break;
                    case 48:
                        endOfStream = input.readBool();
                        bitField |= 16;
                        break;
                    // Tag 56 is field 7 as a varint, (7 << 3) | 0. It holds the 64-bit timestamp,
                    // stored in a long unlike the int fields.
                    case 56:
                        timestampMicros = input.readInt64();
                        bitField |= 32;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static MediaFrame parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaFrame(), data);
        }

        public static MediaFrame parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MediaFrame().readFrom(input);
        }
    }

    /**
     * A message with no fields. mergeFrom skips every tag it meets, and the serialized form holds
     * only what the base class writes.
     */
    public static final class EmptyResult extends MessageNano {
        private static volatile EmptyResult[] _emptyArray;
        /**
         * This lazily creates one zero-length array that is shared by all callers. A zero-length
         * array has no elements to change, so it can be shared. The field is volatile and
         * rechecked under the shared nano lock, so concurrent first calls all get the same
         * instance.
         */
        public static EmptyResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmptyResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmptyResult() {
            clear();
        }

        public EmptyResult clear() {
            // -1 marks the cached size as not computed, so the next size query runs
            // computeSerializedSize again instead of reusing a stale value.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public EmptyResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Protobuf field numbers start at 1, so a tag of 0 can never belong to a
                    // field. Parsing stops there and returns what has been merged so far.
                    case 0:
                        return this;
                    default: {
                        // Tags this class does not know are skipped and not kept. Re-serializing a
                        // parsed message therefore drops them. A false result ends parsing early,
                        // as for an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static EmptyResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyResult(), data);
        }

        public static EmptyResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyResult().mergeFrom(input);
        }
    }

    /**
     * A single bool field with no presence tracking. value is written even when false, so the
     * output always contains field 1.
     */
    public static final class BoolMessage extends MessageNano {
        private static volatile BoolMessage[] _emptyArray;
        public static BoolMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BoolMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean value;

        public BoolMessage() {
            clear();
        }

        public BoolMessage clear() {
            this.value = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeBool(1, this.value);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must add exactly what writeTo emits. If the two disagree, a buffer sized from
            // this count will not match the bytes written.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.value);
            return size;
        }

        @Override
        public BoolMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0 (varint), which is (1 << 3) | 0.
                    case 8: {
                        this.value = input.readBool();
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

        public static BoolMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolMessage(), data);
        }

        public static BoolMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolMessage().mergeFrom(input);
        }
    }

    /**
     * Four optional int fields, numbered 1 to 4. Each field has a presence bit, so an explicit 0
     * can be told apart from an unset field.
     */
    public static final class IntFieldsMessage extends MessageNano {
        private static volatile IntFieldsMessage[] _emptyArray;
        public static IntFieldsMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IntFieldsMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 is for firstValue, 0x2 for secondValue, 0x4 for thirdValue and 0x8 for
         * fourthValue. A field is written only when its bit is set.
         */
        private int bitField0;
        private int firstValue;
        private int secondValue;
        private int thirdValue;
        private int fourthValue;
        public int getFirstValue() {
            return firstValue;
        }
        /**
         * Setting any value, 0 included, marks the field present, so it will be serialized.
         */
        public IntFieldsMessage setFirstValue(int value) {
            this.firstValue = value;
            bitField0 |= 0x1;
            return this;
        }
        public boolean hasFirstValue() {
            return (bitField0 & 0x1) != 0;
        }
        /**
         * Clearing both zeroes the value and drops the presence bit, so the field is left out of
         * the output again.
         */
        public IntFieldsMessage clearFirstValue() {
            this.firstValue = 0;
            bitField0 &= ~0x1;
            return this;
        }
        public int getSecondValue() {
            return secondValue;
        }
        public IntFieldsMessage setSecondValue(int value) {
            this.secondValue = value;
            bitField0 |= 0x2;
            return this;
        }
        public boolean hasSecondValue() {
            return (bitField0 & 0x2) != 0;
        }
        public IntFieldsMessage clearSecondValue() {
            this.secondValue = 0;
            bitField0 &= ~0x2;
            return this;
        }
        public int getThirdValue() {
            return thirdValue;
        }
        public IntFieldsMessage setThirdValue(int value) {
            this.thirdValue = value;
            bitField0 |= 0x4;
            return this;
        }
        public boolean hasThirdValue() {
            return (bitField0 & 0x4) != 0;
        }
        public IntFieldsMessage clearThirdValue() {
            this.thirdValue = 0;
            bitField0 &= ~0x4;
            return this;
        }
        public int getFourthValue() {
            return fourthValue;
        }
        public IntFieldsMessage setFourthValue(int value) {
            this.fourthValue = value;
            bitField0 |= 0x8;
            return this;
        }
        public boolean hasFourthValue() {
            return (bitField0 & 0x8) != 0;
        }
        public IntFieldsMessage clearFourthValue() {
            this.fourthValue = 0;
            bitField0 &= ~0x8;
            return this;
        }

        public IntFieldsMessage() {
            clear();
        }

        public IntFieldsMessage clear() {
            this.bitField0 = 0;
            this.firstValue = 0;
            this.secondValue = 0;
            this.thirdValue = 0;
            this.fourthValue = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Present fields are written in field-number order. A field whose bit is unset adds no
            // bytes at all.
            if ((this.bitField0 & 0x1) != 0) {
                output.writeInt32(1, this.firstValue);
            }
            if ((this.bitField0 & 0x2) != 0) {
                output.writeInt32(2, this.secondValue);
            }
            if ((this.bitField0 & 0x4) != 0) {
                output.writeInt32(3, this.thirdValue);
            }
            if ((this.bitField0 & 0x8) != 0) {
                output.writeInt32(4, this.fourthValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // These conditions mirror writeTo one for one. A field added to one method must be
            // added to the other with the same bit and number.
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.firstValue);
            }
            if ((this.bitField0 & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.secondValue);
            }
            if ((this.bitField0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.thirdValue);
            }
            if ((this.bitField0 & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.fourthValue);
            }
            return size;
        }

        @Override
        public IntFieldsMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints. The presence bit is set
                    // even when the value read is 0. If a field appears more than once, the last
                    // value wins.
                    case 8: {
                        this.firstValue = input.readInt32();
                        this.bitField0 |= 0x1;
                        break;
                    }
                    case 16: {
                        this.secondValue = input.readInt32();
                        this.bitField0 |= 0x2;
                        break;
                    }
                    case 24: {
                        this.thirdValue = input.readInt32();
                        this.bitField0 |= 0x4;
                        break;
                    }
                    case 32: {
                        this.fourthValue = input.readInt32();
                        this.bitField0 |= 0x8;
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

        public static IntFieldsMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IntFieldsMessage(), data);
        }

        public static IntFieldsMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IntFieldsMessage().mergeFrom(input);
        }
    }

    /**
     * Five optional fields of mixed types, numbered 1 to 5. Each has its own presence bit, so
     * false or 0 can still be sent explicitly.
     */
    public static final class MixedFieldsMessage extends MessageNano {
        private static volatile MixedFieldsMessage[] _emptyArray;
        public static MixedFieldsMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MixedFieldsMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 is for longValue, 0x2 for intValue, 0x4 for flagValue, 0x8 for countValue and
         * 0x10 for enabledValue. The bits follow the field numbers 1 to 5 in order.
         */
        private int bitField0;
        private long longValue;
        private int intValue;
        private boolean flagValue;
        private int countValue;
        private boolean enabledValue;
        public long getLongValue() {
            return longValue;
        }
        public MixedFieldsMessage setLongValue(long value) {
            this.longValue = value;
            bitField0 |= 0x1;
            return this;
        }
        public boolean hasLongValue() {
            return (bitField0 & 0x1) != 0;
        }
        public MixedFieldsMessage clearLongValue() {
            this.longValue = 0L;
            bitField0 &= ~0x1;
            return this;
        }
        public int getIntValue() {
            return intValue;
        }
        public MixedFieldsMessage setIntValue(int value) {
            this.intValue = value;
            bitField0 |= 0x2;
            return this;
        }
        public boolean hasIntValue() {
            return (bitField0 & 0x2) != 0;
        }
        public MixedFieldsMessage clearIntValue() {
            this.intValue = 0;
            bitField0 &= ~0x2;
            return this;
        }
        public boolean getFlagValue() {
            return flagValue;
        }
        public MixedFieldsMessage setFlagValue(boolean value) {
            this.flagValue = value;
            bitField0 |= 0x4;
            return this;
        }
        public boolean hasFlagValue() {
            return (bitField0 & 0x4) != 0;
        }
        public MixedFieldsMessage clearFlagValue() {
            this.flagValue = false;
            bitField0 &= ~0x4;
            return this;
        }
        public int getCountValue() {
            return countValue;
        }
        public MixedFieldsMessage setCountValue(int value) {
            this.countValue = value;
            bitField0 |= 0x8;
            return this;
        }
        public boolean hasCountValue() {
            return (bitField0 & 0x8) != 0;
        }
        public MixedFieldsMessage clearCountValue() {
            this.countValue = 0;
            bitField0 &= ~0x8;
            return this;
        }
        public boolean getEnabledValue() {
            return enabledValue;
        }
        public MixedFieldsMessage setEnabledValue(boolean value) {
            this.enabledValue = value;
            bitField0 |= 0x10;
            return this;
        }
        public boolean hasEnabledValue() {
            return (bitField0 & 0x10) != 0;
        }
        public MixedFieldsMessage clearEnabledValue() {
            this.enabledValue = false;
            bitField0 &= ~0x10;
            return this;
        }

        public MixedFieldsMessage() {
            clear();
        }

        public MixedFieldsMessage clear() {
            this.bitField0 = 0;
            this.longValue = 0L;
            this.intValue = 0;
            this.flagValue = false;
            this.countValue = 0;
            this.enabledValue = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 0x1) != 0) {
                // Field 1 holds a long, so its write call and its size call differ from those of
                // the int fields. Each write call must stay paired with its size call in
                // computeSerializedSize.
                output.writeUInt64(1, this.longValue);
            }
            if ((this.bitField0 & 0x2) != 0) {
                output.writeInt32(2, this.intValue);
            }
            if ((this.bitField0 & 0x4) != 0) {
                output.writeBool(3, this.flagValue);
            }
            if ((this.bitField0 & 0x8) != 0) {
                output.writeInt32(4, this.countValue);
            }
            if ((this.bitField0 & 0x10) != 0) {
                output.writeBool(5, this.enabledValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.longValue);
            }
            if ((this.bitField0 & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.intValue);
            }
            if ((this.bitField0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.flagValue);
            }
            if ((this.bitField0 & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.countValue);
            }
            if ((this.bitField0 & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.enabledValue);
            }
            return size;
        }

        @Override
        public MixedFieldsMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 (long). Tags 24 and 40 are the bool fields 3 and 5. All
                    // five fields arrive as varints, wire type 0.
                    case 8: {
                        this.longValue = input.readUInt64();
                        this.bitField0 |= 0x1;
                        break;
                    }
                    case 16: {
                        this.intValue = input.readInt32();
                        this.bitField0 |= 0x2;
                        break;
                    }
                    case 24: {
                        this.flagValue = input.readBool();
                        this.bitField0 |= 0x4;
                        break;
                    }
                    case 32: {
                        this.countValue = input.readInt32();
                        this.bitField0 |= 0x8;
                        break;
                    }
                    case 40: {
                        this.enabledValue = input.readBool();
                        this.bitField0 |= 0x10;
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

        public static MixedFieldsMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MixedFieldsMessage(), data);
        }

        public static MixedFieldsMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MixedFieldsMessage().mergeFrom(input);
        }
    }

    /**
     * Three int fields with no presence bits. Zero and absent cannot be told apart after parsing,
     * because an absent field keeps the 0 set by clear.
     */
    public static final class TripleIntMessage extends MessageNano {
        private static volatile TripleIntMessage[] _emptyArray;
        public static TripleIntMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TripleIntMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int firstValue;
        public int secondValue;
        public int thirdValue;

        public TripleIntMessage() {
            clear();
        }

        public TripleIntMessage clear() {
            this.firstValue = 0;
            this.secondValue = 0;
            this.thirdValue = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // All three fields are always written, zeros included. Each one therefore costs at
            // least its tag byte plus one value byte.
            output.writeInt32(1, this.firstValue);
            output.writeInt32(2, this.secondValue);
            output.writeInt32(3, this.thirdValue);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.firstValue);
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.secondValue);
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.thirdValue);
            return size;
        }

        @Override
        public TripleIntMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.firstValue = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.secondValue = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.thirdValue = input.readInt32();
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

        public static TripleIntMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TripleIntMessage(), data);
        }

        public static TripleIntMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TripleIntMessage().mergeFrom(input);
        }
    }

    public static final class MessageHeader extends MessageNano {
        private static volatile MessageHeader[] _emptyArray;
        public static MessageHeader[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageHeader[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The bits do not follow the field numbers. Bit 0x1 is field 1, 0x2 is field 2, 0x4 is
         * field 4 and 0x8 is field 5. The repeated field 3 has no bit, so a renumbering must
         * update every place that tests these masks.
         */
        private int bitField0;
        private int firstValue;
        private int secondValue;
        /**
         * This array is public and may be replaced, even with null. Writing, sizing and merging
         * all treat null like an empty array.
         */
        public String[] tags;
        private int fourthValue;
        private int fifthValue;
        public int getFirstValue() {
            return firstValue;
        }
        public MessageHeader setFirstValue(int value) {
            this.firstValue = value;
            bitField0 |= 0x1;
            return this;
        }
        public boolean hasFirstValue() {
            return (bitField0 & 0x1) != 0;
        }
        public MessageHeader clearFirstValue() {
            this.firstValue = 0;
            bitField0 &= ~0x1;
            return this;
        }
        public int getSecondValue() {
            return secondValue;
        }
        public MessageHeader setSecondValue(int value) {
            this.secondValue = value;
            bitField0 |= 0x2;
            return this;
        }
        public boolean hasSecondValue() {
            return (bitField0 & 0x2) != 0;
        }
        public MessageHeader clearSecondValue() {
            this.secondValue = 0;
            bitField0 &= ~0x2;
            return this;
        }
        public int getFourthValue() {
            return fourthValue;
        }
        public MessageHeader setFourthValue(int value) {
            this.fourthValue = value;
            bitField0 |= 0x4;
            return this;
        }
        public boolean hasFourthValue() {
            return (bitField0 & 0x4) != 0;
        }
        public MessageHeader clearFourthValue() {
            this.fourthValue = 0;
            bitField0 &= ~0x4;
            return this;
        }
        public int getFifthValue() {
            return fifthValue;
        }
        public MessageHeader setFifthValue(int value) {
            this.fifthValue = value;
            bitField0 |= 0x8;
            return this;
        }
        public boolean hasFifthValue() {
            return (bitField0 & 0x8) != 0;
        }
        public MessageHeader clearFifthValue() {
            this.fifthValue = 0;
            bitField0 &= ~0x8;
            return this;
        }

        public MessageHeader() {
            clear();
        }

        public MessageHeader clear() {
            this.bitField0 = 0;
            this.firstValue = 0;
            this.secondValue = 0;
            // clear points tags at the shared empty array and does not touch the old array's
            // contents.
            this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
            this.fourthValue = 0;
            this.fifthValue = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 0x1) != 0) {
                output.writeInt32(1, this.firstValue);
            }
            if ((this.bitField0 & 0x2) != 0) {
                output.writeInt32(2, this.secondValue);
            }
            // Null elements are skipped. The output can therefore hold fewer strings than
            // tags.length, and a parsed copy will have no nulls.
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            if ((this.bitField0 & 0x4) != 0) {
                output.writeInt32(4, this.fourthValue);
            }
            if ((this.bitField0 & 0x8) != 0) {
                output.writeInt32(5, this.fifthValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.firstValue);
            }
            if ((this.bitField0 & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.secondValue);
            }
            if (this.tags != null && this.tags.length > 0) {
                int dataCount = 0;
                int elementCount = 0;
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        elementCount++;
                        dataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataCount;
                // Each string costs one tag byte, because tag 26 is below 128 and fits in a single
                // varint byte. For example, with {"ab", null, "c"}: dataCount is (1+2)+(1+1) = 5
                // and elementCount is 2, which adds 7 bytes.
                size += 1 * elementCount;
            }
            if ((this.bitField0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.fourthValue);
            }
            if ((this.bitField0 & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.fifthValue);
            }
            return size;
        }

        @Override
        public MessageHeader mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.firstValue = input.readInt32();
                        this.bitField0 |= 0x1;
                        break;
                    }
                    case 16: {
                        this.secondValue = input.readInt32();
                        this.bitField0 |= 0x2;
                        break;
                    }
                    case 26: {
                        // Tag 26 is field 3 with wire type 2 (length-delimited). The count
                        // includes the current element, so the new array is always at least one
                        // slot longer than the old one.
                        int valuesLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int listLength = this.tags == null ? 0 : this.tags.length;
                        // New strings are appended after any existing ones. Merging twice
                        // therefore accumulates entries instead of replacing them.
                        String[] newArray = new String[listLength + valuesLength];
                        if (listLength != 0) {
                            System.arraycopy(this.tags, 0, newArray, 0, listLength);
                        }
                        // The loop stops one element short, so the last string is read without the
                        // extra call. Whatever follows is left for the outer switch.
                        while (listLength < newArray.length - 1) {
                            newArray[listLength] = input.readString();
                            input.readTag();
                            listLength++;
                        }
                        newArray[listLength] = input.readString();
                        // The array is replaced, not grown in place. Any reference held to the
                        // previous array keeps only the old entries.
                        this.tags = newArray;
                        break;
                    }
                    case 32: {
                        this.fourthValue = input.readInt32();
                        this.bitField0 |= 0x4;
                        break;
                    }
                    case 40: {
                        this.fifthValue = input.readInt32();
                        this.bitField0 |= 0x8;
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

        public static MessageHeader parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageHeader(), data);
        }

        public static MessageHeader parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageHeader().mergeFrom(input);
        }
    }

    /**
     * Field numbers 5 and 7 are not handled; their tags fall to the default branch and are
     * skipped. Only flag (field 4) and value (field 15) track presence; every other scalar has
     * none.
     */
    final class SessionState extends MessageNano {
        private static volatile SessionState[] instances;
        public MessageHeader header;
        public ItemRecord[] items;
        public int count;
        public ExtraInfo extra;
        public DetailInfo detail;
        public int[] ids;
        public int[] codes;
        public SummaryInfo summary;
        public IntValuesWrapper profile;
        public EntryRecord[] entries;
        public ArrayMessage footer;
        private boolean flag;
        private int value;
        /**
         * Bit 1 records that flag was set and bit 2 that value was set. An explicit false or 0 is
         * therefore still written, while an unset one is not.
         */
        private int bitField0;

        public static SessionState[] emptyArray() {
            if (instances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (instances == null) {
                        instances = new SessionState[0];
                    }
                }
            }
            return instances;
        }

        public boolean getFlag() {
            return flag;
        }

        /**
         * Also sets the presence bit, so setFlag(false) still puts field 4 on the wire. Use
         * clearFlag to omit it.
         */
        public SessionState setFlag(boolean value) {
            this.flag = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasFlag() {
            return (bitField0 & 1) != 0;
        }

        public SessionState clearFlag() {
            flag = false;
            bitField0 &= ~1;
            return this;
        }

        public int getValue() {
            return value;
        }

        public SessionState setValue(int value) {
            this.value = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasValue() {
            return (bitField0 & 2) != 0;
        }

        public SessionState clearValue() {
            value = 0;
            bitField0 &= ~2;
            return this;
        }

        public SessionState() {
            reset();
        }

        /**
         * Returns every field to its default and drops both presence bits. Repeated fields get
         * shared empty arrays rather than null, though writeTo and mergeFrom also accept null.
         */
        public SessionState reset() {
            bitField0 = 0;
            header = null;
            items = ItemRecord.emptyArray();
            count = 0;
            flag = false;
            profile = null;
            extra = null;
            ids = WireFormatNano.EMPTY_INT_ARRAY;
            detail = null;
            codes = WireFormatNano.EMPTY_INT_ARRAY;
            summary = null;
            entries = EntryRecord.emptyArray();
            footer = null;
            value = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    ItemRecord element = items[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // count has no presence bit, so it is handed to the output on every write, zero
            // included.
            output.writeInt32(3, count);
            if ((bitField0 & 1) != 0) {
                output.writeBool(4, flag);
            }
            if (profile != null) {
                output.writeMessage(6, profile);
            }
            if (extra != null) {
                output.writeMessage(8, extra);
            }
            if (ids != null && ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    output.writeInt32(9, ids[i]);
                }
            }
            if (detail != null) {
                output.writeMessage(10, detail);
            }
            if (codes != null && codes.length > 0) {
                for (int i = 0; i < codes.length; i++) {
                    output.writeInt32(11, codes[i]);
                }
            }
            if (summary != null) {
                output.writeMessage(12, summary);
            }
            if (entries != null && entries.length > 0) {
                for (int i = 0; i < entries.length; i++) {
                    EntryRecord element = entries[i];
                    if (element != null) {
                        output.writeMessage(13, element);
                    }
                }
            }
            if (footer != null) {
                output.writeMessage(14, footer);
            }
            if ((bitField0 & 2) != 0) {
                output.writeInt32(15, value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    ItemRecord element = items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            size += CodedOutputByteBufferNano.computeInt32Size(3, count);
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, flag);
            }
            if (profile != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, profile);
            }
            if (extra != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, extra);
            }
            if (ids != null && ids.length > 0) {
                int intSize = 0;
                for (int i = 0; i < ids.length; i++) {
                    intSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(ids[i]);
                }
                // Each unpacked element carries its own tag. Tag 72 (field 9, varint) is below 128
                // and takes one byte, hence length * 1. Moving the field to number 16 or above
                // would make the tag two bytes (16 << 3 = 128) and this constant wrong.
                size += intSize + ids.length * 1;
            }
            if (detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, detail);
            }
            if (codes != null && codes.length > 0) {
                int intSize = 0;
                for (int i = 0; i < codes.length; i++) {
                    intSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(codes[i]);
                }
                // Same reasoning for tag 88 (field 11): one tag byte per element.
                size += intSize + codes.length * 1;
            }
            if (summary != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, summary);
            }
            if (entries != null && entries.length > 0) {
                for (int i = 0; i < entries.length; i++) {
                    EntryRecord element = entries[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                    }
                }
            }
            if (footer != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, footer);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, value);
            }
            return size;
        }

        @Override
        public SessionState mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        // Reuses an existing header, so several occurrences of field 1 combine
                        // instead of the last one replacing the others.
                        if (header == null) {
                            header = new MessageHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 18: {
                        // getRepeatedFieldArrayLength counts the run of consecutive tag-18 entries
                        // starting here and rewinds, so arrayLength is at least 1. For example, 2
                        // existing items plus a run of 3 gives a 5-element array with indices 2 to
                        // 4 newly filled.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = items == null ? 0 : items.length;
                        ItemRecord[] newArray = new ItemRecord[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(items, 0, newArray, 0, i);
                        }
                        // The loop stops one short. Every element but the last is followed by one
                        // more call on input, while the last is not, so the outer loop's own call
                        // comes next.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ItemRecord();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ItemRecord();
                        input.readMessage(newArray[i]);
                        items = newArray;
                        break;
                    }
                    case 24: {
                        count = input.readInt32();
                        break;
                    }
                    case 32: {
                        flag = input.readBool();
                        bitField0 |= 1;
                        break;
                    }
                    case 50: {
                        if (profile == null) {
                            profile = new IntValuesWrapper();
                        }
                        input.readMessage(profile);
                        break;
                    }
                    case 66: {
                        if (extra == null) {
                            extra = new ExtraInfo();
                        }
                        input.readMessage(extra);
                        break;
                    }
                    case 72: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        // Both the unpacked tag 72 and the packed tag 74 append to ids. A payload
                        // that mixes the two encodings yields all values in arrival order.
                        int i = ids == null ? 0 : ids.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(ids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        ids = newArray;
                        break;
                    }
                    case 74: {
                        // packed encoding: count the values first, then read them
                        int length = input.pushLimit(input.readRawVarint32());
                        int start = input.getPosition();
                        // This local count shadows the field count; field 3 is untouched here.
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count++;
                        }
                        input.rewindToPosition(start);
                        int i = ids == null ? 0 : ids.length;
                        // Existing ids stay in front and the packed values are appended after
                        // them. An empty packed block leaves the contents unchanged.
                        int[] newArray = new int[i + count];
                        if (i != 0) {
                            System.arraycopy(ids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        ids = newArray;
                        input.popLimit(length);
                        break;
                    }
                    case 82: {
                        if (detail == null) {
                            detail = new DetailInfo();
                        }
                        input.readMessage(detail);
                        break;
                    }
                    case 88: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                        int i = codes == null ? 0 : codes.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(codes, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        codes = newArray;
                        break;
                    }
                    case 90: {
                        // packed encoding: count the values first, then read them
                        int length = input.pushLimit(input.readRawVarint32());
                        int start = input.getPosition();
                        // Shadows the field count as well.
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count++;
                        }
                        input.rewindToPosition(start);
                        // Packed and unpacked codes (tags 90 and 88) share this array, appending
                        // in arrival order.
                        int i = codes == null ? 0 : codes.length;
                        int[] newArray = new int[i + count];
                        if (i != 0) {
                            System.arraycopy(codes, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        codes = newArray;
                        input.popLimit(length);
                        break;
                    }
                    case 98: {
                        if (summary == null) {
                            summary = new SummaryInfo();
                        }
                        input.readMessage(summary);
                        break;
                    }
                    // Same one-short loop as items: only the last entry skips the extra call on
                    // input.
                    case 106: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        int i = entries == null ? 0 : entries.length;
                        EntryRecord[] newArray = new EntryRecord[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(entries, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new EntryRecord();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new EntryRecord();
                        input.readMessage(newArray[i]);
                        entries = newArray;
                        break;
                    }
                    case 114: {
                        if (footer == null) {
                            footer = new ArrayMessage();
                        }
                        input.readMessage(footer);
                        break;
                    }
                    case 120: {
                        value = input.readInt32();
                        bitField0 |= 2;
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

        public static SessionState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionState(), data);
        }

        public static SessionState parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionState().mergeFrom(input);
        }
    }

    /**
     * Repeated timestamps in field 1, accepted as tag 8 (one value) or tag 10 (packed block). Also
     * an int count in field 2 (tag 16), whose presence is tracked by bit 1 of bitField0.
     */
    final class TimestampList extends MessageNano {
        private static volatile TimestampList[] instances;
        public long[] timestamps;
        private int count;
        private int bitField0;

        public static TimestampList[] emptyArray() {
            if (instances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (instances == null) {
                        instances = new TimestampList[0];
                    }
                }
            }
            return instances;
        }

        public int getCount() {
            return count;
        }

        /**
         * Sets the presence bit, so setCount(0) still writes field 2 as an explicit zero.
         */
        public TimestampList setCount(int value) {
            this.count = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasCount() {
            return (bitField0 & 1) != 0;
        }

        public TimestampList clearCount() {
            count = 0;
            bitField0 &= ~1;
            return this;
        }

        public TimestampList() {
            clear();
        }

        public TimestampList clear() {
            bitField0 = 0;
            timestamps = WireFormatNano.EMPTY_LONG_ARRAY;
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (timestamps != null && timestamps.length > 0) {
                for (int i = 0; i < timestamps.length; i++) {
                    output.writeInt64(1, timestamps[i]);
                }
            }
            if ((bitField0 & 1) != 0) {
                output.writeInt32(2, count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (timestamps != null && timestamps.length > 0) {
                int longSize = 0;
                for (int i = 0; i < timestamps.length; i++) {
                    longSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(timestamps[i]);
                }
                // Tag 8 (field 1, varint) fits in one byte, so each timestamp adds one tag byte on
                // top of its value size. No length prefix is counted, matching one tagged entry
                // per element.
                size += longSize + timestamps.length * 1;
            }
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, count);
            }
            return size;
        }

        @Override
        public TimestampList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = timestamps == null ? 0 : timestamps.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(timestamps, 0, newArray, 0, i);
                        }
                        // All but the last element are followed by an extra call on input; the
                        // last is left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        timestamps = newArray;
                        break;
                    }
                    case 10: {
                        // packed encoding: count the values first, then read them
                        int length = input.pushLimit(input.readRawVarint32());
                        int start = input.getPosition();
                        // This local count shadows the field count, which keeps its value.
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            count++;
                        }
                        input.rewindToPosition(start);
                        int i = timestamps == null ? 0 : timestamps.length;
                        // Existing timestamps are kept, and packed values are appended after them.
                        long[] newArray = new long[i + count];
                        if (i != 0) {
                            System.arraycopy(timestamps, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        timestamps = newArray;
                        input.popLimit(length);
                        break;
                    }
                    case 16: {
                        count = input.readInt32();
                        bitField0 |= 1;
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

        public static TimestampList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimestampList(), data);
        }

        public static TimestampList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimestampList().mergeFrom(input);
        }
    }

    /**
     * Two optional scalars: enabled is field 1 with bit 1, and level is field 2 with bit 2. level
     * is declared first but still uses bit 2.
     */
    final class BoolIntPair extends MessageNano {
        private static volatile BoolIntPair[] instances;
        private int level;
        private boolean enabled;
        private int bitField0;

        public static BoolIntPair[] emptyArray() {
            if (instances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (instances == null) {
                        instances = new BoolIntPair[0];
                    }
                }
            }
            return instances;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public BoolIntPair setEnabled(boolean value) {
            this.enabled = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0 & 1) != 0;
        }

        public BoolIntPair clearEnabled() {
            enabled = false;
            bitField0 &= ~1;
            return this;
        }

        public int getLevel() {
            return level;
        }

        /**
         * setLevel(0) still sets bit 2, so level is written as an explicit zero.
         */
        public BoolIntPair setLevel(int value) {
            this.level = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasLevel() {
            return (bitField0 & 2) != 0;
        }

        public BoolIntPair clearLevel() {
            level = 0;
            bitField0 &= ~2;
            return this;
        }

        public BoolIntPair() {
            clear();
        }

        public BoolIntPair clear() {
            bitField0 = 0;
            enabled = false;
            level = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeBool(1, enabled);
            }
            if ((bitField0 & 2) != 0) {
                output.writeInt32(2, level);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, level);
            }
            return size;
        }

        @Override
        public BoolIntPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        enabled = input.readBool();
                        bitField0 |= 1;
                        break;
                    }
                    case 16: {
                        level = input.readInt32();
                        bitField0 |= 2;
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

        public static BoolIntPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolIntPair(), data);
        }

        public static BoolIntPair parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolIntPair().mergeFrom(input);
        }
    }

    /**
     * One optional bool in field 1. hasEnabled separates an explicit false from never set, and
     * only a set value is written.
     */
    final class BoolFlag extends MessageNano {
        private static volatile BoolFlag[] instances;
        private boolean enabled;
        private int bitField0;

        public static BoolFlag[] emptyArray() {
            if (instances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (instances == null) {
                        instances = new BoolFlag[0];
                    }
                }
            }
            return instances;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public BoolFlag setEnabled(boolean value) {
            this.enabled = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0 & 1) != 0;
        }

        public BoolFlag clearEnabled() {
            enabled = false;
            bitField0 &= ~1;
            return this;
        }

        public BoolFlag() {
            clear();
        }

        public BoolFlag clear() {
            bitField0 = 0;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeBool(1, enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
            }
            return size;
        }

        @Override
        public BoolFlag mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        enabled = input.readBool();
                        bitField0 |= 1;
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

        public static BoolFlag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolFlag(), data);
        }

        public static BoolFlag parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolFlag().mergeFrom(input);
        }
    }

    /**
     * Holds a header, sequence number and result code beside one slot for each message type
     * declared here. No constructor assigns anything, so every field starts at null or 0.
     */
    final class ProtocolPacket extends MessageNano {
        private static volatile ProtocolPacket[] instances;
        public int messageType;
        public CommonProto.PacketHeader header;
        public long sequence;
        public int resultCode;
        public QueryRequest queryRequest;
        public QueryResponse queryResponse;
        public BoolFlag boolFlag;
        public BoolIntPair boolIntPair;
        public TimestampList timestampList;
        public ResultRequest resultRequest;
        public EmptyResult emptyResult;
        public MessageRequest messageRequest;
        public EmptyMessage emptyMessage;
    }

    /**
     * An envelope with a header, a kind, a timestamp and a sequence, plus any number of optional
     * payload fields. Nothing in this class limits how many payloads are set at once; each
     * non-null one is encoded.
     */
    final class CompositeMessage extends MessageNano {
        private static volatile CompositeMessage[] cachedArray;
        public PkCommon.PKMetaHeader header;
        public int kind;
        public MediaFrame field100;
        public ChannelInfo2 field101;
        public BoolFlag field102;
        public EmptyMessageB field130;
        public EmptyMessageE field131;
        public Field140Message field140;
        public EmptyAck field141;
        public Field150Message field150;
        public EmptyMessageC field151;
        public Field160Message field160;
        public EmptyMessageA field161;
        public QuadIntMessage field170;
        public EmptyResponse field171;
        public SessionState field300;
        public IntArrayMessage field305;
        public EntryList field310;
        public TimedCounter field311;
        /**
         * This is a repeated field. After clear() it is never null, but it may hold null slots,
         * which are skipped on output and in the size.
         */
        public UserProfile[] field320;
        public EmptyRequest field400;
        public EmptyMessage4 field401;
        public ModeMessage field410;
        public PageRequest field411;
        public ToggleMessage field420;
        public Field421Message field421;
        public LevelState field422;
        public ToggleMessageC field430;
        public ToggleMessageB field431;
        public ToggleMessageA field432;
        public CountFlag field440;
        public EmptyRequest2 field441;
        public NameMessage field442;
        public EmptyMessage3 field450;
        public ItemList field451;
        public EmptyMessage2 field452;
        public RouteList field453;
        public CounterInfo field460;
        public NamedValue field461;
        public StatusInfo field462;
        public BytesWrapper field470;
        public EmptyMessage5 field471;
        public MetricsBatch field480;
        public NumberPayloadFlagMessage field481;
        public NumberMessage field482;
        public PayloadNumbersMessage field490;
        public FlagMessage field491;
        public NumberArrayMessage field492;
        public NumberTextMessage field493;

        /**
         * Both are serialized on every write, including when they are 0.
         */
        public long timestamp;
        public int sequence;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Same lazy, double-checked pattern as the other emptyArray methods. The returned array is
         * shared, so callers receive one and the same instance each time.
         */
        public static CompositeMessage[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new CompositeMessage[0];
                    }
                }
            }
            return cachedArray;
        }

        /**
         * Applies the defaults from clear(), including kind = 1 and an empty field320.
         */
        public CompositeMessage() {
            clear();
        }

        /**
         * Resets every field to its default, so a cleared instance encodes the same as a new one.
         * Returns this so calls can be chained.
         */
        public CompositeMessage clear() {
            // kind starts at 1, not 0. A freshly built or cleared message therefore already
            // carries 1 in field 1 unless a caller sets another value.
            kind = 1;
            header = null;
            timestamp = 0L;
            sequence = 0;
            field100 = null;
            field101 = null;
            field102 = null;
            levelState = null;
            sectionJ = null;
            config = null;
            emptyMarker = null;
            notice = null;
            emptyPayload = null;
            field130 = null;
            field131 = null;
            field140 = null;
            field141 = null;
            field150 = null;
            field151 = null;
            field160 = null;
            field161 = null;
            field170 = null;
            field171 = null;
            field300 = null;
            field305 = null;
            field310 = null;
            field311 = null;
            // The repeated field resets to the shared empty array rather than to null. writeTo and
            // computeSerializedSize still test for null, so a caller assigning null does not break
            // encoding.
            field320 = UserProfile.emptyArray();
            field400 = null;
            field401 = null;
            field410 = null;
            field411 = null;
            field420 = null;
            field421 = null;
            field422 = null;
            field430 = null;
            field431 = null;
            field432 = null;
            field440 = null;
            field441 = null;
            field442 = null;
            field450 = null;
            field451 = null;
            field452 = null;
            field453 = null;
            field460 = null;
            field461 = null;
            field462 = null;
            field470 = null;
            field471 = null;
            field480 = null;
            field481 = null;
            field482 = null;
            field490 = null;
            field491 = null;
            field492 = null;
            field493 = null;
            // -1 marks the cached size as stale, so the next size request recomputes it from the
            // reset fields above.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // kind, timestamp and sequence are written with no default-value check, so they appear
            // in every encoding, even when they hold 0. computeSerializedSize counts all three
            // unconditionally for the same reason.
            output.writeInt32(1, kind);
            if (header != null) {
                output.writeMessage(2, header);
            }
            output.writeUInt64(3, timestamp);
            output.writeInt32(4, sequence);
            // Optional message fields are emitted only when non-null, so an unset field
            // contributes nothing here or to the computed size. Fields go out in ascending
            // field-number order, and computeSerializedSize mirrors that order branch for branch.
            if (field100 != null) {
                output.writeMessage(100, field100);
            }
            if (field101 != null) {
                output.writeMessage(101, field101);
            }
            if (field102 != null) {
                output.writeMessage(102, field102);
            }
            if (levelState != null) {
                output.writeMessage(103, levelState);
            }
            if (sectionJ != null) {
                output.writeMessage(105, sectionJ);
            }
            if (config != null) {
                output.writeMessage(110, config);
            }
            if (emptyMarker != null) {
                output.writeMessage(111, emptyMarker);
            }
            if (notice != null) {
                output.writeMessage(120, notice);
            }
            if (emptyPayload != null) {
                output.writeMessage(121, emptyPayload);
            }
            if (field130 != null) {
                output.writeMessage(130, field130);
            }
            if (field131 != null) {
                output.writeMessage(131, field131);
            }
            if (field140 != null) {
                output.writeMessage(140, field140);
            }
            if (field141 != null) {
                output.writeMessage(141, field141);
            }
            if (field150 != null) {
                output.writeMessage(150, field150);
            }
            if (field151 != null) {
                output.writeMessage(151, field151);
            }
            if (field160 != null) {
                output.writeMessage(160, field160);
            }
            if (field161 != null) {
                output.writeMessage(161, field161);
            }
            if (field170 != null) {
                output.writeMessage(170, field170);
            }
            if (field171 != null) {
                output.writeMessage(171, field171);
            }
            if (field300 != null) {
                output.writeMessage(300, field300);
            }
            if (field305 != null) {
                output.writeMessage(305, field305);
            }
            if (field310 != null) {
                output.writeMessage(310, field310);
            }
            if (field311 != null) {
                output.writeMessage(311, field311);
            }
            // Each non-null element is written as its own occurrence of field 320, in array order.
            // Null slots are skipped rather than failing, and an empty array writes nothing.
            if (field320 != null && field320.length > 0) {
                for (int i = 0; i < field320.length; i++) {
                    UserProfile item = field320[i];
                    if (item != null) {
                        output.writeMessage(320, item);
                    }
                }
            }
            if (field400 != null) {
                output.writeMessage(400, field400);
            }
            if (field401 != null) {
                output.writeMessage(401, field401);
            }
            if (field410 != null) {
                output.writeMessage(410, field410);
            }
            if (field411 != null) {
                output.writeMessage(411, field411);
            }
            if (field420 != null) {
                output.writeMessage(420, field420);
            }
            if (field421 != null) {
                output.writeMessage(421, field421);
            }
            if (field422 != null) {
                output.writeMessage(422, field422);
            }
            if (field430 != null) {
                output.writeMessage(430, field430);
            }
            if (field431 != null) {
                output.writeMessage(431, field431);
            }
            if (field432 != null) {
                output.writeMessage(432, field432);
            }
            if (field440 != null) {
                output.writeMessage(440, field440);
            }
            if (field441 != null) {
                output.writeMessage(441, field441);
            }
            if (field442 != null) {
                output.writeMessage(442, field442);
            }
            if (field450 != null) {
                output.writeMessage(450, field450);
            }
            if (field451 != null) {
                output.writeMessage(451, field451);
            }
            if (field452 != null) {
                output.writeMessage(452, field452);
            }
            if (field453 != null) {
                output.writeMessage(453, field453);
            }
            if (field460 != null) {
                output.writeMessage(460, field460);
            }
            if (field461 != null) {
                output.writeMessage(461, field461);
            }
            if (field462 != null) {
                output.writeMessage(462, field462);
            }
            if (field470 != null) {
                output.writeMessage(470, field470);
            }
            if (field471 != null) {
                output.writeMessage(471, field471);
            }
            if (field480 != null) {
                output.writeMessage(480, field480);
            }
            if (field481 != null) {
                output.writeMessage(481, field481);
            }
            if (field482 != null) {
                output.writeMessage(482, field482);
            }
            if (field490 != null) {
                output.writeMessage(490, field490);
            }
            if (field491 != null) {
                output.writeMessage(491, field491);
            }
            if (field492 != null) {
                output.writeMessage(492, field492);
            }
            if (field493 != null) {
                output.writeMessage(493, field493);
            }
            // The base-class output comes after all declared fields, so anything it adds follows
            // field 493.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Every branch in this method must match one in writeTo, with the same field number
            // and the same null or empty test. If the two drift apart, the size cached by
            // MessageNano will disagree with the bytes actually written. The base-class amount is
            // counted here, just as writeTo ends by calling the base writeTo.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, kind);
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, header);
            }
            size += CodedOutputByteBufferNano.computeUInt64Size(3, timestamp);
            size += CodedOutputByteBufferNano.computeInt32Size(4, sequence);
            if (field100 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100, field100);
            }
            if (field101 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(101, field101);
            }
            if (field102 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(102, field102);
            }
            if (levelState != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(103, levelState);
            }
            if (sectionJ != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(105, sectionJ);
            }
            if (config != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(110, config);
            }
            if (emptyMarker != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(111, emptyMarker);
            }
            if (notice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(120, notice);
            }
            if (emptyPayload != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(121, emptyPayload);
            }
            if (field130 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(130, field130);
            }
            if (field131 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(131, field131);
            }
            if (field140 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(140, field140);
            }
            if (field141 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(141, field141);
            }
            if (field150 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(150, field150);
            }
            if (field151 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(151, field151);
            }
            if (field160 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(160, field160);
            }
            if (field161 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(161, field161);
            }
            if (field170 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(170, field170);
            }
            if (field171 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(171, field171);
            }
            if (field300 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(300, field300);
            }
            if (field305 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(305, field305);
            }
            if (field310 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(310, field310);
            }
            if (field311 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(311, field311);
            }
            // This must skip exactly the null elements that writeTo skips, or the cached size will
            // be off by their encoded length.
            if (field320 != null && field320.length > 0) {
                for (int i = 0; i < field320.length; i++) {
                    UserProfile item = field320[i];
                    if (item != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(320, item);
                    }
                }
            }
            if (field400 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(400, field400);
            }
            if (field401 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(401, field401);
            }
            if (field410 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(410, field410);
            }
            if (field411 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(411, field411);
            }
            if (field420 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(420, field420);
            }
            if (field421 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(421, field421);
            }
            if (field422 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(422, field422);
            }
            if (field430 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(430, field430);
            }
            if (field431 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(431, field431);
            }
            if (field432 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(432, field432);
            }
            if (field440 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(440, field440);
            }
            if (field441 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(441, field441);
            }
            if (field442 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(442, field442);
            }
            if (field450 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(450, field450);
            }
            if (field451 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(451, field451);
            }
            if (field452 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(452, field452);
            }
            if (field453 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(453, field453);
            }
            if (field460 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(460, field460);
            }
            if (field461 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(461, field461);
            }
            if (field462 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(462, field462);
            }
            if (field470 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(470, field470);
            }
            if (field471 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(471, field471);
            }
            if (field480 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(480, field480);
            }
            if (field481 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(481, field481);
            }
            if (field482 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(482, field482);
            }
            if (field490 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(490, field490);
            }
            if (field491 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(491, field491);
            }
            if (field492 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(492, field492);
            }
            if (field493 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(493, field493);
            }
            return size;
        }
        public CompositeMessage mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        kind = input.readInt32();
                        break;
                    case 18:
                        if (header == null) header = new PkCommon.PKMetaHeader();
                        input.readMessage(header);
                        break;
                    case 24:
                        timestamp = input.readUInt64();
                        break;
                    case 32:
                        sequence = input.readInt32();
                        break;
                    case 802: if (field100 == null) field100 = new MediaFrame(); input.readMessage(field100); break;
                    case 810: if (field101 == null) field101 = new ChannelInfo2(); input.readMessage(field101); break;
                    case 818: if (field102 == null) field102 = new BoolFlag(); input.readMessage(field102); break;
                    case 826: if (levelState == null) levelState = new BoolIntPair(); input.readMessage(levelState); break;
                    case 842: if (sectionJ == null) sectionJ = new TimestampList(); input.readMessage(sectionJ); break;
                    case 882: if (config == null) config = new ConfigInfo(); input.readMessage(config); break;
                    case 890: if (emptyMarker == null) emptyMarker = new EmptyResult(); input.readMessage(emptyMarker); break;
                    case 962: if (notice == null) notice = new NoticeInfo(); input.readMessage(notice); break;
                    case 970: if (emptyPayload == null) emptyPayload = new EmptyMessage(); input.readMessage(emptyPayload); break;
                    case 1042: if (field130 == null) field130 = new EmptyMessageB(); input.readMessage(field130); break;
                    case 1050: if (field131 == null) field131 = new EmptyMessageE(); input.readMessage(field131); break;
                    case 1122: if (field140 == null) field140 = new Field140Message(); input.readMessage(field140); break;
                    case 1130: if (field141 == null) field141 = new EmptyAck(); input.readMessage(field141); break;
                    case 1202: if (field150 == null) field150 = new Field150Message(); input.readMessage(field150); break;
                    case 1210: if (field151 == null) field151 = new EmptyMessageC(); input.readMessage(field151); break;
                    case 1282: if (field160 == null) field160 = new Field160Message(); input.readMessage(field160); break;
                    case 1290: if (field161 == null) field161 = new EmptyMessageA(); input.readMessage(field161); break;
                    case 1362: if (field170 == null) field170 = new QuadIntMessage(); input.readMessage(field170); break;
                    case 1370: if (field171 == null) field171 = new EmptyResponse(); input.readMessage(field171); break;
                    case 2402: if (field300 == null) field300 = new SessionState(); input.readMessage(field300); break;
                    case 2442: if (field305 == null) field305 = new IntArrayMessage(); input.readMessage(field305); break;
                    case 2482: if (field310 == null) field310 = new EntryList(); input.readMessage(field310); break;
                    case 2490: if (field311 == null) field311 = new TimedCounter(); input.readMessage(field311); break;
                    case 2562: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 2562);
                        int i = field320 == null ? 0 : field320.length;
                        UserProfile[] newArray = new UserProfile[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(field320, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserProfile();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserProfile();
                        input.readMessage(newArray[i]);
                        field320 = newArray;
                        break;
                    }
                    case 3202: if (field400 == null) field400 = new EmptyRequest(); input.readMessage(field400); break;
                    case 3210: if (field401 == null) field401 = new EmptyMessage4(); input.readMessage(field401); break;
                    case 3282: if (field410 == null) field410 = new ModeMessage(); input.readMessage(field410); break;
                    case 3290: if (field411 == null) field411 = new PageRequest(); input.readMessage(field411); break;
                    case 3362: if (field420 == null) field420 = new ToggleMessage(); input.readMessage(field420); break;
                    case 3370: if (field421 == null) field421 = new Field421Message(); input.readMessage(field421); break;
                    case 3378: if (field422 == null) field422 = new LevelState(); input.readMessage(field422); break;
                    case 3442: if (field430 == null) field430 = new ToggleMessageC(); input.readMessage(field430); break;
                    case 3450: if (field431 == null) field431 = new ToggleMessageB(); input.readMessage(field431); break;
                    case 3458: if (field432 == null) field432 = new ToggleMessageA(); input.readMessage(field432); break;
                    case 3522: if (field440 == null) field440 = new CountFlag(); input.readMessage(field440); break;
                    case 3530: if (field441 == null) field441 = new EmptyRequest2(); input.readMessage(field441); break;
                    case 3538: if (field442 == null) field442 = new NameMessage(); input.readMessage(field442); break;
                    case 3602: if (field450 == null) field450 = new EmptyMessage3(); input.readMessage(field450); break;
                    case 3610: if (field451 == null) field451 = new ItemList(); input.readMessage(field451); break;
                    case 3618: if (field452 == null) field452 = new EmptyMessage2(); input.readMessage(field452); break;
                    case 3626: if (field453 == null) field453 = new RouteList(); input.readMessage(field453); break;
                    case 3682: if (field460 == null) field460 = new CounterInfo(); input.readMessage(field460); break;
                    case 3690: if (field461 == null) field461 = new NamedValue(); input.readMessage(field461); break;
                    case 3698: if (field462 == null) field462 = new StatusInfo(); input.readMessage(field462); break;
                    case 3762: if (field470 == null) field470 = new BytesWrapper(); input.readMessage(field470); break;
                    case 3770: if (field471 == null) field471 = new EmptyMessage5(); input.readMessage(field471); break;
                    case 3842: if (field480 == null) field480 = new MetricsBatch(); input.readMessage(field480); break;
                    case 3850: if (field481 == null) field481 = new NumberPayloadFlagMessage(); input.readMessage(field481); break;
                    case 3858: if (field482 == null) field482 = new NumberMessage(); input.readMessage(field482); break;
                    case 3922: if (field490 == null) field490 = new PayloadNumbersMessage(); input.readMessage(field490); break;
                    case 3930: if (field491 == null) field491 = new FlagMessage(); input.readMessage(field491); break;
                    case 3938: if (field492 == null) field492 = new NumberArrayMessage(); input.readMessage(field492); break;
                    case 3946: if (field493 == null) field493 = new NumberTextMessage(); input.readMessage(field493); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * A fresh instance is built on every call, so no field values carry over from an earlier
         * parse. Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a
         * partial message.
         */
        public static CompositeMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CompositeMessage(), data);
        }

        /**
         * Reads from the reader's current position and advances it, so a caller sharing one reader
         * must not reuse it expecting the old position.
         */
        public static CompositeMessage parseFrom(CodedInputByteBufferNano inputReader) throws IOException {
            return new CompositeMessage().mergeFrom(inputReader);
        }
		public BoolIntPair levelState;
		public TimestampList sectionJ;
		public ConfigInfo config;
		public EmptyResult emptyMarker;
		public NoticeInfo notice;
		public EmptyMessage emptyPayload;
    }

    public interface SpeakType {
        public static final int GurdSpeakTypeDiscuss = 1;
    }

    public interface JoinType {
        public static final int GuardJoinTypePlayer = 1;
        public static final int GuardJoinTypeWatcher = 2;
        public static final int GuardJoinTypePlayerOrWatcher = 3;
    }

    public interface FromType {
        public static final int GuardFromTypeRandomMatch = 1;
        public static final int GuardFromTypeSearch = 2;
        public static final int GuardFromTypeInvite = 3;
        public static final int GuardFromTypeNearby = 4;
        public static final int GuardFromTypeFriend = 5;
    }

    public interface MissionResult {
        public static final int GuardMissionResultGoodWin = 1;
        public static final int GuardMissionResultWolfWin = 2;
    }

    /**
     * Compare these by equality, not as bit masks: Voice is 6, which has the bits of PublicScreen
     * (2) and PrivateScreen (4) set.
     */
    public interface NotifyType {
        public static final int GuardNotifyTypeToast = 1;
        public static final int GuardNotifyTypePublicScreen = 2;
        public static final int GuardNotifyTypePrivateScreen = 4;
        public static final int GuardNotifyTypeVoice = 6;
    }

    public interface MissionStatus {
        public static final int GuardMissionStatusInProgress = 1;
        public static final int GuardMissionStatusSucc = 2;
        public static final int GuardMissionStatusFail = 3;
    }

    /**
     * These numbers are identifiers exchanged in the protocol. Renumbering or reusing one breaks
     * agreement with the other side.
     */
    public interface StageType {
        public static final int GuardStageReady = 1;
        public static final int GuardStagePreStart = 2;
        public static final int GuardStageInitRole = 3;
        public static final int GuardStageStart = 4;
        public static final int GuardStageInitCaptain = 5;
        public static final int GuardStageCaptainInitialMembers = 6;
        public static final int GuardStagePubInitialMembers = 7;
        public static final int GuardStageSpeak = 8;
        public static final int GuardStageCaptainEditMembers = 9;
        public static final int GuardStagePubFinalMemberAndVote = 10;
        public static final int GuardStageMemberVoteResult = 11;
        public static final int GuardStageSwithCaptain = 12;
        public static final int GuardStageStartMissionVote = 13;
        public static final int GuardStageMissionResult = 14;
        public static final int GuardStageGoddessArrive = 15;
        public static final int GuardStageFinish = 16;
        public static final int GuardStageBeforeStart = 17;
        public static final int GuardStageWolvesGroup = 18;
    }

    /**
     * Zero is the default an unset nano int field reads as, so a missing role arrives as
     * GuardRoleNone.
     */
    public interface RoleType {
        public static final int GuardRoleNone = 0;
        public static final int GuardRoleWolf = 1;
        public static final int GuardRoleVillager = 2;
    }

    public interface ToastIconType {
        public static final int GuardToastTypeIconCommon = 1;
        public static final int GuardToastTypeIconInfo = 2;
        public static final int GuardToastTypeIconOk = 3;
        public static final int GuardToastTypeIconError = 4;
        public static final int GuardToastTypeIconWarning = 5;
    }

    /**
     * As with roles, an unset vote reads as 0, GuardVoteNone.
     */
    public interface VoteType {
        public static final int GuardVoteNone = 0;
        public static final int GuardVoteAgree = 1;
        public static final int GuardVoteDisagree = 2;
    }

    public interface PlayerStatusChangeKind {
        public static final int GuardPlayerStatusChangeOnOffline = 1;
    }

    /**
     * The value 3 is not assigned; Normal is 4.
     */
    public interface PlayerStatus {
        public static final int GuardPlayerStatusNoPlayer = 0;
        public static final int GuardPlayerStatusNotReady = 1;
        public static final int GuardPlayerStatusReady = 2;
        public static final int GuardPlayerStatusNormal = 4;
    }
	
	
}
