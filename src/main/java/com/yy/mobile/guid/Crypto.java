/*
 * Symmetric byte-array encryption contract used when GUIDs are read and written.
 */
package com.yy.mobile.guid;

/**
 * Guid生成和读写时 加解密接口
 */
public interface Crypto {
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
