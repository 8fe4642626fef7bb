package com.duowan.makefriends.room.widget;


import me.kaede.tagview.Tag;

import nativemap.java.Types;

/**
 * A room label shown as a checkable tag in the room info editor: the tag's text is the label's
 * name and it keeps the label itself for the edit request.
 */
public class RoomTag extends Tag {

    public final Types.SRoomLabel label;

    public RoomTag(Types.SRoomLabel label) {
        this.label = label;
        this.id = (int) label.labelId;
        this.text = label.name;
        this.tagTextColor = 0xff666666;
        this.tagTextColorChecked = 0xffffffff;
        this.layoutColor = 0x00000000;
        this.layoutColorChecked = (int) label.color | 0xff000000;
        this.layoutBorderSize = 1;
        this.layoutBorderColor = (int) label.color | 0xff000000;
    }
}
