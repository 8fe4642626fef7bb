/*
 * Helpers for the game web client: framing UTF-8 strings as length-prefixed blocks on streams, an
 * MD5 hex digest, and URL checks that decide whether a resource request goes to the network.
 * writeBlock writes a 4-byte little-endian length built by toByteArray and then the bytes, and
 * readBlock reads that length back through toInt before collecting the body. isRequestWeb combines
 * Zipper.useZipRes with matchCocos2dJsMin, which looks the URL up in the JsMatchData pattern
 * lists.
 */
package com.duowan.makefriends.pkgame.gameweb;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.yy.mobile.util.log.LogFacade;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class WebClientUtils {
    private static final Pattern pattern = Pattern.compile("^cocos2d-js-min.*.js$");

    private static final boolean IS_PATTERNMODE = false;

    /**
     * Writes the low bytes of iSource little-endian into a new array of iArrayLen bytes; at most 4
     * positions are filled, so extra positions stay zero and a shorter length drops the high
     * bytes. Example: 258 with length 4 gives {2, 1, 0, 0}.
     */
    public static byte[] toByteArray(int iSource, int iArrayLen) {
        byte[] bLocalArr = new byte[iArrayLen];
        for (int i = 0; (i < 4) && (i < iArrayLen); i++) {
            bLocalArr[i] = (byte)(iSource >> 8 * i & 0xFF);
        }
        return bLocalArr;
    }

    /**
     * Reverses toByteArray by adding each byte shifted by 8 times its index; masking with 0xFF
     * keeps a byte such as 0xFF from sign-extending, so {2, 1, 0, 0} yields 258.
     */
    public static int toInt(byte[] bRefArr) {
        int iOutcome = 0;
        for (int i = 0; i < bRefArr.length; i++) {
            iOutcome += (bRefArr[i] & 0xFF) << 8 * i;
        }
        return iOutcome;
    }

    /**
     * Encoding and write errors are only printed, so the caller gets no signal that a block was
     * not written, or was only partly written.
     */
    public static void writeBlock(OutputStream os, String text) {
        try {
            byte[] data = text.getBytes("utf-8");
            os.write(toByteArray(data.length, 4));
            os.write(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the decoded text, or null after an I/O error.
     */
    public static String readBlock(InputStream is) {
        try {

            byte[] len = new byte[4];
            is.read(len);
            int dataLen = toInt(len);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[dataLen];

            int nLen = dataLen;
            // Loops until the declared length is read; if the stream returns zero or -1 first, the
            // bytes gathered so far are decoded as the result.
            do {
                int nReadByte = is.read(buffer, 0, nLen);
                if (nReadByte <= 0) {
                    break;
                }

                nLen -= nReadByte;
                baos.write(buffer, 0, nReadByte);
            } while (nLen > 0);

            byte[] data = baos.toByteArray();
            baos.close();

            return new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The zero pad is needed because Integer.toHexString drops leading zeros, so the byte 0x0a
     * becomes "0a" and the result is always 32 lowercase hex characters.
     */
    public static String md5(String src) {
        byte[] uniqueKey = null;
        byte[] hash = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            uniqueKey = src.getBytes("UTF-8");
            hash = md.digest(uniqueKey);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }


    /**
     * Uses exact string membership, not regex, checking the Cocos list before the Egret list; null
     * data or null lists give false.
     */
    public static boolean matchCocos2dJsMin(String url, JsMatchData data) {
        boolean result = false;
        if (data != null) {
            if (data.getCocosPatterns() != null && data.getCocosPatterns().contains(url)) {
                LogFacade.info(YYWebClient.TAG, "CocosPatterns matched:" + url);
                result = true;
            } else if (data.getEgretPatterns() != null && data.getEgretPatterns().contains(url)) {
                LogFacade.info(YYWebClient.TAG, "EgretPatterns matched:" + url);
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns true only when Zipper does not serve the URL and the request is not a GET of a
     * matched script. Example: a POST with no zip match gives true, while a "GET" of a URL in the
     * Cocos list gives false, because the method is lowercased before comparing.
     */
    public static boolean isRequestWeb(WebResourceRequest request,JsMatchData data) {
        String url = request.getUrl().toString();
        String method = request.getMethod();
        if (!Zipper.useZipRes(data,url) && (method == null || !"get".equals(method.toLowerCase()) || !matchCocos2dJsMin(url, data))) {
            return true;
        }

        return false;
    }

}
