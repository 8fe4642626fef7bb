package com.yy.mobile.common;

import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 安全相关工具
 */
public class Security {

    /**
     * 生成签名
     * 算法：将所有元素计算为String加入到新的List中，然后将List中元素排序，
     * 然后连在一起，取MD5字符串<br>
     *
     * @param elements 元素集合
     * @return 签名
     */
    public static String generateSign(Object... elements) {
        // A null or empty argument list returns an empty string rather than a digest, so callers
        // can tell "nothing to sign" apart from a real signature.
        if (elements == null || elements.length < 1) {
            return "";
        }
        List<String> list = new ArrayList<String>();
        for (Object e : elements) {
            // String.valueOf turns a null element into the text "null", so a null argument still
            // takes part in the signature.
            list.add(String.valueOf(e));
        }

        // Sorting makes the signature independent of argument order: generateSign("b", "a") equals
        // generateSign("a", "b").
        Collections.sort(list);
        // getBytes() uses the platform default charset, so non-ASCII elements are hashed in that
        // encoding.
        return getToken(join(list, "").getBytes());
    }

    /**
     * Joins a list of strings to a single string, separated by specified string
     * delimiter in the result string. e.g. join(["aaa", "bbb", "ccc"], ", ")
     * will return "aaa, bbb, ccc".
     *
     * @param list the list of string
     * @param delimiter the delimiter used to separated the elements,
     *            <code>null</code> is treated as an empty string.
     */
    public static String join(List<String> list, String delimiter) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        int size = list.size();
        if (size == 1) {
            return list.get(0);
        }
        if (delimiter == null)
            delimiter = "";
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < size - 1) {
            sb.append(list.get(i)).append(delimiter);
            ++i;
        }
        sb.append(list.get(i));
        return sb.toString();
    }

    /**
     * Encode a token by MD5 algorithm
     *
     * @param src the source bytes
     * @return string the encoded token, or null if MD5 is unavailable
     */
    public static String getToken(byte[] src){
        // Stays null if MD5 is unavailable, so callers must handle a null token.
        String token = null;
        char hexDigits[] = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
        };
        try {
            MessageDigest md = MessageDigest
                .getInstance("MD5");
            md.update(src);
            byte[] b = md.digest();
            // Change to Hex
            int j=b.length;
            // An MD5 digest is 16 bytes, and each byte becomes two hex characters, giving 32.
            char str[] = new char[j<<1];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = b[i];
                // The shift binds tighter than the mask, so this takes the high nibble. For
                // example, byte 0xAB (-85) yields 'a' then 'b'.
                str[k++] = hexDigits[byte0>>>4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            token = new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.toString();
        }
        return token;
    }

    /**
     * Computes the MD5 hex digest of a file
     *
     * @param path the file path
     * @return string the digest, or null on failure
     */
    public static String getFileMD5(String path){
        String token = null;
        char hexDigits[] = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
        };
        try {
            MessageDigest md = MessageDigest
                    .getInstance("MD5");
            // The file is hashed in 32 KB chunks, so it is never held in memory whole.
            byte[] buffer = new byte[32768];
            FileInputStream in = new FileInputStream(path);
            int len;
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                md.update(buffer, 0, len);
            }
            byte[] b = md.digest();
            // Change to Hex
            int j = b.length;
            char str[] = new char[j << 1];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = b[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            token = new String(str);
            in.close();
        } catch (Exception e) {
            e.toString();
        }
        return token;
    }
}
