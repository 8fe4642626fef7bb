/*
 * Immutable event built in one of two shapes: text (title and content) or link (image and link
 * URLs), with the unused pair left null.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class TitledLinkEvent {

    public final int code;
    public final int version;
    public final String title;
    public final String content;
    public final String imageUrl;
    public final String linkUrl;

    /**
     * Text form: version is fixed at 1 and both URL fields are null.
     */
    public TitledLinkEvent(int code, String title, String content) {
        this.code = code;
        this.version = 1;
        this.title = title;
        this.content = content;
        this.imageUrl = null;
        this.linkUrl = null;
    }

    public TitledLinkEvent(int code, int version, String imageUrl, String linkUrl) {
        this.code = code;
        this.version = version;
        this.title = null;
        this.content = null;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }
}
