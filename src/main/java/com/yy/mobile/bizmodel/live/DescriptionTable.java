/*
 * Wraps an int-keyed SparseArray of byte arrays, keyed by command numbers such as the CMD_
 * constants. Lookups for absent keys return a byte-array default built from EMPTY_STRING.
 */
package com.yy.mobile.bizmodel.live;

import android.support.annotation.NonNull;
import android.util.SparseArray;

/**
 * Description values keyed by command.
 */
public class DescriptionTable {

    /**
     * An empty string, used for the default empty bytes.
     */
    public static final String EMPTY_STRING = "";

    /**
     * Key definitions
     */
    public static final int CMD_256 = 256;
    public static final int CMD_257 = 257;
    public static final int CMD_262 = 262;

    public static final int CMD_274 = 274;
    public static final int CMD_275 = 275;

    public static final int CMD_290 = 290;
    public static final int CMD_292 = 292;

    public static final int CMD_293 = 293;

    public static final int CMD_8196 = 8196;


    /**
     * Stored by reference, not copied, so the caller's later edits show through here and through
     * getDescriptionList.
     */
    private final SparseArray<byte[]> descriptionList;

    public DescriptionTable(@NonNull SparseArray<byte[]> descriptionList) {
        this.descriptionList = descriptionList;
    }


    public SparseArray<byte[]> getDescriptionList() {
        return descriptionList;
    }

    /**
     * Builds the default on every call, even when the key is present.
     */
    public byte[] getDescription(int cmd) {
        return descriptionList.get(cmd, EMPTY_STRING.getBytes());
    }
}
