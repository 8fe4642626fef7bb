package com.duowan.makefriends.sdkp.crashreport;

import io.reactivex.functions.Function;

import java.io.File;

/**
 * get the absolute path of specified file
 */
final class AbsolutePathFunction implements Function<File, String> {

    @Override
    public String apply(File file) throws Exception {
        // Relative paths are resolved against the process working directory.
        return file.getAbsolutePath();
    }
}
