/*
 * Drives the app update flow for screens built on this base activity. The check methods reset two
 * mode flags and send a request to the update core, and each outcome arrives later in
 * onUpdateResult. There it becomes a dialog, toast or notification change, depending on whether
 * the check was silent (ifAuto) and whether the user has already accepted a download
 * (ifcheckUpdate). Results that arrive while ifStop is set are dropped. Accepting a dialog puts a
 * 0% notification up through the UpdateNotification singleton and posts a Download request. A
 * connectivity event restarts a silent download that failed for lack of network once Wi-Fi
 * returns.
 */
package com.yy.mobile.ui.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.utils.dialog.OkDialogConfigurator;
import com.yy.mobile.ui.utils.dialog.OkListener;
import com.yy.mobile.ui.widget.dialog.UpdateDialog;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.mobile.util.valid.EmptyCheckUtil;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.update.IUpdateClient;
import com.garvato.core.update.NewUpdateInfo;
import com.garvato.core.update.UpdateRequest;
import com.garvato.core.update.UpdateResult;
import com.garvato.core.update.UpdateCore;
import com.garvato.core.update.UpdateConfig;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;

/**
 * 升级管理类
 */
public class UpdateActivity extends BaseActivity implements IUpdateClient {

    /**
     * Dialog type that showUpdateDialog uses for a forced update, whose second button quits the
     * process instead of postponing.
     */
    public static final int UPDATEQUIT = 3;

    /**
     * 记录检查升级
     */
    private boolean ifcheckUpdate = false;

    /**
     * 静默更新
     */
    private boolean ifAuto = false;

    /**
     * 当前Activity不在前台
     */
    private boolean ifStop = false;

    /**
     * 通知栏开启
     */
    private boolean ifNotify = false;

    /**
     * Set through setIfNotify and cleared on every onPause; while it is true, checkNotifyUpdate
     * does nothing.
     */
    private boolean isOnCreate = false;

    /**
     * Held as a field because the delayed runnable in showNeedInstallDialog reads the note about
     * 100 ms after it is chosen.
     */
    private String updateNote;

