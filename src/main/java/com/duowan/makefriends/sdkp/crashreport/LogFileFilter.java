/*
 * Rx predicate that keeps only files whose bare name starts with the "logs_" prefix.
 */
package com.duowan.makefriends.sdkp.crashreport;

import io.reactivex.functions.Predicate;

import java.io.File;

/**
 * 日志文件
 */
class LogFileFilter implements Predicate<File> {

    @Override
    public boolean test(File file) throws Exception {
        return file.getName().startsWith("logs_");
    }

}
