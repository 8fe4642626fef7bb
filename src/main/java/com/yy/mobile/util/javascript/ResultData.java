package com.yy.mobile.util.javascript;

/**
 * What a JavaScript API method hands back to the page, as JSON: a code (0 = success), a message and data.
 */
public class ResultData {

    public int code;
    public String msg;
    public Object data;

    public ResultData() {
    }

    public ResultData(int code) {
        this.code = code;
    }
}
