/*
 * Defines the protobuf-nano message classes for a game service protocol, plus one envelope,
 * XHGameProto, that carries them. Most messages keep their scalar fields private and pair them
 * with an int of presence bits. readFrom decodes tags from a CodedInputByteBufferNano, stores each
 * value and sets its bit. writeTo emits only fields whose bit is set, and computeSerializedSize
 * must count exactly the bytes writeTo produces. Repeated fields are public arrays that decoding
 * appends to, and envelope slots are created on first sight and merged into on repeats.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nested types of an interface are implicitly public and static, so every message class below is
 * created with a plain new and needs no XhGame instance.
 */
public interface XhGame {
	/**
	 * Plain int constants rather than a Java enum, so the type system does not stop other ints
	 * from being used where the values 1 and 2 are expected.
	 */
	interface EXHConsumeHappyCoin {
		int EXHConsumeHappyCoinConsume = 1;
		int EXHConsumeHappyCoinNotConsume = 2;
	}
	/**
	 * Interface fields are implicitly public static final compile-time constants, so their values
	 * are inlined into any class that reads them. Changing a value here therefore requires
	 * recompiling those readers too.
	 */
	interface EGameForbidType {
		int EGameForbidTypeTime = 1;
		int EGameForbidTypeWin = 2;
	}
	/**
	 * Request holding one repeated uint64 field at number 1 and no presence bits. The array is the
	 * whole state, and an empty array encodes to zero bytes.
	 */
	final class PXHGameGetUserInfoReq extends MessageNano {
		/**
		 * Public and replaced by a newly allocated array each time decoding meets field 1. Callers
		 * may assign their own array; writeTo and computeSerializedSize both tolerate null.
		 */
		public long[] userIds;

		/**
		 * Overrides MessageNano.mergeFrom by delegating to readFrom, so merging and decoding are
		 * one operation. Arrays already held are kept and extended.
		 */
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetUserInfoReq() {
			// The constructor relies on clear to set every field, so a new instance never holds a
			// null array.
			clear();
		}

		public PXHGameGetUserInfoReq clear() {
			// Shared empty array from the library, so clearing allocates nothing. It is never
			// written into, because decoding always builds a new array.
			userIds = WireFormatNano.EMPTY_LONG_ARRAY;
			// -1 marks the cached size as unknown, so the next size query recomputes it instead of
			// reusing a value from before the reset.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Each element is written as its own tag-and-varint pair, the unpacked form, although
			// readFrom also accepts the packed form under tag 10.
			if (this.userIds != null && this.userIds.length > 0) {
				for (int i0 = 0; i0 < this.userIds.length; i0 += 1) {
					// writeUInt64 encodes the raw 64 bits as a varint, so a negative long costs
					// ten value bytes plus the one tag byte.
					output.writeUInt64(1, this.userIds[i0]);
				}
			}
			// The base MessageNano writeTo adds nothing; every message in this interface ends its
			// writeTo with this call.
			super.writeTo(output);
		}

		/**
		 * Must produce exactly the byte count writeTo emits, because an enclosing message writes
		 * this number as the length prefix before the body.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.userIds != null && this.userIds.length > 0) {
				int dataSize0 = 0;
				for (int i0 = 0; i0 < this.userIds.length; i0 += 1) {
					// Varint length without the tag: values 0 to 127 take 1 byte, 128 to 16383
					// take 2, and any negative value takes 10.
					dataSize0 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(
							this.userIds[i0]);
				}
				size += dataSize0;
				// Adds one tag byte per element, since tag 8 for field 1 fits in a single varint
				// byte. For userIds {5, 300} the total is 1 + 2 data bytes plus 2 tag bytes, or 5,
				// matching the two pairs writeTo emits.
				size += 1 * this.userIds.length;
			}
			return size;
		}

		/**
		 * Reads tags until the input or the current pushed limit ends. Both the unpacked and the
		 * packed encodings of field 1 append to userIds, in input order.
		 */
		public PXHGameGetUserInfoReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				// readTag returns 0 at the end of the buffer or of the current limit, which is the
				// normal way decoding stops.
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					// Tag 8 is field 1 with wire type 0, the unpacked form.
					// getRepeatedFieldArrayLength counts how many consecutive tag-8 entries follow
					// and leaves the position just after this first tag.
					case 8: {
						int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
						final int i0 = this.userIds == null ? 0 : this.userIds.length;
						// Grows by copying: ids decoded earlier stay at the front, so two separate
						// field-1 runs in one input are concatenated rather than overwritten.
						long[] newArray = new long[i0 + arrayLength0];
						if (i0 != 0) {
							System.arraycopy(this.userIds, 0, newArray, 0, i0);
						}
						// Every element but the last is followed by another tag 8, which readTag
						// consumes. The last element is read alone so the next, different tag is
						// left for the outer switch. Three consecutive entries are read as value,
						// tag, value, tag, value.
						for (int i = i0; i < newArray.length - 1; i += 1) {
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						newArray[newArray.length - 1] = input.readUInt64();
						this.userIds = newArray;
						break;
					}
					// Tag 10 is field 1 with wire type 2, the packed form: a byte length followed
					// by back-to-back varints with no tags between them.
					case 10: {
						int length2 = input.readRawVarint32();
						// pushLimit confines the reads below to the packed bytes and returns the
						// previous limit, which popLimit restores at the end.
						int limit = input.pushLimit(length2);
						int arrayLength2 = 0;
						int pos2 = input.getPosition();
						// This first pass only counts varints so the array can be sized. For
						// packed bytes 01 96 01 (length 3) it counts 2, which the second pass
						// reads as 1 and 150.
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt64();
							arrayLength2 += 1;
						}
						// The counting pass consumed the bytes, so rewinding to the saved position
						// lets the second pass read the same values into the array.
						input.rewindToPosition(pos2);
						final int i2 = this.userIds == null ? 0 : this.userIds.length;
						long[] newArray = new long[i2 + arrayLength2];
						if (i2 != 0) {
							System.arraycopy(this.userIds, 0, newArray, 0, i2);
						}
						for (int i = i2; i < newArray.length; i += 1) {
							newArray[i] = input.readUInt64();
						}
						this.userIds = newArray;
						// popLimit must run after all packed values are read; otherwise the outer
						// decode would stay confined to the packed range and end early.
						input.popLimit(limit);
						break;
					}
					default: {
						// parseUnknownField skips an unrecognised field and returns false only for
						// an end-group tag, which ends this message. Skipped fields are not kept,
						// so re-encoding drops them.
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
	 * Per-role counters: a signed roleId at field 1 and five uint64 counts at fields 2 to 6. Each
	 * field has one bit of hasBits, in field order from 0x1 to 0x20.
	 */
	final class PWerwolfUserRoleStatInfo extends MessageNano {
		/**
		 * Volatile so that the double-checked lazy initialisation below publishes the finished
		 * array safely to other threads.
		 */
		private static volatile PWerwolfUserRoleStatInfo[] emptyArray;

		/**
		 * Returns one shared zero-length array. PWerwolfUserInfo.clear uses it as its empty
		 * roleStats value, so repeated clears allocate nothing. A zero-length array has no slots
		 * to change, so sharing it is harmless.
		 */
		public static PWerwolfUserRoleStatInfo[] emptyArray() {
			if (emptyArray == null) {
				// This lock belongs to the library and is shared by all nano messages. The second
				// null check inside stops two threads that both saw null from each assigning their
				// own array.
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (emptyArray == null) {
						emptyArray = new PWerwolfUserRoleStatInfo[0];
					}
				}
			}
			return emptyArray;
		}

		/**
		 * These fields are private and this class has no accessors, so their values come only from
		 * readFrom and leave only through writeTo.
		 */
		private long roleId;
		private long wins;
		private long losses;
		private long draws;
		private long escapes;
		private long score;
		/**
		 * Presence mask: a set bit means the field was decoded and will be re-encoded. A field
		 * holding 0 with its bit clear is left out of the output entirely.
		 */
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PWerwolfUserRoleStatInfo() {
			clear();
		}

		public PWerwolfUserRoleStatInfo clear() {
			// hasBits must be reset together with the values. Otherwise a cleared message would
			// still write the old field numbers, with zero values.
			this.hasBits = 0;
			roleId = 0L;
			wins = 0L;
			losses = 0L;
			draws = 0L;
			escapes = 0L;
			score = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				// roleId uses writeInt64 while the counts use writeUInt64. Both produce the same
				// varint bytes for the same long, so the choice only reflects the field's declared
				// type.
				output.writeInt64(1, this.roleId);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeUInt64(2, this.wins);
			}
			if ((this.hasBits & 0x4) != 0) {
				output.writeUInt64(3, this.losses);
			}
			if ((this.hasBits & 0x8) != 0) {
				output.writeUInt64(4, this.draws);
			}
			if ((this.hasBits & 0x10) != 0) {
				output.writeUInt64(5, this.escapes);
			}
			if ((this.hasBits & 0x20) != 0) {
				output.writeUInt64(6, this.score);
			}
			super.writeTo(output);
		}

		/**
		 * Follows the same bit tests in the same order as writeTo. For example, roleId 7 alone
		 * costs computeInt64Size: 1 tag byte + 1 value byte = 2.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.roleId);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(2, this.wins);
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(3, this.losses);
			}
			if ((this.hasBits & 0x8) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(4, this.draws);
			}
			if ((this.hasBits & 0x10) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(5, this.escapes);
			}
			if ((this.hasBits & 0x20) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(6, this.score);
			}
			return size;
		}

		/**
		 * Scalar fields are overwritten: if field 2 appears twice, the later value wins and its
		 * bit stays set.
		 */
		public PWerwolfUserRoleStatInfo readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					// Tag 8 is field 1 as a varint. readInt64 and readUInt64 return the same long
					// from the same bytes.
					case 8: {
						this.roleId = input.readInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.wins = input.readUInt64();
						this.hasBits |= 0x2;
						break;
					}
					case 24: {
						this.losses = input.readUInt64();
						this.hasBits |= 0x4;
						break;
					}
					case 32: {
						this.draws = input.readUInt64();
						this.hasBits |= 0x8;
						break;
					}
					case 40: {
						this.escapes = input.readUInt64();
						this.hasBits |= 0x10;
						break;
					}
					// Tag 48 is field 6, wire type 0 (6 << 3 = 48), and the highest tag this class
					// reads. Anything higher falls to the default branch.
					case 48: {
						this.score = input.readUInt64();
						this.hasBits |= 0x20;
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
	}

	/**
	 * Aggregate player record: fourteen uint64 scalars, each with a presence bit, plus field 12, a
	 * repeated list of nested PWerwolfUserRoleStatInfo entries. The getters below read the stored
	 * values directly.
	 */
	final class PWerwolfUserInfo extends MessageNano {
		private static volatile PWerwolfUserInfo[] emptyArray;

		public static PWerwolfUserInfo[] emptyArray() {
			if (emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (emptyArray == null) {
						emptyArray = new PWerwolfUserInfo[0];
					}
				}
			}
			return emptyArray;
		}

		private long totalGames;
		private long winGames;
		private long loseGames;
		private long drawGames;
		private long escapeCount;
		private long totalScore;
		private long level;
		private long exp;
		private long coins;
		private long rank;
		private long rating;
		/**
		 * Public, so callers can read the decoded per-role entries directly. Null entries placed
		 * here by a caller are skipped by writeTo and computeSerializedSize.
		 */
		public PWerwolfUserRoleStatInfo[] roleStats;
		private long lastLoginTime;
		private long maxRank;
		private long seasonScore;
		/**
		 * Bits 0x1 to 0x400 follow fields 1 to 11. Field 12 is repeated and has no bit, so fields
		 * 13 to 15 use 0x800, 0x1000 and 0x2000. A new field needs the next free bit, not one
		 * derived from its number.
		 */
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PWerwolfUserInfo() {
			clear();
		}

