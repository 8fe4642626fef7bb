/*
 * Base of messages that carry an action: subclasses receive the ImMessage and implement doAction.
 */
package com.duowan.makefriends.im.msg.extend.specialmsg;

import com.duowan.makefriends.im.msg.ImMessage;

public abstract class BaseSpecialMsg {
    protected ImMessage imMessage;

    public BaseSpecialMsg(ImMessage imMessage) {
        this.imMessage = imMessage;
    }

    public abstract void doAction();
}
