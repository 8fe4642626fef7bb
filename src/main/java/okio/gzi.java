/*
 * Encodes bytes to Base64 text and decodes it back. bcel writes with the standard alphabet in bkrq
 * and bcem with the URL-safe one in bkrr, both through the shared bkrs routine, which adds '='
 * padding. bcek accepts characters from either alphabet and drops trailing padding and whitespace.
 * It returns null on any other character or on a length that cannot hold whole bytes.
 */
package okio;

import java.io.UnsupportedEncodingException;

final class gzi {
   /**
    * Standard alphabet, where index 62 is '+' and 63 is '/'; a 6-bit value picks its character by
    * position.
    */
   private static final byte[] bkrq = {
           (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E',
           (byte)'F', (byte)'G', (byte)'H', (byte)'I', (byte)'J',
           (byte)'K', (byte)'L', (byte)'M', (byte)'N', (byte)'O',
           (byte)'P', (byte)'Q', (byte)'R', (byte)'S', (byte)'T',
           (byte)'U', (byte)'V', (byte)'W', (byte)'X', (byte)'Y',
           (byte)'Z',
           (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e',
           (byte)'f', (byte)'g', (byte)'h', (byte)'i', (byte)'j',
           (byte)'k', (byte)'l', (byte)'m', (byte)'n', (byte)'o',
           (byte)'p', (byte)'q', (byte)'r', (byte)'s', (byte)'t',
           (byte)'u', (byte)'v', (byte)'w', (byte)'x', (byte)'y',
           (byte)'z',
           (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4',
           (byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9',
           (byte)'+', (byte)'/' };
   /**
    * Same as bkrq except that 62 is '-' and 63 is '_'.
    */
   private static final byte[] bkrr = {
           (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E',
           (byte)'F', (byte)'G', (byte)'H', (byte)'I', (byte)'J',
           (byte)'K', (byte)'L', (byte)'M', (byte)'N', (byte)'O',
           (byte)'P', (byte)'Q', (byte)'R', (byte)'S', (byte)'T',
           (byte)'U', (byte)'V', (byte)'W', (byte)'X', (byte)'Y',
           (byte)'Z',
           (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e',
           (byte)'f', (byte)'g', (byte)'h', (byte)'i', (byte)'j',
           (byte)'k', (byte)'l', (byte)'m', (byte)'n', (byte)'o',
           (byte)'p', (byte)'q', (byte)'r', (byte)'s', (byte)'t',
           (byte)'u', (byte)'v', (byte)'w', (byte)'x', (byte)'y',
           (byte)'z',
           (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4',
           (byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9',
           (byte)'-', (byte)'_' };

   public static byte[] bcek(String s) {
      // skip trailing padding and whitespace
      int limit;
      // Walks back from the end, so limit stops before any trailing run of '=', line breaks,
      // spaces and tabs; an '=' that is not trailing makes the decode return null below.
      for(limit = s.length(); limit > 0; limit--) {
         char c = s.charAt(limit - 1);
         if(c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
            break;
         }
      }

      // Each character carries 6 bits, so limit*6/8 bytes is an upper bound, e.g. limit 8 gives 6;
      // the long arithmetic keeps the product from overflowing int.
      byte[] bytes = new byte[(int)(limit * 6L / 8L)];
      int word = 0;
      int index = 0;
      int out = 0;

      int pos;
      int value;
      for(pos = 0; pos < limit; ++pos) {
         char c = s.charAt(pos);
         if(c >= 65 && c <= 90) {
            value = c - 65;
         } else if(c >= 97 && c <= 122) {
            value = c - 97 + 26;
         } else if(c >= 48 && c <= 57) {
            value = c - 48 + 52;
         } else if(c != 43 && c != 45) {
            if(c != 47 && c != 95) {
               if(c != 10 && c != 13 && c != 32 && c != 9) {
                  return null;
               }
               continue;
            }

            value = 63;
         } else {
            value = 62;
         }

         // word is never cleared: older bits shift off the top and only the low 24 bits are read,
         // and value is at most 63, so the byte cast keeps it positive.
         word = word << 6 | (byte)value;
         ++index;
         // Every fourth accepted character completes 24 bits, which become three bytes, high byte
         // first.
         if(index % 4 == 0) {
            bytes[out++] = (byte)(word >> 16);
            bytes[out++] = (byte)(word >> 8);
            bytes[out++] = (byte)word;
         }
      }

      // A single leftover character holds only 6 bits, too few for a byte, so such input returns
      // null.
      index %= 4;
      byte[] result;
      if(index == 1) {
         result = null;
      } else {
         if(index == 2) {
            // Shifting left by 12 lines up two leftover characters as if two more had come. For
            // "QQ==", 'Q' is 16, word is 16<<6|16 = 1040, and (1040<<12)>>16 is 65, the byte 'A'.
            word <<= 12;
            bytes[out++] = (byte)(word >> 16);
         } else if(index == 3) {
            word <<= 6;
            bytes[out++] = (byte)(word >> 16);
            bytes[out++] = (byte)(word >> 8);
         }

         // Skipped whitespace or a short tail leaves out below the allocated size, in which case
         // the array is trimmed by copying.
         if(out == bytes.length) {
            result = bytes;
         } else {
            result = new byte[out];
            System.arraycopy(bytes, 0, result, 0, out);
         }
      }

      return result;
   }

   public static String bcel(byte[] array) {
      return bkrs(array, bkrq);
   }

   public static String bcem(byte[] array) {
      return bkrs(array, bkrr);
   }

   private static String bkrs(byte[] array, byte[] alphabet) {
      // Every started group of three input bytes yields four characters, e.g. 4 bytes give
      // (4+2)/3*4 = 8.
      byte[] output = new byte[(array.length + 2) / 3 * 4];
      // length rounds down to a multiple of three so the loop never reads past the end; the switch
      // handles the remainder.
      int length = array.length - array.length % 3;
      int outIndex = 0;

      int i;
      for(i = 0; i < length; i += 3) {
         output[outIndex++] = alphabet[(array[i] & 255) >> 2];
         output[outIndex++] = alphabet[(array[i] & 3) << 4 | (array[i + 1] & 255) >> 4];
         output[outIndex++] = alphabet[(array[i + 1] & 15) << 2 | (array[i + 2] & 255) >> 6];
         output[outIndex++] = alphabet[array[i + 2] & 63];
      }

      switch(array.length % 3) {
      // One leftover byte fills two characters, and two '=' (byte 61) pad the group to four.
      case 1:
         output[outIndex++] = alphabet[(array[length] & 255) >> 2];
         output[outIndex++] = alphabet[(array[length] & 3) << 4];
         output[outIndex++] = 61;
         output[outIndex++] = 61;
         break;
      case 2:
         output[outIndex++] = alphabet[(array[length] & 255) >> 2];
         output[outIndex++] = alphabet[(array[length] & 3) << 4 | (array[length + 1] & 255) >> 4];
         output[outIndex++] = alphabet[(array[length + 1] & 15) << 2];
         output[outIndex++] = 61;
         break;
      default:
         break;
      }

      try {
         return new String(output, "US-ASCII");
      } catch (UnsupportedEncodingException e) {
         // Every Java platform must support US-ASCII, so this branch is not expected to run.
         throw new AssertionError(e);
      }
   }
}
