/*
 * Every public method is synchronized, so reads, writes, trims and clears on one instance never
 * interleave. Keys become file names through DiskBasedCache.getFilenameForKey. get throws
 * NoSuchKeyException for a missing, expired or unreadable entry, deleting the file in the last two
 * cases. put never throws: a failed write is only logged.
 */
package com.yy.mobile.cache;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.DiskBasedCache;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * String entries on disk, one file per key in the directory named by the cache's uri. The first line of a
 * file is the time (ms) at which the entry expires; an expired entry reads as missing and is deleted.
 */
public class CacheStore {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final File mDir;

    public CacheStore(String uri) {
        // Puts the store in a cache subdirectory named by the uri, inside the directory
        // DiskBasedCache gives for the app context.
        this(DiskBasedCache.getCacheDir(AppConfig.getInstance().getContext(), "cache" + File.separator + uri));
    }

    public CacheStore(File dir) {
        mDir = dir;
    }

    private File fileOf(String key) {
        return new File(mDir, DiskBasedCache.getFilenameForKey(key));
    }

    public synchronized String get(String key) throws NoSuchKeyException {
        File file = fileOf(key);
        if (!file.exists()) {
            throw new NoSuchKeyException(key);
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF8))) {
            // An empty file makes readLine return null, and parseLong(null) throws
            // NumberFormatException. That is caught below, so the file is deleted like any
            // unreadable entry.
            long expireAt = Long.parseLong(reader.readLine());
            if (expireAt < System.currentTimeMillis()) {
                file.delete();
                throw new NoSuchKeyException(key);
            }
            StringBuilder data = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            // Everything after the first line is the data, newlines included, read until read
            // returns -1.
            while ((n = reader.read(buffer)) > 0) {
                data.append(buffer, 0, n);
            }
            return data.toString();
        } catch (IOException | NumberFormatException | NullPointerException e) {
            LogFacade.error(this, "unreadable cache entry " + key + ": " + e);
            file.delete();
            throw new NoSuchKeyException(key);
        }
    }

    /** Keeps the data for {@code expireMillis} from now; Long.MAX_VALUE keeps it for good. */
    public synchronized void put(String key, String data, long expireMillis) {
        if (!mDir.exists() && !mDir.mkdirs()) {
            LogFacade.error(this, "can't create cache dir " + mDir);
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(fileOf(key)), UTF8)) {
            long now = System.currentTimeMillis();
            // Clamps instead of overflowing. With now = 1000 and expireMillis = Long.MAX_VALUE -
            // 500, the sum would wrap to a negative time and read back as expired, so
            // Long.MAX_VALUE is stored. A negative expireMillis stores a past time, which get
            // treats as expired.
            writer.write(Long.toString(expireMillis > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + expireMillis));
            writer.write('\n');
            writer.write(data == null ? "" : data);
        } catch (IOException e) {
            LogFacade.error(this, "cache write failed " + key + ": " + e);
        }
    }

    /** Deletes the least recently written entries until the files take at most maxBytes. */
    public synchronized void trimToSize(long maxBytes) {
        File[] files = mDir.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Oldest modification time first, so the loop below deletes the oldest files
                // first.
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // Files of 40, 30 and 30 bytes, oldest first, with maxBytes 60: the total of 100 drops to
        // 60 after deleting the first file, and the loop stops.
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public synchronized void remove(String key) {
        // A missing file is ignored, since delete just returns false.
        fileOf(key).delete();
    }

    public synchronized void clear() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
