/*
 * Builds a NinePatchDrawable from a loaded bitmap. A compiled chunk on the bitmap is used as is;
 * otherwise the black runs on the top row and left column are read, the border is cropped off and
 * a chunk holding those runs is written by hand.
 */
package com.duowan.makefriends.framework.image.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes a NinePatchDrawable from a downloaded nine-patch image: a compiled one carries its chunk; a raw
 * .9.png marks its stretchable areas with black pixels on the 1-pixel border, which is read and cut off.
 */
public final class NinePatchChunk {

    private static final int NO_COLOR = 0x00000001;

    private NinePatchChunk() {
    }

    /** null when the bitmap is no nine-patch. */
    public static NinePatchDrawable createNinePatchDrawable(Context context, Bitmap bitmap, String srcName) {
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), srcName);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Under 3 pixels leaves no content between the borders.
        if (w < 3 || h < 3) {
            return null;
        }
        int[] xDivs = divs(bitmap, true);
        int[] yDivs = divs(bitmap, false);
        // A missing black run on either edge means no stretchable area, so the image is not taken
        // as a nine-patch.
        if (xDivs.length == 0 || yDivs.length == 0) {
            return null;
        }
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, w - 2, h - 2);
        content.setDensity(bitmap.getDensity());
        // One color entry per patch; e.g. xDivs [2, 5] and yDivs [3, 6] give 3 × 3 = 9 patches and
        // a 32 + 4 × (2 + 2 + 9) = 84-byte buffer.
        int colors = (xDivs.length + 1) * (yDivs.length + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.length + yDivs.length + colors))
                .order(ByteOrder.nativeOrder());
        // The 32-byte header is these four bytes, a leading 1 then the three counts (one byte
        // each), followed by seven zero ints; the divs and colors come after it.
        buffer.put((byte) 1).put((byte) xDivs.length).put((byte) yDivs.length).put((byte) colors);
        buffer.putInt(0).putInt(0);
        buffer.putInt(0).putInt(0).putInt(0).putInt(0);
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return new NinePatchDrawable(context.getResources(), content, buffer.array(), new Rect(), srcName);
    }

    /** Start/end pairs (in content coordinates) of the black runs on the top row or left column. */
    private static int[] divs(Bitmap bitmap, boolean top) {
        int len = (top ? bitmap.getWidth() : bitmap.getHeight()) - 2;
        List<Integer> result = new ArrayList<>();
        boolean inRun = false;
        for (int i = 0; i < len; i++) {
            int pixel = top ? bitmap.getPixel(i + 1, 0) : bitmap.getPixel(0, i + 1);
            // Only opaque pure black counts; e.g. width 10 gives len 8, and black content pixels 2
            // to 4 give [2, 5], each entry being where a run starts or ends.
            boolean black = (pixel >>> 24) == 0xFF && (pixel & 0xFFFFFF) == 0;
            if (black != inRun) {
                result.add(i);
                inRun = black;
            }
        }
        // A run reaching the edge is closed at len, e.g. [6, 8].
        if (inRun) {
            result.add(len);
        }
        int[] out = new int[result.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = result.get(i);
        }
        return out;
    }
}
