package com.duowan.makefriends.httputil.vo.makefriends;

/** Reply of the app's own HTTP server: the result (code and message) is the data itself. */
public class MFHttpBasicVo<T extends MFHttpBaseData> {

    private T data;

    public T getData() {
        return data;
    }
}
