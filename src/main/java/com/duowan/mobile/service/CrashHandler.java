/*
 * Records an uncaught exception's stack trace in a file named uncaught_exception.txt and in the
 * camera log, then passes the exception on to the handler installed before it. The constructor
 * resolves a fallback cache path from the Context once. The crash-time write targets the external
 * cache directory when external storage is ready, and that stored path otherwise.
 */
package com.duowan.mobile.service;

import android.content.Context;
import android.util.Log;

import com.duowan.mobile.utils.CameraLog;
import com.duowan.mobile.utils.FileUtils;
import com.duowan.mobile.utils.StorageUtils;

import java.io.File;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler previousHandler;
	private String mCachePath;

	public CrashHandler(Thread.UncaughtExceptionHandler previousHandler, Context context) {
		this.previousHandler = previousHandler;
        if(context != null) {
        	File cache = context.getCacheDir();
        	// getCacheDir builds the fallback from the files directory's parent, e.g.
        	// "/data/user/0/pkg" becomes "/data/user/0/pkg/cache", else
        	// "/data/data/<package>/cache". A null context leaves mCachePath null.
        	mCachePath = (cache == null) ? getCacheDir(context) : cache.getAbsolutePath();
        	Log.i("YYSDK", "getCacheDir " + getCacheDir(context) + " getAbsolutePath " + (cache == null ? null : cache.getAbsolutePath()));
        }
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (ex != null) {
			writeTraceToLog(CameraLog.getStackTrace(ex), mCachePath);
		}
		// Forwarding after the write lets the earlier handler still act on the crash; with none,
		// this method simply returns.
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
	
	private static void writeTraceToLog(String exception, String cachePath) {
        if (StorageUtils.isExternalStorageReady()) {
            try {
            	FileUtils.writeFile(FileUtils.getExternalCacheDir(), "uncaught_exception.txt", exception);
            	CameraLog.logMessage("DefaultUEH", exception);
            } catch (Exception e1) {
            	Log.e("DefaultUEH", e1.toString());
            }
        }
        else {
            try {
            	FileUtils.writeFileToPath(cachePath, "uncaught_exception.txt", exception);
                CameraLog.logMessage("DefaultUEH", exception);
            } catch (Exception e1) {
            	Log.e("DefaultUEH", e1.toString());
            }
        }
	}

	private String getCacheDir(Context context) {
		String cacheDir = cacheDir(context);
		File filesDir = context.getFilesDir();
		if (filesDir != null) {
			String filesPath = filesDir.getParent();
			// An empty parent is ignored, keeping the "/data/data" form.
			if (filesPath != null && filesPath.length() > 0) {
				cacheDir = filesPath + "/cache";
			}
		}
		return cacheDir;
	}

	private String cacheDir(Context context) {
		return "/data/data/" + context.getPackageName() + "/cache";
	}
}
