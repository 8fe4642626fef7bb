/*
 * Singleton that keeps one download-status notification for the app update. init stores the
 * context, registers for update events and builds the notification builder and manager, and every
 * other method relies on these, so init must run first. Progress callbacks redraw the notification
 * with a percentage and a progress bar. Download or install errors turn it into a tap-to-retry
 * message backed by a broadcast, and a finished download cancels it. The inner receiver turns that
 * broadcast back into a Download request on the update core.
 */
package com.yy.mobile.ui.setting;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;

import com.duowan.mobile.R;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.update.IUpdateClient;
import com.garvato.core.update.UpdateRequest;
import com.garvato.core.update.UpdateResult;
import com.garvato.core.update.UpdateCore;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载通知栏
 */
public class UpdateNotification implements IUpdateClient {
    /**
     * Created when the class loads, so instance() always returns the same object.
     */
    private static UpdateNotification instance = new UpdateNotification();

    private Context mContext;

    private NotificationReciver notificationReciver = new NotificationReciver();

    private NotificationManager updateNotificationManager = null;
    private NotificationCompat.Builder updateNotification = null;
    private Intent updateIntent = null;
    private PendingIntent updatePendingIntent = null;

    /**
     * Every notify and cancel uses this one id, so each update replaces the previous notification.
     */
    private Integer notifyId = 998;

    public static synchronized UpdateNotification instance() {
        return instance;
    }

    private int downloadCount = 0;
    private IntentFilter againIF = new IntentFilter();
    private IntentFilter InstallIF = new IntentFilter();

    /**
     * Keeps the receiver registered at most once, however many errors call setErrorNotify.
     */
    private boolean againRegistered = false;

    private String UPDATE_AGAIN = "UPDATE_AGAIN";
    private String UPDATE_INSTALL = "UPDATE_INSTALL";

    private List<DialogManager> dialogList = new ArrayList<DialogManager>();

    public void init(Context context) {
        try {
            mContext = context;
            CoreManager.register(this);
            againIF.addAction(UPDATE_AGAIN);
            InstallIF.addAction(UPDATE_INSTALL);
            updateNotification = new NotificationCompat.Builder(mContext);
            updateNotification.setSmallIcon(R.drawable.ic_launcher_yy);
            updateNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        } catch (Throwable throwable) {
            LogFacade.error(this, throwable);
        }
    }

    @Override
    public void onUpdateProgress(long progress, long total) {
        updateNotification.setContentTitle(mContext.getString(R.string.download_start));
        // Example: progress 512 of total 2048 gives 25.0, shown as "25%", with the bar set to max
        // 2048 and value 512.
        double percent = ((double) progress / (double) total) * 100;
        updateNotification.setContentText((int) percent + "%");
        updateNotification.setProgress((int) total, (int) progress, false);
        // Reuses whatever retry intent setErrorNotify last stored.
        updateNotification.setContentIntent(updatePendingIntent);
        updateNotificationManager.notify(notifyId, updateNotification.build());
    }

    public void setErrorNotify(int resId) {
        if (!againRegistered) {
            mContext.registerReceiver(notificationReciver, againIF);
            againRegistered = true;
        }
        updateIntent = new Intent(UPDATE_AGAIN);
        // Tapping the notification broadcasts UPDATE_AGAIN with request code 0 and no flags, which
        // reaches notificationReciver.
        updatePendingIntent = PendingIntent.getBroadcast(mContext, 0, updateIntent, 0);
        setNotify(mContext.getString(resId));
    }

    public void setNotify(String content) {
        // The ticker and the body show the same text.
        setNotify(content, content);
    }

    public void setNotify(String ticker, String contentText) {
        updateNotification.setTicker(ticker);
        // The title is always the app name; only the ticker and the body change per call.
        updateNotification.setContentTitle(mContext.getString(R.string.app_name));
        updateNotification.setContentText(contentText);
        updateNotification.setContentIntent(updatePendingIntent);
        updateNotificationManager.notify(notifyId, updateNotification.build());
    }

    @Override
    public void onUpdateResult(UpdateResult updateResult, boolean isForceUpdate) {
        // All other results leave the notification as it is.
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
        }
    }

    public void cancel() {
        updateNotificationManager.cancel(notifyId);
    }

    public void updateIntent() {
    }

    public class NotificationReciver extends BroadcastReceiver {

        public NotificationReciver() {
        }

        @Override
        public void onReceive(final Context context, Intent call_up_intent) {
            // A retry removes the notification and asks the core to download again.
            if (call_up_intent.getAction().equals(UPDATE_AGAIN)) {
                UpdateNotification.instance().cancel();

                CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.Download, false);


            }

            // Same pattern for UPDATE_INSTALL: clear the notification and ask the core to install.
            if (call_up_intent.getAction().equals(UPDATE_INSTALL)) {
                UpdateNotification.instance().cancel();
                CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.Install, false);
            }
        }
    }
}
