/*
 * Shows download state in one status-bar notification. A process-wide singleton registers itself
 * as a core client in init, which also builds the notification manager, the builder and a pending
 * intent. init must run before any callback, because the callbacks use those fields without null
 * checks. setNotificationInfo sets the ticker, title and text from the file info,
 * onDownLoadProgress updates the progress bar, and onDownLoadResult removes the notification on
 * success. Every notify and cancel uses the same id, so each call replaces the notification
 * already shown rather than adding another.
 */
package com.yy.mobile.ui.setting;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.duowan.mobile.R;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.download.DownLoadResult;
import com.garvato.core.download.IDownLoadClient;
import com.garvato.core.download.DownloadFileInfo;

public class DownLoadNotification implements IDownLoadClient {
	private static DownLoadNotification instance = new DownLoadNotification();
	private Context mContext;
	private NotificationManager downLoadNotificationManager = null;
	private NotificationCompat.Builder downLoadNotification = null;
	/**
	 * Shared id for every notify and cancel call, so there is never more than one download
	 * notification.
	 */
	private Integer notifyId = 1000;
	private Intent downLoadIntent = null;
	private PendingIntent downLoadPendingIntent =null;
	protected DownloadFileInfo mDownLoadFileInfo;

	public synchronized static DownLoadNotification instance(){
		return instance;
	}

	public void init(Context context){
		try {
			CoreManager.addClient(this);
			mContext = context; 
			downLoadNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			downLoadNotification = new NotificationCompat.Builder(mContext);
			downLoadNotification.setSmallIcon(android.R.drawable.stat_sys_download);
			downLoadIntent = new Intent("DOWNLOAD");
			downLoadPendingIntent = PendingIntent.getActivity(mContext, 0,downLoadIntent, 0);
		}catch (Throwable e) { 
			Logger.error(this, e);    
		}
	}   

	@Override
	public void onDownLoadProgress(long dwSize, long dwTotalSize) {
		// setProgress takes the maximum first and the current value second; for example 500 of
		// 2000 bytes shows a quarter-filled bar.
		downLoadNotification.setProgress((int)dwTotalSize, (int)dwSize, false);
		downLoadNotification.setContentIntent(downLoadPendingIntent);
		downLoadNotificationManager.notify(notifyId, downLoadNotification.build());
	}

	@Override
	public void setNotificationInfo(DownloadFileInfo info, int flag) {
		if(info!=null)
		{
			mDownLoadFileInfo = info;

			downLoadNotification.setTicker("开始下载  "
					+ info.fileName);
			downLoadNotification.setContentText(mDownLoadFileInfo.url);
			downLoadNotification.setContentIntent(downLoadPendingIntent);
			// If the file name is empty, the title falls back to the download_start string
			// resource.
			downLoadNotification.setContentTitle(CollectionUtils.isEmpty(mDownLoadFileInfo.fileName)?mContext.getString(R.string.download_start):mDownLoadFileInfo.fileName);
			downLoadNotificationManager.notify(notifyId, downLoadNotification.build());
		}
	}

	@Override
	public void onDownLoadResult(DownLoadResult downLoadResult) {
		switch (downLoadResult) {
		case DownloadSuccess:
			downLoadNotificationManager.cancel(notifyId);
			break;
		// Any other result leaves the notification showing its last progress.
		default:
			break;
		}
	}
}
