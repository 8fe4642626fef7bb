package com.duowan.makefriends.log;

/**
 * Settings of the app log: the lowest level written (1 verbose .. 5 error), whether lines are
 * also printed to logcat, and the log file's name.
 */
public class LogOptions {
    public int logLevel = 1;
    public boolean optionFlag = false;
    public String logFileName = "logs.txt";
}
