/*
 * Holds integer codes that tag statistics event objects by their type.
 */
package com.duowan.makefriends.werewolf.statiscs.statiscsvo;

public class EventTypes {
    /**
     * 登录事件
     */
    public static final int LOGIN_EVENT = 2;
}
