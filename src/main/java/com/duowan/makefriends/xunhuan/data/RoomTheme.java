/*
 * Holds a room's visual theme as parsed fields: template and theme ids, a background url, seat
 * icon urls, colour strings and a list of per-seat icon beans. equals compares these fields
 * through null-safe helpers, and hasFresh uses it to report whether a new theme differs from the
 * current one. string2Color turns the stored colour strings into colour ints, with a fallback.
 */
package com.duowan.makefriends.xunhuan.data;

import android.graphics.Color;
import android.text.TextUtils;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.slog.SLog;

import java.util.List;

@DontProguard(attribute = Attribute.ALL,extend = Extend.INNERCLASS)
public class RoomTheme {

    private static final String TAG = "RoomTheme";
    public int templateType;
    public int themeType;
    public int themeId;
    public String bgUrl;
    public String seatEmptyIcon;
    public String seatLockIcon;
    public String seatBgIcon;
    /**
     * Colour fields are stored without a leading '#' because string2Color adds one; "ff3366"
     * parses, while "#ff3366" would become "##ff3366" and fall back to the default.
     */
    public String chatTextColor;
    public String chatNickColor;
    public String seatNickColor;
    /**
     * Compared by equals element by element and in order; a null list equals only another null
     * list.
     */
    public List<SeatIconBean> seatIcon;



    /**
     * Returns true when the themes differ. Both null gives false; self set and not equal to other
     * gives true, including when other is null, since equals rejects null; self null with other
     * set gives true; equal themes give false.
     */
    public static boolean hasFresh(RoomTheme self,RoomTheme other){
        if(self==null && other==null){
            return false;
        }
        if(self!=null && !self.equals(other)){
            return true;
        }
        if(self==null ){
            return true;
        }
        return false;

    }

    /**
     * Prefixes '#' and parses with Color.parseColor, which accepts RRGGBB or AARRGGBB hex, so
     * "ff3366" yields 0xFFFF3366. Null or empty input returns defaultColor, and text that
     * parseColor rejects is logged and also returns defaultColor.
     */
    public static int string2Color(String colorString,int defaultColor){
        int resultColor = defaultColor;
        try {
            if(!TextUtils.isEmpty(colorString)){
                resultColor = Color.parseColor("#"+colorString);
            }
        }catch (IllegalArgumentException e){
            SLog.e(TAG," string2Color "+e );
        }
        return resultColor;
    }
    /**
     * Compares templateType, each string field and the seat icon list; themeType and themeId take
     * no part, so two themes that differ only there are equal and hasFresh returns false for them.
     */
    @Override
    public boolean equals(Object obj) {

        if(obj==null|| !(obj instanceof RoomTheme)){
            return false;
        }
        RoomTheme other = (RoomTheme) obj;
        if(templateType != other.templateType){
            return false;
        }
        if(!strEquals(bgUrl,other.bgUrl)){
            return false;
        }
        if(!strEquals(seatEmptyIcon,other.seatEmptyIcon)){
            return false;
        }
        if(!strEquals(seatLockIcon,other.seatLockIcon)){
            return false;
        }
        if(!strEquals(seatBgIcon,other.seatBgIcon)){
            return false;
        }
        if(!strEquals(chatTextColor,other.chatTextColor)){
            return false;
        }
        if(!strEquals(chatNickColor,other.chatNickColor)){
            return false;
        }
        if(!strEquals(seatNickColor,other.seatNickColor)){
            return false;
        }
        if(!iconListEquals(seatIcon,other.seatIcon)){
            return false;
        }
        return true;
    }

    /**
     * Two nulls match, and a null never matches a non-null value.
     */
    private boolean strEquals(String str1,String str2){
        if(str1==null && str2==null){
            return true;
        }
        if(str1 !=null){
            return str1.equals(str2);
        }
        return false;
    }

    /**
     * Lists match only when both are null, or when both have the same size and each position holds
     * either two null beans or two beans with equal url and index lists; order matters.
     */
    private boolean iconListEquals(List<SeatIconBean> iconListA,List<SeatIconBean> iconListB ){
        if(iconListA==null && iconListB ==null){
            return true;
        }
        if(iconListA != null && iconListB ==null){
            return false;
        }
        if(iconListA == null && iconListB != null){
            return false;
        }

        if(iconListA!=null && iconListB!=null ){
            if(iconListA.size()!=iconListB.size()){
                return false;
            }
            int size = iconListA.size();
            for (int i = 0; i < size; i++) {
                SeatIconBean seatIconBeanA = iconListA.get(i);
                SeatIconBean seatIconBeanB = iconListB.get(i);
                if(seatIconBeanA != null && seatIconBeanB != null){
                    if(!strEquals(seatIconBeanA.url,seatIconBeanB.url)){
                        return false;
                    }
                    if(!seatIndexEquals(seatIconBeanA.index,seatIconBeanB.index)){
                        return false;
                    }
                }else {
                    if(seatIconBeanA == null && seatIconBeanB != null){
                       return false;
                    }
                    if(seatIconBeanA != null && seatIconBeanB == null){
                        return false;
                    }
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Index lists match when both are null, or when they have equal size and equal values at each
     * position, so [1, 2] and [2, 1] differ.
     */
    private boolean seatIndexEquals(List<Integer> indexA,List<Integer> indexB){
        boolean isEquals = false;
        if(indexA == null && indexB==null){
            isEquals = true;
        }
        if(indexA != null && indexB==null){
            isEquals = false;
        }
        if(indexA == null && indexB != null){
            isEquals = false;
        }
        if(indexA != null && indexB != null){
            int sizeA = indexA.size();
            int sizeB = indexB.size();
            if(sizeA == sizeB){

                for(int i=0;i<sizeA;i++){
                    Integer valueA = indexA.get(i);
                    Integer valueB = indexB.get(i);
                    if(!valueA.equals(valueB)){
                        return false;
                    }
                }

                return true;
            }
            return false;
        }
        return isEquals;
    }

    @Override
    public String toString() {
        return "RoomTheme{" +
                "templateType=" + templateType +
                ", themeType=" + themeType +
                ", themeId=" + themeId +
                ", bgUrl='" + bgUrl + '\'' +
                ", seatEmptyIcon='" + seatEmptyIcon + '\'' +
                ", seatLockIcon='" + seatLockIcon + '\'' +
                ", seatBgIcon='" + seatBgIcon + '\'' +
                ", chatTextColor='" + chatTextColor + '\'' +
                ", chatNickColor='" + chatNickColor + '\'' +
                ", seatNickColor='" + seatNickColor + '\'' +
                ", seat_icon=" + seatIcon +
                '}';
    }

    /**
     * One entry of seatIcon: an icon url together with a list of integer indices; both fields take
     * part in theme equality.
     */
    @DontProguard(attribute = Attribute.ALL,extend = Extend.INNERCLASS)
    public static class SeatIconBean {
        public List<Integer> index;
        public String url;


    }

}
