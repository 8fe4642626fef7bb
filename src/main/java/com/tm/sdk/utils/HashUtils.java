/*
 * Produces hex-style text for MD5 digests and CRC32 checksums; md5OfString feeds md5Hex, which
 * maps each digest byte to two characters from a 16-entry table.
 */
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

  public static String md5OfString(String text)
  {
    // Uses the platform default charset, so the hash of non-ASCII text can differ between
    // platforms.
    return md5Hex(text.getBytes());
  }

  /**
   * Returns 32 characters for the 16-byte digest, or null if MD5 is unavailable.
   */
  public static String md5Hex(byte[] data)
  {
    char[] hexDigits = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102 };
    String hex = null;
    try{
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      md5.update(data);
      byte[] digest = md5.digest();
      int length = digest.length;
      char[] hexChars = new char[length << 1];
      int out = 0;
      int index = 0;
      while (index < length)
      {
        // The byte is sign-extended to int, but masking with 15 after the shift keeps only one
        // nibble, e.g. byte -1 gives index 15 for both characters.
        int value = digest[index];
        int next = out + 1;
        hexChars[out] = hexDigits[value >>> nibbleBits & nibbleMask];
        out = next + 1;
        hexChars[next] = hexDigits[value & nibbleMask];
        index += 1;
      }

      hex = new String(hexChars);
    }
    catch (NoSuchAlgorithmException e)
    {
    }
    return hex;
  }

  public static String crc32Hex(byte[] data)
  {
    CRC32 crc32 = new CRC32();
    crc32.update(data);
    // The output is not zero-padded, e.g. a checksum of 0x00ABCDEF yields "abcdef".
    return Long.toHexString(crc32.getValue());
  }
}
