package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.g;
import com.google.protobuf.nano.k;
import com.google.protobuf.nano.n;

import java.io.IOException;

/**
 * Nested protobuf-nano message types.
 */
public interface NanoMessages {

	final class MetricsRecord extends k {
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

		@Override
		public k io(a input) throws IOException {
			return mergeFrom(input);
		}

		/**
		 * Lazily creates a single zero-length array. The volatile field lets the double-checked
		 * lock publish it, and with no slots to write, one instance serves every empty message.
		 */
		public static MetricsRecord[] getArray() {
			if (_emptyArray == null) {
				synchronized (g.hk) {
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
			il = -1;
			return this;
		}

		@Override
		public void em(CodedOutputByteBufferNano output) throws IOException {
			// A field is written only when its presence bit is set, so a field set to 0 is still
			// sent and a cleared one is not.
			if ((presenceBits & 0x1) != 0) output.az(1, firstLong);
			if ((presenceBits & 0x2) != 0) output.az(2, secondLong);
			if ((presenceBits & 0x4) != 0) output.az(3, thirdLong);
			if ((presenceBits & 0x8) != 0) output.az(4, fourthLong);
			if ((presenceBits & 0x10) != 0) output.az(5, fifthLong);
			if ((presenceBits & 0x20) != 0) output.az(6, sixthLong);
			if ((presenceBits & 0x40) != 0) output.be(7, text);
			if ((presenceBits & 0x80) != 0) output.bd(8, flag);
			if ((presenceBits & 0x100) != 0) output.be(9, label);
			super.em(output);
		}

		@Override
		protected int el() {
			// This must test the same presence bits as em, or the size will disagree with the
			// bytes written.
			int size = super.el();
			if ((presenceBits & 0x1) != 0) size += CodedOutputByteBufferNano.cj(1, firstLong);
			if ((presenceBits & 0x2) != 0) size += CodedOutputByteBufferNano.cj(2, secondLong);
			if ((presenceBits & 0x4) != 0) size += CodedOutputByteBufferNano.cj(3, thirdLong);
			if ((presenceBits & 0x8) != 0) size += CodedOutputByteBufferNano.cj(4, fourthLong);
			if ((presenceBits & 0x10) != 0) size += CodedOutputByteBufferNano.cj(5, fifthLong);
			if ((presenceBits & 0x20) != 0) size += CodedOutputByteBufferNano.cj(6, sixthLong);
			if ((presenceBits & 0x40) != 0) size += CodedOutputByteBufferNano.co(7, text);
			if ((presenceBits & 0x80) != 0) size += CodedOutputByteBufferNano.cn(8, flag);
			if ((presenceBits & 0x100) != 0) size += CodedOutputByteBufferNano.co(9, label);
			return size;
		}

		public MetricsRecord mergeFrom(a input) throws IOException {
			while (true) {
				int tag = input.c();
				switch (tag) {
					// Tag 0 ends the message and returns the fields read so far. mergeFrom never
					// resets first, so scalars read later overwrite earlier values.
					case 0: return this;
					// Tags are the field number shifted left by 3 plus the wire type: 8 is field 1
					// varint, 58 is field 7 length-delimited (7 << 3 | 2), and 74 is field 9
					// length-delimited.
					case 8:
						firstLong = input.j();
						presenceBits |= 0x1;
						break;
					case 16:
						secondLong = input.j();
						presenceBits |= 0x2;
						break;
					case 24:
						thirdLong = input.j();
						presenceBits |= 0x4;
						break;
					case 32:
						fourthLong = input.j();
						presenceBits |= 0x8;
						break;
					case 40:
						fifthLong = input.j();
						presenceBits |= 0x10;
						break;
					case 48:
						sixthLong = input.j();
						presenceBits |= 0x20;
						break;
					case 58:
						text = input.o();
						presenceBits |= 0x40;
						break;
					case 64:
						flag = input.n();
						presenceBits |= 0x80;
						break;
					case 74:
						label = input.o();
						presenceBits |= 0x100;
						break;
					default:
						// Any other tag is passed to n.js, and a false result ends parsing with
						// what has been read.
						if (!n.js(input, tag)) return this;
				}
			}
		}

		/**
		 * Each call parses into a fresh instance, so no earlier state is merged in.
		 */
		public static MetricsRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return k.ir(new MetricsRecord(), data);
		}
		public static MetricsRecord parseFrom(a input) throws IOException {
			return new MetricsRecord().mergeFrom(input);
		}
	}

