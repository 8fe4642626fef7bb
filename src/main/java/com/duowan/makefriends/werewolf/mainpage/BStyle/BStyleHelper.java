/*
 * Turns numeric game type codes into fixed display labels and formats a distance for display
 * through an app string resource. getGameName checks playType first and looks at prevType only
 * when playType is 1. Codes without a case fall back to a generic label.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;

public class BStyleHelper {

    public static String getGameName(int prevType,int playType){
        String res;
        switch(playType){
            case 1:
                res = getWerewolfGameName(prevType);
                break;
            case 2:
                res = "欢乐卧底";
                break;
            case 3:
                res = "护卫队";
                break;
            default:
                res = "游戏中";
        }
        return res;
    }

    /**
     * Only 0 to 3 and 5 have their own labels, so prevType 4 or any other value gets the generic
     * fallback label.
     */
    private static String getWerewolfGameName(int prevType){
        String res ;
        switch (prevType){
            case 0:
                res = "9人普通";
                break;
            case 1:
                res = "12人普通";
                break;
            case 2:
                res = "6人场";
                break;
            case 3:
                res = "9人明牌";
                break;
            case 5:
                res="12人专业";
                break;
            default:
                res = "狼人杀";
        }
        return res;
    }

    public static boolean isCanEnterGame(boolean isCl,long gameRoomId){
        return isCl;
    }

    public static String getDistance(float distance){
        float distanceTmp = distance;
        // Values below 0.01, including zero and negatives, are raised to 0.01 before formatting,
        // so 0.004 shows as 0.01 while 0.5 passes through unchanged.
        if(distance < 0.01){
            distanceTmp = 0.01f;
        }
        return MakeFriendsApplication.getApplication().getString(R.string.ww_nearby_people_distance,distanceTmp);
    }


}
