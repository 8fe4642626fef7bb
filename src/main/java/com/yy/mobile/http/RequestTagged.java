/*
 * Exposes a request's priority level and group, plus a DEFAULT_TAG constant.
 */
package com.yy.mobile.http;

public interface RequestTagged {
    static public final String DEFAULT_TAG = "DEFAULT";

    public int getPriorityLevel();
    public String getGroup();
}
