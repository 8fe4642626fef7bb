/*
 * Holder that put requests fill in setResult: the directory name and key from the request
 * parameters plus the file the data was written to, or null when setResult ran before execute
 * resolved it.
 */
package com.yy.mobile.file.data;

import java.io.File;

public class DataPutResult {

    protected String dataDir;
    protected String dataKey;
    protected File savedPath;

    public String getDataDir() {
        return dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public File getSavedPath() {
        return savedPath;
    }

    public void setSavedPath(File savedPath) {
        this.savedPath = savedPath;
    }

    @Override
    public String toString() {
        return "FilePutResult{" +
                "mDataDir='" + dataDir + '\'' +
                ", mDataKey='" + dataKey + '\'' +
                ", mSavedPath=" + savedPath +
                '}';
    }
}
