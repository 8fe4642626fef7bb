/*
 * Serializable holder for a monthly sign-in history: the current year, month and day, two
 * consecutive-sign-in counts, rule title and text, server time as a string, and the days of this
 * month already signed. toString prints every field.
 */
package com.garvato.core.signin.info;

import java.io.Serializable;
import java.util.List;

public class SignHistoryRespInfo implements Serializable{
    public int year;         //年份
    public int month;        //月份
    public int today;        //当前是当月几号
    public int sign_long_times_in_this_month;           // 当月连续签到次数
    public int sign_long_times_in_this_turn;
    public String rule_title;
    public String rule_detail;
    public String server_time;
    /**
     * Can be null if never set, and toString then prints null for it.
     */
    public List<Integer> sign_days; //该自然月已签到的日期

    @Override
    public String toString() {
        return "SignHistoryRespInfo{" +
                "year=" + year +
                ", month=" + month +
                ", today=" + today +
                ", sign_days=" + sign_days +
                ", sign_long_times_in_this_month=" + sign_long_times_in_this_month +
                ", sign_long_times_in_this_turn=" + sign_long_times_in_this_turn +
                ", rule_title='" + rule_title + '\'' +
                ", rule_detail='" + rule_detail + '\'' +
                ", server_time='" + server_time + '\'' +
                '}';
    }
}
