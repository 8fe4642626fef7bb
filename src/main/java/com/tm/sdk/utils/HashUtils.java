package com.tm.sdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

public final class HashUtils
{
  private static int nibbleBits = 4;
  private static int nibbleMask = 15;

  private HashUtils() {
  }

  public static String md5OfString(String paramString)
  {
    byte[] arrayOfByte = paramString.getBytes();
    return md5Hex(arrayOfByte);
  }

  /**
   * Each digest byte becomes two table characters, high nibble first, so a 16-byte digest gives 32
   * characters. Returns null when MD5 is unavailable.
   */
  public static String md5Hex(byte[] paramArrayOfByte)
  {
    char[] arrayOfChar = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102 };
    String hex = null;
    try{
      MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
      localMessageDigest.update(paramArrayOfByte);
      byte[] arrayOfByte = localMessageDigest.digest();
      int length = arrayOfByte.length;
      char[] arrayOfChar1 = new char[length << 1];
      int out = 0;
      int index = 0;
      while (index < length)
      {
        int value = arrayOfByte[index];
        int next = out + 1;
        // >>> followed by the mask drops the sign extension: byte -1 gives (-1 >>> 4) & 15 = 15.
        arrayOfChar1[out] = arrayOfChar[value >>> nibbleBits & nibbleMask];
        out = next + 1;
        arrayOfChar1[next] = arrayOfChar[value & nibbleMask];
        index += 1;
      }

      String result = new String(arrayOfChar1);
      hex = result;
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
    }
    return hex;
  }

  /**
   * Not zero-padded, so a value of 0xabc gives "abc" and lengths vary up to 8.
   */
  public static String crc32Hex(byte[] paramArrayOfByte)
  {
    CRC32 localCRC32 = new CRC32();
    localCRC32.update(paramArrayOfByte);
    long l = localCRC32.getValue();
    return Long.toHexString(l);
  }
}
