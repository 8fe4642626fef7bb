/*
 * Keeps response cache entries on disk, one file per key named by getFilenameForKey, each holding
 * a header (magic number, key, etag, server date, TTLs, response headers) and then the data. An
 * in-memory index of key to file size, rebuilt by initialize() from the files' headers, answers
 * whether a key exists and sums the total that pruning checks before each put. The cache
 * operations are synchronized on the instance, so reads, writes and pruning don't interleave.
 */
package com.yy.mobile.http;

import android.content.Context;
import android.os.Environment;

import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Response cache on disk: one file per key under the root directory, holding the entry's header
 * fields followed by its data. When the files pass the size limit, the least recently used entries
 * are dropped until the total is below limit * (1 - hysteresis).
 */
public class DiskBasedCache implements RequestCache {

    /**
     * Every file starts with this int; readHeader rejects any other value, so initialize deletes
     * foreign files in the directory.
     */
    private static final int MAGIC = 0x20150306;

    /** key -> file size, in access order. */
    private final LinkedHashMap<String, Long> mEntries = new LinkedHashMap<>(16, 0.75f, true);
    private final File mRootDirectory;
    private final long mMaxCacheSizeInBytes;
    private final float mHysteresisFactor;
    /**
     * Sum of the indexed file sizes; putIndex, remove, clear and pruneIfNeeded keep it in step
     * with mEntries.
     */
    private long mTotalSize = 0;

    public DiskBasedCache(File rootDirectory, long maxCacheSizeInBytes, float hysteresisFactor) {
        mRootDirectory = rootDirectory;
        mMaxCacheSizeInBytes = maxCacheSizeInBytes;
        mHysteresisFactor = hysteresisFactor;
    }

    // ---- directories ----

    /** dirName under the external cache directory when external storage is mounted, else under the internal one. */
    public static File getCacheDir(Context context, String dirName) {
        File base = null;
        // The external cache is used only when storage is mounted and getExternalCacheDir returns
        // a directory; nothing is created here.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, dirName);
    }

    public static File getDiskCacheDir(Context context, String dirName) {
        return getCacheDir(context, dirName);
    }

    public static File getCacheDirectory(Context context, String dirName) {
        return getCacheDir(context, dirName);
    }

    /** dirName under the app's internal cache directory, or under its files directory when useCacheDir is false. */
    public static File getInternalCacheDir(Context context, boolean useCacheDir, String dirName) {
        return new File(useCacheDir ? context.getCacheDir() : context.getFilesDir(), dirName);
    }

    /** A file name for the key: the two halves of the key hashed separately. */
    public static String getFilenameForKey(String key) {
        // E.g. key "abcd" splits into "ab" and "cd", whose hash codes 3105 and 3169 give
        // "31053169"; an odd length puts the extra character in the second half. Different keys
        // can share a name, which get() guards against.
        int half = key.length() / 2;
        return String.valueOf(key.substring(0, half).hashCode()) + String.valueOf(key.substring(half).hashCode());
    }

    // ---- RequestCache ----

