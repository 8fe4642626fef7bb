/*
 * Directory name and cache key that locate a request's data file.
 */
package com.yy.mobile.file.data;

public interface DataRequestParams {
    void setDataDir(String dir);

    String getDataDir();

    void setDataKey(String key);

    String getDataKey();
}
