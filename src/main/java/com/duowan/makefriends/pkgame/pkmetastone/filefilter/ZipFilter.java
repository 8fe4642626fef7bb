/*
 * Accepts names ending in the lowercase ".zip" suffix; "a.ZIP" is rejected because endsWith is
 * case-sensitive.
 */
package com.duowan.makefriends.pkgame.pkmetastone.filefilter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件筛选，只筛选zip文件
 */
public class ZipFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        if (name.endsWith(".zip")) {
            return true;
        }

        return false;
    }
}
