package com.duowan.mobile.mediaproxy;

import android.media.MediaCodecInfo;

/**
 * The hardware H.265 encoder (see HardSurfaceEncoder), with the parsing of its NAL units that the
 * camera needs: the slice type of a frame and the parameter sets of its header.
 */
public class H265SurfaceEncoder extends HardSurfaceEncoder {
    private static final String TAG = "H265SurfaceEncoder";
    private static final String MIME = "video/hevc";
    private static final int NAL_PPS = 34;

    /** The picture parameter set of the last header, null before one came. */
    private static volatile byte[] sLastPps;

    public H265SurfaceEncoder() {
        super(TAG, MIME, MediaCodecInfo.CodecProfileLevel.HEVCProfileMain);
    }

    public static boolean IsAvailable() {
        return findEncoder(MIME) != null;
    }

    /** The offset of the first NAL unit's header after its start code, -1 when there is none. */
    private static int firstNal(byte[] data, int size) {
        for (int i = 0; i + 3 < size; i++) {
            if (data[i] == 0 && data[i + 1] == 0) {
                if (data[i + 2] == 1) {
                    return i + 3;
                }
                if (data[i + 2] == 0 && data[i + 3] == 1 && i + 4 < size) {
                    return i + 4;
                }
            }
        }
        return -1;
    }

    /** Keeps the PPS NAL unit of an encoder header (VPS, SPS, PPS, each after a start code). */
    public static void parsePPS(byte[] data, int size) {
        int start = -1;
        for (int i = 0; i + 2 < size; i++) {
            boolean startCode = data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 1;
            if (!startCode) {
                continue;
            }
            if (start >= 0) {
                int end = (i > 0 && data[i - 1] == 0) ? i - 1 : i;
                if (keepIfPps(data, start, end)) {
                    return;
                }
            }
            start = i + 3;
            i += 2;
        }
        if (start >= 0) {
            keepIfPps(data, start, size);
        }
    }

    private static boolean keepIfPps(byte[] data, int start, int end) {
        if (start < end && ((data[start] >> 1) & 0x3F) == NAL_PPS) {
            sLastPps = java.util.Arrays.copyOfRange(data, start, end);
            return true;
        }
        return false;
    }

    public static byte[] getLastPps() {
        return sLastPps;
    }

    /**
     * The slice type of the frame's first slice: 0 B, 1 P, 2 I (the HEVC slice_type); an IRAP
     * picture counts as I, -1 when the data holds no slice.
     */
    public static int parseSliceType(byte[] data, int size) {
        int start = firstNal(data, size);
        if (start < 0 || start + 2 >= size) {
            return -1;
        }
        int type = (data[start] >> 1) & 0x3F;
        if (type >= 16 && type <= 23) {
            return 2;
        }
        if (type > 9) {
            return -1;
        }
        // The slice header after the 2-byte NAL header: first_slice_segment_in_pic_flag,
        // slice_pic_parameter_set_id (ue), then slice_type (ue) when the PPS adds no extra bits.
        BitReader r = new BitReader(data, start + 2, size);
        r.bit();
        r.ue();
        return r.ue();
    }

    private static class BitReader {
        private final byte[] mData;
        private final int mEnd;
        private int mBit;

        BitReader(byte[] data, int offset, int end) {
            mData = data;
            mEnd = end;
            mBit = offset * 8;
        }

        int bit() {
            if (mBit / 8 >= mEnd) {
                return 0;
            }
            int b = (mData[mBit / 8] >> (7 - mBit % 8)) & 1;
            mBit++;
            return b;
        }

        int ue() {
            int zeros = 0;
            while (bit() == 0 && zeros < 31 && mBit / 8 < mEnd) {
                zeros++;
            }
            int v = 0;
            for (int i = 0; i < zeros; i++) {
                v = (v << 1) | bit();
            }
            return (1 << zeros) - 1 + v;
        }
    }
}
