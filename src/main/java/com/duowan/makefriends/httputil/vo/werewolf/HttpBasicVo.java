package com.duowan.makefriends.httputil.vo.werewolf;

import com.duowan.makefriends.R;

/**
 * Reply of the game's Java server: a code (1 is success), a message and the data. Its error
 * table gives the text shown for a failed code.
 */
public class HttpBasicVo<T> {

    public static final int CODE_OK = 1;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /** The string resource shown for a failed reply code. */
    public static int getErrorDescId(int code) {
        return code == CODE_OK ? R.string.http_basic_ok : R.string.http_basic_error;
    }
}
