package com.garvato.core.messagenotifycenter.templetmessage;

import java.util.List;

/**
 * One notice of a message class (the history list of a class): its template, read flag (1 read),
 * title (or alternative title, by titleType), content and sub-title, time, the sender icon (url,
 * uid, tap action), images, and what a tap opens.
 */
public class TemplateMessage extends TemplateMessageBase {
    public long messageId;
    public int templateId;
    public int messageType;
    public int readFlag;
    public int titleType;
    public String title;
    public String altTitle;
    public String content;
    public String subTitle;
    public long time;
    public String iconUrl;
    public String iconUid;
    public String iconAction;
    public String actionUri;
    public String detailAction;
    public List<String> imageList;
    public List<String> subImageList;
}
