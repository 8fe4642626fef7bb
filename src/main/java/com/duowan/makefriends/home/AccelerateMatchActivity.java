/*
 * Shows the user's progress toward accelerated matching: two tasks, uploading an avatar that
 * passes the photo check and adding profile tags, plus a countdown for new users. onCreate
 * requests the user's profile and the photo-check/delay config. The callbacks onPersonInfo and
 * onGetPhotoCheckStatus then redraw the tag row, avatar row, status badge and the "n/2" counter.
 * The avatar button opens a picker dialog, and the picked file returns through onActivityResult.
 * There it is uploaded through CommonModel and saved with sendUpdatePersonInfoReq, whose reply in
 * onUpdatePersonInfo shows a toast and schedules a refresh. A main-thread runnable reposts itself
 * every minute to refresh the remaining time until onDestroy removes it.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.FileUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonLabelEditActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * 加速匹配入口。
 */
public class AccelerateMatchActivity extends MakeFriendsActivity implements PersonCallBack.OnPersonInfoListener,
        PersonCallBack.OnUpdatePersonInfoListener, PersonCallBack.sendGetPhotoCheckAndMatchingDelayConfigCallBack,
        PersonCallBack.updateInfoLabelCallback, IWWCallback.IWWWolfUserInfo {
    private static final String TAG = "AccelerateMatchActivity";
    /**
     * Indexes of the two dialog entries built in showSelectPortraitDialog: album first (0), camera
     * second (1). toChoosePhoto maps the chosen index back to a picker activity.
     */
    private static final int CHOOSE_PHOTO_ID = 0;
    private static final int TAKE_PHOTO_ID = 1;

    @BindView(R.id.accelecte_match_count)
    TextView accelecteMatchCount;
    @BindView(R.id.accelerate_match_time)
    TextView accelerateMatchTime;
    @BindView(R.id.accelecte_match_back)
    ImageView back;
    @BindView(R.id.accelecte_match_title)
    RelativeLayout title;

    @BindView(R.id.accelecte_match_open_status)
    ImageView openStatus;
    @BindView(R.id.accelecte_match_open_status_container)
    LinearLayout openStatusContainer;

    @BindView(R.id.accelerate_match_finish_container)
    LinearLayout finishContainer;

    @BindView(R.id.accelerate_match_upload_head_btn)
    ImageView uploadHeadBtn;
    @BindView(R.id.accelerate_match_upload_head_status)
    ImageView uploadHeadStatus;
    @BindView(R.id.accelerate_match_tags)
    ImageView tags;
    @BindView(R.id.accelerate_match_tags_btn)
    ImageView tagsBtn;
    @BindView(R.id.accelerate_match_tags_status)
    ImageView tagsStatus;

    PersonModel mPersonModel; //修改信息后使用者通过mPersonModel获取最新用户信息
    /**
     * Which update request is pending, read by onUpdatePersonInfo: set to 2 after an info-photo
     * upload and 3 after an avatar upload. It is reset to 0 once any update reply arrives, after
     * which a reply only logs.
     */
    private int mState = 0;
    /**
     * Passed as the request code when launching the picker, so the result lands in the 55802
     * branch of onActivityResult. showUploadPhotoFailTip also reads it to choose the failure text.
     */
    private int uploadCode = 55802; //是上传头像还是上传信息中的图片
    /**
     * Replaced by each showProgressDialog call; hidden on upload failure, on empty URLs and when
     * onUpdatePersonInfo receives a reply.
     */
    private LoadingTipBox loadingTipBox;
    /**
     * Remaining new-user time from PKModel, divided by 1000 before formatting; -1 until the first
     * tick of updateTimeRunnable.
     */
    long userLeftTime = -1;
    boolean isNewUser;
    /**
     * Photo-check state copied from PKModel in onGetPhotoCheckStatus and set to 1 after a
     * successful avatar upload. updateHeadViews picks icons from it, and its default 0 matches
     * none of that method's branches.
     */
    int avatarStatus;

    /**
     * Shared singleton holding new-user, label and photo-check state; updateAccelerateStatusView
     * also reads PKModel.instance directly.
     */
    private PKModel pkModel = PKModel.instance;

    @OnClick(R.id.accelecte_match_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The model is looked up at construction, so mPersonModel is ready when onCreate requests the
     * profile.
     */
    public AccelerateMatchActivity() {
        mPersonModel = getModel(PersonModel.class);
    }

    /**
     * A null context returns without starting anything. No extras are passed, so the screen loads
     * all its state itself.
     */
    public static void navigateFrom(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, AccelerateMatchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_accelerate_match);
        // Binding must come before the calls below, because their callbacks and the posted time
        // runnable write to the bound views.
        ButterKnife.bind(this);
        // The profile reply arrives in onPersonInfo (tag row) and the config reply in
        // onGetPhotoCheckStatus (avatar row).
        mPersonModel.getPersonInfo(NativeMapModel.myUid());
        pkModel.sendGetPhotoCheckAndMatchingDelayConfig();
        // Posts the refresh runnable at once, so the countdown is drawn now rather than after the
        // first minute.
        updateTimeView();
        WereWolfStatistics.reportAccelerateMatchEvent("match_show");
    }

    /**
     * Picks one of three badges. Open needs both a label and a passed photo check; otherwise a new
     * user sees test and everyone else sees waiting. Example: a new user with tags but an unpassed
     * photo check gets test.
     */
    private void updateAccelerateStatusView() {
        if (PKModel.instance.isUserHasLabel() && pkModel.isPhotoCheckPass()) {
            openStatus.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_open));
        } else if (pkModel.isNewUser()) {
            openStatus.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_test));
        } else {
            openStatus.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_waiting));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the runnable would keep reposting itself every minute and writing to views
        // of a destroyed activity.
        TaskScheduler.getMainHandler().removeCallbacks(updateTimeRunnable);
    }

    private void updateTimeView() {
        TaskScheduler.getMainHandler().post(updateTimeRunnable);
    }

    /**
     * Each run re-reads new-user state from PKModel and shows the countdown only while the user is
     * new and has not finished both tasks. It then schedules itself again in 60 seconds, so the
     * loop lasts until onDestroy. onGetGameUserInfo also posts it for an immediate refresh.
     */
    private Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isNewUser = pkModel.isNewUser();
            userLeftTime = pkModel.newUserLeftTime();
            if (isNewUser && !(pkModel.isPhotoCheckPass() && pkModel.isUserHasLabel())) {
                accelerateMatchTime.setVisibility(View.VISIBLE);
                // Example: a userLeftTime of 90000 is passed to convertTime as 90.
                accelerateMatchTime.setText("剩余时间" + TimeUtil.convertTime(userLeftTime / 1000));
            } else {
                accelerateMatchTime.setVisibility(View.GONE);
            }
            Log.d(TAG, "updateTimeView isNewUser :" + isNewUser + " userLeftTime:" + TimeUtil.convertTime(userLeftTime / 1000));
            TaskScheduler.getMainHandler().postDelayed(updateTimeRunnable, 60 * 1000);
        }
    };

    @OnClick(R.id.accelerate_match_upload_head_btn)
    public void onUploadHeadBtnClicked() {
        // The title is shown on the picker dialog; the chosen entry is handled in
        // showSelectPortraitDialog's handler.
        showSelectPortraitDialog("上传头像");
        WereWolfStatistics.reportAccelerateMatchEvent("change_header_click");
    }

    @OnClick(R.id.accelerate_match_tags_btn)
    public void onTagsBtnClicked() {
        // Returning from the editor only reports a statistics event through onUpdateInfoLabel. The
        // tag row changes when the next onPersonInfo reply arrives.
        PersonLabelEditActivity.navigateFrom(this, null);
        WereWolfStatistics.reportAccelerateMatchEvent("change_tag");
    }


    /**
     * The order of list entries fixes the index handed back: 0 for album and 1 for camera,
     * matching CHOOSE_PHOTO_ID and TAKE_PHOTO_ID.
     */
    private void showSelectPortraitDialog(String title) {
        SelectDialog dialog = new SelectDialog(this);
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(R.string.ww_person_select_from_album);
        list.add(R.string.ww_person_select_from_camera);
        dialog.showSelectDialog(title, list, new VLResHandler() {
            @Override
            protected void handler(boolean positive) {
                // The handler param is an array whose second element holds the chosen index. Every
                // choice launches with cropping on and uploadCode as the request code.
                Object[] data = (Object[]) param();
                Integer value = (Integer) data[1];
                toChoosePhoto(value, true, uploadCode);
            }
        });
    }

    /**
     * Maps a dialog index to the picker activity; any other index returns without launching.
     * isPortrait is sent as the crop extra.
     */
    private void toChoosePhoto(int which, boolean isPortrait, int requestCode) {
        Intent intent = null;
        if (which == TAKE_PHOTO_ID) {
            intent = new Intent(this, TakePhotoActivity.class);
        } else if (which == CHOOSE_PHOTO_ID) {
            intent = new Intent(this, SelectPhotoActivity.class);
        } else {
            return;
        }
        intent.putExtra("crop", isPortrait);
        startActivityForResult(intent, requestCode);
    }

    /**
     * A new box is made on every call. If it is not hidden within 60 seconds, it times out and
     * shows the failure toast.
     */
    private void showProgressDialog() {
        loadingTipBox = new LoadingTipBox(this);
        loadingTipBox.setText(getString(R.string.ww_person_post_req_ing));
        loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                showReqTip(false);
            }
        });
        loadingTipBox.showDialog(60 * 1000);
    }

    /**
     * Success uses toast type 2 and failure type 3, the same type the other error toasts in this
     * class use.
     */
    private void showReqTip(boolean success) {
        int type = success ? 2 : 3;
        String text;
        if (success) {
            text = getString(R.string.ww_person_modify_success);
        } else {
            text = getString(R.string.ww_person_modify_fail);
        }
        if (!StringUtils.isNullOrEmpty(text)) {
            MFToast.makeText(this, type, text, 2000).show();
        }
    }

    /**
     * Chooses between two failure texts by uploadCode: 55802 gives the info-upload text, any other
     * value the photo-upload text.
     */
    private void showUploadPhotoFailTip() {
        if (uploadCode == 55802) {
            MFToast.makeText(this, 3, getString(R.string.ww_person_upload_info_fail), 2000).show();
        } else {
            MFToast.makeText(this, 3, getString(R.string.ww_person_photo_upload_fail), 2000).show();
        }
    }

    /**
     * Both branches read the file path from the selectedImages extra, check that it is an image,
     * upload it, then write the URL into the cached profile and send an update. requestCode 1
     * appends to datingInfo.photos, and 55802 replaces baseInfo.portrait. Results other than
     * RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (1 == requestCode) {
                final String portraitPath = data.getStringExtra("selectedImages");
                if (!YYImageUtils.isImage(portraitPath)) {
                    LogFacade.error(this, "%s is not a valid portrait file, do not upload", portraitPath);
                    return;
                }
                // The profile object from PersonModel is edited in place and then sent. Without a
                // loaded profile or dating info, the pick is dropped without any message.
                final Types.SPersonInfo personinfo = mPersonModel.getMyPersonInfo();
                if (personinfo == null) {
                    return;
                }
                if (personinfo.datingInfo == null) {
                    return;
                }
                // Creates the list so the success callback can append to it.
                if (personinfo.datingInfo.photos == null) {
                    personinfo.datingInfo.photos = new ArrayList<String>();
                }
                showProgressDialog();
                VLApplication.instance().getModelManager();
                VLModelManager.getModel(CommonModel.class).uploadPicture(portraitPath, new CommonModel.UploadPictureListener() {
                    @Override
                    public void onSuccess(String photoUrl) {
                        if (!StringUtils.isNullOrEmpty(photoUrl)) {
                            personinfo.datingInfo.photos.add(photoUrl);
                            // mState 2 makes onUpdatePersonInfo show the success toast without
                            // closing the screen.
                            mState = 2;
                            mPersonModel.sendUpdatePersonInfoReq(personinfo, Types.TPersonField.EPersonFieldPhoto.getValue());
                        } else {
                            if (loadingTipBox != null) {
                                loadingTipBox.hideDialog();
                            }
                            showUploadPhotoFailTip();
                        }
                        // The local file is deleted in every callback outcome, success or failure.
                        FileUtils.rm(portraitPath);
                    }

                    @Override
                    public void onFail() {
                        if (loadingTipBox != null) {
                            loadingTipBox.hideDialog();
                        }
                        ToastUtil.show(R.string.ww_person_photo_upload_fail);
                        FileUtils.rm(portraitPath);
                    }

                    @Override
                    public void onTimeOut() {
                        if (loadingTipBox != null) {
                            loadingTipBox.hideDialog();
                        }
                        ToastUtil.show(R.string.ww_photo_upload_timeout);
                        FileUtils.rm(portraitPath);
                    }
                });
            } else if (55802 == requestCode) {
                final String portraitPath = data.getStringExtra("selectedImages");
                if (!YYImageUtils.isImage(portraitPath)) {
                    LogFacade.error(this, "%s is not a valid portrait file, do not upload", portraitPath);
                    return;
                }
                final Types.SPersonInfo personinfo = mPersonModel.getMyPersonInfo();

                // Same guards as the photo branch, but photos is not needed here because only the
                // portrait changes.
                if (personinfo == null) {
                    return;
                }
                if (personinfo.datingInfo == null) {
                    return;
                }
                showProgressDialog();
                VLApplication.instance().getModelManager();
                VLModelManager.getModel(CommonModel.class).uploadPicture(portraitPath, new CommonModel.UploadPictureListener() {
                    @Override
                    public void onSuccess(String portraitUrl) {
                        if (!StringUtils.isNullOrEmpty(portraitUrl)) {
                            mState = 3;
                            personinfo.baseInfo.portrait = portraitUrl;
                            mPersonModel.sendUpdatePersonInfoReq(personinfo, Types.TPersonField.EPersonFieldPortrait.getValue());
                            // Setting avatarStatus to 1 makes updateHeadViews show the checking
                            // icon at once, before the update reply arrives.
                            avatarStatus = 1;
                            updateHeadViews();
                            WereWolfStatistics.reportAccelerateMatchEvent("change_header_success");
                        } else {
                            if (loadingTipBox != null) {
                                loadingTipBox.hideDialog();
                            }
                            showUploadPhotoFailTip();
                        }
                        FileUtils.rm(portraitPath);
                    }

                    @Override
                    public void onFail() {
                        if (loadingTipBox != null) {
                            loadingTipBox.hideDialog();
                        }
                        ToastUtil.show(R.string.ww_person_photo_upload_fail);
                        FileUtils.rm(portraitPath);
                    }

                    @Override
                    public void onTimeOut() {
                        if (loadingTipBox != null) {
                            loadingTipBox.hideDialog();
                        }
                        ToastUtil.show(R.string.ww_photo_upload_timeout);
                        FileUtils.rm(portraitPath);
                    }
                });
            }
        }
    }


    /**
     * Handles the reply to either upload's update request, hiding the loading box first. On
     * kRespOK, mState 1, 2 or 3 shows the success toast, and state 1 also returns RESULT_OK and
     * closes. Failures show the sensitive-text toast or the generic failure toast.
     */
    @Override
    public void onUpdatePersonInfo(Types.TResponseCode code) {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
        if (code == Types.TResponseCode.kRespOK) {
            if (mState == 1) {
                showReqTip(true);
                setResult(RESULT_OK);
                finish();
                Log.d(TAG, "onUpdatePersonInfo self");
            } else if (mState == 2) {
                showReqTip(true);
                Log.d(TAG, "onUpdatePersonInfo self");
            } else if (mState == 3) {
                showReqTip(true);
                Log.d(TAG, "onUpdatePersonInfo self");
            } else {
                Log.d(TAG, "onUpdatePersonInfo other");
            }
        } else {
            if (code == Types.TResponseCode.kRespHasSensitiveText) {
                MFToast.makeText(this, 3, getString(R.string.ww_common_sensitive_word_tips),
                        2000).show();
            } else {
                showReqTip(false);
            }
            Log.d(TAG, "onUpdatePersonInfo self(fail) code = " + code);
        }
        // Reset so that a later reply without a pending upload only logs. The config is requested
        // again after 10 seconds and the profile at once, so the badge, rows and counter are
        // redrawn from fresh data.
        mState = 0;
        TaskScheduler.executeDelayed(new Runnable() {
            @Override
            public void run() {
                pkModel.sendGetPhotoCheckAndMatchingDelayConfig();
            }
        }, 10 * 1000);
        mPersonModel.getPersonInfo(NativeMapModel.myUid());
    }

    /**
     * Only the current user's profile is used. Both branches set the tag row before the counter,
     * because updateFinishCount reads tagsBtn's new clickable state.
     */
    @Override
    public void onPersonInfo(Types.TResponseCode code, Types.SPersonInfo personInfo) {
        if (personInfo.uid == NativeMapModel.myUid()) {
            if (!FP.empty(personInfo.datingInfo.tags)) {
                updateTagsViews(true);
                updateAccelerateStatusView();
                updateFinishCount();
            } else {
                updateTagsViews(false);
                updateAccelerateStatusView();
                updateFinishCount();
            }
        }
    }

    /**
     * Status is copied before the avatar row is redrawn. The counter runs last because it reads
     * the clickable flag that updateHeadViews sets on uploadHeadBtn.
     */
    @Override
    public void onGetPhotoCheckStatus() {
        avatarStatus = pkModel.getPhotoCheckStatus();
        updateAccelerateStatusView();
        updateHeadViews();
        updateFinishCount();
    }

    /**
     * Counts finished tasks from button clickability: a task counts as done once its button is
     * unclickable. Example: tags set (tagsBtn unclickable) while the avatar button is still
     * clickable gives 1/2.
     */
    private void updateFinishCount() {

        if (tagsBtn.isClickable() && uploadHeadBtn.isClickable()) {
            accelecteMatchCount.setText("0/2");
        } else if (!tagsBtn.isClickable() && uploadHeadBtn.isClickable()) {
            accelecteMatchCount.setText("1/2");
        } else if (tagsBtn.isClickable() && !uploadHeadBtn.isClickable()) {
            accelecteMatchCount.setText("1/2");
        } else if (!tagsBtn.isClickable() && !uploadHeadBtn.isClickable()) {
            if (!tagsBtn.isClickable() && !uploadHeadBtn.isClickable()) {
                accelecteMatchCount.setText("2/2");
            }
        }
    }

    /**
     * A finished tag task disables the button, so it no longer opens the editor and
     * updateFinishCount counts it.
     */
    private void updateTagsViews(boolean hasTags) {
        if (hasTags) {
            tagsBtn.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_tag_ed));
            tagsBtn.setClickable(false);
            tagsStatus.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_finished_icon));
        } else {
            tagsBtn.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_tag));
            tagsBtn.setClickable(true);
            tagsStatus.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_unfinished));
        }
        tagsBtn.setVisibility(View.VISIBLE);

    }

    /**
     * Statuses -1 and 12 show the unfinished icon, and 1 and 11 the checking icon; both keep the
     * button clickable. 13 and 14 show the finished icon and disable the button. Any other value
     * leaves images and clickability as they were but still makes the button visible.
     */
    private void updateHeadViews() {
        if (avatarStatus == -1 || avatarStatus == 12) {
            uploadHeadBtn.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_upload_head));
            uploadHeadBtn.setClickable(true);
            uploadHeadStatus.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_unfinished));
        } else if (avatarStatus == 1 || avatarStatus == 11) {
            uploadHeadBtn.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_upload_head));
            uploadHeadBtn.setClickable(true);
            uploadHeadStatus.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_checking_icon));
        } else if (avatarStatus == 13 || avatarStatus == 14) {
            uploadHeadBtn.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_upload_head_ed));
            uploadHeadBtn.setClickable(false);
            uploadHeadStatus.setImageDrawable(getResources().getDrawable(R.drawable.ww_accelerate_match_finished_icon));
        }
        uploadHeadBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Info about the user's own account triggers an immediate countdown refresh; info about other
     * users is ignored.
     */
    @Override
    public void onGetGameUserInfo(Types.TRoomResultType roomResultType, Types.SWerewolfUserInfo userInfo) {
        if (userInfo.uid == NativeMapModel.myUid()) {
            TaskScheduler.getMainHandler().post(updateTimeRunnable);
        }
    }

    /**
     * Only reports a statistics event; the tag row itself is redrawn by the next onPersonInfo.
     */
    @Override
    public void onUpdateInfoLabel() {
        WereWolfStatistics.reportAccelerateMatchEvent("change_tag_success");
    }
}
