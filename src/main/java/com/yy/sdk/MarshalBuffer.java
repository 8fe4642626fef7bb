/*
 * Lends reusable 8192-byte buffers indexed by a shared static nesting level; borrowBuffer clears
 * that level's buffer and goes one deeper, returnBuffer steps back, so calls must pair in nested
 * order.
 */
package com.yy.sdk;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MarshalBuffer {
    // One pack buffer per nested native call level, grown on demand.
    private static List<ByteBuffer> mPackBufferList = new ArrayList<>(Arrays.asList(ByteBuffer.allocate(8192)));
    private static int mCurrentNativeCallLevel = 0;

    public static ByteBuffer borrowBuffer() {
        // At level 1 with one buffer, a second is appended.
        if (mPackBufferList.size() <= mCurrentNativeCallLevel) {
            mPackBufferList.add(ByteBuffer.allocate(8192));
        }
        ByteBuffer ret = mPackBufferList.get(mCurrentNativeCallLevel);
        ((Buffer) ret).clear();
        mCurrentNativeCallLevel++;

        return ret;
    }

    public static void returnBuffer() {
        // An unmatched return drives the level negative; that is only logged.
        mCurrentNativeCallLevel--;
        if (mCurrentNativeCallLevel < 0) {
            Core.log(1, "mCurrentNativeCallLevel<0");
        }
    }
}
