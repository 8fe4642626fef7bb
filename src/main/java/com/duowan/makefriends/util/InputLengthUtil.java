/*
 * Shortens text to a count of symbols rather than chars, appending ".." when something was cut.
 * getShort reads a two-char window at each index. It asks containsIllegalCharactersCount whether a
 * matched symbol starts there and how many chars it spans. A matched two-char pair then counts as
 * one symbol and is never split.
 */
package com.duowan.makefriends.util;

import android.text.TextUtils;

public class InputLengthUtil {
    private static String regEx = "[\\x00-\\x7f]";
    /**
     * Null or empty gives "". For example getShort("abcdef", 3) counts a, b, c; at i = 2 the total
     * reaches 3 and chars remain, so it returns "abc..". A pos of 0 or 1 keeps one symbol, and a
     * string with fewer than pos symbols is returned unchanged.
     */
    public static String getShort(String str, int pos) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int totalLen = 0;
        for (int i = 0; i < str.length(); i++) {
            CharSequence charSequence = null;
            // The window is two chars when possible, so a surrogate pair is seen whole; at the
            // last index it is one char.
            if (i + 2 <= str.length())  {
                charSequence = str.subSequence(i, i + 2);
            } else if (i + 1 <= str.length()) {
                charSequence = str.subSequence(i, i + 1);
            }
            int len = containsIllegalCharactersCount(charSequence);
            if (len > 0) {
                // For a two-char match this moves i onto the second char, and the loop's i++ then
                // steps past the whole pair.
                i += len - 1;
            }
            totalLen = totalLen + 1;
            if (totalLen >= pos) {
                // ".." is added only when chars follow the cut point.
                if(i + 1 < str.length()) {
                    str = str.substring(0, i + 1) + "..";
                } else {
                    str=str.substring(0,i + 1);
                }
                break;
            }
        }
        return str;
    }
    // Returns how many chars the emoji-like symbol at the start of str occupies, or 0 if there is none.
    public static int containsIllegalCharactersCount(CharSequence str) {
        int count = 0;
        int len = str == null ? 0 : str.length();
        if (len > 0) {
            char hs = str.charAt(0);
            // A high surrogate is joined with the next char into a code point. For example 0xD83D
            // 0xDE00 gives 0x3D * 0x400 + 0x200 + 0x10000 = 0x1F600, which lies in the range, so
            // the count is 2.
            if (0xd800 <= hs && hs <= 0xdbff) {
                // A lone high surrogate at the end of the input counts as 0.
                if (1 < len) {
                    char ls = str.charAt(1);
                    int uc = ((hs - 0xd800) * 0x400) + (ls - 0xdc00) + 0x10000;
                    if (0x1d000 <= uc && uc <= 0x1f77f) {
                        count += 2;
                    }
                }
            } else {
                if (Character.isHighSurrogate(hs)) {
                    if (1 < len && str.charAt(1)  == 0x20e3) {
                        count += 2;
                    }
                } else {
                    // Any other single char that falls in the listed ranges or equals a listed
                    // value counts as 1; all others count 0.
                    if (0x1f100 <= hs && hs <= 0x1f599) {
                        count++;
                    } else {
                        if (0x2100 <= hs && hs <= 0x27ff) {
                            count++;
                        } else {
                            if (0x2b05 <= hs && hs <= 0x2b07) {
                                count++;
                            } else {
                                if (0x2934 <= hs && hs <= 0x2935) {
                                    count++;
                                } else {
                                    if (0x3297 <= hs && hs <= 0x3299) {
                                        count++;
                                    } else {
                                        if ( 0xe001 <= hs && hs <= 0xe537 ) {
                                            count++;
                                        } else {
                                            if ( hs == 0xa9 || hs == 0xae || hs == 0x303d || hs == 0x3030
                                                    || hs == 0x2b55 || hs == 0x2b1c || hs== 0x2b1b  ||  hs == 0x2b50 ) {
                                                count++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        return count;
    }
}
