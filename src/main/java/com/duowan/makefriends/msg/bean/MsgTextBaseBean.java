package com.duowan.makefriends.msg.bean;

/**
 * msgText: "{"type": 23, "secongType": 0, "title": "摘抄人间堂",
 * "content": "#摘抄人间堂#：大家活得太累，去他的苦逼人生，乐出来！分享可爱的你！", "fake": 0}"
 *
 */

public class MsgTextBaseBean {
    /**
     * Mapped from the "type" key. Other payload keys are ignored.
     */
    public int type;
    public int fake;
}
