/*
 * Rx predicate that keeps files whose path ends in ".txt" or ".zip". The match is case-sensitive,
 * so ".TXT" is rejected.
 */
package com.duowan.makefriends.sdkp.crashreport;

import io.reactivex.functions.Predicate;

import java.io.File;

/**
 * txt 或 zip 文件
 */
class TextOrZipFileFilter implements Predicate<File> {

    @Override
    public boolean test(File file) throws Exception {

        return file.getPath().endsWith(".txt") || file.getPath().endsWith(".zip");

    }
}
