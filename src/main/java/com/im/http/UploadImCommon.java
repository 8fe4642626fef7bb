/*
 * Builds upload and download URLs for a media file from the MD5 of its contents. MediaType numbers
 * index both the upload script table and SUB_FOLDER, so they must stay 0 to 2 in that order.
 * Download URLs spread files over folders chosen from six MD5 characters and name each file by
 * size, MD5 and extension.
 */
package com.im.http;

import android.util.SparseArray;

import com.dalremex.utils.BasicFileUtils;
import com.dalremex.utils.IMLog;
import com.dalremex.utils.Md5;

import java.io.File;

public class UploadImCommon
{
    public enum MediaType
    {
        SCREEN_SHOT(0),
        SMILEY(1),
        AUDIO(2);

        private int mNumber;

        private MediaType(int number)
        {
            mNumber = number;
        }

        public int number()
        {
            return mNumber;
        }
    }

    public static final int CTL = 0;
    public static final int CNC = 1;
    private static final int HTTP_PORT = 80;
    private static final String HTTP_PREFIX = "http://";
    /**
     * Host, then the sub-folder with "_", then three two-char directory levels, then the file
     * name.
     */
    private static final String DOWNLOAD_URL_FMT = "http://%s/%s_%c%c/%c%c/%c%c/%s";
    private static final SparseArray<String> OPERATORS = new SparseArray<String>();
    private static final SparseArray<String> MEDIA_UPLOAD_PHP_PATHS = new SparseArray<String>();
    private static final SparseArray<String> MEDIA_DOWNLOAD_PHP_PATHS = new SparseArray<String>();
    private static final String MOBILE_MEDIA_SERVER = "mobile-media.host.example";
    private static final String[] MEDIA_SERVER = {"ss.host.example", "dxss.host.example", "wtss.host.example"};
    private static final String[] SUB_FOLDER;

    static
    {
        OPERATORS.put(CTL, ".dx");
        OPERATORS.put(CNC, ".wt");

        MEDIA_UPLOAD_PHP_PATHS.put(MediaType.SCREEN_SHOT.number(), "/user_upl.php");
        MEDIA_UPLOAD_PHP_PATHS.put(MediaType.SMILEY.number(), "/user_sml.php");
        MEDIA_UPLOAD_PHP_PATHS.put(MediaType.AUDIO.number(), "/user_snd.php");
    }

    static
    {
        MEDIA_DOWNLOAD_PHP_PATHS.put(MediaType.SCREEN_SHOT.number(), "/upl");
        MEDIA_DOWNLOAD_PHP_PATHS.put(MediaType.SMILEY.number(), "/sml");
        MEDIA_DOWNLOAD_PHP_PATHS.put(MediaType.AUDIO.number(), "/snd");

        SUB_FOLDER = new String[] {"upl", "sml", "snd"};
    }

    public static String getUploadUrl(String filePath, MediaType mediaType, boolean useFallback)
    {
        String md5Name = Md5.fileMd5(filePath);
        IMLog.info("UploadImCommon", "getUploadUrl: file path: %s,file md5 name:%s", filePath, md5Name);
        return getHostAndPort(md5Name, 0, useFallback) + MEDIA_UPLOAD_PHP_PATHS.get(mediaType.number());
    }

    /**
     * fileMd5 is not read. serverIndex must be within MEDIA_SERVER when useFallback is true.
     */
    private static String getHostAndPort(String fileMd5, int serverIndex, boolean useFallback) {
        StringBuilder sb = new StringBuilder();
        sb.append(HTTP_PREFIX);
        if (useFallback) {
            sb.append(MEDIA_SERVER[serverIndex]);
        } else {
            sb.append(MOBILE_MEDIA_SERVER);
        }
        sb.append(":").append(HTTP_PORT);
        return sb.toString();
    }

    private static int getServerIndex(char c)
    {
        int n = Integer.valueOf(String.valueOf(c), 16);
        return n % MEDIA_SERVER.length;
    }

    /**
     * The host comes from MEDIA_SERVER at serverIndex. MD5 characters 28-29, 26-27 and 24-25 form
     * the directory levels: if characters 24 to 29 are "abcdef", the path is "upl_ef/cd/ab/".
     */
    public static String getDownloadUrl(String filePath, MediaType mediaType, int serverIndex, boolean useFallback)
    {
        String md5 = Md5.fileMd5(filePath);
        IMLog.info("UploadImCommon", "getDownloadUrl: file path: %s,file md5 name:%s", filePath, md5);
        String server = MEDIA_SERVER[serverIndex];
        return String.format(DOWNLOAD_URL_FMT, server, SUB_FOLDER[mediaType.number()], md5.charAt(28), md5.charAt(29), md5.charAt(26),
                md5.charAt(27), md5.charAt(24), md5.charAt(25), getFileName(filePath, md5));
    }

    /**
     * Joins the file length in bytes, a dash, the MD5 and what getFileExt returns, so a 2048-byte
     * file gives "2048-" plus the MD5 plus the extension.
     */
    public static String getFileName(String filePath, String fileMd5)
    {
        String format = BasicFileUtils.getFileExt(filePath);
        File file = new File(filePath);
        StringBuilder sb = new StringBuilder();
        sb.append(file.length()).append("-").append(fileMd5).append(format);
        return sb.toString();
    }
}
