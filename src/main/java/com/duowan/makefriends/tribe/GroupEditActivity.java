/*
 * Collects a new tribe group's picture, name and description, uploads the picture, and submits the
 * create request. The text watchers recompute mIsNameValid and mIsDescValid, and a successful
 * upload sets mGroupPicUrl; after each such change updateSubmitBotton checks the submit button
 * only when all three are set. Picking a picture runs showSelectPortraitDialog, then toChoosePhoto
 * (the camera path asks for permissions first), then onActivityResult, which uploads the chosen
 * file through CommonModel. submit validates again, fills TribeGroupModel and calls
 * createTribeGroup, and the reply arrives in onTribeCreate or onTribeTextCensor, which close the
 * progress dialog.
 */
package com.duowan.makefriends.tribe;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MFTopToast;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.permission.PermissionsManager;
import com.duowan.makefriends.common.permission.PermissionsResultAction;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;

/**
 * Implements the tribe-create callback so the create result can close the progress dialog and
 * leave this screen.
 */
public class GroupEditActivity extends MakeFriendsActivity implements ITribeGroupCallback.ITribeCreateCallback {

    @BindView(value = R.id.group_name_edit)
    EditText mGroupNameEt;

    @BindView(value = R.id.create_name_tips)
    TextView mGroupNameTips;

    @BindView(value = R.id.group_desciption_edit)
    EditText mGroupDescriptionEt;

    @BindView(value = R.id.group_desciption_num)
    TextView mGroupDescNum;

    @BindView(value = R.id.create_group_submit)
    CheckedTextView mSubmit;

    @BindView(value = R.id.portrait)
    PersonCircleImageView mGroupPic;

    private static final String TAG = "GroupEditActivity";

    /**
     * Indices of the two options in the select dialog: the album is added first (0) and the camera
     * second (1).
     */
    private static final int TAKE_PHOTO_ID = 1;
    private static final int CHOOSE_PHOTO_ID = 0;
    /**
     * Request code for the runtime permission request, kept apart from the activity-result codes
     * below.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Activity-result codes given to the photo pickers; onActivityResult dispatches on them, and
     * mUploadCode also picks the failure message.
     */
    public static final int REQUEST_CODE_UPLOAD_HEAD = 101;
    public static final int REQUEST_CODE_UPLOAD_PHOTO = 201;
    /**
     * Starts at REQUEST_CODE_UPLOAD_HEAD; selectPhoto passes this value back in, so it only
     * changes if another caller of showSelectPortraitDialog passes a different code.
     */
    private int mUploadCode = REQUEST_CODE_UPLOAD_HEAD;

    /**
     * Intent extra telling the photo activities whether to crop; every launch from this screen
     * sets it to true.
     */
    public static final String EXTRA_CROP = "crop";

    /**
     * Does nothing when context is null.
     */
    public static void navigateFrom(Context context) {
        if(context != null) {
            context.startActivity(new Intent(context, GroupEditActivity.class));
        }
    }

    private LoadingTipBox mLoadingTipBox;
    /**
     * Stays empty until an upload succeeds with a non-empty URL; a non-empty value is needed both
     * to check the submit button and to pass isInputDataValid.
     */
    private String mGroupPicUrl = "";
    /**
     * Cached results of the text watchers' checks; updateSubmitBotton and isInputDataValid read
     * these instead of measuring the text again.
     */
    private boolean mIsNameValid = false;
    private boolean mIsDescValid = false;

