/*
 * Encodes values into a growable little-endian ByteBuffer: 4-byte length prefixes for byte arrays
 * and strings, 4-byte counts for arrays, collections and maps, and a 4-byte 1/0 flag ahead of
 * nested Marshallable2 objects. Every primitive write first calls ensureCapacity, which swaps in a
 * larger copy of the buffer when it fills. A null argument is written as the int 0, the same four
 * bytes as an empty string, an empty collection or an absent object.
 */
package com.yy.wrapper;

import com.yy.androidlib.util.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;
import java.util.Map;

public class PacketWriter {
	/**
	 * Both the starting capacity and the block size that growth rounds to.
	 */
	private static final int bufferSize = 1024;
	private ByteBuffer buffer;

	{
		buffer = ByteBuffer.allocate(bufferSize);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
	}

	public PacketWriter() {
		((Buffer) buffer).clear();
	}

	public void writeChar(char value) {
		ensureCapacity(2);
		buffer.putChar(value);
	}

	public void writeInt(int value) {
		ensureCapacity(4);
		buffer.putInt(value);
	}

	public void writeBoolean(boolean value) {
		ensureCapacity(1);
		if (value == true)
			buffer.put((byte) 1);
		else
			buffer.put((byte) 0);
	}

	/**
	 * Keeps the low 8 bits, sign-extends them and writes two bytes; e.g. 300 becomes 44, and 200
	 * becomes -56, stored as C8 FF.
	 */
	public void writeByte(short shortValue) {
		byte value = (byte) shortValue;
		writeShort(value);
	}

	/**
	 * Keeps the low 16 bits, e.g. 65535 is written as FF FF.
	 */
	public void writeUnsignedShort(int value) {
		short writeValue = (short) value;
		writeShort(writeValue);
	}

	public void writeLongAsInt(long longValue) {
		int intValue = (int) longValue;
		writeInt(intValue);
	}

	public void writeLong(long value) {
		ensureCapacity(8);
		buffer.putLong(value);
	}

	public void writeShort(short value) {
		ensureCapacity(2);
		buffer.putShort(value);
	}

	public void writeFloat(float value) {
		ensureCapacity(4);
		buffer.putFloat(value);
	}

	public void writeDouble(double value) {
		ensureCapacity(8);
		buffer.putDouble(value);
	}

	/**
	 * Null and the empty string both produce a zero length prefix with no data bytes.
	 */
	public void writeString(String value) {
		writeBytes(getUtf8Bytes(value));
	}

