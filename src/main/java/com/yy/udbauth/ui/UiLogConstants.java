/*
 * String constants for UI log records: the log type tag, result labels, and the trimmed UI
 * version.
 */
package com.yy.udbauth.ui;

/**
 * UI库日志常量<br>
 * 
 * 
 */
public class UiLogConstants {
	public static final String UI_LOG_TYPE = "ui_log";

	public static final String RESULT_SUCCESS = "success";
	public static final String RESULT_FAILURE = "error";
	public static final String RESULT_CANCEL = "cancel";

	public static final String UI_VERSION = UiVersion.name.trim();
}
