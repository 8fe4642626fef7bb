/*
 * Models a numeric range whose ends can each be open or closed, and a group of such ranges parsed
 * from text. Every change to a bound or an open flag reruns update(), which picks one of four
 * comparison strategies, so between() only has to run the chosen comparison. S keeps ranges in
 * insertion order and reports the index of the first one containing a value. prase builds an S
 * from text such as "[12,233)(300,400]".
 */
package com.duowan.makefriends.animplayer.common;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 区间
 *
 */
public class Interval {

    private static final String TAG = "Effect" + Interval.class.getSimpleName();

    /**
     * 左边界
     */
    private float mLeft;

    /**
     * 右边界
     */
    private float mRight;

    /**
     * 是否左开
     */
    private boolean mLeftOpen = false;

    /**
     * 是否右开
     */
    private boolean mRightOpen = false;

    /**
     * 是否在区间内的回调
     */
    private InIntervalCallBack mInIntervalCallBack = InIntervalCallBack.leftCloseRightClose;

    /**
     * 取的区间
     *
     * @param start     开始值
     * @param end       结束值
     * @param leftOpen  是否左开
     * @param rightOpen 是否右开
     * @return 返回区间
     */
    public static Interval from(float start, float end, boolean leftOpen, boolean rightOpen) {
        Interval interval = new Interval();
        interval.mLeft = start;
        interval.mRight = end;
        interval.mLeftOpen = leftOpen;
        interval.mRightOpen = rightOpen;
        // Selects the comparison that matches the flags; without this call the instance would keep
        // the default closed-closed check.
        interval.update();
        return interval;
    }

    /**
     * 判断某个值是否在区间内
     *
     * @param value 值
     * @return 如果在区间内返回TRUE 否则返回 FALSE
     */
    public boolean between(float value) {
        // No order is enforced between the bounds: if left is greater than right, every strategy
        // fails and no value is inside.
        return mInIntervalCallBack.in(value, mLeft, mRight);
    }

    public void setLeft(float left) {
        mLeft = left;
        update();
    }

    public float getLeft() {
        return mLeft;
    }

    public float getRight() {
        return mRight;
    }

    public void setRight(float right) {
        mRight = right;
        update();
    }

    public void setLeftOpen(boolean openLeft) {
        mLeftOpen = openLeft;
        update();
    }

    public void setRightOpen(boolean openRight) {
        mRightOpen = openRight;
        update();
    }

    /**
     * Maps the two flags to a strategy; for example, leftOpen true and rightOpen false gives
     * (left, right], so between(right) is true and between(left) is false.
     */
    private void update() {
        if (mLeftOpen) {
            if (mRightOpen) {
                mInIntervalCallBack = InIntervalCallBack.leftOpenRightOpen;
            } else {
                mInIntervalCallBack = InIntervalCallBack.leftOpenRightClose;
            }
        } else {
            if (mRightOpen) {
                mInIntervalCallBack = InIntervalCallBack.leftCloseRightOpen;
            } else {
                mInIntervalCallBack = InIntervalCallBack.leftCloseRightClose;
            }
        }
    }

    private interface InIntervalCallBack {

        public boolean in(float value, float left, float right);

        InIntervalCallBack leftOpenRightOpen = new InIntervalCallBack() {
            @Override
            public boolean in(float value, float left, float right) {
                return value > left && value < right;
            }
        };

        InIntervalCallBack leftOpenRightClose = new InIntervalCallBack() {
            @Override
            public boolean in(float value, float left, float right) {
                return value > left && value <= right;
            }
        };

        InIntervalCallBack leftCloseRightOpen = new InIntervalCallBack() {
            @Override
            public boolean in(float value, float left, float right) {
                return value >= left && value < right;
            }
        };

        InIntervalCallBack leftCloseRightClose = new InIntervalCallBack() {
            @Override
            public boolean in(float value, float left, float right) {
                return value >= left && value <= right;
            }
        };
    }

    public static class S {

        /**
         * Group 1 is the opening bracket, groups 2 and 4 are the bounds, and group 6 is the
         * closing bracket; groups 3 and 5 only hold fractional parts and are never read.
         */
        private static Pattern sIntervalRegular = Pattern.compile("([\\[\\(])(-?\\d+(.\\d+)?),(-?\\d+(.\\d+)?)([\\]\\)])");

        /**
         * 区间列表
         */
        private List<Interval> mIntervalList = null;

        /**
         * Creates the list on first use, so a group that never received an interval keeps it null.
         */
        public void addInterval(Interval interval) {
            if (mIntervalList == null) {
                mIntervalList = new LinkedList<Interval>();
            }
            mIntervalList.add(interval);
        }

        /**
         * 返回第一个包含该值的区间下标，没有则返回 -1
         */
        public int between(float value) {
            // Checks intervals in insertion order and stops at the first hit, so for overlapping
            // ranges the earliest one is reported; a group with no intervals gives -1.
            if (mIntervalList != null) {
                for (int i = 0, n = mIntervalList.size(); i < n; i++) {
                    Interval interval = mIntervalList.get(i);
                    if (interval.between(value)) {
                        return i;
                    }
                }
                return -1;
            } else {
                return -1;
            }
        }

        /**
         * 做空判断的快捷方式
         *
         * @param group 区间组
         * @param value 值
         * @return 如果 group 为空则直接 return -1 不为空则执行 between 方法
         */
        public static int between(S group, float value) {
            return group == null ? -1 : group.between(value);
        }

        public Interval getInterval(int index) {
            // Indexes outside the list, including the -1 that between returns, give null.
            return index >= 0 && index < mIntervalList.size() ? mIntervalList.get(index) : null;
        }

        /**
         * 解析 区间
         * <p>
         * 标准姿势 区间输入格式
         * 不能是纯小数
         * <p>
         * [12,233) 大于等于12小于233的区间
         * <p>
         * (12,233] 大于12小于等于233的区间
         * <p>
         * (12,233) 大于12小于233的区间
         * <p>
         * [12,233] 大于等于12小于等于233的区间
         * <p>
         * 返回的数据 是一个 区间列表 就是只要 入参区间在这个里面至少找到一个那么就命中
         *
         * @param str 要解析的字符串
         * @return 区间列表
         */
        public static S prase(String str) {
            S intervalGroup = null;
            try {
                Matcher mc = sIntervalRegular.matcher(str);
                // Created before matching, so text without any interval yields an empty group
                // rather than null; null is returned only when an exception escapes the per-match
                // handler.
                intervalGroup = new S();
                while (mc.find()) {
                    try {
                        // A "(" makes the left end open and a ")" makes the right end open, so
                        // "(1,5]" gives left 1 open and right 5 closed. A match whose numbers fail
                        // to parse is skipped, and later matches are still added.
                        intervalGroup.addInterval(Interval.from(Float.valueOf(mc.group(2)), Float.valueOf(mc.group(4)), mc.group(1).equals("("), mc.group(6).equals(")")));
                    } catch (NumberFormatException e) {
                        Log.e(TAG, e.getStackTrace().toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                intervalGroup = null;
            }
            return intervalGroup;
        }
    }
}
