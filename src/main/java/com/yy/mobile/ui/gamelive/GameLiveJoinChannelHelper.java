/*
 * Drives joining a live channel in the external app. It leaves the current channel, then launches
 * the app if a new enough copy exists; otherwise it asks the user to download it, after checking
 * the network first. Downloads go through GameLiveHelper with a listener that shows progress
 * either in a dialog or in the status-bar notification, chosen by the shared isShowDialog flag.
 * When the download finishes, the listener opens the installer.
 */
package com.yy.mobile.ui.gamelive;

import android.app.Activity;

import com.duowan.mobile.R;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.garvato.core.CoreManager;

import java.io.File;

public class GameLiveJoinChannelHelper {

	// 是否显示Dialog的标志，由于进度条的显示和状态栏通知不是同一个接口，所以需要用个参数区分
	public static Boolean isShowDialog = true;

	/**
	 * The flag is reset to true so that downloads started from here use the dialog. The current
	 * channel is left before any check, even when no launch follows.
	 */
	public static void joinChannel(final Activity activity, GameLiveHelper.GameLiveInfo info) {
		// 进度框
		isShowDialog = true;
		CoreManager.getChannelCore().leaveChannel();
		if (!Utils.isNetworkAvailable(activity)) {
			showNoNetwork(activity);
		} else if (GameLiveHelper.appExist(activity)) {
			GameLiveHelper.joinChannel(activity, info);
		} else {
			showAffirmDownload(activity);
		}
	}

	/**
	 * 弹出下载虎牙App确认框
	 * */
	private static void showAffirmDownload(final Activity activity) {
		Utils.showAlert(activity, R.string.kw_intro, R.string.kw_cancel, R.string.kw_continue,
				new ConfirmDialogListener() {
					@Override
					public void onCancel() {
					}

					@Override
					public void onOk() {
						downloadAndInstall(activity);
					}
		});
	}

	/**
	 * 显示无网络弹出框
	 */
	private static void showNoNetwork(final Activity activity) {
		Utils.showAlert(activity, R.string.kw_set_network, R.string.kw_cancel, R.string.kw_ok,
				new ConfirmDialogListener() {
					@Override
					public void onOk() {
						Utils.startWifiSetting(activity);
					}

					@Override
					public void onCancel() {
					}
		});
	}

	/**
	 * 显示wifi 切换提示框
	 */
	private static void showSwitchNetwork(final Activity activity) {
		// On mobile data, OK continues the download anyway, while cancel opens the Wi-Fi settings
		// instead.
		Utils.showAlert(activity, R.string.kw_switch_network_tip, R.string.kw_switch_network, R.string.kw_continue,
				new ConfirmDialogListener() {
					@Override
					public void onOk() {
						startDownloadAndInstall(activity);
					}

					@Override
					public void onCancel() {
						Utils.startWifiSetting(activity);
					}
		});
	}

	/**
	 * 判断网络环境进行下载安装
	 * 
	 */
	public static void downloadAndInstall(Activity activity) {
		// A 2G or 3G connection triggers a confirmation first; any other state downloads at once.
		if (Utils.is2GOr3GActive(activity)) {
			showSwitchNetwork(activity);
		} else {
			startDownloadAndInstall(activity);
		}
	}

	private static void startDownloadAndInstall(Activity activity) {
		// Creates a fresh listener per download, so each download gets its own lazily created
		// progress dialog.
		GameLiveHelper.download(activity, new MyOnDownloadListener(activity));
	}

	/**
	 * 下载虎牙App监听对象
	 */
	private static class MyOnDownloadListener implements GameLiveHelper.OnDownloadListener {
		/**
		 * 进度框
		 */
		private DialogManager mProgress;
		private Activity mActivity;

		public MyOnDownloadListener(Activity activity) {
			mActivity = activity;
		}

		@Override
		public void onStart() {
			// isShowDialog is read at each callback rather than captured at start, so changing it
			// during a download switches where later updates go.
			if (isShowDialog) {
				if (mProgress == null) {
					initProgressDialog();
				}
				mProgress.showProgressDialog(mActivity, "", false);
			} else {
				GameLiveDownAppNotification.instance().setNotify(mActivity.getString(R.string.download_start), "0%");
			}
		}

		@Override
		public void onProgress(long currentSize, long totalSize) {
			// A zero total is skipped, which keeps the notification's percentage from dividing by
			// zero. The dialog path also needs mProgress, so without it updates go to the
			// notification.
			if (totalSize != 0) {
				if (isShowDialog && mProgress != null) {
					setProgress(currentSize, totalSize);
				} else {
					GameLiveDownAppNotification.instance().setNotificationProgress(currentSize, totalSize);
				}
			}
		}

		@Override
		public void onEnd(File localFilePath) {
			// Hides whichever progress UI is in use, then opens the installer on the downloaded
			// file.
			if (isShowDialog && mProgress != null) {
				mProgress.dismissDialog();
			} else {
				GameLiveDownAppNotification.instance().cancel();
			}
			GameLiveHelper.install(mActivity, localFilePath);
		}

		@Override
		public void onError(Exception exception) {
			// Does the same cleanup as onEnd, but ends with a failure toast instead of installing.
			if (isShowDialog && mProgress != null) {
				mProgress.dismissDialog();
			} else {
				GameLiveDownAppNotification.instance().cancel();
			}
			Utils.showToast(mActivity, R.string.kw_fail);
		}

		/**
		 * 初始化进度对话框
		 */
		private void initProgressDialog() {
			mProgress = new DialogManager(mActivity, false, false);
			mProgress.setText(mActivity.getString(R.string.kw_downloading));
		}

		/**
		 * 设置进度
		 */
		private void setProgress(long currentSize, long totalSize) {
			if (isShowDialog) {
				mProgress.setProgress((int) currentSize);
				mProgress.setMax((int) totalSize);
			} else {
				GameLiveDownAppNotification.instance().setNotificationProgress(currentSize, totalSize);
			}
		}
	}

}
