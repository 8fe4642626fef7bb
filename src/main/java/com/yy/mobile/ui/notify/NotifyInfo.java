/*
 * Serializable notification payload: type and skip-target codes plus push text, links, images,
 * channel ids and anchor details, all as public fields.
 */
package com.yy.mobile.ui.notify;

import java.io.Serializable;

public class NotifyInfo implements Serializable {

    /**
     * A fixed id keeps Java serialization from rejecting stored or sent instances after compatible
     * edits to the class.
     */
    private static final long serialVersionUID = -4841596281548157467L;

    /**
     * Values for type; its default of -1 matches none of them until set.
     */
    public static final int MSG_LIVE = 0;
    public static final int MSG_OFFICIAL = 1;
    public static final int MSG_GREET_GROUP = 2;
    public static final int MSG_STRANGER = 3;
    public static final int MSG_GREET = 4;

    /**
     * Values for skiptype, which also starts at -1 and so matches neither.
     */
    public static final int SKIP_CHANNEL = 0;
    public static final int SKIP_WEB = 1;
    public int type = -1;
    public int skiptype = -1;
    public String skiplink;
    public String action;
    public String pushtext;
    public String largeThumbUrl;
    public boolean isCombine;//是否要合并展示元素

    public String pushTitle;
    public String photourl;
    public long subchid;
    public long topchid;
    public String starttime;
    public String imtype;
    public String anchornick;
    public long anchorid;

    public boolean pushFromThird;
    public long pushId;

    public int layout;
    public int count = 0;

    /**
     * Logs only a subset of fields; channel ids, start time, anchor details, layout, count and
     * isCombine are left out.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[ type = ").append(type)
                .append(", skiptype = ").append(skiptype)
                .append(", pushtext = ").append(pushtext)
                .append(", pushTitle = ").append(pushTitle)
                .append(", imtype=").append(imtype)
                .append(", skiplink = ").append(skiplink)
                .append(", action = ").append(action)
                .append(", largeThumbUrl = ").append(largeThumbUrl)
                .append(", pushId = ").append(pushId)
                .append(", photourl = ").append(photourl)
                .append(" pushFromThird = ").append(pushFromThird)
                .append("]");

        return buffer.toString();
    }
}
