/*
 * Computes MD5 digests of strings and files and renders them as lowercase hex. Digest setup and
 * file-read failures are logged and give an empty string rather than an exception, while a null
 * file gives null.
 */
package com.yy.yyappupdate.utility;

import com.yy.yyappupdate.log.ULog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {

    private MD5Util() {
    }

    public static String md5(final String input) {
        final StringBuilder sb = new StringBuilder();
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            // Bytes come from the platform default charset, so the digest of non-ASCII text
            // depends on that charset, and input must not be null. If MD5 is unavailable the
            // result is the empty string.
            final byte[] md5 = digest.digest(input.getBytes());
            sb.append(toHexString(md5));
        } catch (NoSuchAlgorithmException e) {
            ULog.error("getMD5String failed!, string=%s, Exception=%s", input, e.toString());
        }

        return sb.toString();
    }

    public static String fileMd5(final File target) {
        if (target == null)
            return null;
        byte[] md5 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(target);
            final byte[] buffer = new byte[4096];
            final MessageDigest md = MessageDigest.getInstance("MD5");
            int length;
            // Reads in 4 KB chunks until read returns -1, so an empty file gives the digest of no
            // bytes. Any exception leaves md5 null, and the method then returns an empty string.
            while ((length = in.read(buffer)) > 0) {
                md.update(buffer, 0, length);
            }
            md5 = md.digest();
        } catch (Exception e) {
            ULog.error("fileMd5 failed!, Exception=%s", e.toString());
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return toHexString(md5);
    }

    private static String toHexString(final byte[] md5) {
        final StringBuilder sb = new StringBuilder();
        if (md5 != null) {
            for (int i = 0; i < md5.length; i++) {
                // Adding 256 forces three hex digits, so substring(1) keeps exactly two, including
                // a leading zero. For example, byte 0x0A gives 266, then "10a", then "0a". A
                // 16-byte MD5 yields 32 characters.
                final String s = Integer.toString((md5[i] & 0xFF) + 256, 16).substring(1);
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