		/**
		 * Resets all fourteen scalars and their bits, and points roleStats back at the shared
		 * empty array, dropping any decoded entries.
		 */
		public PWerwolfUserInfo clear() {
			this.hasBits = 0;
			totalGames = 0L;
			winGames = 0L;
			loseGames = 0L;
			drawGames = 0L;
			escapeCount = 0L;
			totalScore = 0L;
			level = 0L;
			exp = 0L;
			coins = 0L;
			rank = 0L;
			rating = 0L;
			// Shared sentinel from PWerwolfUserRoleStatInfo.emptyArray(). readFrom replaces it
			// with a new array rather than writing into it.
			roleStats = PWerwolfUserRoleStatInfo.emptyArray();
			lastLoginTime = 0L;
			maxRank = 0L;
			seasonScore = 0L;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields in ascending number, with the repeated field 12 between 11 and 13.
		 * Decoders accept any order, but keeping ascending order makes output match
		 * computeSerializedSize term by term.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeUInt64(1, this.totalGames);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeUInt64(2, this.winGames);
			}
			if ((this.hasBits & 0x4) != 0) {
				output.writeUInt64(3, this.loseGames);
			}
			if ((this.hasBits & 0x8) != 0) {
				output.writeUInt64(4, this.drawGames);
			}
			if ((this.hasBits & 0x10) != 0) {
				output.writeUInt64(5, this.escapeCount);
			}
			if ((this.hasBits & 0x20) != 0) {
				output.writeUInt64(6, this.totalScore);
			}
			if ((this.hasBits & 0x40) != 0) {
				output.writeUInt64(7, this.level);
			}
			if ((this.hasBits & 0x80) != 0) {
				output.writeUInt64(8, this.exp);
			}
			if ((this.hasBits & 0x100) != 0) {
				output.writeUInt64(9, this.coins);
			}
			if ((this.hasBits & 0x200) != 0) {
				output.writeUInt64(10, this.rank);
			}
			if ((this.hasBits & 0x400) != 0) {
				output.writeUInt64(11, this.rating);
			}
			// Each non-null entry becomes its own field-12 record, wire type 2: the tag, a byte
			// length, then the entry's own encoding.
			if (this.roleStats != null && this.roleStats.length > 0) {
				for (int i0 = 0; i0 < this.roleStats.length; i0 += 1) {
					PWerwolfUserRoleStatInfo element = this.roleStats[i0];
					if (element != null) {
						// writeMessage takes the length prefix from the entry's cached size, which
						// computeSerializedSize fills in. Both methods must therefore visit the
						// same entries.
						output.writeMessage(12, element);
					}
				}
			}
			if ((this.hasBits & 0x800) != 0) {
				output.writeUInt64(13, this.lastLoginTime);
			}
			if ((this.hasBits & 0x1000) != 0) {
				output.writeUInt64(14, this.maxRank);
			}
			if ((this.hasBits & 0x2000) != 0) {
				output.writeUInt64(15, this.seasonScore);
			}
			super.writeTo(output);
		}

