/*
 * Mutable holder of the directory name and data key; the default request resolution places that
 * directory under the external storage root and derives the file name from the key.
 */
package com.yy.mobile.file.data;

public class SimpleDataRequestParams implements DataRequestParams {
    protected String dataDir;
    protected String dataKey;

    /**
     * Neither value is checked, so a null key fails later when a request resolves its file.
     */
    public SimpleDataRequestParams(String dataDir, String dataKey) {
        this.dataDir = dataDir;
        this.dataKey = dataKey;
    }

    @Override
    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    @Override
    public String getDataDir() {
        return dataDir;
    }

    @Override
    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    @Override
    public String getDataKey() {
        return dataKey;
    }
}
