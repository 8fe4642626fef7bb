/*
 * Static helpers with no shared state. One gates an action on network and login, and one builds
 * HTTP API URLs from the app version. Others turn a yyyyMMdd birth string into a Calendar, an age
 * or a star-sign name, and one makes a server colour opaque. getAge builds on getBirth, and
 * getConstellation builds on birthStrToYearMonthDay.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.common.util.StringUtils;
import com.yy.androidlib.util.appinfo.AppInfoUtil;
import com.yy.sdk.LoginModel;

import java.util.Calendar;

import nativemap.java.NativeMapModel;

public class Utils {

    /**
     * Returns true only when there is a network and a logged-in user. Network is checked first, so
     * an offline user sees the toast rather than the login screen.
     */
    public static boolean testNetworkErrorAndLogin(Context context) {
        if (!NativeMapModel.hasNetwork()) {
            Toast.makeText(context, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!LoginModel.isUserLogin()) {
            LoginActivity.navigateForm(context);
            return false;
        }
        return true;

    }

    /**
     * 拼接http接口地址：http://{域名}/{版本}/android/{接口名称}?appId=...&sign={签名}&data={请求内容}
     */
    public static String httpUrl(String action, String sign, String data) {
        // The version path segment comes from httpVersion, so dev builds call the same path as
        // their release version.
        return "http://api.example/" + httpVersion() + "/android/" + action + "?appId=YOUR_APP_ID&sign=" + sign + "&data="
                + data;
    }

    public static String httpVersion() {
        String version =  AppInfoUtil.getAppVersion(MakeFriendsApplication.instance());
        if(version != null && version.endsWith("DEV")) {
            // Cuts at the first "DEV", so "1.2.3DEV" becomes "1.2.3". A null version is returned
            // unchanged.
            version = version.substring(0, version.indexOf("DEV"));
        }
        return version;
    }

    public static Calendar getBirth(String birthStr){
        Calendar birth = null;
        // Empty input gives today's date. So does any string that is not exactly 8 characters
        // long, because the fields are only set for that length.
        if(StringUtils.isNullOrEmpty(birthStr)){
            birth  = Calendar.getInstance();
        }else{
            birth  = Calendar.getInstance();
            try{
                if(birthStr.length() == 8){
                    birth.set(Calendar.YEAR, Integer.valueOf(birthStr.substring(0, 4)));
                    birth.set(Calendar.MONTH, Integer.valueOf(birthStr.substring(4,6))-1);
                    birth.set(Calendar.DAY_OF_MONTH, Integer.valueOf(birthStr.substring(6,8)));
                }
            }catch(Exception e){

            }
        }
        return  birth;
    }

    public static int getAge(String birthStr){
        int age = 0;
        if (StringUtils.isNullOrEmpty(birthStr)) {
            return  age;
        }
        Calendar birth = getBirth(birthStr);
        Calendar dateNow = Calendar.getInstance();
        age = dateNow.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // The year difference is reduced when the birthday is still ahead this year. For example,
        // born 19900515 and checked in March 2024: 2024-1990=34, and May is after March, so the
        // result is 33.
        if(birth.get(Calendar.MONTH) >= dateNow.get(Calendar.MONTH)){
            if(birth.get(Calendar.MONTH) != dateNow.get(Calendar.MONTH)) {
                age--;
            }else if (birth.get(Calendar.DAY_OF_MONTH) > dateNow.get(Calendar.DAY_OF_MONTH)){
                age--;
            }
        }
        return  age;
    }

    public static String getConstellation(String birthStr){
        if(StringUtils.isNullOrEmpty(birthStr)){
            return  "";
        }
        // Expects a numeric string, because Integer.valueOf throws on anything else. A null result
        // means the month or day was out of range.
        Calendar birth = birthStrToYearMonthDay(birthStr);
        if(birth== null){
            return  "";
        }
        String constellationArr[] = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
                "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
        int[] constellationEdgeDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int month = birth.get(Calendar.MONTH) + 1;
        // A day before the month's edge day belongs to the previous sign. For example, 0215 gives
        // month 2 with edge 19, and 15<19 gives index 0. January 10 gives index -1, which wraps to
        // the last entry.
        int index =  birth.get(Calendar.DAY_OF_MONTH) < constellationEdgeDay[month-1] ? month-1-1 : month-1;
        if (index < 0) { index = 11; }
        return constellationArr[index];
    }

    private static Calendar birthStrToYearMonthDay(String birth){
        Calendar birthday = null;
        int birthInt = Integer.valueOf(birth);
        final int DAY_MOD = 100;
        final int MONTH_MOD = 100;
        final int YEAR_DIV = 10000;
        final int MAX_MONTH = 12;
        final int MAX_DAY = 31;
        final int MIN_MONTH = 1;
        final int MIN_DAY = 1;
        final int MIN_YEAR = 0;
        // For example, 19900215 splits into day 15, month 2 and year 1990. The day is only checked
        // against 1..31, not against the month's length.
        int day = birthInt % DAY_MOD;
        int month = birthInt / MONTH_MOD % MONTH_MOD;
        int year = birthInt / YEAR_DIV;
        if(year >= MIN_YEAR && month >= MIN_MONTH && month <= MAX_MONTH && day >= MIN_DAY && day <= MAX_DAY){
            birthday = Calendar.getInstance();
            birthday.set(Calendar.YEAR, year);
            birthday.set(Calendar.MONTH, month - 1);
            birthday.set(Calendar.DAY_OF_MONTH, day);
        }
        return birthday;
    }

    /**
     * A colour sent by the server as 0xRRGGBB (no alpha) made opaque; a colour that already has
     * an alpha is kept.
     */
    public static int fixColor(int color) {
        // For example, 0x00FF8800 has no alpha byte and becomes 0xFFFF8800.
        if ((color & 0xff000000) == 0) {
            return color | 0xff000000;
        }
        return color;
    }
}
