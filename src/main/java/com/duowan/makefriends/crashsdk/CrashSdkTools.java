/*
 * Builds the list of log file paths to upload with a crash report. It returns a Flowable that
 * first emits the absolute paths of the first two files from MLogFiles' latestSortedLogFiles
 * stream, then three fixed auxiliary log paths under the app's log directory.
 */
package com.duowan.makefriends.crashsdk;

import com.duowan.makefriends.MakeFriendsDirectory;
import com.duowan.makefriends.init.MLogFiles;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;

/**
 * Tools that are used in CrashSdk make.
 */
public final class CrashSdkTools {
    private static final String TAG = "CrashSdkTools";

    /**
     * 返回需要随崩溃上报的日志文件路径
     */
    public static Flowable<String> getLogFileList() {
        final String logDir = MakeFriendsDirectory.getInstance().getLogDir().getAbsolutePath();
        // concat subscribes to the fixed-path source only after the first stream completes, so the
        // rotating log paths always come first. The three auxiliary paths are emitted as plain
        // strings, whether or not those files exist.
        return Flowable.concat(
                // 最新的两个 log 文件
                MLogFiles.getInstance().latestSortedLogFiles().take(2).map(
                        new Function<File, String>() {
                            @Override
                            public String apply(File file) throws Exception {
                                return file.getAbsolutePath();
                            }
                        }
                ),
                // auxiliary logs
                Flowable.fromArray(
                        logDir + File.separator + "log-jni-makefriends.txt",
                        logDir + File.separator + "sdklog" + File.separator + "mediaSdk-trans.txt",
                        logDir + File.separator + "sdklog" + File.separator + "yysdk-yym35and.txt"
                )
        );
    }
}
