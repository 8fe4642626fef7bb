/*
 * Sorts friends for an A–Z list and turns Chinese nicknames into pinyin. sort fills each friend's
 * empty pinyin through getPinYin, caches it on the Friend, and compares by it. Friends whose
 * pinyin starts with an ASCII letter come first, ordered by lower-cased pinyin; all others follow,
 * ordered by raw nickname. getPinYin builds its result in the static StringBuffer sb, which every
 * call shares and clears at its start.
 */
package com.yy.mobile.message.friendList;

import android.text.TextUtils;

import com.duowan.makefriends.msg.imrepository.Friend;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * @Description: 汉语转化拼音工具类
 */
public class FriendUtil {
   private static final String TAG = "FriendUtil";

    public static void sort(List<Friend> list) {
        if (StringUtils2.size(list) == 0) {
            return;
        }
        Collections.sort(list, new Comparator<Friend>() {

            @Override
            public int compare(Friend o1, Friend o2) {
                // Pinyin is computed once and written back onto the Friend, so sorting also fills
                // in the pinyin field of list elements.
                if (null != o1 && TextUtils.isEmpty(o1.pinyin)) {
                    o1.pinyin = getPinYin(o1.nickName);
                }
                if (null != o2 && TextUtils.isEmpty(o2.pinyin)) {
                    o2.pinyin = getPinYin(o2.nickName);
                }
                // A null friend counts as not starting with a letter, so it lands in the trailing
                // group with "" as its nickname.
                boolean o1IsHanzi = o1 != null && isChineseOrLetterFirstForPinyin(o1.pinyin);
                boolean o2IsHanzi = o2 != null && isChineseOrLetterFirstForPinyin(o2.pinyin);
                int result = 0;
                if (o1IsHanzi && o2IsHanzi) {
                    // Lower-casing makes cached pinyin that holds capitals from English nicknames,
                    // such as "Bob", sort next to "bo...".
                    result = o1.pinyin.toLowerCase().compareTo(o2.pinyin.toLowerCase());  // 按照拼音排序
                } else if (!o1IsHanzi && o2IsHanzi) {
                    result = 1;
                } else if (o1IsHanzi && !o2IsHanzi) {
                    result = -1;
                } else {
                    String a = o1 != null && o1.nickName != null ? o1.nickName : "";
                    String b = o2 != null && o2.nickName != null ? o2.nickName : "";
                    result = a.compareTo(b);  // a与b的拼音都不以字母开头，按昵称排序
                }
                // The comparison is folded to -1, 0 or 1; for example, compareTo returning 7
                // becomes 1.
                return result > 0 ? 1 : (result == 0 ? 0 : -1);
            }

        });
    }

    /**
     * Shared buffer for getPinYin; its contents are replaced on each call.
     */
    public static StringBuffer sb = new StringBuffer();
    /** 获取汉字的拼音，英文字符不变 */
    public static String getPinYin(String chines) {
        if (chines == null) {
            return "";
        }
        sb.setLength(0);
        char[] array = chines.toCharArray();
        // The format asks pinyin4j for lower-case syllables without tone marks.
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < array.length; i++) {
            // Characters above 128 go to pinyin4j; character 128 itself and all ASCII are appended
            // unchanged.
            if (array[i] > 128) { // 非ASCII码表，就将其转为汉语拼音
                try {
                    String[] s = PinyinHelper.toHanyuPinyinStringArray(array[i], defaultFormat);
                    // Only the first reading of a character is kept; a character with no reading
                    // adds nothing, so it disappears from the output.
                    sb.append(s != null && s.length>0 ? s[0] : "");
                } catch (Exception e) {
                   // A failed conversion is logged, and that character is dropped while the rest
                   // of the string still converts.
                   LogFacade.exception(TAG, "[getPinYin]", e);
                }
            } else {
                sb.append(array[i]); // 英文不用转
            }
        }

        return sb.toString();
    }


    /** 获取首字母是否为中文或者英文 */
    public static boolean isChineseOrLetterFirstForPinyin(String pinyin) {
        boolean res = false;
        if (!TextUtils.isEmpty(pinyin)) {
            char firstLetter = pinyin.charAt(0);
            // Only ASCII letters count. An empty or null string gives false, as does pinyin that
            // starts with a digit or a symbol.
            if (('A' <= firstLetter && firstLetter <= 'Z')
                    || ('a' <= firstLetter && firstLetter <= 'z')) {
                res = true;
            }
        }
        return res;
    }
}