	private byte[] getUtf8Bytes(String value) {
		try {
			if (value != null) {
				return value.getBytes("UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			Logger.error(this, "get utf8 string failed", e);
		}
		return null;
	}

	public void writeBytes(byte[] value) {
		if (value != null) {
			writeInt(value.length);
			ensureCapacity(value.length);
			buffer.put(value);
		} else
			writeInt(0);
	}

	public void writeMarshallable(Marshallable2 packable) {
		if (packable == null)
			writeInt(0);
		else {
			writeInt(1);
			packable.marshal(this);
		}
	}

	public void writeIntArray(int[] intArray) {
		if (intArray != null) {
			writeInt(intArray.length);
			for (int value : intArray) {
				writeInt(value);
			}
		} else {
			writeInt(0);
		}
	}

	public void writeObjectArray(Object[] objArray) {
		if (objArray != null) {
			writeInt(objArray.length);
			for (Object object : objArray) {
				writeObject(object);
			}
		} else {
			writeInt(0);
		}
	}

	/**
	 * Integer, Long and Short go out bare with no flag; a non-null object that matches none of
	 * these types writes nothing.
	 */
	private void writeObject(Object object) {
		if (object != null) {
			if (object instanceof Integer) {
				int value = (Integer) object;
				writeInt(value);
			} else if (object instanceof Long) {
				long value = (Long) object;
				writeLong(value);
			} else if (object instanceof Short) {
				short value = (Short) object;
				writeShort(value);
			} else if (object instanceof String) {
				String value = (String) object;
				writeString(value);
			} else if (object instanceof Marshallable2) {
				Marshallable2 value = (Marshallable2) object;
				writeMarshallable(value);
			} else if (object instanceof int[]) {
				int[] value = (int[]) object;
				writeIntArray(value);
			} else if (object instanceof Object[]) {
				Object[] value = (Object[]) object;
				writeObjectArray(value);
			} else if (object instanceof Collection) {
				@SuppressWarnings({ "rawtypes", "unchecked" })
				Collection<Object> value = (Collection) object;
				writeCollection(value);
			} else if (object instanceof Map) {
				@SuppressWarnings({ "rawtypes", "unchecked" })
				Map<Object, Object> value = (Map) object;
				writeMap(value);
			}
		} else
			writeInt(0);
	}

	public <T> void writeCollection(Collection<T> collection) {
		if (collection != null) {
			writeInt(collection.size());
			for (Object value : collection) {
				writeObject(value);
			}
		} else
			writeInt(0);
	}

	/**
	 * Each entry is written key first, then value, in entrySet order.
	 */
	public <K, T> void writeMap(Map<K, T> map) {
		if (map != null) {
			writeInt(map.size());
			for (Map.Entry<K, T> entry : map.entrySet()) {
				writeObject(entry.getKey());
				writeObject(entry.getValue());
			}
		} else {
			writeInt(0);
		}
	}

	private void ensureCapacity(int byteToPut) {
		// Growth depends on room up to capacity, not up to limit.
		if (buffer.capacity() - buffer.position() < byteToPut) {
			int position = buffer.position();
			int limit = buffer.limit();
			ByteOrder order = buffer.order();

			ByteBuffer oldBuffer = buffer;
			// clear() sets the old position to 0 and the limit to capacity, so put copies every
			// old byte into the new buffer.
			ByteBuffer newBuffer = ByteBuffer.allocate(newCapacity(byteToPut));
			((Buffer) oldBuffer).clear();
			newBuffer.put(oldBuffer);
			// allocate returns a big-endian buffer, so the saved position, limit and order are
			// restored; e.g. capacity 1024 at position 1022 needing 4 grows to 2048, keeps
			// position 1022, and then gets limit 1026.
			buffer = newBuffer;

			((Buffer) buffer).limit(limit);
			((Buffer) buffer).position(position);
			buffer.order(order);
		}

		// Puts throw BufferOverflowException when limit minus position is too small, so the limit
		// is raised just far enough.
		if (buffer.limit() - buffer.position() < byteToPut) {
			((Buffer) buffer).limit(buffer.position() + byteToPut);
		}
	}

	/**
	 * Adds whole blocks, one more than byteToPut fills: 3000 adds (2 + 1) × 1024 = 3072, which
	 * always exceeds the request.
	 */
	private int newCapacity(int byteToPut) {
		return buffer.capacity() + (byteToPut / bufferSize + 1) * bufferSize;
	}

	/**
	 * The array's length is the capacity, not the bytes written, so a single writeInt yields 1024
	 * bytes.
	 */
	public byte[] toByteArray() {
		return buffer.array();
	}

	/**
	 * Elements go through writeByte, so each takes two bytes.
	 */
	public void writeShortCollection(Collection<Short> list) {
		if (list != null) {
			writeInt(list.size());
			for (short value : list) {
				writeByte(value);
			}
		} else
			writeInt(0);
	}

	public void writeIntegerCollection(Collection<Integer> list) {
		if (list != null) {
			writeInt(list.size());
			for (int value : list) {
				writeUnsignedShort(value);
			}
		} else
			writeInt(0);
	}

	public void writeLongCollection(Collection<Long> list) {
		if (list != null) {
			writeInt(list.size());
			for (long value : list) {
				writeLongAsInt(value);
			}
		} else
			writeInt(0);
	}

	public <T> void writeShortKeyMap(Map<Short, T> map) {
		if (map != null) {
			writeInt(map.size());
			for (Map.Entry<Short, T> entry : map.entrySet()) {
				writeByte(entry.getKey());
				writeObject(entry.getValue());
			}
		} else {
			writeInt(0);
		}
	}

	public <T> void writeIntegerKeyMap(Map<Integer, T> map) {
		if (map != null) {
			writeInt(map.size());
			for (Map.Entry<Integer, T> entry : map.entrySet()) {
				// The key is cut to a short, so writeObject writes two bytes; Long keys below are
				// cut to an int, four bytes.
				writeObject(entry.getKey().shortValue());
				writeObject(entry.getValue());
			}
		} else {
			writeInt(0);
		}
	}

	public <T> void writeLongKeyMap(Map<Long, T> map) {
		if (map != null) {
			writeInt(map.size());
			for (Map.Entry<Long, T> entry : map.entrySet()) {
				writeObject(entry.getKey().intValue());
				writeObject(entry.getValue());
			}
		} else {
			writeInt(0);
		}
	}
}
