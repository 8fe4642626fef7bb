/*
 * Generic response envelope holding a status code, a message and a typed data payload, with the
 * known status codes as constants.
 */
package com.duowan.makefriends.common.provider.http.wolfkillhost;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class HttpBasicVo<T> {
    private int code;
    private String message;
    private T data;

    /**
     * 1 is the only success code; the other constants are errors, and 0 means not logged in.
     */
    public static final int HTTP_OK = 1;
    public static final int HTTP_ERROR_ILLEAGAL_PARAMS = -1; // 参数错误
    public static final int HTTP_ERROR_NOT_LOGIN = 0; // 未登陆
    public static final int HTTP_ERROR_SYS_ERROR = -2; // 系统错误
    public static final int HTTP_ERROR_SYS_BUSY = -4; // 系统错误，重试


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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Maps a code to a user-facing message. For example, -2 gives the server-error text, -4 asks
     * the user to retry later, and any unlisted code, including HTTP_OK (1) or -3, falls to the
     * unknown-error text.
     */
    public static String getErrorDesc(int errorCode) {
        String errorDesc = "";
        switch (errorCode) {
            case HTTP_ERROR_NOT_LOGIN:
                errorDesc = "登录了才可以愉快玩耍哦~";
                break;
            case HTTP_ERROR_ILLEAGAL_PARAMS:
                errorDesc = "参数错误";
                break;
            case HTTP_ERROR_SYS_ERROR:
                errorDesc = "服务器错误";
                break;
            case HTTP_ERROR_SYS_BUSY:
                errorDesc = "服务器忙，请稍后再试";
                break;
            default:
                errorDesc = "未知错误";
                break;
        }
        return errorDesc;
    }
}
