/*
 * Wraps text in an HTML font tag with a fixed colour.
 */
package com.duowan.makefriends.room.msg;

public class RoomMsgUtil {
    public static String getHtmlText(String appendText) {
        return "<font color='#ff4359'>" + appendText + "</font>";
    }
}
