package com.garvato.core.messagenotifycenter.templetmessage;

/**
 * One message of a class, as IMessageNotifyCenterClient.onQueryMessageNotifyCenterByClassifyId answers it.
 */
public class ClassifyMessageInfo {
}
