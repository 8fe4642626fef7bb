package com.duowan.makefriends.main.data;

/**
 * Base of the HTTP reply bodies: the server's result code (1 is success) and message. Subclasses
 * add the payload fields.
 */
public class Data {

    public static final int CODE_SUCCESS = 1;

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}";
    }
}
