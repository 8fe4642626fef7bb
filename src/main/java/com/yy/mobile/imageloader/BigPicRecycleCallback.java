package com.yy.mobile.imageloader;

import com.yy.mobile.image.RecycleImageView;

/**
 * 大图回收的接口
 *
 */

public interface BigPicRecycleCallback {
    // 大图回收
    public boolean recycleImageView(RecycleImageView image);

    // 恢复大图
    public boolean recoverImageView(RecycleImageView image);
}
