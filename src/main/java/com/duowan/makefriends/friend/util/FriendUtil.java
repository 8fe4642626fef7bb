/*
 * Derives an index letter from a name and an age from a birthday string. getFirstLetter keeps a
 * leading ASCII letter unchanged; for anything else it asks HanziToPinyin for tokens and takes the
 * lowercased first character of the first token's pinyin. getAge parses an eight-character
 * yyyyMMdd string through parseBirthday and compares it with today's month and day. Empty input
 * gives "" or 0 instead of an exception.
 */
package com.duowan.makefriends.friend.util;

import android.text.TextUtils;

import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.HanziToPinyin;
import com.duowan.makefriends.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * @Summary: 封装工具类方法
 */
public class FriendUtil {
	
	public static final SLogger LOG = SLoggerFactory.getLogger("FriendUtil");

	/**
	 * 根据用户基本资料获取它的首字母信息
	 *
	 * @return 英文字母为返回字符串英文字母，其他根据中文转拼音后获去的拼音获首字母
	 */
	public static String getFirstLetter(String letterName) {
		if (TextUtils.isEmpty(letterName)) {
			return "";
		}

		String firstLetter = letterName.substring(0, 1);
		// A Latin first letter keeps its case ("Tom" gives "T"), while the pinyin path always
		// lowercases.
		if (isAlphabetic(firstLetter)) {
			return firstLetter;
		}
		return getFirstPinYin(letterName);
	}
	
	private static boolean isAlphabetic(String s) {
		// Only ASCII letters match, so an accented letter such as "é" goes down the pinyin path.
		return s.matches("^[a-zA-Z]*");
	}

	/**
	 * 获取中文第一个拼音的首字符小写
	 */
	private static String getFirstPinYin(String chinese) {
		if (chinese == null || chinese.length() <= 0) {
			return "";
		}

		String firstPinYin = "";
		try {
			ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().toTokens(chinese);
			if (FP.isEmpty(tokens)) {
				return "";
			}

			// Only the first token is used, so a name whose first token's pinyin is "zhang" gives
			// "z".
			HanziToPinyin.Token pinyinToken = tokens.get(0);
			String pinYin = pinyinToken.pinyin;
			if (!FP.isEmpty(pinYin)) {
				firstPinYin = pinYin.substring(0, 1).toLowerCase();
			}
		} catch (Exception e) {
			// Conversion failures are logged and "" is returned.
			LOG.error("getFirstPinYin error", e);
		}
		return firstPinYin;
	}

	public static int getAge(String birthday) {
		if (StringUtils.isEmpty(birthday)) {
			return 0;
		}
		Calendar c = parseBirthday(birthday);
		Calendar n = Calendar.getInstance();
		// Both sides use the 0-based MONTH field, so the offset cancels. Example: birthday
		// 19900815 and today 2024-03-10 gives month 7 >= 2 and not equal, so 2024 - 1990 - 1 = 33.
		if (c.get(Calendar.MONTH) >= n.get(Calendar.MONTH)) {
			if (c.get(Calendar.MONTH) == n.get(Calendar.MONTH)) {
				return c.get(Calendar.DAY_OF_MONTH) > n.get(Calendar.DAY_OF_MONTH) ? n.get(Calendar.YEAR) - c.get(Calendar.YEAR) - 1 : n.get(Calendar.YEAR)
						- c.get(Calendar.YEAR);
			}

			return n.get(Calendar.YEAR) - c.get(Calendar.YEAR) - 1;
		}

		return n.get(Calendar.YEAR) - c.get(Calendar.YEAR);
	}

	public static Calendar parseBirthday(String string) {
		if (StringUtils.isEmpty(string)) {
			return Calendar.getInstance();
		}
		Calendar birthday = Calendar.getInstance();
		try {
			// Other lengths return today's date, so getAge yields 0. Calendar is lenient by
			// default, so a month of "13" rolls into the next year.
			if (string.length() == 8) {
				birthday.set(Calendar.YEAR, Integer.valueOf(string.substring(0, 4)));
				birthday.set(Calendar.MONTH, Integer.valueOf(string.substring(4, 6)) - 1);
				birthday.set(Calendar.DAY_OF_MONTH, Integer.valueOf(string.substring(6, 8)));
			}
		} catch (Exception e) {
			// malformed dates fall back to the calendar as far as it was set
		}
		return birthday;
	}
}
