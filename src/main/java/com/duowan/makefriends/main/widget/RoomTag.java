/*
 * A tag-view Tag with a fixed outline style. Text and border use the given color in every state
 * over a fill color of 0, with text size 11, a corner radius of 100, a 1-unit border and no delete
 * indicator.
 */
package com.duowan.makefriends.main.widget;

import me.kaede.tagview.Tag;

public class RoomTag extends Tag {
    public RoomTag(String tag, int color) {

        id = 0;
        text = tag;

        tagTextColor = color;
        tagTextColorPress = color;
        tagTextColorChecked = color;

        tagTextSize = 11;

        layoutColor =  0;
        layoutColorPress = 0;
        layoutColorChecked = 0;

        isDeletable = false;
        deleteIndicatorColor = 0;
        deleteIndicatorSize = 0;

        radius = 100;
        deleteIcon = "";

        layoutBorderSize = 1;
        layoutBorderColor = color;
    }
}
