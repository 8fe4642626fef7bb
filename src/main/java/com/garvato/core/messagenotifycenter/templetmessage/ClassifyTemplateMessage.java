package com.garvato.core.messagenotifycenter.templetmessage;

/**
 * One message class of the centre's front page: its id, name, image kind and unread count.
 */
public class ClassifyTemplateMessage extends TemplateMessageBase {
    public int classifyId;
    public String classifyName;
    public int classifyImage;
    public int noReadNum;
}
