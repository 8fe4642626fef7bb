/*
 * Single-method action that is run with a Context on item click.
 */
package com.duowan.makefriends.home.callback;

import android.content.Context;

/**
 * 个人信息界面点击事件的action
 */

public interface PersonalItemClickAction {
    void onItemClick(Context context);
}
