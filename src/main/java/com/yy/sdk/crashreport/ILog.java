package com.yy.sdk.crashreport;

/** Where the crash reporter writes its own log lines (the host app's logger). */
public interface ILog {
    void v(String tag, String msg);

    void v(String tag, String msg, Throwable t);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable t);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable t);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable t);

    void w(String tag, Throwable t);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable t);
}
