package com.duowan.makefriends.framework.util;

import com.duowan.makefriends.common.util.Md5;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex: of a file's bytes (upload checks) or of a string's UTF-8 bytes.
 */
public final class MD5FileUtil {

    private MD5FileUtil() {
    }

    /** The MD5 of the file at path; null for no path; a file that cannot be read throws (callers catch IOException). */
    public static String fileMd5ByPath(String path) throws IOException {
        if (path == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return Md5.bytesToHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /** The MD5 of the text's UTF-8 bytes; "" for null. */
    public static String md5String(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return Md5.bytesToHexString(digest.digest(text.getBytes(Charset.forName("UTF-8"))));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
