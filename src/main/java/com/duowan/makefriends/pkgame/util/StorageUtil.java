/*
 * Reports the free bytes on the file system that holds the given path.
 */
package com.duowan.makefriends.pkgame.util;

import android.os.StatFs;

import java.io.File;

public class StorageUtil {
    public static long getAvailableBytes(File path) {
        StatFs sf = new StatFs(path.getPath());

        long blockSize;
        long availableBlocks;

        blockSize = sf.getBlockSize();
        availableBlocks = sf.getAvailableBlocks();

        // Both operands are long, so 1,000,000 blocks of 4096 bytes gives 4,096,000,000 without
        // int overflow.
        return availableBlocks * blockSize;
    }
}
