/*
 * Exception type in the file-request hierarchy whose four constructors each pass their arguments
 * unchanged to the matching FileRequestException constructor.
 */
package com.yy.mobile.file;

/**
 * 当在存储设备上找不到数据创建目录时，应该抛出此异常
 */
public class NoDataDirectoryException extends FileRequestException {
    public NoDataDirectoryException() {
        super();
    }

    public NoDataDirectoryException(String description) {
        super(description);
    }

    public NoDataDirectoryException(String description, Throwable cause) {
        super(description, cause);
    }

    public NoDataDirectoryException(Throwable cause) {
        super(cause);
    }
}
