package com.yy.mobile.bizmodel.live;

import android.util.SparseArray;

/**
 * Uinfo response strValue map.
 */
public class StrValues {

    /**
     * An empty string, used for the default empty bytes.
     */
    private static final String UINFO_INVALID_STR = "";

    /**
     * Str values.
     */
    private final SparseArray<byte[]> strVal;

    /**
     * strVal is kept without a null check and must not be null, or every lookup throws
     * NullPointerException.
     */
    public StrValues(SparseArray<byte[]> strVal) {
        this.strVal = strVal;
    }

    public SparseArray<byte[]> getStrVal() {
        return strVal;
    }

    /**
     * Get value identify with the key, or a default
     * byte[] if no value map the key.
     *
     * @param key   Uinfo str key.
     * @return      Value of this key. If value not exist, a
     *          default byte[] return.
     */
    public byte[] getValueOrEmpty(int key) {
        // An absent key yields a new zero-length array rather than null; a stored array is
        // returned itself, not copied.
        return strVal.get(key, UINFO_INVALID_STR.getBytes());
    }

}
