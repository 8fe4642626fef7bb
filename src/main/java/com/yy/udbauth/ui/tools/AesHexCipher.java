/*
 * Turns text into hex-encoded AES ciphertext and back, and computes MD5 hex digests. encrypt and
 * decrypt derive a 128-bit key from the password with PBKDF2 on their first call and keep it in a
 * static field, so every later call, from either method, reuses that key. encrypt puts a fresh
 * random 16-byte IV in front of the CBC ciphertext and hex-encodes the whole. decrypt hex-decodes,
 * reads the IV from the first 16 bytes and decrypts the rest. Both return null for null input and
 * return their input unchanged when any step throws.
 */
package com.yy.udbauth.ui.tools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AesHexCipher - AES加密和MD5哈希工具类
 * 
 * 功能说明:
 * 1. 提供AES加密/解密功能，首次使用后缓存密钥
 * 2. 提供MD5哈希计算功能
 * 3. 字节与十六进制字符串互转
 * 
 * 主要方法:
 * encrypt(key, text)    - AES加密文本
 * decrypt(key, text)    - AES解密文本
 * md5(input)            - 计算MD5哈希
 * 
 * 密钥生成:
 * - 使用128位AES密钥
 * - 由密码经PBKDF2WithHmacSHA1(固定盐, 10000次迭代)派生密钥
 * 
 * 编码方式:
 * - AES/CBC/PKCS5Padding, 每次加密随机16字节IV, IV置于密文前
 * - 加密后的字节数组转为十六进制字符串
 * - 十六进制字符串转为字节数组进行解密
 */

public class AesHexCipher {

    /**
     * Lookup table for nibbles, mapping each value 0 to 15 to its uppercase hex digit, so
     * bytesToHex emits uppercase while md5 emits lowercase.
     */
    private static final String HEX_CHARS = "0123456789ABCDEF";
    private static final byte[] KEY_SALT = "AesHexCipher.key".getBytes();
    /**
     * Filled by the first encrypt or decrypt call and never reset; once it is set, the password
     * argument of later calls is not read.
     */
    private static byte[] cachedKey = null;

    /**
     * 使用AES加密文本
     * 
     * @param password 密码/密钥
     * @param data 要加密的文本
     * @return 加密后的十六进制字符串，出错时返回原文本
     */
    public static String encrypt(String password, String data) {
        // Preset to the input so that a failure in key derivation, the cipher or the encoding
        // returns the plaintext as it is.
        String encryptedHex = data;
        if (data == null) {
            return null;
        }
        try {
            if (cachedKey == null) {
                cachedKey = generateAesKey(password.toCharArray());
            }
            // getBytes uses the platform default charset, and decrypt's new String must use the
            // same charset for the text to round-trip.
            byte[] encryptedBytes = aesEncrypt(cachedKey, data.getBytes());
            // Worked size: a 5-byte text pads to one 16-byte block, so the output is 16 IV bytes
            // plus 16 bytes, which gives 64 hex characters.
            encryptedHex = bytesToHex(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptedHex;
    }

    /**
     * 使用AES解密文本
     * 
     * @param password 密码/密钥
     * @param encryptedHex 加密后的十六进制字符串
     * @return 解密后的文本，出错时返回原字符串
     */
    public static String decrypt(String password, String encryptedHex) {
        String plainText = encryptedHex;
        if (encryptedHex == null) {
            return null;
        }
        try {
            if (cachedKey == null) {
                cachedKey = generateAesKey(password.toCharArray());
            }
            // Malformed hex makes Integer.valueOf throw NumberFormatException, which is caught
            // below, so the hex string itself is returned.
            byte[] encryptedBytes = hexToBytes(encryptedHex);
            byte[] decryptedBytes = aesDecrypt(cachedKey, encryptedBytes);
            plainText = new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plainText;
    }

    /**
     * 生成AES密钥
     * 
     * @param password 密码
     * @return AES密钥字节数组
     */
    private static byte[] generateAesKey(char[] password) throws Exception {
        int keySize = 128;
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // Runs 10000 HMAC-SHA1 iterations over the fixed salt; a key length of 128 bits yields a
        // 16-byte key, so the cipher uses AES-128.
        SecretKey secretKey = keyFactory.generateSecret(new PBEKeySpec(password, KEY_SALT, 10000, keySize));
        byte[] aesKey = secretKey.getEncoded();
        return aesKey;
    }

    /**
     * AES加密实现
     * 
     * @param aesKey AES密钥
     * @param data 要加密的数据
     * @return IV(16字节)加上加密后的字节数组
     */
    private static byte[] aesEncrypt(byte[] aesKey, byte[] data) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = new byte[16];
        // A new IV on each call makes the same text encrypt to different hex each time; it is
        // stored in clear ahead of the ciphertext because decrypt needs it.
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
        byte[] encryptedData = cipher.doFinal(data);
        byte[] ivAndData = new byte[iv.length + encryptedData.length];
        System.arraycopy(iv, 0, ivAndData, 0, iv.length);
        System.arraycopy(encryptedData, 0, ivAndData, iv.length, encryptedData.length);
        return ivAndData;
    }

    /**
     * AES解密实现
     * 
     * @param aesKey AES密钥
     * @param encryptedData IV(16字节)加上加密数据
     * @return 解密后的字节数组
     */
    private static byte[] aesDecrypt(byte[] aesKey, byte[] encryptedData) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Input shorter than 16 bytes throws here or in doFinal; a wrong key or altered data
        // typically fails the PKCS5 padding check with BadPaddingException.
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(encryptedData, 0, 16));
        byte[] decryptedData = cipher.doFinal(encryptedData, 16, encryptedData.length - 16);
        return decryptedData;
    }

