/*
 * Holds type, action and txt strings; getType returns the fixed tag "action" regardless of the
 * type field.
 */
package com.garvato.core.moment.msgParser.msg;

public class ActionMsg extends BaseMsg implements Msg {
    private static final String TYPE = "action";

    public String type;
    public String action;
    public String txt;

    @Override
    public String getType() {
        return TYPE;
    }
}