    @Override
    public synchronized void initialize() {
        if (!mRootDirectory.exists()) {
            if (!mRootDirectory.mkdirs()) {
                LogFacade.error(this, "Unable to create cache dir " + mRootDirectory.getAbsolutePath());
            }
            return;
        }
        File[] files = mRootDirectory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                // Only the header is read, and the key comes from inside the file rather than its
                // name; the indexed size is the whole file length.
                String key = readHeader(in, null);
                putIndex(key, file.length());
            } catch (IOException e) {
                // Unreadable or foreign files are deleted, so they never count toward the total.
                file.delete();
            }
        }
    }

    @Override
    public synchronized CacheEntry get(String key) {
        // Keys missing from the index are answered without touching disk; containsKey is not an
        // access, so a read leaves the eviction order unchanged.
        if (!mEntries.containsKey(key)) {
            return null;
        }
        File file = getFileForKey(key);
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            CacheEntry entry = new CacheEntry();
            String storedKey = readHeader(in, entry);
            // Another key hashed to the same file name; the file is left alone and this key gets a
            // miss.
            if (!key.equals(storedKey)) {
                return null;
            }
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            entry.data = data;
            return entry;
        } catch (IOException e) {
            LogFacade.error(this, "Cache read failed " + file.getAbsolutePath() + ": " + e);
            // A damaged file is dropped from disk and index, so the next get for it misses at
            // once.
            remove(key);
            return null;
        }
    }

    @Override
    public synchronized void put(String key, CacheEntry entry) {
        byte[] data = entry.data == null ? new byte[0] : entry.data;
        // Only the data length is counted as the space needed, not the header.
        pruneIfNeeded(data.length);
        File file = getFileForKey(key);
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(MAGIC);
            out.writeUTF(key);
            // A null etag and null header values are written as "", which readHeader turns back
            // into a null etag; writeUTF throws on strings over 65535 encoded bytes, taking the
            // delete path below.
            out.writeUTF(entry.etag == null ? "" : entry.etag);
            out.writeLong(entry.serverDate);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            Map<String, String> headers = entry.responseHeaders == null ? new HashMap<String, String>() : entry.responseHeaders;
            out.writeInt(headers.size());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                out.writeUTF(header.getKey());
                out.writeUTF(header.getValue() == null ? "" : header.getValue());
            }
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            LogFacade.error(this, "Cache write failed " + file.getAbsolutePath() + ": " + e);
            file.delete();
            return;
        }
        // The index records the file's real length, header included, replacing any earlier size
        // for the key and moving it to the newest end of the order.
        putIndex(key, file.length());
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        CacheEntry entry = get(key);
        if (entry != null) {
            // softTtl is always zeroed and ttl only on fullExpire; the entry is then rewritten
            // through put, which may prune others and makes this one the newest.
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
            put(key, entry);
        }
    }

    @Override
    public synchronized void remove(String key) {
        getFileForKey(key).delete();
        Long size = mEntries.remove(key);
        if (size != null) {
            // Only an indexed size is subtracted; the file is deleted even when the key is not
            // indexed.
            mTotalSize -= size;
        }
    }

    @Override
    public synchronized void clear() {
        // Every file in the directory is deleted, indexed or not, before the index is reset.
        File[] files = mRootDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        mEntries.clear();
        mTotalSize = 0;
    }

    @Override
    public synchronized void clearAll() {
        clear();
    }

    public File getFileForKey(String key) {
        return new File(mRootDirectory, getFilenameForKey(key));
    }

    private void putIndex(String key, long size) {
        Long old = mEntries.put(key, size);
        mTotalSize += size - (old == null ? 0 : old);
    }

    private void pruneIfNeeded(int neededSpace) {
        // E.g. limit 1000 and hysteresis 0.1: with 950 stored and 100 needed, 1050 is not below
        // 1000, so entries are deleted oldest first until total + 100 < 900, that is below 800
        // stored.
        if (mTotalSize + neededSpace < mMaxCacheSizeInBytes) {
            return;
        }
        // Iteration starts at the entry put longest ago; if every entry is deleted and the bound
        // is still not met, the loop just ends.
        Iterator<Map.Entry<String, Long>> iterator = mEntries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> e = iterator.next();
            getFileForKey(e.getKey()).delete();
            mTotalSize -= e.getValue();
            iterator.remove();
            if (mTotalSize + neededSpace < mMaxCacheSizeInBytes * (1 - mHysteresisFactor)) {
                break;
            }
        }
    }

    /** Reads the header; fills the entry's fields when one is given. Returns the stored key. */
    private static String readHeader(DataInputStream in, CacheEntry entry) throws IOException {
        if (in.readInt() != MAGIC) {
            throw new IOException("not a cache file");
        }
        String key = in.readUTF();
        String etag = in.readUTF();
        long serverDate = in.readLong();
        long ttl = in.readLong();
        long softTtl = in.readLong();
        int headerCount = in.readInt();
        // The header pairs are read even when no entry is given, so in get() the stream is left at
        // the data length.
        Map<String, String> headers = new HashMap<>();
        for (int i = 0; i < headerCount; i++) {
            headers.put(in.readUTF(), in.readUTF());
        }
        if (entry != null) {
            entry.etag = etag.length() == 0 ? null : etag;
            entry.serverDate = serverDate;
            entry.ttl = ttl;
            entry.softTtl = softTtl;
            entry.responseHeaders = headers;
        }
        return key;
    }
}
