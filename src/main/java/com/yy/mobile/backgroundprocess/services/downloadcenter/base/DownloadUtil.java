/*
 * Helper routines for the download center: cleaning and shortening file names, moving the single
 * file of a zip archive to a target path, locating a task's file, disk-space queries, small
 * network probes, and hex fingerprints of a file's first and last bytes. verifyDownloadFileName
 * relies on reduceFileName, which relies on getExtension; unzip uses deleteDir to clear its
 * scratch folder; readFileHead and readFileTail both encode through the nested Hex class in
 * uppercase. Everything is static and holds no state beyond constants.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.base;

import android.content.Context;
import android.os.Environment;
import android.os.PowerManager;

import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.error.UnzipError;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 下载中心的工具方法类
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class DownloadUtil {
    /**
     * 解压缩临时文件夹名的后缀
     */
    public static final String UNZIP_DIR_NAME = "unzip";

    // Suffix whose length is reserved by MAX_DOWNLOAD_FILE_NAME_LENGTH.
    public static final String SEGMENT_INFO_POSIX = ".temp";
    public static final int MAX_FILE_LENGTH = 255;
    // Number of bytes readFileHead and readFileTail take from each end of a file.
    private static final int FILE_INTERCEPT_LENGTH = 64;
    /**
     * 文件名过滤的字符串
     */
    private static final String[] FILE_NAME_FILTER_CHARS = new String[]{"'", "<", ">", "%", "\"\"", ",", ";", "||", "[", "]", "&",
            "*", "/", "|", "\"", ":", "\\", "?", "【", "】"};
    // 255 - 5 = 250, so a name at this limit plus SEGMENT_INFO_POSIX is still 255 characters.
    public static final int MAX_DOWNLOAD_FILE_NAME_LENGTH = MAX_FILE_LENGTH - SEGMENT_INFO_POSIX.length();

    // Returns null or empty input unchanged; otherwise it filters through FileUtil when needed,
    // replaces each listed character with a space, trims, prefixes a leading dot and shortens to
    // the limit. Example: .cfg becomes YYDownload_temp.cfg.
    public static String verifyDownloadFileName(String fileName) {
        String result = fileName;
        if (!StringUtils.isNullOrEmpty(fileName)) {
            if (!FileUtil.isValidFileName(result)) {
                result = FileUtil.filterFileName(result);
            }
            // Order matters: the two-character entries come before their single-character forms,
            // so a pair of double quotes or of bars turns into one space, not two.
            for (String filterChar : FILE_NAME_FILTER_CHARS) {
                result = result.replace(filterChar, " ");
            }
            result = result.trim();
            // A leading dot would make the file hidden and leave getExtension without an
            // extension, so a fixed prefix is added.
            if (result.startsWith(".")) {
                result = "YYDownload_temp" + result;
            }
            // Names of 250 characters or more go through reduceFileName, which keeps the extension
            // when it can.
            if (result.length() >= MAX_DOWNLOAD_FILE_NAME_LENGTH) {
                result = reduceFileName(result, MAX_DOWNLOAD_FILE_NAME_LENGTH);
            }
        }
        return result;
    }

    // Cuts a name to exactly max characters when it is at least that long, keeping the extension
    // when there is room. Example: a 300-character name ending in .apk with max 250 keeps 246
    // characters, then .apk, for 250.
    public static String reduceFileName(String fileName, int max) {
        if (fileName != null && fileName.length() >= max && max > 0) {
            String ext = getExtension(fileName);
            if (ext == null) {
                fileName = fileName.substring(0, max);
            } else {
                int endIndex = max - ext.length() - 1;
                // An extension of max characters or more leaves no room for a stem, so the name is
                // simply cut at max.
                if (endIndex < 0) {
                    fileName = fileName.substring(0, max);
                } else {
                    fileName = fileName.substring(0, endIndex) + '.' + ext;
                }
            }
        }
        return fileName;
    }

    // Returns the text after the last dot, or null when there is no dot or the dot is first or
    // last: a.tar.gz gives gz, while .cfg and name. give null.
    public static String getExtension(String fileName) {
        String ext = null;
        if (fileName != null) {
            int pos = fileName.lastIndexOf('.');
            if (pos > 0 && pos != fileName.length() - 1) {
                ext = fileName.substring(pos + 1);
            }
        }
        return ext;
    }

    // Unpacks the archive into a scratch folder beside it, named after the archive plus unzip,
    // requires exactly one regular file inside, and moves that file to desFile; each failure
    // surfaces as UnzipError.
    public static void unzip(String filePath, String desFile) throws UnzipError {
        if (StringUtils.isNullOrEmpty(filePath) || StringUtils.isNullOrEmpty(desFile)) {
            throw new UnzipError("filePath empty");
        }
        File unzipFile = new File(filePath);
        if (!unzipFile.exists()) {
            throw new UnzipError("file to unzip " + unzipFile.getPath() + "not existed");
        }
        //如果需要解压缩的文件夹已经存在
        String parentDir = unzipFile.getParent();
        File unzipToDir = new File(parentDir, unzipFile.getName() + UNZIP_DIR_NAME);
        // A plain file in the way is replaced by an empty folder; an existing folder is removed so
        // no earlier contents are counted below.
        if (unzipToDir.exists()) {
            if (unzipToDir.isFile()) {
                unzipToDir.delete();
                unzipToDir.mkdir();
            } else if (unzipToDir.isDirectory()) {
                FileUtil.deletePath(unzipToDir.getPath());
            }
        } else {
            unzipToDir.mkdir();
        }
        File[] fileList;
        try {
            fileList = FileUtil.unzipToDir(filePath, unzipToDir.getPath(), "");
        } catch (IOException e) {
            // Removes the scratch folder before reporting a failed extraction.
            deleteDir(unzipToDir);
            LogFacade.error(DownloadUtil.class, "DynamicLoad, unzip so error: " + e.toString());
            throw new UnzipError(null, e);
        }
        //检查解压缩文件的数量
        int fileNum = fileList != null ? fileList.length : 0;
        // Zero or several extracted entries are rejected: only a single-file archive is accepted.
        if (fileList == null || fileList.length != 1) {
            throw new UnzipError("unziped files count " + fileNum);
        }
        //检查解压缩文件存在
        boolean exists = fileList[0].exists();
        boolean isDir = fileList[0].isDirectory();
        if (!exists || isDir) {
            if (!exists) {
                throw new UnzipError("unziped file not existed :" + fileList[0].getPath());
            } else {
                throw new UnzipError("unziped file is dir");
            }
        }

        File dest = new File(desFile);
        // Clears whatever sits at the destination first so the rename has a free target.
        if (dest.exists()) {
            if (dest.isFile()) {
                dest.delete();
            } else if (dest.isDirectory()) {
                deleteDir(dest);
            }
        }

        // renameTo reports failure only through its return value, which is checked after the
        // scratch folder is removed.
        boolean success = fileList[0].renameTo(dest);

        deleteDir(unzipToDir);
        //检查重命名结果
        if (!success) {
            throw new UnzipError("renameTo error:" + dest.getPath() + " origin:" + fileList[0].getPath());
        }
    }

    // Removes a directory's contents through FileUtil, then the entry itself; for a plain file
    // only the final delete applies.
    public static void deleteDir(File dir) {
        if (dir != null) {
            if (dir.isDirectory()) {
                FileUtil.deletePath(dir.getPath());
            }
            dir.delete();
        }
    }

    // Joins the task's PATH and FILENAME; returns null if the task is null or either field is
    // missing, since getString reports a missing key as an empty string.
    public static File getTaskFile(DownloadTask task) {
        File destFile = null;
        if (task != null) {
            String path = task.getString(DownloadTaskDef.TaskCommonKeyDef.PATH);
            String filename = task.getString(DownloadTaskDef.TaskCommonKeyDef.FILENAME);
            if (!StringUtils.isNullOrEmpty(path) && !StringUtils.isNullOrEmpty(filename)) {
                destFile = new File(path, filename);
            }
        }
        return destFile;
    }

    /**
     * 从url中获取host
     *
     * @param urlString 网络地址
     * @return host, 失败返回空字符串
     */
    public static String getHostFromUrl(String urlString) {
        // A malformed URL or any parse error leaves the empty string.
        String host = "";
        if (!StringUtils.isNullOrEmpty(urlString)) {
            try {
                URL url = new URL(urlString);
                host = url.getHost();
            } catch (Throwable ignore) {
            }
        }
        return host;

    }

    /**
     * 获取存储可用空间
     *
     * @return 存储可用空间（单位：kb)
     */
    public static long getAvailableInternalSpace() {
        // Integer division by 1024 drops partial kilobytes: 1,500 bytes gives 1.
        return Environment.getDataDirectory().getUsableSpace() / 1024;
    }

    /**
     * 获取文件的可用空间
     *
     * @param path 文件
     * @return 存储可用空间（单位：kb)
     */
    public static long getUsableSpace(File path) {
        return path.getUsableSpace() / 1024;
    }

    /**
     * 获取总的存储空间，因为机器而异
     *
     * @return 存储空间（单位：kb)
     */
    public static long getTotalInternalSpace() {
        return Environment.getDataDirectory().getTotalSpace() / 1024;
    }

    /**
     * 判断url是否可以被成功连接
     *
     * @param urlString 网络地址
     * @return true/false
     */
    public static boolean isNetWorkOkByConnectedUrl(String urlString) {
        // Returns true only when a GET within 10-second connect and read timeouts answers with a
        // status from 200 through 206; any exception yields false.
        boolean result = false;
        if (!StringUtils.isNullOrEmpty(urlString)) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParameters = httpClient.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
            HttpConnectionParams.setSoTimeout(httpParameters, 10000);
            HttpGet httpGet = new HttpGet(urlString);
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (httpResponse != null) {
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    if (statusCode >= 200 && statusCode <= 206) {
                        result = true;
                    }
                }
                httpClient.getConnectionManager().shutdown();
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    public static boolean isScreenOn(Context context) {
        // Falls back to true, so a failed lookup counts as the screen being on.
        boolean screenState = true;
        try {
            screenState = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
        } catch (Exception ignored) {
        }
        return screenState;//返回屏幕状态
    }

    // Returns at most 2500 bytes from a single read, decoded with the platform default charset, or
    // null on an empty body or any failure; connect and read timeouts are 5 seconds each.
    public static String getHtmlContent(String urlStr) {
        String result = null;
        if (urlStr != null) {
            URL url = null;
            HttpURLConnection connection = null;
            InputStream is = null;
            try {
                url = new URL(urlStr);
                connection = (HttpURLConnection) url.openConnection();
                // 设置使用的http协议
                connection.setRequestMethod("GET");
                // 设置连接的超时,或者流的读取超时时间
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                // 读取网页内容
                is = connection.getInputStream();
                byte[] bytes = new byte[2500];
                int size = is.read(bytes, 0, 2500);
                if (size > 0) {
                    result = new String(bytes, 0, size);
                }
            } catch (Exception ignored) {
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return result;
    }

    // Uppercase hex of the first 64 bytes at most, so 128 characters at most; an empty file gives
    // an empty string and a read failure gives null.
    public static String readFileHead(File file) {
        if (file == null) {
            return null;
        }
        boolean success = false;
        String content = null;
        int size;
        if (file.length() > FILE_INTERCEPT_LENGTH) {
            size = FILE_INTERCEPT_LENGTH;
        } else {
            size = (int) file.length();
        }
        byte[] bytes = new byte[size];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            fis.read(bytes, 0, size);
            success = true;
        } catch (Exception e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (success) {
            content = Hex.encodeHexStr(bytes, false);
        }

        return content;
    }

    // Uppercase hex of the last 64 bytes at most; a null or empty file gives null. Example: a
    // 100-byte file is read from offset 36, and a 10-byte file from offset 0.
    public static String readFileTail(File file) {
        if (file == null || file.length() <= 0) {
            return null;
        }
        boolean success = false;
        String base64Str = null;

        long startPos = 0;
        long length = file.length();
        if (length - FILE_INTERCEPT_LENGTH > 0) {
            startPos = length - FILE_INTERCEPT_LENGTH;
        }

        byte[] bytes = new byte[(int) (length - startPos)];
        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(file, "r");
            randomFile.seek(startPos);
            randomFile.read(bytes, 0, (int) (length - startPos));
            success = true;
        } catch (Exception e) {
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (success) {
            base64Str = Hex.encodeHexStr(bytes, false);
        }
        return base64Str;
    }

    /**
     * Hex编码工具类
     *
     */
    public static class Hex {

        /**
         * 用于建立十六进制字符的输出的小写字符数组
         */
        private static final char[] DIGITS_LOWER =
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        /**
         * 用于建立十六进制字符的输出的大写字符数组
         */
        private static final char[] DIGITS_UPPER =
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        /**
         * 将字节数组转换为十六进制字符数组
         *
         * @param data     byte[]
         * @param toDigits 用于控制输出的char[]
         * @return 十六进制char[]
         */
        protected static char[] encodeHex(byte[] data, char[] toDigits) {
            int l = data.length;
            char[] out = new char[l << 1];
            // two characters form the hex value.
            for (int i = 0, j = 0; i < l; i++) {
                // Masking with 0xF0 before the unsigned shift removes sign extension: byte 0xAF
                // (-81) gives index 10 and then 15, writing AF in uppercase.
                out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
                out[j++] = toDigits[0x0F & data[i]];
            }
            return out;
        }

        /**
         * true selects lowercase digits and false uppercase.
         */
        public static String encodeHexStr(byte[] data, boolean isDigitsLower) {
            return encodeHexStr(data, isDigitsLower ? DIGITS_LOWER : DIGITS_UPPER);
        }

        /**
         * 将byte[]转换为Hex字符串
         *
         * @param data     byte[]
         * @param digits   DIGITS_LOWER = 小写， DIGITS_UPPER = 大写
         * @return Hex字符串
         */
        protected static String encodeHexStr(byte[] data, char[] digits) {
            return new String(encodeHex(data, digits));
        }
    }
}
