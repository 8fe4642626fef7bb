/*
 * Int codes for a player's NVN presence, 1 to 3; SOURCE retention keeps the marker out of class
 * files.
 */
package com.duowan.makefriends.game.nvngame;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NVNOnlineType {
    /** 在线，未游戏*/
    int ONLINE  = 0x01;
    /** 在游戏中 */
    int GAME    = 0x02;
    /** 不在线了 */
    int OFFLINE = 0x03;
}
