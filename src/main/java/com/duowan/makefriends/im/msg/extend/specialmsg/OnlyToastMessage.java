/*
 * Parses the message text in the constructor into title, logo, content and jump URL fields held in
 * MsgText.
 */
package com.duowan.makefriends.im.msg.extend.specialmsg;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.im.msg.ImMessage;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class OnlyToastMessage extends BaseSpecialMsg {

    public static class MsgText {
        public String title;
        public String logo;
        public String content;
        public String jumpUrl;
    }

    private MsgText msgText;

    public OnlyToastMessage(ImMessage imMessage) {
        super(imMessage);
        msgText = JsonHelper.fromJson(imMessage.msgText, MsgText.class);
    }

    /**
     * Performs no work when invoked.
     */
    @Override
    public void doAction() {
    }

}
