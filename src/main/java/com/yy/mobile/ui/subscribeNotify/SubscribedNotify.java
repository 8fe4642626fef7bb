/*
 * Shows confirmation dialogs after a follow or booking and before cancelling one, through a lazily
 * created singleton. showPushPopup first calls needPopupNotify, which reads the app push switch
 * and the system notification permission into two fields, stores the system state in preferences
 * and decides whether a prompt is due. showPushPopup then picks one of three states from those
 * fields, builds the title, message and buttons, and the OK handler acts on that state.
 * showCancelDialog reports the user's choice through CancelListener.
 */
package com.yy.mobile.ui.subscribeNotify;

import android.content.Context;
import android.content.Intent;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.ui.notify.NotificationUtil2;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.setting.SettingCore;
import com.garvato.core.statistic.StatisticClient;

public class SubscribedNotify {

    public enum TYPE {
        Subcribe,// 关注

        Booking // 预定
    }

    private static SubscribedNotify sInst;

    /**
     * Synchronized so that concurrent first calls create only one instance; every later call
     * returns that same object.
     */
    public static synchronized SubscribedNotify getInstance() {
        if (sInst == null) {
            sInst = new SubscribedNotify();
        }
        return sInst;
    }

    /**
     * Holds the last seen system notification permission, which the next check compares against to
     * detect a change.
     */
    private static final String PERF_OS_PUSH_STATE = "PERF_OS_PUSH_STATE";

    /**
     * Reads as true until a push popup is about to be shown, when it is written false, so first
     * use triggers at most one popup.
     */
    private static final String PERF_FRIST_TIME_USE_APP = "PERF_FRIST_TIME_USE_APP";

    public static final String APP_PUSH_STATE_KEY = "PERF_APP_PUSH_STATE";

    public static final String APP_PUSH_STATE_CHANGE_KEY = "PERF_APP_PUSH_STATE_CHANG";

    /**
     * Both flags are set by needPopupNotify at the start of each showPushPopup call and read right
     * after; between calls they keep the last values.
     */
    private boolean mAppPushStatus; // APP 推送开关状态

    private boolean mOSPushPermission; // 系统通知权限

