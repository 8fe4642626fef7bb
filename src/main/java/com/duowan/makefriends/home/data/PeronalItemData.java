/*
 * Holds one row of the personal info page: its texts, icon resource, checked, style and visible
 * flags, and an optional click action. The constructor takes the action as its last argument, and
 * performClick passes the given Context on to that action.
 */
package com.duowan.makefriends.home.data;

import android.content.Context;

import com.duowan.makefriends.home.callback.PersonalItemClickAction;

/**
 * 个人信息页面，每一项的数据构造体
 */

public class PeronalItemData {
    public String title;
    public String subtitle;
    public int iconRes;
    public boolean checked;
    public int style;
    public PersonalItemClickAction clickAction;
    public boolean visible;

    public PeronalItemData(String title, String subtitle, int iconRes, boolean checked, int style,
                             boolean visible, PersonalItemClickAction clickAction1){
        clickAction = clickAction1;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.checked = checked;
        this.style = style;
        this.visible = visible;
    }

    /**
     * Does nothing when the item was built with a null action.
     */
    public void performClick(Context context){
        if(clickAction != null){
            clickAction.onItemClick(context);
        }
    }
}
