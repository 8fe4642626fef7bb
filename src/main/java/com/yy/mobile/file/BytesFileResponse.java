/*
 * Wraps a byte array as a file response; getData returns the same array the constructor received.
 */
package com.yy.mobile.file;

/**
 * A file response holding bytes.
 */
public class BytesFileResponse implements FileResponse {

    private final byte[] mData;

    public BytesFileResponse(byte[] data) {
        mData = data;
    }

    @Override
    public byte[] getData() {
        return mData;
    }
}
