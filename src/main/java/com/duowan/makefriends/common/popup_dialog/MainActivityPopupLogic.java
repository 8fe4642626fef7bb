/*
 * Tracks, in one shared instance, whether each main-screen popup dialog type should be shown, with
 * each status starting as not-sure until decided. setShowDialogStatus stores a status and, only
 * when it differs from the stored value, broadcasts the change to IPopupDialog observers through
 * NotificationCenter. getShowDialogStatus reads a status back, and clearShowStatus resets both
 * types to not-sure.
 */
package com.duowan.makefriends.common.popup_dialog;

import com.yy.androidlib.util.notification.NotificationCenter;

public class MainActivityPopupLogic {

    public interface IPopupDialog {
        void onChangedShowStatus(EDialogType eDialogType, EShowDialogStatus eShowDialogStatus);
    }

    public enum EShowDialogStatus {
        SHOW_DIALOG_STATUS_NOT_SURE,
        SHOW_DIALOG_STATUS_SHOW,
        SHOW_DIALOG_STATUS_NOT_SHOW
    }

    public enum EDialogType {
        DIALOG_TYPE_GREEN_HAND,
        DIALOG_TYPE_WEREWOLF_AD
    }

    private EShowDialogStatus mGreenHandShowStatus = EShowDialogStatus.SHOW_DIALOG_STATUS_NOT_SURE;
    private EShowDialogStatus mAdShowStatus = EShowDialogStatus.SHOW_DIALOG_STATUS_NOT_SURE;
    private static MainActivityPopupLogic sInstance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so statuses
     * persist across callers until clearShowStatus runs.
     */
    public static MainActivityPopupLogic getInstance() {
        if (sInstance == null) {
            sInstance = new MainActivityPopupLogic();
        }
        return sInstance;
    }

    public void clearShowStatus() {
        mGreenHandShowStatus = EShowDialogStatus.SHOW_DIALOG_STATUS_NOT_SURE;
        mAdShowStatus = EShowDialogStatus.SHOW_DIALOG_STATUS_NOT_SURE;
    }

    /**
     * Only the green-hand type is stored here; the werewolf ad type falls to the default branch
     * and changes nothing, so its status stays as the initializer or clearShowStatus left it.
     */
    public void setShowDialogStatus(EDialogType eDialogType, EShowDialogStatus status) {
        switch (eDialogType) {
            case DIALOG_TYPE_GREEN_HAND:
                if (mGreenHandShowStatus != status) {
                    mGreenHandShowStatus = status;
                    NotificationCenter.INSTANCE.getObserver(IPopupDialog.class).onChangedShowStatus(eDialogType, mGreenHandShowStatus);
                }
                break;
            default:
                break;
        }
    }

    public EShowDialogStatus getShowDialogStatus(EDialogType eDialogType) {
        EShowDialogStatus result;
        switch (eDialogType) {
            case DIALOG_TYPE_GREEN_HAND:
                result = mGreenHandShowStatus;
                break;
            case DIALOG_TYPE_WEREWOLF_AD:
                result = mAdShowStatus;
                break;
            default:
                result = EShowDialogStatus.SHOW_DIALOG_STATUS_NOT_SURE;
                break;
        }
        return result;
    }
}
