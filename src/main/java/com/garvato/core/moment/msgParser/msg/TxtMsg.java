package com.garvato.core.moment.msgParser.msg;

/** A piece of plain text in a moment. */
public class TxtMsg extends BaseMsg implements Msg {
    private static final String TYPE = "txt";
    public String type;
    public String txt;

    @Override
    public String getType() {
        return TYPE;
    }
}
