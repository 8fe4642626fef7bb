/*
 * Integer result codes: init returns RESULT_OK on success, RESULT_EXCEPTION after an Exception,
 * and RESULT_ERROR after an Error.
 */
package com.yy.udbauth.ui;

/**
 * 返回值定义<br>
 * 
 * 
 */
public class ResultCode {
	public static int RESULT_OK = 0; // 执行成功
	public static int RESULT_CODE_4 = 4;
	public static int RESULT_CODE_5 = 5;
	public static int RESULT_CODE_6 = 6;
	public static int RESULT_CODE_7 = 7;
	public static int RESULT_EXCEPTION = 8;	// 程序异常
	public static int RESULT_ERROR = 9;	// 程序error
}
