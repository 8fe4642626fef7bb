/*
 * Runs a profile-completion screen where the user sets a portrait, nickname, birth date and sex,
 * then submits them through CompletePersonInfoActivityViewModel. Three events lead into
 * refreshSubmitButton: a change in the sex group, an edit to the nickname and a successful
 * portrait upload. That method enables submit only when all three conditions hold. A portrait is
 * picked in a gallery picker that answers through onActivityResult with request code 188, then
 * uploaded by the view model, whose upload listener sets portraitUpdated. Submit observes the
 * LiveData that updateUserInfo returns and finishes the screen only on result 0. Back presses do
 * nothing here.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.widget.listenerwrapper.TextWatchWrapper;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.report.PersonalDataStatis;
import com.duowan.makefriends.personaldata.ui.dialog.PersonBirthDialog;
import com.duowan.makefriends.personaldata.viewmodel.CompletePersonInfoActivityViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class CompletePersonInfoActivity extends BaseSupportActivity {


    @BindView(R.id.portrait)
    PersonCircleImageView portrait;
    @BindView(R.id.text_upload_photo_tips)
    TextView uploadTip;
    @BindView(R.id.edit_name)
    EditText nickNameET;
    @BindView(R.id.edit_person_birth)
    TextView birthTv;
    @BindView(R.id.radio_male)
    RadioButton maleRadio;
    @BindView(R.id.radiogroup_sex)
    RadioGroup sexRadioGroup;
    @BindView(R.id.submit_info)
    TextView submitBtn;

    /**
     * Set to true only in the upload-result handler and never reset, so one successful upload
     * keeps this condition met for the life of the screen.
     */
    private boolean portraitUpdated = false;
    /**
     * Set by any checked change in the sex group and never cleared; the radio group's state itself
     * is read only at submit time.
     */
    private boolean sexChecked = false;

    /**
     * Puts no extras on the intent; the screen takes all of its input from the view model and the
     * user.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CompletePersonInfoActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate, so any use of containerId inside the base onCreate
        // already sees 1.
        containerId = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pd_complete_person_info_layout);
        ButterKnife.bind(this);

        // Must be created before observeViewModel, which reads its LiveData right away.
        viewModel = ModelProvider.getModel(this, CompletePersonInfoActivityViewModel.class);

        initListeners();
        observeViewModel();

        // Paired with the "close" report in onDestroy, so each show should be followed by one
        // close.
        PersonalDataStatis.getInstance().getCompleteInfoReport().report("show");

    }

    private void initListeners() {
        // Any checked change counts, so the first pick of either sex satisfies the sex condition.
        sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                sexChecked = true;
                refreshSubmitButton();
            }
        });

        // Re-checks on every keystroke, so a nickname made only of spaces disables the button
        // again.
        nickNameET.addTextChangedListener(new TextWatchWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                refreshSubmitButton();
            }
        });
    }

    private void observeViewModel() {
        SafeLiveData<UserInfo> userInfoSafeLiveData = viewModel.getMyUserInfoLiveData();
        // When a user info value is already cached, the view model is seeded with a copy of it
        // before the observer starts.
        if (userInfoSafeLiveData.getValue() != null) {
            viewModel.setMyUserInfo(userInfoSafeLiveData.getValue().copy());
        }
        userInfoSafeLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleUserInfo((UserInfo) o);
            }

            public void handleUserInfo(@Nullable UserInfo userInfo) {
                SLog.info(TAG_COMPLETE, "userInfoSafeLiveData onChanged");
                viewModel.setMyUserInfo(userInfo);
            }
        });

        // Fires when the view model reports a finished avatar upload; the response's user info
        // provides the new portrait URL.
        viewModel.getUploadAvatarListener().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleUploadResult((UpdateUserInfoResp) o);
            }

            public void handleUploadResult(@Nullable UpdateUserInfoResp updateUserInfoResp) {
                Images.with(portrait.getContext()).loadPortrait(updateUserInfoResp.userInfo.portrait)
                        .portraitPlaceholder(true)
                        .into(portrait);
                // Resets the hint under the portrait to a neutral grey message once an upload has
                // succeeded.
                uploadTip.setText("真实好看的照片更容易配对哦");
                uploadTip.setTextColor(Color.parseColor("#999999"));
                MFToast.showSuccess("修改成功");
                portraitUpdated = true;
                refreshSubmitButton();
            }
        });

        // The view model reports an image that fails its size check as a message string, which is
        // shown as a warning.
        viewModel.getCheckAvatarSizeListener().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                showToast((String) o);
            }

            public void showToast(@Nullable String msg) {
                MFToast.showWarning(msg);
            }
        });

    }

    @OnClick(R.id.portrait)
    public void clickPortrait(View view) {
        // Without a network the tap is silently ignored and no picker opens.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        // Picks exactly one image, with the camera allowed, a square crop and compression. The
        // result comes back under request code 188, which onActivityResult checks.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(true)
                .rotateEnabled(false)
                .compress(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(null)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, which leaves portraitUpdated
        // unchanged.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            // upload portrait
            LocalMedia media = mediaList.get(0);
            uploadPortrait(media);
        }
    }

    private void uploadPortrait(LocalMedia media) {
        // Uses the compressed file, since the picker was opened with compress(true). An empty path
        // means nothing is uploaded and the submit button stays disabled.
        String path = media.getCompressPath();
        if (FP.empty(path)) {
            return;
        }
        viewModel.uploadAvatar(path, this);
    }

    @OnClick(R.id.edit_person_birth)
    public void editBirth(View view) {
        // Seeds the dialog from the current birth text, which must read "year-month-day". For
        // example, "1995-6-3" splits into 1995, 6 and 3.
        PersonBirthDialog birthDialog = new PersonBirthDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "生日");
        String[] split = birthTv.getText().toString().split("-");
        bundle.putInt("residency_selected_year", Integer.valueOf(split[0]));
        bundle.putInt("residency_selected_month", Integer.valueOf(split[1]));
        bundle.putInt("residency_selected_day", Integer.valueOf(split[2]));
        birthDialog.setArguments(bundle);
        birthDialog.setPositiveListener(new PersonBirthDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick(int year, int month, int day) {
                // Writes the date back without zero padding, for example 2000-1-5, in the same
                // dash format that the split above parses on the next open.
                birthTv.setText(String.format("%d-%d-%d", year, month, day));
            }
        });
        birthDialog.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.submit_info)
    public void submit(View view) {
        // Without a network the tap does nothing: it sends no report and no request.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        PersonalDataStatis.getInstance().getCompleteInfoReport().report("click_finish");
        String nickname = nickNameET.getText() == null ? "" : nickNameET.getText().toString();
        String birth = birthTv.getText().toString();
        // The sex is sent as a single flag, so any state other than male checked is submitted as
        // not male.
        boolean male = maleRadio.isChecked();
        SLog.info("CompletePersonInfoActivity", "submit %s %s %b", nickname, birth, male);
        // A null return leaves nothing to observe, and the screen stays open with no message.
        SafeLiveData<UpdateUserInfoResp> updateUserInfoRespSafeLiveData = viewModel.updateUserInfo(nickname, birth, male);
        if (updateUserInfoRespSafeLiveData != null) {
            updateUserInfoRespSafeLiveData.observe(this, new Observer() {
                @Override
                public void onChanged(@Nullable Object updateUserInfoResp) {
                    handleSubmitResult((UpdateUserInfoResp) updateUserInfoResp);
                }

                public void handleSubmitResult(@Nullable UpdateUserInfoResp updateUserInfoResp) {
                    // Result 0 closes the screen; any other result keeps it open and shows the
                    // server's message.
                    if (updateUserInfoResp.result == 0) {
                        finish();
                    } else {
                        MFToast.showWarning(updateUserInfoResp.message);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Reported before super.onDestroy, as the counterpart of the "show" report in onCreate.
        PersonalDataStatis.getInstance().getCompleteInfoReport().report("close");
        super.onDestroy();
    }

    /**
     * Enables the button only when a sex has been picked, a portrait upload has succeeded and the
     * trimmed nickname is non-empty. For example, with sex and portrait done but the nickname "
     * ", the trim leaves it empty, so the button is disabled with white text.
     */
    private void refreshSubmitButton() {
        String nickname = nickNameET.getText() == null ? "" : nickNameET.getText().toString();
        boolean isEnable = true;
        if (!sexChecked || !portraitUpdated || FP.empty(nickname.trim())) {
            isEnable = false;
        }
        submitBtn.setEnabled(isEnable);
        if (isEnable) {
            // An opaque near-black text colour marks the enabled state; the disabled state uses
            // white.
            submitBtn.setTextColor(0xFF0B0505);
        } else {
            submitBtn.setTextColor(Color.WHITE);
        }
    }

    /**
     * Left empty so the back key cannot leave the screen.
     */
    @Override
    public void onBackPressedSupport() {
        // disable
    }

    /**
     * Log tag for the user-info observer; submit logs under the same literal string.
     */
    private static final String TAG_COMPLETE = "CompletePersonInfoActivity";
    private CompletePersonInfoActivityViewModel viewModel;

}
