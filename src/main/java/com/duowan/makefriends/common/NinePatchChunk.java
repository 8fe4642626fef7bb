package com.duowan.makefriends.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The chunk of a nine-patch made at run time: the stretchable column and row ranges (divs), in
 * the serialized form that android.graphics.NinePatch reads (toData).
 */
public class NinePatchChunk {

    private static final int NO_COLOR = 0x00000001;

    private final int[] mXDivs;
    private final int[] mYDivs;

    private NinePatchChunk(int[] xDivs, int[] yDivs) {
        mXDivs = xDivs;
        mYDivs = yDivs;
    }

    /** One stretchable column range [left, right) and row range [top, bottom); null when empty. */
    public static NinePatchChunk createInstance(int left, int top, int right, int bottom) {
        return createInstance(new int[]{left, right}, new int[]{top, bottom});
    }

    /** Stretchable ranges as pairs of start and end; null when a list is empty, odd or not rising. */
    public static NinePatchChunk createInstance(int[] xDivs, int[] yDivs) {
        if (!valid(xDivs) || !valid(yDivs)) {
            return null;
        }
        return new NinePatchChunk(xDivs.clone(), yDivs.clone());
    }

    private static boolean valid(int[] divs) {
        if (divs == null || divs.length == 0 || divs.length % 2 != 0 || divs[0] < 0) {
            return false;
        }
        for (int i = 1; i < divs.length; i++) {
            if (divs[i] <= divs[i - 1]) {
                return false;
            }
        }
        return true;
    }

    public byte[] toData() {
        int colors = (mXDivs.length + 1) * (mYDivs.length + 1);
        ByteBuffer buffer = ByteBuffer.allocate(4 + 4 * 7 + 4 * (mXDivs.length + mYDivs.length + colors))
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) mXDivs.length);
        buffer.put((byte) mYDivs.length);
        buffer.put((byte) colors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        for (int x : mXDivs) {
            buffer.putInt(x);
        }
        for (int y : mYDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
