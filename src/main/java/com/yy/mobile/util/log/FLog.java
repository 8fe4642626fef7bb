package com.yy.mobile.util.log;

/**
 * The log facade as the log screen names it.
 */
public class FLog extends LogFacade {
}
