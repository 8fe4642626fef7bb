/*
 * Shows an editing screen for the user's square make-friends card, which holds a short intro text
 * with a character counter and a portrait. On creation it loads the portrait from the cached
 * person info. It fills the text from TakeTurnsModel's cached value, or requests it from the
 * server. It also asks PKModel for the portrait check status. Choosing a new portrait runs a photo
 * activity, uploads the file through CommonModel, then sends a person-info update whose reply
 * refreshes the portrait and schedules another status check. Submit sends the trimmed text through
 * TakeTurnsModel, and results come back through the callback interfaces the class implements.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FileUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.data.PhotoCheckAndMatchingDelayBean;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class SquareMakeFriendCardActivity extends MakeFriendsActivity implements PersonCallBack.OnUpdatePersonInfoListener, PersonCallBack.sendGetPhotoCheckConfigCallBack, ITakTurnsCallback.sendSquareFriendInfoUpdateReqCallback,ITakTurnsCallback.sendSquareGetFriendInfoReqCallback {

    private static final String TAG = "SquareMakeFriendCardActivity";
    private static final int CHOOSE_PHOTO_ID = 0;
    private static final int TAKE_PHOTO_ID = 1;
    /**
     * Intent extra key telling the photo activity whether to crop; showSelectPortraitDialog always
     * passes true through toChoosePhoto.
     */
    private static final String EXTRA_CROP = "crop";
    /**
     * Request code for portrait picking; onActivityResult handles only results that carry this
     * code.
     */
    private static final int CODE_HEAD = 1;
    private static final int INFO_COUNT = 40;

    @BindView(R.id.edit_make_friend_info)
    protected EditText editText;
    @BindView(R.id.count)
    protected TextView countTv;
    @BindView(R.id.portrait)
    protected RoundedImageView mPortraitImageView;
    @BindView(R.id.submit_btn)
    protected TextView submitBtn;
    @BindView(R.id.portrait_status)
    protected ImageView portraitStatusIv;
    private PersonModel mPersonModel;
    private LoadingTipBox loadingTipBox;
    /**
     * Current portrait URL, set from the cached base info or from a successful upload;
     * updateSubmitView needs it non-empty and not the default portrait.
     */
    private String mPortraitUrl;
    /**
     * Never reassigned here, so it stays CODE_HEAD for both the request code and
     * showUploadPhotoFailTip.
     */
    private int mUploadCode = CODE_HEAD;

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, SquareMakeFriendCardActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_makefriends_card);
        ButterKnife.bind(this);
        mPersonModel = getModel(PersonModel.class);
        // The counter starts at 0 of INFO_COUNT; any later setText fires the watcher below, which
        // refreshes it.
        countTv.setText(String.format(getString(R.string.ww_square_info_count), 0, INFO_COUNT));
        setHint();
        // The cursor stays hidden until the user taps the field (see onClick).
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sb = String.format(getString(R.string.ww_square_info_count), s.length(), INFO_COUNT);
                // Below 40 characters the plain count is shown; at 40 or more, for example 40 or
                // 41, part of the text is colored.
                if(s.length() < INFO_COUNT) {
                    countTv.setText(sb);
                } else {
                    SpannableString spannableString = new SpannableString(sb);
                    ForegroundColorSpan red = new ForegroundColorSpan(0xFFFF588B);
                    // The fixed range 1..3 colors only the 2nd and 3rd characters, so it depends
                    // on the layout of the ww_square_info_count format.
                    spannableString.setSpan(red, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    countTv.setText(spannableString);
                }
                // Each edit re-checks the submit state, since that state depends on the text not
                // being blank.
                updateSubmitView();
            }
        });
        // Order matters: the portrait sets mPortraitUrl first, then the text is loaded, so the
        // watcher's updateSubmitView sees both; the status request answers in
        // onGetPhotoCheckStatus.
        loadPortrait();
        getMakeFriendsInfo();
        PKModel.instance.sendGetPhotoCheckConfig();
    }

    private void setHint() {
        SpannableString info = new SpannableString(getString(R.string.ww_square_make_friends_info_tip));

        // The hint is sized to 14 dip (the true flag) over its whole length, independent of the
        // field's own text size.
        info.setSpan(new AbsoluteSizeSpan(14, true), 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(info));
    }

    private void loadPortrait() {
        // If no base info is cached for the current uid, mPortraitUrl stays null, which keeps
        // submit disabled.
        Types.SPersonBaseInfo personBaseInfo = mPersonModel.getPersonBaseInfo(NativeMapModel.myUid());
        if (personBaseInfo != null) {
            mPortraitUrl = personBaseInfo.portrait;
            Image.load(personBaseInfo.portrait, mPortraitImageView);
            updateSubmitView();
        }
    }

    /**
     * Maps the check status to the badge: -1, 13 and 14 clear it, 12 shows the rejected drawable,
     * and 1 and 11 show the pending drawable. Any other value, or a null bean, leaves the badge
     * unchanged.
     */
    private void updatePortraitStatus(PhotoCheckAndMatchingDelayBean bean) {
        if (bean != null) {
            if (bean.data.status == -1) {
                portraitStatusIv.setImageDrawable(null);
            } else if (bean.data.status == 12) {
                portraitStatusIv.setImageResource(R.drawable.ww_makefriends_card_status_rejected);
            } else if (bean.data.status == 1 || bean.data.status == 11) {
                portraitStatusIv.setImageResource(R.drawable.ww_makefriends_card_status_pending);
            } else if (bean.data.status == 13 || bean.data.status == 14) {
                portraitStatusIv.setImageDrawable(null);
            }
        }
    }

    private void getMakeFriendsInfo() {
        // Cached text is shown with the cursor moved to its end; setText fires the watcher, which
        // updates the counter and the submit state.
        if (!TextUtils.isEmpty(TakeTurnsModel.getInstance().getMFInfo())) {
            editText.setText(TakeTurnsModel.getInstance().getMFInfo());
            editText.setSelection(TakeTurnsModel.getInstance().getMFInfo().length());
        } else {//本地没有值，从线上取一次
            TakeTurnsModel.getInstance().sendSquareGetFriendInfoReq();
        }
    }

    private void updateSubmitView() {
        // Enabled only with non-blank text and a portrait URL that the person model does not treat
        // as default; for example, text of only spaces keeps it disabled.
        if (editText.getText().toString().trim().length() > 0 && !TextUtils.isEmpty(mPortraitUrl) && !VLApplication.instance().getModel(PersonModel.class).isDefaultPortrait(mPortraitUrl)) {
            submitBtn.setEnabled(true);
            submitBtn.setTextColor(0xFF0B0505);
        } else {
            submitBtn.setEnabled(false);
            submitBtn.setTextColor(0xFFE8E8E8);
        }
    }

    /**
     * The generated binding forwards clicks on these ids here; portrait and take_photo share one
     * branch.
     */
    @OnClick({R.id.portrait, R.id.take_photo, R.id.close_area, R.id.edit_make_friend_info, R.id.submit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.portrait:
            case R.id.take_photo:
                //修改头像
                showSelectPortraitDialog(getString(R.string.ww_person_please_upload_real_info));
                PKStaticsHelper.reportSquareMakeFriendsCardEvent("friend_edit_header").report();
                break;
            case R.id.close_area:
                finish();
                PKStaticsHelper.reportSquareMakeFriendsCardEvent("friend_edit_close").report();
                break;
            case R.id.edit_make_friend_info:
                // Tapping the field reveals the cursor hidden in onCreate.
                editText.setCursorVisible(true);
                PKStaticsHelper.reportSquareMakeFriendsCardEvent("friend_edit_info").report();
                break;
            case R.id.submit_btn: {
                String info = editText.getText().toString();
                // Empty text sends nothing and leaves the screen open, but the confirm event is
                // still reported below.
                if (!TextUtils.isEmpty(info)) {
                    info = info.trim();
                    // Unchanged trimmed text just closes the screen. Otherwise a loading box stays
                    // up until onSendSquareFriendInfoUpdateReq hides it or its timeout fires.
                    if(info.equals(TakeTurnsModel.getInstance().getMFInfo())){
                        finish();
                    } else {
                        showProgressDialog();
                        TakeTurnsModel.getInstance().sendSquareFriendInfoUpdateReq(info);
                    }
                }
                PKStaticsHelper.reportSquareMakeFriendsCardEvent("friend_edit_confirm").report();
                break;
            }
            default:
                break;
        }
    }

    private void showProgressDialog() {
        // Each call creates a new box and overwrites loadingTipBox, so the callbacks hide only the
        // most recent one.
        loadingTipBox = new LoadingTipBox(this);
        loadingTipBox.setText(getString(R.string.ww_person_post_req_ing));
        loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                LogFacade.info(TAG, "onTimeout");
                showReqTip(false);
            }
        });
        // After 12000 ms the timeout listener logs and shows the failure toast.
        loadingTipBox.showDialog(12000);
    }

    private void showReqTip(boolean bSuccess) {
        // Toast type 2 is used for success and 3 for failure, and the toast shows for 2000 ms.
        int type = bSuccess ? 2 : 3;
        String text = bSuccess ? getString(R.string.ww_person_modify_success) : getString(R.string.ww_person_modify_fail);

        if (!StringUtils.isNullOrEmpty(text)) {
            MFToast.makeText(type, text, 2000).show();
        }
    }

    private void showSelectPortraitDialog(String title) {
        SelectDialog dialog = new SelectDialog(this);

        // List order defines the positions: album is 0 and camera is 1, matching the branches in
        // toChoosePhoto.
        ArrayList<Object> list = new ArrayList<>();
        list.add(Integer.valueOf(R.string.ww_person_select_from_album));
        list.add(Integer.valueOf(R.string.ww_person_select_from_camera));

        dialog.showSelectDialog(title, list, new VLResHandler() {
            @Override
            protected void handler(boolean success) {
                // Expects param() to be an Object array whose element at index 1 is the selected
                // position as an Integer.
                int pos = (int) ((Object[])param())[1];
                toChoosePhoto(pos, true, mUploadCode);
            }
        });
    }

    private void toChoosePhoto(int index, boolean needCrop, int requestCode) {
        Intent intent = null;

        // Index 1 opens the camera and 0 the album; any other index returns without starting an
        // activity.
        if (index == 1) {//take pic
            intent = new Intent(this, TakePhotoActivity.class);
        } else if (index == 0) {//choose from album
            intent = new Intent(this, SelectPhotoActivity.class);
        } else {
            return;
        }
        intent.putExtra(EXTRA_CROP, needCrop);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful CODE_HEAD results; the local file path is read from the
        // selectedImages extra.
        if (resultCode == RESULT_OK && CODE_HEAD == requestCode) {
            final String realName = data.getStringExtra("selectedImages");
            if (!YYImageUtils.isImage(realName)) {
                LogFacade.error(this, "%s is not a valid portrait file, do not upload", realName);
                return;
            }
            // The full person info, including dating info, must exist, because that object is
            // changed and sent back once the upload succeeds.
            final Types.SPersonInfo info = mPersonModel.getMyPersonInfo();
            if (info == null || info.datingInfo == null) {
                return;
            }
            showProgressDialog();
            VLApplication.instance().getModelManager();
            // All three upload outcomes delete the local file when they finish.
            VLModelManager.getModel(CommonModel.class).uploadPicture(realName, new CommonModel.UploadPictureListener() {
                @Override
                public void onSuccess(String imgUrl) {
                    if (!StringUtils.isNullOrEmpty(imgUrl)) {
                        // A non-empty URL updates the field and the person info, then sends only
                        // the portrait field; onUpdatePersonInfo later hides the loading box.
                        mPortraitUrl = imgUrl;
                        info.baseInfo.portrait = imgUrl;
                        mPersonModel.sendUpdatePersonInfoReq(info, Types.TPersonField.EPersonFieldPortrait.getValue());
                    } else {
                        // An empty URL counts as failure, so the box is hidden here because no
                        // update request follows.
                        if (loadingTipBox != null) {
                            loadingTipBox.hideDialog();
                        }
                        showUploadPhotoFailTip();
                    }
                    FileUtils.rm(realName);
                }

                @Override
                public void onFail() {
                    if (loadingTipBox != null) {
                        loadingTipBox.hideDialog();
                    }
                    ToastUtil.show(R.string.ww_person_photo_upload_fail);
                    FileUtils.rm(realName);
                }

                @Override
                public void onTimeOut() {
                    if (loadingTipBox != null) {
                        loadingTipBox.hideDialog();
                    }
                    ToastUtil.show(R.string.ww_photo_upload_timeout);
                    FileUtils.rm(realName);
                }
            });
        }
    }

    private void showUploadPhotoFailTip() {
        if (mUploadCode == CODE_HEAD) {
            MFToast.showError(getString(R.string.ww_person_photo_upload_fail));
        }
    }

    /**
     * Shows the new portrait and marks it pending, then re-queries the check status after 10000 ms
     * so that onGetPhotoCheckStatus can replace the badge.
     */
    public void updateViewHead(Types.SPersonInfo info) {
        if (info == null || info.baseInfo == null) {
            return;
        }
        if (info.baseInfo.portrait != null) {
            Image.load(info.baseInfo.portrait, mPortraitImageView);
        }
        portraitStatusIv.setImageResource(R.drawable.ww_makefriends_card_status_pending);
        TaskScheduler.executeDelayed(new Runnable() {
            @Override
            public void run() {
                PKModel.instance.sendGetPhotoCheckConfig();
            }
        }, 10000);
    }

    @Override
    public void onUpdatePersonInfo(Types.TResponseCode code) {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
        // On success the header refreshes and the submit state is re-checked, since mPortraitUrl
        // may have changed.
        if (code == Types.TResponseCode.kRespOK) {
            updateViewHead(mPersonModel.getMyPersonInfo());
            updateSubmitView();
        } else {
            // Sensitive-text errors get their own message; every other failure code shows the
            // generic failure toast.
            if (code == Types.TResponseCode.kRespHasSensitiveText) {
                MFToast.showError(getString(R.string.ww_common_sensitive_word_tips));
            } else {
                LogFacade.info(TAG, "onUpdatePersonInfo showReqTip false");
                showReqTip(false);
            }

            LogFacade.info(TAG, "onUpdatePersonInfo self(fail) code = " + code);
        }
    }

    @Override
    public void onSendSquareFriendInfoUpdateReq(Types.TRoomResultType resultType, int isAvailable) {
        // Only an OK result hides the box. isAvailable 1 closes the screen with a success toast, 0
        // keeps it open with a sensitive-word toast, and other values only hide the box.
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            if (loadingTipBox != null) {
                loadingTipBox.hideDialog();
            }
            if (isAvailable == 1) {
                ToastUtil.showCenter("提交成功");
                finish();
            } else if (isAvailable == 0) {
                ToastUtil.showCenter("交友信息包含敏感词，请重新编辑");
            }
        }
    }

    @Override
    public void onSendSquareGetFriendInfoReq(Types.TRoomResultType resultType, Types.SGetFriendInfoRes sGetFriendInfoRes) {
        // Fills the field from the server reply; setText fires the watcher, which updates the
        // counter and the submit state.
        if(resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            editText.setText(sGetFriendInfoRes.info);
            editText.setSelection(sGetFriendInfoRes.info.length());
        }
    }

    @Override
    public void onGetPhotoCheckStatus(PhotoCheckAndMatchingDelayBean bean) {
        updatePortraitStatus(bean);
    }
}