	/**
	 * Holds repeated records under field 2 and one long under field 3; there is no field 1.
	 */
	final class MetricsBatch extends k {
		private static volatile MetricsBatch[] _emptyArray;
		public MetricsRecord[] items;    // field 2, repeated
		private long value;             // field 3

		private int presenceBits;

		@Override
		public k io(a input) throws IOException {
			return mergeFrom(input);
		}

		public static MetricsBatch[] getArray() {
			if (_emptyArray == null) {
				synchronized (g.hk) {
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
			il = -1;
			return this;
		}

		@Override
		public void em(CodedOutputByteBufferNano output) throws IOException {
			// Null entries in items are skipped here and in el, so the computed size still matches
			// the bytes written.
			if (items != null && items.length > 0) {
				for (int i = 0; i < items.length; i++) {
					MetricsRecord e = items[i];
					if (e != null) output.bg(2, e);
				}
			}
			if ((presenceBits & 0x1) != 0) output.az(3, value);
			super.em(output);
		}

		@Override
		protected int el() {
			int size = super.el();
			if (items != null && items.length > 0) {
				for (int i = 0; i < items.length; i++) {
					MetricsRecord e = items[i];
					if (e != null) size += CodedOutputByteBufferNano.cq(2, e);
				}
			}
			if ((presenceBits & 0x1) != 0) size += CodedOutputByteBufferNano.cj(3, value);
			return size;
		}

		public MetricsBatch mergeFrom(a input) throws IOException {
			while (true) {
				int tag = input.c();
				switch (tag) {
					case 0: return this;
					// Appends to items rather than replacing it, so field 2 runs spread across the
					// stream accumulate. For example, 2 existing items and arrayLength 3 give a
					// 5-slot array with new records at indices 2 to 4.
					case 18: {
						int arrayLength = n.jt(input, 18);
						int count = items == null ? 0 : items.length;
						MetricsRecord[] newArr = new MetricsRecord[count + arrayLength];
						if (count != 0) System.arraycopy(items, 0, newArr, 0, count);
						// Every element but the last is followed by a tag read whose result is
						// dropped. The last has none, so the tag after the run is left for the
						// while loop. With arrayLength 1 this loop is skipped.
						for (; count < newArr.length - 1; count++) {
							newArr[count] = new MetricsRecord();
							input.q(newArr[count]);
							input.c();
						}
						newArr[count] = new MetricsRecord();
						input.q(newArr[count]);
						items = newArr;
						break;
					}
					case 24:
						value = input.j();
						presenceBits |= 0x1;
						break;
					default:
						if (!n.js(input, tag)) return this;
				}
			}
		}

		public static MetricsBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return k.ir(new MetricsBatch(), data);
		}
		public static MetricsBatch parseFrom(a input) throws IOException {
			return new MetricsBatch().mergeFrom(input);
		}
	}

	/**
	 * Has no fields. Every tag except 0 is handed to n.js, and nothing is written beyond what k
	 * itself writes.
	 */
	final class EmptyMessage5 extends k {
		private static volatile EmptyMessage5[] _emptyArray;

		@Override
		public k io(a input) throws IOException {
			return mergeFrom(input);
		}

