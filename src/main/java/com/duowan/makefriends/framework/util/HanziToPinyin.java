/*
 * One shared instance holds a pinyin format set once to lower case without tones. toTokens walks
 * the input once and gathers ASCII characters into a buffer. The buffer is emitted as a LATIN
 * token whenever a non-ASCII character arrives or the input ends. Each non-ASCII character becomes
 * its own token, PINYIN when pinyin4j gives it a reading and UNKNOWN otherwise.
 */
package com.duowan.makefriends.framework.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.ArrayList;

/**
 * Splits a text into tokens: each Chinese character becomes a PINYIN token holding its (first, toneless,
 * lower-case) pinyin; runs of other characters become one LATIN token holding themselves; characters without a
 * reading become UNKNOWN tokens.
 */
public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        /**
         * One of the LATIN, PINYIN or UNKNOWN constants above.
         */
        public int type;
        public String source;
        /**
         * For LATIN and UNKNOWN tokens this is the same text as source.
         */
        public String pinyin;

        public Token(int type, String source, String pinyin) {
            this.type = type;
            this.source = source;
            this.pinyin = pinyin;
        }
    }

    private HanziToPinyin() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> toTokens(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Only ASCII joins the run, so "ab中c" yields LATIN "ab", PINYIN 中 with "zhong", then
            // LATIN "c".
            if (c < 0x80) {
                latin.append(c);
                continue;
            }
            // The pending run is emitted first so the tokens keep the input's order.
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            String[] readings = null;
            try {
                // pinyin4j returns null for a character it has no reading for; a format exception
                // is caught and treated the same way.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception ignored) {
                // a character the table cannot format counts as unknown
            }
            String s = String.valueOf(c);
            if (readings != null && readings.length > 0) {
                // Characters with several readings keep only the first.
                tokens.add(new Token(Token.PINYIN, s, readings[0]));
            } else {
                tokens.add(new Token(Token.UNKNOWN, s, s));
            }
        }
        // Emits a trailing run; empty or null input gives an empty list.
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }
}
