/*
 * Computes file digests by streaming the file through a MessageDigest in 1024-byte chunks and
 * rendering the result as lowercase hexadecimal. md5 and sha1 differ only in the algorithm name
 * they request. Any I/O error or unknown algorithm surfaces to the caller as an exception.
 */
package com.yy.small.pluginmanager.file;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileDigest {

    public static byte[] computeDigest(String filePath, String algorithm) throws Exception {
        InputStream fis = new FileInputStream(filePath);
        byte[] buffer = new byte[1024];
        MessageDigest sha = MessageDigest.getInstance(algorithm);
        int numRead;
        do {
            numRead = fis.read(buffer);
            // read may return 0 without reaching the end, so only positive counts are fed to the
            // digest; -1 ends the loop.
            if (numRead > 0) {
                sha.update(buffer, 0, numRead);
            }
        } while (numRead != -1);
        fis.close();
        return sha.digest();
    }

    public static String md5(String filePath) throws Exception {
        byte[] b = computeDigest(filePath, "MD5");
        String result = "";
        for (byte aB : b) {
            // Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair, e.g.
            // byte 0x0a gives "10a" and then "0a".
            result += Integer.toString((aB & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }

    public static String sha1(String filePath) throws Exception {
        byte[] b = computeDigest(filePath, "SHA1");
        String result = "";
        for (byte aB : b) {
            result += Integer.toString((aB & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }
}
