/*
 * Holds type, action, snapshot and pid strings; getType returns the constant "living", not the
 * type field.
 */
package com.garvato.core.moment.msgParser.msg;

public class LivingMsg extends BaseMsg implements Msg {
    private static final String TYPE = "living";

    public String type;
    public String action;
    public String snapshot;
    public String pid;

    @Override
    public String getType() {
        return TYPE;
    }
}