    /**
     * Fetched in onCreate; the force-update and install paths dismiss its dialog and fetch a fresh
     * manager before showing their own.
     */
    private DialogLinkManager dialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cases 0, 1 and the default case of showUpdateDialog use this field directly, so update
        // results should only arrive after onCreate has run.
        dialogManager = getDialogLinkManager();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // ifStop is false from onStart until the next onPause or onStop, which is the only window
        // in which onUpdateResult reacts.
        ifStop = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ifStop = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ifStop = true;
        // Clearing isOnCreate here lets checkNotifyUpdate run on a later call once the activity
        // has been paused once.
        isOnCreate = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        ifStop = true;
    }

    /**
     * notify marks an entry through the notification; passing onCreate as true holds back
     * checkNotifyUpdate until the next onPause.
     */
    public void setIfNotify(boolean notify, boolean onCreate) {
        ifNotify = notify;
        isOnCreate = onCreate;
    }

    /**
     * 记录第一次开启时间
     */
    public void recordFirstStartTime() {
        // The time is saved only while the stored value is zero or negative, so later calls keep
        // the first recorded start.
        if (UpdateConfig.getInstance().getFirstStartTime() <= 0) {
            UpdateConfig.getInstance().saveFirstStartTime();
        }
    }

    /**
     * 启动通知栏时检查用户没有安装最新版本
     */
    public void checkNotifyUpdate() {
        // For example, with notify true, onCreate false and the activity in front, one
        // SilentInstall request is sent, and ifNotify is then cleared so further calls do nothing.
        if (ifNotify && !ifStop && !isOnCreate) {
            checkDownloadedApk();
            ifNotify = false;
        }
    }

    /**
     * 进入静默更新
     */
    public void checkAutoUpdate() {
        LogFacade.info("JDOE", "checkAutoUpdate");
        // ifAuto true keeps Recent and Updating silent, and keeps errors hidden until the user
        // accepts a download in this round.
        ifAuto = true;
        ifcheckUpdate = false;
        CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.Check, false);
    }

    /**
     * 进入检查更新
     */
    public void checkUpdate() {
        LogFacade.info("JDOE", "checkUpdate");
        ifAuto = false;
        ifcheckUpdate = false;
        CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.ManualCheck, false);
    }

    /**
     * 强制更新
     */
    public void checkForceUpdate() {
        LogFacade.info("JDOE", "checkForceUpdate");
        ifAuto = false;
        ifcheckUpdate = false;
        // A true preference under MAIN_UPDATE_ID is stored before the manual check is sent with
        // the force flag set.
        PreferenceManager2.getInstance().putBoolean("MAIN_UPDATE_ID", true);
        CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.ManualCheck, true);
    }

    /**
     * 检查是否需要安装
     */
    public void checkDownloadedApk() {
        // The outcome comes back through onUpdateResult, typically as NeedInstall.
        CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.SilentInstall, false);
    }

    @Override
    public void onUpdateResult(UpdateResult result, boolean isForceUpdate) {
        // Results delivered while the activity is paused or stopped are discarded, not queued.
        if (ifStop) {
            return;
        }
        LogFacade.info("JDOE", "onUpdateResult:" + result + "  isForceUpdate:" + isForceUpdate);
        switch (result) {
            case NetworkError:
                // A silent check with no accepted download shows nothing here; a manual check, or
                // any check after the user pressed download, shows the network toast.
                if (!ifAuto || ifcheckUpdate) {
                    checkNetToast();
                }

                if (ifcheckUpdate) {
                    // Once a download has been accepted, the progress notification text is
                    // replaced with the network error message.
                    UpdateNotification.instance().setNotify(getContext().getString(R.string.network_error));
                }
                break;
            case NeedDownload:
                NewUpdateInfo info = CoreManager2.getClient(UpdateCore.class).getUpdateInfo();
                // A generic note is used when the core holds no update info, so the dialog still
                // has text.
                if (info == null) {
                    info = new NewUpdateInfo();
                    info.setNote("程序需要更新！");
                }
                LogFacade.info("JDOE", "updateInfo.getNote():" + info.getNote());
                // A forced result opens the UPDATEQUIT dialog, which offers only download or quit;
                // otherwise the type 0 download-or-later dialog opens.
                if (isForceUpdate) {
                    LogFacade.info("JDOE", "showUpdateDialog--" + isForceUpdate);
                    showUpdateDialog(UPDATEQUIT, info.getNote(), isForceUpdate);
                } else {
                    showUpdateDialog(0, info.getNote(), isForceUpdate);
                }
                break;
            case NeedInstall:
                // Shown whether or not the check was silent.
                showNeedInstallDialog();
                break;
            case Error:
                if (!ifAuto || ifcheckUpdate) {
                    showUpdateDialog(1, getString(R.string.download_error),false);
                }
                break;
            case Recent:
                if (!ifAuto) {
                    showUpdateDialog(1, getString(R.string.update_recent),false);
                }
                break;
            case Updating:
                if (!ifAuto) {
                    Toast.makeText(getApplicationContext(), getString(R.string.download_updating), Toast.LENGTH_SHORT).show();
                }
                break;
            case DownloadError:
                if (!ifAuto || ifcheckUpdate) {
                    showUpdateDialog(2, getString(R.string.download_error),false);
                }
                break;
            case DownloadSuccess:
                // Only the notification is cleared here; installing is left to a later NeedInstall
                // or Ready result.
                UpdateNotification.instance().cancel();
                break;
            case Ready:
                // After an accepted download the install starts at once. Otherwise the method
                // calls itself with NeedDownload, non-forced, which shows the type 0 dialog and
                // does not recurse again.
                if (ifcheckUpdate) {
                    UpdateNotification.instance().cancel();
                    CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.Install, false);
                } else {
                    onUpdateResult(UpdateResult.NeedDownload,false);
                }
                break;
            case InstallError:
                if (!ifAuto || ifcheckUpdate) {
                    showUpdateDialog(2, getString(R.string.install_error),false);
                }
                break;
        }
    }

    /**
     * Progress is ignored here; UpdateNotification draws it in the notification bar.
     */
    @Override
    public void onUpdateProgress(long progress, long total) {

    }

    /**
     * type:0 更新,1 提示,3 强制更新(可退出),其他 重新下载
     */
    protected void showUpdateDialog(int type, String updateText, boolean isForceUpdate) {
        // Type 1 (Error, Recent) is a single OK message; type 2 from DownloadError and
        // InstallError falls to the default retry dialog.
        switch (type) {
            case 0:
                dialogManager.showCustomDialog(new UpdateDialog(false, updateText, getString(R.string.download_now), getString(R.string.str_later), false,new OkCancelListener() {
                    @Override
                    public void onCancel() {
                        LogFacade.info("JDOE", "UpdateRequest.RemindLater");
                        // Declining only tells the core to remind later; the flags stay as they
                        // were.
                        CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.RemindLater, false);
                    }

                    @Override
                    public void onOk() {
                        // From here on, failures of this download show dialogs even in the silent
                        // flow, and Ready installs straight away.
                        ifcheckUpdate = true;
                        UpdateNotification.instance().updateIntent();
                        // The notification appears at 0% first, and the Download request is posted
                        // 200 ms later on the activity handler.
                        UpdateNotification.instance().setNotify(getContext().getString(R.string.download_start), "0%");
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.Download, false);
                            }
                        }, 200);
                    }
                }));
                break;
            case 1:

                dialogManager.showCustomDialog(new OkDialogConfigurator(updateText, true, new OkListener() {
                    @Override
                    public void onOk() {
                        // Dismissed through getDialogManager(), not the dialogManager field.
                        getDialogManager().dismissDialog();
                    }
                }));
                break;

            case UPDATEQUIT:

                // The current dialog is dismissed and the manager fetched again, so the forced
                // prompt replaces whatever is on screen.
                if (dialogManager != null) {
                    dialogManager.dismissDialog();
                    dialogManager = getDialogLinkManager();
                }
                if(dialogManager != null){
                    dialogManager.showCustomDialog(new UpdateDialog(true, updateText, getString(R.string.download_now), getString(R.string.download_quit), false,new OkCancelListener() {
                        @Override
                        public void onCancel() {
                            LogFacade.info("JDOE", "UpdateRequest..quit");
                            // finish followed by System.exit(0) ends the whole process, so the app
                            // cannot be used without taking the update.
                            finish();
                            System.exit(0);
                        }

                        @Override
                        public void onOk() {
                            ifcheckUpdate = true;
                            // Besides the notification, a non-cancelable tip dialog is laid over
                            // the screen while the forced download runs.
                            CreateUpdateTipDialog(getString(R.string.downloading_tip));
                            UpdateNotification.instance().updateIntent();
                            UpdateNotification.instance().setNotify(getContext().getString(R.string.download_start), "0%");
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.Download, false);
                                }
                            }, 200);

                        }
                    }));
                }
                break;
            default:
                // Same flow as type 0, but the button reads download-again and the fifth
                // UpdateDialog argument is true.
                dialogManager.showCustomDialog(new UpdateDialog(false, updateText, getString(R.string.download_again), getString(R.string.str_later), true,new OkCancelListener() {
                    @Override
                    public void onCancel() {
                        LogFacade.info("JDOE", "UpdateRequest.RemindLater");
                        CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.RemindLater, false);
                    }

                    @Override
                    public void onOk() {
                        ifcheckUpdate = true;
                        UpdateNotification.instance().updateIntent();
                        UpdateNotification.instance().setNotify(getContext().getString(R.string.download_start), "0%");
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.Download, false);
                            }
                        }, 200);
                    }
                }));
                break;
        }
    }

    /**
     * 安装提示
     */
    protected void showNeedInstallDialog() {
        // Default install prompt, replaced by the core's note when that note is non-empty.
        updateNote = getString(R.string.download_install);
        NewUpdateInfo info = CoreManager2.getClient(UpdateCore.class).getUpdateInfo();
        if(info != null && !EmptyCheckUtil.isEmpty(info.getNote())) {
            updateNote = info.getNote();
        }
        if (dialogManager != null) {
            // After a 100 ms delay the open dialog is dismissed and the install dialog is shown
            // from a fresh manager.
            getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    dialogManager.dismissDialog();
                    dialogManager = getDialogLinkManager();
                    dialogManager.showCustomDialog(new UpdateDialog(true, updateNote, getString(R.string.str_install), getString(R.string.next_install), false, new OkCancelListener() {

                        @Override
                        public void onCancel() {
                            LogFacade.info("JDOE", "showNeedInstallDialog.onCancel()");

                            // Both buttons mark the install as postponed in the core; only OK also
                            // sends the Install request.
                            CoreManager2.getClient(UpdateCore.class).setLaterInstall(true);
                        }

                        @Override
                        public void onOk() {
                            CoreManager2.getClient(UpdateCore.class).setLaterInstall(true);
                            CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.Install, false);
                        }
                    }));
                }
            }, 100);
        }
    }

    /**
     * 自定义弹窗
     */
    public void CreateUpdateTipDialog(String tip) {
        // Any Throwable while building the dialog, for example from a missing view, is logged, and
        // no dialog is shown.
        try {
            {
                Dialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.getWindow();
                // The no-title feature is requested before show; setting the content after show
                // puts the progress layout in place of the alert's own layout.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Neither back nor an outside tap can close this dialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.setContentView(com.garvato.baseapi.R.layout.layout_progress_dialog);
                TextView tipTv = (TextView) dialog.findViewById(R.id.tv_tip);
                tipTv.setText(tip);

                dialog.show();

            }
        } catch (Throwable throwable) {
            LogFacade.exception("UpdateActivity", "CreateUpdateTipDialog error %s", throwable);
        }
    }

    @CoreEvent(value = IConnectivityClient.class)
    public void onConnectivityChange(IConnectivityCore.ConnectivityState previousState, IConnectivityCore.ConnectivityState currentState) {
        LogFacade.info(this, "onConnectivityChange previousState = " + previousState.name() + ", currentState = " + currentState.name());
        // Only NetworkUnavailable to ConnectedViaWifi acts, and only when the stored silent
        // download state is NETWORK_ERROR; a switch to mobile data does nothing.
        if (previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            if (currentState == IConnectivityCore.ConnectivityState.ConnectedViaWifi) {
                NewUpdateInfo updateInfo = CoreManager2.getClient(UpdateCore.class).getUpdateInfo();
                if (updateInfo != null && updateInfo.downloadState == NewUpdateInfo.SilentDownloadState.NETWORK_ERROR) {
                    CoreManager2.getClient(UpdateCore.class).update(UpdateRequest.SilentDownload, false);
                }
            }
        }
    }
}
