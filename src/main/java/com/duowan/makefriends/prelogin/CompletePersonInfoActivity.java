/*
 * Lets the logged-in user fill in portrait, nickname, birthday and sex, plus a phone number when
 * third-party login info exists, then sends the changes as one person-info update. A picked
 * portrait is uploaded and saved at once; the final submit runs only after a confirmation box and
 * carries a bitmask of the changed fields. Both requests answer through onUpdatePersonInfo, and
 * mState tells the handler which request is in flight. A successful submit closes this screen and
 * opens WritePkCodeActivity, and the back key cannot close it.
 */
package com.duowan.makefriends.prelogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.FileUtils;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.dialog.PersonBirthDialog;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.pkgame.WritePkCodeActivity;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Calendar;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * Registered as the update-info listener; the views are wired once in onCreate, and the model's
 * cached person info is edited in place before each request.
 */
public class CompletePersonInfoActivity extends MakeFriendsActivity implements View.OnClickListener, PersonCallBack.OnUpdatePersonInfoListener {

    private static final String TAG = CompletePersonInfoActivity.class.getSimpleName();

    /**
     * Request code given to the photo activities and checked in onActivityResult; it is also the
     * only value mUploadCode takes here.
     */
    private static final int CODE_HEAD = 2;
    private static final int CODE_ALBUM = 1;

    /**
     * Indexes of the options in the portrait dialog, matching the order they are added: album
     * first, camera second.
     */
    private static final int CHOOSE_PHOTO_ID = 0;
    private static final int TAKE_PHOTO_ID = 1;
    /**
     * Intent extra telling the photo activity whether to crop; portrait picks always pass true.
     */
    private static final String EXTRA_CROP = "crop";

    private PersonCircleImageView mPortraitImageView;
    private TextView mBirthText;
    private EditText mNickNameText;
    private PersonModel mPersonModel;
    private String mPortraitUrl;
    private RadioGroup mRadioGroupSex;
    /**
     * Birthday in yyyyMMdd form, as built by updateViewBirth; its default seeds the date dialog
     * and is compared against the stored birthday on submit, even if no date was picked.
     */
    private String mstrBirth = "20000101";
    private long mUid = 0;
    private int mUploadCode = CODE_HEAD;
    private TextView mSubmitView;
    private View linePhone;
    private EditText mInputPhoneView;
    private LoadingTipBox loadingTipBox;
    /**
     * 0 means idle, 1 means a full submit is pending and 3 means a portrait-only update is
     * pending; onUpdatePersonInfo resets it to 0 after every response.
     */
    private int mState = 0;
    private TextView mModifySexTipView;
    /**
     * Field bits of the last submit, kept until it succeeds, so a retry resends them even though
     * the cached info already holds the new values and the comparisons find no change.
     */
    private int mPendingFields = 0;


