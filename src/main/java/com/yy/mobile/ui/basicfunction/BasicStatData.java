/*
 * Mutable stats record holding a time span, a mode and a reported flag.
 */
package com.yy.mobile.ui.basicfunction;

/**
 * 统计用的数据类
 *
 */
public class BasicStatData {
    public long startTime;
    public long endTime;
    public boolean reported = false; // 是否已经上报
    public int mode;
}
