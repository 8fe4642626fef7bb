package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.common.INoProGuard;

/**
 * A message that is only shown as a toast (an activity invitation): its JSON text holds the
 * title, logo, content and the page it opens.
 */
public class OnlyToastMessage implements INoProGuard {

    public String title;
    public String logo;
    public String content;
    public String jumpUrl;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
