/*
 * Computes digests through MessageDigest and hex-encodes them with one shared helper; strings are
 * hashed as their UTF-8 bytes and files are streamed in 8 KB chunks. Any failure, including an
 * unknown algorithm name or an unreadable file, is caught and becomes "", so callers can't tell an
 * error from a missing input. The other public methods are named shortcuts for MD5 or SHA-1.
 */
package com.yy.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 and SHA-1 digests of strings and files, as lowercase hex; "" when the input can't be read.
 */
public class HashUtils {

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Two digits per byte, high nibble first; the masks undo sign extension, so byte 0xAB
            // (-85) gives 0xA and 0xB, i.e. "ab". forDigit yields lowercase letters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static String digestString(String text, String algorithm) {
        if (text == null) {
            return "";
        }
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(text.getBytes(Charset.forName("UTF-8"))));
        } catch (Exception e) {
            return "";
        }
    }

    public static String digestFile(File file, String algorithm) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            return hex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5(String text) {
        return digestString(text, "MD5");
    }

    public static String getMd5(String text) {
        return md5(text);
    }

    public static String getFileMd5(File file) {
        return digestFile(file, "MD5");
    }

    public static String getFileMd5(String path) {
        return computeFileMd5(path);
    }

    public static String computeFileMd5(String path) {
        return path == null ? "" : digestFile(new File(path), "MD5");
    }

    /** The file's hash used to name uploads: its MD5. */
    public static String getFileHash(File file) {
        return getFileMd5(file);
    }

    public static String getFileSha1(String path) {
        return path == null ? "" : digestFile(new File(path), "SHA-1");
    }
}
