package com.yy.open;

/** The host's logger for the open-platform sign-in SDK. */
public interface IYYOpenLog {
    void info(String tag, String message);
}
