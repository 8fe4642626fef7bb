/*
 * Callback with the compressed result and file name, or an error code.
 */
package com.duowan.makefriends.common.provider.log.callback;

/**
 * 回调接口
 */
public interface LogCompressListener {
    void onCompressFinished(String o, String fileName);

    void onCompressError(int errorCode);
}
