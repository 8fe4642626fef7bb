package com.yy.mobile.file;

/**
 * What a file request read or wrote.
 */
public interface FileResponse {
    byte[] getData();
}