    public void showPushPopup(Context context, final TYPE type) {
        if (context == null) {
            MLog.error(this, "context null ");
            return;
        }
        // Returns with no popup unless this is first use or the system or app push setting changed
        // since the last check; this call also refreshes both flags used below.
        if (!needPopupNotify(context)) {
            return;
        }
        String title = "关注成功"; // 弹窗title
        String okText = "是";// 确定button 文案
        String cancelText = ""; // 取消 button 文案
        boolean needLinkToPushSetting = false;
        String message = ""; // 提示文案
        // State codes: 1 means the system allows notifications but app push is off, 2 means system
        // notifications are off, and 3 means both are on.
        int pushPermissionState = 1;

        if (type == TYPE.Booking) {
            title = "预订成功";
        }
        // Example: permission on and push switch 0 give mAppPushStatus true, so the state is 3 and
        // the dialog links to the push settings page.
        if (mOSPushPermission) {
            if (mAppPushStatus) {
                pushPermissionState = 3;
                needLinkToPushSetting = true;
                message = "主播开播会给你发送通知，不想接收请到YY【设置】中关闭";
                okText = "推送设置";
                cancelText = "知道了";
                if (type == TYPE.Booking) {
                    message = "节目开始会给你发通知，不想接收请到YY【设置】中关闭";
                }
            } else {
                // Keeps the default OK text and logs a statistic event for the prompt to turn app
                // push on.
                pushPermissionState = 1;
                CoreManager3.getCore(StatisticClient.class).statisticEvent(LoginUtil.getCurrentUserId(), "51202", "0001");
                message = "检测到你当前关闭了直播通知，是否帮你在YY的【设置】中打开？";
                cancelText = "忽略";

            }
        } else {
            pushPermissionState = 2;
            message = "检测到你当前关闭了推送通知，是否去系统【设置】中打开？";
            okText = "去设置";
            cancelText = "忽略";
            CoreManager3.getCore(StatisticClient.class).statisticEvent(LoginUtil.getCurrentUserId(), "51203", "0001");
        }
        // 系统通知权限关闭时不弹窗
        if (pushPermissionState == 2) {
            return;
        }
        MLog.info(this, "type=" + type + " message=" + message + " okText=" + okText + " canclText=" + cancelText + "pushPermissionState=" + pushPermissionState);
        // 账号为 yym35and 时，状态 1 和 3 不弹窗
        if ("yym35and".equals(HostStateStore.INSTANCE.getState().getAccountName())) {
            if (pushPermissionState == 1 || pushPermissionState == 3) {
                return;
            }
        }
        try {
            // A new manager is made per call, and the listener closes over it so that it dismisses
            // this same dialog.
            final DialogLinkManager dialogManager = new DialogLinkManager(context);
            if (dialogManager == null) {
                MLog.error(this, "mDialogManager null ");
                return;
            }
            // Marks first use as consumed before the dialog shows, so needPopupNotify will not
            // report first use again.
            PreferenceManager2.getInstance().putBoolean(PERF_FRIST_TIME_USE_APP, false);
            CoreManager2.getCore(SettingCore.class).setPushSwitch(false);
            // Copied into a final local so the anonymous listener can read it.
            final int permissionState = pushPermissionState;
            dialogManager.showOkCancelDialog(title, message, okText, cancelText, true, needLinkToPushSetting,
                    new DialogLinkManager.OkCancelDialogListener() {
                        @Override
                        public void onCancel() {
                            dialogManager.dismissDialog();
                        }

                        @Override
                        public void onOk() {
                            dialogManager.dismissDialog();
                            // Acts on the state captured when the dialog was built, not on the
                            // current settings.
                            switch (permissionState) {
                                case 1:
                                    CoreManager2.getCore(SettingCore.class).setAppPushState(0); // 0 表示开启
                                    CoreManager3.getCore(StatisticClient.class).statisticEvent(LoginUtil.getCurrentUserId(), "51202", "0002");
                                    break;
                                case 2:
                                    CoreManager3.getCore(StatisticClient.class).statisticEvent(LoginUtil.getCurrentUserId(), "51203", "0002");
                                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                    context.startActivity(intent);
                                    break;
                                case 3:
                                    if (context != null) {
                                        // Checks both the manager and the ProgramInfoApi for null
                                        // before opening the push settings page; if either is
                                        // missing, nothing happens.
                                        if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(ProgramInfoApi.class) != null) {
                                            CoreApiManager.getInstance().getApi(ProgramInfoApi.class).showPushSettingActivity(context);
                                        }
                                    } else {
                                        MLog.error(this, "mContext null");
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } catch (Throwable e) {
            // Any failure while building or showing the dialog is logged and swallowed, so the
            // caller gets no signal.
            MLog.printStackTrace(this, e);
        }
    }

    public interface CancelListener {
        void onCancelResult(boolean isCancel);
    }

    /**
     * onCancel reports false and onOk reports true, for both types.
     */
    public void showCancelDialog(Context context, final TYPE type, final CancelListener listener) {
        if (context == null) {
            MLog.error(this, "context null ");
            return;
        }

        String title = "是否取消关注？";
        String message = "取消后将不再收到主播的直播通知";
        if (type == TYPE.Booking) {
            title = "是否取消预订？";
            message = "取消后将无法收到该节目开播通知";
        }
        try {

            final DialogLinkManager dialogManager = new DialogLinkManager(context);
            if (dialogManager == null) {
                MLog.error(this, "mDialogManager null ");
                return;
            }
            // The false argument asks for no link to push settings, unlike state 3 in
            // showPushPopup.
            dialogManager.showOkCancelDialog(title, message, "是", "暂不取消", true, false,
                    new DialogLinkManager.OkCancelDialogListener() {
                        @Override
                        public void onCancel() {
                            dialogManager.dismissDialog();
                            if (listener != null) {
                                // Listener exceptions are caught and logged so they cannot escape
                                // the dialog callback.
                                try {
                                    listener.onCancelResult(false);
                                } catch (Throwable e) {
                                    MLog.printStackTrace(this, e);
                                }
                            }
                        }

                        @Override
                        public void onOk() {
                            dialogManager.dismissDialog();
                            if (listener != null) {
                                try {
                                    listener.onCancelResult(true);
                                } catch (Throwable e) {
                                    MLog.printStackTrace(this, e);
                                }
                            }
                        }
                    });
        } catch (Throwable e) {
            MLog.printStackTrace(this, e);
        }
    }

    private boolean needPopupNotify(Context context) {
        try {
            // A push switch value of 0 counts as on and any other value as off, which matches
            // setAppPushState(0) turning push on.
            if (CoreManager2.getCore(SettingCore.class).getPushSwitch() == 0L) {
                mAppPushStatus = true;
            } else {
                mAppPushStatus = false;
            }
            boolean changAPPPushSwitch = CoreManager2.getCore(SettingCore.class).isAppPushSwitchChanged();
            int isNotificationEnabled = NotificationUtil2.isNotificationEnabled(context);
            MLog.info(this, "needPopupNotify changAPPPushSwitch = " + changAPPPushSwitch + " isNotificationEnabled=" + isNotificationEnabled);
            // Only 0 from NotificationUtil2 counts as permission off; any other value counts as
            // on.
            if (isNotificationEnabled == 0) {
                mOSPushPermission = false;
            } else {
                mOSPushPermission = true;
            }
            // Compares with the stored value, which defaults to true, so on a first run with
            // notifications off, false differs from true and counts as changed. The new value is
            // stored at once, so the same change is reported only once.
            boolean changOSPushSwitch = PreferenceManager2.getInstance().getBoolean(PERF_OS_PUSH_STATE, true) != mOSPushPermission;
            PreferenceManager2.getInstance().putBoolean(PERF_OS_PUSH_STATE, mOSPushPermission);
            boolean firstTimeUse = PreferenceManager2.getInstance().getBoolean(PERF_FRIST_TIME_USE_APP, true);
            MLog.info(this, "mAppPushStatus=" + mAppPushStatus + " mOSPushPermission=" + mOSPushPermission + " changOSPushSwitch=" +
                    changOSPushSwitch + " changAPPPushSwitch=" + changAPPPushSwitch + " firstTimeUse=" + firstTimeUse);

            // 3个条件 进提示
            if (firstTimeUse || changOSPushSwitch || changAPPPushSwitch) {
                return true;
            }
        } catch (Throwable e) {
            MLog.printStackTrace(this, e);
        }
        // Reached when nothing changed and it is not first use, or after an exception; in both
        // cases no popup is shown.
        return false;
    }
}
