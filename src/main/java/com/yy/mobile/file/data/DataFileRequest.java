package com.yy.mobile.file.data;

import android.os.Build;
import android.os.Environment;

import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.NoExternalStorageException;
import com.yy.mobile.http.ByteArrayPool;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file request for loading files to cache, or load from cache.
 */
@SuppressWarnings("WeakerAccess")
public abstract class DataFileRequest<T> extends FileRequest<T> {

    /**
     * Buffer size of the shared byte array pool.
     */
    public static final int DEFAULT_BUFFER_SIZE = 4 * 1024;
    /**
     * Guards the lazy creation of dataDir so concurrent callers create and assign the directory
     * only once.
     */
    protected final Object lock = new Object();
    /**
     * Shared by every request in the process, since it is static; buffers are requested with the
     * size to be read.
     */
    protected static final ByteArrayPool bufferPool = new ByteArrayPool(DEFAULT_BUFFER_SIZE);
    protected DataRequestParams requestParams;
    protected File dataDir;

    /**
     * Returns the directory where data files are stored.
     */
    public File getDataDir() throws FileRequestException {
        synchronized (lock) {
            // The directory is resolved on first use only; later changes to the directory in
            // requestParams are not seen by this request.
            if (dataDir == null) {
                dataDir = createDataDir(requestParams.getDataDir());
            }
            return dataDir;
        }
    }

    /**
     * Returns the data file with the specified cache key.
     *
     * @param dataKey The cache key that is used to locate the data.
     */
    public File getDataFile(String dataKey) throws FileRequestException {
        LogFacade.debug("FileRequest", "Data file key=" + dataKey);
        return resolveDataFile(getDataDir(), dataKey);
    }

    /**
     * Resolves a data file using the passed in data directory and key.
     * Subclasses override this to create data files by custom rules.
     *
     * @param dataDir The directory where data files are stored.
     * @param dataKey The cache key that is used to locate the data.
     * @return file
     */
    protected File resolveDataFile(File dataDir, String dataKey) {
        return new File(dataDir, buildFileName(dataKey));
    }

    /**
     * Reads exactly size bytes of the InputStream into a pooled byte[].
     *
     * @throws IOException if the stream ends before size bytes were read
     */
    protected static byte[] readFully(InputStream in, int size) throws IOException {
        byte[] bytes = bufferPool.getBuffer(size);
        int count = 0;
        // A single read may return fewer bytes than asked, so keep reading until size bytes arrive
        // or the stream ends.
        while (count < size) {
            int read = in.read(bytes, count, size - count);
            if (read == -1) {
                break;
            }
            count += read;
        }
        if (count != size) {
            throw new IOException("Expected " + size + " bytes, read " + count + " bytes");
        }
        return bytes;
    }

    /**
     * Builds file name from specified string
     *
     * @return The file name.
     */
    protected String buildFileName(String string) {
        // The key is split in half and each half's hashCode is joined. For example "abcd" gives
        // "ab" (3105) and "cd" (3169), so "31053169". Negative hashes keep their minus sign, and a
        // null key throws NullPointerException.
        int start = string.length() / 2;
        return String.valueOf(string.substring(0, start).hashCode())
                + String.valueOf(string.substring(start).hashCode());
    }

    /**
     * Fails only when storage is unmounted and also removable. The directory name is appended to
     * the external storage root, and missing parents are created.
     */
    public static File createDataDir(String dataDirName) throws NoExternalStorageException {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && isExternalStorageRemovable()) {
            throw new NoExternalStorageException();
        }
        String dataDirPath = getExternalStorageRoot().getPath();
        File dataDir = new File(dataDirPath + File.separator + dataDirName);
        if (dataDir != null
                && !dataDir.exists()
                && !dataDir.mkdirs()) {
            LogFacade.error("FileRequest", "Can't create data dir : %s", dataDir.getAbsolutePath());
            throw new NoExternalStorageException();
        }
        return dataDir;
    }

    protected static boolean isExternalStorageRemovable() {
        // Before GINGERBREAD storage is treated as removable, so an unmounted card always fails
        // createDataDir.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    protected static File getExternalStorageRoot() {
        return new File(Environment.getExternalStorageDirectory().getPath());
    }
}
