/*
 * Holds a room's visual theme as public fields and decides whether two themes differ. equals
 * compares the template type, every string field and the seat icon list, in order, through
 * null-aware helpers. hasFresh builds on equals to tell whether a newly received theme should
 * replace the old one. string2Color turns a theme colour string written without a leading '#' into
 * a colour int, with a caller-supplied fallback. hashCode is not overridden alongside equals.
 */
package com.duowan.makefriends.room.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.duowan.makefriends.common.INoProGuard;

import java.util.List;

public class RoomTheme implements INoProGuard {
    public int    template_type;
    public String bg_url;
    public String seat_empty_icon;
    public String seat_lock_icon;
    public String seat_bg_icon;
    public String chat_text_color;
    public String chat_nick_color;
    public String seat_nick_color;
    public List<SeatIconBean> seat_icon;

    /**
     * True when the old theme is null and the new one is not, or when old is non-null and not
     * equal to now. This includes now being null, because equals returns false for null. Two null
     * themes give false.
     */
    public static boolean hasFresh(RoomTheme old, RoomTheme now) {
        return (old != null && !old.equals(now)) || (old == null && now != null);
    }

    /**
     * Returns false at the first field that differs: template_type, then each string via
     * strEquals, then seat_icon via iconListEquals. Any object that is not a RoomTheme is never
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        if(obj instanceof  RoomTheme) {
            RoomTheme newTheme = (RoomTheme) obj;
            if(template_type != newTheme.template_type)
                return false;
            if(!strEquals(bg_url, newTheme.bg_url))
                return false;
            if(!strEquals(seat_empty_icon, newTheme.seat_empty_icon))
                return false;
            if(!strEquals(seat_lock_icon, newTheme.seat_lock_icon))
                return false;
            if(!strEquals(seat_bg_icon, newTheme.seat_bg_icon))
                return false;
            if(!strEquals(chat_text_color, newTheme.chat_text_color))
                return false;
            if(!strEquals(chat_nick_color, newTheme.chat_nick_color))
                return false;
            if(!strEquals(seat_nick_color, newTheme.seat_nick_color))
                return false;
            if(!iconListEquals(seat_icon, newTheme.seat_icon))
                return false;
            return true;
        }
        return false;
    }

    /**
     * Two nulls count as equal and a single null as different. Otherwise plain String.equals
     * applies, which is case-sensitive, so "FF0000" and "ff0000" differ.
     */
    private boolean strEquals(String str1, String str2) {
        if(str1 == null && str2 == null) {
            return true;
        }
        if(str1 == null) {
            return false;
        }
        return str1.equals(str2);
    }

    /**
     * The '#' is prepended here, so str must be bare hex: "ff0000" becomes
     * Color.parseColor("#ff0000"). A null or empty str, or one parseColor rejects with
     * IllegalArgumentException, returns defaultColor unchanged.
     */
    public static int string2Color(String str, int defaultColor) {
        try {
            if(!TextUtils.isEmpty(str)) {
                defaultColor = Color.parseColor("#" + str);
            }
        } catch (IllegalArgumentException e) {

        }
        return defaultColor;
    }

    /**
     * Lists must match in size and in order: the same icons in a different order compare unequal.
     * Elements are matched by url and by their index lists.
     */
    private boolean iconListEquals(List<SeatIconBean> l1, List<SeatIconBean> l2) {
        if(l1 == null && l2 == null) {
            return true;
        }
        if((l1 == null && l2 != null) || (l1!=null && l2 == null)) {
            return false;
        }
        if(l1 == null || l2 == null) {
            return false;
        }
        if(l1.size() != l2.size())
            return false;
        for(int i=0; i<l1.size(); i++) {
            SeatIconBean iconBean1 = l1.get(i);
            SeatIconBean iconBean2 = l2.get(i);
            // A null entry on both sides counts as a match, and comparison moves on to the next
            // position.
            if(iconBean1 == null && iconBean2 == null) {

            } else if(iconBean1 == null && iconBean2 != null) {
                return false;
            } else if(iconBean1 != null && iconBean2 == null) {
                return false;
            } else {
                if(!strEquals(iconBean1.url, iconBean2.url))
                    return false;
                if(!seatIndexEquals(iconBean1.index, iconBean2.index))
                    return false;
            }
        }
        return true;
    }

    /**
     * Both null gives true and exactly one null gives false. Both non-null gives true only when
     * the sizes match and each Integer is equal position by position.
     */
    private boolean seatIndexEquals(List<Integer> index1, List<Integer> index2) {
        boolean equal = false;
        if(index1 == null && index2 == null) {
            equal = true;
        }
        if((index1 == null && index2 !=null) || (index1 != null && index2 == null)) {
            equal = false;
        }
        if(index1 !=null && index2 !=null) {
            if(index1.size() != index2.size()) {
                return  false;
            }
            for(int i=0; i<index1.size(); ++i) {
                if(!index1.get(i).equals(index2.get(i)))
                    return false;
            }
            equal = true;
        }
        return equal;
    }

    /**
     * Pairs an icon url with a list of integer seat indexes. Both take part in RoomTheme equality.
     */
    public static class SeatIconBean {
        public String url;
        public List<Integer> index;
    }
}