		public static EmptyMessage5[] getArray() {
			if (_emptyArray == null) {
				synchronized (g.hk) {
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
			il = -1;
			return this;
		}

		public EmptyMessage5 mergeFrom(a input) throws IOException {
			while (true) {
				int tag = input.c();
				switch (tag) {
					case 0: return this;
					default:
						if (!n.js(input, tag)) return this;
				}
			}
		}

		public static EmptyMessage5 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return k.ir(new EmptyMessage5(), data);
		}
		public static EmptyMessage5 parseFrom(a input) throws IOException {
			return new EmptyMessage5().mergeFrom(input);
		}
	}

	final class BytesWrapper extends k {
		private static volatile BytesWrapper[] _emptyArray;
		private byte[] data;  // field 1

		private int presenceBits;

		@Override
		public k io(a input) throws IOException {
			return mergeFrom(input);
		}

		public static BytesWrapper[] getArray() {
			if (_emptyArray == null) {
				synchronized (g.hk) {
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
		public BytesWrapper clearData() { this.data = n.jo; presenceBits &= ~0x1; return this; }

		public BytesWrapper() {
			reset();
		}

		public BytesWrapper reset() {
			presenceBits = 0;
			data = n.jo;
			il = -1;
			return this;
		}

		@Override
		public void em(CodedOutputByteBufferNano output) throws IOException {
			if ((presenceBits & 0x1) != 0) output.bh(1, data);
			super.em(output);
		}

		@Override
		protected int el() {
			int size = super.el();
			if ((presenceBits & 0x1) != 0) size += CodedOutputByteBufferNano.cr(1, data);
			return size;
		}

		public BytesWrapper mergeFrom(a input) throws IOException {
			while (true) {
				int tag = input.c();
				switch (tag) {
					case 0: return this;
					case 10:
						// A later field 1 replaces the whole array instead of appending to it.
						data = input.r();
						presenceBits |= 0x1;
						break;
					default:
						if (!n.js(input, tag)) return this;
				}
			}
		}

		public static BytesWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return k.ir(new BytesWrapper(), data);
		}
		public static BytesWrapper parseFrom(a input) throws IOException {
			return new BytesWrapper().mergeFrom(input);
		}
	}

	/**
	 * Field 1 is a single int and field 2 a repeated int list that grows with every run read.
	 */
	final class IntValuesWrapper extends k {
		private static volatile IntValuesWrapper[] _emptyArray;
		private int value;    // field 1
		public int[] values;   // field 2, repeated

		private int presenceBits;

		@Override
		public k io(a input) throws IOException {
			return mergeFrom(input);
		}

		public static IntValuesWrapper[] getArray() {
			if (_emptyArray == null) {
				synchronized (g.hk) {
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
			values = n.jh;
			il = -1;
			return this;
		}

		@Override
		public void em(CodedOutputByteBufferNano output) throws IOException {
			if ((presenceBits & 0x1) != 0) output.ba(1, value);
			if (values != null && values.length > 0) {
				for (int i = 0; i < values.length; i++) {
					output.ba(2, values[i]);
				}
			}
			super.em(output);
		}

		@Override
		protected int el() {
			int size = super.el();
			if ((presenceBits & 0x1) != 0) size += CodedOutputByteBufferNano.ck(1, value);
			if (values != null && values.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < values.length; i++) {
					dataSize += CodedOutputByteBufferNano.dc(values[i]);
				}
				// Each element is written separately under field 2, so one tag byte is added per
				// element; tag 16 fits in a single varint byte. For example, 3 values add 3 bytes
				// on top of dataSize.
				size += dataSize + 1 * values.length;
			}
			return size;
		}

		public IntValuesWrapper mergeFrom(a input) throws IOException {
			while (true) {
				int tag = input.c();
				switch (tag) {
					case 0: return this;
					case 8:
						value = input.k();
						presenceBits |= 0x1;
						break;
					case 16: {
						// Field 2 is accepted here unpacked (tag 16) and packed (tag 18). Both
						// append to the same values array, but em always writes it unpacked.
						int arrayLength = n.jt(input, 16);
						int count = values == null ? 0 : values.length;
						int[] newArr = new int[count + arrayLength];
						if (count != 0) System.arraycopy(values, 0, newArr, 0, count);
						// With arrayLength 1 the loop is skipped and only the final value is read.
						// The dropped tag reads keep the tag after the run for the while loop.
						for (; count < newArr.length - 1; count++) {
							newArr[count] = input.k();
							input.c();
						}
						newArr[count] = input.k();
						values = newArr;
						break;
					}
					case 18: {
						// packed encoding: count the values first, then rewind and read them
						int limit = input.ah(input.y());
						int startPos = input.al();
						int valCount = 0;
						while (input.aj() > 0) { input.k(); valCount++; }
						input.an(startPos);
						int count = values == null ? 0 : values.length;
						int[] newArr = new int[count + valCount];
						if (count != 0) System.arraycopy(values, 0, newArr, 0, count);
						// Unlike the unpacked case, there is no tag between packed values, so all
						// valCount entries are read in one loop.
						for (; count < newArr.length; count++) {
							newArr[count] = input.k();
						}
						values = newArr;
						input.ai(limit);
						break;
					}
					default:
						if (!n.js(input, tag)) return this;
				}
			}
		}

		public static IntValuesWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return k.ir(new IntValuesWrapper(), data);
		}
		public static IntValuesWrapper parseFrom(a input) throws IOException {
			return new IntValuesWrapper().mergeFrom(input);
		}
	}

	final class IntArrayMessage extends k {
		private static volatile IntArrayMessage[] _emptyArray;
		public int[] values;   // field 1, repeated

		@Override
		public k io(a input) throws IOException {
			return mergeFrom(input);
		}

		public static IntArrayMessage[] getArray() {
			if (_emptyArray == null) {
				synchronized (g.hk) {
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
			values = n.jh;
			il = -1;
			return this;
		}

		@Override
		public void em(CodedOutputByteBufferNano output) throws IOException {
			if (values != null && values.length > 0) {
				for (int i = 0; i < values.length; i++) {
					output.ba(1, values[i]);
				}
			}
			super.em(output);
		}

		@Override
		protected int el() {
			int size = super.el();
			if (values != null && values.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < values.length; i++) {
					dataSize += CodedOutputByteBufferNano.dc(values[i]);
				}
				// One tag byte per element, as tag 8 fits in a single varint byte.
				size += dataSize + 1 * values.length;
			}
			return size;
		}

		public IntArrayMessage mergeFrom(a input) throws IOException {
			while (true) {
				int tag = input.c();
				switch (tag) {
					case 0: return this;
					case 8: {
						int arrayLength = n.jt(input, 8);
						int count = values == null ? 0 : values.length;
						int[] newArr = new int[count + arrayLength];
						if (count != 0) System.arraycopy(values, 0, newArr, 0, count);
						// Same pattern as MetricsBatch: a tag read between values, none after the
						// last.
						for (; count < newArr.length - 1; count++) {
							newArr[count] = input.k();
							input.c();
						}
						newArr[count] = input.k();
						values = newArr;
						break;
					}
					case 10: {
						// packed encoding: count the values first, then rewind and read them
						int limit = input.ah(input.y());
						int startPos = input.al();
						int valCount = 0;
						while (input.aj() > 0) { input.k(); valCount++; }
						input.an(startPos);
						int count = values == null ? 0 : values.length;
						int[] newArr = new int[count + valCount];
						if (count != 0) System.arraycopy(values, 0, newArr, 0, count);
						for (; count < newArr.length; count++) {
							newArr[count] = input.k();
						}
						values = newArr;
						input.ai(limit);
						break;
					}
					default:
						if (!n.js(input, tag)) return this;
				}
			}
		}

		public static IntArrayMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return k.ir(new IntArrayMessage(), data);
		}
		public static IntArrayMessage parseFrom(a input) throws IOException {
			return new IntArrayMessage().mergeFrom(input);
		}
	}

}
