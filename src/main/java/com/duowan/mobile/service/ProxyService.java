/*
 * Holds a process-wide reference to the running service instance. It is set in onCreate and
 * cleared in onDestroy, so getInstance returns null outside that span. The service asks to be
 * restarted via START_STICKY and offers no binding.
 */
package com.duowan.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.duowan.mobile.utils.CameraLog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Service代理类，保存当前运行的实例
 */
public class ProxyService extends Service {
	private static AtomicReference<ProxyService> gInstance = new AtomicReference<ProxyService>();
	
	public static ProxyService getInstance() {
		return gInstance.get();
	}

	@Override
	public void onCreate() {
		gInstance.set(this);
		
		super.onCreate();
		CameraLog.logLifecycle(this, "ProxyService.onCreate");
	}

	@Override
	public void onDestroy() {
		gInstance.set(null);
		
		super.onDestroy();
		CameraLog.logLifecycle(this, "ProxyService.onDestroy");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
