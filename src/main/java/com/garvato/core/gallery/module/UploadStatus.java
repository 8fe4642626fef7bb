/*
 * Counters for an upload batch: how many are uploading, how many succeeded and how many failed,
 * plus an index for the current upload.
 */
package com.garvato.core.gallery.module;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class UploadStatus {

    public int uploadingCount;
    public int successCount;
    public int failCount;
    public int currentUploadingIndex;// 正在等待上传 或 当前上传后的排序结果, last
}
