package com.yy.mobile.bizmodel.live;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Packet of int and bytes values keyed by int.
 */
public class PropsPacket {

    /**
     * An default int value.
     */
    public static final int DEFAULT_INT = -1;
    /**
     * An empty string, used for the default empty bytes.
     */
    public static final String EMPTY_STRING = "";

    /**
     * Key definitions for int value.
     */
    public static final int KEY_1 = 1;
    public static final int KEY_2 = 2;
    public static final int KEY_3 = 3;
    public static final int KEY_4 = 4;
    public static final int KEY_5 = 5;

    /**
     * Key definitions for String/bytes[] value.
     */
    public static final int KEY_100 = 100;
    public static final int KEY_101 = 101;
    public static final int KEY_102 = 102;
    public static final int KEY_103 = 103;
    public static final int KEY_104 = 104;
    public static final int KEY_105 = 105;
    public static final int KEY_106 = 106;
    public static final int KEY_107 = 107;
    /**
     * Integer values.
     */
    private final SparseIntArray sparseIntArray;
    /**
     * String values.
     */
    private final SparseArray<byte[]> strVal;


    /**
     * Null maps are replaced with empty ones, so the getters below never dereference null.
     */
    public PropsPacket(SparseIntArray sparseIntArray, SparseArray<byte[]> strVal) {
        if (sparseIntArray != null) {
            this.sparseIntArray = sparseIntArray;
        } else {
            this.sparseIntArray = new SparseIntArray();
        }
        if (strVal != null) {
            this.strVal = strVal;
        } else {
            this.strVal = new SparseArray<>();
        }
    }

    /**
     * Get int value identify with the key of the Map, or a default
     * int if no value map the key.
     *
     * @param key the key for this value.
     * @return If Value Exist in Packet, the value mapped key.
     * Or the default value -1.
     */
    public int getInt(int key) {
        // -1 is also what a stored 0xFFFFFFFF reads as, so a missing key and that value look the
        // same here.
        return sparseIntArray.get(key, DEFAULT_INT);
    }


    public byte[] getBytes2(int key) {
        return strVal.get(key, EMPTY_STRING.getBytes());
    }


    /**
     * Get Value of the key 1. (UInt32)
     *
     * @return Value of the key 1. (UInt32)
     */
    public long getUnsignedKey1() {
        return getUnsignedInt(getInt(KEY_1));
    }


    /**
     * Get Value of the key 4. (UInt32)
     *
     * @return Value of the key 4. (UInt32)
     */
    public long getUnsignedKey4() {
        return getUnsignedInt(getInt(KEY_4));
    }

    /**
     * Get Value of the key 5. (UInt32)
     *
     * @return Value of the key 5. (UInt32)
     */
    public long getUnsignedKey5() {
        return getUnsignedInt(getInt(KEY_5));
    }

    private static long getUnsignedInt(int x) {
        // Masking keeps the low 32 bits as an unsigned value: -1 becomes 4294967295, which is also
        // what the getUnsigned methods return for a missing key.
        return x & 0x00000000ffffffffL;
    }

    public List<SubRole> getSubSidList() {
        List<SubRole> subSidList = new ArrayList<>();
        byte[] strValue106 = getBytes2(KEY_106);

        // The value needs at least the 4-byte entry count; a shorter or empty value gives an empty
        // list.
        if (strValue106 != null && strValue106.length >= 4) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(strValue106);
            // The layout is little-endian: a 4-byte entry count, then entries of a 4-byte sub sid
            // followed by a 2-byte role.
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

            int subOwner = byteBuffer.getInt();

            // The loop stops at the declared count or when fewer than 6 bytes remain, so a count
            // larger than the data never reads past the end; a negative count reads nothing.
            for (int i = 0; i < subOwner && byteBuffer.remaining() >= 4 + 2; i++) {
                // to unsigned int.
                long subSid = getUnsignedInt(byteBuffer.getInt());
                // getShort is signed, so a role above 32767 comes out negative.
                int role = byteBuffer.getShort();

                SubRole subRole = new SubRole(subSid, role);
                subSidList.add(subRole);
            }
        }

        return subSidList;
    }

    public SparseIntArray getSparseIntArray() {
        return sparseIntArray;
    }


    public SparseArray<byte[]> getStrVal() {
        return strVal;
    }

}
