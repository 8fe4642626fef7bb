/*
 * Public-field record of a user's payment count, registration date and first-recharge display
 * flags.
 */
package com.yy.mobile.ui.firstrecharge.core;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class FirstRechargeInfo {

    public int payTimes;

    public int regDate;

    public boolean isNeedShow;

    public boolean isFirstPay;

    public boolean isShowFlash;
}
