/*
 * A special message with an empty doAction; constructing it only stores the message.
 */
package com.duowan.makefriends.im.msg.extend.specialmsg;

import com.duowan.makefriends.im.msg.ImMessage;

public class NoDealMsg extends BaseSpecialMsg {

    public NoDealMsg(ImMessage imMessage) {
        super(imMessage);
    }

    @Override
    public void doAction() {

    }

}