		/**
		 * Sums tag, length and body for every present field. For example, totalGames 300 alone
		 * costs 1 tag byte + 2 value bytes = 3.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, this.totalGames);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(2, this.winGames);
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(3, this.loseGames);
			}
			if ((this.hasBits & 0x8) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(4, this.drawGames);
			}
			if ((this.hasBits & 0x10) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(5, this.escapeCount);
			}
			if ((this.hasBits & 0x20) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(6, this.totalScore);
			}
			if ((this.hasBits & 0x40) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(7, this.level);
			}
			if ((this.hasBits & 0x80) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(8, this.exp);
			}
			if ((this.hasBits & 0x100) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(9, this.coins);
			}
			if ((this.hasBits & 0x200) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(10, this.rank);
			}
			if ((this.hasBits & 0x400) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(11, this.rating);
			}
			if (this.roleStats != null && this.roleStats.length > 0) {
				for (int i0 = 0; i0 < this.roleStats.length; i0 += 1) {
					PWerwolfUserRoleStatInfo element = this.roleStats[i0];
					if (element != null) {
						// computeMessageSize(12, e) is 1 tag byte + a length varint + the body. An
						// entry holding only roleId 7 has a 2-byte body, so it costs 1 + 1 + 2 = 4
						// bytes.
						size += CodedOutputByteBufferNano.computeMessageSize(12, element);
					}
				}
			}
			if ((this.hasBits & 0x800) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(13, this.lastLoginTime);
			}
			if ((this.hasBits & 0x1000) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(14, this.maxRank);
			}
			if ((this.hasBits & 0x2000) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(15, this.seasonScore);
			}
			return size;
		}

		/**
		 * Decodes all fifteen fields. Role entries are appended in input order, and scalars are
		 * overwritten by later occurrences.
		 */
		public PWerwolfUserInfo readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.totalGames = input.readUInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.winGames = input.readUInt64();
						this.hasBits |= 0x2;
						break;
					}
					case 24: {
						this.loseGames = input.readUInt64();
						this.hasBits |= 0x4;
						break;
					}
					case 32: {
						this.drawGames = input.readUInt64();
						this.hasBits |= 0x8;
						break;
					}
					case 40: {
						this.escapeCount = input.readUInt64();
						this.hasBits |= 0x10;
						break;
					}
					case 48: {
						this.totalScore = input.readUInt64();
						this.hasBits |= 0x20;
						break;
					}
					case 56: {
						this.level = input.readUInt64();
						this.hasBits |= 0x40;
						break;
					}
					case 64: {
						this.exp = input.readUInt64();
						this.hasBits |= 0x80;
						break;
					}
					case 72: {
						this.coins = input.readUInt64();
						this.hasBits |= 0x100;
						break;
					}
					case 80: {
						this.rank = input.readUInt64();
						this.hasBits |= 0x200;
						break;
					}
					case 88: {
						this.rating = input.readUInt64();
						this.hasBits |= 0x400;
						break;
					}
					// Tag 98 is field 12, wire type 2. Each run of consecutive tag-98 entries
					// becomes new PWerwolfUserRoleStatInfo objects appended after any decoded
					// earlier.
					case 98: {
						int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
						final int i0 = this.roleStats == null ? 0 : this.roleStats.length;
						PWerwolfUserRoleStatInfo[] newArray = new PWerwolfUserRoleStatInfo[i0 + arrayLength0];
						if (i0 != 0) {
							System.arraycopy(this.roleStats, 0, newArray, 0, i0);
						}
						for (int i = i0; i < newArray.length - 1; i += 1) {
							// A fresh object for each entry, so entries never share state.
							// readMessage reads the length and limits the nested readFrom to that
							// many bytes.
							newArray[i] = new PWerwolfUserRoleStatInfo();
							input.readMessage(newArray[i]);
							// Consumes the tag in front of the next entry. The counting step
							// guarantees it is another 98.
							input.readTag();
						}
						// The last entry is read without a following readTag, which leaves the
						// next field's tag for the outer loop.
						newArray[newArray.length - 1] = new PWerwolfUserRoleStatInfo();
						input.readMessage(newArray[newArray.length - 1]);
						this.roleStats = newArray;
						break;
					}
					case 104: {
						this.lastLoginTime = input.readUInt64();
						this.hasBits |= 0x800;
						break;
					}
					case 112: {
						this.maxRank = input.readUInt64();
						this.hasBits |= 0x1000;
						break;
					}
					case 120: {
						this.seasonScore = input.readUInt64();
						this.hasBits |= 0x2000;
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

		/**
		 * Returns the stored value without checking hasBits, so 0 comes back both when field 1 was
		 * absent and when it was decoded as 0.
		 */
		public long getTotalGames() {
			return this.totalGames;
		}

		/**
		 * Field 2, decoded from tag 16. Like every getter here, it does not tell absent apart from
		 * zero.
		 */
		public long getWinGames() {
			return this.winGames;
		}

		public long getLoseGames() {
			return this.loseGames;
		}

		public long getDrawGames() {
			return this.drawGames;
		}

		public long getEscapeCount() {
			return this.escapeCount;
		}

		public long getTotalScore() {
			return this.totalScore;
		}

		public long getLevel() {
			return this.level;
		}

		public long getExp() {
			return this.exp;
		}

		/**
		 * Field 9, tag 72. The value is a uint64 on the wire held in a signed long, so values
		 * above Long.MAX_VALUE come back negative.
		 */
		public long getCoins() {
			return this.coins;
		}

		public long getRank() {
			return this.rank;
		}

		public long getRating() {
			return this.rating;
		}

		/**
		 * Field 14, tag 112. Its presence bit is 0x1000 rather than 0x2000 because the repeated
		 * field 12 takes no bit.
		 */
		public long getMaxRank() {
			return this.maxRank;
		}

		/**
		 * Field 15, tag 120, the highest field number in this message.
		 */
		public long getSeasonScore() {
			return this.seasonScore;
		}
	}

	/**
	 * Response carrying a repeated list of PWerwolfUserInfo at field 1 and nothing else. An empty
	 * or all-null users array encodes to zero bytes.
	 */
	final class PXHGameGetUserInfoRes extends MessageNano {
		/**
		 * Public array. Null is tolerated when writing, and decoding appends to whatever array is
		 * present.
		 */
		public PWerwolfUserInfo[] users;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetUserInfoRes() {
			clear();
		}

		public PXHGameGetUserInfoRes clear() {
			users = PWerwolfUserInfo.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Entries are written in array order and decoded in the same order, so a round trip
			// keeps their positions.
			if (this.users != null && this.users.length > 0) {
				for (int i0 = 0; i0 < this.users.length; i0 += 1) {
					PWerwolfUserInfo element = this.users[i0];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.users != null && this.users.length > 0) {
				for (int i0 = 0; i0 < this.users.length; i0 += 1) {
					PWerwolfUserInfo element = this.users[i0];
					if (element != null) {
						// For a user holding only totalGames 300, the body is 1 + 2 = 3 bytes, so
						// this adds 1 + 1 + 3 = 5.
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		public PXHGameGetUserInfoRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					// Tag 10 is field 1, length-delimited. Here each entry is one nested message;
					// message fields have no packed form.
					case 10: {
						int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						final int i0 = this.users == null ? 0 : this.users.length;
						PWerwolfUserInfo[] newArray = new PWerwolfUserInfo[i0 + arrayLength0];
						if (i0 != 0) {
							System.arraycopy(this.users, 0, newArray, 0, i0);
						}
						for (int i = i0; i < newArray.length - 1; i += 1) {
							// Each entry is a new PWerwolfUserInfo, so entries from an earlier
							// merge keep their identity and new ones are added behind them.
							newArray[i] = new PWerwolfUserInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[newArray.length - 1] = new PWerwolfUserInfo();
						input.readMessage(newArray[newArray.length - 1]);
						this.users = newArray;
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
	}

	/**
	 * Request with no fields. It inherits writeTo and computeSerializedSize from MessageNano,
	 * which write nothing and report 0. In XHGameProto it costs 3 bytes: the 2-byte tag 202 and a
	 * zero length.
	 */
	final class PXHGameGetGameModePermissionReq extends MessageNano {
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetGameModePermissionReq() {
			clear();
		}

		public PXHGameGetGameModePermissionReq clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Any field present in the input is skipped, so fields added on the sending side do not
		 * break decoding here.
		 */
		public PXHGameGetGameModePermissionReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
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
	}

	/**
	 * Entry of the game-mode permission response: a signed type at field 1, a string name at field
	 * 2 and a signed value at field 3, each with a presence bit.
	 */
	final class PXHGameForbidGameMode extends MessageNano {
		private static volatile PXHGameForbidGameMode[] emptyArray;

		public static PXHGameForbidGameMode[] emptyArray() {
			if (emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (emptyArray == null) {
						emptyArray = new PXHGameForbidGameMode[0];
					}
				}
			}
			return emptyArray;
		}

		/**
		 * Plain long; nothing in this class ties it to the EGameForbidType constants.
		 */
		private long type;
		private String name;
		private long value;
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameForbidGameMode() {
			clear();
		}

		public PXHGameForbidGameMode clear() {
			this.hasBits = 0;
			type = 0L;
			// Empty-string default. Since it is written only when field 2 was decoded, an absent
			// name and an empty decoded name differ only in hasBits.
			name = "";
			value = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeInt64(1, this.type);
			}
			if ((this.hasBits & 0x2) != 0) {
				// writeString encodes UTF-8 with a length prefix. The name "ab" costs 1 tag byte +
				// 1 length byte + 2 data bytes = 4.
				output.writeString(2, this.name);
			}
			if ((this.hasBits & 0x4) != 0) {
				output.writeInt64(3, this.value);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.type);
			}
			if ((this.hasBits & 0x2) != 0) {
				// computeStringSize counts UTF-8 bytes, not Java chars, so a character outside
				// ASCII costs 2 or 3 bytes.
				size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(3, this.value);
			}
			return size;
		}

		public PXHGameForbidGameMode readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.type = input.readInt64();
						this.hasBits |= 0x1;
						break;
					}
					// Tag 18 is field 2, wire type 2. readString decodes the bytes as UTF-8.
					case 18: {
						this.name = input.readString();
						this.hasBits |= 0x2;
						break;
					}
					case 24: {
						this.value = input.readInt64();
						this.hasBits |= 0x4;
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
	}

	/**
	 * Response with a signed duration at field 1, a string reason at field 2 and a repeated list
	 * of PXHGameForbidGameMode at field 3. Only the list is public.
	 */
	final class PXHGameGetGameModePermissionRes extends MessageNano {
		private long duration;
		private String reason;
		public PXHGameForbidGameMode[] forbidModes;
		/**
		 * Two bits are in use: 0x1 for duration and 0x2 for reason. The repeated forbidModes has
		 * none.
		 */
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetGameModePermissionRes() {
			clear();
		}

		public PXHGameGetGameModePermissionRes clear() {
			this.hasBits = 0;
			duration = 0L;
			reason = "";
			forbidModes = PXHGameForbidGameMode.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeInt64(1, this.duration);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeString(2, this.reason);
			}
			// Null entries are skipped, so an array {a, null, b} is encoded as two entries and
			// decodes back as a two-element array.
			if (this.forbidModes != null && this.forbidModes.length > 0) {
				for (int i0 = 0; i0 < this.forbidModes.length; i0 += 1) {
					PXHGameForbidGameMode element = this.forbidModes[i0];
					if (element != null) {
						output.writeMessage(3, element);
					}
				}
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.duration);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.reason);
			}
			if (this.forbidModes != null && this.forbidModes.length > 0) {
				for (int i0 = 0; i0 < this.forbidModes.length; i0 += 1) {
					PXHGameForbidGameMode element = this.forbidModes[i0];
					if (element != null) {
						// Each entry's size is computed here, and writeMessage reuses it as that
						// entry's length prefix.
						size += CodedOutputByteBufferNano.computeMessageSize(3, element);
					}
				}
			}
			return size;
		}

		public PXHGameGetGameModePermissionRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.duration = input.readInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 18: {
						this.reason = input.readString();
						this.hasBits |= 0x2;
						break;
					}
					// Tag 26 is field 3, wire type 2. Three consecutive entries give arrayLength0
					// = 3: two are read with a following tag, the third without.
					case 26: {
						int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
						final int i0 = this.forbidModes == null ? 0 : this.forbidModes.length;
						PXHGameForbidGameMode[] newArray = new PXHGameForbidGameMode[i0 + arrayLength0];
						if (i0 != 0) {
							System.arraycopy(this.forbidModes, 0, newArray, 0, i0);
						}
						for (int i = i0; i < newArray.length - 1; i += 1) {
							newArray[i] = new PXHGameForbidGameMode();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[newArray.length - 1] = new PXHGameForbidGameMode();
						input.readMessage(newArray[newArray.length - 1]);
						this.forbidModes = newArray;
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
	}

	/**
	 * Request with two signed varint fields, gameId at field 1 and mode at field 2, each with its
	 * own presence bit.
	 */
	final class PXHGameCreateRoomReq extends MessageNano {
		private long gameId;
		private long mode;
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameCreateRoomReq() {
			clear();
		}

		public PXHGameCreateRoomReq clear() {
			this.hasBits = 0;
			gameId = 0L;
			mode = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeInt64(1, this.gameId);
			}
			if ((this.hasBits & 0x2) != 0) {
				// writeInt64 sign-extends, so a negative mode costs 1 tag byte + 10 value bytes =
				// 11, while mode 3 costs 2.
				output.writeInt64(2, this.mode);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.gameId);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.mode);
			}
			return size;
		}

		/**
		 * Tags 8 and 16 cover fields 1 and 2. Any other field is skipped and not kept.
		 */
		public PXHGameCreateRoomReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.gameId = input.readInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.mode = input.readInt64();
						this.hasBits |= 0x2;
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
	}

	/**
	 * Created-room response: uint64 ids at fields 1 to 3, byte arrays at fields 4 and 8, signed
	 * int64 times and counts, a string name at field 6, and a repeated uint64 memberIds list at
	 * field 9 accepted in packed and unpacked form.
	 */
	final class PXHGameCreateRoomRes extends MessageNano {
		private long roomId;
		private long ownerId;
		private long gameId;
		/**
		 * Raw bytes as returned by readBytes. Their content is not interpreted in this class.
		 */
		private byte[] extraData;
		private long createTime;
		private String roomName;
		private long maxPlayers;
		private byte[] settings;
		/**
		 * Public repeated field with no presence bit. writeTo emits it unpacked, as one tag-72
		 * pair per element.
		 */
		public long[] memberIds;
		private long playerCount;
		private long status;
		/**
		 * Ten bits: 0x1 to 0x80 for fields 1 to 8, then 0x100 for field 10 and 0x200 for field 11,
		 * because memberIds at field 9 takes none.
		 */
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameCreateRoomRes() {
			clear();
		}

		public PXHGameCreateRoomRes clear() {
			this.hasBits = 0;
			roomId = 0L;
			ownerId = 0L;
			gameId = 0L;
			// EMPTY_BYTES is a shared zero-length array. It is only encoded when field 4 was
			// decoded, and by then readFrom has replaced it.
			extraData = WireFormatNano.EMPTY_BYTES;
			createTime = 0L;
			roomName = "";
			maxPlayers = 0L;
			settings = WireFormatNano.EMPTY_BYTES;
			memberIds = WireFormatNano.EMPTY_LONG_ARRAY;
			playerCount = 0L;
			status = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeUInt64(1, this.roomId);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeUInt64(2, this.ownerId);
			}
			if ((this.hasBits & 0x4) != 0) {
				output.writeUInt64(3, this.gameId);
			}
			if ((this.hasBits & 0x8) != 0) {
				// writeBytes writes a length and then the raw bytes, so 3 bytes of extraData cost
				// 1 tag byte + 1 length byte + 3 = 5.
				output.writeBytes(4, this.extraData);
			}
			if ((this.hasBits & 0x10) != 0) {
				output.writeInt64(5, this.createTime);
			}
			if ((this.hasBits & 0x20) != 0) {
				output.writeString(6, this.roomName);
			}
			if ((this.hasBits & 0x40) != 0) {
				output.writeInt64(7, this.maxPlayers);
			}
			if ((this.hasBits & 0x80) != 0) {
				output.writeBytes(8, this.settings);
			}
			// Written between field 8 and field 10 so the output stays in field-number order.
			if (this.memberIds != null && this.memberIds.length > 0) {
				for (int i0 = 0; i0 < this.memberIds.length; i0 += 1) {
					output.writeUInt64(9, this.memberIds[i0]);
				}
			}
			if ((this.hasBits & 0x100) != 0) {
				output.writeInt64(10, this.playerCount);
			}
			if ((this.hasBits & 0x200) != 0) {
				output.writeInt64(11, this.status);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomId);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(2, this.ownerId);
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(3, this.gameId);
			}
			if ((this.hasBits & 0x8) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(4, this.extraData);
			}
			if ((this.hasBits & 0x10) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(5, this.createTime);
			}
			if ((this.hasBits & 0x20) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(6, this.roomName);
			}
			if ((this.hasBits & 0x40) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(7, this.maxPlayers);
			}
			if ((this.hasBits & 0x80) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(8, this.settings);
			}
			if (this.memberIds != null && this.memberIds.length > 0) {
				int dataSize0 = 0;
				for (int i0 = 0; i0 < this.memberIds.length; i0 += 1) {
					dataSize0 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(
							this.memberIds[i0]);
				}
				size += dataSize0;
				// Tag 72 for field 9 still fits in one byte, so each element adds one tag byte.
				// memberIds {1, 2, 3} cost 3 data bytes + 3 tag bytes = 6.
				size += 1 * this.memberIds.length;
			}
			if ((this.hasBits & 0x100) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(10, this.playerCount);
			}
			if ((this.hasBits & 0x200) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(11, this.status);
			}
			return size;
		}

		/**
		 * Decodes scalars by overwriting and memberIds by appending. An input carrying field 9
		 * both unpacked and packed yields one combined array in input order.
		 */
		public PXHGameCreateRoomRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.roomId = input.readUInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.ownerId = input.readUInt64();
						this.hasBits |= 0x2;
						break;
					}
					case 24: {
						this.gameId = input.readUInt64();
						this.hasBits |= 0x4;
						break;
					}
					case 34: {
						this.extraData = input.readBytes();
						this.hasBits |= 0x8;
						break;
					}
					case 40: {
						this.createTime = input.readInt64();
						this.hasBits |= 0x10;
						break;
					}
					case 50: {
						this.roomName = input.readString();
						this.hasBits |= 0x20;
						break;
					}
					case 56: {
						this.maxPlayers = input.readInt64();
						this.hasBits |= 0x40;
						break;
					}
					case 66: {
						this.settings = input.readBytes();
						this.hasBits |= 0x80;
						break;
					}
					// Tag 72 is field 9 unpacked; tag 74 below is the same field packed. Both
					// branches append to memberIds.
					case 72: {
						int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
						final int i0 = this.memberIds == null ? 0 : this.memberIds.length;
						long[] newArray = new long[i0 + arrayLength0];
						if (i0 != 0) {
							System.arraycopy(this.memberIds, 0, newArray, 0, i0);
						}
						for (int i = i0; i < newArray.length - 1; i += 1) {
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						newArray[newArray.length - 1] = input.readUInt64();
						this.memberIds = newArray;
						break;
					}
					// Packed memberIds: the byte length bounds a counting pass and a reading pass
					// over the same varints.
					case 74: {
						int length2 = input.readRawVarint32();
						int limit = input.pushLimit(length2);
						int arrayLength2 = 0;
						int pos2 = input.getPosition();
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt64();
							arrayLength2 += 1;
						}
						input.rewindToPosition(pos2);
						final int i2 = this.memberIds == null ? 0 : this.memberIds.length;
						long[] newArray = new long[i2 + arrayLength2];
						if (i2 != 0) {
							System.arraycopy(this.memberIds, 0, newArray, 0, i2);
						}
						for (int i = i2; i < newArray.length; i += 1) {
							newArray[i] = input.readUInt64();
						}
						this.memberIds = newArray;
						// Restores the enclosing limit only after the packed run is fully read, as
						// in every packed branch in this interface.
						input.popLimit(limit);
						break;
					}
					case 80: {
						this.playerCount = input.readInt64();
						this.hasBits |= 0x100;
						break;
					}
					case 88: {
						this.status = input.readInt64();
						this.hasBits |= 0x200;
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
	}

	/**
	 * Lookup request with a uint64 roomId at field 1 and a signed int64 userId at field 2, each
	 * with its own presence bit.
	 */
	final class PXHGameGetRoomByIdReq extends MessageNano {
		private long roomId;
		private long userId;
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetRoomByIdReq() {
			clear();
		}

		public PXHGameGetRoomByIdReq clear() {
			this.hasBits = 0;
			roomId = 0L;
			userId = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeUInt64(1, this.roomId);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeInt64(2, this.userId);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomId);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.userId);
			}
			return size;
		}

		/**
		 * Field 1 uses readUInt64 and field 2 readInt64, matching the write side. On the wire both
		 * are varints, so the same long comes back.
		 */
		public PXHGameGetRoomByIdReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.roomId = input.readUInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.userId = input.readInt64();
						this.hasBits |= 0x2;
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
	}

	/**
	 * Room details. Fields 1 to 6, 8 and 10 match PXHGameCreateRoomRes in number and type, but
	 * field 7 here is the boolean isLocked, and maxPlayers is at field 9. The two are not
	 * interchangeable on the wire.
	 */
	final class PXHGameGetRoomByIdRes extends MessageNano {
		private long roomId;
		private long ownerId;
		private long gameId;
		private byte[] extraData;
		private long createTime;
		private String roomName;
		private boolean isLocked;
		private byte[] settings;
		private long maxPlayers;
		private long playerCount;
		/**
		 * Ten bits, 0x1 to 0x200, one per field in field order, since this message has no repeated
		 * field.
		 */
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetRoomByIdRes() {
			clear();
		}

		public PXHGameGetRoomByIdRes clear() {
			this.hasBits = 0;
			roomId = 0L;
			ownerId = 0L;
			gameId = 0L;
			extraData = WireFormatNano.EMPTY_BYTES;
			createTime = 0L;
			roomName = "";
			isLocked = false;
			settings = WireFormatNano.EMPTY_BYTES;
			maxPlayers = 0L;
			playerCount = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeUInt64(1, this.roomId);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeUInt64(2, this.ownerId);
			}
			if ((this.hasBits & 0x4) != 0) {
				output.writeUInt64(3, this.gameId);
			}
			if ((this.hasBits & 0x8) != 0) {
				output.writeBytes(4, this.extraData);
			}
			if ((this.hasBits & 0x10) != 0) {
				output.writeInt64(5, this.createTime);
			}
			if ((this.hasBits & 0x20) != 0) {
				output.writeString(6, this.roomName);
			}
			if ((this.hasBits & 0x40) != 0) {
				// writeBool costs 2 bytes for field 7: one tag byte and one value byte holding 0
				// or 1.
				output.writeBool(7, this.isLocked);
			}
			if ((this.hasBits & 0x80) != 0) {
				output.writeBytes(8, this.settings);
			}
			if ((this.hasBits & 0x100) != 0) {
				output.writeInt64(9, this.maxPlayers);
			}
			if ((this.hasBits & 0x200) != 0) {
				output.writeInt64(10, this.playerCount);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomId);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(2, this.ownerId);
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(3, this.gameId);
			}
			if ((this.hasBits & 0x8) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(4, this.extraData);
			}
			if ((this.hasBits & 0x10) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(5, this.createTime);
			}
			if ((this.hasBits & 0x20) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(6, this.roomName);
			}
			if ((this.hasBits & 0x40) != 0) {
				size += CodedOutputByteBufferNano.computeBoolSize(7, this.isLocked);
			}
			if ((this.hasBits & 0x80) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(8, this.settings);
			}
			if ((this.hasBits & 0x100) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(9, this.maxPlayers);
			}
			if ((this.hasBits & 0x200) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(10, this.playerCount);
			}
			return size;
		}

		/**
		 * Fields 1 to 10 map to tags 8, 16, 24, 34, 40, 50, 56, 66, 72 and 80. Each tag is field
		 * << 3, plus 2 for the byte and string fields.
		 */
		public PXHGameGetRoomByIdRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.roomId = input.readUInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.ownerId = input.readUInt64();
						this.hasBits |= 0x2;
						break;
					}
					case 24: {
						this.gameId = input.readUInt64();
						this.hasBits |= 0x4;
						break;
					}
					case 34: {
						this.extraData = input.readBytes();
						this.hasBits |= 0x8;
						break;
					}
					case 40: {
						this.createTime = input.readInt64();
						this.hasBits |= 0x10;
						break;
					}
					case 50: {
						this.roomName = input.readString();
						this.hasBits |= 0x20;
						break;
					}
					case 56: {
						// readBool treats any nonzero varint as true, so a 2 on the wire decodes
						// to true and re-encodes as 1.
						this.isLocked = input.readBool();
						this.hasBits |= 0x40;
						break;
					}
					case 66: {
						this.settings = input.readBytes();
						this.hasBits |= 0x80;
						break;
					}
					case 72: {
						this.maxPlayers = input.readInt64();
						this.hasBits |= 0x100;
						break;
					}
					case 80: {
						this.playerCount = input.readInt64();
						this.hasBits |= 0x200;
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
	}

	/**
	 * Two-field request: a uint64 roomId at field 1 and a signed mode at field 2.
	 */
	final class PXHGameSetRoomPublicReq extends MessageNano {
		private long roomId;
		private long mode;
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameSetRoomPublicReq() {
			clear();
		}

		public PXHGameSetRoomPublicReq clear() {
			this.hasBits = 0;
			roomId = 0L;
			mode = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeUInt64(1, this.roomId);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeInt64(2, this.mode);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomId);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.mode);
			}
			return size;
		}

		/**
		 * Overwrites roomId and mode on each occurrence and sets their bits. The last value in the
		 * input wins.
		 */
		public PXHGameSetRoomPublicReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.roomId = input.readUInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.mode = input.readInt64();
						this.hasBits |= 0x2;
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
	}

	/**
	 * Single uint64 publicFlag at field 1. Its layout is the same as
	 * PXHGameSetRoomPublicBroadcast, so bytes of one decode as the other; only the envelope slot
	 * tells them apart.
	 */
	final class PXHGameSetRoomPublicRes extends MessageNano {
		private long publicFlag;
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameSetRoomPublicRes() {
			clear();
		}

		public PXHGameSetRoomPublicRes clear() {
			this.hasBits = 0;
			publicFlag = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				// For publicFlag 1 this writes 2 bytes, tag 8 and value 1. Nothing is written when
				// the field was never decoded.
				output.writeUInt64(1, this.publicFlag);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, this.publicFlag);
			}
			return size;
		}

		/**
		 * A decoded publicFlag of 0 still sets bit 0x1, so it is re-encoded as 2 bytes rather than
		 * dropped.
		 */
		public PXHGameSetRoomPublicRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.publicFlag = input.readUInt64();
						this.hasBits |= 0x1;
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
	}

	/**
	 * Carried at envelope field 10001 rather than in the range 21 to 42. Its envelope tag 80010
	 * needs a 3-byte varint.
	 */
	final class PXHGameSetRoomPublicBroadcast extends MessageNano {
		private long publicFlag;
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameSetRoomPublicBroadcast() {
			clear();
		}

		public PXHGameSetRoomPublicBroadcast clear() {
			this.hasBits = 0;
			publicFlag = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeUInt64(1, this.publicFlag);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, this.publicFlag);
			}
			return size;
		}

		/**
		 * Same decode as PXHGameSetRoomPublicRes: tag 8 fills publicFlag and everything else is
		 * skipped.
		 */
		public PXHGameSetRoomPublicBroadcast readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.publicFlag = input.readUInt64();
						this.hasBits |= 0x1;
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
	}

	/**
	 * Four signed int64 query fields: startTime, endTime, pageNumber and pageSize at fields 1 to
	 * 4. The values are carried as they are, and no range is enforced in this class.
	 */
	final class PXHGameGetHistoryRecordReq extends MessageNano {
		private long startTime;
		private long endTime;
		private long pageNumber;
		private long pageSize;
		/**
		 * Bits 0x1 to 0x8, one per field in field order.
		 */
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetHistoryRecordReq() {
			clear();
		}

		public PXHGameGetHistoryRecordReq clear() {
			this.hasBits = 0;
			startTime = 0L;
			endTime = 0L;
			pageNumber = 0L;
			pageSize = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeInt64(1, this.startTime);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeInt64(2, this.endTime);
			}
			if ((this.hasBits & 0x4) != 0) {
				output.writeInt64(3, this.pageNumber);
			}
			if ((this.hasBits & 0x8) != 0) {
				output.writeInt64(4, this.pageSize);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.startTime);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTime);
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(3, this.pageNumber);
			}
			if ((this.hasBits & 0x8) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(4, this.pageSize);
			}
			return size;
		}

		/**
		 * Tags 8, 16, 24 and 32 are fields 1 to 4 as varints. readInt64 restores negative values
		 * that were written sign-extended.
		 */
		public PXHGameGetHistoryRecordReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.startTime = input.readInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.endTime = input.readInt64();
						this.hasBits |= 0x2;
						break;
					}
					case 24: {
						this.pageNumber = input.readInt64();
						this.hasBits |= 0x4;
						break;
					}
					case 32: {
						this.pageSize = input.readInt64();
						this.hasBits |= 0x8;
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
	}

	/**
	 * One history row: five signed int64 values at fields 1 to 5, five booleans at fields 6 to 10,
	 * and two more int64 values at fields 11 and 12, all optional.
	 */
	final class PXHGameHistoryRecordInfo extends MessageNano {
		private static volatile PXHGameHistoryRecordInfo[] emptyArray;

		public static PXHGameHistoryRecordInfo[] emptyArray() {
			if (emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (emptyArray == null) {
						emptyArray = new PXHGameHistoryRecordInfo[0];
					}
				}
			}
			return emptyArray;
		}

		private long gameId;
		private long roomId;
		private long startTime;
		private long endTime;
		private long score;
		private boolean isWinner;
		private boolean isDraw;
		private boolean isSurrender;
		private boolean isAbsent;
		private boolean isReconnect;
		private long duration;
		private long reward;
		/**
		 * Twelve bits, 0x1 to 0x800, one per field in field-number order.
		 */
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameHistoryRecordInfo() {
			clear();
		}

		public PXHGameHistoryRecordInfo clear() {
			this.hasBits = 0;
			gameId = 0L;
			roomId = 0L;
			startTime = 0L;
			endTime = 0L;
			score = 0L;
			isWinner = false;
			isDraw = false;
			isSurrender = false;
			isAbsent = false;
			isReconnect = false;
			duration = 0L;
			reward = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeInt64(1, this.gameId);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeInt64(2, this.roomId);
			}
			if ((this.hasBits & 0x4) != 0) {
				output.writeInt64(3, this.startTime);
			}
			if ((this.hasBits & 0x8) != 0) {
				output.writeInt64(4, this.endTime);
			}
			if ((this.hasBits & 0x10) != 0) {
				output.writeInt64(5, this.score);
			}
			if ((this.hasBits & 0x20) != 0) {
				// With all five booleans present they add 10 bytes, 2 each, whether the values are
				// true or false.
				output.writeBool(6, this.isWinner);
			}
			if ((this.hasBits & 0x40) != 0) {
				output.writeBool(7, this.isDraw);
			}
			if ((this.hasBits & 0x80) != 0) {
				output.writeBool(8, this.isSurrender);
			}
			if ((this.hasBits & 0x100) != 0) {
				output.writeBool(9, this.isAbsent);
			}
			if ((this.hasBits & 0x200) != 0) {
				output.writeBool(10, this.isReconnect);
			}
			if ((this.hasBits & 0x400) != 0) {
				output.writeInt64(11, this.duration);
			}
			if ((this.hasBits & 0x800) != 0) {
				output.writeInt64(12, this.reward);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.gameId);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.roomId);
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(3, this.startTime);
			}
			if ((this.hasBits & 0x8) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(4, this.endTime);
			}
			if ((this.hasBits & 0x10) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(5, this.score);
			}
			if ((this.hasBits & 0x20) != 0) {
				size += CodedOutputByteBufferNano.computeBoolSize(6, this.isWinner);
			}
			if ((this.hasBits & 0x40) != 0) {
				size += CodedOutputByteBufferNano.computeBoolSize(7, this.isDraw);
			}
			if ((this.hasBits & 0x80) != 0) {
				size += CodedOutputByteBufferNano.computeBoolSize(8, this.isSurrender);
			}
			if ((this.hasBits & 0x100) != 0) {
				size += CodedOutputByteBufferNano.computeBoolSize(9, this.isAbsent);
			}
			if ((this.hasBits & 0x200) != 0) {
				size += CodedOutputByteBufferNano.computeBoolSize(10, this.isReconnect);
			}
			if ((this.hasBits & 0x400) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(11, this.duration);
			}
			if ((this.hasBits & 0x800) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(12, this.reward);
			}
			return size;
		}

		/**
		 * Tags 48 to 80 in steps of 8 are the boolean fields 6 to 10. Tags 88 and 96 are fields 11
		 * and 12.
		 */
		public PXHGameHistoryRecordInfo readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.gameId = input.readInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.roomId = input.readInt64();
						this.hasBits |= 0x2;
						break;
					}
					case 24: {
						this.startTime = input.readInt64();
						this.hasBits |= 0x4;
						break;
					}
					case 32: {
						this.endTime = input.readInt64();
						this.hasBits |= 0x8;
						break;
					}
					case 40: {
						this.score = input.readInt64();
						this.hasBits |= 0x10;
						break;
					}
					case 48: {
						this.isWinner = input.readBool();
						this.hasBits |= 0x20;
						break;
					}
					case 56: {
						this.isDraw = input.readBool();
						this.hasBits |= 0x40;
						break;
					}
					case 64: {
						this.isSurrender = input.readBool();
						this.hasBits |= 0x80;
						break;
					}
					case 72: {
						this.isAbsent = input.readBool();
						this.hasBits |= 0x100;
						break;
					}
					case 80: {
						this.isReconnect = input.readBool();
						this.hasBits |= 0x200;
						break;
					}
					case 88: {
						this.duration = input.readInt64();
						this.hasBits |= 0x400;
						break;
					}
					case 96: {
						this.reward = input.readInt64();
						this.hasBits |= 0x800;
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
	}

	/**
	 * Page of history rows: totalCount and pageNumber at fields 1 and 2, the repeated records at
	 * field 3, then startTime, endTime, a string nextCursor and a timestamp at fields 4 to 7.
	 */
	final class PXHGameGetHistoryRecordRes extends MessageNano {
		private long totalCount;
		private long pageNumber;
		private long startTime;
		private long endTime;
		public PXHGameHistoryRecordInfo[] records;
		private String nextCursor;
		private long timestamp;
		/**
		 * Bits 0x1 and 0x2 cover fields 1 and 2. records takes no bit, so fields 4 to 7 use 0x4 to
		 * 0x20, one position below their field numbers.
		 */
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetHistoryRecordRes() {
			clear();
		}

		public PXHGameGetHistoryRecordRes clear() {
			this.hasBits = 0;
			totalCount = 0L;
			pageNumber = 0L;
			// The order of assignments in clear does not affect output; only the order in writeTo
			// sets the byte order.
			records = PXHGameHistoryRecordInfo.emptyArray();
			startTime = 0L;
			endTime = 0L;
			nextCursor = "";
			timestamp = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeInt64(1, this.totalCount);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeInt64(2, this.pageNumber);
			}
			// Records are emitted between fields 2 and 4 so the output stays in ascending field
			// order.
			if (this.records != null && this.records.length > 0) {
				for (int i0 = 0; i0 < this.records.length; i0 += 1) {
					PXHGameHistoryRecordInfo element = this.records[i0];
					if (element != null) {
						output.writeMessage(3, element);
					}
				}
			}
			if ((this.hasBits & 0x4) != 0) {
				output.writeInt64(4, this.startTime);
			}
			if ((this.hasBits & 0x8) != 0) {
				output.writeInt64(5, this.endTime);
			}
			if ((this.hasBits & 0x10) != 0) {
				output.writeString(6, this.nextCursor);
			}
			if ((this.hasBits & 0x20) != 0) {
				output.writeInt64(7, this.timestamp);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.totalCount);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.pageNumber);
			}
			if (this.records != null && this.records.length > 0) {
				for (int i0 = 0; i0 < this.records.length; i0 += 1) {
					PXHGameHistoryRecordInfo element = this.records[i0];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(3, element);
					}
				}
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(4, this.startTime);
			}
			if ((this.hasBits & 0x8) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(5, this.endTime);
			}
			if ((this.hasBits & 0x10) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(6, this.nextCursor);
			}
			if ((this.hasBits & 0x20) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(7, this.timestamp);
			}
			return size;
		}

		public PXHGameGetHistoryRecordRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.totalCount = input.readInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.pageNumber = input.readInt64();
						this.hasBits |= 0x2;
						break;
					}
					// Tag 26 is field 3, wire type 2. Each run of record entries is appended after
					// records decoded earlier, so a page merged into a previous one holds both
					// pages' rows.
					case 26: {
						int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
						final int i0 = this.records == null ? 0 : this.records.length;
						PXHGameHistoryRecordInfo[] newArray = new PXHGameHistoryRecordInfo[i0 + arrayLength0];
						if (i0 != 0) {
							System.arraycopy(this.records, 0, newArray, 0, i0);
						}
						for (int i = i0; i < newArray.length - 1; i += 1) {
							newArray[i] = new PXHGameHistoryRecordInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[newArray.length - 1] = new PXHGameHistoryRecordInfo();
						input.readMessage(newArray[newArray.length - 1]);
						this.records = newArray;
						break;
					}
					case 32: {
						this.startTime = input.readInt64();
						this.hasBits |= 0x4;
						break;
					}
					case 40: {
						this.endTime = input.readInt64();
						this.hasBits |= 0x8;
						break;
					}
					// Tag 50 is field 6, wire type 2. The cursor string is stored as decoded and
					// sets bit 0x10.
					case 50: {
						this.nextCursor = input.readString();
						this.hasBits |= 0x10;
						break;
					}
					case 56: {
						this.timestamp = input.readInt64();
						this.hasBits |= 0x20;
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
	}

	/**
	 * Win and loss counts as int64 at fields 1 and 2, and a float winRate at field 3. The rate is
	 * carried as sent and is not derived from the counts here.
	 */
	final class PXHGameGetRoleStatisticsInfo extends MessageNano {
		private static volatile PXHGameGetRoleStatisticsInfo[] emptyArray;

		public static PXHGameGetRoleStatisticsInfo[] emptyArray() {
			if (emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (emptyArray == null) {
						emptyArray = new PXHGameGetRoleStatisticsInfo[0];
					}
				}
			}
			return emptyArray;
		}

		private long winCount;
		private long lossCount;
		private float winRate;
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetRoleStatisticsInfo() {
			clear();
		}

		public PXHGameGetRoleStatisticsInfo clear() {
			this.hasBits = 0;
			winCount = 0L;
			lossCount = 0L;
			winRate = 0.0f;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeInt64(1, this.winCount);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeInt64(2, this.lossCount);
			}
			if ((this.hasBits & 0x4) != 0) {
				// Floats use wire type 5, a fixed 4 bytes little-endian, so this field always
				// costs 5 bytes, whatever its value.
				output.writeFloat(3, this.winRate);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.winCount);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.lossCount);
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeFloatSize(3, this.winRate);
			}
			return size;
		}

		public PXHGameGetRoleStatisticsInfo readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.winCount = input.readInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.lossCount = input.readInt64();
						this.hasBits |= 0x2;
						break;
					}
					// Tag 29 is field 3 with wire type 5 (3 << 3 | 5). A field 3 sent as a varint
					// would arrive as tag 24 and be skipped as unknown.
					case 29: {
						this.winRate = input.readFloat();
						this.hasBits |= 0x4;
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
	}

	/**
	 * Request with a single optional signed roleId at field 1.
	 */
	final class PXHGameGetRoleStatisticsReq extends MessageNano {
		private long roleId;
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetRoleStatisticsReq() {
			clear();
		}

		public PXHGameGetRoleStatisticsReq clear() {
			this.hasBits = 0;
			roleId = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// roleId -1 costs 11 bytes here: 1 tag byte plus a 10-byte sign-extended varint.
			if ((this.hasBits & 0x1) != 0) {
				output.writeInt64(1, this.roleId);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.roleId);
			}
			return size;
		}

		public PXHGameGetRoleStatisticsReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.roleId = input.readInt64();
						this.hasBits |= 0x1;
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
	}

	/**
	 * Repeated PXHGameGetRoleStatisticsInfo entries at field 1 and a signed count at field 2.
	 * count is a separate field and is not checked against infos.length.
	 */
	final class PXHGameGetRoleStatisticsRes extends MessageNano {
		public PXHGameGetRoleStatisticsInfo[] infos;
		private long count;
		/**
		 * Only count has a presence bit, 0x1; infos is tracked by its array length.
		 */
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetRoleStatisticsRes() {
			clear();
		}

		public PXHGameGetRoleStatisticsRes clear() {
			this.hasBits = 0;
			infos = PXHGameGetRoleStatisticsInfo.emptyArray();
			count = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.infos != null && this.infos.length > 0) {
				for (int i0 = 0; i0 < this.infos.length; i0 += 1) {
					PXHGameGetRoleStatisticsInfo element = this.infos[i0];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			if ((this.hasBits & 0x1) != 0) {
				output.writeInt64(2, this.count);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.infos != null && this.infos.length > 0) {
				for (int i0 = 0; i0 < this.infos.length; i0 += 1) {
					PXHGameGetRoleStatisticsInfo element = this.infos[i0];
					if (element != null) {
						// An entry with winCount 3, lossCount 1 and a winRate has a body of 2 + 2
						// + 5 = 9 bytes, so this adds 1 + 1 + 9 = 11.
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.count);
			}
			return size;
		}

		public PXHGameGetRoleStatisticsRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					// Tag 10 is field 1, wire type 2, one nested entry per record. Entries are
					// appended after any kept from an earlier merge.
					case 10: {
						int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						final int i0 = this.infos == null ? 0 : this.infos.length;
						PXHGameGetRoleStatisticsInfo[] newArray = new PXHGameGetRoleStatisticsInfo[i0 + arrayLength0];
						if (i0 != 0) {
							System.arraycopy(this.infos, 0, newArray, 0, i0);
						}
						for (int i = i0; i < newArray.length - 1; i += 1) {
							newArray[i] = new PXHGameGetRoleStatisticsInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[newArray.length - 1] = new PXHGameGetRoleStatisticsInfo();
						input.readMessage(newArray[newArray.length - 1]);
						this.infos = newArray;
						break;
					}
					case 16: {
						this.count = input.readInt64();
						this.hasBits |= 0x1;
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
	}

	/**
	 * Empty request, like PXHGameGetGameModePermissionReq. In envelope slot 37, tag 298, an empty
	 * instance costs 2 tag bytes + 1 length byte = 3.
	 */
	final class PXHGameGetGameingReq extends MessageNano {
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetGameingReq() {
			clear();
		}

		public PXHGameGetGameingReq clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * With no known fields, every tag except 0 goes to the default branch and is skipped.
		 */
		public PXHGameGetGameingReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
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
	}

	/**
	 * Current-game state. Fields 1 to 11 have the same numbers and types as PXHGameGetRoomRes, and
	 * field 12 adds a repeated uint64 gameIds list accepted packed (tag 98) or unpacked (tag 96).
	 */
	final class PXHGameGetGameingRes extends MessageNano {
		private long roomId;
		private long startTime;
		private long duration;
		private byte[] extraData;
		private boolean isReady;
		private String roomName;
		private boolean isSpectator;
		private long maxPlayers;
		private long playerCount;
		private byte[] settings;
		private long status;
		public long[] gameIds;
		/**
		 * Eleven bits, 0x1 to 0x400, for fields 1 to 11. gameIds at field 12 has none.
		 */
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetGameingRes() {
			clear();
		}

		public PXHGameGetGameingRes clear() {
			this.hasBits = 0;
			roomId = 0L;
			startTime = 0L;
			duration = 0L;
			extraData = WireFormatNano.EMPTY_BYTES;
			isReady = false;
			roomName = "";
			isSpectator = false;
			maxPlayers = 0L;
			playerCount = 0L;
			settings = WireFormatNano.EMPTY_BYTES;
			status = 0L;
			gameIds = WireFormatNano.EMPTY_LONG_ARRAY;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				// roomId is written with writeInt64 here, while startTime and duration use
				// writeUInt64. On the wire both are plain varints.
				output.writeInt64(1, this.roomId);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeUInt64(2, this.startTime);
			}
			if ((this.hasBits & 0x4) != 0) {
				output.writeUInt64(3, this.duration);
			}
			if ((this.hasBits & 0x8) != 0) {
				output.writeBytes(4, this.extraData);
			}
			if ((this.hasBits & 0x10) != 0) {
				output.writeBool(5, this.isReady);
			}
			if ((this.hasBits & 0x20) != 0) {
				output.writeString(6, this.roomName);
			}
			if ((this.hasBits & 0x40) != 0) {
				output.writeBool(7, this.isSpectator);
			}
			if ((this.hasBits & 0x80) != 0) {
				// maxPlayers uses uint64 in this class but int64 in the room-creation and
				// room-by-id responses. For non-negative values the bytes are the same.
				output.writeUInt64(8, this.maxPlayers);
			}
			if ((this.hasBits & 0x100) != 0) {
				output.writeInt64(9, this.playerCount);
			}
			if ((this.hasBits & 0x200) != 0) {
				output.writeBytes(10, this.settings);
			}
			if ((this.hasBits & 0x400) != 0) {
				output.writeInt64(11, this.status);
			}
			// Written last, after field 11, in ascending field order. Each element is its own
			// tag-96 pair.
			if (this.gameIds != null && this.gameIds.length > 0) {
				for (int i0 = 0; i0 < this.gameIds.length; i0 += 1) {
					output.writeUInt64(12, this.gameIds[i0]);
				}
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(2, this.startTime);
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(3, this.duration);
			}
			if ((this.hasBits & 0x8) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(4, this.extraData);
			}
			if ((this.hasBits & 0x10) != 0) {
				size += CodedOutputByteBufferNano.computeBoolSize(5, this.isReady);
			}
			if ((this.hasBits & 0x20) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(6, this.roomName);
			}
			if ((this.hasBits & 0x40) != 0) {
				size += CodedOutputByteBufferNano.computeBoolSize(7, this.isSpectator);
			}
			if ((this.hasBits & 0x80) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(8, this.maxPlayers);
			}
			if ((this.hasBits & 0x100) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(9, this.playerCount);
			}
			if ((this.hasBits & 0x200) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(10, this.settings);
			}
			if ((this.hasBits & 0x400) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(11, this.status);
			}
			if (this.gameIds != null && this.gameIds.length > 0) {
				int dataSize0 = 0;
				for (int i0 = 0; i0 < this.gameIds.length; i0 += 1) {
					dataSize0 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(
							this.gameIds[i0]);
				}
				size += dataSize0;
				// Tag 96 for field 12 still fits in one byte, so each element adds one tag byte.
				// gameIds {200} cost 2 + 1 = 3 bytes.
				size += 1 * this.gameIds.length;
			}
			return size;
		}

		/**
		 * Decoding these bytes as PXHGameGetRoomRes would read fields 1 to 11 the same way and
		 * skip gameIds as unknown.
		 */
		public PXHGameGetGameingRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.roomId = input.readInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.startTime = input.readUInt64();
						this.hasBits |= 0x2;
						break;
					}
					case 24: {
						this.duration = input.readUInt64();
						this.hasBits |= 0x4;
						break;
					}
					case 34: {
						this.extraData = input.readBytes();
						this.hasBits |= 0x8;
						break;
					}
					case 40: {
						this.isReady = input.readBool();
						this.hasBits |= 0x10;
						break;
					}
					case 50: {
						this.roomName = input.readString();
						this.hasBits |= 0x20;
						break;
					}
					case 56: {
						this.isSpectator = input.readBool();
						this.hasBits |= 0x40;
						break;
					}
					case 64: {
						this.maxPlayers = input.readUInt64();
						this.hasBits |= 0x80;
						break;
					}
					case 72: {
						this.playerCount = input.readInt64();
						this.hasBits |= 0x100;
						break;
					}
					case 82: {
						this.settings = input.readBytes();
						this.hasBits |= 0x200;
						break;
					}
					case 88: {
						this.status = input.readInt64();
						this.hasBits |= 0x400;
						break;
					}
					// Tag 96 is field 12 unpacked; tag 98 below is field 12 packed. Both append to
					// gameIds.
					case 96: {
						int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
						final int i0 = this.gameIds == null ? 0 : this.gameIds.length;
						long[] newArray = new long[i0 + arrayLength0];
						if (i0 != 0) {
							System.arraycopy(this.gameIds, 0, newArray, 0, i0);
						}
						for (int i = i0; i < newArray.length - 1; i += 1) {
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						newArray[newArray.length - 1] = input.readUInt64();
						this.gameIds = newArray;
						break;
					}
					// The count, rewind, read and popLimit steps match the other packed branches.
					// The limit must be restored before decoding continues.
					case 98: {
						int length2 = input.readRawVarint32();
						int limit = input.pushLimit(length2);
						int arrayLength2 = 0;
						int pos2 = input.getPosition();
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt64();
							arrayLength2 += 1;
						}
						input.rewindToPosition(pos2);
						final int i2 = this.gameIds == null ? 0 : this.gameIds.length;
						long[] newArray = new long[i2 + arrayLength2];
						if (i2 != 0) {
							System.arraycopy(this.gameIds, 0, newArray, 0, i2);
						}
						for (int i = i2; i < newArray.length; i += 1) {
							newArray[i] = input.readUInt64();
						}
						this.gameIds = newArray;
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
	}

	/**
	 * Repeated uint64 ids at field 1, then three optional uint64 values at fields 2 to 4 with bits
	 * 0x1, 0x2 and 0x4.
	 */
	final class PXHGameGetPublicPermissionReq extends MessageNano {
		public long[] ids;
		private long firstValue;
		private long secondValue;
		private long thirdValue;
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetPublicPermissionReq() {
			clear();
		}

		public PXHGameGetPublicPermissionReq clear() {
			this.hasBits = 0;
			ids = WireFormatNano.EMPTY_LONG_ARRAY;
			firstValue = 0L;
			secondValue = 0L;
			thirdValue = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// ids are written first, as field 1, and always unpacked, one tag-8 pair per id.
			if (this.ids != null && this.ids.length > 0) {
				for (int i0 = 0; i0 < this.ids.length; i0 += 1) {
					output.writeUInt64(1, this.ids[i0]);
				}
			}
			if ((this.hasBits & 0x1) != 0) {
				output.writeUInt64(2, this.firstValue);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeUInt64(3, this.secondValue);
			}
			if ((this.hasBits & 0x4) != 0) {
				output.writeUInt64(4, this.thirdValue);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.ids != null && this.ids.length > 0) {
				int dataSize0 = 0;
				for (int i0 = 0; i0 < this.ids.length; i0 += 1) {
					dataSize0 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(
							this.ids[i0]);
				}
				size += dataSize0;
				// Tag 8 fits in one byte, so each id adds one tag byte. ids {1, 2} plus firstValue
				// 5 total 2 + 2 + 2 = 6 bytes.
				size += 1 * this.ids.length;
			}
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(2, this.firstValue);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(3, this.secondValue);
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(4, this.thirdValue);
			}
			return size;
		}

		public PXHGameGetPublicPermissionReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					// Tag 8 is field 1 unpacked and tag 10 is field 1 packed. Both append to ids,
					// keeping ids decoded earlier.
					case 8: {
						int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
						final int i0 = this.ids == null ? 0 : this.ids.length;
						long[] newArray = new long[i0 + arrayLength0];
						if (i0 != 0) {
							System.arraycopy(this.ids, 0, newArray, 0, i0);
						}
						for (int i = i0; i < newArray.length - 1; i += 1) {
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						newArray[newArray.length - 1] = input.readUInt64();
						this.ids = newArray;
						break;
					}
					case 10: {
						int length2 = input.readRawVarint32();
						int limit = input.pushLimit(length2);
						int arrayLength2 = 0;
						int pos2 = input.getPosition();
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt64();
							arrayLength2 += 1;
						}
						input.rewindToPosition(pos2);
						final int i2 = this.ids == null ? 0 : this.ids.length;
						long[] newArray = new long[i2 + arrayLength2];
						if (i2 != 0) {
							System.arraycopy(this.ids, 0, newArray, 0, i2);
						}
						for (int i = i2; i < newArray.length; i += 1) {
							newArray[i] = input.readUInt64();
						}
						this.ids = newArray;
						input.popLimit(limit);
						break;
					}
					case 16: {
						this.firstValue = input.readUInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 24: {
						this.secondValue = input.readUInt64();
						this.hasBits |= 0x2;
						break;
					}
					case 32: {
						this.thirdValue = input.readUInt64();
						this.hasBits |= 0x4;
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
	}

	/**
	 * Single optional byte field at field 1. The bytes are stored as read and not parsed here.
	 */
	final class PXHGameGetPublicPermissionRes extends MessageNano {
		private byte[] data;
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetPublicPermissionRes() {
			clear();
		}

		public PXHGameGetPublicPermissionRes clear() {
			this.hasBits = 0;
			data = WireFormatNano.EMPTY_BYTES;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				// A present but empty data array still costs 2 bytes: tag 10 and a zero length.
				output.writeBytes(1, this.data);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(1, this.data);
			}
			return size;
		}

		/**
		 * readBytes returns the length-prefixed bytes of tag 10. A later occurrence replaces the
		 * earlier array and does not append to it.
		 */
		public PXHGameGetPublicPermissionRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 10: {
						this.data = input.readBytes();
						this.hasBits |= 0x1;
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
	}

	/**
	 * Single optional string at field 1, written only when it was decoded.
	 */
	final class PXHGameSetUserPhoneNumberReq extends MessageNano {
		private String phoneNumber;
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameSetUserPhoneNumberReq() {
			clear();
		}

		public PXHGameSetUserPhoneNumberReq clear() {
			this.hasBits = 0;
			phoneNumber = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				// UTF-8 with a length prefix. A 11-character ASCII string costs 1 + 1 + 11 = 13
				// bytes.
				output.writeString(1, this.phoneNumber);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.phoneNumber);
			}
			return size;
		}

		/**
		 * Tag 10 is field 1, wire type 2. Any other field is skipped.
		 */
		public PXHGameSetUserPhoneNumberReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 10: {
						this.phoneNumber = input.readString();
						this.hasBits |= 0x1;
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
	}

	/**
	 * Empty response. Decoding skips any fields it meets, and encoding writes no fields of its
	 * own.
	 */
	final class PXHGameSetUserPhoneNumberRes extends MessageNano {
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameSetUserPhoneNumberRes() {
			clear();
		}

		public PXHGameSetUserPhoneNumberRes clear() {
			cachedSize = -1;
			return this;
		}

		public PXHGameSetUserPhoneNumberRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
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
	}

	/**
	 * Room state with fields 1 to 11: int64 roomId, uint64 startTime and duration, bytes,
	 * booleans, a string name, uint64 maxPlayers, int64 playerCount, a second byte array and int64
	 * status.
	 */
	final class PXHGameGetRoomRes extends MessageNano {
		private long roomId;
		private long startTime;
		private long duration;
		private byte[] extraData;
		private boolean isReady;
		private String roomName;
		private boolean isSpectator;
		private long maxPlayers;
		private long playerCount;
		private byte[] settings;
		private long status;
		/**
		 * Eleven bits, 0x1 to 0x400, one per field in field order.
		 */
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetRoomRes() {
			clear();
		}

		public PXHGameGetRoomRes clear() {
			this.hasBits = 0;
			roomId = 0L;
			startTime = 0L;
			duration = 0L;
			extraData = WireFormatNano.EMPTY_BYTES;
			isReady = false;
			roomName = "";
			isSpectator = false;
			maxPlayers = 0L;
			playerCount = 0L;
			settings = WireFormatNano.EMPTY_BYTES;
			status = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeInt64(1, this.roomId);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeUInt64(2, this.startTime);
			}
			if ((this.hasBits & 0x4) != 0) {
				output.writeUInt64(3, this.duration);
			}
			if ((this.hasBits & 0x8) != 0) {
				output.writeBytes(4, this.extraData);
			}
			if ((this.hasBits & 0x10) != 0) {
				output.writeBool(5, this.isReady);
			}
			if ((this.hasBits & 0x20) != 0) {
				output.writeString(6, this.roomName);
			}
			if ((this.hasBits & 0x40) != 0) {
				output.writeBool(7, this.isSpectator);
			}
			if ((this.hasBits & 0x80) != 0) {
				output.writeUInt64(8, this.maxPlayers);
			}
			if ((this.hasBits & 0x100) != 0) {
				output.writeInt64(9, this.playerCount);
			}
			if ((this.hasBits & 0x200) != 0) {
				// Field 10 is a byte field, tag 82 (10 << 3 | 2), written only when decoded.
				output.writeBytes(10, this.settings);
			}
			if ((this.hasBits & 0x400) != 0) {
				output.writeInt64(11, this.status);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(2, this.startTime);
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(3, this.duration);
			}
			if ((this.hasBits & 0x8) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(4, this.extraData);
			}
			if ((this.hasBits & 0x10) != 0) {
				size += CodedOutputByteBufferNano.computeBoolSize(5, this.isReady);
			}
			if ((this.hasBits & 0x20) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(6, this.roomName);
			}
			if ((this.hasBits & 0x40) != 0) {
				size += CodedOutputByteBufferNano.computeBoolSize(7, this.isSpectator);
			}
			if ((this.hasBits & 0x80) != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(8, this.maxPlayers);
			}
			if ((this.hasBits & 0x100) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(9, this.playerCount);
			}
			if ((this.hasBits & 0x200) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(10, this.settings);
			}
			if ((this.hasBits & 0x400) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(11, this.status);
			}
			return size;
		}

		/**
		 * Decodes by overwriting each scalar. The byte arrays are replaced by the arrays readBytes
		 * returns.
		 */
		public PXHGameGetRoomRes readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.roomId = input.readInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.startTime = input.readUInt64();
						this.hasBits |= 0x2;
						break;
					}
					case 24: {
						this.duration = input.readUInt64();
						this.hasBits |= 0x4;
						break;
					}
					case 34: {
						this.extraData = input.readBytes();
						this.hasBits |= 0x8;
						break;
					}
					case 40: {
						this.isReady = input.readBool();
						this.hasBits |= 0x10;
						break;
					}
					case 50: {
						this.roomName = input.readString();
						this.hasBits |= 0x20;
						break;
					}
					case 56: {
						this.isSpectator = input.readBool();
						this.hasBits |= 0x40;
						break;
					}
					case 64: {
						this.maxPlayers = input.readUInt64();
						this.hasBits |= 0x80;
						break;
					}
					case 72: {
						this.playerCount = input.readInt64();
						this.hasBits |= 0x100;
						break;
					}
					case 82: {
						this.settings = input.readBytes();
						this.hasBits |= 0x200;
						break;
					}
					case 88: {
						this.status = input.readInt64();
						this.hasBits |= 0x400;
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
	}

	/**
	 * Six optional fields: int64 values at fields 1, 2, 5 and 6, and floats at fields 3 and 4
	 * under tags 29 and 37, wire type 5.
	 */
	final class PXHGameGetRoomReq extends MessageNano {
		private long firstValue;
		private long secondValue;
		private float firstScale;
		private float secondScale;
		private long thirdValue;
		private long fourthValue;
		/**
		 * Bits 0x1 to 0x20, one per field in field-number order.
		 */
		private int hasBits;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PXHGameGetRoomReq() {
			clear();
		}

		public PXHGameGetRoomReq clear() {
			this.hasBits = 0;
			firstValue = 0L;
			secondValue = 0L;
			firstScale = 0.0f;
			secondScale = 0.0f;
			thirdValue = 0L;
			fourthValue = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.hasBits & 0x1) != 0) {
				output.writeInt64(1, this.firstValue);
			}
			if ((this.hasBits & 0x2) != 0) {
				output.writeInt64(2, this.secondValue);
			}
			if ((this.hasBits & 0x4) != 0) {
				output.writeFloat(3, this.firstScale);
			}
			if ((this.hasBits & 0x8) != 0) {
				// Each float present adds 5 bytes. With all six fields set and small non-negative
				// longs, the message is 4 × 2 + 2 × 5 = 18 bytes.
				output.writeFloat(4, this.secondScale);
			}
			if ((this.hasBits & 0x10) != 0) {
				output.writeInt64(5, this.thirdValue);
			}
			if ((this.hasBits & 0x20) != 0) {
				output.writeInt64(6, this.fourthValue);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.hasBits & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.firstValue);
			}
			if ((this.hasBits & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.secondValue);
			}
			if ((this.hasBits & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeFloatSize(3, this.firstScale);
			}
			if ((this.hasBits & 0x8) != 0) {
				size += CodedOutputByteBufferNano.computeFloatSize(4, this.secondScale);
			}
			if ((this.hasBits & 0x10) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(5, this.thirdValue);
			}
			if ((this.hasBits & 0x20) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(6, this.fourthValue);
			}
			return size;
		}

		/**
		 * Tags 29 and 37 carry fixed 4-byte floats; a float field sent under a varint tag would
		 * not match and would be skipped.
		 */
		public PXHGameGetRoomReq readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						this.firstValue = input.readInt64();
						this.hasBits |= 0x1;
						break;
					}
					case 16: {
						this.secondValue = input.readInt64();
						this.hasBits |= 0x2;
						break;
					}
					case 29: {
						this.firstScale = input.readFloat();
						this.hasBits |= 0x4;
						break;
					}
					// Tag 37 is field 4 with wire type 5 (4 << 3 | 5).
					case 37: {
						this.secondScale = input.readFloat();
						this.hasBits |= 0x8;
						break;
					}
					case 40: {
						this.thirdValue = input.readInt64();
						this.hasBits |= 0x10;
						break;
					}
					case 48: {
						this.fourthValue = input.readInt64();
						this.hasBits |= 0x20;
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
	}

	/**
	 * Envelope: uri (field 1), header (field 2) and one slot per payload type at fields 21 to 42
	 * and 10001. Nothing here limits it to one payload; every non-null slot is written.
	 */
	final class XHGameProto extends MessageNano {
		/**
		 * Command code. clear sets it to 1, and readFrom only replaces it with values from its
		 * accepted list.
		 */
		public int uri;
		/**
		 * Nested header from XhCommon. Null means absent, and a null header is not written.
		 */
		public XhCommon.WerwolfPHeader header;
		/**
		 * Each payload slot stays null until a caller assigns it or decoding meets its tag.
		 */
		public PXHGameGetRoomReq getRoomReq;
		public PXHGameGetRoomRes getRoomRes;
		public PXHGameGetUserInfoReq getUserInfoReq;
		public PXHGameGetUserInfoRes getUserInfoRes;
		public PXHGameGetGameModePermissionReq getGameModePermissionReq;
		public PXHGameGetGameModePermissionRes getGameModePermissionRes;
		public PXHGameCreateRoomReq createRoomReq;
		public PXHGameCreateRoomRes createRoomRes;
		public PXHGameGetRoomByIdReq getRoomByIdReq;
		public PXHGameGetRoomByIdRes getRoomByIdRes;
		public PXHGameSetRoomPublicReq setRoomPublicReq;
		public PXHGameSetRoomPublicRes setRoomPublicRes;
		public PXHGameSetRoomPublicBroadcast setRoomPublicBroadcast;
		public PXHGameGetHistoryRecordReq getHistoryRecordReq;
		public PXHGameGetHistoryRecordRes getHistoryRecordRes;
		public PXHGameGetRoleStatisticsReq getRoleStatisticsReq;
		public PXHGameGetRoleStatisticsRes getRoleStatisticsRes;
		public PXHGameGetGameingReq getGameingReq;
		public PXHGameGetGameingRes getGameingRes;
		public PXHGameGetPublicPermissionReq getPublicPermissionReq;
		public PXHGameGetPublicPermissionRes getPublicPermissionRes;
		public PXHGameSetUserPhoneNumberReq setUserPhoneNumberReq;
		public PXHGameSetUserPhoneNumberRes setUserPhoneNumberRes;

		/**
		 * Merging into an envelope that already holds data keeps the existing slots and merges new
		 * data into them. Call clear first to decode a fresh message into a reused instance.
		 */
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public XHGameProto() {
			clear();
		}

		/**
		 * Resets uri, header and every slot. setRoomPublicBroadcast is reset last although it is
		 * declared earlier, which does not change the result.
		 */
		public XHGameProto clear() {
			uri = 1;
			// Nulling slots drops references instead of clearing the nested objects, so a message
			// taken earlier from a slot keeps its contents.
			header = null;
			getRoomReq = null;
			getRoomRes = null;
			getUserInfoReq = null;
			getUserInfoRes = null;
			getGameModePermissionReq = null;
			getGameModePermissionRes = null;
			createRoomReq = null;
			createRoomRes = null;
			getRoomByIdReq = null;
			getRoomByIdRes = null;
			setRoomPublicReq = null;
			setRoomPublicRes = null;
			getHistoryRecordReq = null;
			getHistoryRecordRes = null;
			getRoleStatisticsReq = null;
			getRoleStatisticsRes = null;
			getGameingReq = null;
			getGameingRes = null;
			getPublicPermissionReq = null;
			getPublicPermissionRes = null;
			setUserPhoneNumberReq = null;
			setUserPhoneNumberRes = null;
			setRoomPublicBroadcast = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes uri, then header, then the slots in ascending field number, ending with field
		 * 10001. Decoders accept any order, but computeSerializedSize must cover the same set of
		 * slots.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// uri has no presence check and is always written, even at its default. A cleared
			// envelope serializes to 2 bytes: tag 8 and value 1.
			output.writeInt32(1, this.uri);
			if (this.header != null) {
				// Field 2, wire type 2: tag byte 18, then the header's length, then its body.
				output.writeMessage(2, this.header);
			}
			if (this.getRoomReq != null) {
				// Fields 21 and above need a 2-byte tag: 21 << 3 | 2 = 170, which is above 127.
				output.writeMessage(21, this.getRoomReq);
			}
			if (this.getRoomRes != null) {
				output.writeMessage(22, this.getRoomRes);
			}
			if (this.getUserInfoReq != null) {
				output.writeMessage(23, this.getUserInfoReq);
			}
			if (this.getUserInfoRes != null) {
				output.writeMessage(24, this.getUserInfoRes);
			}
			if (this.getGameModePermissionReq != null) {
				output.writeMessage(25, this.getGameModePermissionReq);
			}
			if (this.getGameModePermissionRes != null) {
				output.writeMessage(26, this.getGameModePermissionRes);
			}
			if (this.createRoomReq != null) {
				output.writeMessage(27, this.createRoomReq);
			}
			if (this.createRoomRes != null) {
				output.writeMessage(28, this.createRoomRes);
			}
			if (this.getRoomByIdReq != null) {
				output.writeMessage(29, this.getRoomByIdReq);
			}
			if (this.getRoomByIdRes != null) {
				output.writeMessage(30, this.getRoomByIdRes);
			}
			if (this.setRoomPublicReq != null) {
				output.writeMessage(31, this.setRoomPublicReq);
			}
			if (this.setRoomPublicRes != null) {
				output.writeMessage(32, this.setRoomPublicRes);
			}
			if (this.getHistoryRecordReq != null) {
				output.writeMessage(33, this.getHistoryRecordReq);
			}
			if (this.getHistoryRecordRes != null) {
				output.writeMessage(34, this.getHistoryRecordRes);
			}
			if (this.getRoleStatisticsReq != null) {
				output.writeMessage(35, this.getRoleStatisticsReq);
			}
			if (this.getRoleStatisticsRes != null) {
				output.writeMessage(36, this.getRoleStatisticsRes);
			}
			if (this.getGameingReq != null) {
				output.writeMessage(37, this.getGameingReq);
			}
			if (this.getGameingRes != null) {
				output.writeMessage(38, this.getGameingRes);
			}
			if (this.getPublicPermissionReq != null) {
				output.writeMessage(39, this.getPublicPermissionReq);
			}
			if (this.getPublicPermissionRes != null) {
				output.writeMessage(40, this.getPublicPermissionRes);
			}
			if (this.setUserPhoneNumberReq != null) {
				output.writeMessage(41, this.setUserPhoneNumberReq);
			}
			if (this.setUserPhoneNumberRes != null) {
				output.writeMessage(42, this.setUserPhoneNumberRes);
			}
			if (this.setRoomPublicBroadcast != null) {
				// Field 10001 gives tag 80010, a 3-byte varint. This slot therefore costs 3 tag
				// bytes plus the length and the body.
				output.writeMessage(10001, this.setRoomPublicBroadcast);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// Counted unconditionally to match writeTo; a negative uri would cost 10 bytes.
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
			if (this.header != null) {
				// computeMessageSize also fills the nested message's cached size, which
				// writeMessage later reads for the length prefix. Size must therefore be computed
				// before writing, as MessageNano.toByteArray does.
				size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
			}
			if (this.getRoomReq != null) {
				// For a getRoomReq with only firstValue 1, this adds a 2-byte tag + 1 length byte
				// + a 2-byte body = 5.
				size += CodedOutputByteBufferNano.computeMessageSize(21, this.getRoomReq);
			}
			if (this.getRoomRes != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(22, this.getRoomRes);
			}
			if (this.getUserInfoReq != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(23, this.getUserInfoReq);
			}
			if (this.getUserInfoRes != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(24, this.getUserInfoRes);
			}
			if (this.getGameModePermissionReq != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(25, this.getGameModePermissionReq);
			}
			if (this.getGameModePermissionRes != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(26, this.getGameModePermissionRes);
			}
			if (this.createRoomReq != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(27, this.createRoomReq);
			}
			if (this.createRoomRes != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(28, this.createRoomRes);
			}
			if (this.getRoomByIdReq != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(29, this.getRoomByIdReq);
			}
			if (this.getRoomByIdRes != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(30, this.getRoomByIdRes);
			}
			if (this.setRoomPublicReq != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(31, this.setRoomPublicReq);
			}
			if (this.setRoomPublicRes != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(32, this.setRoomPublicRes);
			}
			if (this.getHistoryRecordReq != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(33, this.getHistoryRecordReq);
			}
			if (this.getHistoryRecordRes != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(34, this.getHistoryRecordRes);
			}
			if (this.getRoleStatisticsReq != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(35, this.getRoleStatisticsReq);
			}
			if (this.getRoleStatisticsRes != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(36, this.getRoleStatisticsRes);
			}
			if (this.getGameingReq != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(37, this.getGameingReq);
			}
			if (this.getGameingRes != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(38, this.getGameingRes);
			}
			if (this.getPublicPermissionReq != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(39, this.getPublicPermissionReq);
			}
			if (this.getPublicPermissionRes != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(40, this.getPublicPermissionRes);
			}
			if (this.setUserPhoneNumberReq != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(41, this.setUserPhoneNumberReq);
			}
			if (this.setUserPhoneNumberRes != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(42, this.setUserPhoneNumberRes);
			}
			if (this.setRoomPublicBroadcast != null) {
				// Counted last, as it is written last. A missing term here would make the
				// enclosing length prefix too short.
				size += CodedOutputByteBufferNano.computeMessageSize(10001, this.setRoomPublicBroadcast);
			}
			return size;
		}

		/**
		 * Loops until the input ends or an end-group tag appears. Each known tag either updates
		 * uri or merges into its slot, creating the slot object when it is null.
		 */
		public XHGameProto readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					case 8: {
						// readInt32 reads the varint and keeps its low 32 bits, so a sign-extended
						// negative value comes back as the same negative int.
						int value = input.readInt32();
						// Only command values known to the protocol are taken over; others are ignored
						if (value == 1
								|| value == 17001 || value == 17003 || value == 17005 || value == 17007
								|| value == 17333 || value == 17345 || value == 17351 || value == 17555
								|| value == 17607 || value == 17657 || value == 17999
								|| value == 23011 || value == 23013 || value == 23015 || value == 23017
								|| value == 37401 || value == 38301
								|| value == 47011 || value == 47021 || value == 47031 || value == 47041
								|| value == 60001 || value == 75401 || value == 76201 || value == 80001
								|| value == 83301 || value == 86001
								|| (value >= 17100 && value <= 17101)
								|| (value >= 17300 && value <= 17302)
								|| (value >= 17306 && value <= 17312)
								|| (value >= 17320 && value <= 17323)
								|| (value >= 17330 && value <= 17331)
								|| (value >= 17335 && value <= 17336)
								|| (value >= 17401 && value <= 17408)
								|| (value >= 17430 && value <= 17432)
								|| (value >= 17501 && value <= 17511)
								|| (value >= 17520 && value <= 17528)
								|| (value >= 17551 && value <= 17553)
								|| (value >= 17560 && value <= 17561)
								|| (value >= 17601 && value <= 17605)
								|| (value >= 17651 && value <= 17655)
								|| (value >= 17700 && value <= 17706)
								|| (value >= 17899 && value <= 17907)
								|| (value >= 18200 && value <= 18206)
								|| (value >= 18208 && value <= 18209)
								|| (value >= 18211 && value <= 18233)
								|| (value >= 19001 && value <= 19047)
								|| (value >= 19101 && value <= 19102)
								|| (value >= 19111 && value <= 19120)
								|| (value >= 19131 && value <= 19135)
								|| (value >= 19201 && value <= 19210)
								|| (value >= 19213 && value <= 19225)
								|| (value >= 19316 && value <= 19317)
								|| (value >= 19322 && value <= 19323)
								|| (value >= 19340 && value <= 19341)
								|| (value >= 19350 && value <= 19351)
								|| (value >= 19360 && value <= 19363)
								|| (value >= 21000 && value <= 21011)
								|| (value >= 22000 && value <= 22009)
								|| (value >= 23000 && value <= 23009)
								|| (value >= 23019 && value <= 23025)
								|| (value >= 24000 && value <= 24012)
								|| (value >= 25049 && value <= 25059)
								|| (value >= 26000 && value <= 26017)
								|| (value >= 26100 && value <= 26116)
								|| (value >= 26118 && value <= 26130)
								|| (value >= 27000 && value <= 27006)
								|| (value >= 27008 && value <= 27038)
								|| (value >= 28000 && value <= 28019)
								|| (value >= 28030 && value <= 28038)
								|| (value >= 28200 && value <= 28213)
								|| (value >= 28300 && value <= 28309)
								|| (value >= 28500 && value <= 28520)
								|| (value >= 37001 && value <= 37003)
								|| (value >= 37101 && value <= 37102)
								|| (value >= 37201 && value <= 37202)
								|| (value >= 37301 && value <= 37302)
								|| (value >= 37308 && value <= 37311)
								|| (value >= 37501 && value <= 37504)
								|| (value >= 37601 && value <= 37605)
								|| (value >= 37701 && value <= 37703)
								|| (value >= 37801 && value <= 37802)
								|| (value >= 37901 && value <= 37908)
								|| (value >= 38101 && value <= 38103)
								|| (value >= 38201 && value <= 38203)
								|| (value >= 38401 && value <= 38403)
								|| (value >= 38501 && value <= 38506)
								|| (value >= 38601 && value <= 38602)
								|| (value >= 38701 && value <= 38702)
								|| (value >= 38801 && value <= 38803)
								|| (value >= 47001 && value <= 47002)
								|| (value >= 47101 && value <= 47104)
								|| (value >= 47201 && value <= 47202)
								|| (value >= 47211 && value <= 47212)
								|| (value >= 47301 && value <= 47304)
								|| (value >= 47401 && value <= 47405)
								|| (value >= 47501 && value <= 47502)
								|| (value >= 47601 && value <= 47602)
								|| (value >= 47701 && value <= 47702)
								|| (value >= 48001 && value <= 48002)
								|| (value >= 48101 && value <= 48104)
								|| (value >= 48201 && value <= 48203)
								|| (value >= 48301 && value <= 48304)
								|| (value >= 48401 && value <= 48403)
								|| (value >= 48501 && value <= 48502)
								|| (value >= 48511 && value <= 48512)
								|| (value >= 48521 && value <= 48523)
								|| (value >= 50001 && value <= 50026)
								|| (value >= 50100 && value <= 50108)
								|| (value >= 50110 && value <= 50129)
								|| (value >= 50200 && value <= 50217)
								|| (value >= 50300 && value <= 50322)
								|| (value >= 50400 && value <= 50406)
								|| (value >= 50500 && value <= 50504)
								|| (value >= 50600 && value <= 50615)
								|| (value >= 51300 && value <= 51308)
								|| (value >= 70001 && value <= 70014)
								|| (value >= 70017 && value <= 70026)
								|| (value >= 70101 && value <= 70107)
								|| (value >= 72001 && value <= 72092)
								|| (value >= 72099 && value <= 72123)
								|| (value >= 73001 && value <= 73018)
								|| (value >= 74001 && value <= 74032)
								|| (value >= 74100 && value <= 74105)
								|| (value >= 74108 && value <= 74117)
								|| (value >= 75001 && value <= 75006)
								|| (value >= 75031 && value <= 75032)
								|| (value >= 75101 && value <= 75102)
								|| (value >= 75201 && value <= 75202)
								|| (value >= 75301 && value <= 75310)
								|| (value >= 76001 && value <= 76002)
								|| (value >= 76101 && value <= 76102)
								|| (value >= 76301 && value <= 76334)
								|| (value >= 76401 && value <= 76404)
								|| (value >= 77001 && value <= 77003)
								|| (value >= 78001 && value <= 78003)
								|| (value >= 79001 && value <= 79004)
								|| (value >= 79007 && value <= 79014)
								|| (value >= 79019 && value <= 79030)
								|| (value >= 80101 && value <= 80102)
								|| (value >= 80201 && value <= 80204)
								|| (value >= 81001 && value <= 81006)
								|| (value >= 82001 && value <= 82017)
								|| (value >= 83001 && value <= 83018)
								|| (value >= 84001 && value <= 84020)
								|| (value >= 85001 && value <= 85014)
								|| (value >= 85101 && value <= 85102)
								|| (value >= 87001 && value <= 87002)) {
							// A value outside the accepted set is dropped and uri keeps its
							// previous value, which is 1 on a freshly constructed envelope.
							this.uri = value;
						}
						break;
					}
					case 18: {
						// Creates the header only the first time. A second field-2 record merges
						// into the same object instead of replacing it, as protobuf does for
						// singular message fields.
						if (this.header == null) {
							this.header = new XhCommon.WerwolfPHeader();
						}
						input.readMessage(this.header);
						break;
					}
					// Tag 170 is field 21. Each slot's tag is field << 3 | 2, so the last slot in
					// this range, field 42, is tag 338.
					case 170: {
						if (this.getRoomReq == null) {
							this.getRoomReq = new PXHGameGetRoomReq();
						}
						// readMessage reads the length prefix, limits the nested decode to it, and
						// checks that the nested decode ended exactly at that limit.
						input.readMessage(this.getRoomReq);
						break;
					}
					case 178: {
						if (this.getRoomRes == null) {
							this.getRoomRes = new PXHGameGetRoomRes();
						}
						input.readMessage(this.getRoomRes);
						break;
					}
					case 186: {
						if (this.getUserInfoReq == null) {
							this.getUserInfoReq = new PXHGameGetUserInfoReq();
						}
						input.readMessage(this.getUserInfoReq);
						break;
					}
					case 194: {
						if (this.getUserInfoRes == null) {
							this.getUserInfoRes = new PXHGameGetUserInfoRes();
						}
						input.readMessage(this.getUserInfoRes);
						break;
					}
					// Tag 202 is field 25. The permission request has no fields, so its record is
					// normally tag, zero length, and nothing else.
					case 202: {
						if (this.getGameModePermissionReq == null) {
							this.getGameModePermissionReq = new PXHGameGetGameModePermissionReq();
						}
						input.readMessage(this.getGameModePermissionReq);
						break;
					}
					case 210: {
						if (this.getGameModePermissionRes == null) {
							this.getGameModePermissionRes = new PXHGameGetGameModePermissionRes();
						}
						input.readMessage(this.getGameModePermissionRes);
						break;
					}
					case 218: {
						if (this.createRoomReq == null) {
							this.createRoomReq = new PXHGameCreateRoomReq();
						}
						input.readMessage(this.createRoomReq);
						break;
					}
					case 226: {
						if (this.createRoomRes == null) {
							this.createRoomRes = new PXHGameCreateRoomRes();
						}
						input.readMessage(this.createRoomRes);
						break;
					}
					case 234: {
						if (this.getRoomByIdReq == null) {
							this.getRoomByIdReq = new PXHGameGetRoomByIdReq();
						}
						input.readMessage(this.getRoomByIdReq);
						break;
					}
					case 242: {
						if (this.getRoomByIdRes == null) {
							this.getRoomByIdRes = new PXHGameGetRoomByIdRes();
						}
						input.readMessage(this.getRoomByIdRes);
						break;
					}
					case 250: {
						if (this.setRoomPublicReq == null) {
							this.setRoomPublicReq = new PXHGameSetRoomPublicReq();
						}
						input.readMessage(this.setRoomPublicReq);
						break;
					}
					// Tag 258 is field 32, the response slot, while tag 80010 further down is the
					// broadcast slot. Both hold a message with the same layout.
					case 258: {
						if (this.setRoomPublicRes == null) {
							this.setRoomPublicRes = new PXHGameSetRoomPublicRes();
						}
						input.readMessage(this.setRoomPublicRes);
						break;
					}
					case 266: {
						if (this.getHistoryRecordReq == null) {
							this.getHistoryRecordReq = new PXHGameGetHistoryRecordReq();
						}
						input.readMessage(this.getHistoryRecordReq);
						break;
					}
					case 274: {
						if (this.getHistoryRecordRes == null) {
							this.getHistoryRecordRes = new PXHGameGetHistoryRecordRes();
						}
						input.readMessage(this.getHistoryRecordRes);
						break;
					}
					case 282: {
						if (this.getRoleStatisticsReq == null) {
							this.getRoleStatisticsReq = new PXHGameGetRoleStatisticsReq();
						}
						input.readMessage(this.getRoleStatisticsReq);
						break;
					}
					case 290: {
						if (this.getRoleStatisticsRes == null) {
							this.getRoleStatisticsRes = new PXHGameGetRoleStatisticsRes();
						}
						input.readMessage(this.getRoleStatisticsRes);
						break;
					}
					// Tag 298 is field 37. An empty request here still creates the slot object, so
					// a non-null getGameingReq tells the caller the field was present.
					case 298: {
						if (this.getGameingReq == null) {
							this.getGameingReq = new PXHGameGetGameingReq();
						}
						input.readMessage(this.getGameingReq);
						break;
					}
					case 306: {
						if (this.getGameingRes == null) {
							this.getGameingRes = new PXHGameGetGameingRes();
						}
						input.readMessage(this.getGameingRes);
						break;
					}
					case 314: {
						if (this.getPublicPermissionReq == null) {
							this.getPublicPermissionReq = new PXHGameGetPublicPermissionReq();
						}
						input.readMessage(this.getPublicPermissionReq);
						break;
					}
					case 322: {
						if (this.getPublicPermissionRes == null) {
							this.getPublicPermissionRes = new PXHGameGetPublicPermissionRes();
						}
						input.readMessage(this.getPublicPermissionRes);
						break;
					}
					case 330: {
						if (this.setUserPhoneNumberReq == null) {
							this.setUserPhoneNumberReq = new PXHGameSetUserPhoneNumberReq();
						}
						input.readMessage(this.setUserPhoneNumberReq);
						break;
					}
					case 338: {
						if (this.setUserPhoneNumberRes == null) {
							this.setUserPhoneNumberRes = new PXHGameSetUserPhoneNumberRes();
						}
						input.readMessage(this.setUserPhoneNumberRes);
						break;
					}
					// Tag 80010 is field 10001 (10001 × 8 + 2).
					case 80010: {
						if (this.setRoomPublicBroadcast == null) {
							this.setRoomPublicBroadcast = new PXHGameSetRoomPublicBroadcast();
						}
						input.readMessage(this.setRoomPublicBroadcast);
						break;
					}
					default: {
						// Unknown slots, such as fields 3 to 20 or field numbers not listed here,
						// are skipped and not stored.
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		/**
		 * Decodes a whole byte array into a new envelope. Malformed input, such as a truncated
		 * varint or a length beyond the data, raises InvalidProtocolBufferNanoException.
		 */
		public static XHGameProto parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new XHGameProto(), data);
		}
	}
}
