package com.duowan.makefriends.log.logger;

/**
 * 日志等级类
 */
public class LogLevel {
}
