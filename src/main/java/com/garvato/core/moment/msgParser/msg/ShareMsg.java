package com.garvato.core.moment.msgParser.msg;

import org.json.JSONArray;

public class ShareMsg extends BaseMsg implements Msg {
    /**
     * Public, unlike the other types, so outside code can compare against ShareMsg.TYPE.
     */
    public static final String TYPE = "share";

    public String type;
    public JSONArray msgs;

    @Override
    public String getType() {
        return TYPE;
    }
}
