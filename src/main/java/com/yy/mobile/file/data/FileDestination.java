package com.yy.mobile.file.data;

/**
 * Where a downloaded file goes: a directory under the external storage root and a file name.
 */
public class FileDestination {

    private final String mDirName;
    private final String mFileName;

    public FileDestination(String dirName, String fileName) {
        mDirName = dirName;
        mFileName = fileName;
    }

    public String getDirName() {
        return mDirName;
    }

    public String getFileName() {
        return mFileName;
    }
}
