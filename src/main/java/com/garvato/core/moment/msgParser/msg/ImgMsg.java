package com.garvato.core.moment.msgParser.msg;

import java.util.ArrayList;

/** The pictures of a moment, in order. */
public class ImgMsg extends BaseMsg implements Msg {
    private static final String TYPE = "img";
    public String type;
    public ArrayList<ImgInfo> images = new ArrayList<>();

    @Override
    public String getType() {
        return TYPE;
    }
}
