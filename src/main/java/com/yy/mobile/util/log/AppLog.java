package com.yy.mobile.util.log;

/**
 * The log facade as the web clients and statistics name it.
 */
public class AppLog extends LogFacade {
}
