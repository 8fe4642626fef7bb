// Stand-in for the video library's ILog (maker media framework SDK, not served): the logger the app plugs in.
package com.yy.mediaframework.utils;

public interface ILog {
    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable e);
}
