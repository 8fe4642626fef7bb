/*
 * Plain holder for an account's balance, income and certification status, with constants for the
 * status values.
 */
package com.duowan.makefriends.exchange.data;

import com.duowan.makefriends.main.data.Data;

public class AccountRevenueData extends Data {

    public int account;
    public int income;
    public static final int CERTIFICATE_NO = -1;       // 未提交申请
    public static final int CERTIFICATED = 1;
    public static final int CERTIFICATING = 2;
    public int sighStatus;  //认证状态
}
