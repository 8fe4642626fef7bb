/*
 * Holds type, action, videoUrl and snapshot strings; getType returns the constant "video", not the
 * type field.
 */
package com.garvato.core.moment.msgParser.msg;

public class VideoMsg extends BaseMsg implements Msg {
    private static final String TYPE = "video";

    public String type;
    public String action;
    public String videoUrl;
    public String snapshot;

    @Override
    public String getType() {
        return TYPE;
    }
}
