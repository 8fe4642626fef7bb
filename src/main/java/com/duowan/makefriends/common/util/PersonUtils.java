/*
 * Derives profile facts from a birthday string in yyyyMMdd form and scores how complete a profile
 * is. getBirth parses the string into a Calendar, and getAge and getConstellation both read that
 * Calendar. getInfoFullPercent adds fixed weights for filled base and dating fields.
 */
package com.duowan.makefriends.common.util;

import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLApplication;

import java.util.Calendar;

import nativemap.java.Types;

/**
 * 用户基础数据相关的工具类
 */
public class PersonUtils {

    //@formter:off
        /*
        * 各星座对应的开始时间点和辅助序数(因为是跨年的)
    　　* 魔羯座：01月01日-01月19日
    　　* 水瓶座：01月20日-02月18日
    　　* 双鱼座：02月19日-03月20日
    　　* 白羊座：03月21日-04月19日
    　　* 金牛座：04月20日-05月20日
    　　* 双子座：05月21日-06月21日
    　　* 巨蟹座：06月22日-07月22日
    　　* 狮子座：07月23日-08月22日
    　　* 处女座：08月23日-09月22日
    　　* 天秤座：09月23日-10月23日
    　　* 天蝎座：10月24日-11月21日
    　　* 射手座：11月22日-12月21日
    　　* 魔羯座：12月22日-12月31日
    　　*/
    private static final int[][] CONSTELLATION_SELECTION = {
            {1, 0}, {1, 19}, {2, 18}, {3, 20}, {4, 19}, {5, 20},
            {6, 21}, {7, 22}, {8, 22}, {9, 22}, {10, 23}, {11, 21},
            {12, 21}, {12, 31}
    };

    /**
     * Entry i is chosen for dates after boundary i and up to boundary i+1 in the table above, so
     * the 13 names pair with the 14 boundaries.
     */
    private static final String[] CONSTELLATION_NAME = {"摩羯座","水瓶座","双鱼座","白羊座","金牛座","双子座","巨蟹座",
            "狮子座","处女座","天秤座","天蝎座","射手座","魔蝎座"};
    //@formter:on

    public static Calendar getBirth(String birthday) {
        // Starts from the current date and time, so an empty, wrongly sized or unparsable string
        // leaves today's date.
        Calendar birth = Calendar.getInstance();
        if (StringUtils.isNullOrEmpty(birthday)) {
            return birth;
        }

        try {
            // Only an 8-character string is parsed; example "19900315" sets year 1990, month index
            // 2 (March, since Calendar months start at 0) and day 15.
            if (birthday.length() == 8) {
                int year = Integer.valueOf(birthday.substring(0, 4));
                birth.set(Calendar.YEAR, year);

                int month = Integer.valueOf(birthday.substring(4, 6)) - 1;
                birth.set(Calendar.MONTH, month);

                int date = Integer.valueOf(birthday.substring(6, 8));
                birth.set(Calendar.DAY_OF_MONTH, date);
            }
        } catch (Exception ignored) {
        }

        return birth;
    }

    public static int getAge(String birthday) {
        // A missing birthday gives 0; an unparsable one also gives 0, because getBirth returns
        // today.
        if (StringUtils.isNullOrEmpty(birthday)) {
            return 0;
        }
        Calendar birth = getBirth(birthday);
        Calendar now = Calendar.getInstance();

        int age;
        // 判断月份
        if (birth.get(Calendar.MONTH) < now.get(Calendar.MONTH)) {
            // 生日过了,年龄就直接相减
            age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        } else if (birth.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && birth.get(Calendar.DATE) <= now.get(Calendar.DATE)) {
            // 生日到了,年龄就直接相减
            age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        } else {
            // 没到生日,年龄就减一
            age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR) - 1;
        }

        return age;
    }

    public static String getConstellation(String birthday) {
        if (StringUtils.isNullOrEmpty(birthday)) {
            return "";
        }

        Calendar birth = getBirth(birthday);
        // Converted back to 1-based months to match the boundary table.
        final int month = birth.get(Calendar.MONTH) + 1;
        final int date = birth.get(Calendar.DATE);

        for (int i = 0; i < CONSTELLATION_SELECTION.length - 1; i++) {
            // Example: March 15 is after {2, 18} and on or before {3, 20}, so i is 2.
            if ((month > CONSTELLATION_SELECTION[i][0] ||
                    (month == CONSTELLATION_SELECTION[i][0]
                            && date > CONSTELLATION_SELECTION[i][1]))
                    && (month < CONSTELLATION_SELECTION[i + 1][0] ||
                    (month == CONSTELLATION_SELECTION[i + 1][0]
                            && date <= CONSTELLATION_SELECTION[i + 1][1]))) {
                return CONSTELLATION_NAME[i];
            }
        }

        // Returned only when no range matches.
        return "火星座";
    }

    /**
     * 计算完善信息百分比
     */
    public static int getInfoFullPercent(Types.SPersonInfo userInfo,int upRank) {
        // Base-info fields add up to 50 and dating info up to 50, so the top score is 100.
        int infoFullPercent = 0;
        Types.SPersonBaseInfo types = userInfo.baseInfo;
        if (types != null) {
            if (!VLApplication.instance().getModel(PersonModel.class).isDefaultPortrait(types.portrait)) {
                infoFullPercent += 10;
            }
            if (!FP.empty(types.motto)) {
                infoFullPercent += 15;
            }
            if (!FP.empty(types.birthday)) {
                infoFullPercent += 15;
            }
            if (types.sex != Types.TSex.ENoDefine) {
                infoFullPercent += 10;
            }
        }

        Types.SDatingInfo info = userInfo.datingInfo;
        if (info != null) {
            // More than 5 gives 30, 3 to 5 gives 20, 1 to 2 gives 10, and 0 or less gives nothing.
            if (upRank > 5) {
                infoFullPercent += 30;
            } else if (upRank >= 3) {
                infoFullPercent += 20;
            } else if (upRank >= 1) {
                infoFullPercent += 10;
            }

            if (info.tags != null && info.tags.size() > 0) {
                infoFullPercent += 20;
            }
        }
        // Example: non-default portrait, a motto, upRank 4 and some tags give 10 + 15 + 20 + 20 =
        // 65.
        return infoFullPercent;
    }

}
