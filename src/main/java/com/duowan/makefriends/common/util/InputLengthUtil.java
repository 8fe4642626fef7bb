package com.duowan.makefriends.common.util;

import android.text.TextUtils;

/**
 * description：对输入表情符号等特殊字符的处理类
 */
public class InputLengthUtil {
	private static String regEx = "[\\x00-\\x7f]"; // 单个字符的正则表达式

	/**
	 * 验证字符串是否有效的长度
	 */
	public static int getInputLength(String etSignString) {
		int len = 0;
		// etSignString must not be null. Each step looks at up to two chars so that a surrogate
		// pair can be checked as one unit; on the last char only one is left.
		for (int i = 0; i < etSignString.length(); i++) {
			CharSequence charSequence = null;
			if ((i + 2) <= etSignString.length()) {
				charSequence = etSignString.subSequence(i, i + 2);
			} else if ((i + 1) <= etSignString.length()) {
				charSequence = etSignString.subSequence(i, i + 1);
			}
			int illegalCharactersCount = containsIllegalCharactersCount(charSequence);
			if (illegalCharactersCount > 0) {
				len++;
				// A result of 2 means a surrogate pair, so the low half is skipped and the pair
				// counts once. For example, "a😀" is 3 chars long but gives 2.
				if (illegalCharactersCount > 1) {
					i++;
				}
			} else {
				len++;
			}
		}

		return len;
	}

	/**
	 * 字符串截取到相应的长度，未超出长度时返回原字符串
	 */
	public static String getShort(String etSignString, int textLMaxLength) {
		String signString = "";
		if (!TextUtils.isEmpty(etSignString)) {
			int j = 0;
			for (int i = 0; i < etSignString.length(); i++) {
				CharSequence charSequence = null;
				if ((i + 2) <= etSignString.length()) {
					charSequence = etSignString.subSequence(i, i + 2);
				} else if ((i + 1) <= etSignString.length()) {
					charSequence = etSignString.subSequence(i, i + 1);
				}
				int illegalCharactersCount = containsIllegalCharactersCount(charSequence);
				if (illegalCharactersCount > 0) {
					// For a pair (count 2) this moves i onto its low half, so a cut never splits
					// the pair. Single-char matches (count 1) leave i unchanged.
					i = i + illegalCharactersCount - 1;
				}
				j++;
				// j counts units kept so far. When it reaches the limit, the string is cut after
				// char i and ".." is appended if chars remain. For example, "abcdef" with limit 3 gives "abc..". A
				// limit of 0 or less cuts after the first unit.
				if (j >= textLMaxLength) {
					if (i + 1 < etSignString.length()) {
						signString = etSignString.substring(0, i + 1) + "..";
					} else {
						signString = etSignString.substring(0, i + 1);
					}
					return signString;
				}
			}
			return etSignString;
		}
		// Null or empty input gives "".
		return signString;
	}




	/**
	 * Always reports that the sequence contains no illegal characters.
	 *
	 * @param inspectee Any input string
	 * @return always `false`
	 */
	public static boolean containsIllegalCharacters(CharSequence inspectee) {
		return false;
	}
	/**
	 * 判断传入的字符串开头是否为表情等特殊字符，返回其占用的char个数（0表示不是）
	 */
	public static int containsIllegalCharactersCount(CharSequence inspectee){
		int regionalIndicatorFlag = 2;//代理对占用的char个数
		int surrogatePairIndex = 1;//替代对索引值
		int isCharacters = 0;
		if (inspectee != null) {
			int len = inspectee.length();
			if (0 < len) {
				final char element = inspectee.charAt(0);
				if ('\ud800' <= element && element <= '\udbff') { // High Surrogate
					// A high surrogate with no following char returns 0.
					if (surrogatePairIndex < len) {
						// This decodes the pair to its code point. For example, D83D DE00 gives
						// 0x10000 + 0x3D*0x400 + 0x200 = 0x1F600.
						int codePoint =
								0x010000 + (inspectee.charAt(1) - 0xdc00) + ((element - 0xd800) * 0x0400);
						// U+1D000 to U+1F77F - unicode 表情符号区域段
						isCharacters = (0x01D000 <= codePoint && codePoint <= 0x01F77F) ? regionalIndicatorFlag : isCharacters;
					}
				} else if (Character.isHighSurrogate(element)) {
					if (surrogatePairIndex < len) {
						final char supplement = inspectee.charAt(1);
						if (supplement == 0x20E3) { // 8⃣️
							isCharacters = regionalIndicatorFlag;
						}
					}
				} else {
				//U+E001 to U+E537
				if(0x1F100 <= element && element <= 0x1F699){
					isCharacters = 1;
				}else if(0x2100 <= element && element <= 0x27FF){
					isCharacters = 1;
				}else if(0x2B05 <= element && element <= 0x2B07){
					isCharacters = 1;
				}else if(0x2934 <= element && element <= 0x2935){
					isCharacters = 1;
				}else if(0x3297 <= element && element <= 0x3299){
					isCharacters = 1;
				}else if(0xE001 <= element && element <= 0xE537){
					isCharacters = 1;
				}else if( element == 0x00A9 || element == 0x00AE ||
						element == 0x303D || element == 0x3030 ||
						element == 0x2B55 || element == 0x2B1C ||
						element == 0x2B1B || element == 0x2B50)
				{
					isCharacters = 1;
				}
			}

		}
		}
		return isCharacters;
	}
	}
