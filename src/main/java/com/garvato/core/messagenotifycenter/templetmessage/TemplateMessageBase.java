package com.garvato.core.messagenotifycenter.templetmessage;

/**
 * A message of the message-notify centre (ym screens), as the centre's template parser makes it
 * from a stored MessageNotifyCenterInfo.
 */
public class TemplateMessageBase {
}
