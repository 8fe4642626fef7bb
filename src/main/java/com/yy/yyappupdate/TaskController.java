package com.yy.yyappupdate;

/**
 * Lets the caller cancel a running download.
 */
public interface TaskController {
    void cancel();
}