    public static void navigateFrom(Context context) {
        Intent i = new Intent(context, CompletePersonInfoActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resize the window for the soft keyboard so the lower inputs stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPersonModel = getModel(PersonModel.class);
        mUid = NativeMapModel.myUid();
        // With no uid the screen closes before any layout is set, so the view fields stay null;
        // mPersonModel is already set for onDestroy.
        if(mUid == 0){
            finish();
            return ;
        }
        setContentView(R.layout.ww_activity_complete_person_info);
        linePhone = findViewById(R.id.line_phone);
        mInputPhoneView = findViewById(R.id.et_input_phone);

        mModifySexTipView = findViewById(R.id.modify_sex_tips);

        MFTitle title = findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_person_complete_info_title);

        mPortraitImageView = findViewById(R.id.portrait);
        mPortraitImageView.setOnClickListener(this);

        mBirthText = findViewById(R.id.edit_person_birth);
        mBirthText.setOnClickListener(this);

        mNickNameText = findViewById(R.id.edit_name);
        // Each nickname edit re-evaluates the submit button's look.
        mNickNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitView();
            }
        });
        mSubmitView = findViewById(R.id.submit_info);
        mSubmitView.setOnClickListener(this);
        mRadioGroupSex = findViewById(R.id.radiogroup_sex);
        mRadioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int radioButtonId) {
                mModifySexTipView.setTextColor(getResources().getColor(R.color.ww_sex_modify_tip));
                updateSubmitView();
            }
        });

        // The phone input shows only when third-party info is present; onClick checks this
        // visibility to decide whether to send a phone number.
        if(mPersonModel.getThirdPartyInfo() != null){
            mInputPhoneView.setVisibility(View.VISIBLE);
            linePhone.setVisibility(View.VISIBLE);
        }else{
            linePhone.setVisibility(View.GONE);
            mInputPhoneView.setVisibility(View.GONE);
        }

        // First evaluation, so the button starts in its disabled look until every field is filled.
        updateSubmitView();
        PKStaticsHelper.reportCompleteInfoEvent("show").report();

    }

    /**
     * Changes only the button's look; the click still goes to onClick, which checks the fields on
     * its own. completeInfo is true when any field is missing: with a portrait uploaded, a
     * nickname, a birth text and male checked it is false, so the enabled background and dark text
     * are used.
     */
    private void updateSubmitView(){
        if(mSubmitView == null)
            return;
        int genderId = mRadioGroupSex.getCheckedRadioButtonId();
        boolean completeInfo = StringUtils.isNullOrEmpty(mBirthText.getText().toString())
                || StringUtils.isNullOrEmpty(mNickNameText.getText().toString())
                || (genderId!=R.id.radio_male && genderId != R.id.radio_female )
                || FP.empty(mPortraitUrl);
        if(completeInfo){
            mSubmitView.setBackgroundResource(R.drawable.ww_select_feedback_submit_bnt_disable);
            mSubmitView.setTextColor(0xFFFFFFFF);
        }else{
            mSubmitView.setBackgroundResource(R.drawable.ww_select_feedback_submit_bnt);
            mSubmitView.setTextColor(0xFF0B0505);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including the early finish when there is no uid.
        mPersonModel.setShowCompletePersionInfoActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing back leaves the success paths, which call finish, as the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.portrait:
                mUploadCode = CODE_HEAD;
                showSelectPortraitDialog(getString(R.string.ww_person_please_upload_real_info));
                break;
            case R.id.edit_person_birth:
                showBirthDialog();
                break;
            case R.id.submit_info:
                // Fields are checked in this order (portrait, nickname, birthday, sex), and only
                // the first missing one gets a toast.
                if(FP.empty(mPortraitUrl)){
                    MakeFriendsApplication.showToast("请上传头像");
                }else if(FP.empty(mNickNameText.getText().toString())){
                    MakeFriendsApplication.showToast("请填写昵称");
                }else if(FP.empty(mBirthText.getText().toString())){
                    MakeFriendsApplication.showToast("请填写生日");
                }else {
                    int genderId = mRadioGroupSex.getCheckedRadioButtonId();
                    if(genderId==R.id.radio_male || genderId == R.id.radio_female ) {
                        // The phone request is sent before the confirmation box, so it still goes
                        // out if the user then cancels.
                        if(mInputPhoneView != null && mInputPhoneView.getVisibility() == View.VISIBLE){
                            //提交手机号
                            String phone = mInputPhoneView.getText().toString();
                            if(!StringUtils.isNullOrEmpty(phone)) {
                                // Only an 11-character string starting with "1" is sent; any other
                                // non-empty text shows a toast and stops the submit. An empty
                                // field skips the phone step.
                                if (phone.length() == 11 && phone.startsWith("1")) {
                                    WerewolfModel.instance.sendSetUserPhoneReq(phone);
                                } else {
                                    ToastUtil.show("请填写正确的手机号");
                                    LogFacade.info(TAG, "sendSetPhoneReq phone not use");
                                    return;
                                }
                            }
                        }
                        showModifySexTip();
                    }else{
                        MakeFriendsApplication.showToast("请选择性别");
                    }
                }
                break;
        }
    }
    /**
     * Confirming hides the box and calls uploadInfo; cancelling only hides it, so nothing is sent.
     */
    private void showModifySexTip(){
        final MessageBox messageBox = new MessageBox(this);
        messageBox.setText(R.string.ww_person_sex_update_tip);
        messageBox.setButtonText(R.string.ww_conform, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageBox.hideMsgBox();
                uploadInfo();
            }
        }, R.string.ww_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageBox.hideMsgBox();
            }
        });
        messageBox.showMsgBox();
    }

    public void uploadInfo(){
        String nickName = mNickNameText.getText().toString();
        // Emptiness is tested on the trimmed text, but the untrimmed text is what gets stored.
        if (TextUtils.isEmpty(nickName.trim())) {
            MakeFriendsApplication.showToast(R.string.ww_person_nickname_not_empty_tip);
            return;
        }

        // Any selection other than the male button counts as female; onClick has already ensured
        // one of the two is checked.
        Types.TSex sex = Types.TSex.EFemale;
        if(mRadioGroupSex.getCheckedRadioButtonId() == R.id.radio_male){
            sex = Types.TSex.EMale;
        }
        // The model's cached object is edited directly, so the new values are visible locally
        // before the server answers.
        Types.SPersonInfo pInfo = mPersonModel.getMyPersonInfo();
        if (pInfo != null && pInfo.baseInfo != null) {
            // Start from the pending bits so fields changed by a failed earlier submit are sent
            // again.
            int filed = mPendingFields;
            if (!pInfo.baseInfo.nickname.equals(nickName)) {
                pInfo.baseInfo.nickname = nickName;
                filed |= Types.TPersonField.EPersonFieldNickname.getValue();
            }

            if (mstrBirth != null && !pInfo.baseInfo.birthday.equals(mstrBirth)) {
                pInfo.baseInfo.birthday= mstrBirth;
                filed |= Types.TPersonField.EPersonFieldBirthday.getValue();
            }

            // The portrait is flagged whenever one exists, even though uploadHeadPortrait has
            // already sent it.
            if (!TextUtils.isEmpty(mPortraitUrl)) {
                pInfo.baseInfo.portrait = mPortraitUrl;
                filed |= Types.TPersonField.EPersonFieldPortrait.getValue();
            }

            if(pInfo.baseInfo.sex != sex){
                pInfo.baseInfo.sex = sex;
                filed |= Types.TPersonField.EPersonFieldSex.getValue();
            }
            // The sex-modified marker is set and flagged on every submit, whatever the sex
            // comparison found.
            pInfo.baseInfo.modifySexType = Types.TModifySexType.kLogedAndModified;
            filed|= Types.TPersonField.EPersonFieldModifiedSexType.getValue();
            // With no bits there is nothing to send, so it is treated as an immediate success.
            if (filed == 0) {
                showReqTip(true);
                finish();
                WritePkCodeActivity.navigateFrom(this);
            } else {
                showProgressDialog();
                // State 1 makes the response handler clear the pending bits and close the screen.
                mState = 1;
                mPendingFields = filed;
                mPersonModel.sendUpdatePersonInfoReq(pInfo, filed);
                // Report the submitted birthday text and sex for statistics.
                WerewolfStaticsHelper.reportFirstLoginEditEvent("birthday", mBirthText.getText().toString()).report();
                WerewolfStaticsHelper.reportFirstLoginEditEvent("sex", sex == Types.TSex.EMale?"man":"girl").report();
                PKStaticsHelper.reportCompleteInfoEvent("submit").report();

            }
        } else {
            MakeFriendsApplication.showToast(R.string.ww_data_load_try_later);
        }
    }

    /**
     * Redraws the portrait and nickname from base info; used when an update answers with no
     * request marked pending.
     */
    public void updateViewBaseInfo(Types.SPersonBaseInfo baseInfo) {
        if (baseInfo != null) {
            Image.loadCirclePortrait(baseInfo.portrait, mPortraitImageView, baseInfo.sex == Types.TSex.EMale);
            mNickNameText.setText(baseInfo.nickname);
        }
    }

    public void updateViewBirth(int year, int month, int date) {
        // Month is 1-based here: 1999, 3, 7 gives "19990307" for storage and "1999-03-07" for
        // display.
        mstrBirth = String.format("%04d%02d%02d", year, month, date);
        String strBirth = String.format("%04d-%02d-%02d", year, month, date);
        mBirthText.setText(strBirth);
        mBirthText.setTextColor(getResources().getColor(R.color.ww_black));
        updateSubmitView();
    }

    private void showBirthDialog() {
        PersonBirthDialog dialog = new PersonBirthDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ww_person_birth));

        // Calendar months are 0-based, so one is added to match the 1-based month the dialog
        // returns.
        Calendar defaultCal = PersonUtils.getBirth(mstrBirth);
        bundle.putInt("residency_selected_year", defaultCal.get(Calendar.YEAR));
        bundle.putInt("residency_selected_month", defaultCal.get(Calendar.MONTH) + 1);
        bundle.putInt("residency_selected_day", defaultCal.get(Calendar.DAY_OF_MONTH));

        dialog.setArguments(bundle);

        dialog.setOnPositiveButtonClickListener(new PersonBirthDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick(int year, int month, int date) {
                CompletePersonInfoActivity.this.updateViewBirth(year, month, date);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Hides the loading box, then acts on the request recorded in mState.
     */
    @Override
    public void onUpdatePersonInfo(Types.TResponseCode code) {
        if(loadingTipBox!= null){
            loadingTipBox.hideDialog();
        }
        if (code == Types.TResponseCode.kRespOK) {
            // A full submit succeeded: clear the pending bits, close this screen and move on to
            // WritePkCodeActivity.
            if(mState == 1){
                mPendingFields = 0;
                showReqTip(true);
                finish();
                WritePkCodeActivity.navigateFrom(this);
            }else if(mState == 3){
                showReqTip(true);
                updateViewHead(mPersonModel.getMyPersonInfo());
                updateSubmitView();
            }else {
                updateViewBaseInfo(mPersonModel.getMyPersonBaseInfo());
                updateSubmitView();
            }
        }else {
            // Sensitive-text rejections get their own error message; every other failure shows the
            // generic failure toast.
            if(code == Types.TResponseCode.kRespHasSensitiveText){
                MFToast.showError(getString(R.string.ww_common_sensitive_word_tips));
            }else {
                showReqTip(false);
            }
            Log.d(TAG, "onUpdatePersonInfo self(fail) code = " + code);
        }
        // Reset on success and failure alike; on failure mPendingFields keeps its bits for the
        // next submit.
        mState = 0;
    }

    /**
     * A new box replaces the field each time; if the 60000 ms timeout fires it shows the failure
     * toast, but mState is left as it is.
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
        loadingTipBox.showDialog(60000);
    }

    private void showReqTip(boolean success) {
        String text = success ? getString(R.string.ww_person_modify_success) : getString(R.string.ww_person_modify_fail);
        if (!StringUtils.isNullOrEmpty(text))
            MFToast.makeText(success ? 2 : 3, text, 2000).show();
    }

    /**
     * The handler reads the chosen index from the second element of param() and forwards
     * mUploadCode as the request code.
     */
    private void showSelectPortraitDialog(final String tips) {
        SelectDialog dialog = new SelectDialog(this);
        ArrayList<Object> strs = new ArrayList<>();
        strs.add(R.string.ww_person_select_from_album);
        strs.add(R.string.ww_person_select_from_camera);
        dialog.showSelectDialog(tips, strs, new VLResHandler() {
            @Override
            protected void handler(boolean result) {
                int i = (Integer) ((Object[]) param())[1];
                CompletePersonInfoActivity.this.toChoosePhoto(i, true, mUploadCode);
            }
        });
    }

    /**
     * The third argument is used as the request code; an index other than 0 or 1 returns without
     * starting anything.
     */
    private void toChoosePhoto(int which, boolean isAvatar, int resultCode) {
        Intent intent;
        switch (which) {
            case TAKE_PHOTO_ID:
                intent = new Intent(this, TakePhotoActivity.class);
                break;
            case CHOOSE_PHOTO_ID:
                intent = new Intent(this, SelectPhotoActivity.class);
                break;
            default:
                return;
        }
        intent.putExtra(EXTRA_CROP, isAvatar);
        startActivityForResult(intent, resultCode);
    }

    /**
     * On a non-empty picture id it marks state 3, stores the id in mPortraitUrl and the cached
     * info, and sends an update with only the portrait bit; the loading box stays open until
     * onUpdatePersonInfo hides it. The local file is deleted in every callback.
     */
    private void uploadHeadPortrait(final String path){
        CommonModel commonModel = VLApplication.instance().getModel(CommonModel.class);
        commonModel.uploadPicture(path, new CommonModel.UploadPictureListener() {
            @Override
            public void onSuccess(String picId) {
                Types.SPersonInfo myInfo = mPersonModel.getMyPersonInfo();
                if (!StringUtils.isNullOrEmpty(picId) && myInfo != null && myInfo.baseInfo != null) {
                    mState = 3;
                    mPortraitUrl = picId;
                    myInfo.baseInfo.portrait = mPortraitUrl;
                    mPersonModel.sendUpdatePersonInfoReq(myInfo, Types.TPersonField.EPersonFieldPortrait.getValue());
                } else {
                    if(loadingTipBox !=null){
                        loadingTipBox.hideDialog();
                    }
                    showUploadPhotoFailTip();
                }
                FileUtils.rm(path);
            }

            @Override
            public void onFail() {
                if(loadingTipBox!= null){
                    loadingTipBox.hideDialog();
                }
                ToastUtil.show(R.string.ww_person_photo_upload_fail);
                FileUtils.rm(path);
            }

            @Override
            public void onTimeOut() {
                if(loadingTipBox!= null){
                    loadingTipBox.hideDialog();
                }
                ToastUtil.show(R.string.ww_photo_upload_timeout);
                FileUtils.rm(path);
            }
        });
    }

    /**
     * Only the portrait request code is handled; the path comes from the "selectedImages" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_HEAD:
                if (resultCode == Activity.RESULT_OK) {
                    String filePath = data.getStringExtra("selectedImages");
                    // A path that is not an image is logged and dropped before the loading box
                    // appears.
                    if (!YYImageUtils.isImage(filePath)) {
                        LogFacade.error(this, "%s is not a valid portrait file, do not upload", filePath);
                        return ;
                    }
                    showProgressDialog();
                    uploadHeadPortrait(filePath);
                }
                break;
        }
    }

    private void showUploadPhotoFailTip() {
        // mUploadCode is only ever CODE_HEAD here, so this error is always shown.
        if (mUploadCode == CODE_HEAD) {
            MFToast.showError(getString(R.string.ww_person_upload_info_fail));
        }
    }

    /**
     * Redraws the portrait only when the info, its base info and its portrait are all non-null.
     */
    public void updateViewHead(Types.SPersonInfo pInfo) {
        if (pInfo != null && pInfo.baseInfo != null && pInfo.baseInfo.portrait != null) {
            Image.loadCirclePortrait(pInfo.baseInfo.portrait, mPortraitImageView, pInfo.baseInfo.sex==Types.TSex.EMale);
        }
    }

}
