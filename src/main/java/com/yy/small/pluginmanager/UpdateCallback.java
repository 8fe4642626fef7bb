/*
 * Receives a boolean success flag; startUpdate and getServerConfig take one.
 */
package com.yy.small.pluginmanager;

public interface UpdateCallback {
	public void onFinish(boolean success);
}
