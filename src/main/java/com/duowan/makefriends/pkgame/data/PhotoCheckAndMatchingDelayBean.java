/*
 * Holds a status response: a status code with its message, and a data part with a photo review
 * status and a delay. A status_code equal to SUCCESS_CODE (0) marks success.
 */
package com.duowan.makefriends.pkgame.data;

/**
 * @Description : 获取匹配和照片审核状态
 */
public class PhotoCheckAndMatchingDelayBean {
    public int status_code;
    public String status_msg;
    public static final int SUCCESS_CODE = 0;
    public DataBean data;

    public static class DataBean{
        public int status;
        /**
         * Stays 3 unless something assigns another value after construction.
         */
        public int delay = 3;
        public static final int RAVATAR_STATUS_NONE = -1;//未提交
        public static final int RAVATAR_STATUS_WAIT = 1;//待审核
        public static final int RAVATAR_STATUS_ING = 11;//审核中
        public static final int RAVATAR_STATUS_REJECT = 12;//审核不通过
        public static final int RAVATAR_STATUS_MEDIUM = 13;//中等
        public static final int RAVATAR_STATUS_GOOD = 14;//优质
    }
}
