package com.garvato.core.messagenotifycenter;

/** A message class of the notify centre with its messages, as read from the database. */
public class MessageNotifyCenterClassifyAndMessageInfo {
}
