/*
 * Declares a URL-keyed cache of video files whose entries pair a URL with a local file path and a
 * checksum, and whose implementations add, look up, update and delete entries and append byte
 * chunks to them. VideoCacheEntry checks its three strings at construction and can delete or
 * measure its backing file.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.util.valid.BlankUtil;

import java.io.File;
import java.io.Serializable;

// 小视频缓存管理器
public interface IVideoCacheManager {

    // 20%, 总文件大小的百分比
    float cacheRatio = 0.2f;

    // 添加缓存
    public boolean addEntry(VideoCacheEntry entry);

    // 查找缓存
    public VideoCacheEntry getEntry(String url);

    // 删除缓存
    public void deleteEntry(String url);

    // 更新缓存
    public void updateEntry(VideoCacheEntry entry);

    // 追加文件块
    public void writeChunk(String url, long fromIndex, int size, byte[] data);

    // 删除缓存文件并清除缓存
    public void clearEntry(String url);

    // 缓存条目
    public static class VideoCacheEntry implements Serializable {

        public VideoCacheEntry(String url, String cachePath, String checksum) {
            mUrl = url;
            mCachePath = cachePath;
            mChecksum = checksum;
            // A blank URL, path or checksum throws IllegalArgumentException, though the public
            // fields can still be reassigned afterwards.
            if (BlankUtil.isBlank(url) || BlankUtil.isBlank(cachePath)
                    || BlankUtil.isBlank(checksum)) {
                throw new IllegalArgumentException("url"
                        + " or cachePaht" + " or checksum can not be null");
            }
        }

        public String getUrl() {
            return mUrl;
        }

        public String getCachePath() {
            return mCachePath;
        }

        public String getChecksum() {
            return mChecksum;
        }

        public boolean deleteCacheFile() {
            return new File(mCachePath).delete();
        }

        /**
         * Returns 0 for a missing file, so a missing file and an empty one look the same.
         */
        public long getCacheFileSize() {
            final File file = new File(mCachePath);
            return file.exists() ? file.length() : 0;
        }

        public String mUrl;
        public String mCachePath;
        public String mChecksum;
    }
}
