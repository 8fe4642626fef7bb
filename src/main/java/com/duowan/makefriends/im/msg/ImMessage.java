/*
 * Models one IM message as seen by the chat code. The raw text is in msgText, and the parsed body,
 * type, source and category are in content, msgType, fromType and category. Defaults mark a new
 * message as sent successfully, with type 0 and an empty content and push title. MsgStatus holds
 * the int codes used for the status field.
 */
package com.duowan.makefriends.im.msg;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.util.FP;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ImMessage {
    public long uid;
    public long msgId;
    public boolean isRead;
    public boolean isSendByMe;
    public long msgTimeSecond;
    public String msgText;
    /**
     * Starts empty rather than null, so getPushTitle returns "" when both fields are left at their
     * defaults.
     */
    public String content = "";
    public String extra;
    /**
     * Takes the MsgStatus codes: 0 success, 1 fail, 2 sending, 3 limit.
     */
    public int status = MsgStatus.SEND_SUCCESS;
    public int originalType = 2;
    public int msgType = 0;
    public int category = 0;
    public int fromType = 0;

    public String pushTitle = "";
    public SendSaveStrategy sendSaveStrategy = SendSaveStrategy.ESendAndHandle;

    /**
     * Falls back to content when pushTitle is empty per FP.isEmpty. For example, pushTitle "" and
     * content "hi" give "hi".
     */
    public String getPushTitle() {
        return FP.isEmpty(pushTitle) ? content : pushTitle;
    }

    @Override
    public String toString() {
        // Lists only some fields; msgId, status, extra, category, fromType and originalType are
        // left out.
        return "{ uid->" + uid + ";\n" +
                "{ msgText->" + msgText + ";\n" +
                "{ content->" + content + ";\n" +
                "{ originalType->" + originalType + ";\n" +
                "{ msgType->" + msgType + ";\n" +
                "{ pushTitle->" + pushTitle + ";\n" +
                "{ isSendByMe->" + isSendByMe + ";\n" +
                "{ msgTimeSecond->" + msgTimeSecond + ";\n";
    }

    public class MsgStatus{
        public static final int SEND_SUCCESS = 0;
        public static final int SEND_FAIL = 1;
        public static final int SENDING = 2;
        public static final int SENDLimit = 3;
    }

    public enum SendSaveStrategy {
        ESendAndHandle,        // 发送并处理
        EHandleWithoutSend,    // 处理不发
        ESendWithoutHandle,    // 发送不处理
    }
}
