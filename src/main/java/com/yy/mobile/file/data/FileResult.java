/*
 * Wraps the file a request wrote; getFilePath and getPath both give its absolute path, and
 * toString shows the file.
 */
package com.yy.mobile.file.data;

import java.io.File;

/**
 * The file a request wrote.
 */
public class FileResult {

    private final File mFile;

    public FileResult(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }

    public String getFilePath() {
        return mFile.getAbsolutePath();
    }

    public String getPath() {
        return getFilePath();
    }

    @Override
    public String toString() {
        return "FileResult{" + mFile + "}";
    }
}
