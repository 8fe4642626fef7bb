/*
 * Rx predicate that keeps only the files that exist on disk, dropping any missing ones.
 */
package com.duowan.makefriends.sdkp.crashreport;

import io.reactivex.functions.Predicate;

import java.io.File;

/**
 * 如果文件不存在，则跳过
 */
class ExistsFileFilter implements Predicate<File> {

    @Override
    public boolean test(File file) throws Exception {
        return file.exists();

    }

}
