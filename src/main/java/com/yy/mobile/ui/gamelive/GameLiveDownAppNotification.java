/*
 * Keeps one status-bar notification under a fixed id, which shows download progress, start text
 * and localized error messages, and removes it on success or cancel. init must run first, because
 * every other method uses the builder and manager it creates. Each later notify call reuses the
 * same builder and id, so it replaces the shown notification rather than adding another one.
 */
package com.yy.mobile.ui.gamelive;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;

import com.duowan.mobile.R;
import com.garvato.core.CoreManager;
import com.garvato.core.update.UpdateResult;

/**
 * 状态栏通知
 */
public class GameLiveDownAppNotification {

	private static GameLiveDownAppNotification instance = new GameLiveDownAppNotification();
	private Context mContext;
	public synchronized static GameLiveDownAppNotification instance() { 
		return instance;
	}

	private NotificationManager updateNotificationManager = null;
	private NotificationCompat.Builder updateNotification = null;
	private Intent updateIntent = null;
	private PendingIntent updatePendingIntent = null;
	/**
	 * A single fixed id means each notify overwrites the same entry, and cancel removes it.
	 */
	private Integer notifyId = 997;
	private int downloadCount = 0;
	private IntentFilter againIF = new IntentFilter();
	private IntentFilter InstallIF = new IntentFilter();
	private String UPDATE_AGAIN = "UPDATE_AGAIN";
	private String UPDATE_INSTALL = "UPDATE_INSTALL";


	public void init(Context context) {
		mContext = context;
		CoreManager.addClient(this);

		updateNotification = new NotificationCompat.Builder(mContext);
		updateNotification.setSmallIcon(R.drawable.icon_huya_game_live);

		updateNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}


	public void setNotificationProgress(long fileSize, long totalFileSize) {

		updateNotification.setContentTitle(mContext.getString(R.string.download_start));
		// The percentage is computed in double and then truncated: 512 of 2048 bytes gives 25%.
		// Callers must pass a non-zero total.
		updateNotification.setContentText(((int) ((((double) fileSize) / ((double) totalFileSize)) * 100)) + "%");
		updateNotification.setProgress((int) totalFileSize, (int) fileSize, false);
		updateNotificationManager.notify(notifyId, updateNotification.build());

	}

	public void setErrorNotify(int id) {
		String error = mContext.getString(id);
		setNotify(error);
	}


	public void setNotify(String msg) {

		setNotify(msg,msg);

	}

	public void setNotify(String ticker,String content) {
		updateNotification.setTicker(ticker);
		// The title is always the app name, while the ticker and body come from the caller;
		// setNotify(msg) uses one string for both.
		updateNotification.setContentTitle(mContext.getString(R.string.app_name));
		updateNotification.setContentText(content);
		updateNotificationManager.notify(notifyId, updateNotification.build());
	}


	public void onUpdateResult(UpdateResult updateResult, boolean isShowResult) {

		// Success removes the notification, download and install errors replace its text with a
		// localized message, and any other result leaves it as it is.
		switch (updateResult) {
			case DownloadSuccess:
				cancel();
				break;
			case DownloadError:
				setErrorNotify(R.string.download_error);
				break;
			case InstallError:
				setErrorNotify(R.string.install_error);
				break;

			default:
		}

	}


	public void cancel() {
		updateNotificationManager.cancel(notifyId);

	}


}
