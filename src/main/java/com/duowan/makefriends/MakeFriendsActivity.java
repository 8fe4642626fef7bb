/*
 * Base activity that connects every screen to app-wide services. It registers with the
 * notification center on create and unregisters on destroy, forwards resume and pause to the
 * analytics agents, and dismisses its one tracked BaseDialog on pause. After gender selection, a
 * non-anonymous user who still has to complete their profile gets a random nickname and portrait
 * dialog. Picking a portrait starts a photo activity for result; onActivityResult then uploads the
 * image and sends a portrait update, whose response arrives in onUpdatePersonInfo.
 * mUpdateInfoByRandomNickPortraitDialog links that upload to its response, and the static
 * changePortrait flag decides whether closing the dialog asks for confirmation first.
 */
package com.duowan.makefriends;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.delayload.DelayLoad;
import com.duowan.makefriends.common.uiblockutil.BlockWatcher;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.dialog.BaseDialog;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.dialog.PersonRandomNickPortraitDialog;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.prelogin.SplashActivity;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.vl.VLScheduler;
import com.umeng.analytics.MobclickAgent;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.main.personalcenter.PersonAccountManager;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;

import nativemap.java.Core;
import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * Implements the two person callbacks through which gender-selection completion and profile-update
 * responses reach this screen.
 */
