package com.yy.mobile.file;

/**
 * External storage is missing or its data directory can't be made.
 */
public class NoExternalStorageException extends FileRequestException {

    public NoExternalStorageException() {
        super("No external storage");
    }
}
