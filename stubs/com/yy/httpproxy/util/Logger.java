// Stand-in for the push proxy client library (com.yy.httpproxy): the log sink the client writes to.
package com.yy.httpproxy.util;

public interface Logger {
    void log(int level, String msg, Throwable ex);
}
