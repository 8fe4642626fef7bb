/*
 * Statistics payload for a login click: the login type code with an empty event body.
 */
package com.duowan.makefriends.werewolf.statiscs.statiscsvo;

/**
 * 点击登陆操作事件VO对象
 */
public class LoginEventVo {

    static class LoginEvent {
    }

    public int type = EventTypes.LOGIN_EVENT;
    public LoginEvent event = new LoginEvent();
}
