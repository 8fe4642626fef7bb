/*
 * Groups script-bridge callbacks; its only member signals a window close.
 */
package com.duowan.makefriends.common;

public interface JavaScripteProxyCallbacks
{
	public interface OnCloseWindowCallback
	{
		public void onCloseWindow();
	}
}
