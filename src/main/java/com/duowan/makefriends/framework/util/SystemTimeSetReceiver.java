/*
 * Logs the action of each broadcast it receives and notifies the SystemTimeChanged implementation
 * returned by Transfer.getImpl.
 */
package com.duowan.makefriends.framework.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;

/**
 * 系统设置时间修改触发广播
 * */
public class SystemTimeSetReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SLog.info("SystemTimeSetReceiver", intent.getAction());
		Transfer.getImpl(SystemTimeSetReceiver.SystemTimeChanged.class).onSystemTimeChanged();
	}

	/**
	 * The callback carries no arguments; the intent is not passed on.
	 */
	public interface SystemTimeChanged {
		void onSystemTimeChanged();
	}
}
