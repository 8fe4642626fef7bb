/*
 * Receives log messages from the native layer, each tagged with an integer level.
 */
package com.yy.yyaccesstranssdk;

public interface ILogCallback {
	public void nativeLog(int level, String msg);
}
