package com.yy.mobile.ui.messagecenter;

/**
 * One row of the message centre's front page: a message class with its name, icon, id and unread
 * count.
 */
public class MessageClassifyInfo {
    private final String classifyName;
    private final int icon;
    private int classifyId;
    private int unReadCount;

    public MessageClassifyInfo(String classifyName, int icon) {
        this.classifyName = classifyName;
        this.icon = icon;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getIcon() {
        return icon;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
