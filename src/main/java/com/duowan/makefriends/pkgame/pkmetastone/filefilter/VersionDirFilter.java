/*
 * Accepts directory entries whose name parses as a non-negative int, so "3" passes while "-1",
 * "v3" or an out-of-range number fail.
 */
package com.duowan.makefriends.pkgame.pkmetastone.filefilter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 版本文件夹筛选，只筛选非负数的版本文件夹
 */
public class VersionDirFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        try {
            int version = Integer.valueOf(name);
            return version >= 0;
        } catch (NumberFormatException ignore) {
            return false;
        }
    }
}
