package com.yy.mobile.util.log;

/**
 * The log facade under its older name.
 */
public class MLog extends Logger {
}
