package com.garvato.core.moment.msgParser.msg;

/** A mention in a moment: the text shown ("@name") and the uid it points to. */
public class AtMsg extends BaseMsg implements Msg {
    private static final String TYPE = "at";
    public String type;
    public String txt;
    public long uid;

    @Override
    public String getType() {
        return TYPE;
    }
}
