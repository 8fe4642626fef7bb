package com.duowan.makefriends.framework.proto;

import java.util.List;

/**
 * Helpers for filling protobuf-nano messages, whose repeated fields are plain arrays.
 */
public final class ProtoUtils {

    private ProtoUtils() {
    }

    /**
     * The list's values in list order; a null list gives an empty array.
     */
    public static long[] toLongArray(List<Long> list) {
        if (list == null) {
            return new long[0];
        }
        long[] result = new long[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }
}