    /**
     * True from the start of an upload until one of its listener callbacks runs; onResume uses it
     * to show the dialog again.
     */
    private boolean mIsUploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_fill_group_data);
        // Views must be bound before initViews and initEvent touch the fields.
        ButterKnife.bind(this);
        initViews();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While an upload is still pending, the old dialog is hidden and a new one shown;
        // showProgressDialog builds a new LoadingTipBox, so its 60-second timeout starts over.
        if(mIsUploading) {
            hideLoadingDialog();
            showProgressDialog();
        }
    }

    private void initViews() {
        // Submit starts unchecked because there is no picture, name or description yet.
        mSubmit.setChecked(false);
    }

    private void initEvent() {
        mGroupNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Valid at two or more characters that are not all blank: "ab" passes, "a" fails
                // on length, and two spaces fail on blankness.
                mIsNameValid = FP.size(s) >= 2 && !StringUtils.isBlank(s);
                updateSubmitBotton();
                // The tip appears once one character is typed and hides again when the field is
                // empty.
                mGroupNameTips.setVisibility(FP.size(s) < 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mGroupDescriptionEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Shows the current length through the format string, e.g. 15 after fifteen
                // characters are typed.
                mGroupDescNum.setText(String.format(getString(R.string.ww_group_description_num), FP.size(s)));
                // Same rule as the name, but the minimum is 15 characters.
                mIsDescValid = FP.size(s) >= 15 && !StringUtils.isBlank(s);
                updateSubmitBotton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Checked only when mGroupPicUrl is non-empty and both text flags are true; it runs after each
     * text change and after a successful upload. The checked state is only visual: submit still
     * runs on every click and validates again.
     */
    private void updateSubmitBotton() {
        if(!StringUtils.isNullOrEmpty(mGroupPicUrl) && mIsNameValid && mIsDescValid) {
            mSubmit.setChecked(true);
        }else {
            mSubmit.setChecked(false);
        }
    }

    public void showSelectPortraitDialog(String title, int uploadCode) {
        final SelectDialog selectDialog = new SelectDialog(this);
        ArrayList<Object> items = new ArrayList<Object>();
        items.add(R.string.ww_person_select_from_album);
        items.add(R.string.ww_person_select_from_camera);
        // The handler reads the chosen index from the second element of param(); index 0 is the
        // album and 1 the camera, matching CHOOSE_PHOTO_ID and TAKE_PHOTO_ID.
        selectDialog.showSelectDialog(title, items, new VLResHandler(){

            @Override
            protected void handler(boolean isOk) {
                Object[] result = (Object[]) param();
                int selectIndex = (Integer)result[1];
                // Stored so onRequestPermissionsResult and showUploadPhotoFailTip use the same
                // code later.
                mUploadCode = uploadCode;
                toChoosePhoto(selectIndex, true, mUploadCode);
            }
        });
    }

    /**
     * Any index other than 0 or 1 returns without launching anything.
     */
    private void toChoosePhoto(int photoSelectType, boolean needCrop, int uploadCode) {
        Intent intent = null;
        if (photoSelectType == TAKE_PHOTO_ID) {
            intent = new Intent(this, TakePhotoActivity.class);
        } else if(photoSelectType == CHOOSE_PHOTO_ID) {
            intent = new Intent(this, SelectPhotoActivity.class);
        }else {

            return;
        }
        // A final copy, so the permission callback below can launch the same intent.
        final Intent targetIntent = intent;

        intent.putExtra(EXTRA_CROP, needCrop);
        // The album opens at once; the camera path asks for camera and storage permissions first
        // and launches only in onGranted, while onDenied does nothing here.
        if (photoSelectType == CHOOSE_PHOTO_ID) {
            startActivityForResult(intent, uploadCode);
        } else {
            String[] permissions = new String[3];
            permissions[0] = Manifest.permission.CAMERA;
            permissions[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            // READ_EXTERNAL_STORAGE is requested only on Jelly Bean and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                permissions[2] = Manifest.permission.READ_EXTERNAL_STORAGE;
            }
            PermissionsManager.getInstance()
                    .requestPermissionsIfNecessaryForResult(this, permissions,
                            new PermissionsResultAction() {
                                @Override
                                public void onGranted() {
                                    startActivityForResult(targetIntent, uploadCode);
                                }

                                @Override
                                public void onDenied(String permission) {
                                }
                            }, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Handles the system reply for CAMERA_REQUEST_CODE; only the first entry of grantResults is
     * checked. If it is granted, the camera activity opens with cropping and mUploadCode as the
     * result code; otherwise an error toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.info(TAG, "onRequestPermissionsResult");
        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.info(TAG, "permition accept");
                    Intent intent = new Intent(this, TakePhotoActivity.class);
                    intent.putExtra(EXTRA_CROP, true);
                    startActivityForResult(intent, mUploadCode);
                } else {
                    Logger.error(TAG, "get camera fail");
                    MFToast.showError("获取相机权限失败");
                }
            }
        }
    }

    /**
     * Picks the head-upload or photo-upload message from mUploadCode; it is used when an upload
     * reports success but returns an empty URL.
     */
    private void showUploadPhotoFailTip(){
        if (mUploadCode == REQUEST_CODE_UPLOAD_HEAD) {
            MFToast.makeText(this, 3, getString(R.string.ww_person_upload_info_fail), 2000).show();
        } else {
            MFToast.makeText(this, 3, getString(R.string.ww_person_photo_upload_fail), 2000).show();
        }
    }

    private void showProgressDialog() {
        // A new box is made on each call, and hideLoadingDialog only hides the most recent one.
        mLoadingTipBox = new LoadingTipBox(this);
        mLoadingTipBox.setText(R.string.ww_person_post_req_ing);
        mLoadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                Toast.makeText(GroupEditActivity.this, R.string.ww_person_post_timeout, Toast.LENGTH_SHORT).show();
            }
        });
        // Times out after 60000 ms, and then the timeout toast is shown.
        mLoadingTipBox.showDialog(60000);
    }

    private void hideLoadingDialog() {
        if(mLoadingTipBox != null) {
            mLoadingTipBox.hideDialog();
        }
    }

    private void loadGroupPic(String imgUrl) {
        Image.load(imgUrl, mGroupPic);
    }

    @OnClick(value = R.id.btn_left)
    public void back() {
        finish();
    }

    @OnClick(value = R.id.group_portrait_parent)
    public void selectPhoto() {
        // Passes the current mUploadCode, so the chosen picture comes back under that same result
        // code.
        showSelectPortraitDialog(getString(R.string.ww_group_pic), mUploadCode);
    }

    @OnClick(value = R.id.create_group_submit)
    public void submit() {
        // Reported before validation, so every tap is counted, valid or not.
        WereWolfStatistics.reportTribeCreate(null, "create_finish", 0L);
        if (isInputDataValid()) {
            TribeGroupModel tribeGroupModel = TribeGroupModel.instance;
            if(tribeGroupModel == null) {
                Logger.error(TAG, "what the...? Why TribeGroupModel is null here.");
            }else {
                String groupName = mGroupNameEt.getText().toString();
                // This check runs after isInputDataValid, so a name with a space or newline
                // anywhere, such as "my tribe", is refused only once every other input is valid.
                if(!checkGroupName(groupName)) {
                    ToastUtil.show("部落名不能包含空格或换行符，请重新输入！");
                    return;
                }
                // The chained setters load the model's pending create data before createTribeGroup
                // sends it; the progress dialog then waits for onTribeCreate or onTribeTextCensor.
                tribeGroupModel.setCreateGroupName(groupName)
                        .setCreateGroupDesc(mGroupDescriptionEt.getText().toString())
                        .setCreateGroupLogo(mGroupPicUrl);
                tribeGroupModel.createTribeGroup();
                showProgressDialog();
            }

        }
    }

    private boolean checkGroupName(String name) {
        if(name.contains(" ") || name.contains("\n")) {
            return false;
        }
        return true;
    }

    @OnClick(value = R.id.view_root)
    public void dismissSoftKeybord() {
        closeKeyBoard();
    }

    /**
     * Checks run in a fixed order: picture, then name empty, blank and length, then the same three
     * for the description. The first failure shows its own top toast and returns false, so the
     * user sees one problem at a time.
     */
    private boolean isInputDataValid(){
        if (StringUtils.isNullOrEmpty(mGroupPicUrl)) {
            MFTopToast.showErrText(this, getString(R.string.ww_create_group_picture_tips), 1000);
            return false;
        }
        if (StringUtils.isNullOrEmpty(mGroupNameEt.getText().toString())) {
            MFTopToast.showErrText(this, getString(R.string.ww_create_group_name_tips), 1000);
            return false;
        }
        if (StringUtils.isBlank(mGroupNameEt.getText().toString())) {
            MFTopToast.showErrText(this, getString(R.string.ww_create_group_name_no_blank), 1000);
            return false;
        }
        // Empty and blank names are caught above, so a false flag here means a one-character name.
        if (!mIsNameValid) {
            MFTopToast.showErrText(this, getString(R.string.ww_create_group_name_num_tips), 1000);
            return false;
        }
        if (StringUtils.isNullOrEmpty(mGroupDescriptionEt.getText().toString())) {
            MFTopToast.showErrText(this, getString(R.string.ww_create_group_desc_tips), 1000);
            return false;
        }
        if (StringUtils.isBlank(mGroupDescriptionEt.getText().toString())) {
            MFTopToast.showErrText(this, getString(R.string.ww_create_group_desc_no_blank), 1000);
            return false;
        }
        // In the same way, a false flag here means a description under 15 characters.
        if (!mIsDescValid) {
            MFTopToast.showErrText(this, getString(R.string.ww_create_group_desc_num_tips), 1000);
            return false;
        }

        return true;
    }


    /**
     * Both result codes are handled the same way: read the file path from the selectedImages
     * extra, skip files that are not images, then upload through CommonModel with the progress
     * dialog shown. Nothing happens unless resultCode is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "onActivityResult, requestCode: %d, resultCode: %d", requestCode, resultCode);
        switch (requestCode) {
            case REQUEST_CODE_UPLOAD_HEAD:
                if (resultCode == Activity.RESULT_OK) {
                    final String imageFilePath = data.getStringExtra("selectedImages");
                    if(!YYImageUtils.isImage(imageFilePath)) {
                        Logger.error(this, "%s is not a valid portrait file, do not upload", imageFilePath);
                        return;
                    }
                    Logger.info(TAG, "onActivityResult take phonto path: %s", imageFilePath);
                    showProgressDialog();
                    mIsUploading = true;
                    // On success with a non-empty URL, the URL is stored, the picture is shown and
                    // the submit button is refreshed; an empty URL shows the failure tip instead.
                    // Every outcome clears mIsUploading, hides the dialog and deletes the local
                    // file.
                    getModel(CommonModel.class).uploadPicture(imageFilePath, new CommonModel.UploadPictureListener() {
                        @Override
                        public void onSuccess(String url) {
                            Logger.info(TAG, "onActivityResult upload take phonto success: %s", url);
                            mIsUploading = false;
                            hideLoadingDialog();
                            if (!StringUtils.isNullOrEmpty(url)) {
                                mGroupPicUrl = url;
                                ToastUtil.show("上传成功");
                                loadGroupPic(url);
                                updateSubmitBotton();
                            } else {
                                showUploadPhotoFailTip();
                            }
                            FileHelper.rm(imageFilePath);
                        }

                        @Override
                        public void onFail() {
                            Logger.error(TAG, "onActivityResult take photo upload fail");
                            mIsUploading = false;
                            hideLoadingDialog();
                            ToastUtil.show(GroupEditActivity.this, R.string.ww_person_photo_upload_fail);
                            FileHelper.rm(imageFilePath);
                        }

                        @Override
                        public void onTimeOut() {
                            Logger.error(TAG, "onActivityResult take photo upload time out");
                            mIsUploading = false;
                            hideLoadingDialog();
                            ToastUtil.show(GroupEditActivity.this, R.string.ww_photo_upload_timeout);
                            FileHelper.rm(imageFilePath);
                        }
                    });
                }
                break;
            // Same flow as the head case above, with the album-specific log messages.
            case REQUEST_CODE_UPLOAD_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    final String imgPath = data.getStringExtra("selectedImages");
                    if(!YYImageUtils.isImage(imgPath)) {
                        Logger.error(this, "%s is not a valid portrait file, do not upload", imgPath);
                        return;
                    }
                    Logger.info(TAG, "onActivityResult album select: %s", imgPath);
                    mIsUploading = true;
                    showProgressDialog();
                    getModel(CommonModel.class).uploadPicture(imgPath, new CommonModel.UploadPictureListener() {
                        @Override
                        public void onSuccess(String url) {
                            Logger.info(TAG, "onActivityResult upload album success: %s", url);
                            mIsUploading = false;
                            hideLoadingDialog();
                            if (!StringUtils.isNullOrEmpty(url)) {
                                mGroupPicUrl = url;
                                ToastUtil.show("上传成功");
                                loadGroupPic(url);
                                updateSubmitBotton();
                            } else {
                                showUploadPhotoFailTip();
                            }
                            FileHelper.rm(imgPath);
                        }

                        @Override
                        public void onFail() {
                            Logger.error(TAG, "onActivityResult album upload fail");
                            mIsUploading = false;
                            hideLoadingDialog();
                            ToastUtil.show(GroupEditActivity.this, R.string.ww_person_photo_upload_fail);
                            FileHelper.rm(imgPath);
                        }

                        @Override
                        public void onTimeOut() {
                            Logger.error(TAG, "onActivityResult album upload timeout");
                            mIsUploading = false;
                            hideLoadingDialog();
                            ToastUtil.show(GroupEditActivity.this, R.string.ww_photo_upload_timeout);
                            FileHelper.rm(imgPath);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard for the windows of both text fields; HIDE_NOT_ALWAYS leaves it up if it
     * was forced open.
     */
    public void closeKeyBoard() {
        Logger.info(TAG, "closeKeyBoard");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            Logger.info(TAG, "closeKeyBoard 1");
            imm.hideSoftInputFromWindow(mGroupNameEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(mGroupDescriptionEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Closes the progress dialog first. On success it opens the finish screen, shows a success
     * toast and closes this screen; otherwise it shows a failure toast and keeps the inputs for
     * another try.
     */
    @Override
    public void onTribeCreate(boolean success) {
        hideLoadingDialog();
        if(success) {
            GroupCreateFinishActivity.navigateFrom(this);
            MFToast.showOK(R.string.ww_create_group_success);
            finish();
        }else {
            MFToast.showWerewolf(R.string.ww_create_group_fail);
        }
    }

    /**
     * Closes the progress dialog and shows the sensitive-text message; the form stays open so the
     * text can be edited.
     */
    @Override
    public void onTribeTextCensor() {
        hideLoadingDialog();
        MFToast.showWerewolf(R.string.ww_create_group_text_sensitive);
    }
}
