package com.duowan.makefriends.common.provider.shareresource.bean;

/**
 * One share target in a share panel: its type (1 QQ friend, 2 WeChat friend, 3 Weibo, 4 WeChat moments,
 * 5 QQ zone), whether it is offered, an icon for types without a built-in one, and the listener told the type
 * when it is tapped.
 */
public class ShareItemData {

    public interface OnClickListener {
        void onClick(int type);
    }

    private final int type;
    private final boolean enable;
    private final OnClickListener clickListener;
    private int iconRes;

    public ShareItemData(int type, boolean enable, OnClickListener clickListener) {
        this.type = type;
        this.enable = enable;
        this.clickListener = clickListener;
    }

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
