/*
 * Static string helpers for Android code: null-safe comparison, searching and joining, full-width
 * and half-width character conversion, hex SHA-1 hashing, phone number and IP shape checks,
 * lenient number parsing, regex highlighting into spans, number formatting, Base64 bitmap decoding
 * and trim-memory level names. The class keeps no state, and the only shared object is the
 * THOUSANDS_FORMAT formatter. Search helpers send text through lower-casing and toHalfWidth before
 * matching, hashIfShort goes through sha1Hex and toHexString, and the join helpers turn pairs into
 * "first:second" strings before joining them.
 */
package com.yy.mobile.util;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.yy.mobile.util.log.LogFacade;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * String helper methods.
 */
public class StringUtils3 {

    public static final boolean DEBUG_FLAG_A = true;
    public static final boolean DEBUG_FLAG_B = true;
    /**
     * Length of a SHA-1 digest written as hex: 20 bytes times two characters each.
     */
    private static final int SHA1_LENGTH = 40;
    public static boolean isEmpty(String s) {
        return StringUtils2.isEmpty(s);
    }

    /**
     * Returns true for the empty string because the loop never runs; a null argument throws
     * NullPointerException at s.length().
     */
    public static boolean isAllWhitespace(String s) {
        for (int n = 0; n < s.length(); n++) {
            if (Character.isWhitespace(s.charAt(n)) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param str null将返回false
     */
    public static boolean isDigitsOnly(String str) {
        // Null and "" both return false, so a true result always means at least one digit.
        if (isNullOrEmptyBoxed(str)) {
            return false;
        }
        for (int n = 0; n < str.length(); n++) {
            char c = str.charAt(n);
            // Accepts only ASCII '0' to '9', unlike Character.isDigit, which also accepts digits
            // from other scripts.
            if (c < '0' || '9' < c) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null-safe equality comparison.
     * @see TextUtils#equals
     */
    public static boolean isEqual(String a, String b) {
        return isEqualMaybeIgnoreCase(a, b, false);
    }

    /**
     * Null-safe, optional case-insensitive equality comparison.
     */
    public static boolean isEqualMaybeIgnoreCase(String a, String b, boolean ignoreCase) {
        // Two nulls count as equal; exactly one null is never equal to anything.
        if (a == null || b == null) {
            return a == null && b == null;
        } else {
            return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
        }
    }

    /**
     * 提取两段字符之间的字符集合
     *
     * @param str   总字符
     * @param open  开始字符
     * @param close 结束字符
     */
    static public Vector<String> substringsBetween(String str, String open, String close) {
        // Always returns a list and never null, so an empty input gives an empty Vector.
        Vector<String> list = new Vector<>();
        if (isEmpty(str)) {
            return list;
        }
        int start;
        int end;
        int closeLen = close.length();
        int openLen = open.length();
        int pos = 0;
        // Open and close are searched independently from the same position, so the loop stops as
        // soon as a close marker comes before the next open marker. For example "a>b<c>" gives an
        // empty list.
        start = str.indexOf(open, 0);
        end = str.indexOf(close, 0);
        // Trace for "a<x>b<[y]>c<z>" with "<" and ">": the pairs (1,3), (5,9) and (11,13) give
        // "x", "[y]" and "z", and "[y]" is dropped by the check below, so the result is [x, z].
        while (start != -1 && end != -1 && end > start) {
            String subString = str.substring(start + openLen, end);
            if (!isEmpty(subString)) {
                // Pieces whose first character is '[' are skipped, and so are empty pieces such as
                // the one between "<>".
                if (subString.charAt(0) != '[') {
                    list.add(subString);
                }
            }
            // The next search starts after the close marker just used, so pieces never overlap.
            pos = end + closeLen;
            start = str.indexOf(open, pos);
            end = str.indexOf(close, pos);
        }
        return list;
    }

    public static int indexOfText(String text, String query) {
        return indexOfText(text, query, false);
    }

    /**
     * @return 如果不包含,返回-1
     */
    public static int indexOfText(String text, String query, boolean ignoreCase) {
        return indexOfTextWithOptions(text, query, ignoreCase, false);
    }

    public static int indexOfTextWithOptions(String text, String query, boolean ignoreCase,
                                             boolean halfWidthOnly) {
        // A null or empty query gives -1, and a null text is searched as "".
        if (isEmpty(query)) {
            return -1;
        }

        text = StringUtils2.nullToEmpty(text);
        // Case folding runs before width folding, and both are applied to text and query alike.
        // The returned index therefore points into the folded text; toHalfWidth keeps the length
        // the same.
        if (ignoreCase) {
            text = text.toLowerCase();
            query = query.toLowerCase();
        }
        if (halfWidthOnly) {
            text = toHalfWidth(text);
            query = toHalfWidth(query);
        }
        return text.indexOf(query);
    }

    /**
     * 把全角字符转换成半角字符
     */
    public static String toHalfWidth(String s) {
        if (isEmpty(s)) {
            return "";
        }
        // Maps each char on its own, so the result is as long as the input; null and "" both give
        // "".
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = toHalfWidthChar(chars[i]);
        }
        return new String(chars);
    }

    public static char toHalfWidthChar(char c) {
        // Full-width ASCII forms U+FF01 to U+FF5D move down by 0xFEE0 onto U+0021 to U+007D; for
        // example U+FF21 becomes 'A' (0x41). U+FF5E is outside this range and stays as it is.
        if (c >= 0xFF01 && c <= 0xFF5D) {
            c -= 0xFEE0;
        } else if (c == 0x3000) {
            // The ideographic space U+3000 becomes the ASCII space 0x20.
            c -= 0x3000;
            c += 0x0020;
        } else if (c == 0xFF61) {
            c = '。';
        } else if (c == '・') {
            c = '·';
        } else if (c == '•') {
            c = '·';
        } else if (c == 0x2029) {  //  回车键
            c = 0xa;
        }
        return c;
    }

    public static int alphabetIndex(char a) {
        // Returns the lowercase character code, not a zero-based position: 'C' gives 99, 'c' gives
        // 99, and any non-ASCII-letter gives 0.
        a = (97 <= a && a <= 122) ? a : (65 <= a && a <= 90) ? (char) (a - 65 + 97) : '\0';
        return a;
    }

    /**
     * One null-safe comparison function: case dependent,同时s1，s2空值也会比较通过. 因为{@link String#compareTo(String)}中不能为空.
     */
    public static int compareSafe(String s1, String s2) {
        // Null is compared as "", so compareSafe(null, "") is 0 and compareSafe(null, "a") is
        // negative.
        s1 = StringUtils2.nullToEmpty(s1);
        s2 = StringUtils2.nullToEmpty(s2);
        return s1.compareTo(s2);
    }

    /**
     * 如果字符串长度大于等于sha1，直接返回值,否则返回sha1摘要.
     *
     * @param str 需要加密的字符串.
     */
    public static String hashIfShort(String str) {
        // Null and "" are returned unchanged. A string of 1 to 39 chars is replaced by its 40-char
        // hex SHA-1, and a string of 40 or more chars comes back as is.
        return !isEmpty(str) && str.length() < SHA1_LENGTH ? sha1Hex(str) : str;
    }

    /**
     * Get the sha1 hash of text as a lowercase hex string.
     */
    public static String sha1Hex(String text) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // getBytes() encodes with the platform default charset, so the digest of non-ASCII
            // text depends on that charset.
            byte[] b = md.digest(text.getBytes());
            String result = toHexString(b);
            sb.append(result);
        } catch (NoSuchAlgorithmException e) {
            LogFacade.logThrowable("StringUtils", e);
        }
        return sb.toString();
    }

    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int n = 0; n < data.length; n++) {
            // Masking with 0xff turns a signed byte into the range 0 to 255, so byte -1 becomes
            // 255 and is written as "ff".
            int v = data[n] & 0xff;
            // Pads to two digits so that every byte takes exactly two characters, for example 0x0a
            // gives "0a" and not "a".
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }

    public static boolean isMobileNumber(String number) {
        // Requires exactly 11 ASCII digits with a leading '1'. For example "13800000000" passes,
        // and "1380000000a" and "138000000001" fail.
        if (number != null && number.length() == 11 && number.startsWith("1") && isDigitsOnly(
                number)) {
            return true;
        }
        return false;
    }

    /**
     * 11 digits starting with 1, optionally followed by 'y' or 's' characters.
     */
    public static boolean matchesMobileNumber(String number) {
        // matches() tests the whole string: 11 digits starting with 1, then either only 'y's or
        // only 's's. So "13800000000yy" passes and "13800000000ys" fails.
        return number != null && number.matches("1\\d{10}(y*|s*)");
    }

    /**
     * 同时也可以判断用户名是否是手机号登录格式
     */
    public static String extractMobileNumber(String userName) {
        LogFacade.debug("StringUtil", "mobile user name %s", userName);
        if (userName == null) return "";
        // Looks only at the first 11 characters, so "13800000000abc" yields "13800000000"; any
        // other input yields "".
        if (userName.startsWith("1") && userName.length() >= 11) {
            String mobileNumber = userName.substring(0, 11);
            if (isMobileNumber(mobileNumber)) {
                return mobileNumber;
            }
        }
        return "";
    }

    public static boolean isIpAddress(String ipAddress) {
        // Checks only the shape of four dot-separated groups of 1 to 3 digits; the value of each
        // group is not compared with 255.
        if (ipAddress != null && ipAddress.matches("(\\d{1,3}\\.){3}\\d{1,3}")) {
            return true;
        }
        return false;
    }

    static public <A, B> String pairToString(Pair<A, B> pair) {
        // A null field is printed as "null" by string concatenation.
        return pair.first + ":" + pair.second;
    }

    static public <A, B> String joinPairs(CharSequence exp, List<Pair<A, B>> items) {
        // Each pair is first mapped to "first:second" and the results are then joined with exp.
        // For example (1,a),(2,b) joined with "," gives "1:a,2:b".
        return TextUtils.join(exp, StringUtils2.map(new StringUtils2.Mapper<Pair<A, B>, String>() {
            @Override
            public String apply(Pair<A, B> object) {
                return pairToString(object);
            }
        }, items));
    }

    public static <E> String joinSparseArray(CharSequence charSequence, SparseArray<E> array) {
        return joinPairs(charSequence, StringUtils2.sparseArrayToPairs(array));
    }

    public static String joinSparseIntArray(CharSequence charSequence, SparseIntArray array) {
        return joinPairs(charSequence, StringUtils2.sparseIntArrayToPairs(array));
    }

    static public String join(Collection collection, String separator) {
        // A null collection gives null, not "".
        if (collection == null) return null;
        return joinIterator(collection.iterator(), separator);
    }

    static public String joinIterator(Iterator iterator, String separator) {
        if (iterator == null) {
            return null;
        }
        else if (!iterator.hasNext()) {
            // Three results: null for a null iterator, "" for an empty one, and the element's text
            // (or "" for null) for a single element.
            return "";
        }
        else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                return toStringOrEmpty(first);
            }
            else {
                StringBuffer stringBuffer = new StringBuffer(256);

                // Null elements add no text, but their separators are still written, so [a, null,
                // b] joined with "," gives "a,,b". A null separator joins the elements with
                // nothing between them.
                if (first != null) {
                    stringBuffer.append(first);
                }

                while (iterator.hasNext()) {
                    if (separator != null) {
                        stringBuffer.append(separator);
                    }

                    Object obj = iterator.next();
                    if (obj != null) {
                        stringBuffer.append(obj);
                    }

                }

                return stringBuffer.toString();
            }
        }
    }

    public static String toStringOrEmpty(Object object) {
        return object != null ? object.toString() : "";
    }

    public static int levenshteinDistance(String lhs, String rhs) {
        // Null arguments throw; two empty strings give 0.
        if ((lhs == null) || (rhs == null)) {
            throw new IllegalArgumentException("Strings must not be null");
        }

        int lhsLength = lhs.length();
        int rhsLength = rhs.length();

        if (lhsLength == 0) {
            return rhsLength;
        } else if (rhsLength == 0) {
            return lhsLength;
        } else {
            // use fewer memory
            if (lhsLength > rhsLength) {
                int tmp = lhsLength;
                lhsLength = rhsLength;
                rhsLength = tmp;

                String tmpS = lhs;
                lhs = rhs;
                rhs = tmpS;
            }

            int[] costs = new int[lhsLength + 1];
            int[] newCosts = new int[lhsLength + 1];

            // Row zero holds the cost of building each prefix of the shorter string from nothing,
            // which is one insertion per character.
            for (int i = 0; i <= lhsLength; i++) {
                costs[i] = i;
            }

            for (int i = 1; i <= rhsLength; i++) {
                char rhsJ = rhs.charAt(i - 1);

                // Column zero of row i is i deletions. Each cell then takes the cheapest of
                // insertion (left + 1), deletion (above + 1) and substitution or match (diagonal +
                // cost).
                newCosts[0] = i;
                for (int j = 1; j <= lhsLength; j++) {
                    char lhsI = lhs.charAt(j - 1);
                    int cost = lhsI != rhsJ ? 1 : 0;
                    newCosts[j] = Math.min(Math.min(newCosts[j - 1] + 1, costs[j] + 1),
                            costs[j - 1] + cost);
                }

                // Swaps the row buffers instead of allocating, so costs always holds the row just
                // finished. For example "ab" against "b" ends with costs[1] = 1.
                int[] tmpCosts = costs;
                costs = newCosts;
                newCosts = tmpCosts;
            }

            return costs[lhsLength];
        }
    }


    public static String removeChinesePunctuation(String pstr) throws Exception {
        Pattern p7 =
                Pattern.compile("[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        // Deletes every character in the class and then trims; a null pstr throws
        // NullPointerException.
        Matcher m7 = p7.matcher(pstr);
        String removeChinesePunctuation = m7.replaceAll("").trim();

        return removeChinesePunctuation;
    }


    public static SpannableString highlightMatches(String text, String query, int color) {
        if (StringUtils2.isEmpty(text)) {
            text = "";
        }
        SpannableString spanString = new SpannableString(text);
        try {
            // The query is compiled as a case-insensitive regular expression, not as literal text,
            // so "a.c" also highlights "abc".
            Pattern pattern = Pattern.compile(query, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(spanString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();

                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // Each match gets its own span object, because one span instance can only be
                // attached at one range.
                spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (PatternSyntaxException e) {
            LogFacade.info("xxf-kaede", "包含特殊字符");
            return spanString;
        }
        return spanString;
    }

    public static SpannableString highlightMatchesDefault(String text, String query) {
        int color = Color.parseColor("#fac200");
        return highlightMatches(text, query, color);
    }

    public static String ellipsize(String originalString, int length, String charSequence) {
        // Keeps length - 1 chars and then appends the suffix, so ("abcdef", 4, "…") gives "abc…".
        // Strings no longer than length come back unchanged.
        return originalString.length() > length ? originalString.substring(0, (length - 1))
                + charSequence : originalString;
    }

    public static Boolean isNullOrEmptyBoxed(String str) {
        // Returns a boxed Boolean; the result is never null.
        return (str == null || str.equals("")) ? true : false;
    }

    public static int safeParseInt(String str) {
        int i = 0;
        // Null, empty and unparsable input all give 0; parse failures are logged and not thrown.
        // For example "12a" gives 0.
        if (str == null || str.length() == 0) return i;
        try {
            i = Integer.valueOf(str);
        } catch (Throwable e) {
            LogFacade.error("StringUtils", "safeParseInt " + str);
        }
        return i;
    }

    public static long safeParseLong(String str) {
        long i = 0;
        if (str == null || str.length() == 0) return i;
        try {
            i = Long.valueOf(str);
        } catch (Throwable e) {
            LogFacade.error("StringUtils", "safeParseLong " + str);
        }
        return i;
    }

    public static float safeParseFloat(String str) {
        float i = 0;
        if (str == null || str.length() == 0) return i;
        try {
            i = Float.valueOf(str);
        } catch (Throwable e) {
            LogFacade.error("StringUtils", "safeParseFloat " + str);
        }
        return i;
    }

    public static double safeParseDouble(String str) {
        double i = 0.0d;
        if (str == null || str.length() == 0) return i;
        try {
            i = Double.valueOf(str);
        } catch (Throwable e) {
            LogFacade.error("StringUtils", "safeParseDouble " + str);
        }
        return i;
    }

    public static boolean safeParseBoolean(String str) {
        boolean i = false;
        // Boolean.valueOf accepts "true" in any case and maps every other string to false.
        if (str == null || str.length() == 0) return i;
        try {
            i = Boolean.valueOf(str);
        } catch (Throwable e) {
            LogFacade.error("StringUtils", "safeParseLong " + str);
        }
        return i;
    }



    /**
     * 半角转全角
     * @param input String.
     * @return 全角字符串.
     */
    public static String toFullWidth(String input) {
        if (input != null) {
            char c[] = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                // The ASCII space becomes the ideographic space U+3000, and chars 0x21 to 0x7E
                // move up by 65248 (0xFEE0). For example 'A' (0x41) becomes U+FF21. A null input
                // is returned as null.
                if (c[i] == ' ') {
                    c[i] = '\u3000';
                } else if (c[i] < '\177' && c[i] > ' ') {
                    c[i] = (char) (c[i] + 65248);

                }
            }
            String returnString = new String(c);

            return returnString;
        }
        return input;
    }

    /**
     * 全角转半角
     * @param input String.
     * @return 半角字符串
     */
    public static String toHalfWidthString(String input) {
        if (input != null) {
            char c[] = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                // Only chars in the blocks accepted by isCjkOrPunctuation are touched. U+3000
                // becomes a space, and U+FF01 to U+FF5E move down by 65248, a range one wider at
                // the top than toHalfWidthChar uses.
                if (isCjkOrPunctuation(c[i])) {
                    if (c[i] == '\u3000') {
                        c[i] = ' ';
                    } else if (c[i] > '\uff00' && c[i] < '\uff5f') {
                        c[i] = (char) (c[i] - 65248);
                    }
                }
            }
            String returnString = new String(c);
            return returnString;
        }
        return input;
    }

    public static boolean isCjkOrPunctuation(char c) {
        // Covers CJK ideographs, general and CJK punctuation, and the half-width and full-width
        // forms block, which holds the full-width ASCII forms.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    /**
     * Replaces full-width brackets, '!' and ':' with ASCII ones and strips 『』.
     */
    public static String normalizeBrackets(String content){
        // replaceAll takes a regex, but these characters have no regex meaning, so each is
        // replaced literally; a null content throws.
        content = content.replaceAll("【", "[");
        content = content.replaceAll("】", "]");
        content = content.replaceAll("！", "!");
        content = content.replaceAll("：", ":");
        Pattern p7 = Pattern.compile("[『』]");
        Matcher m7 = p7.matcher(content);
        // Removes both 『 and 』 and then trims the ends of the result.
        content = m7.replaceAll("").trim();
        return content;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }


    /**
     * Formats the value with the given pattern, ",###,###" when the pattern is null.
     */
    public static String formatNumber(String defaultPattern, long value){
        if( defaultPattern == null ){
            // With the default pattern, the interval after the last comma sets a group size of 3,
            // so 1234567 is written as "1,234,567" with the default locale's grouping separator.
            defaultPattern = ",###,###";
        }
        // DecimalFormat.format takes the BigDecimal as a Number, so the full long value is
        // formatted.
        final BigDecimal valueDecimal = new BigDecimal(value);
        final DecimalFormat formatter = new DecimalFormat( defaultPattern);
        return formatter.format( valueDecimal);
    }

    /**
     * One instance shared by all callers; DecimalFormat is not synchronized, so concurrent use
     * needs outside locking.
     */
    public static final DecimalFormat THOUSANDS_FORMAT = new DecimalFormat("#,###");

    public static long parseLongOrDefault(String str, long defaultLong) {
        try {
            // A null or malformed str throws NumberFormatException, which is caught and turned
            // into defaultLong.
            return Long.parseLong(str);
        } catch (Throwable e) {
            return defaultLong;
        }
    }

    /**
     * Whether the string contains something like an HTML tag.
     */
        public static boolean containsHtmlTag(String str) {
        try {
            // matches() needs the whole string to match, with '<', any run of non-'>' chars, then
            // '>'; even "<>" counts. A null str throws inside the try and ends as false.
            if (str.matches(".*<([^>]*)>.*")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception isE) {
        }
        return false;
    }

    @Nullable
    public static Bitmap decodeBase64Bitmap(String base64Bitmap){
        Bitmap decodedByte = null;
        try {
            // Bad Base64 throws IllegalArgumentException and is caught. Bytes that are valid
            // Base64 but not an image make decodeByteArray return null, so callers must handle
            // null either way.
            byte[] decodedString = Base64.decode(base64Bitmap, Base64.DEFAULT);
            decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }catch (Exception e){
            Log.e("StringUtils", "printStackTrace", e);
        }
        return decodedByte;
    }

    /**
     * Get the memory level info.
     * @param oriLevel ComponentCallbacks2.TRIM_MEMORY_*
     * @return 内存等级
     */
    public static String trimMemoryLevelName(int oriLevel){
        String level = "";
        // Maps each of the seven trim-memory constants to its own name; any other value, including
        // 0, gives "UNKNOWN".
        switch (oriLevel) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                level = "TRIM_MEMORY_RUNNING_MODERATE";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                level = "TRIM_MEMORY_RUNNING_LOW";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                level = "TRIM_MEMORY_RUNNING_CRITICAL";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                level = "TRIM_MEMORY_UI_HIDDEN";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                level = "TRIM_MEMORY_BACKGROUND";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                level = "TRIM_MEMORY_MODERATE";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                level = "TRIM_MEMORY_COMPLETE";
                break;
            default:
                level = "UNKNOWN";
                break;
        }
        return level;
    }

}
