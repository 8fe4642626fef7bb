/*
 * Carries a result code, an end-time string and a SparseArray of byte arrays keyed by int, each
 * stored by reference exactly as passed. Nothing in this class reads the RES_CODE constants. The
 * constructor accepts any int code, and it does not check whether props or limit_end_time are
 * null.
 */
package com.yy.mobile.sdkwrapper.yylive.event.outside;

import android.util.SparseArray;

public class ResultWithProps {
    public static final int RES_CODE_2 = 2;
    public static final int RES_CODE_3 = 3;
    public static final int RES_CODE_5 = 5;
    public static final int RES_CODE_8 = 8;
    public static final int RES_CODE_9 = 9;
    public static final int RES_CODE_10 = 10;
    public static final int RES_CODE_54 = 54;
    public static final int RES_CODE_56 = 56;

    private final int resCode;
    private final String limit_end_time;
    private final SparseArray<byte[]> props;

    public ResultWithProps(int resCode, String limit_end_time, SparseArray<byte[]> props) {
        this.resCode = resCode;
        this.limit_end_time = limit_end_time;
        this.props = props;
    }

    public int getResCode() {
        return resCode;
    }

    public String getLimitEndTime() {
        return limit_end_time;
    }

    public SparseArray<byte[]> getProps() {
        return props;
    }
}
