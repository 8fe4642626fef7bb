/*
 * Holds type, action, snapshot and pid strings; getType returns the constant "live", not the type
 * field.
 */
package com.garvato.core.moment.msgParser.msg;

public class LiveMsg extends BaseMsg implements Msg {
    private static final String TYPE = "live";

    public String type;
    public String action;
    public String snapshot;
    public String pid;

    @Override
    public String getType() {
        return TYPE;
    }
}
