/*
 * Contract for each layer to add its log files to a shared list: SDK logs, app log files or
 * folders, and extra files, each reporting through a compression listener and returning a boolean.
 */
package com.duowan.makefriends.common.provider.log.LogProvider;

import com.duowan.makefriends.common.provider.log.callback.LogCompressListener;

import java.io.File;
import java.util.List;

/**
 * <p>
 * 各个层的Log提供者
 */
public interface LogProvider {
    /**
     * 填充SDK生成的文件列表
     *
     * @param fileList 填充的列表
     */
    boolean fillSdkLogs(List<File> fileList, LogCompressListener listener);

    /**
     * 填充App生成的文件文件夹列表
     *
     * @param fileList 填充的列表
     */
    boolean fillAppLogs(List<File> fileList, LogCompressListener listener);

    boolean fillExtraFiles(List<File> fileList, LogCompressListener listener);

}
