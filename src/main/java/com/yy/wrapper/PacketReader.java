/*
 * Decodes little-endian binary packets from a ByteBuffer, advancing its position with every read,
 * so calls must follow the exact field order in which the packet was written. Strings and byte
 * arrays carry a 4-byte length prefix, and collections and maps carry a 4-byte element count
 * followed by their elements. Generic elements go through readObject, which reads Integer, String,
 * Long and Short values bare and every other type as a 4-byte presence flag followed, when
 * present, by a fresh instance that unmarshals itself from this same reader. The typed helpers
 * instead use fixed unsigned widths: one byte for Short, two for Integer and four for Long values.
 */
package com.yy.wrapper;

import android.util.Log;

import com.yy.androidlib.util.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PacketReader {
	/**
	 * Presence flags stored as a 4-byte int ahead of a nested object; only PRESENT_FLAG leads to
	 * an instance being built.
	 */
	private static final int NULL_FLAG = 0;
	private static final int PRESENT_FLAG = 1;
	private ByteBuffer buffer;

	public PacketReader(ByteBuffer buffer) {
		this.buffer = buffer;
		// Changes the caller's buffer order in place, so it stays little-endian after this reader
		// is done with it.
		this.buffer.order(ByteOrder.LITTLE_ENDIAN);
	}

	public byte readByte() {
		return buffer.get();
	}

	public char readChar() {
		return buffer.getChar();
	}

	public int readInt() {
		return buffer.getInt();
	}

	/**
	 * One byte read as unsigned 0..255, e.g. 0xFF gives 255 rather than -1.
	 */
	public short readByteAsShort() {
		return (short) (readByte() & 0xff);
	}

	/**
	 * Two bytes widened without sign into 0..65535, e.g. a stored short of -1 gives 65535.
	 */
	public int readUnsignedShort() {
		return readShort() & 0xffff;
	}

	/**
	 * Four bytes widened into a long in 0..4294967295, e.g. a stored -1 gives 4294967295.
	 */
	public long readUnsignedInt() {
		return readInt() & 0xffffffffL;
	}

	public long readLong() {
		return buffer.getLong();
	}

	public short readShort() {
		return buffer.getShort();
	}

	public float readFloat() {
		return buffer.getFloat();
	}

	public double readDouble() {
		return buffer.getDouble();
	}

	/**
	 * Only a byte of exactly 1 is true; 0 and every other value read as false.
	 */
	public boolean readBoolean() {
		return (buffer.get() == 1) ? true : false;
	}

	public String readString() {
		return readStringWithCharset("UTF-8");
	}

	/**
	 * A zero or negative length and an unsupported charset name both yield an empty string, never
	 * null.
	 */
	public String readStringWithCharset(String charset) {
		byte[] stringBytes = readBytes();
		if (stringBytes != null) {
			try {
				return new String(stringBytes, charset);
			} catch (UnsupportedEncodingException e) {
				Logger.error(this, "popString failed", e);
			}
		}
		return "";
	}

	public byte[] readBytes() {
		int bytesLen = readInt();
		byte[] value = null;
		// A length of zero or below consumes only the 4-byte prefix and returns null rather than
		// an empty array.
		if (bytesLen > 0) {
			// Checked before allocating, so a bad length cannot request more bytes than the buffer
			// still holds.
			if (bytesLen > buffer.remaining()) {
				throw new BufferUnderflowException();
			}
			value = new byte[bytesLen];
			buffer.get(value);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public <T> T[] readArray(Class<T> clazz) {
		int arrayLen = readInt();
		// Every element readObject reads takes at least two bytes, so a count above the remaining
		// bytes cannot be satisfied and is rejected before the array is allocated.
		if (arrayLen < 0 || arrayLen > buffer.remaining()) {
			throw new BufferUnderflowException();
		}
		Object[] ret = (Object[]) Array.newInstance(clazz, arrayLen);
		for (int i = 0; i < arrayLen; i++) {
			Object object = readObject(clazz);
			ret[i] = object;
		}
		return (T[]) ret;
	}

	/**
	 * A zero or negative count gives an empty list; elements keep their stream order.
	 */
	public <T> List<T> readList(Class<T> clazz) {
		int listSize = readInt();
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < listSize; i++) {
			list.add(readObject(clazz));
		}
		return list;
	}

	/**
	 * Duplicates in the stream collapse into one element, but all setSize elements are still
	 * consumed.
	 */
	public <T> Set<T> readSet(Class<T> clazz) {
		int setSize = readInt();
		Set<T> set = new HashSet<T>();
		for (int i = 0; i < setSize; i++) {
			set.add(readObject(clazz));
		}
		return set;
	}

	/**
	 * Key is read before value for each entry; a repeated key keeps the value read last.
	 */
	public <K, V> Map<K, V> readMap(Class<K> keyClazz, Class<V> valueClazz) {
		int mapSize = readInt();
		Map<K, V> map = new HashMap<K, V>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readObject(keyClazz), readObject(valueClazz));
		}
		return map;
	}

	public <K, V> Map<K, Set<V>> readMapOfSets(Class<K> keyClazz,
			Class<V> valueClazz) {
		int mapSize = readInt();
		Map<K, Set<V>> mapOfSet = new HashMap<K, Set<V>>();
		for (int i = 0; i < mapSize; i++) {
			K objKey = readObject(keyClazz);
			Set<V> objValueSet = readSet(valueClazz);
			mapOfSet.put(objKey, objValueSet);
		}
		return mapOfSet;
	}

	/**
	 * Integer, String, Long and Short are read bare with no flag, so they never come back null;
	 * any other class is preceded by a 4-byte flag.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> T readObject(Class<T> clazz) {
		T value = null;
		if (clazz == Integer.class)
			value = (T) ((Integer) readInt());
		else if (clazz == String.class)
			value = (T) readString();
		else if (clazz == Long.class)
			value = (T) ((Long) readLong());
		else if (clazz == Short.class)
			value = (T) ((Short) readShort());
		else {
			try {
				// A flag of 1 builds the instance through its no-argument constructor; any other
				// flag leaves the result null and consumes nothing more.
				int flag = readInt();
				if (flag == PRESENT_FLAG) {
					value = clazz.newInstance();
					// A class that is not Marshallable2 comes back freshly constructed with no
					// fields read.
					if (value instanceof Marshallable2) {
						final Marshallable2 obj = (Marshallable2) value;
						obj.unmarshal(this);
					}
				}
			} catch (InstantiationException e) {
				// On a reflection failure the flag is already consumed, and null is returned.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * Any exception, including a BufferUnderflowException thrown inside unmarshal, is logged and
	 * becomes null, leaving the position wherever the failed unmarshal stopped.
	 */
	public <T extends Marshallable2> T readMarshallable(Class<T> clazz) {
		int marshallableFlag = readInt();
		if (marshallableFlag == PRESENT_FLAG) {
			try {
				T value = clazz.newInstance();
				((Marshallable2) value).unmarshal(this);
				return value;
			} catch (Exception e) {
				Log.e("UnPackHelper", "pop packable failed: " + clazz.getName(),
						e);
			}
		}
		return null;
	}

	public List<Short> readShortList() {
		int listSize = readInt();
		List<Short> list = new ArrayList<Short>();
		for (int i = 0; i < listSize; i++) {
			list.add(readByteAsShort());
		}
		return list;
	}

	public List<Integer> readIntegerList() {
		int listSize = readInt();
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < listSize; i++) {
			list.add(readUnsignedShort());
		}
		return list;
	}

	/**
	 * Elements are four bytes each, read as unsigned, not the eight bytes that readLong uses.
	 */
	public List<Long> readLongList() {
		int listSize = readInt();
		List<Long> list = new ArrayList<Long>();
		for (int i = 0; i < listSize; i++) {
			list.add(readUnsignedInt());
		}
		return list;
	}

	/**
	 * Set versions of the typed lists above; duplicate values collapse into one entry.
	 */
	public Set<Short> readShortSet() {
		int setSize = readInt();
		Set<Short> set = new HashSet<Short>();
		for (int i = 0; i < setSize; i++) {
			set.add(readByteAsShort());
		}
		return set;
	}

	public Set<Integer> readIntegerSet() {
		int setSize = readInt();
		Set<Integer> set = new HashSet<Integer>();
		for (int i = 0; i < setSize; i++) {
			set.add(readUnsignedShort());
		}
		return set;
	}

	public Set<Long> readLongSet() {
		int setSize = readInt();
		Set<Long> set = new HashSet<Long>();
		for (int i = 0; i < setSize; i++) {
			set.add(readUnsignedInt());
		}
		return set;
	}

	/**
	 * Keys use fixed unsigned widths (one byte here, two for Integer keys, four for Long keys),
	 * while values go through readObject.
	 */
	public <T> Map<Short, T> readShortKeyMap(Class<T> clazz) {
		int mapSize = readInt();
		Map<Short, T> map = new HashMap<Short, T>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readByteAsShort(), readObject(clazz));
		}
		return map;
	}

	public <T> Map<Integer, T> readIntegerKeyMap(Class<T> clazz) {
		int mapSize = readInt();
		Map<Integer, T> map = new HashMap<Integer, T>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readUnsignedShort(), readObject(clazz));
		}
		return map;
	}

	public <T> Map<Long, T> readLongKeyMap(Class<T> clazz) {
		int mapSize = readInt();
		Map<Long, T> map = new HashMap<Long, T>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readUnsignedInt(), readObject(clazz));
		}
		return map;
	}

	/**
	 * In the fixed-width maps, the key width follows the first type named and the value width the
	 * second, e.g. readIntegerLongMap reads 2 + 4 = 6 bytes per entry.
	 */
	public Map<Short, Short> readShortShortMap() {
		int mapSize = readInt();
		Map<Short, Short> map = new HashMap<Short, Short>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readByteAsShort(), readByteAsShort());
		}
		return map;
	}

	public Map<Short, Integer> readShortIntegerMap() {
		int mapSize = readInt();
		Map<Short, Integer> map = new HashMap<Short, Integer>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readByteAsShort(), readUnsignedShort());
		}
		return map;
	}

	public Map<Short, Long> readShortLongMap() {
		int mapSize = readInt();
		Map<Short, Long> map = new HashMap<Short, Long>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readByteAsShort(), readUnsignedInt());
		}
		return map;
	}

	public Map<Integer, Short> readIntegerShortMap() {
		int mapSize = readInt();
		Map<Integer, Short> map = new HashMap<Integer, Short>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readUnsignedShort(), readByteAsShort());
		}
		return map;
	}

	public Map<Integer, Integer> readIntegerIntegerMap() {
		int mapSize = readInt();
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readUnsignedShort(), readUnsignedShort());
		}
		return map;
	}

	public Map<Integer, Long> readIntegerLongMap() {
		int mapSize = readInt();
		Map<Integer, Long> map = new HashMap<Integer, Long>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readUnsignedShort(), readUnsignedInt());
		}
		return map;
	}

	public Map<Long, Short> readLongShortMap() {
		int mapSize = readInt();
		Map<Long, Short> map = new HashMap<Long, Short>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readUnsignedInt(), readByteAsShort());
		}
		return map;
	}

	public Map<Long, Integer> readLongIntegerMap() {
		int mapSize = readInt();
		Map<Long, Integer> map = new HashMap<Long, Integer>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readUnsignedInt(), readUnsignedShort());
		}
		return map;
	}

	public Map<Long, Long> readLongLongMap() {
		int mapSize = readInt();
		Map<Long, Long> map = new HashMap<Long, Long>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readUnsignedInt(), readUnsignedInt());
		}
		return map;
	}

	/**
	 * Each key is followed inline by a full count-prefixed list read through readList.
	 */
	public <T> Map<Short, List<T>> readShortListMap(Class<T> clazz) {
		int mapSize = readInt();
		Map<Short, List<T>> map = new HashMap<Short, List<T>>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readByteAsShort(), readList(clazz));
		}
		return map;
	}

	public <T> Map<Integer, List<T>> readIntegerListMap(Class<T> clazz) {
		int mapSize = readInt();
		Map<Integer, List<T>> map = new HashMap<Integer, List<T>>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readUnsignedShort(), readList(clazz));
		}
		return map;
	}

	public <T> Map<Long, List<T>> readLongListMap(Class<T> clazz) {
		int mapSize = readInt();
		Map<Long, List<T>> map = new HashMap<Long, List<T>>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readUnsignedInt(), readList(clazz));
		}
		return map;
	}

	/**
	 * Like readMapOfSets, but with a fixed one-byte unsigned key instead of a readObject key.
	 */
	public <T> Map<Short, Set<T>> readShortSetMap(Class<T> clazz) {
		int mapSize = readInt();
		Map<Short, Set<T>> map = new HashMap<Short, Set<T>>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readByteAsShort(), readSet(clazz));
		}
		return map;
	}

	public <T> Map<Integer, Set<T>> readIntegerSetMap(Class<T> clazz) {
		int mapSize = readInt();
		Map<Integer, Set<T>> map = new HashMap<Integer, Set<T>>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readUnsignedShort(), readSet(clazz));
		}
		return map;
	}

	public <T> Map<Long, Set<T>> readLongSetMap(Class<T> clazz) {
		int mapSize = readInt();
		Map<Long, Set<T>> map = new HashMap<Long, Set<T>>();
		for (int i = 0; i < mapSize; i++) {
			map.put(readUnsignedInt(), readSet(clazz));
		}
		return map;
	}
}
