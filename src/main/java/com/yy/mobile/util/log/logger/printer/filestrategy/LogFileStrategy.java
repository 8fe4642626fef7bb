package com.yy.mobile.util.log.logger.printer.filestrategy;

import java.io.File;

/**
 * 日志文件存储策略
 */
public interface LogFileStrategy {
	
	/**
	 * 配置日志文件存储策略
	 * @param dir 日志文件目录
	 * @param fileNamePrefix 日志文件名称前缀
	 */
	void configure(String dir, String fileNamePrefix);
	
	/**
	 * 获取当前日志输出文件
	 * @return 当前日志输出文件
	 */
	File getLogFile();
	
	/**
	 * @return a newly created log file
	 */
	File forceNewLogFile();
}