    /**
     * 将十六进制字符串转换为字节数组
     * 
     * @param hexString 十六进制字符串
     * @return 字节数组
     */
    private static byte[] hexToBytes(String hexString) {
        // Integer division drops the last character of an odd-length string, so "ABC" gives the
        // single byte 0xAB.
        int length = hexString.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            String hexByte = hexString.substring(i * 2, i * 2 + 2);
            // valueOf yields 0 to 255 and the cast wraps values above 127 to negative bytes, so
            // "FF" becomes -1.
            bytes[i] = (byte) Integer.valueOf(hexByte, 16).intValue();
        }
        return bytes;
    }

    /**
     * 将字节数组转换为十六进制字符串
     * 
     * @param bytes 字节数组
     * @return 十六进制字符串
     */
    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer hexBuffer = new StringBuffer(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(hexBuffer, bytes[i]);
        }
        return hexBuffer.toString();
    }

    /**
     * 将字节附加到十六进制字符串缓冲区
     * 
     * @param buffer 字符串缓冲区
     * @param b 字节值
     */
    private static void appendHexByte(StringBuffer buffer, byte b) {
        // b >> 4 sign-extends a negative byte, so the & 0x0F mask is what keeps the high nibble in
        // 0 to 15; -1 (0xFF) gives 'F' then 'F'.
        buffer.append(HEX_CHARS.charAt(b >> 4 & 0x0F)).append(HEX_CHARS.charAt(b & 0x0F));
    }

    /**
     * 计算MD5哈希值
     * 
     * @param str 要计算哈希的字符串
     * @return MD5哈希值 (32位小写十六进制)
     */
    public static String md5(String str) {
        String scrypt = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // This also uses the default charset, so the digest of non-ASCII text depends on the
            // platform.
            md.update(str.getBytes());

            byte[] b = md.digest();

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Bytes are signed, so adding 256 maps -1 to 255; the "0" pad keeps values below
                // 16 two digits wide, for 32 lowercase characters in total.
                int i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            scrypt = buf.toString();

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        // Returns an empty string if MD5 is unavailable; a null str throws a NullPointerException,
        // which is not caught.
        return scrypt;
    }

}
