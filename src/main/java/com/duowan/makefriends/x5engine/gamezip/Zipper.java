/*
 * Maps game page URLs onto entries in a game's zip and opens them. isZipResource decides by URL
 * path whether a request belongs to the game, getZipRootDir finds the path prefix that stands for
 * the zip root, getZipEntryPath strips that prefix and URL-decodes the rest, and openEntryStream
 * uses that path to open a buffered stream on the entry. The URL-mapping methods log failures,
 * report some through IModulerReport, and return null or false instead of throwing. getMimeType
 * derives a MIME type from a URL's extension.
 */
package com.duowan.makefriends.x5engine.gamezip;

import com.duowan.makefriends.common.provider.game.IModulerReport;
import com.duowan.makefriends.common.provider.taglog.IEngineLogApi;
import com.duowan.makefriends.common.provider.ulink.IUlinkGame;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Zipper {

    public static final String logTag = Transfer.getImpl(IEngineLogApi.class).getLogTag("GameW.Zipper");

    /**
     * Returns null when an argument is null, the entry path cannot be derived, the entry is
     * missing, or an exception occurs; otherwise the caller is responsible for closing the
     * returned stream.
     */
    public static InputStream openEntryStream(ZipFile zipFile, String rootDir, String url) {
        if (rootDir == null || url == null || zipFile == null) {
            return null;
        }
        InputStream is = null;
        try {
            String entryPath = getZipEntryPath(rootDir, url);
            if (entryPath != null) {
                ZipEntry zipEntry = zipFile.getEntry(entryPath);
                if (zipEntry != null) {
                    is = zipFile.getInputStream(zipEntry);
                    if (is != null) {
                        is = new SafeBufferedInputStream(is);
                    }
                } else {
                    // A missing entry is reported as a load error unless the URL names the native
                    // script file, whose absence is not reported.
                    if (!url.contains(Transfer.getImpl(IUlinkGame.class).nativeKxdjsFileName()))
                        Transfer.getImpl(IModulerReport.class).onFileLoadError(url);
                }
            }
        } catch (Exception e) {
            // Closes a stream opened before the failure so it is not left open, then the method
            // returns null.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                    SLog.errorWithThrowable(logTag, "readZipFile close error", e);
                }
                is = null;
            }
            SLog.warn(logTag, "readZipFile exception:",e);
            Transfer.getImpl(IModulerReport.class).errorSave("zipEntry not exist");
        }
        return is;
    }

    public static String getZipRootDir(String gameId, String url) {
        if (gameId == null || url == null)
            return null;
        String result = null;
        try {
            URL aURL = new URL(url);
            String path = aURL.getPath();
            // Example: path "/g1/index.html" has index.html at 4, so the root is "/g1/"; a path
            // without index.html is returned whole, and one starting with index.html gives null.
            // gameId is only checked for null.
            if (path.contains("index.html")) {
                int index = path.indexOf("index.html");
                if (index < 1) {
                    return null;
                }
                path = path.substring(0, index);
            }
            result = path;
            SLog.info(logTag, "getZipFileRootDir:" + result);
        } catch (Exception e) {
            SLog.errorWithThrowable(logTag, "getZipFileRootDir: [" + url + "]", e);
            Transfer.getImpl(IModulerReport.class).errorSave("getZipFileRootDir error");
        }
        return result;
    }

    public static String getZipEntryPath(String rootDir, String url) {
        if (rootDir == null || url == null)
            return null;
        String result = null;
        try {
            final URL aURL = new URL(url);
            // Example: rootDir "/g1/" and path "/g1/img/a%20b.png" give "img/a%20b.png", decoded
            // to "img/a b.png". replaceFirst reads rootDir as a regular expression.
            String path = aURL.getPath().replaceFirst(rootDir, "");
            String decodeUrl = URLDecoder.decode(path, "utf-8");
            result = decodeUrl;
            SLog.info(logTag, "getZipEntryPath:" + path + "<-->result:" + result);
        } catch (Exception e) {
            SLog.errorWithThrowable(logTag, "getZipEntryPath: [" + url + "]", e);
        }
        return result;
    }

    public static boolean isZipResource(GameZipData gameZipData, String url) {
        if (gameZipData == null) {
            return false;
        }
        String gameId = gameZipData.getGameId();
        if (gameId == null || url == null) {
            return false;
        }
        try {
            final URL aURL = new URL(url);
            String path = aURL.getPath();
            if (path.startsWith("/" + gameId)) {
                SLog.info(logTag, "is read zip:" + url);
                return true;
            }
        } catch (final Exception e) {
            SLog.errorWithThrowable(logTag, "useZipRes: ", e);
        }
        return false;
    }

    public static String getMimeType(String url) {
        String fileType = MimeTypeMap.getInstance().getFileExtensionFromUrl(url);
        if (fileType == null) {
            return "file/*";
        }
        String mimeType = MimeTypeMap.getInstance().getMimeTypeFromExtension2(fileType);
        if (mimeType==null || mimeType.isEmpty()) {
            return "file/*";
        }
        return mimeType;
    }
}
