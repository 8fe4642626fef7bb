package com.garvato.core.messagenotifycenter.templetmessage;

/**
 * One stored message of a class, as the centre's class query answers it (a TemplateMessage; the
 * history list puts unread and newer ones first).
 */
public class MessageItem extends TemplateMessage {
}
