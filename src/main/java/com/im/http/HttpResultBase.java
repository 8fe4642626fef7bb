package com.im.http;

/**
 * The outcome of one HTTP transfer of the IM SDK.
 */
public class HttpResultBase {
    public enum Result {
        Success,
        No_Content,
        Token_InVailid,
        Fail_Server,
        Fail_InvalidContent,
        Fail_Exception,
        Fail_Unknown,
    }

    public Result mResult = Result.Fail_Unknown;
    public int mStatusCode;
    public String mUrl;
    public Object mContextObject;
    public Exception mException;
}
