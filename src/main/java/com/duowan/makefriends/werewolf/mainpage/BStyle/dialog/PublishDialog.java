/*
 * Shows a publish dialog with two ways to post: recording a short video, which opens the recorder
 * screen and closes, or uploading a picture. The picture path goes from a button click to an
 * album-or-camera chooser, then to a photo activity started for result. onActivityResult checks
 * the returned image and uploads it through CommonModel; on a non-empty URL it publishes the photo
 * through PersonModel and closes. mIsUploading and mLoadingTipBox are shared by the upload
 * callbacks and onResume, so a loading box shows while an upload is running. The close button and
 * the back key both log the same "close" statistic before dismissing.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.mainpage.BlurDialogFragment;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PublishDialog extends BlurDialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {

    private static final String TAG = "PublishDialog";

    private Button mPublishVideo;
    private Button mPublishPic;
    private View mCloseBtn;
    private static final int CHOOSE_PHOTO_ID = 0;
    private static final int TAKE_PHOTO_ID = 1;
    /**
     * Request codes for the photo activities; onActivityResult uses them to decide how to read the
     * returned path: a string list for 101, a single string for 201.
     */
    public static final int REQUEST_CODE_UPLOAD_HEAD = 101;
    public static final int REQUEST_CODE_UPLOAD_PHOTO = 201;
    /**
     * Stays at REQUEST_CODE_UPLOAD_HEAD, because the upload button passes the current value into
     * showSelectPortraitDialog, which stores it again; showUploadPhotoFailTip also reads it to
     * pick the failure message.
     */
    private int mUploadCode = REQUEST_CODE_UPLOAD_HEAD;
    private LoadingTipBox mLoadingTipBox;
    /**
     * True from the start of an upload until one of its three callbacks runs; onResume reads it to
     * restore the loading box.
     */
    private boolean mIsUploading = false;
    /**
     * Set only when an upload succeeds with a non-empty URL, and read by publishPhoto right after.
     */
    private String mPicUrl;

    public PublishDialog() {
    }

    /**
     * Shows the dialog over the application's current activity only when one exists and reports
     * itself resumed; otherwise the call does nothing.
     */
    public static void showDialog(){
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if(activity != null && activity.isMFActivityResumed()){
            showDialog(PublishDialog.class,activity.getSupportFragmentManager(),activity.findViewById(android.R.id.content),true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a photo activity returns, onActivityResult runs before onResume, so an upload
        // started there is already flagged and its loading box is created here; a new box is also
        // created whenever the dialog resumes mid-upload.
        if (mIsUploading) {
            showProgressDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ww_dialog_publish_process;
    }

    @Override
    protected void initUI() {
        mPublishVideo = (Button)mRoot.findViewById(R.id.publish_record_video);
        mPublishPic = (Button)mRoot.findViewById(R.id.publish_upload_pic);
        mCloseBtn = mRoot.findViewById(R.id.close_bnt);


        mPublishVideo.setOnClickListener(this);
        mPublishPic.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        // The key listener can only be attached when the fragment has a dialog; without one, onKey
        // never sees the back key.
        if(getDialog() != null) {
            getDialog().setOnKeyListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_record_video:
                // Each button logs its statistic with tab 7 before acting.
                ABTestStatisticHelper.start().addFunctionId("take_photo").addTabId(7).end();
                // With no attached activity, only the statistic is sent and the dialog stays open.
                if (getActivity() != null) {
                    NavigationUtils.toShortVideoRecordActivity(getActivity(), 1);
                    dismiss();
                }
                break;
            case R.id.publish_upload_pic:
                ABTestStatisticHelper.start().addFunctionId("upload").addTabId(7).end();
                // The request code passed through the chooser decides how onActivityResult reads
                // the result later.
                showSelectPortraitDialog(getString(R.string.ww_person_upload_photo), mUploadCode);
                break;
            case R.id.close_bnt:
                ABTestStatisticHelper.start().addFunctionId("close").addTabId(7).end();//关闭时点击了关闭
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back returns true after dismissing, which consumes the event; any other key returns
        // false so the default dialog handling continues.
        boolean handled = true;
        LogFacade.debug(TAG, "onKey, keyCode: %d, event: %s", keyCode, event);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ABTestStatisticHelper.start().addFunctionId("close").addTabId(7).end();//关闭时点击了关闭
                dismiss();
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    public void showSelectPortraitDialog(String title, final int uploadcode) {
        final SelectDialog dialog = new SelectDialog(getContext());
        final ArrayList<Object> list = new ArrayList<Object>();
        // List order matters: position 0 matches CHOOSE_PHOTO_ID and position 1 matches
        // TAKE_PHOTO_ID in toChoosePhoto.
        list.add(R.string.ww_person_select_from_album);
        list.add(R.string.ww_person_select_from_camera);
        dialog.showSelectDialog(title, list, new VLResHandler() {
            @Override
            protected void handler(boolean paramIsTimeOut) {
                Object[] param = (Object[])(param());
                // The chooser's result array holds the picked position at index 1; for example,
                // tapping the camera entry gives 1, which toChoosePhoto turns into
                // TakePhotoActivity. Cropping is always off on this path.
                Integer idx = (Integer)param[1];
                mUploadCode = uploadcode;
                toChoosePhoto(idx, false, mUploadCode);
            }
        });
    }

    private void toChoosePhoto(int type, boolean canCrop, int reqCode) {
        Intent intent = null;

        // A type other than 0 or 1 leaves intent null, so no activity is started.
        switch (type) {
            case TAKE_PHOTO_ID:
                intent = new Intent(getContext(), TakePhotoActivity.class);
                break;
            case CHOOSE_PHOTO_ID:
                intent = new Intent(getContext(), SelectPhotoActivity.class);
                break;
        }

        if (intent != null) {
            intent.putExtra("can_crop", canCrop);
            // Started from the fragment, so the result returns to this fragment's onActivityResult
            // with reqCode.
            startActivityForResult(intent, reqCode);
        }
    }

    private void showUploadPhotoFailTip() {
        // Reached only when an upload succeeded but returned an empty URL.
        if (mUploadCode == REQUEST_CODE_UPLOAD_HEAD) {
            MFToast.makeText(getContext(), 3, getString(R.string.ww_person_upload_info_fail), 2000).show();
        } else {
            MFToast.makeText(getContext(), 3, getString(R.string.ww_person_photo_upload_fail), 2000).show();
        }
    }

    private void showProgressDialog() {
        mLoadingTipBox = new LoadingTipBox(getContext());
        mLoadingTipBox.setText(R.string.ww_person_post_req_ing);
        // On timeout only a toast is shown; clearing mIsUploading is left to the upload callbacks.
        mLoadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                Toast.makeText(getContext(), R.string.ww_person_post_timeout, Toast.LENGTH_SHORT).show();
            }
        });
        mLoadingTipBox.showDialog(0x7530);
    }

    private void hideLoadingDialog() {
        // Null until showProgressDialog has run, so a hide request before any box exists does
        // nothing.
        if (mLoadingTipBox != null) {
            mLoadingTipBox.hideDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogFacade.info(TAG, "onActivityResult, requestCode: %d, resultCode: %d", requestCode, resultCode);
        switch (requestCode) {
            case REQUEST_CODE_UPLOAD_HEAD: {
                if (resultCode == Activity.RESULT_OK) {
                    // For this request code the photo activity returns a list of paths, and only
                    // the first one is uploaded.
                    ArrayList<String> files = data.getStringArrayListExtra("selectedImages");
                    final String path_final = files.get(0);
                    // A path that fails the image check is logged and dropped, with no upload and
                    // no change to the upload flag.
                    if (!YYImageUtils.isImage(path_final)) {
                        LogFacade.error(this, "%s is not a valid portrait file, do not upload", path_final);
                        break;
                    }

                    LogFacade.debug(TAG, "onActivityResult take phonto path: %s", path_final);

                    // Set before the upload starts so that the onResume that follows shows the
                    // loading box.
                    mIsUploading = true;
                    MakeFriendsApplication.instance().getModel(CommonModel.class)
                            .uploadPicture(path_final, new CommonModel.UploadPictureListener() {
                                @Override
                                public void onSuccess(String netUrl) {
                                    LogFacade.debug(TAG, "onActivityResult upload take phonto success: %s", netUrl);
                                    // Each callback clears the flag and hides the box first, and
                                    // passes the local path to FileHelper.rm at the end, whatever
                                    // the outcome.
                                    mIsUploading = false;
                                    hideLoadingDialog();
                                    if (!StringUtils.isNullOrEmpty(netUrl)) {
                                        // The URL must be stored before publishPhoto runs, because
                                        // publishPhoto reads mPicUrl instead of taking a
                                        // parameter; dismiss comes last.
                                        mPicUrl = netUrl;
                                        ToastUtil.show("发布成功");
                                        publishPhoto();
                                        dismiss();
                                    } else {
                                        showUploadPhotoFailTip();
                                    }
                                    FileHelper.rm(path_final);
                                }

                                @Override
                                public void onFail() {
                                    LogFacade.error(TAG, "onActivityResult take photo upload fail");
                                    mIsUploading = false;
                                    hideLoadingDialog();
                                    ToastUtil.show(getContext(), R.string.ww_person_photo_upload_fail);
                                    FileHelper.rm(path_final);
                                }

                                @Override
                                public void onTimeOut() {
                                    LogFacade.error(TAG, "onActivityResult take photo upload time out");
                                    mIsUploading = false;
                                    hideLoadingDialog();
                                    ToastUtil.show(getContext(), R.string.ww_photo_upload_timeout);
                                    FileHelper.rm(path_final);
                                }
                            });
                }
                break;
            }
            case REQUEST_CODE_UPLOAD_PHOTO: {
                if (resultCode == Activity.RESULT_OK) {
                    // Unlike the 101 branch, this request code returns a single path as a plain
                    // string extra under the same key.
                    final String imgPath = data.getStringExtra("selectedImages");

                    if (!YYImageUtils.isImage(imgPath)) {
                        LogFacade.error(this, "%s is not a valid portrait file, do not upload", imgPath);
                        break;
                    }

                    LogFacade.debug(TAG, "onActivityResult album select: %s", imgPath);
                    // From here the flow mirrors the 101 branch: the same flag handling,
                    // publishing on a non-empty URL, and the same cleanup in each callback.
                    mIsUploading = true;
                    MakeFriendsApplication.instance().getModel(CommonModel.class)
                        .uploadPicture(imgPath, new CommonModel.UploadPictureListener() {
                        @Override
                        public void onSuccess(String netUrl) {
                            LogFacade.debug(TAG, "onActivityResult upload album success: %s", netUrl);
                            mIsUploading = false;
                            hideLoadingDialog();
                            if (!StringUtils.isNullOrEmpty(netUrl)) {
                                mPicUrl = netUrl;
                                ToastUtil.show("发布成功");
                                publishPhoto();
                                dismiss();
                            } else {
                                showUploadPhotoFailTip();
                            }
                            FileHelper.rm(imgPath);
                        }

                        @Override
                        public void onFail() {
                            LogFacade.error(TAG, "onActivityResult album upload fail");
                            mIsUploading = false;
                            hideLoadingDialog();
                            ToastUtil.show(getContext(), R.string.ww_person_photo_upload_fail);
                            FileHelper.rm(imgPath);
                        }

                        @Override
                        public void onTimeOut() {
                            LogFacade.error(TAG, "onActivityResult album upload timeout");
                            mIsUploading = false;
                            hideLoadingDialog();
                            ToastUtil.show(getContext(), R.string.ww_photo_upload_timeout);
                            FileHelper.rm(imgPath);
                        }
                    });
                }
                break;
            }
        }
    }

    private void publishPhoto() {
        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        // Sends a one-entry list holding the uploaded URL, with photoSource set to 1.
        ArrayList<Types.SPublishPhotoInfo>  photoInfos = new ArrayList<>();
        Types.SPublishPhotoInfo publishPhotoInfo = new Types.SPublishPhotoInfo();
        publishPhotoInfo .photoUrl = mPicUrl;
        publishPhotoInfo.photoSource = 1;
        photoInfos.add(publishPhotoInfo);

        personModel.sendPublishPhotoReq(photoInfos);
    }

}