public class MakeFriendsActivity extends VLActivity implements BaseDialog.PauseAble, PersonCallBack.OnPersonGenderSelectFinishedListener,
        PersonCallBack.OnUpdatePersonInfoListener {

    private static final String TAG = "MakeFriendsActivity";

    /**
     * The one dialog shown through showDialog: a newer dialog dismisses and replaces it, and
     * onPause dismisses it.
     */
    BaseDialog mDialog;

    // true:上传头像 else：修改头像
    private static boolean changePortrait = false;

    /**
     * Request code for the photo picker started in showSelectPortraitDialog, matched again in
     * onActivityResult.
     */
    public static final int CODE_HEAD = 55802;
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;

    // 上传随机头像和昵称的dialog
    private PersonRandomNickPortraitDialog personRandomNickPortraitDialog;

    // 是否上传随机头像和昵称
    private boolean mUpdateInfoByRandomNickPortraitDialog = false;
    /**
     * Created by showProgressDialog and hidden when the upload fails, times out or the update
     * response comes back.
     */
    private LoadingTipBox loadingTipBox;
    /**
     * Profile snapshot whose portrait is overwritten with the uploaded URL and then sent back in
     * the update request; it is re-read from PersonModel in onActivityResult.
     */
    private Types.SPersonInfo personInfo;

    /**
     * Created in onCreate and destroyed in onDestroy; delayLoad forwards runnables to it.
     */
    DelayLoad mDelayLoad;

    /**
     * Stays true until the window first gains focus; isFirstShowed returns its negation.
     */
    private boolean mFirstShow = true;
    
    /**
     * Started in onCreate and destroyed in onDestroy before the superclass teardown.
     */
    BlockWatcher mBlockWatcher = new BlockWatcher(this);

    /**
     * Cleared in onResume and set in onPause; isPaused returns it.
     */
    private boolean mIsPause;

    /**
     * Set by markPhoneBindStateRefresh and consumed at the next onResume, so one mark yields
     * exactly one bind-state request.
     */
    private boolean needUpdatePhoneBindState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogFacade.info(TAG, "activity onCreate: %s", this);
        mDelayLoad = new DelayLoad(this);
        mBlockWatcher.start(this);
        initUICallbacks();
        // The splash screen skips application init here; every other subclass initialises the
        // application if isInit reports it is not yet done.
        if (!isSplashActivity() && !MakeFriendsApplication.instance().isInit()) {
            MakeFriendsApplication.instance().init();
        }
    }

    private void initUICallbacks() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogFacade.info(TAG, "activity onResume: %s, %d", this, MakeFriendsApplication.packageCheckError);
        MobclickAgent.onResume(this);
        mIsPause = false;
        // Resume observers are notified through VLScheduler with a delay argument of 200, not
        // synchronously inside onResume.
        VLScheduler.instance.schedule(200, 0, new VLBlock() {
            @Override
            protected void process(boolean arg) {
                NotificationCenter.INSTANCE.getObserver(RoomCallbacks.OnActivityResume.class).onActivityResume(MakeFriendsActivity.this);
            }
        });

        // The resume report needs the user id from NativeMapModel and is sent from a background
        // thread; it is skipped on the splash screen and whenever packageCheckError is nonzero.
        if (MakeFriendsApplication.packageCheckError == 0 && !isSplashActivity()) {
            TaskScheduler.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    long uid = NativeMapModel.myUid();
                    LogFacade.info("hiido", "makefriends report onResume: %d", uid);
                    HiidoSDK.instance().onResume(uid, MakeFriendsActivity.this);
                }
            });
        }
        refreshPhoneBindState();
    }

    private void refreshPhoneBindState() {
        // The flag is cleared before the request, so a later resume without a new mark does not
        // send it again.
        if (needUpdatePhoneBindState) {
            needUpdatePhoneBindState = false;
            PersonAccountManager.getInstance().reqPhoneBindState();
        }
    }

    public void markPhoneBindStateRefresh() {
        needUpdatePhoneBindState = true;
    }

    private boolean isSplashActivity() {
        // Exact class comparison, so a subclass of SplashActivity does not count as the splash
        // screen.
        return getClass().equals(SplashActivity.class);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        LogFacade.info(TAG, "activity onResumeFragments: %s", this);
        // If gender selection left the jump flag set on PersonModel, resuming fragments runs the
        // same completion path as the callback.
        if(MakeFriendsApplication.packageCheckError == 0) {
            PersonModel model = getModel(PersonModel.class);
            if (model.isJumpFromSelectGender()) {
                onPersonGenderSelectFinished();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogFacade.info(TAG, "activity onPause: %s", this);
        MobclickAgent.onPause(this);
        mIsPause = true;
        // Closing the tracked dialog here keeps it from staying up over a paused screen.
        if (mDialog != null && mDialog.isShown()) {
            mDialog.dismiss();
        }
        if (!isSplashActivity()) {
            HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogFacade.info(TAG, "activity onStop: %s", this);
    }

    public void showDialog(BaseDialog dialog) {
        // At most one dialog is tracked: a still-visible previous one is dismissed before the new
        // one is shown.
        if (mDialog != null && mDialog.isShown()) {
            mDialog.dismiss();
        }

        mDialog = dialog;
        mDialog.show(this);
    }

    @Override
    protected void onDestroy() {
        // The block watcher is stopped before super.onDestroy; observer, core-callback and
        // delay-load cleanup follow it.
        mBlockWatcher.destroy();
        super.onDestroy();
        LogFacade.info(TAG, "activity onDestroy: %s", this);
        NotificationCenter.INSTANCE.removeObserver(this);
        Core.removeCallback(this);
        mDelayLoad.destroy();
    }

    @Override
    public void onPersonGenderSelectFinished() {
        // Nothing happens when the application has no current activity. Otherwise both jump flags
        // are cleared first, so a later onResumeFragments does not run this path again.
        if (getVLApplication().getCurrentActivity() != null) {
            final PreLoginModel preLoginModel = getModel(PreLoginModel.class);
            getModel(PersonModel.class).setIsJumpFromSelectGender(false);
            PreLoginModel.setHasJumpToLogin(false);

            // Only a non-anonymous account that still needs profile info gets the dialog,
            // scheduled with a delay argument of 100; the need flag is cleared after showing, so
            // it appears once.
            if (!preLoginModel.isAnonymous() && preLoginModel.isNeedPerfectInfoAccount()) {
                VLScheduler.instance.schedule(100, 0, new VLBlock() {
                    @Override
                    protected void process(boolean arg0) {
                        showRandomNickPortraitDialog();
                        preLoginModel.setNeedPrefectInfoAccountEmpty();
                    }
                });
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // mFirstShow makes the hook run once per instance, and posting to the main handler runs it
        // after the current focus callback has returned.
        if (hasFocus && mFirstShow) {
            mFirstShow = false;
            VLApplication.instance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    afterFirstShowWindow();
                }
            });
        }
    }

    public boolean isFirstShowed() {
        return mFirstShow == false;
    }

    /**
     * Empty hook for subclasses, run once after the window first gains focus.
     */
    protected void afterFirstShowWindow() {
    }

    private void showRandomNickPortraitDialog() {
        if (!getModel(PreLoginModel.class).isAnonymous() && getModel(PreLoginModel.class).isNeedPerfectInfoAccount()) {
            getModel(PreLoginModel.class).setNeedPrefectInfoAccountEmpty();
        }
        // A new dialog replaces any earlier reference, so isRandomNickPortraitShowing and
        // onUpdatePersonInfo see only the latest one.
        personRandomNickPortraitDialog = new PersonRandomNickPortraitDialog();
        personInfo = getModel(PersonModel.class).getMyPersonInfo();
        personRandomNickPortraitDialog.setUploadPortraitListener(new PersonRandomNickPortraitDialog.OnUploadPortraitListener() {
            @Override
            public void uploadPortrait() {
                showSelectPortraitDialog();
            }
        });
        personRandomNickPortraitDialog.setCloseBtnListener(new PersonRandomNickPortraitDialog.OnCloseDialogListener() {
            @Override
            public void closeDialog() {
                // changePortrait becomes true once a portrait pick returns in onActivityResult or
                // the user chooses to upload from this prompt; until then, closing asks for
                // confirmation. Because the flag is static, every instance shares it.
                if (changePortrait) {
                    personRandomNickPortraitDialog.closeDialog();
                } else {
                    final MessageBox messageBox = new MessageBox(getVLApplication().getCurrentActivity());
                    messageBox.setText(R.string.ww_person_un_upload_photo);
                    messageBox.setButtonText(R.string.ww_person_upload_now, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.hideMsgBox();
                            changePortrait = true;
                            showSelectPortraitDialog();
                        }
                    }, R.string.ww_person_giveup_upload, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.hideMsgBox();
                            personRandomNickPortraitDialog.closeDialog();
                        }
                    });
                    messageBox.showMsgBox();
                }
            }
        });
        // Shown on the application's current activity, which need not be this one.
        personRandomNickPortraitDialog.show(getVLApplication().getCurrentActivity());
    }

    public boolean isRandomNickPortraitShowing() {
        return personRandomNickPortraitDialog != null 
                && personRandomNickPortraitDialog.getDialog() != null 
                && personRandomNickPortraitDialog.getDialog().isShowing();
    }

    private void showProgressDialog() {
        // Only a resumed activity shows the box; otherwise loadingTipBox keeps its earlier value,
        // which is null if none was ever shown.
        if (isMFActivityResumed()) {
            loadingTipBox = new LoadingTipBox(this);
            loadingTipBox.setText(R.string.ww_person_post_req_ing);
            loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                @Override
                public void onTimeout() {
                    Toast.makeText(getVLApplication().getCurrentActivity(), R.string.ww_person_post_timeout, Toast.LENGTH_SHORT).show();
                }
            });
            // Passes 60 * 1000 = 60000 as the timeout; when it expires, the listener shows the
            // timeout toast.
            loadingTipBox.showDialog(60*1000);
        }
    }

    public void showSelectPortraitDialog() {
        SelectDialog selectDialog = new SelectDialog(getVLApplication().getCurrentActivity());
        ArrayList<Object> strings = new ArrayList<Object>();
        strings.add(R.string.ww_person_select_from_album);
        strings.add(R.string.ww_person_select_from_camera);
        selectDialog.showSelectDialog(getString(R.string.ww_person_please_upload_real_info), strings, new VLResHandler() {
            @Override
            protected void handler(boolean arg0) {
                // param() is an Object array whose second element is the chosen index: 0 opens the
                // album picker, 1 the camera, and any other value returns without starting an
                // activity.
                int which = (Integer) ((Object[]) param())[1];
                Intent intent = null;
                switch (which) {
                    case 0:
                        intent = new Intent(getVLApplication().getCurrentActivity(), SelectPhotoActivity.class);
                        break;
                    case 1:
                        intent = new Intent(getVLApplication().getCurrentActivity(), TakePhotoActivity.class);
                        break;
                    default:
                        return;
                }
                // Both pickers get crop=true, and the result returns to the current activity's
                // onActivityResult under CODE_HEAD.
                intent.putExtra("crop", true);
                getVLApplication().getCurrentActivity().startActivityForResult(intent, CODE_HEAD);
            }
        });
    }

    @Override
    public void onUpdatePersonInfo(Types.TResponseCode responseCode) {
        // 1.上传头像2.修改个人信息
        if (mUpdateInfoByRandomNickPortraitDialog) {
            // This is the response to this screen's own upload. On OK, the success toast is shown
            // only if the progress box was still up, the dialog's portrait is taken from
            // personInfo (an empty string when baseInfo is null), and an event is reported.
            if (responseCode == Types.TResponseCode.kRespOK){
                if (loadingTipBox != null && loadingTipBox.isShowing()) {
                    loadingTipBox.hideDialog();
                    MFToast.makeText(getVLApplication().getCurrentActivity(), 2,
                            getString(R.string.ww_person_upload_success), 2000).show();
                }
                if (personRandomNickPortraitDialog != null) {
                    personRandomNickPortraitDialog.setPortrait(personInfo.baseInfo != null ? personInfo.baseInfo.portrait : "");
                }
                StatisticsLogic.getInstance().reportEvent("v2_Portrait-MeInfo");
            } else {
                MFToast.makeText(this, 3,
                        getString(R.string.ww_person_photo_upload_fail), 2000).show();
            }
            // The flag is cleared after success and failure alike, so the next response is handled
            // as an outside update.
            mUpdateInfoByRandomNickPortraitDialog = false;
        } else {
            // Other profile updates only refresh the dialog's portrait, from a fresh PersonModel
            // snapshot, and only when the response is OK.
            if (personRandomNickPortraitDialog != null && responseCode == Types.TResponseCode.kRespOK) {
                        Types.SPersonInfo myPersonInfo = getModel(PersonModel.class).getMyPersonInfo();
                if (myPersonInfo != null) {
                    personRandomNickPortraitDialog.setPortrait(myPersonInfo.baseInfo != null ? myPersonInfo.baseInfo.portrait : "");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CODE_HEAD == requestCode) {
            LogFacade.info(this, "call onActivityResult in " + this.getClass().getSimpleName() + " after select portrait resultcode=" + resultCode);
            // changePortrait is set even for a cancelled pick, so closing the dialog afterwards
            // skips the confirmation prompt.
            changePortrait = true;
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("selectedImages");
                // A path that is not an image ends the flow here, with no toast and no upload.
                if (!YYImageUtils.isImage(path)) {
                    LogFacade.error(this, "%s is not a valid portrait file, do not upload", path);
                    return;
                }
                LogFacade.info(this, "select image path " + path);
                personInfo = getModel(PersonModel.class).getMyPersonInfo();
                // Without a loaded profile there is nothing to attach the URL to, so the user is
                // asked to try again later.
                if (personInfo == null || personInfo.baseInfo == null) {
                    LogFacade.info(this, "personInfo is null");
                    MakeFriendsApplication.showToast(R.string.ww_data_load_try_later);
                    return;
                }
                // The progress box comes up before the upload. Each failure callback below hides
                // it, while the success path leaves it up until onUpdatePersonInfo receives the
                // update response.
                showProgressDialog();
                getModel(CommonModel.class).uploadPicture(path, new CommonModel.UploadPictureListener() {

                            @Override
                            public void onSuccess(String url) {
                                // An empty URL counts as failure. The flag is set before the
                                // update request is sent, so onUpdatePersonInfo can recognise the
                                // response as belonging to this upload.
                                if (!StringUtils.isNullOrEmpty(url)) {
                                    personInfo.baseInfo.portrait = url;
                                    mUpdateInfoByRandomNickPortraitDialog = true;
                                    getModel(PersonModel.class).sendUpdatePersonInfoReq(personInfo,
                                            Types.TPersonField.EPersonFieldPortrait.getValue());
                                } else {
                                    if (loadingTipBox != null) {
                                        loadingTipBox.hideDialog();
                                    }
                                    MFToast.makeText(
                                            MakeFriendsActivity.this,
                                            3,
                                            getString(R.string.ww_person_upload_info_fail),
                                            2000).show();
                                }

                            }

                            @Override
                            public void onFail() {
                                if (loadingTipBox != null) {
                                    loadingTipBox.hideDialog();
                                }
                                MFToast.makeText(
                                        MakeFriendsActivity.this,
                                        3,
                                        getString(R.string.ww_person_upload_info_fail),
                                        2000).show();
                            }

                            @Override
                            public void onTimeOut() {
                                if (loadingTipBox != null) {
                                    loadingTipBox.hideDialog();
                                }
                                MFToast.makeText(
                                        MakeFriendsActivity.this,
                                        3,
                                        getString(R.string.ww_person_upload_info_fail),
                                        2000).show();
                            }

                        });
            }
        }
        
    }

    /** True while any activity of the app is started (the app is not in the background). */
    public boolean isAtForeground() {
        return !MakeFriendsApplication.isAppBackground();
    }

    /** Shows the ongoing room notification (the foreground service's). */
    public void showRoomNotification() {
        ForegroundService.showRoomNotification();
    }

    @Override
    public boolean isPaused() {
        return mIsPause;
    }

    public boolean isResume(){
        // Reads the VLActivity lifecycle state, unlike isPaused, which reads the flag set in
        // onPause.
        return getActivityState() ==  ActivityState.ActivityResumed;
    }

    public void delayLoad(Runnable run){
        // The null check covers calls made before onCreate has created mDelayLoad.
        if(mDelayLoad != null){
            mDelayLoad.delayLoad(run);
        }
    }
}
