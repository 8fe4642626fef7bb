/*
 * Holds type, txt and a target toUid; getType always returns the constant "reply".
 */
package com.garvato.core.moment.msgParser.msg;

public class ReplyMsg extends BaseMsg implements Msg {
    private static final String TYPE = "reply";

    public String type;
    public String txt;
    public long toUid;

    @Override
    public String getType() {
        return TYPE;
    }
}
