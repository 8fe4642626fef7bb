/*
 * Mutable data holder for one action entry: row and position both default to 1 and are used for
 * sorting, actionTag tells entries apart, and callback holds the code to run.
 */
package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.ui.basicfunction.data.ViewProvider;

/**
 * 提供单个条目的数据类
 *
 */
public class BasicAction {

    public static final int ROW_0 = 0;
    public static final int ROW_1 = 1;
    public static final int POSITION_1 = 1;
    public static final int POSITION_2 = 2;

    public boolean enabled;
    /**
     * 排序用
     */
    public int row = 1; // 行
    /**
     * 排序用
     */
    public int position = 1; // 列
    public int index;

    // tag是唯一的标识区分
    public String actionTag;
    public String actionName;
    public ViewProvider actionData;
    public int subIndex;
    public ActionCallback callback;

    @Override
    public String toString() {
        // Leaves out enabled, row, subIndex, actionData and callback, so two entries can print the
        // same.
        return "[actionTag=" + actionTag +
                " actionName=" + actionName +
                " position=" + position +
                " index=" + index + "]";
    }

    public interface ActionCallback {
        void onAction();
    }
}
