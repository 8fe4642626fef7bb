package com.garvato.core.messagenotifycenter;

/**
 * Ids of the message classes the screens single out: DNP (short-video "duanpai" notices, class 6
 * as DnpMsgHelper queries it).
 */
public final class MessageClassifyType {
    public static final Integer DNP = 6;

    private MessageClassifyType() {
    }
}
