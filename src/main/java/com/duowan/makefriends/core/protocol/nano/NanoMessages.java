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
				output.az(1, number);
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
				size += CodedOutputByteBufferNano.cj(1, number);
			}
			if ((presenceBits & 2) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(2, text);
			}
			return size;
		}

		public NumberTextMessage merge(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.c();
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
						number = input.j();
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
				output.az(1, number);
			}
			// A null or empty numbers array writes nothing for field 2. The field is public, so
			// callers may leave it null.
			if (numbers != null && numbers.length > 0) {
				for (int i = 0; i < numbers.length; ++i) {
					output.az(2, numbers[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((presenceBits & 1) != 0) {
				size += CodedOutputByteBufferNano.cj(1, number);
			}
			if (numbers != null && numbers.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < numbers.length; ++i) {
					dataSize += CodedOutputByteBufferNano.db(numbers[i]);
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
				int tag = input.c();
				switch (tag) {
					case 0: return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						number = input.j();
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
						// input.c() is called only between elements. The last element is read
						// after the loop without that call, so the next pass of the outer loop
						// starts at whatever follows the run. Example: 2 stored numbers and a run
						// of 3 give length 5; indices 2 and 3 are filled here and index 4 below.
						for (int j = i; j < newArray.length - 1; ++j) {
							newArray[j] = input.j();
							input.c();
						}
						newArray[newArray.length - 1] = input.j();
						numbers = newArray;
						break;
					}
					case 18: {
						// packed encoding: count the elements first, then read them
						int count = 0;
						// Tag 18 is field 2 in packed form. byteLimit is passed back to input.ai
						// once the values are read, and startPos lets the second pass reread the
						// bytes the first pass only counted.
						final int byteLimit = input.ah(input.y());
						final int startPos = input.al();
						while (input.aj() > 0) {
							input.j();
							count++;
						}
						input.an(startPos);
						// Packed values are appended too: 2 stored numbers plus 3 packed values
						// give an array of 5.
						int j = numbers == null ? 0 : numbers.length;
						final long[] newArray = new long[count + j];
						if (j != 0) {
							System.arraycopy(numbers, 0, newArray, 0, j);
						}
						for (; j < newArray.length; ++j) {
							newArray[j] = input.j();
						}
						numbers = newArray;
						input.ai(byteLimit);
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
				int tag = input.c();
				switch (tag) {
					case 0: return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						flag = input.n();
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
					output.az(2, numbers[i]);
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
					dataSize += CodedOutputByteBufferNano.db(numbers[i]);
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
				int tag = input.c();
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
							newArray[j] = input.j();
							input.c();
						}
						newArray[newArray.length - 1] = input.j();
						numbers = newArray;
						break;
					}
					case 18: {
						// packed encoding: count the elements first, then read them
						int count = 0;
						// Packed field 2, counted and then read in two passes, appending to any
						// stored numbers.
						final int byteLimit = input.ah(input.y());
						final int startPos = input.al();
						while (input.aj() > 0) {
							input.j();
							count++;
						}
						input.an(startPos);
						int j = numbers == null ? 0 : numbers.length;
						final long[] newArray = new long[count + j];
						if (j != 0) {
							System.arraycopy(numbers, 0, newArray, 0, j);
						}
						for (; j < newArray.length; ++j) {
							newArray[j] = input.j();
						}
						numbers = newArray;
						input.ai(byteLimit);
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
				output.az(1, number);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((presenceBits & 1) != 0) {
				size += CodedOutputByteBufferNano.cj(1, number);
			}
			return size;
		}

		public NumberMessage merge(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.c();
				switch (tag) {
					case 0: return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						number = input.j();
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
				output.az(1, number);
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
				size += CodedOutputByteBufferNano.cj(1, number);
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
				int tag = input.c();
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
						number = input.j();
						presenceBits |= 1;
						break;
					}
					case 18: {
						payload = input.readBytes();
						presenceBits |= 2;
						break;
					}
					case 24: {
						flag = input.n();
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
	
	
}
